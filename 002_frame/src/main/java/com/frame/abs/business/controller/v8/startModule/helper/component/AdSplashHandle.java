package com.frame.abs.business.controller.v8.startModule.helper.component;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

import java.util.List;

/**
 * 开屏广告（模式1）：广告位配置中开屏位的第一条广点通开屏广告盖在界面最上层；广告关闭或没有广告时完成。
 * 广告失败不影响启动；未配置开屏位时直接完成。
 */
public class AdSplashHandle extends StartBusinessHandleBase {
	public static final String POSITION = "开屏广告";

	protected FrameLayout container;

	public AdSplashHandle(int mode) {
		super(mode);
	}

	@Override
	public void startExecute() {
		AdPositionManage adPositionManage = Factoray.getInstance().getModel("V4AdPositionManage");
		List<JSONObject> ads = adPositionManage.findAdList(POSITION);
		Activity activity = EnvironmentTool.getInstance().getActivity();
		if (ads.isEmpty() || activity == null || !ads.get(0).optString("bussinessName").equals("gdt")) {
			sendExecuteCompleteMsg();
			return;
		}
		container = new FrameLayout(activity);
		((ViewGroup) activity.getWindow().getDecorView()).addView(container,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		final SplashAD[] splashAD = new SplashAD[1];
		splashAD[0] = new SplashAD(activity, ads.get(0).optString("adCodeId"), new SplashADListener() {
			@Override
			public void onADLoaded(long expireTimestamp) {
				splashAD[0].showAd(container);
			}

			@Override
			public void onNoAD(AdError adError) {
				finish();
			}

			@Override
			public void onADDismissed() {
				finish();
			}

			@Override
			public void onADPresent() {
			}

			@Override
			public void onADClicked() {
			}

			@Override
			public void onADTick(long millisUntilFinished) {
			}

			@Override
			public void onADExposure() {
			}
		}, 0);
		splashAD[0].fetchAdOnly();
	}

	protected void finish() {
		if (container.getParent() != null) {
			((ViewGroup) container.getParent()).removeView(container);
		}
		sendExecuteCompleteMsg();
	}
}
