/*
 * Represents an error reply created by Msg.instance. The constructor checks the announced length,
 * and doAction reads that many bytes from the connection and decodes the error id, status, flags,
 * code and message text. It reports itself as both final and an error, and getErrorMessage formats
 * the code and text.
 */
package com.tibco.bw.sharedresource.cicsconnection.miniclient;

import java.nio.ByteBuffer;

public class RSERMsg extends Msg {
    
	private static int ERROR_ID_OFFSET = 0;
	private String errorId = null;

	private static int	STATUS_OFFSET	= 8;
	private String status = null;

	private static int FLAGS_OFFSET = 10;
	private int flags;
	
	private static int ERROR_CODE_OFFSET = 14;
	private int errorCode;

	private static int MESSAGE_LEN_OFFSET = 18;
	private int messageLength;

	private static int MESSAGE_OFFSET = 22;
	private String errorMessage;


    public RSERMsg(Connection con, ByteBuffer header)
    					throws Exception
    { 
        super(header);
        
        // The body must reach MESSAGE_OFFSET so the fixed fields before the text can be read.
        if (length < MESSAGE_OFFSET) {
        	throw new IllegalArgumentException();
        }
        this.header = ByteBuffer.allocate(length);
		this.header.put(id.getBytes(encoding));
		this.header.position(IDLEN);
		this.header.putInt(length);
		this.header.position(BASELEN);
    }

    @Override
    public boolean isFinalMessage() { return true; }
    
    /**
     * Reads the error payload and strips trailing blanks from the message text.
     */
    @Override
    public void doAction(Connection con)
    															throws Exception {

		// Reads exactly the announced body length; the fields sit at fixed offsets, and the three
		// ints are read back to back starting at offset 10.
		payload = new byte[length];
		ByteBuffer b = ByteBuffer.wrap(payload);
		con.read(payload);

		
		this.errorId = new String(payload, ERROR_ID_OFFSET, 8, encoding);
		this.status = new String (payload, STATUS_OFFSET, 2, encoding);
		b.position(FLAGS_OFFSET);
		this.flags = b.getInt();
		this.errorCode = b.getInt();
		this.messageLength = b.getInt();
		// Clamps the text length to between 0 and the bytes after offset 22; for example, a length
		// of 40 with messageLength 100 keeps 18 characters.
		this.errorMessage = new String(payload, MESSAGE_OFFSET,
											Math.min(Math.max(messageLength, 0), payload.length-MESSAGE_OFFSET),
											encoding);
		
		StringBuffer s = new StringBuffer(errorMessage);
		// Trailing spaces are removed, but the loop stops at index 1, so the first character stays
		// even if it is blank.
		for (int i=s.length()-1;i>0 && s.charAt(i)==' ';s.deleteCharAt(i--));
		this.errorMessage = s.toString();
	}
    
    /**
	 * @return error code and error message
	 */
    public String getErrorMessage() {
		// For example, code 12 with text NOT FOUND gives "Test connection ErrorCode:  [12]
		// ErrorMessage: [ NOT FOUND ]".
		StringBuilder sb = new StringBuilder();
		sb.append("Test connection ").append("ErrorCode: ");
		sb.append(" [").append(errorCode).append("]").append(" ErrorMessage: ");
		sb.append("[ ").append(errorMessage);
		sb.append(" ]");
    	return sb.toString();
    }

    @Override
    public boolean isErrorMessage() { return true; }
}
