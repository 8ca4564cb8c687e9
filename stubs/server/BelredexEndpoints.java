/*
 * Stand-in server endpoints for the task SDK (com.belredex.xqll): task lists by type with their phases and award
 * types, the user's claimed tasks (progress), replays, verdicts, claim/start/cancel, phase rewards, game award
 * orders, task control, ticket kinds, device installs and award listens with their results. An audit task is
 * claimed when its page asks for its execution result (one running claim at a time); its phase starts (2) when
 * the app is reported installed. Each user's state is kept in the user record under "belredex": claimed
 * {taskObjKey: progress}, phaseState {phaseObjKey: state}, coolEnd {phaseObjKey: end}, gained [phaseObjKey],
 * replays [taskObjKey], packages [name], listens [taskKey], actions [...], control {...}, ticketTypes [...].
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import server.StubServer.Refused;

public class BelredexEndpoints {
    /** The tasks every user is offered. An audit phase starts as 1 (can start); a CPL phase is reached ("2") or not. */
    static final String TASKS = "["
            + "{\"objTypeKey\":\"audit\",\"vendorKey\":\"XianWan\",\"taskKey\":\"a1\",\"taskName\":\"注册体验\",\"billingType\":\"0\","
            + "\"taskState\":\"2\",\"taskSort\":\"2\",\"userRewardMoney\":\"1.5\",\"appPackageName\":\"com.example.a1\","
            + "\"h5Url\":\"https://download.example/a1\",\"phaseList\":[{\"objKey\":\"a1_p1\",\"phaseFlags\":\"\",\"phaseEntryType\":\"personal\","
            + "\"auditTips\":\"审核中，1小时内出结果\",\"auditFailDes\":\"截图不清晰，请重新上传\"}]},"
            + "{\"objTypeKey\":\"audit\",\"vendorKey\":\"XianWan\",\"taskKey\":\"a2\",\"taskName\":\"截图审核\",\"billingType\":\"0\","
            + "\"taskState\":\"2\",\"taskSort\":\"1\",\"userRewardMoney\":\"3\",\"appPackageName\":\"com.example.a2\",\"isGainTask\":\"1\","
            + "\"phaseList\":[{\"objKey\":\"a2_p1\",\"phaseFlags\":\"秒提\",\"phaseEntryType\":\"\"}]},"
            + "{\"objTypeKey\":\"appprogram\",\"vendorKey\":\"XianWan\",\"taskKey\":\"c1\",\"taskName\":\"应用试玩\",\"billingType\":\"1\","
            + "\"taskState\":\"2\",\"taskSort\":\"1\",\"userRewardMoney\":\"2\",\"appPackageName\":\"com.example.c1\","
            + "\"h5Url\":\"https://download.example/c1\",\"awardTypeList\":"
            + "[{\"stairTypeKey\":\"普通\",\"phaseTypeDes\":\"逐级领取\",\"phaseList\":[{\"objKey\":\"c1_p1\",\"phaseSort\":\"1\","
            + "\"userPhaseMoney\":\"0.5\",\"phaseFlags\":\"\"},{\"objKey\":\"c1_p2\",\"phaseSort\":\"2\",\"userPhaseMoney\":\"1.5\",\"phaseFlags\":\"秒提\"}]},"
            + "{\"stairTypeKey\":\"冲刺\",\"phaseTypeDes\":\"限时加奖\",\"phaseList\":[{\"objKey\":\"c1_p3\",\"phaseSort\":\"1\","
            + "\"userPhaseMoney\":\"3\",\"phaseFlags\":\"\"}]}]},"
            + "{\"objTypeKey\":\"appprogram\",\"vendorKey\":\"XianWan\",\"taskKey\":\"c2\",\"taskName\":\"铜牌应用\",\"billingType\":\"1\","
            + "\"taskState\":\"2\",\"taskSort\":\"2\",\"userRewardMoney\":\"0.8\",\"taskTypeFlags\":\"铜牌\",\"appPackageName\":\"com.example.c2\","
            + "\"awardTypeList\":[{\"stairTypeKey\":\"普通\",\"phaseTypeDes\":\"\",\"phaseList\":[{\"objKey\":\"c2_p1\",\"phaseSort\":\"1\","
            + "\"userPhaseMoney\":\"0.8\",\"phaseFlags\":\"铜牌\"}]}]},"
            + "{\"objTypeKey\":\"game\",\"vendorKey\":\"PlayMultgame\",\"taskKey\":\"g1\",\"taskName\":\"游戏冲级\",\"billingType\":\"1\","
            + "\"taskState\":\"2\",\"taskSort\":\"1\",\"userRewardMoney\":\"5\",\"appPackageName\":\"com.example.g1\",\"label\":\"热门\","
            + "\"awardTypeList\":[{\"stairTypeKey\":\"冲级\",\"phaseTypeDes\":\"达到等级领奖\",\"phaseList\":[{\"objKey\":\"g1_p1\","
            + "\"phaseSort\":\"1\",\"userPhaseMoney\":\"2\",\"phaseFlags\":\"\"},{\"objKey\":\"g1_p2\",\"phaseSort\":\"2\",\"userPhaseMoney\":\"3\","
            + "\"phaseFlags\":\"\"}]}]},"
            + "{\"objTypeKey\":\"game\",\"vendorKey\":\"PlayMultgame\",\"taskKey\":\"g2\",\"taskName\":\"满员游戏\",\"billingType\":\"1\","
            + "\"taskState\":\"2\",\"taskSort\":\"2\",\"userRewardMoney\":\"4\",\"appPackageName\":\"com.example.g2\",\"dayFull\":\"1\","
            + "\"awardTypeList\":[{\"stairTypeKey\":\"冲级\",\"phaseTypeDes\":\"\",\"phaseList\":[{\"objKey\":\"g2_p1\",\"phaseSort\":\"1\","
            + "\"userPhaseMoney\":\"4\",\"phaseFlags\":\"\"}]}]}]";
    /** How long a started audit phase may run, in seconds. */
    static final long PLAY_TIME = 1800;

    static void register(StubServer server) {
        String task = "SdkTaskController";
        server.register(task, "getTaskList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement t : catalog()) {
                if (t.getAsJsonObject().get("objTypeKey").getAsString().equals(r.get("objectTypeKey"))) {
                    list.add(forUser(state(server, r), t.getAsJsonObject()));
                }
            }
            return data("taskList", list);
        });
        server.register(task, "getAllTypeTaskList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement t : catalog()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("objTypeKey", t.getAsJsonObject().get("objTypeKey").getAsString());
                entry.addProperty("taskObjKey", objKey(t.getAsJsonObject()));
                entry.addProperty("taskSort", t.getAsJsonObject().get("taskSort").getAsString());
                list.add(entry);
            }
            return data("taskList", list);
        });
        server.register(task, "getUserProgressTask", r -> progress(state(server, r), r.get("objectTypeKey")).toString());
        server.register(task, "getMyReplay", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement key : state(server, r).getAsJsonArray("replays")) {
                if (key.getAsString().startsWith(r.get("objectTypeKey") + "_")) {
                    JsonObject entry = new JsonObject();
                    entry.add("taskObjKey", key);
                    list.add(entry);
                }
            }
            return data("replayList", list);
        });
        server.register(task, "getTaskDetail", r -> forUser(state(server, r), find(r)).toString());
        server.register(task, "gainTask", r -> {
            JsonObject t = find(r);
            claim(state(server, r), t, 0);
            return forUser(state(server, r), t).toString();
        });
        server.register(task, "executeTask", r -> {
            JsonObject u = state(server, r);
            JsonObject t = find(r);
            JsonObject phase = nowPhase(u, t);
            boolean startable = phase != null && (phaseState(u, phase) == 1 || phaseState(u, phase) == 3);
            if (startable && !u.getAsJsonObject("claimed").has(objKey(t)) && runningTask(u) == null) {
                claim(u, t, now() + PLAY_TIME);
            }
            JsonObject reply = forUser(u, t);
            reply.add("progressList", progress(u, "audit").get("progressList"));
            return reply.toString();
        });
        server.register(task, "cancelTask", r -> {
            JsonObject u = state(server, r);
            JsonObject t = find(r);
            u.getAsJsonObject("claimed").remove(objKey(t));
            JsonObject phase = nowPhase(u, t);
            if (phase != null && phaseState(u, phase) == 2) {
                u.getAsJsonObject("phaseState").addProperty(phase.get("objKey").getAsString(), 1);
            }
            return null;
        });
        server.register(task, "gainPhaseReward", r -> {
            JsonObject u = state(server, r);
            String phase = r.get("taskStageObjectKey");
            if (!u.getAsJsonObject("phaseState").has(phase) || u.getAsJsonObject("phaseState").get(phase).getAsInt() != 2
                    || u.getAsJsonArray("gained").contains(JsonParser.parseString("\"" + phase + "\""))) {
                throw new Refused("10002", "该阶段奖励不可领取");
            }
            u.getAsJsonArray("gained").add(phase);
            server.rewards(r.user()).addProperty(phase, Double.parseDouble(r.get("maxMoney").isEmpty() ? "0" : r.get("maxMoney")));
            return null;
        });
        server.register(task, "getGameAwardProgress", r -> {
            JsonObject u = state(server, r);
            JsonArray orders = new JsonArray();
            for (JsonElement phase : phases(find(r))) {
                String key = phase.getAsJsonObject().get("objKey").getAsString();
                if (u.getAsJsonObject("phaseState").has(key) && u.getAsJsonObject("phaseState").get(key).getAsInt() == 2) {
                    JsonObject order = new JsonObject();
                    order.addProperty("objKey", key + "_order");
                    order.addProperty("isNewAward", u.getAsJsonArray("gained").contains(JsonParser.parseString("\"" + key + "\"")) ? "0" : "1");
                    orders.add(order);
                }
            }
            JsonObject result = new JsonObject();
            result.add("orderList", orders);
            JsonArray results = new JsonArray();
            results.add(result);
            return data("resultList", results);
        });
        server.register(task, "getAppprogramAwardProgress", r -> forUser(state(server, r), find(r)).toString());
        server.register(task, "getTaskControl", r -> state(server, r).getAsJsonObject("control").toString());
        server.register(task, "uploadAction", r -> {
            JsonObject u = state(server, r);
            u.getAsJsonArray("actions").add(r.content);
            JsonObject t = find(r);
            JsonObject phase = nowPhase(u, t);
            boolean startable = phase != null && (phaseState(u, phase) == 1 || phaseState(u, phase) == 3);
            if (r.get("action").equals("INSTALL_COMPLETE") && startable && u.getAsJsonObject("claimed").has(objKey(t))) {
                u.getAsJsonObject("phaseState").addProperty(phase.get("objKey").getAsString(), 2);
            }
            return null;
        });
        for (String msg : new String[]{"verifyTaskState", "verifyListTaskState", "verifyTaskProgress", "verifyActivityTaskState"}) {
            server.register("SdkTaskVerifyController", msg, r -> verdict(state(server, r), r.get("taskObjKey")));
        }
        server.register("SdkTicketController", "getTaskToTicketStatus", r -> data("ticketTypeList",
                state(server, r).getAsJsonArray("ticketTypes")));
        server.register("SdkDeviceController", "antiCheatingUpload", r -> {
            JsonArray packages = state(server, r).getAsJsonArray("packages");
            for (String name : r.get("packageNames").split(",")) {
                if (!name.isEmpty() && !packages.contains(JsonParser.parseString("\"" + name + "\""))) {
                    packages.add(name);
                }
            }
            return null;
        });
        server.register("SdkDeviceController", "queryDeviceIsSoftware", r -> {
            if (state(server, r).getAsJsonArray("packages").contains(JsonParser.parseString("\"" + r.get("packageName") + "\""))) {
                throw new Refused("10002", "设备已安装过该应用");
            }
            return null;
        });
        server.register("SdkListenController", "applyListen", r -> {
            state(server, r).getAsJsonArray("listens").add(r.get("taskKey"));
            return null;
        });
        server.register("SdkListenController", "getListenResult", r -> {
            JsonObject u = state(server, r);
            JsonObject phase = phases(find(r)).get(0).getAsJsonObject();
            int done = find(r).has("phaseList") ? 5 : 2;
            boolean awarded = u.getAsJsonArray("listens").contains(JsonParser.parseString("\"" + r.get("taskKey") + "\""))
                    && phaseState(u, phase) == done;
            JsonObject reply = new JsonObject();
            reply.addProperty("orderObjKey", awarded ? phase.get("objKey").getAsString() + "_order" : "");
            return reply.toString();
        });
        server.register("SdkListenController", "cancelListen", r -> {
            state(server, r).getAsJsonArray("listens").remove(JsonParser.parseString("\"" + r.get("taskKey") + "\""));
            return null;
        });
    }

    /** The user's task state, made on first use. */
    static JsonObject state(StubServer server, StubServer.Request r) {
        JsonObject user = server.user(r.user());
        synchronized (user) {
            if (!user.has("belredex")) {
                JsonObject s = new JsonObject();
                for (String key : new String[]{"claimed", "phaseState", "coolEnd", "control"}) {
                    s.add(key, new JsonObject());
                }
                for (String key : new String[]{"gained", "replays", "packages", "listens", "actions", "ticketTypes"}) {
                    s.add(key, new JsonArray());
                }
                s.getAsJsonObject("control").addProperty("bronzeUnlock", "0");
                user.add("belredex", s);
            }
            return user.getAsJsonObject("belredex");
        }
    }

    static JsonArray catalog() {
        return JsonParser.parseString(TASKS).getAsJsonArray();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String data(String key, JsonElement value) {
        JsonObject data = new JsonObject();
        data.add(key, value);
        return data.toString();
    }

    /** The key the SDK gives a task: objTypeKey_vendorKey_taskKey_<TaskBase|AppprogramTaskInfo|GameTaskInfo>. */
    static String objKey(JsonObject t) {
        String type = t.get("objTypeKey").getAsString();
        String suffix = type.equals("audit") ? "TaskBase" : type.equals("game") ? "GameTaskInfo" : "AppprogramTaskInfo";
        return type + "_" + t.get("vendorKey").getAsString() + "_" + t.get("taskKey").getAsString() + "_" + suffix;
    }

    /** The task a request names, by taskObjKey or by type, vendor and task key. */
    static JsonObject find(StubServer.Request r) throws Refused {
        String type = r.get("objectTypeKey").isEmpty() ? r.get("objTypeKey") : r.get("objectTypeKey");
        for (JsonElement t : catalog()) {
            JsonObject task = t.getAsJsonObject();
            if (objKey(task).equals(r.get("taskObjKey")) || task.get("objTypeKey").getAsString().equals(type)
                    && task.get("vendorKey").getAsString().equals(r.get("vendorKey")) && task.get("taskKey").getAsString().equals(r.get("taskKey"))) {
                return task;
            }
        }
        throw new Refused("10001", "任务不存在");
    }

    /** An audit task's phases, or a CPL task's phases of every award type. */
    static JsonArray phases(JsonObject t) {
        if (t.has("phaseList")) {
            return t.getAsJsonArray("phaseList");
        }
        JsonArray all = new JsonArray();
        for (JsonElement type : t.getAsJsonArray("awardTypeList")) {
            all.addAll(type.getAsJsonObject().getAsJsonArray("phaseList"));
        }
        return all;
    }

    /** The user's state in a phase: 1 (can start) until set; a cool-down (0) whose end has passed is 1. */
    static int phaseState(JsonObject u, JsonObject phase) {
        String key = phase.get("objKey").getAsString();
        int state = u.getAsJsonObject("phaseState").has(key) ? u.getAsJsonObject("phaseState").get(key).getAsInt() : 1;
        return state == 0 && coolLeft(u, key) <= 0 ? 1 : state;
    }

    /** Seconds left of a phase's cool-down (coolEnd {phaseObjKey: end in seconds since 1970}). */
    static long coolLeft(JsonObject u, String phaseKey) {
        JsonObject cool = u.getAsJsonObject("coolEnd");
        return cool.has(phaseKey) ? cool.get(phaseKey).getAsLong() - now() : 0;
    }

    /** The user's claimed task whose time still runs, null when none. */
    static String runningTask(JsonObject u) {
        for (String key : u.getAsJsonObject("claimed").keySet()) {
            if (u.getAsJsonObject("claimed").getAsJsonObject(key).get("expireTime").getAsLong() > now()) {
                return key;
            }
        }
        return null;
    }

    /** The first phase not done (5), else null. */
    static JsonObject nowPhase(JsonObject u, JsonObject t) {
        for (JsonElement phase : phases(t)) {
            if (phaseState(u, phase.getAsJsonObject()) != 5) {
                return phase.getAsJsonObject();
            }
        }
        return null;
    }

    /** A task as the user sees it: phases with the user's state; a task to be claimed lists none until claimed. */
    static JsonObject forUser(JsonObject u, JsonObject t) {
        JsonObject task = t.deepCopy();
        boolean claimed = u.getAsJsonObject("claimed").has(objKey(t));
        if (task.has("isGainTask") && !claimed) {
            task.remove("phaseList");
            task.remove("awardTypeList");
            return task;
        }
        for (JsonElement phase : phases(task)) {
            JsonObject p = phase.getAsJsonObject();
            int state = phaseState(u, p);
            p.addProperty("phaseState", task.has("phaseList") ? String.valueOf(state) : state == 2 ? "2" : "1");
            if (state == 0) {
                p.addProperty("coolTime", coolLeft(u, p.get("objKey").getAsString()));
            }
        }
        return task;
    }

    static void claim(JsonObject u, JsonObject t, long expireTime) {
        JsonObject progress = new JsonObject();
        for (String key : new String[]{"vendorKey", "taskKey"}) {
            progress.add(key, t.get(key));
        }
        progress.add("objectTypeKey", t.get("objTypeKey"));
        JsonObject phase = nowPhase(u, t);
        progress.addProperty("applyTaskStageObjectKey", phase == null ? "" : phase.get("objKey").getAsString());
        progress.addProperty("expireTime", expireTime);
        u.getAsJsonObject("claimed").add(objKey(t), progress);
    }

    static JsonObject progress(JsonObject u, String type) {
        JsonArray list = new JsonArray();
        for (String key : u.getAsJsonObject("claimed").keySet()) {
            if (key.startsWith(type + "_")) {
                list.add(u.getAsJsonObject("claimed").get(key));
            }
        }
        JsonObject data = new JsonObject();
        data.add("progressList", list);
        return data;
    }

    /** May the user do the task now: not paused, online, and not full today ("dayFull" tasks refuse everyone). */
    static String verdict(JsonObject u, String taskObjKey) {
        JsonObject reply = new JsonObject();
        JsonObject task = null;
        for (JsonElement t : catalog()) {
            if (objKey(t.getAsJsonObject()).equals(taskObjKey)) {
                task = t.getAsJsonObject();
            }
        }
        JsonArray paused = u.getAsJsonObject("control").getAsJsonArray("pauseTaskList");
        if (task == null || !"2".equals(task.get("taskState").getAsString())) {
            reply.addProperty("code", "0");
            reply.addProperty("errorKey", "TaskRemoval");
        } else if (task.has("dayFull") || paused != null && paused.contains(JsonParser.parseString("\"" + taskObjKey + "\""))) {
            reply.addProperty("code", "0");
            reply.addProperty("errorKey", "TaskNumLimit");
        } else {
            reply.addProperty("code", "1");
        }
        reply.addProperty("msg", "");
        return reply.toString();
    }
}
