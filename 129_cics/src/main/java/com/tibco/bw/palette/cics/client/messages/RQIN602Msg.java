/*
 * Builds the version 1.02.00 form of the RQIN request, which extends the base header from 116 to
 * 152 bytes with a channel name, a mirror transaction id and a commarea offset and length. The
 * constructor writes the common fields, lets the inherited init fill the shared settings, then
 * overwrites the slots that differ for variable-length commareas, containers or non-data
 * responses, and appends the payload last.
 */
package com.tibco.bw.palette.cics.client.messages;

import com.tibco.bw.palette.cics.cicsmodel.DataCommunicationType;
import com.tibco.bw.palette.cics.cicsmodel.InteractionConfig;
import com.tibco.bw.palette.cics.cicsmodel.ResponsType;
import com.tibco.bw.palette.cics.client.CicsConstants;
import com.tibco.bw.palette.cics.client.net.Connection;
import com.tibco.bw.palette.cics.runtime.CicsActivity;
import com.tibco.bw.palette.cics.runtime.util.OverriddenParms;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class RQIN602Msg extends RQINMsg implements CicsConstants
{
	private static String VERSION = "1.02.00";
	
	 /**
	  * Layout past the base header: sync flag at 115, a 16-byte channel name at 116, a 4-byte
	  * mirror transaction id at 132, commarea offset and length as 4-byte ints at 136 and 140,
	  * eight filler bytes at 144, and user data from 152.
	  */
	 protected int TIB_SYNC_FLAG_OFFSET = 115;
	 protected int TIB_CHANNEL_NAME_OFFSET = 116;
	 protected int TIB_MIRROR_TRANID_OFFSET = 132;
	 protected int TIB_COMMAREA_OFFSET = 136;
	 protected int TIB_COMMAREA_LENGTH = 140;
	 protected int TIB_FILLER_OFFSET = 144;
	 protected int TIB_USER_DATA_OFFSET = 152;
	protected int HEADERLEN = TIB_USER_DATA_OFFSET;
	
	public RQIN602Msg(ByteBuffer msgHdr) throws Exception 
	{
		super(msgHdr);
	}
	
	public <N> RQIN602Msg(Connection con, CicsActivity<N> caller, byte[] payload, OverriddenParms op) throws Exception
	{	
		this.payload  = payload;
		header = ByteBuffer.allocate(HEADERLEN + payload.length);
		// fill the header with EBCDIC blanks
		for (int i =0; i< HEADERLEN; i++)
			header.array()[i] = 64;
		
		header.put(id.getBytes("IBM037"));
		
		header.position(TIB_LENGTH_OFFSET);
		// The length counts everything after the id and this field, e.g. a 100-byte payload gives
		// 152 + 100 - 8 = 244.
		header.putInt(HEADERLEN + payload.length - 8);	
		header.position(TIB_VERSION_OFFSET);
		header.put(VERSION.getBytes("IBM037"));
		header.position(TIB_HOTFIX_OFFSET);
		header.put("00".getBytes("IBM037"));
		header.position(TIB_INPUT_LENGTH_OFFSET);
		header.putInt(payload.length); 
		
		// Must run before the branches below: init writes 'A' as the data type for variable-length
		// commareas, and the 'V' written afterwards overwrites it.
		super.init(con, caller, op);
		
		if(ResponsType.DATA_AREA.equals(caller.getActivityConfig().getRespType()))
    	{
    		if(DataCommunicationType.VARIABLE_LENGTH_COMMAREA.equals(caller.getActivityConfig().getCommunicationType()))
        		{
    			header.position(TIB_USER_DATA_TYPE_OFFSET);
    			header.put("V".getBytes("IBM037")[0]);
    			int size = caller.getActivityConfig().getComareaSize();
    			// Example: a configured size of 40000 is sent as 32500, and an offset of 50000 is
    			// then cut to 32500 too, so the offset never exceeds the length.
    			size = size > 32500 ? 32500 : size;
    			header.position(TIB_COMMAREA_LENGTH);
    			header.putInt(size);
    			header.position(TIB_COMMAREA_OFFSET);
    			int offset = caller.getActivityConfig().getComareaOffset();
    			if (offset > size)
    				{
    					offset = size;	
    				}
    			header.putInt(offset);
        		}
        		else if(DataCommunicationType.CONTAINER.equals(caller.getActivityConfig().getCommunicationType()))
        		{
        			setChannelName( caller.getActivityConfig().getChannelName());	
        		}
    	}
    	else
		{
            // Without these writes both ints would keep the 0x40 blank fill.
            header.position(TIB_COMMAREA_OFFSET);
            header.putInt(0);
            header.position(TIB_COMMAREA_LENGTH);
            header.putInt(0);
		}
		
		setDb2TranId(caller.getActivityConfig());
        
		header.position(TIB_USER_DATA_OFFSET);
		header.put(payload);
	}
	
    /**
     * Does nothing when MRO is enabled; otherwise a non-empty id is upper-cased and at most 4
     * bytes, the gap up to the commarea offset, are written.
     */
    private void setDb2TranId(InteractionConfig config) throws UnsupportedEncodingException
	{
    	String db2TranId = config.getDb2TranId();
    	if (config.isMroEnabled())
		{
			return;
		}
		if (db2TranId != null && db2TranId.length() > 0)
		{
			header.position(TIB_MIRROR_TRANID_OFFSET);
			byte[] tranIdBytes = db2TranId.toUpperCase().getBytes("IBM037");
			header.put(tranIdBytes, 0, Math.min(tranIdBytes.length, TIB_COMMAREA_OFFSET - TIB_MIRROR_TRANID_OFFSET));
    }
	}
        
	
	private void setChannelName(String channelName) throws UnsupportedEncodingException
	{
		if(channelName != null && channelName.length() > 0)
    	{
			header.position(TIB_CHANNEL_NAME_OFFSET);
			header.put(channelName.getBytes("IBM037"));	
    	}
	}

}
