/*
 * Hosts a remote reward page in a WebView and connects it to device identification, app download,
 * install, launch and uninstall. load(userId) registers openWithImei as the PermissionHelper
 * callback, then obtains a device id through OaidHelper, a cached id, or the phone-state
 * permission path. openWithImei checks the configured app id and secret and passes control to
 * DeviceIdCollector and RewardUrlCallback, which eventually lead to the page address handed to
 * loadPageUrl. The page calls the @JavascriptInterface methods through the "android" bridge, and
 * downloads report through downloadListener, which is stored on the DownloadHelper singleton.
 * Results go back to the page by loading JavaScript templates from the PointConfig key. The
 * DownloadHelper listener and the PermissionHelper callback are single shared slots, so assigning
 * one replaces whatever another caller set there before.
 */
package com.android.point.widget;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.point.BasePointView;
import com.android.point.Ls;
import com.android.point.DownloadListenerAdapter;
import com.android.point.DownloadRedirectCallback;
import com.android.point.DownloadHelper;
import com.android.point.OaidHelper;
import com.android.point.RedirectWebTask;
import com.android.point.RedirectSession;
import com.android.point.R;
import com.android.point.interfaces.DownloadEngine;
import com.android.point.interfaces.OnDownloadListener;
import com.android.point.PointLog;
import com.android.point.FallbackCallback;
import com.android.point.PermissionHelper;
import com.android.point.DeviceIdCollector;
import com.android.point.PointConfig;
import com.android.point.RewardLoadCallback;
import com.android.point.RewardUrlCallback;

import java.io.File;
import java.util.Map;

public class RewardPointView extends BasePointView {

    /**
     * Read once, when the class is first initialised, so PointConfig must already hold its key at
     * that point.
     */
    public static final String host;

    static {
        host = PointConfig.getInstance().getKey().getHost();
    }

    public WebView webView;
    /**
     * Last page address passed to loadPageUrl; the refresh button does nothing while it is empty.
     */
    public String url;
    public boolean loading;
    /**
     * A value of 0 means no user; getUserid turns it into null.
     */
    public int userId;
    public boolean isFragment = false;
    public boolean bannerDisabled = false;
    public boolean toolBarDisabled = false;
    public View refreshIcon;
    public int action = Ls.ACTION_MAIN;
    public Map<String, String> customParams;

    /**
     * Package the page last asked to open, check or uninstall; onResume re-checks whether it is
     * installed after the user returns.
     */
    public String openPackage;//需要跳转打开的包名
    public String imei;
    public String aid;
    /**
     * Package of the app shown on the current page; download callbacks pass it to isRedirectValid
     * to decide whether an event updates the page.
     */
    public String currentApp;
    public ObjectAnimator rotationAnimator;
    /**
     * Set by UnInstallApp and cleared in onResume once the page has been told, so that report is
     * sent at most once per request.
     */
    public boolean uninstallRequested;
    /**
     * When true, showError still notifies statusListener but adds no overlay text.
     */
    public boolean sdkErrorUiDisabled;


    public RewardPointView(Context context) {
        this(context, null);
    }

    public RewardPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // A reload is only possible once a page address exists, so clicks before loadPageUrl has
        // run are ignored.
        findViewById(R.id.lib_refresh).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView != null && !TextUtils.isEmpty(url)) {
                    startRotation();
                    webView.reload();
                }
            }
        });
        refreshIcon = findViewById(R.id.lib_ic_refresh);
        webView = findViewById(R.id.lib_web);
        WebSettings settings = webView.getSettings();
        // JavaScript must stay enabled, because the page reaches this view only through the bridge
        // registered below.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Serves cached copies even when they are stale and goes to the network only when there is
        // no cached copy.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Page-triggered downloads are not fetched here; the URL goes to an external browsable
        // activity, and if no activity handles it the failure is only logged.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (getContext() != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    try {
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies must be allowed per WebView, in addition to the global acceptCookie
        // flag.
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();
        /**寻找网页上的javascript方法*/
        webView.addJavascriptInterface(this, "android");
        webView.setWebViewClient(new RewardWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The spinner keeps turning for every value below 100; only a full load stops it
                // and reports success to statusListener.
                if (newProgress == 100) {
                    loading = false;
                    stopRotation();
                    if (statusListener != null) {
                        statusListener.onLoadSuccess();
                    }
                } else {
                    loading = true;
                    startRotation();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (statusListener != null) {
                    statusListener.onTitle(title);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.lib_view_point_layout;
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
        // Runs when the user comes back from another app. If the requested package is now
        // installed, the page's progress is set to 100. If it is not installed and an uninstall
        // was requested, the page's uninstall template is called with "1".
        if (!TextUtils.isEmpty(openPackage)) {
            if (DownloadHelper.getInstance().isAppInstalled(getContext(), openPackage)) {
                updateProgress(100);
            } else {
                if (uninstallRequested) {
                    uninstallRequested = false;
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (webView != null) {
                                webView.loadUrl(String.format(PointConfig.getInstance().getKey().getJs_uninstall(), "1"));
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void load(int userId) {
        // The callback is registered before any identification path starts, so a result delivered
        // synchronously still reaches openWithImei.
        this.userId = userId;
        startRotation();
        final Activity mActivity = getActivity();

        PermissionHelper.getInstance().callback = new PermissionHelper.Callback() {
            @Override
            public void onResult(String imei) {
                openWithImei(RewardPointView.this, imei);
            }
        };
        // On API 29 and later the identifier comes only from OaidHelper, with PermissionHelper as
        // the fallback receiver. Older versions use the phone-state route below.
        if (Build.VERSION.SDK_INT >= 29) {
            OaidHelper.getIdentifier(mActivity, new FallbackCallback(PermissionHelper.getInstance()));
        } else {
            // A device id already stored in the config is reused, with no permission check.
            if (!TextUtils.isEmpty(PointConfig.getInstance().getDeviceId())) {
                PermissionHelper.getInstance().notifyResult(PointConfig.getInstance().getDeviceId());
            } else {
                // Declared and granted leads to fetchDeviceId(true). Declared but not granted
                // shows the system prompt with request code 100, and the permission result must
                // later be matched against that code. Not declared, or an exception, leads to
                // fetchDeviceId(false).
                if (PermissionHelper.getInstance().isPermissionDeclared(mActivity, Manifest.permission.READ_PHONE_STATE)) {
                    if (PermissionHelper.getInstance().isPermissionGranted(mActivity, Manifest.permission.READ_PHONE_STATE)) {
                        PermissionHelper.getInstance().fetchDeviceId(mActivity, true);
                    } else {
                        try {
                            int permissionCheck = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE);
                            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
                            } else {
                                PermissionHelper.getInstance().fetchDeviceId(mActivity, true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            PermissionHelper.getInstance().fetchDeviceId(mActivity, false);
                        }
                    }
                } else {
                    PermissionHelper.getInstance().fetchDeviceId(mActivity, false);
                }
            }

        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching makes this view the download listener again after an earlier detach cleared
        // it.
        DownloadHelper.getInstance().downloadListener = downloadListener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared listener and the engine's listener so download events stop reaching a
        // view that is no longer on screen.
        stopRotation();

        DownloadHelper helper = DownloadHelper.getInstance();
        helper.downloadListener = null;
        DownloadEngine engine = helper.downloadEngine;
        if (engine != null) {
            engine.removeDownloadListener();
        }
    }

    @Override
    public void onDestroy() {
        // Does more than a detach: it also drops the permission callback, stops every running
        // download and destroys the WebView. The view cannot load pages afterwards.
        stopRotation();
        PermissionHelper.getInstance().callback = null;
        DownloadEngine runningEngine = DownloadHelper.getInstance().downloadEngine;
        if (runningEngine != null) {
            runningEngine.stopAllDownload();
        }
        DownloadHelper helper = DownloadHelper.getInstance();
        helper.downloadListener = null;
        DownloadEngine engine = helper.downloadEngine;
        if (engine != null) {
            engine.removeDownloadListener();
        }
        if (webView != null) {
            webView.destroy();
        }
    }

    public static void openWithImei(RewardPointView view, String imei) {
        // imei must be non-null, because the StringBuilder constructor throws on a null string.
        view.imei = new StringBuilder(imei).toString();
        PointLog.info(
                "open-->"
                        + "\naction:" + view.action
                        + "\nimei:" + view.imei
                        + "\nuid:" + view.getUserid()
                        + "\naid:" + view.aid
                        + "\nis_fragment:" + view.isFragment
                        + "\nis_app:" + view.bannerDisabled
        );
        // The app id from the config, not the int userId of the view, decides whether a page can
        // be opened. An empty app id gives error_details1, an empty secret gives error_details2,
        // and with both set the page address is built asynchronously.
        String userId = PointConfig.getInstance().getUserId();
        String secret = PointConfig.getInstance().getSecret();
        if (!TextUtils.isEmpty(userId)) {
            if (!TextUtils.isEmpty(secret)) {
                PermissionHelper permissionHelper = PermissionHelper.getInstance();
                Context context = view.getContext();
                RewardUrlCallback urlCallback = new RewardUrlCallback(view);
                OaidHelper.getIdentifier(context, new DeviceIdCollector(permissionHelper, urlCallback, context));
                return;
            } else {
                //密钥配置异常
                view.showError(PointConfig.getInstance().getKey().getError_details2());
            }
        } else {
            //app_id配置异常
            view.showError(PointConfig.getInstance().getKey().getError_details1());
        }
    }

    /**
     * 加载页面地址
     */
    public static void loadPageUrl(RewardPointView view, String url) {
        // Setting url here is what makes the refresh button and the reload path usable.
        view.url = url;
        // Rebinds the shared download listener to this view in case another instance replaced it.
        DownloadHelper.getInstance().downloadListener = view.downloadListener;
        PointLog.info(PointConfig.getInstance().getKey().getLog_open() + view.url);
        view.startRotation();
        if (view.webView != null) {
            view.webView.loadUrl(view.url);
        }
    }

    /**
     * 解析跳转地址: http(s) 地址异步解析, 其他地址直接回调
     */
    public static void resolveRedirectUrl(RewardPointView view, String redirectUrl) {
        DownloadHelper helper = DownloadHelper.getInstance();
        Context context = view.getContext();
        // The engine is read from the config again on every call, and its listener is replaced
        // with an adapter over the helper.
        helper.downloadEngine = PointConfig.getInstance().getDownloadEngine();
        helper.downloadEngine.setDownloadListener(new DownloadListenerAdapter(helper));
        RedirectSession session = new RedirectSession();
        Context appContext = PointConfig.getInstance().getContext();
        DownloadRedirectCallback redirectCallback = new DownloadRedirectCallback(helper, context);
        if (appContext != null && !TextUtils.isEmpty(redirectUrl)) {
            String lowerUrl = redirectUrl.trim().toLowerCase();
            if (lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://")) {
                session.callback = redirectCallback;
                session.url = redirectUrl;
                OaidHelper.execute(new RedirectWebTask(session, appContext));
                return;
            }
        }
        redirectCallback.onRedirectUrl(redirectUrl, redirectUrl);
    }

    /**
     * 拼接页面请求参数, type 为 "2" 时不带 userid
     */
    public static String buildRequestUrl(RewardPointView view, String type, String userId, String deviceId,
                                          long timestamp, String sign, String imeis) {
        // Builds only the query string, with no host or "?". Values are appended raw; only the
        // custom parameters are URL-encoded.
        StringBuilder builder;
        // Type "2" leaves out userid and inserts type=2 before androidosv. For example, deviceId
        // "d", timestamp 5 and sign "s" give
        // "app_id=…&deviceid=d&timestamp=5&sign=s&type=2&androidosv=…".
        if ("2".equals(type)) {
            builder = new StringBuilder().append("app_id=").append(PointConfig.getInstance().getUserId())
                    .append("&deviceid=").append(deviceId)
                    .append("&timestamp=").append(timestamp)
                    .append("&sign=").append(sign)
                    .append("&type=2&androidosv=").append(Build.VERSION.SDK_INT)
                    .append("&sdk_version=2.1.3");
        } else {
            builder = new StringBuilder().append("app_id=").append(PointConfig.getInstance().getUserId())
                    .append("&userid=").append(userId)
                    .append("&deviceid=").append(deviceId)
                    .append("&timestamp=").append(timestamp)
                    .append("&androidosv=").append(Build.VERSION.SDK_INT)
                    .append("&sign=").append(sign)
                    .append("&sdk_version=2.1.3");
        }
        // The shared tail is the same for both types: imeis, is_app, is_fragment, title, is_sdk=1,
        // then any custom parameters in map iteration order.
        return builder.append("&imeis=").append(imeis)
                .append(view.appParam())
                .append(view.fragmentParam())
                .append(view.titleParam())
                .append("&is_sdk=1")
                .append(view.getCustomParams())
                .toString();
    }


    @Override
    public void reLoad() {
        if (webView != null) {
            // Posting makes the reload run on the view's UI thread, whichever thread calls this
            // method.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    startRotation();
                    webView.reload();
                }
            });
        }
    }

    @Override
    public void setAction(int action) {
        // The action is only logged by openWithImei; it is not written into the request URL built
        // here.
        this.action = action;
    }

    @Override
    public void setAid(String aid) {
        this.aid = aid;
    }

    @Override
    public void setIsFragment(boolean isFragment) {
        this.isFragment = isFragment;
    }

    @Override
    public void disableBanner() {
        // Makes appParam send is_app=1 for later requests; pages that are already loaded keep
        // their old value.
        this.bannerDisabled = true;
    }

    @Override
    public void disableRefresh() {
        // Hides the refresh button for good; no method shows it again.
        findViewById(R.id.lib_refresh).setVisibility(GONE);
    }

    @Override
    public void disableSdkErrorUI() {
        this.sdkErrorUiDisabled = true;
    }

    @Override
    public void disableToolBar() {
        // Makes titleParam send title=0.
        this.toolBarDisabled = true;
    }

    @Override
    public void setCustomParams(Map<String, String> params) {
        this.customParams = params;
    }

    /**
     * 展示加载错误
     *
     * @param msg
     */
    public final void showError(String msg) {
        // Each call adds a new full-size white overlay on top of the WebView. The overlay is never
        // removed here, so repeated errors stack up.
        if (!sdkErrorUiDisabled) {
            TextView textView = new TextView(getContext());
            textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setGravity(Gravity.CENTER);
            textView.setText(msg);
            addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        if (statusListener != null) {
            statusListener.onError(msg);
        }
    }


    /**
     * Shared with DownloadHelper through its downloadListener field, so whichever view assigned it
     * last receives the events.
     */
    public OnDownloadListener downloadListener = new OnDownloadListener() {
        @Override
        public void onStart(int code, String packageName) {
            Toast.makeText(getContext(), "请稍等...", Toast.LENGTH_SHORT).show();
            // onStart always shows the toast, but resets the page progress to 0 only when
            // isRedirectValid accepts the package against currentApp.
            if (DownloadHelper.getInstance().isRedirectValid(packageName, currentApp)) {
                updateProgress(0);
            }
        }

        @Override
        public void onPause(String from) {
            // A pause always sets the page progress to 100, with no package check.
            updateProgress(100);
        }

        @Override
        public void onProgress(int progress, String packageName) {
            if (DownloadHelper.getInstance().isRedirectValid(packageName, currentApp)) {
                updateProgress(progress);
            }
        }

        @Override
        public void onSuccess(File file, String packageName) {
            // Posted because install and progress updates touch views. Unlike the other callbacks
            // there is no package check, so any successful download is installed.
            post(new Runnable() {
                @Override
                public void run() {
                    updateProgress(100);
                    installApk(file);
                }
            });
        }

        @Override
        public void onError(int code, String msg, String packageName) {
            if (DownloadHelper.getInstance().isRedirectValid(packageName, currentApp)) {
                updateProgress(100);
            }
        }
    };

    /**
     * 更新进度条
     */
    public final void updateProgress(final int progress) {
        if (webView != null) {
            // Progress is pushed only while the hosting activity exists and is not finishing;
            // otherwise the update is dropped.
            boolean running = getActivity() == null ? false : !getActivity().isFinishing();
            if (running) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            // The template is filled with String.format and an int, so it needs an
                            // integer placeholder. For example, 40 is formatted into the
                            // js_progress script.
                            webView.loadUrl(String.format(PointConfig.getInstance().getKey().getJs_progress(), progress));
                        }
                    }
                });
            }
        }
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public boolean canGoBack() {
        // The return value means "the host may handle back". It is false after this method has
        // navigated back in web history, and true when there is no history left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return false;
        }
        return true;
    }

    /**
     * 获取用户id
     */
    private String getUserid() {
        // For example, 42 gives "42" and 0 gives null, so the log shows null for a view without a
        // user.
        if (userId == 0) {
            return null;
        }
        return "" + userId;
    }

    public static String userIdOf(RewardPointView view) {
        return view.getUserid();
    }

    /**
     * Does nothing until initView has found the icon. One animator is created lazily: 0 to 360
     * degrees every 1000 ms, linear, repeating forever.
     */
    public final void startRotation() {
        if (refreshIcon == null) {
            return;
        }
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(refreshIcon, ROTATION, new float[]{0F, 360F});
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotationAnimator.setDuration(1000);
            rotationAnimator.setInterpolator(new LinearInterpolator());
        }
        // Without this check, frequent progress callbacks would restart the animation and make the
        // icon jump back to 0 degrees.
        if (rotationAnimator.isRunning()) return;
        rotationAnimator.start();
    }

    public final void stopRotation() {
        if (rotationAnimator != null) {
            // cancel leaves the icon at its current angle, so the rotation is reset to 0
            // afterwards.
            rotationAnimator.cancel();
        }
        if (refreshIcon != null) {
            refreshIcon.clearAnimation();
            refreshIcon.setRotation(0F);
        }
    }

    public class RewardWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            /* 电话、短信、邮件交给系统处理 */
            if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(url));
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                    ignored.fillInStackTrace();
                }
                return true;
            }
            String scheme = Uri.parse(url).getScheme();
            if (scheme != null && !scheme.contains("http")) {
                if (url.startsWith("file://")) {
                    view.loadUrl(url);
                } else {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            // Cancelling makes any page with a certificate error fail to load.
            handler.cancel();
        }
    }

    @JavascriptInterface
    public void OpenApp(String packageName) {
        PointLog.info(PointConfig.getInstance().getKey().getLog_OpenApp() + packageName);
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // The package is recorded even when it is not installed, so onResume can report it once
        // the user returns after installing.
        openPackage = packageName;
        if (DownloadHelper.getInstance().isAppInstalled(getContext(), openPackage)) {
            DownloadHelper.getInstance().launchApp(getContext(), openPackage);
        }
    }

    /**
     * 安装应用
     * 当前未下载时先下载
     */
    @JavascriptInterface
    public void InstallApp(final String packageName) {
        PointLog.info(PointConfig.getInstance().getKey().getLog_InstallApp() + packageName);
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // Passing null sends installApk through its lookup path: launch, tips, reuse of a
        // downloaded file, or download.
        currentApp = packageName;
        installApk(null);
    }

    //current webView 入口
    @JavascriptInterface
    public void CurrentPagerApp(String packageName) {
        PointLog.info(PointConfig.getInstance().getKey().getLog_CurrentPagerApp() + packageName);
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // Only records the package, so later download events for it update this page's progress.
        currentApp = packageName;
    }

    public final void installApk(File file) {
        // Checks in a fixed order. An existing file is installed. Otherwise the installed
        // openPackage is launched. Otherwise a missing currentApp shows the tips toast. Otherwise
        // a valid downloaded archive is reused. Otherwise a download starts through the permission
        // callback.
        if (file != null && file.exists()) {
            DownloadHelper.getInstance().installApk(getContext(), file);
            return;
        }
        if (DownloadHelper.getInstance().isAppInstalled(getContext(), openPackage)) {
            DownloadHelper.getInstance().launchApp(getContext(), openPackage);
            return;
        }

        if (TextUtils.isEmpty(currentApp)) {
            Toast.makeText(getContext(), PointConfig.getInstance().getKey().getJs_tips(), Toast.LENGTH_SHORT).show();
            return;
        }
        //判断当前包是否已经下载, 下载了就直接安装
        Context context = getContext();
        boolean downloaded = false;
        if (context != null) {
            File apkFile = DownloadHelper.getInstance().getOutputFile(currentApp);
            if (apkFile.isFile() && apkFile.exists()) {
                Context applicationContext = context.getApplicationContext();
                File absoluteFile = apkFile.getAbsoluteFile();
                PackageInfo packageArchiveInfo;
                int versionCode = 0;
                // versionCode stays 0 unless the file passes isZipFile and the package manager can
                // parse it as an archive. This keeps a partial or corrupt download from being
                // installed.
                if (applicationContext != null && absoluteFile.exists()
                        && PointConfig.getInstance().isZipFile(absoluteFile)
                        && (packageArchiveInfo = applicationContext.getPackageManager()
                        .getPackageArchiveInfo(absoluteFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES)) != null) {
                    versionCode = packageArchiveInfo.versionCode;
                }
                // For example, an archive reporting versionCode 7 counts as downloaded and is
                // installed through the first branch, while 0 starts a new download.
                downloaded = versionCode > 0;
            }
        }
        if (downloaded) {
            installApk(new File(DownloadHelper.getInstance().getOutputFile(currentApp).getAbsolutePath()));
            return;
        }
        final String packageName = currentApp;
        PermissionHelper permissionHelper = PermissionHelper.getInstance();
        Activity activity = getActivity();
        // Registering this callback replaces the openWithImei callback set by load, so
        // identification results that arrive afterwards go to RewardLoadCallback.
        PermissionHelper.Callback loadCallback = new RewardLoadCallback(RewardPointView.this, packageName);
        // Declared and granted leads to notifyFlag(true). Declared but not granted shows the
        // prompt with request code 101. An exception leads to notifyFlag(false). Not declared
        // calls onFlag(false) directly, without registering the callback.
        if (permissionHelper.isPermissionDeclared(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionHelper.callback = loadCallback;
            if (permissionHelper.isPermissionGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionHelper.notifyFlag(true);
            } else {
                try {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                    } else {
                        permissionHelper.notifyFlag(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    permissionHelper.notifyFlag(false);
                }
            }
        } else {
            loadCallback.onFlag(false);
        }
    }

    @JavascriptInterface
    public void UnInstallApp(String packageName) {
        PointLog.info(PointConfig.getInstance().getKey().getLog_UnInstallApp() + packageName);
        // Set before the empty check, so even an empty name makes the next onResume report an
        // uninstall for the previously stored openPackage if that package is missing.
        uninstallRequested = true;
        if (!TextUtils.isEmpty(packageName)) {
            openPackage = packageName;
            // The system uninstall screen opens only when the REQUEST_DELETE_PACKAGES permission
            // is declared; otherwise the request only sets the flag.
            if (PermissionHelper.getInstance().isPermissionDeclared(getContext(), Manifest.permission.REQUEST_DELETE_PACKAGES)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DELETE);
                    intent.setData(Uri.parse("package:" + packageName));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

        }

    }

    @JavascriptInterface
    public void CheckInstall(String packageName) {
        PointLog.info(PointConfig.getInstance().getKey().getLog_CheckInstall() + packageName);
        if (!TextUtils.isEmpty(packageName)) {
            if (webView != null) {
                openPackage = packageName;
                // The installed check and the page call run on the UI thread, and the result is
                // passed to the js_check template as "1" or "0".
                post(new Runnable() {
                    @Override
                    public void run() {
                        boolean installed = DownloadHelper.getInstance().isAppInstalled(getContext(), openPackage);
                        PointLog.info(PointConfig.getInstance().getKey().getLog_CheckInstall() + installed);
                        webView.loadUrl(
                                String.format(
                                        PointConfig.getInstance().getKey().getJs_check(),
                                        installed ? "1" : "0"
                                )
                        );
                    }
                });
            }
        }
    }

    @JavascriptInterface
    public void SdkBackPressed() {
        // Posted so that statusListener handles back on the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onBackPressed();
                }
            }
        });
    }

    @JavascriptInterface
    public void SdkClose() {
        // Unlike SdkBackPressed, this method calls the listener directly on the bridge thread.
        if (statusListener != null) {
            statusListener.onFinish();
        }
    }

    public final String appParam() {
        // For example, after disableBanner this gives "&is_app=1", and "&is_app=0" otherwise.
        return "&is_app=" + (bannerDisabled ? "1" : "0");
    }

    public final String titleParam() {
        // Gives title=1 only when the toolbar is enabled and the view is not in a fragment; either
        // condition alone gives "&title=0".
        return "&title=" + (toolBarDisabled || isFragment ? "0" : "1");
    }

    public final String fragmentParam() {
        return "&is_fragment=" + (isFragment ? "1" : "0");
    }

    private String getCustomParams() {
        // Keys and values are encoded separately, so {"a b": "1"} becomes "&a%20b=1". A null or
        // empty map adds nothing.
        if (customParams != null && customParams.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> item : customParams.entrySet()) {
                builder.append("&" + Uri.encode(item.getKey()) + "=" + Uri.encode(item.getValue()));
            }
            return builder.toString();
        }
        return "";
    }
}
