/*
 * Caches one ReturnAgreement per key. getObj creates it on the first request and returns the same
 * instance afterwards, while releaseObj calls its finalize and drops it, so the next getObj for
 * that key builds a fresh one.
 */
package com.frame.boostsdk.business.agreement;

import com.frame.boostsdk.frame.base.ToolsObjectBase;

import java.util.HashMap;

public class ReturnAgreementManage extends ToolsObjectBase {
	protected HashMap<String, ReturnAgreement> returnAgreementObjList = new HashMap<>();

	public ReturnAgreement getObj(String keyName) {
		if (!returnAgreementObjList.containsKey(keyName)) {
			returnAgreementObjList.put(keyName, new ReturnAgreement());
		}
		return returnAgreementObjList.get(keyName);
	}

	public void releaseObj(String keyName) {
		if (returnAgreementObjList.containsKey(keyName)) {
			returnAgreementObjList.get(keyName).finalize();
			returnAgreementObjList.remove(keyName);
		}
	}

}
