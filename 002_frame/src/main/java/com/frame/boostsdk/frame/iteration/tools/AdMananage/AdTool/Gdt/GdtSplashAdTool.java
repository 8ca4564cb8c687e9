/*
 * Fetches a splash ad through the ad SDK without showing it and reports load, display, click and
 * failure as messages and counter updates. The ad is displayed only when showSplashAd is called.
 * showAd starts a 15 s timer that hides the UI and reports AD_SKIP. onADDismissed stops that timer
 * and reports the same AD_SKIP, so the caller gets AD_SKIP whether the ad ends normally or the
 * timer runs out.
 */
package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Gdt;

import android.app.Activity;

import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.TimeOutVerifyTool;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

//开屏广告
public class GdtSplashAdTool extends GdtAdBase {

	protected Activity activity;

	private volatile SplashAD mSplashAD;

	/**
	 * Returns false only when the base check fails; otherwise it returns true, even when setup
	 * throws.
	 */
	@Override
	public boolean showAd() {
		try{
			boolean bol =  super.showAd();
			if( !bol )   return false;

			timeOutVerifyTool = (TimeOutVerifyTool) (Factoray.getInstance().getTool( FrameKeyDefine.TimeOutVerifyTool +"_"+ getCodeId()));

			final GdtSplashAdTool tool = this;
			// Only onADDismissed stops this timer, so it also limits how long the ad stays on
			// screen. After a load failure it keeps running and can still hide the UI and send
			// AD_SKIP.
			timeOutVerifyTool.setVerifyTime(15000).setCallback(new TimeOutVerifyTool.VerifyCallback() {
				@Override
				public void verifyFinish(String key) {
					hideUi();
					GdtSplashAdTool.this.sendMsg( "AD_SKIP" , tool.getAdId(), "", tool);
				}
			}).start();
			loadSplashAd();
			
		}catch(Exception e){
			e.printStackTrace();
		}

		return true;
	}


	private void loadSplashAd() {
		mediaFactory.requestAd( getAdObjKey() );   //联盟 请求
		sendAdUpdate( false,  "mediaRequestNum");

		activity = EnvironmentTool.getInstance().getActivity();
		final  GdtSplashAdTool tool = this;

		// timeOut comes from the base class and is passed to the SDK constructor as its fetch
		// delay.
		mSplashAD = new SplashAD(activity, codeId, new SplashADListener() {

			@Override
			public void onADDismissed() {

				if( timeOutVerifyTool != null  ) {
					timeOutVerifyTool.stop();
				}

				hideUi();
				GdtSplashAdTool.this.sendMsg( "AD_SKIP", GdtSplashAdTool.this.getAdId(), "", tool );
			}

			// 广告加载失败的回调
			@Override
			public void onNoAD(AdError adError) {

				GdtSplashAdTool.this.sendMsg( "AD_LOAD_FAIL", GdtSplashAdTool.this.getAdId(), "" , tool);

				if( mediaFactory.requestFail( getAdObjKey() )){        //设置请求失败
					sendAdUpdate( false,  "mediaLoadFailNum" );
				}

				// After the failure is reported, the message manager is dropped and the base
				// release runs.
				m_pMsgManager = null;
				tool.releaseAd();
			}

			// 广告展示的回调
			@Override
			public void onADPresent() {

			}

			// 广告被点击时的回调
			@Override
			public void onADClicked() {

				GdtSplashAdTool.this.sendMsg( "AD_Click", GdtSplashAdTool.this.getAdId(), "" , tool);
			}

			// 倒计时回调
			@Override
			public void onADTick(long millisUntilFinished) {

			}

			// 广告曝光时的回调
			@Override
			public void onADExposure() {

				GdtSplashAdTool.this.sendAdUpdate( false, "mediaSucNum" );
				GdtSplashAdTool.this.sendMsg( "AD_SHOW_SUC", GdtSplashAdTool.this.getAdId(), "" , tool);
			}

			// 广告加载成功的回调
			@Override
			public void onADLoaded(long expireTimestamp) {
				if( codeFactory.requestSucc( adPositinName )){
					sendAdUpdate( true,  "codeSucNum" );
				}
				if( mediaFactory.requestSucc( getAdObjKey() )){        //设置请求成功
					sendAdUpdate( false,  "mediaLoadSucNum" );
				}

				GdtSplashAdTool.this.sendMsg( "AD_LOAD_SUC", GdtSplashAdTool.this.getAdId(), "" , tool);
			}
		}, timeOut );

		// fetchAdOnly loads without displaying, so showSplashAd must be called afterwards to put
		// the ad on screen.
		mSplashAD.fetchAdOnly();        //只请求
	}


	/**
	 * Does nothing until loadSplashAd has created the SDK object. It clears parentView so the
	 * splash is the only child, then sets show mode 1 before handing the container to the SDK.
	 */
	public void showSplashAd(  ){
		if(mSplashAD != null){
			parentView.removeAllViews();
			parentControl.setShowMode( 1 );
			mSplashAD.showAd( parentView );
		}
	}
}
