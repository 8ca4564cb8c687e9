/*
 * Stand-in server endpoints for the boost SDK's withdrawal pages: tiers and the withdrawal apply, orders by day and
 * the resubmission of a failed one, the payee-account check, real-name signing and its agreement, WeChat and Alipay
 * binding. State is kept in each user's record: userRealName/idCard, wxNickName, alipayAccount/alipayRealName,
 * rewards (what may be withdrawn, by key), orders {day: [order, …]}.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StubServer.Refused;

public class WithdrawalEndpoints {
    /** The tiers each user is given once; a tier is withdrawn once, after its days of sign-in. */
    static final String TIERS = "["
            + "{\"objKey\":\"tier01\",\"index\":\"1\",\"gold\":0.1,\"withdrawalName\":\"0.1元\",\"withdrawalCondition\":\"0\",\"withdrawalConditionDescribe\":\"新人专享\"},"
            + "{\"objKey\":\"tier03\",\"index\":\"2\",\"gold\":0.3,\"withdrawalName\":\"0.3元\",\"withdrawalCondition\":\"1\",\"withdrawalConditionDescribe\":\"连续签到1天可提现\"},"
            + "{\"objKey\":\"tier5\",\"index\":\"3\",\"gold\":5,\"withdrawalName\":\"5元\",\"withdrawalCondition\":\"7\",\"withdrawalConditionDescribe\":\"连续签到7天可提现\"}]";
    /** Order state texts by examineState: 2 under review, 4 paid, 1/3/5 the payee account must be changed. */
    static final String[] STATE_TEXT = {"", "账户信息有误", "审核中", "审核未通过", "已到账", "打款失败"};

    static void register(StubServer server) {
        server.register("SignInSdkWithdrawalController", "GetSignInSdkWithdrawalDatas", r -> {
            JsonObject u = server.user(r.user());
            JsonObject rewards = server.rewards(r.user());
            if (!u.has("tiersGiven")) {
                u.addProperty("tiersGiven", true);
                for (JsonElement t : tiers()) {
                    rewards.add(t.getAsJsonObject().get("objKey").getAsString(), t.getAsJsonObject().get("gold"));
                }
            }
            JsonArray open = new JsonArray();
            for (JsonElement t : tiers()) {
                if (rewards.has(t.getAsJsonObject().get("objKey").getAsString())) {
                    open.add(t);
                }
            }
            int done = 0;
            for (Map.Entry<String, JsonElement> day : orders(server, r.user()).entrySet()) {
                done += day.getValue().getAsJsonArray().size();
            }
            JsonObject data = new JsonObject();
            data.addProperty("canWithdrawalNum", open.size());
            data.addProperty("alreadyWithdrawalNum", done);
            data.addProperty("ruleDesc", "每档可提现一次，连续签到天数达到档位要求后可提现");
            data.addProperty("userInfo", u.toString());
            data.add("WithdrawalGold", open);
            return data.toString();
        });
        server.register("UserTaskController", "withdrawApply", r -> {
            JsonObject u = server.user(r.user());
            JsonElement money = server.rewards(r.user()).get(r.get("taskKey"));
            if (money == null) {
                throw new Refused("20001", "没有可提现的奖励");
            }
            JsonObject tier = null;
            for (JsonElement t : tiers()) {
                tier = t.getAsJsonObject().get("objKey").getAsString().equals(r.get("taskKey")) ? t.getAsJsonObject() : tier;
            }
            if (tier != null && u.get("contineDays").getAsInt() < tier.get("withdrawalCondition").getAsInt()) {
                throw new Refused("20002", tier.get("withdrawalConditionDescribe").getAsString());
            }
            mustPass(u, r.get("payMehtod"));
            addOrder(server, r.user(), LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                    tier == null ? "任务奖励" : tier.get("withdrawalName").getAsString() + "提现", money.getAsString(), r.get("payMehtod"));
            server.rewards(r.user()).remove(r.get("taskKey"));
            return u.toString();
        });
        server.register("WithdrawalManager", "WithdrawalTotalOrder", r -> {
            List<String> days = new ArrayList<>(orders(server, r.user()).keySet());
            days.sort((a, b) -> b.compareTo(a));
            JsonArray dayList = new JsonArray();
            days.forEach(dayList::add);
            JsonObject data = new JsonObject();
            data.add("dayList", dayList);
            return data.toString();
        });
        server.register("WithdrawalManager", "WithdrawalDayOrder", r -> {
            JsonElement day = orders(server, r.user()).get(r.get("date"));
            JsonObject data = new JsonObject();
            data.add("WithdrawalRecordData", day == null ? new JsonArray() : day);
            return data.toString();
        });
        server.register("WithdrawalManager", "WithdrawalFailOrder", r -> {
            JsonObject order = order(server, r.user(), r.get("withdrawalKey"));
            if (order == null || !order.get("examineState").getAsString().matches("[135]")) {
                throw new Refused("20001", order == null ? "订单不存在" : "订单无需修改");
            }
            mustPass(server.user(r.user()), r.get("paymentPlatform"));
            order.addProperty("paymentPlatform", r.get("paymentPlatform"));
            setState(order, "2", "");
            JsonArray reply = new JsonArray();
            reply.add(order);
            return reply.toString();
        });
        server.register("CashWithdrawalManage", "signInPayMsgConditionVerify", r -> {
            JsonArray rows = checkRows(server.user(r.user()), r.get("type"));
            boolean pass = true;
            for (JsonElement row : rows) {
                pass &= row.getAsJsonObject().get("isPass").getAsBoolean();
            }
            JsonObject check = new JsonObject();
            check.addProperty("popTitle", pass ? "提现账户已通过检测" : "提现账户信息需修改");
            check.addProperty("bottomBtnDesc", "确认提现");
            check.addProperty("noPassNoticeText", "请先修改未通过检测的账户信息");
            check.addProperty("isPass", String.valueOf(pass));
            check.add("paymentInfoCheckObjList", rows);
            JsonObject data = new JsonObject();
            data.add("paymentInfoCheckData", check);
            return data.toString();
        });
        server.register("FlexibleEmploymentController", "getFlexibleEmploymentPreviewUrl", r -> {
            JsonObject agreement = new JsonObject();
            agreement.addProperty("title", "灵活就业合作伙伴协议");
            agreement.addProperty("url", "http://127.0.0.1:" + server.getPort() + "/agreement/flexibleEmployment.html");
            JsonObject data = new JsonObject();
            data.add("data", agreement);
            return data.toString();
        });
        server.register("FlexibleEmploymentController", "flexibleEmploymentUserSign", r -> {
            if (r.get("realName").trim().isEmpty() || !r.get("idCard").matches("\\d{17}[\\dXx]")) {
                throw new Refused("20001", "姓名或身份证号码有误");
            }
            JsonObject u = server.user(r.user());
            u.addProperty("userRealName", r.get("realName").trim());
            u.addProperty("idCard", r.get("idCard").toUpperCase());
            JsonObject data = new JsonObject();
            data.addProperty("message", "签约成功");
            data.addProperty("code", "0");
            return data.toString();
        });
        // The stand-in cannot ask WeChat who the code belongs to; the code stands for the account.
        server.register("AnswerController", "weChatBind", r -> {
            if (r.get("weChatCode").isEmpty()) {
                throw new Refused("20001", "微信授权失败");
            }
            JsonObject u = server.user(r.user());
            u.addProperty("wxNickName", "wx_" + r.get("weChatCode"));
            JsonObject data = new JsonObject();
            data.addProperty("userId", r.user());
            data.addProperty("nickName", u.get("wxNickName").getAsString());
            return data.toString();
        });
        server.register("AnswerController", "alipayBind", r -> {
            if (r.get("alipayRealName").trim().isEmpty() || r.get("alipayAccount").trim().isEmpty()) {
                throw new Refused("20001", "请填写支付宝账号和姓名");
            }
            JsonObject u = server.user(r.user());
            u.addProperty("alipayRealName", r.get("alipayRealName").trim());
            u.addProperty("alipayAccount", r.get("alipayAccount").trim());
            JsonObject data = new JsonObject();
            data.add("alipayRealName", u.get("alipayRealName"));
            data.add("alipayAccount", u.get("alipayAccount"));
            return data.toString();
        });
    }

    static JsonArray tiers() {
        return JsonParser.parseString(TIERS).getAsJsonArray();
    }

    /** A user's orders by day ("yyyy-MM-dd"). */
    public static JsonObject orders(StubServer server, String userId) {
        JsonObject u = server.user(userId);
        if (!u.has("orders")) {
            u.add("orders", new JsonObject());
        }
        return u.getAsJsonObject("orders");
    }

    public static JsonObject order(StubServer server, String userId, String objKey) {
        for (Map.Entry<String, JsonElement> day : orders(server, userId).entrySet()) {
            for (JsonElement o : day.getValue().getAsJsonArray()) {
                if (o.getAsJsonObject().get("objKey").getAsString().equals(objKey)) {
                    return o.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A new order under review, applied for at time ("yyyy-MM-dd HH:mm:ss"), newest first in its day. */
    public static JsonObject addOrder(StubServer server, String userId, String time, String taskName, String money, String platform) {
        String day = time.substring(0, 10);
        JsonObject orders = orders(server, userId);
        int n = 1;
        for (Map.Entry<String, JsonElement> d : orders.entrySet()) {
            n += d.getValue().getAsJsonArray().size();
        }
        JsonObject order = new JsonObject();
        order.addProperty("objKey", userId + "-" + n);
        order.addProperty("taskName", taskName);
        order.addProperty("withdrawalMoney", money);
        order.addProperty("paymentPlatform", platform);
        order.addProperty("dayStr", day);
        order.addProperty("serialNumber", "TX" + day.replace("-", "") + String.format("%06d", n));
        order.addProperty("withdrawalApplyTime", time);
        setState(order, "2", "");
        JsonArray list = new JsonArray();
        list.add(order);
        if (orders.has(day)) {
            list.addAll(orders.getAsJsonArray(day));
        }
        orders.add(day, list);
        return order;
    }

    /** Review result: examineState, its text, the remarks; a failed state also dates the review. */
    public static void setState(JsonObject order, String state, String remarks) {
        order.addProperty("examineState", state);
        order.addProperty("stateStr", STATE_TEXT[Integer.parseInt(state)]);
        order.addProperty("examineRemarks", remarks);
        order.addProperty("examineTime", state.equals("2") ? "" : LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
    }

    /** The accounts a payment by type (wechat / alipay) needs: one row each, passed or with its fault. */
    static JsonArray checkRows(JsonObject u, String type) throws Refused {
        String name = u.has("userRealName") ? u.get("userRealName").getAsString() : "";
        String idCard = u.has("idCard") ? u.get("idCard").getAsString() : "";
        JsonArray rows = new JsonArray();
        rows.add(row("idNumber", idCard.isEmpty() ? "未实名认证" : name + " " + idCard.substring(0, 3) + "****" + idCard.substring(idCard.length() - 4),
                idCard.isEmpty() ? "请先完成实名认证" : ""));
        if (type.equals("wechat")) {
            String nick = u.has("wxNickName") ? u.get("wxNickName").getAsString() : "";
            rows.add(row("wechatAccount", nick.isEmpty() ? "未绑定微信" : nick, nick.isEmpty() ? "请先绑定微信" : ""));
        } else if (type.equals("alipay")) {
            String account = u.has("alipayAccount") ? u.get("alipayAccount").getAsString() : "";
            String payee = u.has("alipayRealName") ? u.get("alipayRealName").getAsString() : "";
            rows.add(row("alipayAccount", account.isEmpty() ? "未绑定支付宝" : payee + " " + account, account.isEmpty() ? "请先绑定支付宝"
                    : !idCard.isEmpty() && !payee.equals(name) ? "支付宝实名与实名认证姓名不一致" : ""));
        } else {
            throw new Refused("20001", "不支持的提现方式");
        }
        return rows;
    }

    static JsonObject row(String type, String info, String fault) {
        JsonObject row = new JsonObject();
        row.addProperty("accountInfoType", type);
        row.addProperty("accountInfo", info);
        row.addProperty("isPass", String.valueOf(fault.isEmpty()));
        row.addProperty("errorInfoDesc", fault);
        row.addProperty("toChangeBtnDesc", fault.isEmpty() ? "" : "去修改");
        return row;
    }

    /** Refuses a payment to the platform ("云账户微信" / "云账户支付宝") whose accounts do not all pass the check. */
    static void mustPass(JsonObject u, String platform) throws Refused {
        for (JsonElement row : checkRows(u, platform.equals("云账户微信") ? "wechat" : platform.equals("云账户支付宝") ? "alipay" : "")) {
            if (!row.getAsJsonObject().get("isPass").getAsBoolean()) {
                throw new Refused("20003", row.getAsJsonObject().get("errorInfoDesc").getAsString());
            }
        }
    }
}
