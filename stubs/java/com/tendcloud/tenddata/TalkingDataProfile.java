/*
 * Stand-in for TalkingData's TalkingDataProfile (com.tendcloud.tenddata, an analytics SDK no
 * registry serves): a user's profile sent with login and register events; only passed as null here.
 */
package com.tendcloud.tenddata;

public class TalkingDataProfile {
    private TalkingDataProfile() {
    }
}
