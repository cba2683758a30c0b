/*
 * Stand-in for the LinkedME SDK's LinkProperties: the data of a deep link as delivered to the
 * handle activity.
 */
package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class LinkProperties implements Parcelable {
    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel in) {
            return new LinkProperties(in);
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };

    private final String mChannel;
    private final HashMap<String, String> mControlParams;
    private final String mLMLink;
    private final boolean mLMNewUser;

    public LinkProperties(String channel, HashMap<String, String> controlParams, String link, boolean newUser) {
        mChannel = channel;
        mControlParams = controlParams;
        mLMLink = link;
        mLMNewUser = newUser;
    }

    @SuppressWarnings("unchecked")
    private LinkProperties(Parcel in) {
        mChannel = in.readString();
        mControlParams = (HashMap<String, String>) in.readSerializable();
        mLMLink = in.readString();
        mLMNewUser = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mChannel);
        dest.writeSerializable(mControlParams);
        dest.writeString(mLMLink);
        dest.writeInt(mLMNewUser ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getChannel() {
        return mChannel;
    }

    /** The link's parameters set on the LinkedME side. */
    public HashMap<String, String> getControlParams() {
        return mControlParams;
    }

    /** The deep link itself. */
    public String getLMLink() {
        return mLMLink;
    }

    /** Whether the link came with a new install. */
    public boolean isLMNewUser() {
        return mLMNewUser;
    }
}
