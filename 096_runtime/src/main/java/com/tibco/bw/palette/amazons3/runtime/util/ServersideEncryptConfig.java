/*
 * Carries the server-side encryption choices for an S3 request as plain fields.
 * S3PaletteUtil.getSSEConfig creates it and, when the serversideEncryptAdvanced input element
 * exists, copies both flags, the KMS key ID and the customer key fields from that element. Without
 * the element, both flags stay false and all strings stay null. The destination fields are filled
 * only for copy operations, where the customer fields hold the source object's values.
 */
package com.tibco.bw.palette.amazons3.runtime.util;

public class ServersideEncryptConfig {
	/**
	 * False when the element is missing or its text is anything but "true" in any letter case,
	 * since the reader uses Boolean.parseBoolean.
	 */
	private boolean useServersideEncryptKMS;
	private String serversideEncryptKMSKeyID;
	private boolean useServersideEncryptCustomerProvided;
	/**
	 * For copy operations this comes from sourceCustomerEncryptionAlgorithm and otherwise from
	 * customerEncryptionAlgorithm, trimmed by the reader.
	 */
	private String customerEncryptionAlgorithm;
	private String customerEncryptionKey;
	private String customerKeyMD5;
	/**
	 * Null for non-copy operations, since getSSEConfig sets the destination fields only when
	 * isCopyOps is true.
	 */
	private String destinationCustomerEncryptionAlgorithm;
	private String destinationCustomerEncryptionKey;
	private String destinationCustomerKeyMD5;

	public boolean isUseServersideEncryptKMS() {
		return useServersideEncryptKMS;
	}

	public void setUseServersideEncryptKMS(boolean useServersideEncryptKMS) {
		this.useServersideEncryptKMS = useServersideEncryptKMS;
	}

	public String getServersideEncryptKMSKeyID() {
		return serversideEncryptKMSKeyID;
	}

	public void setServersideEncryptKMSKeyID(String serversideEncryptKMSKeyID) {
		this.serversideEncryptKMSKeyID = serversideEncryptKMSKeyID;
	}

	public boolean isUseServersideEncryptCustomerProvided() {
		return useServersideEncryptCustomerProvided;
	}

	public void setUseServersideEncryptCustomerProvided(
			boolean useServersideEncryptCustomerProvided) {
		this.useServersideEncryptCustomerProvided = useServersideEncryptCustomerProvided;
	}

	public String getCustomerEncryptionAlgorithm() {
		return customerEncryptionAlgorithm;
	}

	public void setCustomerEncryptionAlgorithm(String customerEncryptionAlgorithm) {
		this.customerEncryptionAlgorithm = customerEncryptionAlgorithm;
	}

	public String getCustomerEncryptionKey() {
		return customerEncryptionKey;
	}

	public void setCustomerEncryptionKey(String customerEncryptionKey) {
		this.customerEncryptionKey = customerEncryptionKey;
	}

	public String getCustomerKeyMD5() {
		return customerKeyMD5;
	}

	public void setCustomerKeyMD5(String customerKeyMD5) {
		this.customerKeyMD5 = customerKeyMD5;
	}

	public String getDestinationCustomerEncryptionAlgorithm() {
		return destinationCustomerEncryptionAlgorithm;
	}

	public void setDestinationCustomerEncryptionAlgorithm(
			String destinationCustomerEncryptionAlgorithm) {
		this.destinationCustomerEncryptionAlgorithm = destinationCustomerEncryptionAlgorithm;
	}

	public String getDestinationCustomerEncryptionKey() {
		return destinationCustomerEncryptionKey;
	}

	public void setDestinationCustomerEncryptionKey(
			String destinationCustomerEncryptionKey) {
		this.destinationCustomerEncryptionKey = destinationCustomerEncryptionKey;
	}

	public String getDestinationCustomerKeyMD5() {
		return destinationCustomerKeyMD5;
	}

	public void setDestinationCustomerKeyMD5(String destinationCustomerKeyMD5) {
		this.destinationCustomerKeyMD5 = destinationCustomerKeyMD5;
	}
}
