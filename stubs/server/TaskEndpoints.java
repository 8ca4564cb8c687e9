/*
 * Stand-in server endpoints for the boost SDK's task page: the task list with its run state per user, the pop-up and
 * icon checks, task start/completion and ad reports, the withdraw board. State is kept in each user's record:
 * tasks {taskKey: {runSucCount, lastRunSucTime, startTime}}, popCount, taskAdReports [...]; a completed task's
 * reward goes to rewards(id) under its taskKey, which withdrawApply takes out.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import server.StubServer.Refused;

public class TaskEndpoints {
    /** The tasks every user is offered: ads on the reward-video position, a short required time, a cool-down. */
    static final String TASKS = "["
            + "{\"taskKey\":\"task1\",\"taskTitle\":\"看视频领红包\",\"taskType\":\"video\",\"reward\":\"0.3\","
            + "\"taskRewardDescripe\":\"点击广告并体验2秒\",\"rewardConditionAdd\":\"2\",\"runSucSpaceTime\":\"60\","
            + "\"runSunTotalCount\":\"3\",\"adID\":\"taskAd1\",\"adCodeId\":\"101\"},"
            + "{\"taskKey\":\"task2\",\"taskTitle\":\"体验应用\",\"taskType\":\"video\",\"reward\":\"0.5\","
            + "\"taskRewardDescripe\":\"点击广告并体验30秒\",\"rewardConditionAdd\":\"30\",\"runSucSpaceTime\":\"600\","
            + "\"runSunTotalCount\":\"1\",\"adID\":\"taskAd2\",\"adCodeId\":\"102\"}]";
    /** Recent withdrawals shown on the board. */
    static final String BOARD = "[{\"objKey\":\"b1\",\"userName\":\"小明\",\"gold\":\"0.3元\"},"
            + "{\"objKey\":\"b2\",\"userName\":\"阿花\",\"gold\":\"\"},{\"objKey\":\"b3\",\"userName\":\"老王\",\"gold\":\"5元\"}]";
    static final int POP_LIMIT = 3;

    static void register(StubServer server) {
        server.register("UserTaskController", "getUserTaskDataList", r -> taskList(server, r.user()));
        server.register("UserTaskController", "IsCanOpenTask", r -> {
            JsonObject u = server.user(r.user());
            JsonObject data = new JsonObject();
            data.addProperty("isCanPop", (!u.has("popCount") || u.get("popCount").getAsInt() < POP_LIMIT) && hasState(server, r.user(), "1"));
            return data.toString();
        });
        server.register("UserTaskController", "isShowInApp", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("isCanShow", hasState(server, r.user(), "1") || hasState(server, r.user(), "6"));
            return data.toString();
        });
        server.register("UserTaskController", "updatePopWindowCount", r -> {
            JsonObject u = server.user(r.user());
            u.addProperty("popCount", u.has("popCount") ? u.get("popCount").getAsInt() + 1 : 1);
            return taskList(server, r.user());
        });
        server.register("TaskTimeController", "startTaskTime", r -> {
            run(server, r.user(), task(r.get("taskKey"))).addProperty("startTime", now());
            return null;
        });
        server.register("TaskTimeController", "reportAd", r -> {
            JsonObject u = server.user(r.user());
            if (!u.has("taskAdReports")) {
                u.add("taskAdReports", new JsonArray());
            }
            u.getAsJsonArray("taskAdReports").add(r.content);
            return null;
        });
        server.register("UserTaskController", "updateTaskPlaySuc", r -> {
            JsonObject task = task(r.get("taskKey"));
            JsonObject run = run(server, r.user(), task);
            if (!"1".equals(state(server, r.user(), task))) {
                throw new Refused("10002", "任务当前不可完成");
            }
            if (!run.has("startTime") || now() - run.get("startTime").getAsLong() < task.get("rewardConditionAdd").getAsLong()) {
                throw new Refused("10003", "体验时长未达标");
            }
            run.remove("startTime");
            run.addProperty("runSucCount", run.get("runSucCount").getAsInt() + 1);
            run.addProperty("lastRunSucTime", now());
            server.rewards(r.user()).addProperty(task.get("taskKey").getAsString(), task.get("reward").getAsDouble());
            return taskList(server, r.user());
        });
        server.register("WithdrawBoardController", "GetWithdrawBoard", r -> {
            JsonObject data = new JsonObject();
            data.add("WithdrawBoardData", JsonParser.parseString(BOARD));
            return data.toString();
        });
    }

    /**
     * Makes the start config (ConfigInfoController/GetBaseConfig) give this task-monitor interval in seconds
     * (runMonitorSpaceTime), for runs that want the background poll sooner than its default.
     */
    public static void setMonitorTime(StubServer server, String seconds) {
        StubServer.Endpoint config = server.endpoints.get("ConfigInfoController/GetBaseConfig");
        server.register("ConfigInfoController", "GetBaseConfig", r -> {
            JsonObject c = JsonParser.parseString(config.call(r)).getAsJsonObject();
            c.addProperty("runMonitorSpaceTime", seconds);
            return c.toString();
        });
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static JsonObject task(String taskKey) throws Refused {
        for (JsonElement t : JsonParser.parseString(TASKS).getAsJsonArray()) {
            if (t.getAsJsonObject().get("taskKey").getAsString().equals(taskKey)) {
                return t.getAsJsonObject();
            }
        }
        throw new Refused("10001", "任务不存在");
    }

    /** The user's run record of a task, made on first use. */
    static JsonObject run(StubServer server, String user, JsonObject task) {
        JsonObject u = server.user(user);
        if (!u.has("tasks")) {
            u.add("tasks", new JsonObject());
        }
        String key = task.get("taskKey").getAsString();
        if (!u.getAsJsonObject("tasks").has(key)) {
            JsonObject run = new JsonObject();
            run.addProperty("runSucCount", 0);
            run.addProperty("lastRunSucTime", 0);
            u.getAsJsonObject("tasks").add(key, run);
        }
        return u.getAsJsonObject("tasks").getAsJsonObject(key);
    }

    /** "2" all runs done, "6" reward not yet withdrawn, "3" cooling down after a run, "1" to do. */
    static String state(StubServer server, String user, JsonObject task) {
        JsonObject run = run(server, user, task);
        if (run.get("runSucCount").getAsInt() >= task.get("runSunTotalCount").getAsInt()) {
            return "2";
        }
        if (server.rewards(user).has(task.get("taskKey").getAsString())) {
            return "6";
        }
        return now() - run.get("lastRunSucTime").getAsLong() < task.get("runSucSpaceTime").getAsLong() ? "3" : "1";
    }

    static boolean hasState(StubServer server, String user, String state) {
        for (JsonElement t : JsonParser.parseString(TASKS).getAsJsonArray()) {
            if (state.equals(state(server, user, t.getAsJsonObject()))) {
                return true;
            }
        }
        return false;
    }

    /** returnData of the task-list replies: each task with the user's run state and its ad slot. */
    static String taskList(StubServer server, String user) {
        JsonArray list = new JsonArray();
        for (JsonElement t : JsonParser.parseString(TASKS).getAsJsonArray()) {
            JsonObject task = t.getAsJsonObject();
            JsonObject run = run(server, user, task);
            task.addProperty("curRunState", state(server, user, task));
            task.addProperty("runSucCount", run.get("runSucCount").getAsString());
            task.addProperty("curRunSucCount", run.get("runSucCount").getAsString());
            task.addProperty("lastRunSucTime", run.get("lastRunSucTime").getAsString());
            task.addProperty("taskIcon", "");
            task.addProperty("taskTimeNotSatisfyTips", "需体验满needTime秒才能领取奖励");
            task.addProperty("bussinessName", "ks");
            task.addProperty("adType", "rewardVideo");
            task.addProperty("adPositinName", "激励视频1");
            task.addProperty("appId", "ksApp");
            task.addProperty("alternativeSort", "1");
            list.add(task);
        }
        JsonObject data = new JsonObject();
        data.add("TaskConfig", list);
        return data.toString();
    }
}
