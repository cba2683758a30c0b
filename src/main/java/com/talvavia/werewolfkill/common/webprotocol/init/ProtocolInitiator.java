/*
 * Supplies the native handlers that pages inside ExWebView can call, by giving ExWebView a factory
 * whose getProtocols builds a map of protocol objects keyed by name. Each call to getProtocols
 * creates fresh protocol instances, so no handler state is shared between two maps.
 * registerProtocols only installs the factory; the handlers themselves are built later, each time
 * the factory is asked for them.
 */
package com.talvavia.werewolfkill.common.webprotocol.init;

import com.talvavia.ui.webview.ExWebView;
import com.talvavia.ui.webview.protocol.AbsWebProtocol;
import com.talvavia.ui.webview.protocol.IWebProtocolFactory;
import com.talvavia.werewolfkill.common.webprotocol.AsyncProtocol;
import com.talvavia.werewolfkill.common.webprotocol.BattlePassProtocol;
import com.talvavia.werewolfkill.common.webprotocol.CloseProtocol;
import com.talvavia.werewolfkill.common.webprotocol.ConfigProtocol;
import com.talvavia.werewolfkill.common.webprotocol.DialogProtocol;
import com.talvavia.werewolfkill.common.webprotocol.DownloadImageProtocol;
import com.talvavia.werewolfkill.common.webprotocol.JumpProtocol;
import com.talvavia.werewolfkill.common.webprotocol.LogFileUploadProtocol;
import com.talvavia.werewolfkill.common.webprotocol.LogoutProtocol;
import com.talvavia.werewolfkill.common.webprotocol.NavigateBackProtocol;
import com.talvavia.werewolfkill.common.webprotocol.OpenExternalLinkProtocol;
import com.talvavia.werewolfkill.common.webprotocol.PlayVideoProtocol;
import com.talvavia.werewolfkill.common.webprotocol.RechargeProtocol;
import com.talvavia.werewolfkill.common.webprotocol.SafeAreaHeightProtocol;
import com.talvavia.werewolfkill.common.webprotocol.SelectFileProtocol;
import com.talvavia.werewolfkill.common.webprotocol.ShareProtocol;
import com.talvavia.werewolfkill.common.webprotocol.ToastProtocol;
import com.talvavia.werewolfkill.common.webprotocol.UpdateBattlePassProtocol;
import com.talvavia.werewolfkill.common.webprotocol.UpdateUserInfoProtocol;
import com.talvavia.werewolfkill.common.webprotocol.UploadFileProtocol;
import com.talvavia.werewolfkill.common.webprotocol.UserInfoProtocol;

import java.util.HashMap;
import java.util.Map;

public class ProtocolInitiator {

    public static void registerProtocols() {
        // The anonymous factory captures nothing, so every map it returns is built from scratch.
        ExWebView.setProtocolFactory(new IWebProtocolFactory() {
            @Override
            public Map<String, AbsWebProtocol> getProtocols() {
                // A HashMap keeps no order. Lookups go by the name each protocol reports, and the
                // order of the adds below only matters if two protocols report the same name, in
                // which case the later one wins.
                Map<String, AbsWebProtocol> protocols = new HashMap<>();
                addProtocol(protocols, new JumpProtocol());
                addProtocol(protocols, new ShareProtocol());
                addProtocol(protocols, new CloseProtocol());
                addProtocol(protocols, new AsyncProtocol());
                addProtocol(protocols, new UserInfoProtocol());
                addProtocol(protocols, new SafeAreaHeightProtocol());
                addProtocol(protocols, new ConfigProtocol());
                addProtocol(protocols, new RechargeProtocol());
                addProtocol(protocols, new DownloadImageProtocol());
                addProtocol(protocols, new DialogProtocol());
                addProtocol(protocols, new PlayVideoProtocol());
                addProtocol(protocols, new UpdateUserInfoProtocol());
                addProtocol(protocols, new BattlePassProtocol());
                addProtocol(protocols, new UpdateBattlePassProtocol());
                addProtocol(protocols, new NavigateBackProtocol());
                addProtocol(protocols, new LogoutProtocol());
                addProtocol(protocols, new ToastProtocol());
                addProtocol(protocols, new SelectFileProtocol());
                addProtocol(protocols, new UploadFileProtocol());
                addProtocol(protocols, new LogFileUploadProtocol());
                addProtocol(protocols, new OpenExternalLinkProtocol());
                // The caller gets this mutable map directly; it is not shared with any other call.
                return protocols;
            }
        });
    }

    /**
     * Keys the protocol by its own getName() result. Because Map.put overwrites, a duplicate name
     * replaces the earlier entry without any error.
     */
    private static void addProtocol(Map<String, AbsWebProtocol> protocolMap, AbsWebProtocol protocol) {
        protocolMap.put(protocol.getName(), protocol);
    }

}
