/*
 * Builds the base RQIN request: a header of EBCDIC fields at fixed offsets followed by the
 * payload, all held in one ByteBuffer. Each constructor fills the header with blanks, writes the
 * id, lengths, version and hotfix, then runs init for an activity request or testerInit for a
 * fixed greeting payload, and writes the payload last at the user-data offset. Every setter moves
 * the position to its own slot before writing, and strings are written without padding, so unset
 * slots and the tail of short values keep the blank fill.
 */
package com.tibco.bw.palette.cics.client.messages;

import com.tibco.bw.palette.cics.cicsmodel.CommitPoint;
import com.tibco.bw.palette.cics.cicsmodel.DataCommunicationType;
import com.tibco.bw.palette.cics.cicsmodel.ResponsType;
import com.tibco.bw.palette.cics.client.CicsConstants;
import com.tibco.bw.palette.cics.client.net.Connection;
import com.tibco.bw.palette.cics.runtime.CicsActivity;
import com.tibco.bw.palette.cics.runtime.util.OverriddenParms;
import com.tibco.bw.sharedresource.cicsconnection.runtime.CicsConnectionResource;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class RQINMsg extends Msg implements CicsConstants 
{			
	/**
	 * Seven characters go into the 8-byte slot at offset 8, so its last byte stays blank.
	 */
	private static String VERSION = "1.00.00"; 
	
	// header offsets
	protected static int TIB_LENGTH_OFFSET = 4;
	/**
	 * Slots: 4-byte ints at 4, 18, 30 and 70; single bytes at 34 to 37, 114 and 115; 8-byte
	 * program name at 22; 16-byte user id, password and container names at 38, 54, 82 and 98;
	 * 4-byte sysid and transaction id at 74 and 78.
	 */
	protected static int TIB_VERSION_OFFSET = 8;
	protected static int TIB_HOTFIX_OFFSET = 16;
	protected static int TIB_INPUT_LENGTH_OFFSET = 18;
	protected static int TIB_PROGNAME_OFFSET = 22;
	protected static int TIB_OUTPUT_LENGTH_OFFSET = 30;
	protected static int TIB_TCP_LINGER_OFFSET = 34;
	protected static int TIB_RESPONSE_FLAG_OFFSET = 35;
	protected static int TIB_COMMIT_FLAGS_OFFSET = 36;
	protected static int TIB_TRACE_FLAG_OFFSET = 37;
	protected static int TIB_USER_ID_OFFSET = 38;
	protected static int TIB_PASSWORD_OFFSET = 54;
	protected static int TIB_POOL_TIMEOUT_OFFSET = 70;
	protected static int TIB_SYSID_OFFSET = 74;
	protected static int TIB_TRANSACTION_ID_OFFSET = 78;
	protected static int TIB__INPUT_CONTAINER_OFFSET = 82;
	protected static int TIB_OUTPUT_CONTAINER_OFFSET = 98;
	protected static int TIB_USER_DATA_TYPE_OFFSET = 114;
	
	
	 protected static int TIB_SYNC_FLAG_OFFSET = 115;
	/**
	 * An instance field; RQIN602Msg declares its own with 152, which hides this one in that
	 * class's code.
	 */
	protected int TIB_USER_DATA_OFFSET = 116;
	protected int HEADERLEN = TIB_USER_DATA_OFFSET;

	
	public RQINMsg()
	{
		this.id = "RQIN";
	}
	
	public RQINMsg(ByteBuffer msgHdr) throws Exception 
	{
		super(msgHdr);
		this.id = "RQIN";
	}
	
	public <N> RQINMsg(Connection con,OverriddenParms op, CicsConnectionResource conresource) throws Exception 
	{	
		this();
		// Encoded with the connection resource's charset, not EBCDIC; its byte count sets both the
		// buffer size and the input length field.
		payload = "Hello world from the CICS BW plugin".getBytes(conresource.getCharset());;

		header = ByteBuffer.allocate(HEADERLEN + payload.length);
		// fill the header with EBCDIC blanks
		for (int i =0; i< HEADERLEN; i++)
			header.array()[i] = 64;
		
		header.put(id.getBytes("IBM037"));
	
		header.position(TIB_LENGTH_OFFSET);
		// Length counts everything after the id and this field, e.g. a 35-byte payload gives 116 +
		// 35 - 8 = 143.
		header.putInt(HEADERLEN + payload.length - 8);	
		header.position(TIB_VERSION_OFFSET);
		header.put(VERSION.getBytes("IBM037"));
		header.position(TIB_HOTFIX_OFFSET);
		header.put("00".getBytes("IBM037"));
		header.position(TIB_INPUT_LENGTH_OFFSET);
		header.putInt(payload.length); 
		
		testerInit(con,  conresource, op);
		
		header.position(TIB_USER_DATA_OFFSET);
		header.put(payload);
	}   
	
	public <N> RQINMsg(Connection con, CicsActivity<N> caller, byte[] payload, OverriddenParms op) throws Exception 
	{	
		this();
		this.payload  = payload;
		header = ByteBuffer.allocate(HEADERLEN + payload.length);
		// fill the header with EBCDIC blanks
		for (int i =0; i< HEADERLEN; i++)
			header.array()[i] = 64;
		
		header.put(id.getBytes("IBM037"));
		
		header.position(TIB_LENGTH_OFFSET);
		header.putInt(HEADERLEN + payload.length - 8);	
		header.position(TIB_VERSION_OFFSET);
		header.put(VERSION.getBytes("IBM037"));
		header.position(TIB_HOTFIX_OFFSET);
		header.put("00".getBytes("IBM037"));
		header.position(TIB_INPUT_LENGTH_OFFSET);
		header.putInt(payload.length); 
		
		// The payload is written only after init because the setters leave the position at their
		// own slots.
		init(con, caller, op);
		
		header.position(TIB_USER_DATA_OFFSET);
		header.put(payload);
	}   

	protected  <N> void init(Connection con, CicsActivity<N> caller, OverriddenParms op) throws Exception 
	{
		// The cast keeps only the low 8 bits, e.g. a linger of 300 is sent as 44.
		setLinger((byte) caller.getConnectionConfig().getSolinger());
		if (caller.getConnectionConfig().isConnectionpool()) {
			setPoolTimeout(caller.getConnectionConfig().getConLifeTime());
		} else {
			setPoolTimeout(0);
		}
			
		if(caller != null)
		{
 	    	// Communication Type: Commarea / Container
			if(DataCommunicationType.COMMAREA.equals(caller.getActivityConfig().getCommunicationType()) || 
					DataCommunicationType.VARIABLE_LENGTH_COMMAREA.equals(caller.getActivityConfig().getCommunicationType()))
					{
						setDataTypeCommarea(true);
					}
					else
					{
						setDataTypeCommarea(false);
						setInputContainerName(caller.getActivityConfig().getContainerIn());
					    
						if(ResponsType.DATA_AREA.equals(caller.getActivityConfig().getRespType()))
						{
							setOutputContainerName(caller.getActivityConfig().getContainerOut());
						} 
					
					}
 		
		    // MRO values come from the overridden parameters, so op must be non-null when MRO is
		    // enabled.
		    if(caller.getActivityConfig().isMroEnabled())
		    	setMRO(op.getMrosys(), op.getMrotran(), op.isMrosync());		

    		setMaxOutputLength(caller.getActivityConfig().getReturnAreaSize());
    		setResponsExpected(caller.getActivityConfig().getRespType());
    		
    		setProgramID(caller.getActivityConfig().getProgramName());
    		setLogLevel(caller, op);
			setLinger((byte) caller.getConnectionConfig().getSolinger());
			setCommitType(caller);
			// Without overrides, eight encoded spaces are written, matching the blank fill.
			setUserId(op == null ? "        ":op.getUserid());
			if (caller.getConnectionConfig().isConnectionpool())
			setPoolTimeout(caller.getConnectionConfig().getConLifeTime());
			else
			setPoolTimeout(0);
		}
		
	}
	
	/**
	 * Minimal settings for the connection test message: no linger, no pool timeout, commarea data
	 * and a data-area response; op must be non-null. Program name, output length and commit flag
	 * keep the blank fill.
	 */
	protected  <N> void testerInit(Connection con, CicsConnectionResource conresource, OverriddenParms op) throws Exception
	{
		setLinger((byte) 0);
		
		setPoolTimeout(0);
		setDataTypeCommarea(true);

		setResponsExpected(ResponsType.DATA_AREA);

		setUserId(op.getUserid());
		setPoolTimeout(0);
    	
	}
	
	/**
	 * The upper-cased name lands in the 8-byte slot just before the output length; shorter names
	 * leave trailing blanks.
	 */
	public void setProgramID(String programid) throws Exception
	{
    	header.position(TIB_PROGNAME_OFFSET);
		header.put(programid.toUpperCase().getBytes("IBM037"));
	}
	
	public void setMaxOutputLength(int len)
	{
		header.position(TIB_OUTPUT_LENGTH_OFFSET);
		header.putInt(len);
	}
	
	private void setLinger(byte linger)
	{
		header.position(TIB_TCP_LINGER_OFFSET);
		header.put(linger);
	}
	
    public <N> void setCommitTypeAuto()
    { 	
    	try
		{
        	header.position(TIB_COMMIT_FLAGS_OFFSET);
    		header.put("Auto".getBytes("IBM037")[0]);
		} catch (UnsupportedEncodingException e)
		{
		}
    } 
    
    /**
     * Only the first letter of the commit point name is sent, A, U or R; any other commit point
     * leaves the blank.
     */
    private <N> void setCommitType(CicsActivity<N> caller) throws Exception
	{	
    	if(caller.getActivityConfig().getCommitPoint().equals(CommitPoint.AUTO))
		{
    		header.position(TIB_COMMIT_FLAGS_OFFSET);
    		header.put("Auto".getBytes("IBM037")[0]);
		}
    	else if(caller.getActivityConfig().getCommitPoint().equals(CommitPoint.USER))
    	{
			header.position(TIB_COMMIT_FLAGS_OFFSET);
			header.put("User".getBytes("IBM037")[0]);
    	}
    	else if (caller.getActivityConfig().getCommitPoint().equals(CommitPoint.REMOTE))
    	{
    		header.position(TIB_COMMIT_FLAGS_OFFSET);
    		header.put("Remote".getBytes("IBM037")[0]);
    	}
	}
 
    /**
     * The trace byte depends only on whether the activity logger has debug enabled; op is not
     * read.
     */
    private <N> void setLogLevel(CicsActivity<N> caller, OverriddenParms op)
    {
		header.position(TIB_TRACE_FLAG_OFFSET);
		
		if (caller.getLogger().isDebugEnabled())
		{
			header.put((byte) 0xC4);
		}
		else
			header.put((byte) 0xD6);
    }
    
    public void setLoglevelOff()
    {
		header.position(TIB_TRACE_FLAG_OFFSET);
		header.put((byte) 0xD6);
    	
    }

	/**
	 * Null or empty ids leave the slot blank.
	 */
	public void setUserId(String user) throws Exception
	{
		if(user != null && user.length() > 0)
	    {
		    header.position(TIB_USER_ID_OFFSET);
		    header.put(user.toUpperCase().getBytes("IBM037"));
	    }
	}
	
	private void setPoolTimeout(int timeout) throws Exception
	{
		header.position(TIB_POOL_TIMEOUT_OFFSET);
	    header.putInt(timeout);
	}
	    
    /**
     * NOTHING and RETURN_CODE_ONLY get their own bytes; every other type, DATA_AREA included, gets
     * 0xF2. response must be non-null because equals is called on it.
     */
    public void setResponsExpected(ResponsType response)
    {
    	header.position(TIB_RESPONSE_FLAG_OFFSET);
		
    	if(response.equals(ResponsType.NOTHING))
    		header.put((byte) 0xF1);
    	else if(response.equals(ResponsType.RETURN_CODE_ONLY))
    		header.put((byte) 0xF3);
    	else
    		header.put((byte) 0xF2);
    }
    
    /**
     * Sysid and transaction are each cut to 4 characters and upper-cased, e.g. "cicsprod" is sent
     * as "CICS"; the sync byte is written even when both are empty.
     */
    public void setMRO(String sysid, String tran, boolean syncFlag) throws IllegalArgumentException, UnsupportedEncodingException
	{
		if (sysid != null && sysid.length() > 0)
		{
			header.position(TIB_SYSID_OFFSET);
			// at most 4 characters
			header.put(sysid.length() > 4 ? sysid.substring(0, 4).toUpperCase().getBytes("IBM037") : sysid.toUpperCase().getBytes("IBM037"));
		}
		if (tran != null && tran.length() > 0)
		{
			header.position(TIB_TRANSACTION_ID_OFFSET);

			header.put(tran.length() > 4 ? tran.substring(0, 4).toUpperCase().getBytes("IBM037") : tran.toUpperCase().getBytes("IBM037"));
		}

		header.position(TIB_SYNC_FLAG_OFFSET);
				
		if(syncFlag)
			header.put((byte) 0xE8);
		else
			header.put((byte) 0xD5);
	}
    
    /**
     * Written as given, without upper-casing or truncation, into a 16-byte slot.
     */
    private void setInputContainerName(String name) throws UnsupportedEncodingException
    {
    	if(name != null && name.length() > 0)
    	{
        	header.position(TIB__INPUT_CONTAINER_OFFSET);
    		header.put(name.getBytes("IBM037"));	
    	}
    }
    
    private void setOutputContainerName(String name) throws UnsupportedEncodingException
    {
    	if(name != null && name.length() > 0)
    	{
        	header.position(TIB_OUTPUT_CONTAINER_OFFSET);
    		header.put(name.getBytes("IBM037"));	
    	}
    }
	
    public void setDataTypeCommarea(boolean commarea) throws UnsupportedEncodingException
    {
    	header.position(TIB_USER_DATA_TYPE_OFFSET);
    	
    	header.put(commarea ? "A".getBytes("IBM037")[0] : "C".getBytes("IBM037")[0]);
    }
}
