/*
 * Static helpers that drive the account-check popup by UI code strings: open and close the page,
 * set its icon, title and bottom button, and fill its list. Each list row is built from the
 * template modeUiCode, and a row's child controls are then found by their own UI code plus "_"
 * plus the mode key that addItem returned, so a row's fields can only be set after its item is
 * added. Rows are keyed by accountInfoType. Failing rows also get a tip text and a change button
 * that carries the row's PaymentInfoCheck.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.changeAccount.view;

import com.frame.boostsdk.business.v1.boost.withdrawal.changeAccount.moudul.PaymentInfoCheck;
import com.frame.boostsdk.business.view.BusinessViewBase;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;
import com.frame.boostsdk.ui.iteration.control.UIBaseView;
import com.frame.boostsdk.ui.iteration.control.UIButtonView;
import com.frame.boostsdk.ui.iteration.control.UIImageView;
import com.frame.boostsdk.ui.iteration.control.UIListView;
import com.frame.boostsdk.ui.iteration.control.UITextView;
import com.frame.boostsdk.ui.iteration.control.util.ItemData;

import java.util.ArrayList;

public class AccountVerifyPopManage extends BusinessViewBase {
	/**
	 * These strings are lookup keys for pages and controls and must match the names defined in the
	 * UI layout.
	 */
	public static final String popUiCode="实名打款检测弹窗";
	public static final String tipsIconUiCode="实名打款检测弹窗-内容层-提示图标";
	public static final String titleUiCode="实名打款检测弹窗-内容层-标题";
	public static final String uploadBtnUiCode="实名打款检测弹窗-内容层-提交按钮";

	public static final String listUiCode="实名打款检测列表";
	public static final String modeUiCode="实名打款检测列表模板";
	public static final String modeTopIconUiCode="实名打款检测列表模板-上-状态图标";
	public static final String modeWechatUiCode="实名打款检测列表模板-上-微信图标";
	public static final String modeTopDataUiCode="实名打款检测列表模板-上-数据";
	public static final String modeToChangeUiCode="实名打款检测列表模板-下";
	public static final String modeBottomTipsUiCode="实名打款检测列表模板-下-提示文本";
	public static final String modeBottomToChangeUiCode="实名打款检测列表模板-下-去修改";
	

	/**
	 * Opening and closing go through the UIManager business object, not through the controls
	 * directly.
	 */
	public static void openPop(){
		UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiManager.openPage(popUiCode);
	}
	
	public static void closePop(){
		UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiManager.closePage(popUiCode);
	}
	
	public static void setIcon(String iconUrl){
		
		UIImageView uiImageView=(UIImageView)Factoray.getInstance().getUiObject().getControl(tipsIconUiCode);
		uiImageView.setOnlinePath(iconUrl);
		
	}
	
	
	public static void setTitle(String title){
		
		UITextView uiTextView=(UITextView)Factoray.getInstance().getUiObject().getControl(titleUiCode);
		uiTextView.setText(title);
		
	}
	
	
	public static void setBottomButtonDes(String des){
		
		UIButtonView uiButtonView=(UIButtonView)Factoray.getInstance().getUiObject().getControl(uploadBtnUiCode);
		uiButtonView.setText(des);
		
	}
	
	public static void setList(ArrayList<PaymentInfoCheck> list){
		
		UIListView uiListView=(UIListView)Factoray.getInstance().getUiObject().getControl(listUiCode);
		// Old rows are removed first so a refill shows only the new list; updateList runs once
		// after all rows are added.
		uiListView.removeAll();
		
		for (int i = 0; i < list.size(); i++) {
			
			PaymentInfoCheck paymentInfoCheck=list.get(i);
			
			// Rows with a repeated accountInfoType are skipped, so the first wins: types A, B, A
			// give two rows.
			if(! uiListView.isInList(paymentInfoCheck.getAccountInfoType())){
				ItemData itemData=uiListView.addItem(paymentInfoCheck.getAccountInfoType(), modeUiCode,paymentInfoCheck);
				// getModeObjKey is the suffix used to find this row's copies of the template
				// controls.
				setItemData(itemData.getModeObjKey(),paymentInfoCheck);
			}
		}
		
		uiListView.updateList();
	}
	
	
	protected static void setItemData(String szKey,PaymentInfoCheck paymentInfoCheck){
		setAccountInfo(szKey, paymentInfoCheck.getAccountInfo());
		setModeIcon(szKey, paymentInfoCheck.getAccountIconUrl());
		setModeStateIcon(szKey, paymentInfoCheck.getStateUrl());
		
		// Runs for every row: a passing row sets show mode 3 on the lower part, a failing row sets
		// 1.
		toChangeData(szKey, paymentInfoCheck.isPass());
		
		// Tip and change texts are set only on failing rows; passing rows keep the template's
		// text.
		if(! paymentInfoCheck.isPass()){
			setModeTips(szKey, paymentInfoCheck.getErrorInfoDesc());
			setToChangeDes(szKey, paymentInfoCheck);
		}
	}
	
	
	protected static void toChangeData(String szKey,boolean isPass){
		
		// With a mode key of "k1" the control looked up is modeToChangeUiCode followed by "_k1";
		// the other row setters build their keys the same way.
		UIBaseView uiBaseView= Factoray.getInstance().getUiObject().getControl(modeToChangeUiCode+"_"+szKey);
		
		uiBaseView.setShowMode(isPass ? 3 : 1);
		
	}
	
	protected static void setAccountInfo(String szKey,String info){
		UITextView uiTextView= (UITextView) Factoray.getInstance().getUiObject().getControl(modeTopDataUiCode+"_"+szKey);
		uiTextView.setText(info);
	}
	
	protected static void setModeIcon(String szKey,String url){
		
		UIImageView uiImageView=(UIImageView)Factoray.getInstance().getUiObject().getControl(modeWechatUiCode+"_"+szKey);
		uiImageView.setOnlinePath(url);
	}
	
	protected static void setModeStateIcon(String szKey,String iconUrl){
		
		UIImageView uiImageView=(UIImageView)Factoray.getInstance().getUiObject().getControl(modeTopIconUiCode+"_"+szKey);
		uiImageView.setOnlinePath(iconUrl);
		
		
	}
	
	
	protected static void setModeTips(String szKey,String tips){
		
		UITextView uiTextView= (UITextView) Factoray.getInstance().getUiObject().getControl(modeBottomTipsUiCode+"_"+szKey);
		uiTextView.setText(tips);
		
		
	}
	
	protected static void setToChangeDes(String szKey,PaymentInfoCheck paymentInfoCheck){
		
		UITextView uiTextView= (UITextView) Factoray.getInstance().getUiObject().getControl(modeBottomToChangeUiCode+"_"+szKey);
		uiTextView.setText(paymentInfoCheck.getToChangeBtnDesc());
		// Attaches the whole row to the change-button text control, so code that reads this
		// control's user data gets the account entry it belongs to.
		uiTextView.setUserData(paymentInfoCheck);
		
	}
	
	
}
