/*
 * Abstract base for chat messages. Subclasses supply the stored fields through the abstract
 * getters, and this class adds the type and status codes, plus an extension object that is decoded
 * from the extension JSON with Gson and cached. The typed getters are thin wrappers over
 * getExtension, one per extension class, and getTime and getMsgType delegate to abstract getters.
 */
package com.talvavia.lib.libchat;

import androidx.annotation.Nullable;
import androidx.room.Ignore;

import com.google.gson.Gson;
import com.talvavia.lib.libchat.ext.ExtAudio;
import com.talvavia.lib.libchat.ext.ExtEmoticon;
import com.talvavia.lib.libchat.ext.ExtGift;
import com.talvavia.lib.libchat.ext.ExtPhoto;
import com.talvavia.lib.libchat.ext.ExtRoom;

import java.util.List;

public abstract class IChatMsg {
    /**
     * Message type codes matched against getType; GroupMsg starts at TYPE_TEXT.
     */
    public static int TYPE_TEXT = 1;
    public static int TYPE_IMAGE = 2;
    public static int TYPE_AUDIO = 3;
    public static int TYPE_EMOTICON = 4;
    public static int TYPE_GIFT = 5;
    public static int TYPE_PHOTO = 6;
    public static int TYPE_ROOM = 7;
    public static int TYPE_VIDEO = 8;

    /**
     * Send status codes: negative for failed or in-progress sends, 1 for success.
     */
    public static int STATUS_FAILED = -2;
    public static int STATUS_SENDING = -1;
    public static int STATUS_SUCCESS = 1;

    public static int DEFAULT_SUBTYPE = 0;

    @Ignore
    private Object extCache;

    public abstract int getChatType();

    public abstract String getText();

    public abstract String getExtJson();

    public abstract String getMsgId();

    public abstract String getNick();

    public abstract List<MsgLinkInfo> getLinks();

    public abstract long getSeq();

    public abstract int getSubType();

    public abstract long getUid();

    public abstract int getType();

    public abstract void setExtJson(String extJson);

    public abstract void saveAsync();

    public abstract long getTimestamp();

    public void setExtCache(Object extCache) {
        this.extCache = extCache;
    }

    public Object getExtCache() {
        return extCache;
    }

    /**
     * The message time; getUid holds it in both message kinds.
     */
    public long getTime() {
        return getUid();
    }

    /**
     * 1 for private messages, 2 for group messages, as getChatType.
     */
    public int getMsgType() {
        return getChatType();
    }

    /**
     * Returns the cached object when it already has the requested class; otherwise it decodes
     * getExtJson into classOfT with Gson and replaces the cache. Asking for two classes in turn
     * therefore decodes on every call, and malformed JSON raises Gson's exception to the caller.
     */
    @Nullable
    public <T> T getExtension(Class<T> classOfT) {
        if(extCache != null && classOfT.isInstance(extCache)){
            return classOfT.cast(extCache);
        }

        if (getSubType() == STATUS_SENDING) {
            return null;
        }

        extCache = new Gson().fromJson(getExtJson(), classOfT);
        if(extCache != null && classOfT.isInstance(extCache)){
            return classOfT.cast(extCache);
        }

        return null;
    }

     /**
      * Typed shortcuts over getExtension; all of them share the one extCache.
      */
     public ExtGift getGiftExt(){
        return getExtension(ExtGift.class);
    }

    public ExtEmoticon getEmoticonExt(){
        return getExtension(ExtEmoticon.class);
    }

    public ExtAudio getAudioExt(){
        return getExtension(ExtAudio.class);
    }

    public ExtPhoto getPhotoExt(){
        return getExtension(ExtPhoto.class);
    }

    public ExtRoom getRoomExt(){
        return getExtension(ExtRoom.class);
    }

}
