/*
 * Gson wrapper for the gift_bags array; a response without that key leaves an empty list rather
 * than null.
 */
package com.talvavia.werewolfkill.view.main.game.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GiftBagResult {

    public GiftBagResult() {
    }

    @SerializedName("gift_bags")
    public List<GiftBag> giftBags = new ArrayList<>();
}
