package com.frame.abs.ui.iteration.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.GifView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @desc 图片控件，由 GifView 绘制：resources 为配置的图片列表，相对路径在官方目录下，.gif 播放动画；
 * radius 为圆角半径
 */
public class UIImageView extends UIBaseView {
    protected final List<String> resources = new ArrayList<>();
    protected volatile String imagePath = "";
    protected volatile Bitmap onlineBitmap;
    private final AtomicInteger requestSeq = new AtomicInteger();
    protected float radius;

    @Override
    public void initConfig(JSONObject node, String type, String suffix) {
        super.initConfig(node, type, suffix);
        JSONArray res = node.optJSONArray("resources");
        for (int i = 0; res != null && i < res.length(); i++) {
            resources.add(res.optString(i));
        }
        imagePath = getResource(0);
        radius = (float) node.optDouble("radius", 0);
    }

    //第 index 张配置图片，没有时为空串
    public String getResource(int index) {
        return index >= 0 && index < resources.size() ? resources.get(index) : "";
    }

    @Override
    protected View createView(Context context) {
        GifView gifView = new GifView(context);
        gifView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return gifView;
    }

    @Override
    protected void applyView(Context context) {
        showImage();
    }

    //显示图片文件：相对路径在官方目录下，绝对路径照用
    public void setImagePath(String path) {
        if (SystemTool.isEmpty(path)) {
            return;
        }
        requestSeq.incrementAndGet();
        imagePath = path;
        onlineBitmap = null;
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
                                onlineBitmap = bmp;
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
        GifView gifView = (GifView) view;
        if (onlineBitmap != null) {
            gifView.setImageBitmap(onlineBitmap);
        } else if (!SystemTool.isEmpty(imagePath)) {
            //GifView 读 .gif 时自己加官方目录，其他图片按给的路径读
            boolean gif = imagePath.endsWith(".gif") || imagePath.endsWith(".GIF");
            String path = gif || imagePath.startsWith("/") ? imagePath : EnvironmentTool.getInstance().getOfficialDir() + "/" + imagePath;
            gifView.setImagePath(path, radius);
        }
    }
}
