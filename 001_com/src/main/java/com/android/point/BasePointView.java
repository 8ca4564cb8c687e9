/*
 * Abstract base for a points-wall view. On construction it inflates the subclass layout into
 * itself and then lets the subclass set up its children. It routes permission results to
 * PermissionHelper. The download engine goes to the shared Ls wrapper rather than onto the view.
 * When an Activity is needed, the status listener is asked first, and a lookup from the view's
 * context is the fallback.
 */
package com.android.point;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.android.point.interfaces.DownloadEngine;
import com.android.point.interfaces.IPointControl;
import com.android.point.interfaces.OnStatusListener;

/**
 * <p>积分墙基类</p>
 */
public abstract class BasePointView extends FrameLayout implements IPointControl {
    public OnStatusListener statusListener;

    public BasePointView(Context context) {
        this(context, null);
    }

    public BasePointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The subclass's getLayoutId and initView run inside this superclass constructor, before
        // the subclass's own field initializers have run, so overrides must not depend on subclass
        // fields.
        View.inflate(context, getLayoutId(), this);
        initView();
    }

    /**
     * <p>获取布局文件Id</p>
     */
    public abstract int getLayoutId();

    /**
     * <p>初始化</p>
     */
    public abstract void initView();

    @Override
    public void setDownloadEngine(DownloadEngine downloadEngine) {
        Ls.getWrapper().setDownloadEngine(downloadEngine);
    }

    @Override
    public void setOnStatusListener(OnStatusListener listener) {
        this.statusListener = listener;
    }

    /**
     * Uses the listener's Activity only when a listener is set and returns a non-null Activity.
     * Otherwise PointConfig searches for one starting from this view's context.
     */
    public Activity getActivity() {
        Activity result = null;
        if (statusListener != null && statusListener.getActivity() != null) {
            result = statusListener.getActivity();
        } else {
            result = PointConfig.getInstance().findActivity(getContext());
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Context context = getContext();
        PermissionHelper helper = PermissionHelper.getInstance();
        // Request code 100 pairs with READ_PHONE_STATE and leads to a device id lookup, with the
        // grant state deciding whether the IMEI is tried. Code 101 pairs with
        // WRITE_EXTERNAL_STORAGE and only reports the grant flag to the pending callback. Any
        // other code is ignored.
        if (100 == requestCode) {
            boolean granted = helper.isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE);
            helper.fetchDeviceId(context, granted);
        } else if (101 == requestCode) {
            boolean granted = helper.isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            helper.notifyFlag(granted);
        }
    }

}
