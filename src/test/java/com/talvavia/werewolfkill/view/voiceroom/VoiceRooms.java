package com.talvavia.werewolfkill.view.voiceroom;

import com.talvavia.werewolfkill.AppDriver;
import com.talvavia.werewolfkill.TestServers;
import com.talvavia.werewolfkill.view.main.MainActivity;
import com.talvavia.werewolfkill.view.voiceroom.activity.VoiceRoomActivity;

/**
 * Opens a voice room screen the way a person does: logged in on the main screen, the Leisure tab,
 * then creating a room or searching one by its number. A new room's cover is the creator's avatar,
 * the placeholder image the stand-in gives a new account (a picked file would first be uploaded).
 */
public final class VoiceRooms {

    private VoiceRooms() {
    }

    /** Logs in by SMS code from the start screen and opens the Leisure tab. */
    public static AppDriver signedIn(String phone) {
        TestServers.get();
        AppDriver app = new AppDriver(System.out);
        app.launch();
        for (String step : new String[]{"click:btnAgree", "click:agree_checkbox", "click:img_login_phone",
                "type:edt_phone=" + phone, "click:tv_send_code", "sms:edt_code=" + phone, "click:tv_confirm"}) {
            app.step(step);
        }
        app.settle(2500);
        if (!(app.current() instanceof MainActivity)) {
            throw new AssertionError("not on the main screen: " + app.describe());
        }
        // the newbie task dialog that greets a new user is closed first
        app.settleUntil(() -> app.shows("icon_close"), 10000);
        app.step("click:icon_close");
        app.step("click:tab_leisure");
        return app;
    }

    /** Creates a room of the name; typeSteps pick its type in the dialog first. */
    public static VoiceRoomActivity create(AppDriver app, String name, String... typeSteps) {
        app.step("click:img_create_voice_room");
        app.step("type:roomName=" + name);
        for (String step : typeSteps) {
            app.step(step);
        }
        app.step("click:tv_confirm");
        return room(app);
    }

    /** Searches the room the owner's phone is in and joins it. */
    public static void search(AppDriver app, String ownerPhone) {
        app.step("click:img_search_voice_room");
        app.step("type:content_et={rid:" + ownerPhone + "}");
        app.step("click:confirm_button");
    }

    public static VoiceRoomActivity room(AppDriver app) {
        app.settle(1500);
        if (!(app.current() instanceof VoiceRoomActivity)) {
            throw new AssertionError("no room screen: " + app.describe());
        }
        return (VoiceRoomActivity) app.current();
    }
}
