/*
 * Shows an image that plays as a GIF when a .gif file under the environment's official directory
 * decodes to a Movie, and otherwise shows it as a plain bitmap. setImagePath picks between the
 * two, sets the error flag and can install a rounded clip outline. For a decoded movie, onDraw
 * draws the current frame scaled to the screen width, works out the next frame time from elapsed
 * uptime, and calls invalidate so drawing repeats every frame.
 */
package com.frame.abs.ui.iteration.control.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Outline;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

public class GifView extends ImageView {
    //播放开始时间
    private long movieStart;
    //默认播放持续时间
    private final int DEFAULT_MOVIE_VIEW_DURATION = 1000;
    private int currentAnimationTime;
    //gif时间轴对象
    private Movie movie ;
    private Boolean isError = true;
    /**
     * Screen width divided by 1080, capped at 1, so frames shrink on narrow screens and never
     * grow: 720 px gives about 0.667, and 1440 px gives 1.333, which is capped to 1.
     */
    protected float scaleScreen = 1;


    public GifView(@NonNull Context context) {
        super(context);
        scaleScreen = EnvironmentTool.getInstance().getScreenWidth() / 1080f;
        if(scaleScreen >= 1){
            scaleScreen = 1;
        }
    }

    public GifView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scaleScreen = EnvironmentTool.getInstance().getScreenWidth() / 1080f;
        if(scaleScreen >= 1){
            scaleScreen = 1;
        }
    }

    public GifView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleScreen = EnvironmentTool.getInstance().getScreenWidth() / 1080f;
        if(scaleScreen >= 1){
            scaleScreen = 1;
        }
    }

    /**
     * Loads a path relative to the official directory; a radius above 0 clips the view to a
     * rounded rectangle of that radius.
     */
    public void setImagePath(String backgroudPath ,float radiusOutLine){
        // An empty path clears the drawable and the movie and returns early, leaving the error
        // flag and the outline as they were.
        if(SystemTool.isEmpty(backgroudPath)){
            movie = null;
            this.setImageDrawable(null);
            return;
        }

        movie = null;
        isError = true;
        // Only these two exact suffixes try Movie decoding, so a mixed-case ".Gif" goes straight
        // to bitmap loading.
        if(backgroudPath.endsWith(".gif") || backgroudPath.endsWith(".GIF")){
            try {
                movie = Movie.decodeFile(EnvironmentTool.getInstance().getOfficialDir() + "/" + backgroudPath);
                // The flag is cleared only when decodeFile yields a movie; otherwise the path
                // falls back to bitmap loading.
                isError = movie == null;
            }catch (Exception e){
                isError = true;
            }

        }

        if(isError){

            Bitmap backgroud = ImageTool.decodeFile(backgroudPath);

            // A null bitmap leaves whatever drawable the view already had.
            if(backgroud != null){
                this.setImageBitmap(backgroud);
            }
        }

        // Clipping is turned off for a radius of 0 or less, but an outline provider set by an
        // earlier call stays installed.
        this.setClipToOutline(radiusOutLine > 0);
        if(radiusOutLine > 0){
            this.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {

                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radiusOutLine);

                }
            });
        }

    }


    /**
     * True when no movie was decoded, meaning the view shows the bitmap fallback or nothing.
     */
    public boolean Error(){
        return isError;
    }


    private void drawMovieFrame(Canvas canvas) {
        if(movie != null) {
            movie.setTime(currentAnimationTime);
        }

        // save and restore keep the scale from reaching the drawing that super.onDraw does later.
        canvas.save();
            canvas.scale(scaleScreen, scaleScreen);
            if(movie != null) {
                movie.draw(canvas, 0, 0);
            }
        canvas.restore();

    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        drawMovieFrame(canvas);//绘制一帧图片
        if(movie == null){
            super.onDraw(canvas);
            return;
        }

        if(isError){
            super.onDraw(canvas);
            return;
        }

        if(movie != null){
            long now = SystemClock.uptimeMillis();

            // Set at the first animated draw only, so later paths continue on the same timeline.
            if (movieStart == 0) {
                movieStart = now;
            }

            int duration;

            if (movie == null) {
                duration = 0;
            } else {
                duration = movie.duration();
            }

            if (duration == 0) {
                duration = DEFAULT_MOVIE_VIEW_DURATION;
            }

            // Wraps elapsed time into the loop: with a duration of 1500 and 3200 ms elapsed, the
            // time is 200; a movie reporting 0 loops over 1000 ms.
            currentAnimationTime = (int) ((now - movieStart) % duration);

            // Asks for another draw, which keeps the animation running as long as a movie is
            // shown.
            invalidate();
        }



    }
}
