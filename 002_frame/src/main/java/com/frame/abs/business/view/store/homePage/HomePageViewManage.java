/*
 * Static helpers for the calendar home page, each of which looks up a page or control by one of
 * the UI code strings below through the Factoray UI object and changes it. setCalendar builds a
 * month calendar inside the calendar control and keeps the header texts in step with the selected
 * date. It sends UpdateHistoryMsg on each change so the history text can then be filled through
 * setHistoryTodayText. setRecommendShow switches between the recommend and history content areas.
 */
package com.frame.abs.business.view.store.homePage;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.MResource;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.elvaza.radishcalendar.calendar.calendar.BaseCalendar;
import com.elvaza.radishcalendar.calendar.calendar.MonthCalendar;
import com.elvaza.radishcalendar.calendar.entity.CalendarDate;
import com.elvaza.radishcalendar.calendar.entity.Lunar;
import com.elvaza.radishcalendar.calendar.enumeration.DateChangeBehavior;
import com.elvaza.radishcalendar.calendar.listener.OnCalendarChangedListener;
import com.elvaza.radishcalendar.calendar.painter.CalendarBackground;
import com.elvaza.radishcalendar.calendar.utils.CalendarUtil;

import org.joda.time.LocalDate;

public class HomePageViewManage {
    public static final String tab1UiCode        ="萝卜日历A版-Tab层-首页层";
    public static final String tab2UiCode        ="萝卜日历A版-Tab层-纪念日层";
    public static final String tab3UiCode        ="萝卜日历A版-Tab层-笔记层";
    public static final String tab4UiCode        ="萝卜日历A版-Tab层-我的层";
    public static final String recommendUiCode   ="萝卜日历A版-内容层-推荐";
    public static final String historyUiCode     ="萝卜日历A版-内容层-历史层";
    public static final String historyTodayUiCode="萝卜日历A版-内容层-历史层-内容";
    public static final String calendarUiCode    ="萝卜日历A版-内容层-日历层";
    /**
     * Root page code passed to openPage; the other codes name tab layers and content controls
     * inside it.
     */
    public static final String pageUiCode        ="萝卜日历A版";

    /**
     * 打开页面
     */
    public static void openPage(){
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        // closeAll runs before openPage, so the home page is opened after the others are closed
        // rather than on top of them.
        uiManager.closeAll();
        uiManager.openPage(pageUiCode);
    }

    /**
     * 关闭页面
     */
    public static void closePage(){
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.backPage();
    }

    /**
     * 设置今日历史内容
     */
    public static void setHistoryTodayText(String content){
        UITextView control = (UITextView) Factoray.getInstance().getUiObject().getControl(historyTodayUiCode);
        // Null or empty content, as SystemTool.isEmpty judges it, shows a fixed no-events message
        // instead of a blank field.
        if (SystemTool.isEmpty(content)) {
            control.setText("今日暂无历史事件发生");
        } else {
            control.setText(content);
        }
    }

    /**
     * 设置日历
     */
    public static void setCalendar() {
        UIBaseView baseView = Factoray.getInstance().getUiObject().getControl(calendarUiCode);
        ViewGroup contentHolder = (ViewGroup) baseView.getView();
        //获取布局
        View view = LayoutInflater.from(contentHolder.getContext()).inflate(MResource.getLayoutIdByName(EnvironmentTool.getInstance().getActivity(), "item_calendar_2"), contentHolder, false);
        //添加view到contentHolder
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The layout was inflated without attaching it, so these full-size params apply when it is
        // added here, in place of the calendar of an earlier open.
        contentHolder.removeAllViews();
        contentHolder.addView(view, params);
        //初始化数据
        TextView tvMonth = view.findViewById(MResource.getViewIdByName(EnvironmentTool.getInstance().getActivity(), "tv_calendar_month")); // 公历
        TextView tvData = view.findViewById(MResource.getViewIdByName(EnvironmentTool.getInstance().getActivity(), "tv_dataRadish")); // 公历
        TextView tvTime = view.findViewById(MResource.getViewIdByName(EnvironmentTool.getInstance().getActivity(), "tv_descRadish")); // 干支
        // These ids are looked up by name, so the layout must contain views with exactly these
        // names; otherwise findViewById returns null and the later setText or setter calls fail.
        MonthCalendar calendar = view.findViewById(MResource.getViewIdByName(EnvironmentTool.getInstance().getActivity(), "monthCalendar"));
        //初始化背景(主要是设置背景)
        calendar.setCalendarBackground(new CalendarBackground() {
            @Override
            public Drawable getBackgroundDrawable(LocalDate date, int position, int state) {
                // Each call returns a new drawable that paints nothing, so no background appears
                // behind any day cell, whatever its date, position or state.
                return new Drawable() {
                    @Override
                    public void draw(@NonNull Canvas canvas) {

                    }

                    @Override
                    public void setAlpha(int alpha) {

                    }

                    @Override
                    public void setColorFilter(@Nullable ColorFilter colorFilter) {

                    }

                    @Override
                    public int getOpacity() {
                        return 0;
                    }
                };
            }
        });

        //设置当前页面滑动监听监听
        //日历的接口监听
        //展示了当前日期的年月日和农历,并发送消息更新萝卜历史数据
        calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior behavior) {
                // Converts the selected Joda date to the library's calendar entry to get the lunar
                // data for the header.
                CalendarDate calendarDate = CalendarUtil.getCalendarDate(localDate);
                Lunar lunar = calendarDate.lunar;
                tvMonth.setText(localDate.toString("yyyy年MM月")); // 公历
                tvData.setText(localDate.toString("yyyy年MM月dd日")); // 公历
                // Built by concatenation in this order: era, zodiac animal, 年, then the lunar
                // month and day strings.
                tvTime.setText(lunar.chineseEra + lunar.animals + "年" + lunar.lunarMonthStr + lunar.lunarDayStr);
                // The selected date goes out as an eight-digit yyyyMMdd string in the last
                // argument, with empty strings for the two before it.
                Factoray.getInstance().getMsgObject().sendMessage("UpdateHistoryMsg", "",  "", localDate.toString("yyyyMMdd"));
            }
        });
    }

    /**
     * 设置推荐还是历史展示当前模块
     */
    public static void setRecommendShow (boolean isShow){
        UIBaseView baseViewRecommend = Factoray.getInstance().getUiObject().getControl(recommendUiCode);
        UIBaseView baseViewHistory = Factoray.getInstance().getUiObject().getControl(historyUiCode);
        // The two controls always get opposite modes: true gives the recommend view 1 and the
        // history view 3, and false does the reverse, so only one of them is in mode 1 at a time.
        baseViewRecommend.setShowMode(isShow?1:3);
        baseViewHistory.setShowMode(!isShow?1:3);
    }
}
