/*
 * Holds an agreement's object key and an InfoContent of string key/value pairs that subclasses
 * fill or read, with setInfoContent and getInfoContent passing straight through to that object.
 */
package com.frame.boostsdk.business.agreement;

import com.frame.boostsdk.business.model.InfoContent;
import com.frame.boostsdk.frame.base.ToolsObjectBase;

public class AgreementBase extends ToolsObjectBase {
	private String agreementObjKey;
	/**
	 * Null until setInfoContentObj or a subclass assigns it, so setInfoContent and getInfoContent
	 * throw NullPointerException if called before then.
	 */
	protected InfoContent infoContentObj;

	public void setInfoContent(String key, String value) {
		infoContentObj.setValue(key, value);
	}

	@Override
	public void finalize() {
	}

	public String getInfoContent(String key) {
		return infoContentObj.getValue(key);
	}

	public InfoContent getInfoContentObj() {
		return infoContentObj;
	}

	public String getAgreementObjKey() {
		return agreementObjKey;
	}

	public void setAgreementObjKey(String agreementObjKey) {
		this.agreementObjKey = agreementObjKey;
	}

	public void setInfoContentObj(InfoContent infoContentObj) {
		this.infoContentObj = infoContentObj;
	}

}
