/*
 * Gives a view of a room's settings in which the six var members (notice, cover, legend switch and
 * rules, song and locked seats) can be reassigned through the interface, while the rest are
 * read-only.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model

interface RoomSimpleInfo{
    var notice: String
    val rid: Long

    //房间名
    val roomName: String

    val gameType: Int        //游戏类型
    val roomUserNum: Int        //房间人数
    val privateType: Int
    val bloodNumMode: Int        //房间座位模式
    val charteredRoomType: Int        //包房类型
    var roomCover: String        //房间封面
    val roomOwnerId: Long        //房主id
    var isLegendOpen: Boolean        //语音或传奇功能是否打开
    var legendRules: List<Int>        //传奇规则

    val isMusicOpen: Boolean        //是否开启点歌功能
    var musicRoomSong: RoomSong?        //音乐房间正在点歌服务器记录
    var lockSeatList: List<Int>
}
