/*
 * Decodes an RSER error reply. doAction reads the body from the connection and decodes its IBM037
 * text and big-endian int fields into an error type, error code and message. isFinalMessage and
 * isErrorMessage both return true. getErrorMessage formats the code and the trimmed message and
 * leaves out the error type.
 */
package com.tibco.bw.sharedresource.cicsconnection.miniclient;

import java.nio.ByteBuffer;

/**
 * After any valid connection request, the CICS server may return a RSER message
 * containing error detail.
 */
public class RSERMsg extends Msg {
	private static int EYECATCHER_OFFSET    = 0;
	private static int VERSION_OFFSET       = EYECATCHER_OFFSET + 8;
	private static int ERROR_TYPE_OFFSET    = VERSION_OFFSET + 2;
	private static int ERROR_CODE_OFFSET    = ERROR_TYPE_OFFSET + 4;
	private static int MESSAGE_LENGTH_OFFSET= ERROR_CODE_OFFSET + 4;
	private static int MESSAGE_OFFSET       = MESSAGE_LENGTH_OFFSET + 4;
	
	private String eyecatcher = null;
	private String version = null;			// msg version
	private int errorType;
	private int errorCode;
	private int messageLength;
	private String errorMessage;
	
	public RSERMsg (
		Connection connection,             // connection
		ByteBuffer buffer				// message header
	) throws Exception {
		super(buffer);

		// set header to length value
		header = ByteBuffer.allocate(length);
		// The header buffer above is sized by the inherited length, and the ID and that length are
		// written at its front.
		header.put(id.getBytes("IBM037"));
		header.position(4);
		header.putInt(length);
		header.position(VERSION_OFFSET);
	}
	
	public boolean isFinalMessage() { return true; }

	public void doAction(Connection connection) throws Exception {
		payload = new byte[length];
		ByteBuffer bb = ByteBuffer.wrap(payload);
		
		connection.read(payload);
		
		eyecatcher = 
			new String(payload, EYECATCHER_OFFSET, 8, "IBM037");
		version = 
			new String(payload, VERSION_OFFSET, 2, "IBM037");
		bb.position(ERROR_TYPE_OFFSET);
		errorType = bb.getInt();
		errorCode = bb.getInt();
		messageLength = bb.getInt();
		// The message length is clamped to the bytes after offset 22, e.g. a 100-byte body that
		// claims 200 yields 78 characters.
		errorMessage = 
			new String(payload, 
					MESSAGE_OFFSET, 
					(messageLength > (payload.length - MESSAGE_OFFSET)) ? 
							payload.length - MESSAGE_OFFSET : 
							messageLength, 
					"IBM037");
		
		// trim any trailing spaces from error message
		StringBuffer sb = new StringBuffer(errorMessage);
		// The loop stops at index 1, so the first character is never removed; a message of only
		// spaces keeps one space.
		for(int i = sb.length()-1; i > 0; i--) {
			if(sb.charAt(i) == ' ')
				sb.deleteCharAt(i);
			else
				break;
		}
		errorMessage = sb.toString();
	}
	
	public String getErrorMessage() {
		return
				"Test connection"
				+ " ErrorCode:  [" + errorCode + "]"
				+ " ErrorMessage: [ " + errorMessage + " ]";
	}
	
	public boolean isErrorMessage() { return true; }
}
