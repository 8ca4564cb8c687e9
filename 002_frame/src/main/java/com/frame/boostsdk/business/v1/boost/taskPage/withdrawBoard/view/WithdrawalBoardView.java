/*
 * Drives the on-screen withdrawal ticker: it shows or hides the outer layer, empties the list
 * control, and adds one row per entry. Every control is fetched by name from the shared UI object.
 * Each row is cloned from a template page under the name objKey + "id". The row and its child
 * controls are then found again by the template names plus "_" + objKey + "id", so addItem's
 * addChild call must come before the lookups in addItem and in setItemData. By the existing
 * comments, show mode 1 displays a layer and mode 3 hides it.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.withdrawBoard.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;

import com.frame.boostsdk.business.v1.boost.taskPage.withdrawBoard.modul.WithdrawBoardData;
import com.frame.boostsdk.business.view.BusinessViewBase;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.control.UIImageView;
import com.frame.boostsdk.ui.iteration.control.UIPageBaseView;
import com.frame.boostsdk.ui.iteration.control.UITextView;

/**
 *提现轮播数据View
 */
public class WithdrawalBoardView extends BusinessViewBase
{

    public static String WithdrawalBoardView_Key = "WithdrawalBoardView";


    /**
     * These names identify the list control and the template, and the template name prefixes the
     * names of every row's child controls.
     */
    public static String WITHDRAR_BOARD_PAGE = "签到SDK-每日任务层-提现轮播层";
    public static String WITHDRAR_BOARD_PAGE_MODE = "提现轮播模板";
    public static String WITHDRAR_BOARD_PAGE_MODE_HEAD = WITHDRAR_BOARD_PAGE_MODE + "-头像";
    public static String WITHDRAR_BOARD_PAGE_MODE_NAME = WITHDRAR_BOARD_PAGE_MODE + "-昵称";
    public static String WITHDRAR_BOARD_PAGE_MODE_GOLD = WITHDRAR_BOARD_PAGE_MODE + "-金额";
    public static String WITHDRAR_BOARD_PAGE_MODE_DISICREB = WITHDRAR_BOARD_PAGE_MODE + "-描述";

    public WithdrawalBoardView()
    {
    }


    //隐藏轮播层
    public void hideBoardList()
    {
        // Acts on the outer container control, which is a different control from the list that
        // clearList and addItem use.
        UIPageBaseView uiPageBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl("签到SDK-每日任务层-提现轮播总层");
        uiPageBaseView.setShowMode(3);
    }


    //显示轮播层
    public void showBoardList()
    {
        UIPageBaseView uiPageBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl("签到SDK-每日任务层-提现轮播总层");
        uiPageBaseView.setShowMode(1);
    }

    //清空列表
    public void clearList()
    {
        UIPageBaseView listView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(WITHDRAR_BOARD_PAGE);
        listView.removeAll();
    }


    public void addItem(WithdrawBoardData withdrawBoardData)
    {
        //初始化数据
        UIPageBaseView listView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(WITHDRAR_BOARD_PAGE);
        listView.setShowMode(1);

        // Slides the whole list view, not just the new row, from an x offset of 1000 to -500 over
        // 8000 ms with acceleration. A repeat count of 0 runs it once, and each added item starts
        // a new run.
        ObjectAnimator translate = ObjectAnimator.ofFloat(listView.getView(), "translationX", 1000, -500);
        translate.setInterpolator(new AccelerateInterpolator());
        translate.setDuration(8000);
        translate.setRepeatMode(ValueAnimator.RESTART);
        translate.setRepeatCount(0);
        translate.start();

        //新增一个子列表
        listView.addChild(WITHDRAR_BOARD_PAGE_MODE, withdrawBoardData.getObjKey() + "id", UIKeyDefine.Page, withdrawBoardData.getIndex());
        // This must match the name addChild gives the cloned row. For an objKey of 7 the name is
        // WITHDRAR_BOARD_PAGE_MODE + "_7id".
        String itemIndex = WITHDRAR_BOARD_PAGE_MODE + "_" + withdrawBoardData.getObjKey() + "id";
        UIPageBaseView uiPageBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(itemIndex);
        // Attaches the entry to the row so the row carries its own data.
        uiPageBaseView.setUserData(withdrawBoardData);

        //显示数据
        setItemData(withdrawBoardData);
    }


    protected void setItemData(WithdrawBoardData withdrawBoardData)
    {
        // Each child control name is built with the same suffix, so a row must already exist for
        // its objKey or these lookups find the wrong control or none.
        UIImageView uiImageView = (UIImageView) Factoray.getInstance().getUiObject().getControl(WITHDRAR_BOARD_PAGE_MODE_HEAD + "_" + withdrawBoardData.getObjKey() + "id");
        UITextView userName = (UITextView) Factoray.getInstance().getUiObject().getControl(WITHDRAR_BOARD_PAGE_MODE_NAME + "_" + withdrawBoardData.getObjKey() + "id");
        UITextView gold = (UITextView) Factoray.getInstance().getUiObject().getControl(WITHDRAR_BOARD_PAGE_MODE_GOLD + "_" + withdrawBoardData.getObjKey() + "id");
        UITextView disicreb = (UITextView) Factoray.getInstance().getUiObject().getControl(WITHDRAR_BOARD_PAGE_MODE_DISICREB + "_" + withdrawBoardData.getObjKey() + "id");

        //头像
        if (!SystemTool.isEmpty(withdrawBoardData.getUserHead()))
        {
            // A non-empty avatar URL is loaded online, and any other value falls back to a bundled
            // default image.
            uiImageView.setOnlinePath(withdrawBoardData.getUserHead());
        }else
        {
            uiImageView.setImagePath("touxiang_common.png");
        }

        //昵称
        userName.setText(withdrawBoardData.getUserName());


        //金额
        String goldStr = withdrawBoardData.getGold();
        if (SystemTool.isEmpty(goldStr))
        {
            // An empty amount is shown as a fixed default text.
            goldStr = "0.5元";
        }

        gold.setText(goldStr);

        //描述暂时不更新
    }


}
