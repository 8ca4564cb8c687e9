/*
 * Stand-in server endpoints for the app's earning face (com.frame.abs task page, lateral guide, card pack, award
 * query): each user's task-page labels, the card in use, the task types taken, a ticket to tell of, and the tasks an
 * activity pushes. Kept in the user record under "taskPage"; the pushed tasks are the task SDK's task control.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class TaskPageEndpoints {

    /** The user's task-page state, made on first use: every tab open, no card, no ticket. */
    static JsonObject state(StubServer server, String userId) {
        JsonObject user = server.user(userId);
        synchronized (user) {
            if (!user.has("taskPage")) {
                JsonObject s = new JsonObject();
                s.addProperty("labelInfo", "游戏,应用,更多");
                s.addProperty("lockTips", "");
                s.addProperty("cardType", "");
                s.addProperty("addMoney", "0");
                s.addProperty("currentCompletionProgress", "0");
                s.add("usedCards", new JsonArray());
                s.addProperty("ticketDes", "");
                user.add("taskPage", s);
            }
            return user.getAsJsonObject("taskPage");
        }
    }

    /** The tabs the user's task page offers (comma list of 游戏/应用/搜索/更多; none = locked) and the lock tip. */
    public static void putLabels(StubServer server, String userId, String labelInfo, String lockTips) {
        state(server, userId).addProperty("labelInfo", labelInfo);
        state(server, userId).addProperty("lockTips", lockTips);
    }

    /** The card the user's card pack uses: type ("advance", "withdrawal", "premiumCard", "" none), yuan it adds, progress 0-3. */
    public static void putCard(StubServer server, String userId, String cardType, String addMoney, int progress) {
        state(server, userId).addProperty("cardType", cardType);
        state(server, userId).addProperty("addMoney", addMoney);
        state(server, userId).addProperty("currentCompletionProgress", String.valueOf(progress));
    }

    /** A ticket the user earned, told by the next query only. */
    public static void putTicket(StubServer server, String userId, String ticketDes) {
        state(server, userId).addProperty("ticketDes", ticketDes);
    }

    /** The tasks an activity pushes to the user (task SDK objKeys), in the SDK's task control; full today: none can be done today. */
    public static void putActivityTasks(StubServer server, String userId, boolean isFullToday, String... taskObjKeys) {
        JsonObject all = new JsonObject();
        all.addProperty("uid", userId);
        JsonArray list = new JsonArray();
        JsonArray dayNoPlay = new JsonArray();
        for (String key : taskObjKeys) {
            list.add(key);
            JsonObject noPlay = new JsonObject();
            noPlay.addProperty("taskObjKey", key);
            noPlay.addProperty("msg", "今日名额已满");
            dayNoPlay.add(noPlay);
        }
        JsonObject control = BelredexEndpoints.state(server, new StubServer.Request(all)).getAsJsonObject("control");
        control.add("baoZangPushList", list);
        control.add("dayNoPlayList", isFullToday ? dayNoPlay : new JsonArray());
    }

    static void register(StubServer server) {
        server.register("OperationToolManage", "gainUserLable", r -> {
            JsonObject s = state(server, r.user());
            JsonObject reply = new JsonObject();
            reply.add("labelInfo", s.get("labelInfo"));
            reply.add("lockTips", s.get("lockTips"));
            return reply.toString();
        });
        // The tasks of each type the user has claimed in the task SDK.
        server.register("OperationToolManage", "gainTaskTypeCount", r -> {
            JsonObject claimed = BelredexEndpoints.state(server, r).getAsJsonObject("claimed");
            JsonArray list = new JsonArray();
            for (String type : new String[]{"game", "appprogram", "audit"}) {
                int count = 0;
                for (String key : claimed.keySet()) {
                    count += key.startsWith(type + "_") ? 1 : 0;
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("objTypeKey", type);
                entry.addProperty("count", count);
                list.add(entry);
            }
            return BelredexEndpoints.data("taskTypeCountList", list);
        });
        server.register("CardPackManage", "gainCurrentCard", r -> {
            JsonObject s = state(server, r.user());
            JsonObject reply = new JsonObject();
            for (String key : new String[]{"cardType", "addMoney", "currentCompletionProgress"}) {
                reply.add(key, s.get(key));
            }
            return reply.toString();
        });
        // A card the task SDK used: kept with the user's used cards.
        server.register("CardPackManage", "useCard", r -> {
            JsonObject used = new JsonObject();
            for (String key : new String[]{"cardId", "cardTemplateId", "pushCardDate", "pushNumber"}) {
                used.addProperty(key, r.get(key));
            }
            state(server, r.user()).getAsJsonArray("usedCards").add(used);
            return null;
        });
        server.register("MakeMoneyGiveTicketManage", "listenInQuery", r -> {
            JsonObject s = state(server, r.user());
            JsonObject reply = new JsonObject();
            synchronized (s) {
                JsonElement des = s.get("ticketDes");
                if (!des.getAsString().isEmpty()) {
                    reply.addProperty("userId", r.user());
                    reply.add("ticketDes", des);
                    s.addProperty("ticketDes", "");
                }
            }
            return reply.toString();
        });
    }
}
