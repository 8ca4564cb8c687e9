/*
 * Hosts a RewardPointView full screen. onCreate sizes and colors a status-bar placeholder, adjusts
 * the window's system bars when the style configuration asks for it, and wires the view's listener
 * back to this activity. It then hands the launch intent to handleIntent, which runs again on
 * onNewIntent. Intent extras are read through keys taken from PointConfig. Lifecycle calls, the
 * back key and permission results are forwarded to the view, which decides whether back navigation
 * may leave the activity.
 */
package com.android.point.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.android.point.R;
import com.android.point.PointConfig;
import com.android.point.StatusBarHelper;
import com.android.point.core.bean.StyleConfigure;
import com.android.point.interfaces.OnStatusListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class PointDetailsActivity extends Activity{

    /**
     * Set in onCreate; the lifecycle callbacks check it for null before forwarding.
     */
    public RewardPointView pointView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_point_details);

        View statusBar = findViewById(R.id.lib_status_bar);
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        // The placeholder's height equals the real status bar height, so content laid out below it
        // starts beneath the system bar.
        params.height = StatusBarHelper.getInstance().getStatusBarHeight(this);
        StyleConfigure styleConfigure = PointConfig.getInstance().styleConfig;
        // Window changes happen only when a configuration exists and its status bar style is
        // positive; zero or negative skips straight to coloring the placeholder.
        if(styleConfigure != null && styleConfigure.getStatusBarStyle() > 0) {
            StatusBarHelper helper = StatusBarHelper.getInstance();
            boolean hasSystemProperties = true;
            boolean hasBuildMethod;
            // Checks whether Build exposes the configured method
            try {
                // getMethod throws rather than returning null when the method is missing, so the
                // catch is what normally sets false.
                hasBuildMethod = Build.class.getMethod(PointConfig.getInstance().getKey().getClazz7()) != null;
            } catch (Exception e) {
                hasBuildMethod = false;
            }
            if(hasBuildMethod) {
                // Adds the configured flag to the window attributes via reflection
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                try {
                    Class<?> paramsClass = Class.forName(PointConfig.getInstance().getKey().getClazz4());
                    // An int read from one configured field is ORed into another int field of the
                    // attributes, keeping its existing bits; any reflection failure is only logged
                    // and leaves the window as it was.
                    int flag = paramsClass.getDeclaredField(PointConfig.getInstance().getKey().getClazz5()).getInt(attributes);
                    Field flagsField = paramsClass.getDeclaredField(PointConfig.getInstance().getKey().getClazz6());
                    flagsField.setAccessible(true);
                    flagsField.set(attributes, flagsField.getInt(attributes) | flag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Looks for the configured properties in a file under the system root directory
                try {
                    Properties properties = new Properties();
                    // try-with-resources closes the stream even if load throws; a missing file
                    // raises IOException, which is treated as no properties.
                    try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), PointConfig.getInstance().getKey().getClazz8()))) {
                        properties.load(in);
                    }
                    // Finding any one of the three helper keys is enough to keep
                    // hasSystemProperties true.
                    if(properties.getProperty(helper.uiCode, null) == null && properties.getProperty(helper.uiName, null) == null
                            && properties.getProperty(helper.uiStorage, null) == null) {
                        hasSystemProperties = false;
                    }
                } catch (IOException e) {
                    hasSystemProperties = false;
                }
                if(hasSystemProperties) {
                    // light status bar | layout fullscreen
                    getWindow().getDecorView().setSystemUiVisibility(9216);
                    // Content gets bottom padding equal to the status bar height in this branch
                    // only.
                    getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, helper.getStatusBarHeight(this));
                } else if(Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {
                    Window window = getWindow();
                    // draws system bar backgrounds
                    window.addFlags(Integer.MIN_VALUE);
                    // 0x2000 is the light status bar visibility flag, added to whatever visibility
                    // bits are already set.
                    int visibility = window.getDecorView().getSystemUiVisibility() | 0x2000;
                    window.getDecorView().setSystemUiVisibility(visibility);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(9216);
                    // Fallback resets the content padding to zero.
                    getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, 0);
                }
            }
        }
        // A color of 0 counts as unset and falls back to black, so a fully transparent color
        // cannot be configured.
        statusBar.setBackgroundColor(styleConfigure != null && styleConfigure.getStatusBarColor() != 0 ? styleConfigure.getStatusBarColor() : ContextCompat.getColor(this, R.color.black));
        pointView = (RewardPointView) findViewById(R.id.lib_cpl_view);
        // The view reaches the activity only through this listener, to get it, go back or finish
        // it.
        pointView.setOnStatusListener(new OnStatusListener() {
            @Override
            public Activity getActivity() {
                return PointDetailsActivity.this;
            }

            @Override
            public void onBackPressed() {
                PointDetailsActivity.this.onBackPressed();
            }

			@Override
			public void onFinish() {
				PointDetailsActivity.this.finish();
			}
        });
        handleIntent(getIntent());
    }

    /**
     * Order matters: aid, action and custom params are set before load(uid), so the view has all
     * settings when loading starts. Missing int extras default to 0.
     */
    public final void handleIntent(Intent intent) {
        pointView.setAid(intent.getStringExtra(PointConfig.getInstance().getKey().getKey_aid()));
        pointView.setAction(intent.getIntExtra(PointConfig.getInstance().getKey().getKey_action(), 0));
        String params = intent.getStringExtra(PointConfig.getInstance().getKey().getKey_params());
        int uid = intent.getIntExtra(PointConfig.getInstance().getKey().getKey_uid(), 0);
        if(!TextUtils.isEmpty(params)) {
            try {
                // Params must be a JSON object; each value is coerced to a string, so {"a":1}
                // becomes "a" to "1". A parse failure is logged and only setCustomParams is
                // skipped; load still runs.
                JSONObject json = new JSONObject(params);
                Iterator<String> iterator = json.keys();
                HashMap<String, String> map = new HashMap<>();
                while(iterator.hasNext()) {
                    String key = iterator.next();
                    map.put(key, json.getString(key));
                }
                pointView.setCustomParams(map);
            }catch (JSONException e) {
                e.printStackTrace();
            }catch (Throwable e) {
                e.printStackTrace();
            }
        }
        pointView.load(uid);
    }

    @Override
    public void onBackPressed() {
        // Without a view the default back behaviour applies.
        if(pointView == null) {
            super.onBackPressed();
            return ;
        }
        // When canGoBack returns false, the press is consumed and the activity stays open.
        if(pointView.canGoBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The view is released before the activity's own teardown.
        if(pointView != null) {
            pointView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(pointView != null) {
            pointView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(pointView != null) {
            pointView.onResume();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is routed through onBackPressed; repeats from a held key go to
        // the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The existing view is reused, so a new intent overwrites its settings and triggers
        // another load.
        handleIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(pointView != null) {
            // Forwarded so the view receives permission results delivered to this activity.
            pointView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
