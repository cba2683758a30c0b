/*
 * Callback for one socket request, typed by the protobuf message expected in the response body.
 */
package com.talvavia.libsocket.packet;

import androidx.annotation.NonNull;

import com.google.protobuf.GeneratedMessageV3;
import com.talvavia.libsocket.model.TcpResponse;

import java.lang.reflect.ParameterizedType;

public abstract class RspCallback<T extends GeneratedMessageV3> {

    public abstract void onSuccess(@NonNull TcpResponse<T> response);

    public abstract void onFailure(@NonNull TcpResponse<T> response);

    /**
     * Reads T from the direct generic superclass. This works only when the concrete class directly
     * extends RspCallback with a concrete type argument, such as new RspCallback<Foo>(){}.
     */
    public Class<T> getResponseClass() {
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        return (Class<T>) type.getActualTypeArguments()[0];
    }
}
