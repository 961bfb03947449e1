/*
 * Represents a final RSST reply; when the inherited length is positive, doAction reads that many
 * body bytes from the connection into the payload that getPayload returns.
 */
package com.tibco.bw.sharedresource.cicsconnection.miniclient;

import java.io.IOException;
import java.nio.ByteBuffer;

public class RSSTMsg extends Msg {
	
	public <N> RSSTMsg(Connection con, ByteBuffer buffer ) throws Exception {
		super(buffer);
	}
	
	public boolean isFinalMessage() {
		return true;
	}

	/**
	 * Get payload data method
	 * 
	 * @return byte array
	 */
	public byte[] getPayload() {
		return payload;
	}
	
	public void doAction(Connection connection) throws Exception, IOException {
		if (length > 0) {
			payload = new byte[length];
			connection.read(payload);
		}
	}
}
