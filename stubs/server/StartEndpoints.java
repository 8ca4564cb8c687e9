/*
 * Stand-in server endpoints for the boost SDK's start: base config (UI file version), the user record, ad statistics.
 */
package server;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

class StartEndpoints {
    static final String UI_VERSION_FILE = "signinuversion";

    static void register(StubServer server) {
        server.register("ConfigInfoController", "GetBaseConfig", r -> {
            JsonObject config = new JsonObject();
            config.addProperty("uiConfigUrl", "http://127.0.0.1:" + server.getPort() + "/res/uiimglist.zip");
            config.addProperty("uiFileName", UI_VERSION_FILE);
            config.addProperty("uiFileNameMd5",
                    Agreement.md5(Files.readAllBytes(new File(server.uiDir, UI_VERSION_FILE).toPath())));
            config.addProperty("updateConfigSpaceTime", "60");
            config.addProperty("runMonitorSpaceTime", "60");
            return config.toString();
        });
        server.register("SignInUserController", "GetUserInfo", r -> server.user(r.user()).toString());
        server.register("AdStatisticsFactoryController", "addAdData", r -> {
            server.adData.add(r.content);
            return null;
        });
    }
}
