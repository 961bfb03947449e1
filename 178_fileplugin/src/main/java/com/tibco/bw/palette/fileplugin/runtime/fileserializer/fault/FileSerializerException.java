package com.tibco.bw.palette.fileplugin.runtime.fileserializer.fault;

/**
 * A failure of the file serializer, with the error code of its message.
 */
public class FileSerializerException extends Exception {

	private final String errorCode;

	public FileSerializerException(int errorCode, String message) {
		super(message);
		this.errorCode = String.valueOf(errorCode);
	}

	public String getErrorCode() {
		return errorCode;
	}
}
