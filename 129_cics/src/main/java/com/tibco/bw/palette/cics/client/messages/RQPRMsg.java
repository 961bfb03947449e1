/*
 * Builds the fixed 16-byte RQPR message: the EBCDIC id, a length of 8 counting the bytes after the
 * length field, then the pool timeout and TCP linger as 4-byte ints at offsets 8 and 12. Both
 * constructors call init first because it allocates the buffer, then take the two ints from the
 * activity's connection config or from the arguments.
 */
package com.tibco.bw.palette.cics.client.messages;

import com.tibco.bw.palette.cics.client.CicsConstants;
import com.tibco.bw.palette.cics.runtime.CicsActivity;
import com.tibco.bw.palette.cics.runtime.util.OverriddenParms;

import java.nio.ByteBuffer;

public class RQPRMsg extends Msg implements CicsConstants, MsgIntf
{
	private static String RQPR_ID = "RQPR";
	private static int RQPR_POOL_TIMEOUT_OFFSET = 8;
	private static int RQPR_TCP_LINGER_OFFSET = 12;
 	private static int RQPR_LENGTH = 8;
 	CicsActivity<?> caller  = null;
 	OverriddenParms op;
	
    public RQPRMsg(ByteBuffer msgHdr) throws Exception 
	{
		super(msgHdr);
	}

    public RQPRMsg(CicsActivity<?> caller, OverriddenParms op) throws Exception
    {
    	this.op = op;
    	this.caller = caller;
    	init();
    	header.position(RQPR_POOL_TIMEOUT_OFFSET);
   		header.putInt(caller.getConnectionConfig().getConLifeTime());
   	    header.position(RQPR_TCP_LINGER_OFFSET);
   		// Unlike RQIN, the linger goes out here as a full int, not a single byte.
   		header.putInt(caller.getConnectionConfig().getSolinger());
    }
    
    public RQPRMsg(int linger, int ttl) throws Exception
    {
    	init();
    	header.position(RQPR_POOL_TIMEOUT_OFFSET);
   		header.putInt(ttl );
   	    header.position(RQPR_TCP_LINGER_OFFSET);
   		header.putInt(linger);
    }
    
	private void init() throws Exception
	{		
		header = ByteBuffer.allocate(RQPR_LENGTH + 8);
		header.position(0);
		header.put(RQPR_ID.getBytes("IBM037"));
		header.position(4);
		header.putInt(RQPR_LENGTH);
	}
}
