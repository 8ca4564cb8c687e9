/*
 * Stand-in server endpoints for the app's own business layer (com.frame.abs): the reward of the user's finished tasks.
 */
package server;

import com.google.gson.JsonObject;

class AbsEndpoints {

    static void register(StubServer server) {
        // The gold credited to the user since the last call ("awardGold" in the user record), then cleared.
        server.register("SignInBzManage", "gainRewardLuckBag", r -> {
            String userId = r.get("userID").isEmpty() ? r.user() : r.get("userID");
            JsonObject user = server.user(userId);
            String gold;
            synchronized (user) {
                gold = user.has("awardGold") ? user.get("awardGold").getAsString() : "0";
                user.addProperty("awardGold", "0");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("rewardGold", gold);
            reply.addProperty("luckyBagGold", "0");
            reply.addProperty("isPass", "1");
            reply.addProperty("monitorTips", "");
            return reply.toString();
        });
    }
}
