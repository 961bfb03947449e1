/*
 * Carries an upload or copy's transfer settings as plain fields, each with a getter and setter
 * that accept any value without checks; a new instance has both flags false and the three numbers
 * at -1.
 */
package com.tibco.bw.palette.amazons3.runtime.util;

/**
 * The transfer manager settings of an upload or copy, read from the activity's input: a value of -1
 * keeps the transfer manager's own.
 */
public class TransferManagerConfig {

	private boolean useTransferManager;
	/**
	 * Sizes are longs, so a threshold above the int range, such as 5368709120 bytes, fits; 0 and
	 * negatives other than -1 are stored like any other value.
	 */
	private long minPartSize = -1;
	private long multipartThreshold = -1;
	private boolean alwaysCalculateMultipartMd5;
	private int threadCount = -1;

	public boolean isUseTransferManager() {
		return useTransferManager;
	}

	public void setUseTransferManager(boolean useTransferManager) {
		this.useTransferManager = useTransferManager;
	}

	public long getMinPartSize() {
		return minPartSize;
	}

	public void setMinPartSize(long minPartSize) {
		this.minPartSize = minPartSize;
	}

	public long getMultipartThreshold() {
		return multipartThreshold;
	}

	public void setMultipartThreshold(long multipartThreshold) {
		this.multipartThreshold = multipartThreshold;
	}

	public boolean isAlwaysCalculateMultipartMd5() {
		return alwaysCalculateMultipartMd5;
	}

	public void setAlwaysCalculateMultipartMd5(boolean alwaysCalculateMultipartMd5) {
		this.alwaysCalculateMultipartMd5 = alwaysCalculateMultipartMd5;
	}

	public int getThreadCount() {
		return threadCount;
	}

	public void setThreadCount(int threadCount) {
		this.threadCount = threadCount;
	}
}
