/*
 * Builds a fixed 16-byte RQPR message: the 8-byte header with id RQPR and body length 8, then an
 * int 10 at offset 8 and an int 0 at offset 12. The other constructor parses a received header
 * through Msg instead.
 */
package com.tibco.bw.sharedresource.cicsconnection.miniclient;

import com.tibco.bw.palette.cics.cicsmodel.helper.CicsConstants;

import java.nio.ByteBuffer;

public class RQPRMsg extends Msg implements CicsConstants, MsgIntf{

    
    private static String MSG_ID = "RQPR";
    private static int		VERSION_OFFSET		= 8;
    private static int		REASON_OFFSET		= 12;
    
    private static int		BODY_LENGTH		= 8;

    /**
     * 
     * @param header
     * @throws Exception
     */
    public RQPRMsg(ByteBuffer header)
    											throws Exception {
        super(header);
    }

    public RQPRMsg()
    				throws Exception {
    	initHeader();
		header.position(VERSION_OFFSET);
		header.putInt(10);
		header.position(REASON_OFFSET);
		header.putInt(0);
    }

    private void initHeader()
    										throws Exception {
    	// Replaces the header from the implicit Msg() with one buffer that holds both header and
    	// body.
    	header = ByteBuffer.allocate(BODY_LENGTH+BASELEN);
 		header.position(0);
		header.put(MSG_ID.getBytes(encoding));
		header.position(IDLEN);
		header.putInt(BODY_LENGTH);
    }


}
