package com.tibco.bw.palette.ftp.runtime.primitive;

import com.tibco.neo.localized.LocalizedMessage;

import java.util.List;

/**
 * A transfer of several files in which some failed: the message, and the names of the files that
 * failed and of those that were transferred.
 */
public class PutFilesException extends FTPException {

	private final LocalizedMessage lMsg;

	private final List<String> failedFiles;

	private final List<String> successFiles;

	public PutFilesException(LocalizedMessage lMsg, List<String> failedFiles, List<String> successFiles) {
		super(lMsg.getLocalizedMessage());
		this.errorCode = String.valueOf(lMsg.getBundleMessage().getErrorCode());
		this.lMsg = lMsg;
		this.failedFiles = failedFiles;
		this.successFiles = successFiles;
	}

	public LocalizedMessage getlMsg() {
		return lMsg;
	}

	public List<String> getFailedFiles() {
		return failedFiles;
	}

	public List<String> getSuccessFiles() {
		return successFiles;
	}
}
