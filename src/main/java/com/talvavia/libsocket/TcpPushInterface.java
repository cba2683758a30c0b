/*
 * Single callback that hands each ProtoBase.PushData push to its implementer.
 */
package com.talvavia.libsocket;

import com.talvavia.libsocket.proto.ProtoBase;

public interface TcpPushInterface {
    void onPush(ProtoBase.PushData push);
}
