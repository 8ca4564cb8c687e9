/*
 * Sends sync requests to the SDK server domain and reports the outcome through the factory's
 * message object. The five-argument startSyn picks download or upload from the type string. Both
 * paths copy objKey, msgKey and every param entry into the request agreement and serialize it to
 * JSON. They then post it as the form field "data" through the Upload tool, with idCard carried in
 * a side map. On success, the reply bytes go to the matching result processor, which parses them
 * with the return agreement and sends errCode and errMsg for that idCard. On failure, a fail
 * message is sent instead. The tools are fetched lazily from Factoray and kept in fields shared by
 * all calls.
 */
package com.frame.boostsdk.business.model.tool;

import com.frame.boostsdk.business.agreement.RequestAgreement;
import com.frame.boostsdk.business.agreement.ReturnAgreement;
import com.frame.boostsdk.business.model.InfoContent;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.http.Download;
import com.frame.boostsdk.frame.iteration.tools.http.HttpListener;
import com.frame.boostsdk.frame.iteration.tools.http.Upload;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 数据同步-通用上传，需要服务器进行处理才叫通用上传。
 * 
 * 
 */
public class MFreeDataSynchronizer extends DataSynchronizer {
	/**
	 * Fetched on the first upload or download. Both directions send through it and remove finished
	 * requests from it by id.
	 */
	private Upload uploadTool;
	private Download downloadTool;
	/**
	 * Reused by every call, but each call gives it a fresh InfoContent, so fields from an earlier
	 * request do not carry over.
	 */
	private RequestAgreement requestAgreementObj;
	/**
	 * Fetched on the first reply and then reused by both result processors. It holds whatever the
	 * last parsed reply contained.
	 */
	private ReturnAgreement retrunAgreementObj;
    /**
     * Both callbacks overwrite this, so it only holds the most recent successful response body.
     */
    private byte[] useResult; 

	@Override
	public void register() {
	}

	/**
	 * This overload sends nothing. DataSyncTool calls the five-argument form, which also takes
	 * msgKey.
	 */
	@Override
	public void startSyn(String objKey, String type, String idCard, Map<String, String> param) {
	}

	/**
	 * Only the exact strings "download" and "upload" start a request; any other type, including
	 * another letter case, does nothing. A null type throws NullPointerException.
	 */
	public void startSyn(String objKey,String msgKey, String type, String idCard, Map<String, String> param) {
		if (type.equals("download")) {
			download(objKey,msgKey, param,idCard);
		} else if (type.equals("upload")) {
			upload(objKey,msgKey,param,idCard);
		}
	}

	protected void upload(String objKey,String msgKey,Map<String, String> param,final String idCard) {
		if (uploadTool == null) {
			uploadTool = (Upload) Factoray.getInstance().getTool(FrameKeyDefine.Upload);
		}
		if (requestAgreementObj==null) {
			requestAgreementObj = (RequestAgreement) Factoray.getInstance().getTool("RequestAgreement");
		}
        InfoContent infoContent = new InfoContent();
        requestAgreementObj.setInfoContentObj(infoContent);
        requestAgreementObj.setServerMsgKey(msgKey);
        requestAgreementObj.setServerObjKey(objKey);
        // Each param entry becomes a field of the info content. An empty map still sends a request
        // carrying only the server object and message keys.
        for (Iterator<Map.Entry<String, String>> it = param.entrySet().iterator(); it.hasNext(); ) { //遍历map中的键
        	Map.Entry<String, String> entry = it.next();
        	requestAgreementObj.setInfoContent(entry.getKey(), entry.getValue());
        }
        // Serialization happens here, after all fields are set, and getAgreementJson then returns
        // that JSON.
        requestAgreementObj.objToJson();
        String dataParam = requestAgreementObj.getAgreementJson();
		//设置mapData 分隔数据
		String dataKey = "data";
		// The whole JSON travels as a single form field named "data".
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put(dataKey, dataParam);
		//请求回调
		HttpListener uploadCallBack= new HttpListener() {
			@Override
			public void onProgress(String url, long progress, long total, Object object) {
			}
			@Override
			public void onSuccess(String id,String result, Object object) {}
			@Override
			public void onSuccess(String id, byte[] dataBuffer, Object object) {
				useResult=null;
				// clone gives useResult its own array rather than the one the HTTP layer passed
				// in.
				useResult=dataBuffer.clone();
				// object is the map given as the last argument to beganAsynUpload, so it holds the
				// idCard that the result processor reads.
				Map<String, String> paramUpload=(Map<String, String>) object;
				uploadResultProcess( id, useResult, paramUpload);
				uploadTool.del_mapHttpRequst(id);
			}
			@Override
			public void onFailure(String url, String text, Object object) {
				// Only the idCard is reported, with empty extra fields; the failure text is not
				// forwarded.
				Factoray.getInstance().getMsgObject().sendMessage("DataSynchronizerUploadFail", idCard, "","");
				uploadTool.del_mapHttpRequst(url);
			}
		};
		Map<String, String> map =new HashMap<String, String>();
		map.put("idCard", idCard);
		SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
		String requestUrl=softInfo.getRequestDoMainSDK();
		// The request id joins a prefix and the keys. For example, objKey "User", msgKey "Get" and
		// idCard "7" give "uploadUserGet7", so repeating the same combination reuses the same id.
		// The size argument is the JSON's character count.
		uploadTool.beganAsynUpload(requestUrl, "upload"+objKey+msgKey+idCard, dataMap, dataParam.length(), uploadCallBack, map);
	}

	protected void download(String objKey, String msgKey, Map<String, String> param, final String idCard) {
		if (uploadTool == null) {
			uploadTool = (Upload) Factoray.getInstance().getTool(FrameKeyDefine.Upload);
		}
		if (requestAgreementObj==null) {
			requestAgreementObj = (RequestAgreement) Factoray.getInstance().getTool("RequestAgreement");
		}
        //设置需要提交到服务器的信息
        InfoContent infoContent = new InfoContent();
        requestAgreementObj.setInfoContentObj(infoContent);
        requestAgreementObj.setServerMsgKey(msgKey);
        requestAgreementObj.setServerObjKey(objKey);
        for (Iterator<Map.Entry<String, String>> it = param.entrySet().iterator(); it.hasNext(); ) { //遍历map中的键
        	Map.Entry<String, String> entry = it.next();
        	requestAgreementObj.setInfoContent(entry.getKey(), entry.getValue());
        }
        requestAgreementObj.objToJson();
        String dataParam = requestAgreementObj.getAgreementJson();
		//设置mapData 分隔数据
		String dataKey = "data";
		Map<String, String> dataMap = new HashMap<String, String>();
		dataMap.put(dataKey, dataParam);
		//请求回调
		HttpListener callBack= new HttpListener() {
			@Override
			public void onProgress(String url, long progress, long total, Object object) {
			}
			@Override
			public void onSuccess(String id,String result, Object object) {}
			@Override
			public void onSuccess(String id, byte[] dataBuffer, Object object) {
				useResult=null;
				useResult=dataBuffer.clone();
				Map<String, String> paramUpload=(Map<String, String>) object;
				downloadResultProcess(id, useResult, paramUpload);
				uploadTool.del_mapHttpRequst(id);
			}
			@Override
			public void onFailure(String url, String text, Object object) {
				Factoray.getInstance().getMsgObject().sendMessage("DataSynchronizerDowloadFail", idCard, "","");
				uploadTool.del_mapHttpRequst(url);
			}
		};
		Map<String, String> map =new HashMap<String, String>();
		map.put("idCard", idCard);
		SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
		String requestUrl=softInfo.getRequestDoMainSDK();
		// Downloads are sent with the same upload call. The "downLoad" prefix keeps their ids
		// apart from uploads with identical keys.
		uploadTool.beganAsynUpload(requestUrl, "downLoad"+objKey+msgKey+idCard, dataMap, dataParam.length(), callBack, map);
	}

	@Override
	protected void sendMsg(String idCard, String msg,Map<String, String> param) {
		Factoray.getInstance().getMsgObject().sendMessage(msg, idCard, "",param);
	}

	@Override
	protected void downloadResultProcess(String id, byte[] content, Map<String, String> param) {
		if(retrunAgreementObj==null){
		    retrunAgreementObj = (ReturnAgreement) Factoray.getInstance().getTool("ReturnAgreement");
		}
		retrunAgreementObj.jsonToObj(content);
		if(retrunAgreementObj.getErrorCode().equals("10000")){
			
		}
		// Whatever the error code, errCode and errMsg are always forwarded, so listeners of
		// "DataSynchronizerDowload" decide success themselves.
		Map<String, String> map =new HashMap<String, String>();
		map.put("errCode", retrunAgreementObj.getErrorCode());
		map.put("errMsg", retrunAgreementObj.getErrorMsg());
		// The idCard comes from the callback map, not from the request id.
		sendMsg(param.get("idCard"), "DataSynchronizerDowload",map);
	}

	@Override
	protected void uploadResultProcess(String id, byte[] content, Map<String, String> param) {
		if(retrunAgreementObj==null){
		    retrunAgreementObj = (ReturnAgreement) Factoray.getInstance().getTool("ReturnAgreement");
		}
		retrunAgreementObj.jsonToObj(content);
		if(retrunAgreementObj.getErrorCode().equals("10000")){
			
		}
		Map<String, String> map =new HashMap<String, String>();
		map.put("errCode", retrunAgreementObj.getErrorCode());
		map.put("errMsg", retrunAgreementObj.getErrorMsg());
		// Same reporting as for downloads, under the message "DataSynchronizerUpload".
		sendMsg(param.get("idCard"), "DataSynchronizerUpload",map);
	}
}
