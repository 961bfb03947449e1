/*
 * Holds the server-side encryption settings for a pre-signed URL.
 * S3PaletteUtil.getPresignedURLSSEConfig fills it from the serversideEncryptConfig input element,
 * and any field whose element is absent stays null.
 */
package com.tibco.bw.palette.amazons3.runtime.util;

public class PresignedURLSSEConfig {
	private String kmsCmkId;
	private String sseAlgorithm;
	/**
	 * The reader trims the element text before storing it here.
	 */
	private String sseCustomerKey;
	private String sseCustomerKeyAlgorithm;
	
	public String getKmsCmkId() {
		return kmsCmkId;
	}
	public void setKmsCmkId(String kmsCmkId) {
		this.kmsCmkId = kmsCmkId;
	}
	public String getSseAlgorithm() {
		return sseAlgorithm;
	}
	public void setSseAlgorithm(String sseAlgorithm) {
		this.sseAlgorithm = sseAlgorithm;
	}
	public String getSseCustomerKey() {
		return sseCustomerKey;
	}
	public void setSseCustomerKey(String sseCustomerKey) {
		this.sseCustomerKey = sseCustomerKey;
	}
	public String getSseCustomerKeyAlgorithm() {
		return sseCustomerKeyAlgorithm;
	}
	public void setSseCustomerKeyAlgorithm(String sseCustomerKeyAlgorithm) {
		this.sseCustomerKeyAlgorithm = sseCustomerKeyAlgorithm;
	}
	
	
}
