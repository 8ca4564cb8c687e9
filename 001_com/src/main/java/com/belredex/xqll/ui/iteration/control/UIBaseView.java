package com.belredex.xqll.ui.iteration.control;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belredex.xqll.frame.iteration.tools.EnvironmentTool;
import com.belredex.xqll.frame.iteration.tools.SystemTool;
import com.belredex.xqll.ui.base.FactoryUI;
import com.belredex.xqll.ui.iteration.UIKeyDefine;
import com.belredex.xqll.ui.iteration.bussiness.MessageManager;
import com.belredex.xqll.ui.iteration.bussiness.UIManager;
import com.belredex.xqll.ui.iteration.control.util.ItemData;

import org.json.JSONObject;

/**
 * @desc 控件基类：由配置节点创建，状态先记在对象上，视图在主线程生成（build）后再同步到视图。
 * 显示模式：1 显示，2 不可见，3 隐藏
 */
public class UIBaseView {
    protected String key = "";//登记名称（模板复制件为 模板控件名_行标识）
    protected String msgKey = "";//点击消息的id（配置中的名称）
    protected String typeKey = UIKeyDefine.Page;
    protected JSONObject config;
    protected Object modeData;
    protected Object userData;
    protected volatile int showMode = 1;
    protected volatile View view;
    protected final int id = View.generateViewId();
    protected volatile boolean isCanClick;
    protected boolean isJudeScreen;
    protected int tempHeight;
    protected boolean adShow;
    protected int width;
    protected int height;
    protected String background = "";

    //读取配置节点
    public void initConfig(JSONObject node, String type, String suffix, ItemData modeData) {
        config = node;
        typeKey = type;
        msgKey = node.optString("key");
        key = msgKey + suffix;
        this.modeData = modeData;
        showMode = node.optInt("showMode", 1);
        isCanClick = node.optBoolean("clickable", defaultClick());
        isJudeScreen = node.optBoolean("isJudeScreen");
        width = node.optInt("width", defaultWidth());
        height = node.optInt("height", ViewGroup.LayoutParams.WRAP_CONTENT);
        background = node.optString("background");
    }

    protected boolean defaultClick() {
        return false;
    }

    protected int defaultWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    //生成视图（只生成一次），须在主线程调用
    public View build(Context context) {
        if (view == null) {
            View v = createView(context);
            v.setId(id);
            if (!SystemTool.isEmpty(background)) {
                v.setBackgroundColor(Color.parseColor(background));
            }
            view = v;
            if (isCanClick) {
                bindClick();
            }
            applyShowMode();
            applyView(context);
        }
        return view;
    }

    protected View createView(Context context) {
        return new FrameLayout(context);
    }

    //视图生成后把已记下的状态设到视图上
    protected void applyView(Context context) {
    }

    protected void bindClick() {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCanClick) {
                    sendMsg("MSG_CLICK", UIBaseView.this);
                }
            }
        });
    }

    //配置尺寸按1080宽的设计稿缩放，-1 充满，-2 自适应
    public ViewGroup.LayoutParams getLayoutParams(Context context) {
        float scale = context.getResources().getDisplayMetrics().widthPixels / 1080f;
        return new ViewGroup.LayoutParams(width > 0 ? (int) (width * scale) : width,
                height > 0 ? (int) (height * scale) : height);
    }

    public View getView() {
        return view;
    }

    public String getKey() {
        return key;
    }

    public int getId() {
        return id;
    }

    public int getShowMode() {
        return showMode;
    }

    public void setShowMode(int mode) {
        showMode = mode;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                applyShowMode();
            }
        });
    }

    protected void applyShowMode() {
        if (view != null) {
            view.setVisibility(showMode == 3 ? View.GONE : (showMode == 2 ? View.INVISIBLE : View.VISIBLE));
        }
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    //模板复制出的控件所属的行（ItemData）
    public Object getModeData() {
        return modeData;
    }

    public boolean isIsJudeScreen() {
        return isJudeScreen;
    }

    public void setTempHeight(int tempHeight) {
        this.tempHeight = tempHeight;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (view != null && view.getLayoutParams() != null) {
                    view.getLayoutParams().height = UIBaseView.this.tempHeight;
                    view.requestLayout();
                }
            }
        });
    }

    public void setAdShow(boolean adShow) {
        this.adShow = adShow;
    }

    //页面被挂到界面上时由 UIManager 调用
    public void onShow() {
    }

    //从控件表中去掉（模板复制件删除时）
    public void unregister() {
        FactoryUI.getInstance().removeControl(this);
    }

    protected void sendMsg(String msg, Object param) {
        MessageManager msgManager = (MessageManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.MsgManager);
        msgManager.sendMessage(msg, msgKey, typeKey, param);
    }

    protected Context getContext() {
        UIManager uiManager = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
        if (uiManager.getMainActivity() != null) {
            return uiManager.getMainActivity();
        }
        return EnvironmentTool.getInstance().getApplicationContext();
    }

    //在主线程执行：已在主线程时立即执行
    public static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    public static void detach(View v) {
        if (v != null && v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }

    //把子控件的视图加到容器的 index 位置（已在其中则不动）
    public static void attach(ViewGroup host, UIBaseView child, int index, Context context) {
        View v = child.build(context);
        if (v.getParent() == host) {
            return;
        }
        detach(v);
        host.addView(v, index < 0 || index > host.getChildCount() ? -1 : index, child.getLayoutParams(context));
    }
}
