/*
 * Reads a remote trace record that arrives before the final reply, which is why isFinalMessage is
 * false, and logs it at info level. The body is read into the header's own backing array after its
 * first 8 bytes. It is then decoded as EBCDIC: a 12-byte date at offset 8, a 12-byte time at 20,
 * and the message text from 32 to the end.
 */
package com.tibco.bw.palette.cics.client.messages;

import com.tibco.bw.palette.cics.client.Messages;
import com.tibco.bw.palette.cics.client.net.CicsRtException;
import com.tibco.bw.palette.cics.client.net.Connection;
import com.tibco.bw.palette.cics.runtime.CicsActivity;

import java.io.IOException;
import java.nio.ByteBuffer;

public class TRGEMsg extends Msg {
	
	private static int TRACE_DATETIME_OFFSET = 8;
	private static int TRACE_CICSTIME_OFFSET = TRACE_DATETIME_OFFSET+12;
	private static int TRACE_MESSAGE_OFFSET = TRACE_CICSTIME_OFFSET+12;

	private String datetime = null;
	private String cicstime = null;
	private String message = null;
	
  private CicsActivity<?> caller = null;
	
	public <N> TRGEMsg(CicsActivity<N> caller, ByteBuffer minimalHeader) throws Exception {
    super(minimalHeader);
    this.caller = caller;
    header = minimalHeader;
    header.position(8);
  } 
  
  @Override
  public boolean isFinalMessage(){
  	return false;
  }
  
	@Override
	public void doAction(Connection con) throws CicsRtException, IOException {
		// The backing array must hold at least 8 plus length bytes; with length 100 the message
		// text takes 100 - 24 = 76 bytes.
		con.read(header.array(), TRACE_DATETIME_OFFSET, length);
    datetime = new String(header.array(), TRACE_DATETIME_OFFSET, 12, "IBM037");
    cicstime = new String(header.array(), TRACE_CICSTIME_OFFSET, 12, "IBM037");
    message  = new String(header.array(), TRACE_MESSAGE_OFFSET, length-(TRACE_MESSAGE_OFFSET-8), "IBM037");   
    if (caller.getLogger().isInfoEnabled()) {
    	caller.getLogger().info(Messages.TRACE_REMOTE.format(datetime, cicstime, message));
    }
}

	@Override
	public byte[] getPayload() {
		// Returns the whole array, the first 8 header bytes included.
		return header.array();
	}
}
