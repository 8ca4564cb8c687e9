package com.belredex.xqll.ui.iteration.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.belredex.xqll.frame.iteration.tools.EnvironmentTool;
import com.belredex.xqll.frame.iteration.tools.SystemTool;
import com.belredex.xqll.ui.iteration.control.util.ItemData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @desc 图片控件：resources 为配置的图片列表，相对路径在 官方目录/belredexSdk 下
 */
public class UIImageView extends UIBaseView {
    protected final List<String> resources = new ArrayList<>();
    protected volatile String imagePath = "";
    protected volatile Bitmap bitmap;
    private final AtomicInteger requestSeq = new AtomicInteger();

    @Override
    public void initConfig(JSONObject node, String type, String suffix, ItemData modeData) {
        super.initConfig(node, type, suffix, modeData);
        JSONArray res = node.optJSONArray("resources");
        for (int i = 0; res != null && i < res.length(); i++) {
            resources.add(res.optString(i));
        }
        imagePath = getResource(0);
    }

    //第 index 张配置图片，没有时为空串
    public String getResource(int index) {
        return index >= 0 && index < resources.size() ? resources.get(index) : "";
    }

    @Override
    protected View createView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    @Override
    protected void applyView(Context context) {
        showImage();
    }

    public void setImagePath(String path) {
        if (SystemTool.isEmpty(path)) {
            return;
        }
        requestSeq.incrementAndGet();
        imagePath = path;
        bitmap = null;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                showImage();
            }
        });
    }

    //下载网络图片后显示，失败时保留原图
    public void setOnlinePath(final String url) {
        if (SystemTool.isEmpty(url)) {
            return;
        }
        final int seq = requestSeq.incrementAndGet();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    final Bitmap bmp;
                    try (InputStream in = conn.getInputStream()) {
                        bmp = BitmapFactory.decodeStream(in);
                    } finally {
                        conn.disconnect();
                    }
                    if (bmp != null) {
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                if (seq != requestSeq.get()) {
                                    return;
                                }
                                bitmap = bmp;
                                showImage();
                            }
                        });
                    }
                } catch (Exception e) {
                    SystemTool.LogWarn("图片下载失败：" + url + " " + e);
                }
            }
        }).start();
    }

    protected void showImage() {
        if (view == null) {
            return;
        }
        if (bitmap == null && !SystemTool.isEmpty(imagePath)) {
            String path = imagePath.startsWith("/") ? imagePath : EnvironmentTool.getInstance().getOfficialDir() + "/belredexSdk/" + imagePath;
            bitmap = BitmapFactory.decodeFile(path);
        }
        if (bitmap != null) {
            ((ImageView) view).setImageBitmap(bitmap);
        }
    }
}
