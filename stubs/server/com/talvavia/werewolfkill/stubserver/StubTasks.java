/*
 * Stand-in for the game's servers (not the game's own server code): the daily check-in
 * (/user/check_in), the tasks and the battle pass that the bundled pages glory/sign.html and
 * glory/honour.html show, and the newbie tasks (/newbie/fulfill_task). What each user did is kept in
 * memory; a task is done when the stand-in's state shows it.
 */
package com.talvavia.werewolfkill.stubserver;

import static com.talvavia.werewolfkill.stubserver.StubApi.fail;
import static com.talvavia.werewolfkill.stubserver.StubApi.intOf;
import static com.talvavia.werewolfkill.stubserver.StubApi.obj;
import static com.talvavia.werewolfkill.stubserver.StubApi.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The pages' own paths: /user/get_task_list (check-in, tasks, battle pass) and
 * /user/claim_battle_pass. The battle pass rises a level for each task done; each level claimed
 * pays {@link #LEVEL_COIN} coins.
 */
public class StubTasks implements StubArea {

    static final int CHECK_IN_COIN = 10;
    static final int LEVEL_COIN = 50;
    /** The newbie guide's task (NewbieGuide2Dialog). */
    static final int TASK_GUIDE = 15;
    static final int TASK_CHECK_IN = 1;
    static final int TASK_FRIEND = 2;
    static final int TASK_BROADCAST = 3;

    static final class Progress {
        LocalDate lastCheckIn;
        int checkInDays;
        int claimedLevel;
        final Set<Integer> fulfilled = new HashSet<>();
    }

    /** The area's own state in StubState: uid -> what the user did. */
    static final class Tasks {
        final Map<Long, Progress> progress = new HashMap<>();
    }

    private final StubState state;

    StubTasks(StubState state) {
        this.state = state;
    }

    private Progress progress(StubState.User user) {
        return state.part(Tasks.class, Tasks::new).progress.computeIfAbsent(user.uid, k -> new Progress());
    }

    @Override
    public JsonObject answer(String path, Map<String, String> form, StubState.User user) {
        Progress progress = progress(user);
        switch (path) {
            case "/user/check_in":
                if (checkedInToday(progress)) {
                    return fail(400, "今天已经签到过了");
                }
                progress.lastCheckIn = LocalDate.now();
                progress.checkInDays++;
                user.coin += CHECK_IN_COIN;
                return ok(obj("coin", user.coin));
            case "/newbie/fulfill_task":
                progress.fulfilled.add(intOf(form, "task_id"));
                return ok(null);
            case "/user/get_task_list":
                return ok(obj("check_in", obj("today", checkedInToday(progress), "days", progress.checkInDays),
                        "tasks", tasks(user), "battle_pass", obj("level", level(user), "claimed", progress.claimedLevel)));
            case "/user/claim_battle_pass": {
                int level = level(user);
                if (level <= progress.claimedLevel) {
                    return fail(400, "没有可领取的奖励");
                }
                user.coin += (long) LEVEL_COIN * (level - progress.claimedLevel);
                progress.claimedLevel = level;
                return ok(obj("coin", user.coin));
            }
            default:
                return null;
        }
    }

    /** The tasks and whether the user has done each. */
    private JsonArray tasks(StubState.User user) {
        Progress progress = progress(user);
        JsonArray tasks = new JsonArray();
        tasks.add(obj("id", TASK_CHECK_IN, "name", "每日签到", "done", checkedInToday(progress)));
        tasks.add(obj("id", TASK_FRIEND, "name", "添加一位好友", "done", !user.friends.isEmpty()));
        tasks.add(obj("id", TASK_BROADCAST, "name", "发送一条世界广播", "done", !state.broadcasts(user.uid).isEmpty()));
        tasks.add(obj("id", TASK_GUIDE, "name", "完成新手引导", "done", progress.fulfilled.contains(TASK_GUIDE)));
        return tasks;
    }

    private static boolean checkedInToday(Progress progress) {
        return LocalDate.now().equals(progress.lastCheckIn);
    }

    /** The battle pass level: the tasks done. */
    private int level(StubState.User user) {
        int level = 0;
        for (JsonElement task : tasks(user)) {
            level += task.getAsJsonObject().get("done").getAsBoolean() ? 1 : 0;
        }
        return level;
    }

    /** The check-in buoy (open_auto_check_in) while today's check-in is open (bean_checkin 0). */
    @Override
    public void addHomeState(JsonObject homeState, StubState.User user) {
        homeState.addProperty("open_auto_check_in", 1);
        homeState.addProperty("bean_checkin", checkedInToday(progress(user)) ? 1 : 0);
        StubMentors.redPoint(homeState).addProperty("battle_pass", level(user) > progress(user).claimedLevel);
    }

    @Override
    public void addUserInfo(JsonObject info, StubState.User target, StubState.User viewer) {
        Progress progress = progress(target);
        info.addProperty("need_guide", !progress.fulfilled.contains(TASK_GUIDE));
        info.addProperty("check_in_days", progress.checkInDays);
    }
}
