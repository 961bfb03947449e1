package com.tibco.bw.palette.ftp.runtime.primitive;

/**
 * A server reply: its three-digit code and the text after it.
 */
public class FTPReply {

	private final String replyCode;

	private final String replyText;

	FTPReply(String replyCode, String replyText) {
		this.replyCode = replyCode;
		this.replyText = replyText;
	}

	public String getReplyCode() {
		return replyCode;
	}

	public String getReplyText() {
		return replyText;
	}
}
