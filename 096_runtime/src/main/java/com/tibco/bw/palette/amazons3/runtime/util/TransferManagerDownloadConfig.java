package com.tibco.bw.palette.amazons3.runtime.util;

/**
 * The transfer manager settings of a download, read from the activity's input: a thread count of -1
 * keeps the transfer manager's own.
 */
public class TransferManagerDownloadConfig {

	private boolean useTransferManager;
	private boolean disableParallelDownloads;
	private int downloadThreadCount = -1;

	public boolean isUseTransferManager() {
		return useTransferManager;
	}

	public void setUseTransferManager(boolean useTransferManager) {
		this.useTransferManager = useTransferManager;
	}

	public boolean isDisableParallelDownloads() {
		return disableParallelDownloads;
	}

	public void setDisableParallelDownloads(boolean disableParallelDownloads) {
		this.disableParallelDownloads = disableParallelDownloads;
	}

	public int getDownloadThreadCount() {
		return downloadThreadCount;
	}

	public void setDownloadThreadCount(int downloadThreadCount) {
		this.downloadThreadCount = downloadThreadCount;
	}
}
