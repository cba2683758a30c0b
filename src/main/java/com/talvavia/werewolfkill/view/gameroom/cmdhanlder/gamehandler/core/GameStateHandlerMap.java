/*
 * Builds a lookup from each GameState to the handler class that serves it. A static initializer
 * fills the public TreeMap through register, pairing the numbered handler classes 101 to 144 with
 * one state each; 127 to 138 come from the sheriff subpackage. The map holds classes, not
 * instances, so code that reads it must create the handler objects itself. Because register is
 * public and the map is mutable, later calls can add states or replace an entry.
 */
package com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.core;

import com.talvavia.werewolfkill.socket.cmd.bean.model.GameState;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler101;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler102;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler103;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler104;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler105;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler106;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler107;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler108;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler109;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler110;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler111;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler112;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler113;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler114;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler115;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler116;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler117;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler118;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler119;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler120;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler121;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler122;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler123;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler124;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler125;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler126;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler139;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler140;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler141;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler142;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler143;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.GameStateHandler144;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.sheriff.GameStateHandler127;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.sheriff.GameStateHandler128;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.sheriff.GameStateHandler129;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.sheriff.GameStateHandler130;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.sheriff.GameStateHandler131;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.sheriff.GameStateHandler132;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.sheriff.GameStateHandler133;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.sheriff.GameStateHandler134;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.sheriff.GameStateHandler135;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.sheriff.GameStateHandler136;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.sheriff.GameStateHandler137;
import com.talvavia.werewolfkill.view.gameroom.cmdhanlder.gamehandler.impl.sheriff.GameStateHandler138;

import java.util.TreeMap;

public class GameStateHandlerMap {

    /**
     * A TreeMap orders keys by their natural ordering, so GameState values must be comparable, and
     * iterating handlers follows that ordering, not the order of the register calls below.
     */
    public static final TreeMap<GameState, Class<? extends IGameStateHandler>> handlers = new TreeMap<>();

    static {
        // All 44 registrations in this block use distinct states, so none overwrites another;
        // adding a second line for a state already listed would replace the earlier class.
        GameStateHandlerMap.register(GameStateHandler101.class, GameState.Wait);
        GameStateHandlerMap.register(GameStateHandler102.class, GameState.Ready);
        GameStateHandlerMap.register(GameStateHandler103.class, GameState.ConfirmCard);
        GameStateHandlerMap.register(GameStateHandler104.class, GameState.Night);
        GameStateHandlerMap.register(GameStateHandler105.class, GameState.WitchCureAsk);
        GameStateHandlerMap.register(GameStateHandler106.class, GameState.WitchCureShow);
        GameStateHandlerMap.register(GameStateHandler107.class, GameState.WitchPoisonAsk);
        GameStateHandlerMap.register(GameStateHandler108.class, GameState.WitchPoisonChoose);
        GameStateHandlerMap.register(GameStateHandler109.class, GameState.WitchPoisonShow);
        GameStateHandlerMap.register(GameStateHandler110.class, GameState.DeadInNight);
        GameStateHandlerMap.register(GameStateHandler111.class, GameState.NightHunting);
        GameStateHandlerMap.register(GameStateHandler112.class, GameState.NightHuntResult);
        GameStateHandlerMap.register(GameStateHandler113.class, GameState.FirstLastWords);
        GameStateHandlerMap.register(GameStateHandler114.class, GameState.TurnSpeak);
        // For example, this call puts Vote to GameStateHandler115.class, so
        // handlers.get(GameState.Vote) returns that class and a handler for voting is built from
        // it.
        GameStateHandlerMap.register(GameStateHandler115.class, GameState.Vote);
        GameStateHandlerMap.register(GameStateHandler116.class, GameState.VoteResult);
        GameStateHandlerMap.register(GameStateHandler117.class, GameState.TieSpeak);
        GameStateHandlerMap.register(GameStateHandler118.class, GameState.TieVote);
        GameStateHandlerMap.register(GameStateHandler119.class, GameState.TieVoteResult);
        GameStateHandlerMap.register(GameStateHandler120.class, GameState.DeadInDay);
        GameStateHandlerMap.register(GameStateHandler121.class, GameState.DayHunting);
        GameStateHandlerMap.register(GameStateHandler122.class, GameState.DayHuntResult);
        GameStateHandlerMap.register(GameStateHandler123.class, GameState.LastWords);
        GameStateHandlerMap.register(GameStateHandler124.class, GameState.GameOver);
        GameStateHandlerMap.register(GameStateHandler125.class, GameState.RolePre);
        GameStateHandlerMap.register(GameStateHandler126.class, GameState.RoleDo);

        // 警长相关状态
        GameStateHandlerMap.register(GameStateHandler127.class, GameState.CaptainAsk);
        // The captain states run from handler 127 to 137, each class taken from the sheriff
        // subpackage.
        GameStateHandlerMap.register(GameStateHandler128.class, GameState.CaptainTurnSpeak);
        GameStateHandlerMap.register(GameStateHandler129.class, GameState.CaptainVote);
        GameStateHandlerMap.register(GameStateHandler130.class, GameState.CaptainVoteResult);
        GameStateHandlerMap.register(GameStateHandler131.class, GameState.CaptainTieSpeak);
        GameStateHandlerMap.register(GameStateHandler132.class, GameState.CaptainTieVote);
        GameStateHandlerMap.register(GameStateHandler133.class, GameState.CaptainTieVoteResult);
        GameStateHandlerMap.register(GameStateHandler134.class, GameState.CaptainShow);
        GameStateHandlerMap.register(GameStateHandler135.class, GameState.ChooseSpeakSeq);
        GameStateHandlerMap.register(GameStateHandler136.class, GameState.TransferCaptain);
        GameStateHandlerMap.register(GameStateHandler137.class, GameState.ShowNewCaptain);

        // Handler 138 also comes from the sheriff subpackage, while 139 to 144 come from the main
        // impl package like 101 to 126; lookup depends only on the state key, never on the
        // handler's package.
        GameStateHandlerMap.register(GameStateHandler138.class, GameState.WolfSuicideShow);
        GameStateHandlerMap.register(GameStateHandler139.class, GameState.WhiteWolfKillResult);
        GameStateHandlerMap.register(GameStateHandler140.class, GameState.KnightBattleStart);
        GameStateHandlerMap.register(GameStateHandler141.class, GameState.KnightBattleResult);
        GameStateHandlerMap.register(GameStateHandler142.class, GameState.NightForGargoyle);
        GameStateHandlerMap.register(GameStateHandler143.class, GameState.GargoyleCheckResult);
        // Reading handlers triggers class initialization, so this block has filled the map before
        // any code can see it.
        GameStateHandlerMap.register(GameStateHandler144.class, GameState.WolfBeautyEnchant);
    }

    /**
     * Stores clazz under state with TreeMap.put, so calling it again for the same state keeps only
     * the latest class. A null state throws NullPointerException because TreeMap must compare
     * keys, while a null class is stored and later returned by a lookup.
     */
    public static void register(Class<? extends IGameStateHandler> clazz, GameState state) {
        handlers.put(state, clazz);
    }

}
