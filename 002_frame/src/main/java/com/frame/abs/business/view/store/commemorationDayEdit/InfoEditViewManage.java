package com.frame.abs.business.view.store.commemorationDayEdit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.frame.abs.business.model.store.CommemorationDayInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The commemoration-day edit page (content, time as yyyy年MM月dd日, place, remark) and its date popup, which holds
 * a date picker in its content layer.
 */
public class InfoEditViewManage {
    public static final String pageUiCode = "纪念日编辑页";
    public static final String contentUiCode = "纪念日编辑页-内容层-纪念内容层-输入框";
    public static final String timeUiCode = "纪念日编辑页-内容层-纪念时间层-时间展示层-时间文本";
    public static final String placeUiCode = "纪念日编辑页-内容层-纪念地点层-输入框层-地点文本";
    public static final String remarkUiCode = "纪念日编辑页-内容层-纪念备注层-输入框";
    public static final String datePopUiCode = "选择纪念日日期弹窗";
    public static final String datePickerUiCode = "选择纪念日日期弹窗-内容层-日期层";

    /**
     * Opens the page over the current one with an empty form.
     */
    public static void openPage() {
        uiManager().openPage(pageUiCode);
        text(contentUiCode).setText("");
        text(timeUiCode).setText("");
        text(placeUiCode).setText("");
        text(remarkUiCode).setText("");
    }

    public static void setInfo(CommemorationDayInfo info) {
        text(contentUiCode).setText(info.getTitle());
        text(timeUiCode).setText(info.getDate());
        text(placeUiCode).setText(info.getPlace());
        text(remarkUiCode).setText(info.getRemark());
    }

    public static String getContentText() {
        return text(contentUiCode).getText();
    }

    public static String getTimeText() {
        return text(timeUiCode).getText();
    }

    public static void setTimeText(String time) {
        text(timeUiCode).setText(time);
    }

    public static String getPlaceText() {
        return text(placeUiCode).getText();
    }

    public static void setPlaceText(String place) {
        text(placeUiCode).setText(place);
    }

    public static String getRemarkText() {
        return text(remarkUiCode).getText();
    }

    /**
     * Opens the date popup with the picker on the given day (yyyy-MM-dd); today when it does not parse.
     */
    public static void openDatePop(String date) {
        uiManager().openPageNotRemove(datePopUiCode);
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (Exception e) {
            //no day shown yet: today
        }
        DatePicker picker = datePicker();
        if (picker != null) {
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        }
    }

    public static void closeDatePop() {
        uiManager().closePage(datePopUiCode);
    }

    /**
     * The picked day: seconds since 1970 at its local midnight; 0 before the popup was shown.
     */
    public static long getSelectTime() {
        DatePicker picker = datePicker();
        if (picker == null) {
            return 0;
        }
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return day.getTimeInMillis() / 1000;
    }

    /**
     * The picker in the popup's content layer, put there the first time the layer's view exists.
     */
    protected static DatePicker datePicker() {
        UIBaseView layer = Factoray.getInstance().getUiObject().getControl(datePickerUiCode);
        View view = layer == null ? null : layer.getView();
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup holder = (ViewGroup) view;
        if (holder.getChildCount() > 0 && holder.getChildAt(0) instanceof DatePicker) {
            return (DatePicker) holder.getChildAt(0);
        }
        DatePicker picker = new DatePicker(holder.getContext());
        holder.addView(picker, 0);
        return picker;
    }

    protected static UITextView text(String code) {
        return (UITextView) Factoray.getInstance().getUiObject().getControl(code);
    }

    protected static UIManager uiManager() {
        return (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
    }
}
