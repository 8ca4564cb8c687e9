package com.frame.abs.frame.iteration.tools.adTool.tryGame;

import com.android.point.Ls;
import com.frame.abs.business.model.localFileModel.SdkConfig;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

/**
 * The try-game (offer-wall) SDK of this repo, com.android.point, started with the app's id and
 * secret from SdkConfig.
 */
public class TryGameTool {

    //throws IllegalArgumentException when the settings lack the id or the secret
    public static void init() {
        SdkConfig sdkConfig = Factoray.getInstance().getModel("SdkConfig");
        Ls.getWrapper().initSdk(EnvironmentTool.getInstance().getApplicationContext(), sdkConfig.getTryGameAppId(), sdkConfig.getTryGameAppSecret(), false);
        if (!SystemTool.isEmpty(SystemTool.getOaid())) {
            Ls.getWrapper().setOaid(SystemTool.getOaid());
        }
    }
}
