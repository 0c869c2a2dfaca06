/*
 * Holds the data behind one QR code with read-only getters and no setters or constructor, so its
 * fields stay null unless something sets them directly, for example reflection-based
 * deserialization.
 */
package com.torlerio.ehuitongpos.mvp.model.entity;

import java.io.Serializable;

public class QrCode implements Serializable {
	private String appId;
	private String appName;
	private String content;
	private String custId;
	private String custName;
	private String type;
	
	public String getAppId() {
		return appId;
	}
	
	public String getAppName() {
		return appName;
	}
	
	public String getContent() {
		return content;
	}
	
	public String getCustId() {
		return custId;
	}
	
	public String getCustName() {
		return custName;
	}
	
	public String getType() {
		return type;
	}
}
