/*
 * Marker interface that declares no members for implementers to provide.
 */
package com.talvavia.werewolfkill.socket.cmd.bean.model

interface IRoomHallItem{
}
