/*
 * Reads an error reply from the CICS side and turns it into an exception. The constructor sizes a
 * header buffer to the message length and writes the id and the length into its first eight bytes.
 * doAction then reads the body from the Connection and decodes EBCDIC strings and big-endian ints
 * by the layout listed below. It always ends by throwing CicsRtException; length, id, header and
 * payload are inherited from Msg.
 */
package com.tibco.bw.palette.cics.client.messages;

import com.tibco.bw.palette.cics.client.Messages;
import com.tibco.bw.palette.cics.client.net.CicsRtException;
import com.tibco.bw.palette.cics.client.net.Connection;
import com.tibco.bw.palette.cics.runtime.CicsActivity;

import java.io.IOException;
import java.nio.ByteBuffer;

public  class RSERMsg extends Msg {

  // Returned Format for the RSER Message
  //
  // 0-7     8s    Version
  // 8-9     2s    Hot Fix String
  //10-13  f      CodePage
  //14-17  f      ErrorCode
  //18-21  f      ErrorMessage Length
  //22-N  s       ErrorMessage
  
	private static int VERSION_OFFSET = 0;
	private String version = null;
	private static int HOTFIX_OFFSET = 8;
	private String hotfix = null;
	private static int CODEPAGE_OFFSET = 10;
	private int codepage;
	private static int ERRORCODE_OFFSET = 14;
	private int errorcode;
	private static int ERRORMSGLEN_OFFSET = 18;
	private int errmsglen;
	private static int ERRORMSG_OFFSET = 22;
	private String errmsg;

	
  private CicsActivity<?> caller = null;
	
	public RSERMsg(CicsActivity<?> caller, ByteBuffer minimalHeader) throws Exception {
    super(minimalHeader);
    this.caller = caller;
    
    // length must be at least 8, or the putInt at byte 4 throws BufferOverflowException; the
    // position is left at 8 for later writes.
    header = ByteBuffer.allocate(length);
    header.put(id.getBytes("IBM037"));
    header.position(4);
    header.putInt(length);
    header.position(8);
  } 
  
  @Override
  public boolean isFinalMessage(){
  	return true;
  }
  
	@Override
	public void doAction(Connection con) throws CicsRtException, IOException {
		payload = new byte[length];
		
		ByteBuffer payloadbb = ByteBuffer.wrap(payload); 
		
		con.read(payload);
		
		version = new String(payload, VERSION_OFFSET, 8, "IBM037");
		hotfix  = new String(payload, HOTFIX_OFFSET, 2, "IBM037");
		payloadbb.position(CODEPAGE_OFFSET);
		codepage = payloadbb.getInt();
		errorcode = payloadbb.getInt();
		errmsglen = payloadbb.getInt();
		// A negative length reads as no text, and the String call caps it at the bytes left after
		// offset 22: with length 30 and errmsglen 50, only 8 bytes are decoded.
		if (errmsglen < 0) {
			errmsglen = 0;
		}
		errmsg = new String(payload, ERRORMSG_OFFSET, errmsglen > (payload.length-ERRORMSG_OFFSET) ? payload.length-ERRORMSG_OFFSET:errmsglen, "IBM037");

    String msg = Messages.ERROR_RUNNING_CICS_PROGRAM.format("ErrorCode:"+errorcode+" Msg:"+errmsg);
		if (caller != null && caller.getLogger().isDebugEnabled()) {
		  caller.getLogger().debug(msg);
		}
		// Thrown on every path, so this reply always reaches the caller as an error; the debug
		// line is skipped when no activity was given.
		throw new CicsRtException(Messages.ERROR_RUNNING_CICS_PROGRAM_ERROR_CODE, msg);
		
	}

	@Override
	public boolean isErrorMessage() {
	  return true;
	}
}
