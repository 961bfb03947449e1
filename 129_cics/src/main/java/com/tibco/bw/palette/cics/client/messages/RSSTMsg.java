/*
 * Reads a reply body of the announced length into payload as raw bytes, with no decoding, and
 * reports itself as the last message; a length of zero or less reads nothing from the Connection.
 */
package com.tibco.bw.palette.cics.client.messages;

import com.tibco.bw.palette.cics.client.net.CicsRtException;
import com.tibco.bw.palette.cics.client.net.Connection;
import com.tibco.bw.palette.cics.runtime.CicsActivity;

import java.io.IOException;
import java.nio.ByteBuffer;

public class RSSTMsg extends Msg {
	
	
  private CicsActivity<?> caller = null;
	
	public <N> RSSTMsg(CicsActivity<N> caller, ByteBuffer minimalHeader) throws Exception {
    super(minimalHeader);
  } 
  
  @Override
  public boolean isFinalMessage(){
  	return true;
  }
  
	public byte[] getPayload() {
		return payload;
	}
  
	@Override
	public void doAction(Connection con) throws CicsRtException, IOException {
		if (length > 0) {
			payload = new byte[length];
			con.read(payload);
		}
	}
}
