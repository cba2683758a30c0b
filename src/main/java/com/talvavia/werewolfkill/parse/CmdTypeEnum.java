package com.talvavia.werewolfkill.parse;

public enum CmdTypeEnum {
    GameRoom,    // 游戏房
    Voice,       // 语音
    Marry,       // 爱情
    TorviNo,  // 血染钟楼
    GlobalCMD,   // 全局指令
    Convene,     // 召集令
    Avalon,      // 阿瓦隆
    AllRoom;      // 通用类型
}
