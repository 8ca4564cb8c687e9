/*
 * Stand-in server endpoints for the app's start module (com.frame.abs …v8): the face of the app (package conversion),
 * the unlock configuration, the server time, the WeChat login and the user's gold of the day, and by default an ad
 * configuration without ads on the resource host. The login stands in for the WeChat code exchange: the code names
 * the WeChat account; an account's first login makes its user, each login gives it a new token.
 */
package server;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class StartModuleEndpoints {
    /** What one server answers: the face ("" keeps the app's own; -DversionType=… sets it for a run) and the unlock config. */
    static class State {
        volatile String versionType = System.getProperty("versionType", "");
        volatile String unlockConfig = "{\"isOpenBoostSdk\":\"1\"}";
        final Map<String, String> accounts = new ConcurrentHashMap<>();
    }

    static final Map<StubServer, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    static State state(StubServer server) {
        return STATES.computeIfAbsent(server, k -> new State());
    }

    /** The face the server gives the app: "ordinary" (calendar), another value (earning), or "" (the app's own). */
    public static void setVersionType(StubServer server, String versionType) {
        state(server).versionType = versionType;
    }

    /** The unlock configuration (UnlockConfig's fields, e.g. {"isOpenBoostSdk":"1"}). */
    public static void setUnlockConfig(StubServer server, String json) {
        state(server).unlockConfig = json;
    }

    static void register(StubServer server) {
        AbsEndpoints.putConfigFile(server, "pcadconfig", "{\"ADPositionManage\":[{\"objectKey\":\"sdkAd\",\"Advertisement\":[]}]}");
        server.register("AppConfigManage", "gainVersionType", r -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("versionType", state(server).versionType);
            return reply.toString();
        });
        server.register("AppConfigManage", "gainUnlockConfig", r -> state(server).unlockConfig);
        server.register("AppConfigManage", "gainServerTime", r -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("serverTime", System.currentTimeMillis() / 1000L);
            return reply.toString();
        });
        server.register("UserLoginManage", "weChatLogin", r -> {
            String code = r.get("code");
            if (code.isEmpty()) {
                throw new StubServer.Refused("10003", "no WeChat code");
            }
            Map<String, String> accounts = state(server).accounts;
            String userId;
            synchronized (accounts) {
                userId = accounts.computeIfAbsent(code, k -> "u" + (accounts.size() + 1));
            }
            JsonObject user = server.user(userId);
            String token = UUID.randomUUID().toString();
            synchronized (user) {
                user.addProperty("token", token);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("userId", userId);
            reply.addProperty("token", token);
            reply.addProperty("sdkUid", "sdk" + userId);
            reply.addProperty("userExtendAttr", "");
            return reply.toString();
        });
        // The user's gold ("gold" in the user record, 0 when none).
        server.register("SignInBzManage", "gainUserGoldSummary", r -> {
            JsonObject user = server.user(r.user());
            JsonObject reply = new JsonObject();
            reply.addProperty("userLastGold", user.has("gold") ? user.get("gold").getAsString() : "0");
            return reply.toString();
        });
    }
}
