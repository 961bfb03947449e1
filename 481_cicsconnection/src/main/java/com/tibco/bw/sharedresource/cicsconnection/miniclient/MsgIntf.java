/*
 * Contract shared by protocol messages: access to the header, length and payload, the final and
 * error flags used by read loops, and doAction hooks that handle a message against a connection, a
 * stream or nothing. Msg implements it with empty actions and false flags.
 */
package com.tibco.bw.sharedresource.cicsconnection.miniclient;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public interface MsgIntf {
	
	public int getHeaderLen();

	public int getLength();
	
	public int getPayloadLen();
	
	public int getPayloadOffset();

	public byte[] getPayload() throws Exception;
	
	public ByteBuffer getHeader();
	
	public boolean isFinalMessage();
	
	public void doAction() throws Exception;
	
	public void doAction(OutputStream out) throws Exception;
	
	public void doAction(Connection out) throws Exception, IOException;

    public boolean isErrorMessage();
    
}
