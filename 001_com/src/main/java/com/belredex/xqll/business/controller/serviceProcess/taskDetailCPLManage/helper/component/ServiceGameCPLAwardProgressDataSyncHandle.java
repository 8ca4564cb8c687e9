/*
 * Requests the award progress sync for a game-type CPL task and records the outcome under its own
 * flag in the CPL state machine, which is fetched with the same tool key as the appprogram
 * handles. The start message from ControllCPLPage sends the request for a game task and completes
 * the flag at once for any other type. The success reply completes the flag, may send the complete
 * message, then passes any errCode other than "10000" to ErrCodeTool. The failure reply fails the
 * flag and sends the failed message, and the game popup's confirm resends the request.
 */
package com.belredex.xqll.business.controller.serviceProcess.taskDetailCPLManage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.serviceProcess.taskDetailCPLManage.helper.ServiceCPLStateMachine;
import com.belredex.xqll.business.controller.serviceProcess.taskDetailCPLManage.helper.ServiceCPLStateMachine.Flags;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.business.tool.errCodeTool.ErrCodeTool;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.iteration.tools.SystemTool;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

/*
 * 游戏玩游戏CPL 的 应用 数据同步任务
 */
public class ServiceGameCPLAwardProgressDataSyncHandle extends ComponentBase {

	protected String idCard = "ServiceGameCPLAwardProgressDataSyncHandle";

	/**
	 * Looked up once when the component is built, not on each start message, so the null checks
	 * below only guard against that lookup returning null.
	 */
	protected ServiceCPLStateMachine gameCPLStateMachine = (ServiceCPLStateMachine) Factoray.getInstance()
			.getTool("TSMServiceAppprogramCplStateMachine");

	protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance()
			.getTool("TaskFallPageOpenRecords");

	@Override
	public boolean receiveMsg(String controllName, String msgName, Object objectParam) {
		// The first handler that returns true ends the chain.
		boolean result = this.startDownloadMsgHandle(controllName, msgName, objectParam);
		if (result == false)
			result = this.downloadSucMsgHandle(controllName, msgName, objectParam);
		if (result == false)
			result = this.downloadErrorMsgHandle(controllName, msgName, objectParam);
		if (result == false)
			result = this.downloadErrorRetryMsgHandle(controllName, msgName, objectParam);
		return result;
	}

	/**
	 * 软件游戏CPL 页面数据加载开始
	 * 
	 * @param controllName
	 * @param msgName
	 * @param objectParam
	 * @return
	 */
	protected boolean startDownloadMsgHandle(String controllName, String msgName, Object objectParam) {
		if (controllName.equals("ControllCPLPage") && msgName.equals("AppprogramCplDownloadSyncDataMsg") == true) {
			// 相应渠道类型只计入相应的应用CPL状态机，并发送给应用状态机 。这里游戏不做处理
			if (taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("game") == false) {
				// A non-game task gets no request, so no reply would ever complete this flag; it
				// is completed here instead.
				this.gameCPLStateMachine.setFalgComplete(Flags.ServiceGameCPLAwardProgressDataSyncHandle);
				if (this.gameCPLStateMachine.getState() == true) {
					this.gameCPLStateMachine.sendCompleteMsg();
				}
				return true;
			}
			this.sendMsgStartDownload();
			return true;
		}
		return false;
	}

	/**
	 * 数据同步加载成功Msg消息处理
	 */
	protected boolean downloadSucMsgHandle(String controllName, String msgName, Object objectParam) {
		if (controllName.equals(this.idCard) && msgName.equals("DataSynchronizerDowload") == true) {
			try {
				@SuppressWarnings("unchecked")
				HashMap<String, String> hashParam = (HashMap<String, String>) objectParam;
				if (this.gameCPLStateMachine == null)
					return true;
				// The flag is completed before errCode is read, so a reply carrying an error code
				// still counts as done. Example: errCode "10000" ends the handler here, while
				// "20001" or a missing errCode (null) goes to ErrCodeTool.startHandle together
				// with errMsg.
				this.gameCPLStateMachine.setFalgComplete(Flags.ServiceGameCPLAwardProgressDataSyncHandle);
				if (this.gameCPLStateMachine.getState() == true) {
					this.gameCPLStateMachine.sendCompleteMsg();
				}
				// 如果返回码不是 10000，则执行通用错误处理
				if (Objects.equals(hashParam.get("errCode"), "10000") == false) {
					((ErrCodeTool) Factoray.getInstance().getTool("ErrCodeTool"))
							.startHandle(hashParam.get("errCode"), hashParam.get("errMsg"));
				}
			} catch (Exception e) {
				// A non-map objectParam throws at the cast, before the flag is set; a null one
				// passes the cast and throws at hashParam.get, after the flag is set and the
				// complete message is sent.
				showErrTips("游戏CPL奖励进度数据同步处理类",
						"游戏CPL奖励进度数据同步处理类 - 加载数据网络请求成功消息处理 - " + "消息参数错误");
			}
			return true;
		}
		return false;
	}

	/***
	 * 数据同步加载失败Msg消息处理
	 */
	protected boolean downloadErrorMsgHandle(String controllName, String msgName, Object objectParam) {
		if (controllName.equals(this.idCard) && msgName.equals("DataSynchronizerDowloadFail") == true) {
			if (this.gameCPLStateMachine == null)
				return true;
			this.gameCPLStateMachine.setFlagFailed(Flags.ServiceGameCPLAwardProgressDataSyncHandle);
			this.gameCPLStateMachine.sendFailedMsg();
			return true;
		}
		return false;
	}

	/**
	 * 错误重试Msg消息处理
	 */
	protected boolean downloadErrorRetryMsgHandle(String controllName, String msgName, Object objectParam) {
		// Unlike the appprogram handles, this resends on every confirm, without checking its flag
		// or moving it back to waiting.
		if (controllName.equals("PopProcess")
				&& msgName.equals("GameCplPageId_stateMachineFailMsgHandle_error_确定消息") == true) {
			this.sendMsgStartDownload();
			return true;
		}
		return false;
	}

	/**
	 * 发送数据同步消息
	 */
	protected void sendMsgStartDownload() {
		TaskFallPageOpenRecords taskRecords = (TaskFallPageOpenRecords) Factoray.getInstance()
				.getTool("TaskFallPageOpenRecords");

		ControlMsgParam msgParam = new ControlMsgParam();

		HashMap<String, String> hashParam = new HashMap<String, String>();

		MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance()
				.getModel(MediaInfoManage.objKey);

		hashParam.put("idCard", this.idCard);
		// The type key is "game" here, while the appprogram handles send "appprogram".
		hashParam.put("objectTypeKey", "game");
		hashParam.put("mediaKey", mediaInfoManage.getMediaKey());
		hashParam.put("mediaProductID", mediaInfoManage.getAppKey());
		hashParam.put("vendorKey", taskRecords.getTaskBase().getVendorKey());
		hashParam.put("taskKey", taskRecords.getTaskBase().getTaskKey());
		hashParam.put("taskObjKey", taskRecords.getTaskBase().getObjKey());
		hashParam.put("androidosv", "" + SystemTool.SystemVersion());
		hashParam.put("mediaAdditionalInfo", mediaInfoManage.getMediaCustomExtensionInfo());
		msgParam.setParam(hashParam);

		// Only the target differs from the appprogram award request; the parameters carry the same
		// keys.
		Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload",
				"HttpApiGameTaskAwardProgressSync", "", msgParam);
	}

}
