package com.talvavia.werewolfkill.view.voiceroom.model;

/**
 * 海龟汤,房主操作
 */
public enum TurtleAction {
    SoupComplete(2),//汤面完成
    CheckSoup(3),//查看汤底
    CheckClue(4),//查看线索
    PublishClue(5),//发布线索
    ChangeRoom(6),//切换房间分类
    PublishResult(7),//房主公布结果
    ;
    /**
     * Codes start at 2, so no action here uses 0 or 1.
     */
    public int code;

    TurtleAction(int code) {
        this.code = code;
    }
}
