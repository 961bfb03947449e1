package com.tibco.bw.palette.cics.client.messages;

import com.tibco.bw.palette.cics.client.net.CicsRtException;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Interface defines the method should be offered for the CICS protocol message
 * types
 *
 * <pre>
 * isErrorMessage -- validate the message is an error message or not.
 * isFinalMessage -- validate the message is a final message or not
 * getLength -- get the length value of the message
 * getHeaderLen -- get the value of header information length 
 * getPayloadLen -- get the value of pay load information length
 * getPayloadOffset -- get the off set of pay load information
 * getHeader -- get the value of header information of the message
 * getPayload -- get the byte array of the payload of the message
 * doAction -- (OutputStream) process the message writing to an output stream
 * doAction -- (Connection) process the message using the connection
 * doAction -- process the message
 * </pre>
 */
public interface MsgIntf {
	boolean isFinalMessage();

	int getHeaderLen();

	int getLength();

	int getPayloadLen();

	int getPayloadOffset();

	byte[] getPayload() throws Exception;

	ByteBuffer getHeader();

	void doAction() throws CicsRtException;

	void doAction(java.io.OutputStream os) throws com.tibco.bw.palette.cics.client.net.CicsRtException;

	void doAction(com.tibco.bw.palette.cics.client.net.Connection rqst)
			throws com.tibco.bw.palette.cics.client.net.CicsRtException, IOException;
	
	boolean isErrorMessage();

}
