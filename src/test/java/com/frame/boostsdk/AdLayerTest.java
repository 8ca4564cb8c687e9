package com.frame.boostsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.TaskConfig;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;
import com.frame.boostsdk.ui.iteration.control.UIBaseView;
import com.frame.boostsdk.ui.iteration.control.util.ControlMsgParam;

import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** Ads configured through AdPositionManage, shown on BOOST_AD_ACTIVE in their controls. */
public class AdLayerTest extends BoostTestBase {
    static final String BANNER_POSITION = "提现失败修改弹窗-广告位";
    static final String VIDEO_POSITION = "激励视频1";
    static final String AD_CONFIG = "{\"ADPositionManage\":[{\"objectKey\":\"sdkAd\",\"Advertisement\":["
            + "{\"bussinessName\":\"gdt\",\"adType\":\"banner\",\"adID\":\"banner1\",\"adPositinName\":\"" + BANNER_POSITION
            + "\",\"appId\":\"gdtApp\",\"adCodeId\":\"gdtBanner1\",\"viewSizeH\":\"150\",\"alternativeSort\":\"1\"},"
            // no ad code: the vendor answers with an error
            + "{\"bussinessName\":\"gdt\",\"adType\":\"rewardVideo\",\"adID\":\"video1\",\"adPositinName\":\"" + VIDEO_POSITION
            + "\",\"appId\":\"gdtApp\",\"adCodeId\":\"\",\"alternativeSort\":\"1\"}]}]}";

    @Before
    public void configureAds() throws Exception {
        UiLayerTest.loadSeedUi(activity);
        ((AdPositionManage) Factoray.getInstance().getModel("V4AdPositionManage")).initAd(AD_CONFIG);
        Factoray.getInstance().getMsgObject().sendMessage("AD_INIT", "", "", "");
        idle();
    }

    /** What BoostVideoAdVerfiyHandle sends: the control and the task naming the ad. */
    static void activate(UIBaseView control, String adId) {
        TaskConfig task = new TaskConfig();
        task.setAdID(adId);
        Map<String, Object> param = new HashMap<>();
        param.put("uiObj", control);
        param.put("data", task);
        ControlMsgParam msgParam = new ControlMsgParam();
        msgParam.setParam(param);
        Factoray.getInstance().getMsgObject().sendMessage("BOOST_AD_ACTIVE", "", "", msgParam);
    }

    @Test
    public void adShowsInItsControl() throws Exception {
        UiLayerTest.uiManager().openPage("提现失败修改弹窗");
        idle();
        UIBaseView control = Factoray.getInstance().getUiObject().getControl(BANNER_POSITION);
        activate(control, "banner1");
        idle();
        ViewGroup slot = (ViewGroup) control.getView();
        assertEquals(1, slot.getChildCount());
        assertEquals("广告占位", ((TextView) slot.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, slot.getVisibility());
    }

    @Test
    public void failingAdHidesItsControl() throws Exception {
        UiLayerTest.uiManager().openPageNotRemove(VIDEO_POSITION);
        idle();
        UIBaseView control = Factoray.getInstance().getUiObject().getControl(VIDEO_POSITION);
        activate(control, "video1");
        idle();
        assertEquals(3, control.getShowMode());
        assertEquals(View.GONE, control.getView().getVisibility());
        // the failure is counted on the server
        idleUntil(() -> server.adData.stream().anyMatch(r -> VIDEO_POSITION.equals(r.get("adCode").getAsString())
                && "1".equals(r.get("codeFailNum").getAsString())));
    }
}
