/*
 * Holds the result of one socket request: command and packet ids, an error code and message, and
 * an optional protobuf payload of type T. It is built either from a server Response through
 * fromResponse, or directly from a local error code and message, as with timeouts and parse
 * errors.
 */
package com.talvavia.libsocket.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.protobuf.GeneratedMessageV3;
import com.talvavia.libsocket.proto.ProtoBase;

public class TcpResponse<T extends GeneratedMessageV3> {
    private int commandId;
    private int packetId;
    private int errCode;
    private String errMsg = "";
    @Nullable
    private T data;

    public TcpResponse() {
    }

    public TcpResponse(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public TcpResponse(int packetId, int errCode, String errMsg) {
        this.packetId = packetId;
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public static <T extends GeneratedMessageV3> TcpResponse<T> fromResponse(ProtoBase.Response response, Class<T> responseClass) {
        TcpResponse<T> tcpResponse = new TcpResponse<>();
        tcpResponse.commandId = response.getCommandId();
        tcpResponse.packetId = response.getPacketId();
        try {
            // The body is unpacked only when its type URL is non-empty; otherwise data stays null.
            if (!TextUtils.isEmpty(response.getBody().getTypeUrl())) {
                // If unpacking fails, for example because the body holds a different message type
                // than responseClass, the exception is printed and swallowed, leaving data null.
                tcpResponse.data = response.getBody().unpack(responseClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Error fields are copied after the unpack attempt, so they are set even when unpacking
        // failed.
        tcpResponse.errCode = response.getErrCode();
        tcpResponse.errMsg = response.getErrMsg();
        return tcpResponse;
    }

    @Nullable
    public T getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
