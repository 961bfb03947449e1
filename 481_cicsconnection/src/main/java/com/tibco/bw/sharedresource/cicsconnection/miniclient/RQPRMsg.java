/*
 * Builds a fixed 16-byte RQPR request: the IBM037 ID RQPR at offset 0, body length 8 at offset 4,
 * then an int value of 10 and a zero flags int. The ByteBuffer constructor hands a received buffer
 * to the parent instead.
 */
package com.tibco.bw.sharedresource.cicsconnection.miniclient;

import com.tibco.bw.palette.cics.cicsmodel.helper.CicsConstants;

import java.nio.ByteBuffer;

public class RQPRMsg extends Msg implements CicsConstants, MsgIntf {
	private static String MSG_ID = "RQPR";
	
	private static int VALUE_OFFSET = 8;
	private static int FLAGS_OFFSET = 12;
	private static int BODY_LENGTH = 8;		// value + flags
	
	public RQPRMsg(
		ByteBuffer buffer					// message header
	) throws Exception {
		super(buffer);
	}

	// default constructor
	public RQPRMsg() throws Exception {
		initHeader();
		
		header.position(VALUE_OFFSET);
		header.putInt(10);
		
		header.position(FLAGS_OFFSET);
		header.putInt(0);

	}
	
	/**
	 * internal method to initialize ByteBuffer header
	 * @throws Exception
	 */
	private void initHeader() throws Exception {
		header = ByteBuffer.allocate(BODY_LENGTH + 8);
		header.position(0);
		header.put(MSG_ID.getBytes("IBM037"));
		header.position(4);
		header.putInt(BODY_LENGTH);
	}
}
