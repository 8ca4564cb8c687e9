/*
 * Runs the card pack progress popup. An open message stores popType and des, then asks for the
 * latest progress by message. When the progress reply arrives, the popup is shown and a download
 * sync of card data begins. Clicks on the view button, the progress detail link or the close
 * button close the popup, and the first two then open another page. popType and des carry over
 * from the open message to the reply and the view click, so the reply is only meaningful after an
 * open message.
 */
package com.frame.abs.business.controller.v4.PopWindow.Control;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.model.tool.DataSynchronizerReturnOnly;
import com.frame.abs.business.view.v8.CardProgressPopManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Map;

/**
 * 
  * @Description: 类描述-处理弹窗具体类
 */
public class CardProgressPopHandle extends ComponentBase {

	/**
	 * 卡包进度弹窗-展示区域管理
	 */
	protected CardProgressPopManage cardProgressPopManage  = (CardProgressPopManage) Factoray.getInstance().getTool("CardProgressPopManage");

	/**
	 * Set by the open message. When the view button is clicked, 0 selects detail tab code "0" and
	 * any other value selects "1".
	 */
	private int popType = 0;
	private String des = "";
	
	/**
	 * Handlers are tried in a fixed order, and the first one that returns true ends the chain. A
	 * message matching two handlers reaches only the earlier one, and false means nothing matched.
	 */
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean isHandle = openPopMsgHandle(id, msg, parameter);
		if(!isHandle){
			isHandle = clickMsgHandle(id, msg, parameter);
		}
		if(!isHandle){
			isHandle = cardClickMsgHandle(id, msg, parameter);
		}
		if(!isHandle){
			isHandle = syncMsgHandle(id, msg, parameter);
		}
		if(!isHandle){
			isHandle = closePop(id, msg, parameter);
		}
		return isHandle;
	}
	
	/**
	 * 卡包进度弹窗-弹窗打开消息处理
	 * 
	 */
	protected boolean openPopMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		// Only msg is compared, not id. The parameter must be a ControlMsgParam whose map holds an
		// Integer popType (a missing value fails on unboxing) and a String des.
		if(msg.equals("CardProgressPopOpenMsg")){
			ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
			HashMap<String, Object> map = (HashMap<String, Object>) controlMsgParam.getParam();
			popType = (Integer) map.get("popType");
			des = (String) map.get("des");
			// The popup is not opened here; it opens only when the progress reply reaches
			// syncMsgHandle.
			sendSyncMsg();
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 卡包进度弹窗-数据获取消息处理
	 * 
	 */
	protected boolean syncMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		// This is the reply to the request sent by sendSyncMsg, which uses the same id cardPackId.
		if(id.equals("cardPackId") && msg.equals("latestAvailableCashCardLoggingToolReturnsDataMessage")){
			ControlMsgParam para	 = (ControlMsgParam) parameter;
			// The progress arrives as text, so "3" becomes progress 3. A non-numeric or missing
			// value makes Integer.parseInt throw NumberFormatException.
			String currentCompletionProgress= (String) ((HashMap<String,Object>)para.getParam()).get("currentCompletionProgress");//当前完成进度
			openPop(popType, des, Integer.parseInt(currentCompletionProgress));
			// After the popup shows, a download sync of CardDataInfo starts with an empty
			// parameter map, and its result goes to CardDataInfoComponent.
			sendStartSyncCardDataInfoMsg();
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 卡包进度弹窗-按钮点击处理
	 * 
	 */
	protected boolean clickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if(id.equals("卡包进度提示弹窗-立即查看") && msg.equals("MSG_CLICK")){
			closePop();
			// For example, popType 0 opens tab "0", and popType 2 opens tab "1".
			if(popType == 0){
				openDetailPage("0");
			}else{
				openDetailPage("1");
			}
			
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 卡包进度弹窗-关闭弹窗
	 * 
	 */
	protected boolean closePop(String id, String msg, Object parameter) {
		boolean isHandle = false;
		if(id.equals("卡包进度提示弹窗-关闭按钮") && msg.equals("MSG_CLICK")){
			closePop();
			isHandle = true;
		}
		return isHandle;
	}
	
	/**
	 * 卡包进度弹窗-卡片点击跳转
	 * 
	 */
	protected boolean cardClickMsgHandle(String id, String msg, Object parameter) {
		boolean isHandle = false;
		// The popup closes first, then the card pack page opens on the "待领取" tab.
		if(id.equals("卡包进度提示弹窗-进度层-进度描述查看详情") && msg.equals("MSG_CLICK")){
			this.closePop();
			ControlMsgParam controlMsgParam = new ControlMsgParam();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("tabCode", "待领取");
			controlMsgParam.setParam(map);
			Factoray.getInstance().getMsgObject()
				.sendMessage("OPEN_CARD_PACK_PAGE_MSG", "cardPackId", "", controlMsgParam);
			isHandle = true;
		}
		return isHandle;
	}
	

	protected void openPop(int popType, String des, int progress) {
		this.cardProgressPopManage.openPop(popType, des, progress);
	}
	
	protected void sendStartSyncCardDataInfoMsg(){
		DataSynchronizer dataSynchronizer = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
		HashMap<String, String> map = new HashMap<String,String>();
		String objKey = "CardDataInfo";
		DataSynchronizerReturnOnly dataSynchronizerReturnOnly =(DataSynchronizerReturnOnly) dataSynchronizer.getDataSyncObj("DataSynchronizerReturnOnly");
		dataSynchronizerReturnOnly.startSyn(objKey,  "download", "CardDataInfoComponent", map);
	}
	
	protected void closePop(){
		this.cardProgressPopManage.closePop();
	}
	
	protected void sendSyncMsg(){
		// The request carries empty strings; only the reply to it carries the progress value.
		Factoray.getInstance().getMsgObject()
			.sendMessage("callLatestAvailableCashCardLoggingToolMessage", "cardPackId", "", "");
	}
	
	protected void openDetailPage(String code){
		ControlMsgParam controlMsgParam = new ControlMsgParam();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("tabCode", code);
		controlMsgParam.setParam(map);
		// The earn detail page opens on the tab given by code.
		Factoray.getInstance().getMsgObject()
				.sendMessage ("V4openMyPageEarnDetail", "V4MyPageEarnDetailId", "", controlMsgParam);
	}
	
}
