/*
 * Gson model for a word-list reply, its fields bound to snake_case JSON keys.
 */
package com.talvavia.werewolfkill.view.voiceroom.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DrawGetWords {

    @SerializedName("refresh_coin")
    public int refreshCoin;

    /**
     * Defaults to an empty list, so a missing key leaves it non-null.
     */
    @SerializedName("word_list")
    public List<String> wordList = new ArrayList<>();

}
