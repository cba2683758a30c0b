/*
 * Stand-in for the game's servers (not the game's own server code): recharge. The coin goods on
 * offer (/order/get_recharge_info) and orders for them (/order/create_order for WeChat Pay,
 * /order/create_ali_pay for Alipay). No payment service stands behind it: every order stays unpaid
 * and no coins are added.
 */
package com.talvavia.werewolfkill.stubserver;

import static com.talvavia.werewolfkill.stubserver.StubApi.fail;
import static com.talvavia.werewolfkill.stubserver.StubApi.longOf;
import static com.talvavia.werewolfkill.stubserver.StubApi.obj;
import static com.talvavia.werewolfkill.stubserver.StubApi.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Goods are priced in yuan and give coins; an order keeps its user and goods.
 */
public class StubOrders implements StubArea {

    /** goods id, price (yuan), coins */
    static final int[][] GOODS = {{1, 6, 60}, {2, 30, 300}, {3, 98, 980}, {4, 198, 1980}};

    static final class Order {
        final long id;
        final long uid;
        final int goodsId;
        boolean paid;

        Order(long id, long uid, int goodsId) {
            this.id = id;
            this.uid = uid;
            this.goodsId = goodsId;
        }
    }

    private final List<Order> orders = new ArrayList<>();

    /** Whether the user has paid for any order (none can be paid here). */
    public boolean paidUser(long uid) {
        for (Order order : orders) {
            if (order.uid == uid && order.paid) {
                return true;
            }
        }
        return false;
    }

    @Override
    public JsonObject answer(String path, Map<String, String> form, StubState.User user) {
        switch (path) {
            case "/order/get_recharge_info": {
                JsonArray goods = new JsonArray();
                // the first-recharge offer (1) stands until the user has paid an order, then it is used (3)
                int firstRecharge = paidUser(user.uid) ? 3 : 1;
                for (int[] item : GOODS) {
                    goods.add(obj("state", firstRecharge, "goods_id", item[0], "charm", 0, "reward", new JsonArray(),
                            "price", item[1], "coin", item[2], "broadcast_num", 0, "extra_coin", 0));
                }
                return ok(obj("uid", user.uid, "avatar", user.avatar, "current_avatar", 0, "nickname", user.nickname,
                        "gender", user.gender, "charm", 0, "coin", user.coin, "noble_level", 0, "noble_value", 0,
                        "recharge_card_num", 0, "goods_list", goods, "first_recharge_bg", "https://images.example/recharge/first_recharge_bg.png",
                        "first_recharge_icon", "https://images.example/recharge/first_recharge_pay.png",
                        "recharge_desc", new JsonArray()));
            }
            case "/order/create_order": {
                Order order = order(user, form);
                if (order == null) {
                    return fail(400, "商品不存在");
                }
                String nonce = UUID.randomUUID().toString().replace("-", "");
                return ok(obj("order_id", order.id, "client_params", obj("appid", "", "noncestr", nonce,
                        "partnerid", "", "prepayid", "prepay-" + order.id,
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay")));
            }
            case "/order/create_ali_pay": {
                Order order = order(user, form);
                if (order == null) {
                    return fail(400, "商品不存在");
                }
                return ok(obj("order_id", order.id, "param_str", "out_trade_no=" + order.id + "&total_amount="
                        + GOODS[order.goodsId - 1][1] + "&subject=" + GOODS[order.goodsId - 1][2] + "coins"));
            }
            default:
                return null;
        }
    }

    /** A new unpaid order for the form's goods, null when there are no such goods. */
    private Order order(StubState.User user, Map<String, String> form) {
        int goodsId = (int) longOf(form, "goods_id");
        if (goodsId < 1 || goodsId > GOODS.length) {
            return null;
        }
        Order order = new Order(orders.size() + 1, user.uid, goodsId);
        orders.add(order);
        return order;
    }
}
