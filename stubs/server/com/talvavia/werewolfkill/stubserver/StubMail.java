/*
 * Stand-in for the game's servers (not the game's own server code): the system mails of each user
 * (the app's "system message" box), written by the stand-in on the events it handles, and the
 * paths that list them and mark them read.
 */
package com.talvavia.werewolfkill.stubserver;

import static com.talvavia.werewolfkill.stubserver.StubApi.intOf;
import static com.talvavia.werewolfkill.stubserver.StubApi.numbers;
import static com.talvavia.werewolfkill.stubserver.StubApi.obj;
import static com.talvavia.werewolfkill.stubserver.StubApi.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One object is both the area and its state: StubServers registers
 * state.part(StubMail.class, StubMail::new), and other areas write mails through the same part.
 */
public class StubMail implements StubArea {

    /** Mails a page of /user/get_message_list holds (the app takes fewer as the last page). */
    static final int PAGE = 20;

    private long nextId = 1;
    private final List<Mail> mails = new ArrayList<>();

    public static class Mail {
        public long id;
        public long uid;
        public String title;
        public String body;
        public String extra = "";
        public long createTime;
        public boolean read;
    }

    /** A new mail to uid. A "(uid)" in the body is shown as a link to that user's profile. */
    public Mail write(long uid, String title, String body) {
        Mail mail = new Mail();
        mail.id = nextId++;
        mail.uid = uid;
        mail.title = title;
        mail.body = body;
        mail.createTime = System.currentTimeMillis() / 1000;
        mails.add(mail);
        return mail;
    }

    /** Tells target that user made them a friend. */
    public void friendAdded(StubState.User user, StubState.User target) {
        write(target.uid, "好友通知", user.nickname + "(" + user.uid + ")已添加你为好友");
    }

    /** Tells target that user sent them num of the gift. */
    public void giftReceived(StubState.User user, StubState.User target, String giftName, int num) {
        write(target.uid, "礼物通知", user.nickname + "(" + user.uid + ")送给你" + giftName + "x" + num);
    }

    /** The user's mails, newest first. */
    List<Mail> mailsOf(long uid) {
        List<Mail> list = new ArrayList<>();
        for (int i = mails.size() - 1; i >= 0; i--) {
            if (mails.get(i).uid == uid) {
                list.add(mails.get(i));
            }
        }
        return list;
    }

    int unread(long uid) {
        int count = 0;
        for (Mail mail : mailsOf(uid)) {
            count += mail.read ? 0 : 1;
        }
        return count;
    }

    @Override
    public JsonObject answer(String path, Map<String, String> form, StubState.User user) {
        switch (path) {
            case "/user/get_message_list": {
                List<Mail> list = mailsOf(user.uid);
                int from = Math.max(0, intOf(form, "page") - 1) * PAGE;
                JsonArray page = new JsonArray();
                for (Mail mail : list.subList(Math.min(from, list.size()), Math.min(from + PAGE, list.size()))) {
                    page.add(obj("id", mail.id, "uid", mail.uid, "title", mail.title, "body", mail.body,
                            "picture", "", "extra", mail.extra, "create_time", mail.createTime,
                            "already_read", mail.read ? 1 : 0));
                }
                return ok(obj("message_list", page));
            }
            case "/user/batch_change_unread_status": {
                List<Long> ids = numbers(form.get("ids"));
                for (Mail mail : mailsOf(user.uid)) {
                    mail.read |= ids.contains(mail.id);
                }
                return ok(null);
            }
            case "/user/change_all_unread_status":
                for (Mail mail : mailsOf(user.uid)) {
                    mail.read = true;
                }
                return ok(null);
            default:
                return null;
        }
    }

    @Override
    public void addHomeState(JsonObject homeState, StubState.User user) {
        homeState.add("mail_info", obj("unread_message_num", unread(user.uid)));
    }
}
