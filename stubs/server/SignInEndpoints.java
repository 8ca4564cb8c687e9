/*
 * Stand-in server endpoints for the app's sign-in (v7), first sign-in award check, notices and apprentices. State is
 * kept in each user's record: signInStart (yyyyMMdd, the group's first day, set on first use), signInDays {day:
 * {completed, completedType, videos}}, validTasks {yyyyMMdd: n}, signInCondition (the award check's answer),
 * notices [...] (handed out one a request), apprentices [...] (a master's). Every user gets the same seven days
 * (DAYS); a claimed day's reward goes to rewards(id) under the day's objKey.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import server.StubServer.Refused;

public class SignInEndpoints {
    static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
    /** The days of a group: reward (yuan), valid tasks needed, videos needed and what each video adds. */
    static final JsonArray DAYS = new JsonArray();

    static {
        String[] rewards = {"0.3", "0.5", "0.5", "0.8", "0.8", "1", "2"};
        for (int i = 0; i < rewards.length; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("signInRewardAmount", rewards[i]);
            d.addProperty("taskNum", i < 2 ? 1 : 2);
            d.addProperty("useVideoNum", 1);
            d.addProperty("videoAward", "0.1");
            DAYS.add(d);
        }
    }

    static void register(StubServer server) {
        server.register("SignInBzManage", "gainSignInGroup", r -> {
            JsonArray list = new JsonArray();
            for (int day = 1; day <= DAYS.size(); day++) {
                list.add(signInData(server, r.user(), day));
            }
            JsonObject data = new JsonObject();
            data.addProperty("objKey", r.user() + "_signInGroup");
            data.add("signInList", list);
            return data.toString();
        });
        server.register("SignInBzManage", "gainTodayValidTaskNum", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("validTaskNum", validTasks(server, r.user()));
            return data.toString();
        });
        server.register("SignInBzManage", "gainSignInRewardDetails", r -> {
            int day = day(r);
            JsonObject state = state(server, r.user(), day);
            BigDecimal enlarge = new BigDecimal(config(day).get("videoAward").getAsString()).multiply(BigDecimal.valueOf(state.get("videos").getAsInt()));
            JsonObject data = new JsonObject();
            data.addProperty("signInObjKey", r.get("signInObjKey"));
            data.addProperty("rewardAmount", new BigDecimal(config(day).get("signInRewardAmount").getAsString()).add(enlarge).toPlainString());
            data.addProperty("enlargeAmount", String.valueOf(enlarge.floatValue()));
            data.addProperty("viewVideoNum", state.get("videos").getAsInt());
            return data.toString();
        });
        // A watched video of a day not yet claimed, up to the day's useVideoNum.
        server.register("SignInBzManage", "signInVideoView", r -> {
            int day = day(r);
            JsonObject state = state(server, r.user(), day);
            if (state.get("completed").getAsBoolean() || state.get("videos").getAsInt() >= config(day).get("useVideoNum").getAsInt()) {
                throw new Refused("10002", "本日视频已看完");
            }
            state.addProperty("videos", state.get("videos").getAsInt() + 1);
            return null;
        });
        // Today needs its valid tasks, a past day is made up; both need their videos. A day to come is refused.
        server.register("SignInBzManage", "receiveSignInReward", r -> {
            int day = day(r);
            JsonObject state = state(server, r.user(), day);
            String date = date(server, r.user(), day);
            String today = LocalDate.now().format(DAY);
            if (state.get("completed").getAsBoolean()) {
                throw new Refused("10002", "已签到");
            } else if (date.compareTo(today) > 0) {
                throw new Refused("10002", "未到签到时间");
            } else if (date.equals(today) && validTasks(server, r.user()) < config(day).get("taskNum").getAsInt()) {
                throw new Refused("10002", "今日任务未完成");
            } else if (state.get("videos").getAsInt() < config(day).get("useVideoNum").getAsInt()) {
                throw new Refused("10002", "请先观看视频");
            }
            BigDecimal reward = new BigDecimal(config(day).get("signInRewardAmount").getAsString())
                    .add(new BigDecimal(config(day).get("videoAward").getAsString()).multiply(BigDecimal.valueOf(state.get("videos").getAsInt())));
            state.addProperty("completed", true);
            state.addProperty("completedType", date.equals(today) ? "signIn" : "makeUp");
            server.rewards(r.user()).addProperty(r.get("signInObjKey"), reward.toPlainString());
            return null;
        });
        // The first sign-in award check: the user's open condition, if any; a user without one is answered with
        // another code than "10000", which the app takes as passed.
        server.register("CashWithdrawalManage", "gainSignInCondition", r -> {
            JsonObject user = server.user(r.user());
            if (!user.has("signInCondition")) {
                throw new Refused("10003", "no condition");
            }
            return user.get("signInCondition").toString();
        });
        server.register("MsgAppController", "gainAppListenMsg", r -> {
            JsonArray notices = list(server.user(r.user()), "notices");
            JsonObject data = new JsonObject();
            synchronized (notices) {
                if (notices.size() > 0) {
                    data.addProperty("listenData", notices.remove(0).toString());
                }
            }
            return data.toString();
        });
        // A master's apprentices, or the one apprenticeId names (returned as itself, not as a list).
        server.register("FissionRecordsQueryController", "apprenticeSearchQuery", r -> {
            JsonArray apprentices = list(server.user(r.get("masterId")), "apprentices");
            if (r.get("apprenticeId").isEmpty()) {
                JsonObject data = new JsonObject();
                data.add("userInfoList", apprentices);
                return data.toString();
            }
            return apprentice(apprentices, r.get("apprenticeId"), "").toString();
        });
        server.register("FissionRecordsQueryController", "apprenticeStatusChange", r -> {
            apprentice(list(server.user(r.user()), "apprentices"), r.get("apprenticeId"), r.get("bindDate"))
                    .addProperty("tag", r.get("tag"));
            return null;
        });
    }

    /** Sets the first day of the user's group, e.g. two days ago to have days to make up. */
    public static void startGroup(StubServer server, String userId, LocalDate first) {
        server.user(userId).addProperty("signInStart", first.format(DAY));
    }

    /** Sets how many valid tasks the user has finished today. */
    public static void setValidTasks(StubServer server, String userId, int count) {
        JsonObject user = server.user(userId);
        if (!user.has("validTasks")) {
            user.add("validTasks", new JsonObject());
        }
        user.getAsJsonObject("validTasks").addProperty(LocalDate.now().format(DAY), count);
    }

    /** The answer of the user's first sign-in award check ({VerifyResult, noPassDesc, …}); null: passed. */
    public static void setSignInCondition(StubServer server, String userId, JsonObject condition) {
        if (condition == null) {
            server.user(userId).remove("signInCondition");
        } else {
            server.user(userId).add("signInCondition", condition);
        }
    }

    /** Queues a notice for the user ({type, title, homePageId, appendAttr, …}). */
    public static void addNotice(StubServer server, String userId, JsonObject notice) {
        list(server.user(userId), "notices").add(notice);
    }

    /** Binds an apprentice ({userId, bindDate, nickName, …}) to the master. */
    public static void addApprentice(StubServer server, String masterId, JsonObject apprentice) {
        JsonObject a = apprentice.deepCopy();
        a.addProperty("masterId", masterId);
        list(server.user(masterId), "apprentices").add(a);
    }

    static JsonObject signInData(StubServer server, String userId, int day) throws Refused {
        JsonObject config = config(day);
        JsonObject state = state(server, userId, day);
        JsonObject d = new JsonObject();
        d.addProperty("objKey", userId + "_signIn_" + day);
        d.addProperty("userId", userId);
        d.addProperty("SignInGroupObjKey", userId + "_signInGroup");
        d.addProperty("SignInConfigKey", "signIn_" + day);
        d.addProperty("days", String.valueOf(day));
        d.addProperty("date", date(server, userId, day));
        d.addProperty("isSignInCompleted", state.get("completed").getAsBoolean());
        d.addProperty("completedType", state.has("completedType") ? state.get("completedType").getAsString() : "");
        d.addProperty("signInRewardAmount", config.get("signInRewardAmount").getAsString());
        d.addProperty("signInRewardType", "balance");
        d.addProperty("useVideoNum", config.get("useVideoNum").getAsInt());
        d.addProperty("viewAdCode", "签到视频");
        d.addProperty("taskNum", config.get("taskNum").getAsInt());
        d.addProperty("thisRuleDes", "完成" + config.get("taskNum").getAsInt() + "个任务即可签到");
        d.addProperty("dailyRuleDes", "每日签到，奖励逐日增加");
        d.addProperty("perfectTipsDes", "连续签到7天领取全部奖励");
        d.addProperty("receiveDes", "奖励已存入余额");
        d.addProperty("titleDes1", "完成" + config.get("taskNum").getAsInt() + "个任务");
        d.addProperty("titleDes2", "额外得");
        d.addProperty("titleDes3", config.get("signInRewardAmount").getAsString());
        d.addProperty("titleDes4", "元现金");
        d.addProperty("isFirstSignIn", hasSignedIn(server, userId) || state.get("completed").getAsBoolean() ? "0" : "1");
        return d;
    }

    static JsonObject config(int day) throws Refused {
        if (day < 1 || day > DAYS.size()) {
            throw new Refused("10002", "no such sign-in day");
        }
        return DAYS.get(day - 1).getAsJsonObject();
    }

    /** The day of a request's signInObjKey ("<userId>_signIn_<day>"), which must be the user's. */
    static int day(StubServer.Request r) throws Refused {
        String prefix = r.user() + "_signIn_";
        String key = r.get("signInObjKey");
        int day = -1;
        if (key.startsWith(prefix)) {
            try {
                day = Integer.parseInt(key.substring(prefix.length()));
            } catch (NumberFormatException e) {
                day = -1;
            }
        }
        config(day);
        return day;
    }

    static String date(StubServer server, String userId, int day) {
        JsonObject user = server.user(userId);
        synchronized (user) {
            if (!user.has("signInStart")) {
                user.addProperty("signInStart", LocalDate.now().format(DAY));
            }
        }
        return LocalDate.parse(user.get("signInStart").getAsString(), DAY).plusDays(day - 1).format(DAY);
    }

    static JsonObject state(StubServer server, String userId, int day) {
        JsonObject user = server.user(userId);
        synchronized (user) {
            if (!user.has("signInDays")) {
                user.add("signInDays", new JsonObject());
            }
            JsonObject days = user.getAsJsonObject("signInDays");
            if (!days.has(String.valueOf(day))) {
                JsonObject state = new JsonObject();
                state.addProperty("completed", false);
                state.addProperty("videos", 0);
                days.add(String.valueOf(day), state);
            }
            return days.getAsJsonObject(String.valueOf(day));
        }
    }

    static boolean hasSignedIn(StubServer server, String userId) {
        JsonObject user = server.user(userId);
        if (user.has("signInDays")) {
            for (String day : user.getAsJsonObject("signInDays").keySet()) {
                if (user.getAsJsonObject("signInDays").getAsJsonObject(day).get("completed").getAsBoolean()) {
                    return true;
                }
            }
        }
        return false;
    }

    static int validTasks(StubServer server, String userId) {
        JsonObject user = server.user(userId);
        String today = LocalDate.now().format(DAY);
        return user.has("validTasks") && user.getAsJsonObject("validTasks").has(today)
                ? user.getAsJsonObject("validTasks").get(today).getAsInt() : 0;
    }

    static JsonArray list(JsonObject user, String name) {
        synchronized (user) {
            if (!user.has(name)) {
                user.add(name, new JsonArray());
            }
            return user.getAsJsonArray(name);
        }
    }

    static JsonObject apprentice(JsonArray apprentices, String userId, String bindDate) throws Refused {
        for (JsonElement e : apprentices) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("userId").getAsString().equals(userId) && (bindDate.isEmpty() || a.get("bindDate").getAsString().equals(bindDate))) {
                return a;
            }
        }
        throw new Refused("10002", "no such apprentice");
    }
}
