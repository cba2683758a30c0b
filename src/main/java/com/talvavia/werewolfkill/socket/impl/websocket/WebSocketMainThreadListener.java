/*
 * Adapts OkHttp WebSocket callbacks to the app's four listener interfaces and moves each event
 * onto the main thread through ThreadUtil.runOnMainThread. For incoming text, the code logs it,
 * checks the header for an error code and parses it into a CommandIn. It then decodes the body
 * into the class that CmdInBodyClzMap registers for the command_id, in the shape given by that
 * class's CmdBodyType annotation. The message listener receives the parsed command, the typed body
 * and any error together. Parsing runs on the thread OkHttp calls from; only the listener calls
 * are posted to the main thread.
 */
package com.talvavia.werewolfkill.socket.impl.websocket;

import com.talvavia.lib.baseutil.GsonUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.werewolfkill.parse.BodyType;
import com.talvavia.werewolfkill.parse.CmdBodyType;
import com.talvavia.werewolfkill.socket.cmd.CmdInBodyClzMap;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.BasicCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.in.CmdHeaderIn;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.listener.IWKSocketCloseListener;
import com.talvavia.werewolfkill.socket.listener.IWKSocketExceptionListener;
import com.talvavia.werewolfkill.socket.listener.IWKSocketMessageListener;
import com.talvavia.werewolfkill.socket.listener.IWKSocketOpenListener;
import com.talvavia.werewolfkill.socket.log.WSLogUtil;
import com.talvavia.werewolfkill.util.ReflectUtil;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * websocket 响应处理回调
 */

public class WebSocketMainThreadListener extends WebSocketListener {
    private IWKSocketOpenListener openListener;
    private IWKSocketMessageListener messageListener;
    private IWKSocketExceptionListener exceptionListener;
    private IWKSocketCloseListener closeListener;

    /**
     * The callbacks use all four listeners without null checks, so each one must be non-null for
     * the events it handles.
     */
    public WebSocketMainThreadListener(IWKSocketOpenListener openListener, IWKSocketMessageListener messageListener, IWKSocketExceptionListener exceptionListener, IWKSocketCloseListener closeListener) {
        this.openListener = openListener;
        this.messageListener = messageListener;
        this.exceptionListener = exceptionListener;
        this.closeListener = closeListener;
    }

    /**
     * 连接关闭，将线程处理切换到主线程
     * @param webSocket
     * @param code
     * @param reason
     */
    @Override
    public void onClosed(@NotNull final WebSocket webSocket, final int code, @NotNull final String reason) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // code and reason are final so the posted Runnable can still read them after this
                // callback has returned.
                closeListener.onClosed(code, reason);
            }
        });
    }

    /**
     * 连接正在关闭
     * @param webSocket
     * @param code
     * @param reason
     */
    @Override
    public void onClosing(@NotNull WebSocket webSocket, final int code, @NotNull final String reason) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A closing handshake reaches the listener through the same onClosed callback used
                // for a finished close.
                closeListener.onClosed(code, reason);
            }
        });
    }

    /**
     * 连接失败
     * @param webSocket
     * @param throwable
     * @param response
     */
    @Override
    public void onFailure(@NotNull WebSocket webSocket, @NotNull final Throwable throwable, @Nullable Response response) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Only the throwable is forwarded; the OkHttp Response, which may be null, is
                // dropped.
                exceptionListener.onException(throwable);
            }
        });
    }

    @Override
    public void onMessage(@NotNull WebSocket webSocket, @NotNull ByteString bytes) {
        // Binary frames are decoded as UTF-8 and then handled exactly like text frames.
        this.onMessage(webSocket, bytes.utf8());
    }

    /**
     * 打开连接
     * @param webSocket
     * @param response
     */
    @Override
    public void onOpen(@NotNull final WebSocket webSocket, @NotNull final Response response) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The receiver depends on this array order: index 0 is the WebSocket and index 1
                // is the Response.
                openListener.onOpened(new Object[]{webSocket, response});
            }
        });
    }

    /**
     * 接收消息
     * @param webSocket
     * @param text
     */
    @Override
    public void onMessage(@NotNull final WebSocket webSocket, @NotNull String text) {
        WSLogUtil.logWarnWithLevel("webSocket原始接收", 10001, text);
        AbsCmdInBody cmdBody = null;
        CmdInError cmdError = null;
        // err_code defaults to 0 when it is missing, so such a message counts as success and
        // cmdError stays null.
        int errCode = GsonUtil.getJsonValue(text, "header.err_code", Integer.class, 0);
        if (errCode != 0) {
            String errStr = GsonUtil.getJsonValue(text, "header.err_msg", String.class, null);
            if (StringUtil.isEmpty(errStr)) {
                // 没有err_msg时，从body的ErrStr读取错误信息
                String body = GsonUtil.getJsonValue(text, "body", String.class, null);
                // The body is read as a string and then searched for ErrStr, so errStr can still
                // end up null.
                errStr = GsonUtil.getJsonValue(body, "ErrStr", String.class, null);
            }

            cmdError = new CmdInError();
            cmdError.errCode = errCode;
            cmdError.errStr = errStr;
        }

        final CommandIn commandIn = GsonUtil.fromJson(text, CommandIn.class);
        // A message that fails to parse or has no header is dropped here without any callback,
        // even when an error code was found above.
        if (commandIn == null || commandIn.header == null) {
            return;
        }

        // 根据command_id 确定返回的body 具体类型
        CmdHeaderIn header= commandIn.header;
        // An unmapped command_id leaves cmdBody null, but the message is still delivered with it.
        Class<?> cls = CmdInBodyClzMap.getBodyClass(header.command_id);
        if (cls != null) {
            CmdBodyType bodyType = cls.getAnnotation(CmdBodyType.class);
            // A class without a CmdBodyType annotation counts as a plain object, and the whole
            // body is parsed into it.
            if (bodyType == null || bodyType.value() == BodyType.Object) {
                // 普通json类型，直接解析成对应的类
                cmdBody = (AbsCmdInBody) GsonUtil.fromJson(commandIn.body, cls);
            } else if (bodyType.value() == BodyType.ObjectList) {
                // 解析成BasicCmdInBody
                cmdBody = (AbsCmdInBody) ReflectUtil.newInstance(cls);
                // For the list and basic shapes, cls is created empty by reflection and the
                // decoded value is stored with setBody, so cls must be a BasicCmdInBody subtype
                // that can be built without arguments.
                Class<?> type = bodyType.type();
                ((BasicCmdInBody) cmdBody).setBody(GsonUtil.fromJsonArray(commandIn.body, type));
            }else if (bodyType.value() == BodyType.Basic) {
                // 解析成BasicCmdInBody
                cmdBody = (AbsCmdInBody) ReflectUtil.newInstance(cls);
                // Basic parses the body as one value of the type named in the annotation.
                Class<?> type = bodyType.type();
                ((BasicCmdInBody) cmdBody).setBody(GsonUtil.fromJson(commandIn.body, type));
            }else if (bodyType.value() == BodyType.BasicList) {
                // 解析成BasicCmdInBody
                cmdBody = (AbsCmdInBody) ReflectUtil.newInstance(cls);
                // BasicList is decoded the same way as ObjectList: an array whose elements have
                // the annotation's type.
                Class<?> type = bodyType.type();
                ((BasicCmdInBody) cmdBody).setBody(GsonUtil.fromJsonArray(commandIn.body, type));
            }
        }

        // These are copied into final locals so the anonymous Runnable can capture them.
        final AbsCmdInBody cmdBody2 = cmdBody;
        final CmdInError cmdError2 = cmdError;
        // 回到主线程
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Exceptions from the listener are logged here so they do not escape into the
                // main-thread runner.
                try {
                    messageListener.onMessage(commandIn, cmdBody2, cmdError2);
                }catch (Exception e){
                    WSLogUtil.logErrorWithStack("WebSocketListener", 10001, e);
                }
            }
        });
    }
}
