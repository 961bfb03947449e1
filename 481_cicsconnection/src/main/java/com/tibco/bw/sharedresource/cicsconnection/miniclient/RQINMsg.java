/*
 * Builds and configures the RQIN request: EBCDIC header fields at fixed offsets followed by the
 * payload, all in one ByteBuffer. The payload constructor blank-fills the header, writes the ID,
 * length and version fields, calls init for defaults and then appends the payload. Each public
 * setter repositions and overwrites one field, so setters can follow construction in any order.
 * Text is encoded as IBM037, and ints are written big-endian, ByteBuffer's default order.
 */
package com.tibco.bw.sharedresource.cicsconnection.miniclient;

import com.tibco.bw.palette.cics.cicsmodel.ResponsType;
import com.tibco.bw.palette.cics.cicsmodel.helper.CicsConstants;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class RQINMsg extends Msg implements CicsConstants {
	private static String HEADER_VERSION = "1.00.00";

	protected static String id = "RQIN";
	
	protected static int TIB_LENGTH_OFFSET           = 4;
	protected static int TIB_VERSION_OFFSET          = 8;
	protected static int TIB_HOTFIX_OFFSET           = 16;
	protected static int TIB_INPUT_LENGTH_OFFSET     = 18;
	protected static int TIB_PROGNAME_OFFSET         = 22;
	protected static int TIB_OUTPUT_LENGTH_OFFSET    = 30;
	protected static int TIB_TCP_LINGER_OFFSET       = 34;
	protected static int TIB_RESPONSE_FLAG_OFFSET    = 35;
	protected static int TIB_COMMIT_FLAGS_OFFSET     = 36;
	protected static int TIB_TRACE_FLAG_OFFSET       = 37;
	protected static int TIB_USER_ID_OFFSET          = 38;
	protected static int TIB_PASSWORD_OFFSET         = 54;
	protected static int TIB_POOL_TIMEOUT_OFFSET     = 70;
	protected static int TIB_SYSID_OFFSET            = 74;
	protected static int TIB_TRANSACTION_ID_OFFSET   = 78;
	protected static int TIB__INPUT_CONTAINER_OFFSET = 82;
	protected static int TIB_OUTPUT_CONTAINER_OFFSET = 98;
	protected static int TIB_USER_DATA_TYPE_OFFSET   = 114;
	protected static int TIB_SYNC_FLAG_OFFSET        = 115;
	protected int TIB_USER_DATA_OFFSET               = 116;
	/**
	 * Instance field; RQIN602Msg declares its own HEADERLEN of 152, which hides this one in that
	 * class's code.
	 */
	protected int HEADERLEN                          = TIB_USER_DATA_OFFSET;

	public RQINMsg (
		ByteBuffer buffer					// message header
	) throws Exception  {
		super(buffer);
	}

	public RQINMsg() {
		
	}
	
	public <N> RQINMsg(
		String connectionUserId,            // connection userid
		byte[] payload                      // message payload
	) throws Exception  {
		this.payload = payload;
		header = ByteBuffer.allocate(HEADERLEN+payload.length);
		
		// pre-fill header with IBM037 blanks
		for(int b=0; b<HEADERLEN; b++) {
			header.array()[b] = (byte) 64;
		}
		
		// set up the header
		header.put(id.getBytes("IBM037"));
		header.position(TIB_LENGTH_OFFSET);
		// The length excludes the first 8 bytes (the ID and this field), e.g. a 100-byte payload
		// gives 116 + 100 - 8 = 208. The blank fill above writes through array() and leaves the
		// position at 0, which is why the ID landed at bytes 0 to 3.
		header.putInt(HEADERLEN+payload.length-8);
		header.position(TIB_VERSION_OFFSET);
		header.put(HEADER_VERSION.getBytes("IBM037"));
		header.position(TIB_HOTFIX_OFFSET);
		header.put("00".getBytes("IBM037"));
		header.position(TIB_INPUT_LENGTH_OFFSET);
		header.putInt(payload.length);
		
		// set up defaults
		init(connectionUserId);

		// write user data
		header.position(TIB_USER_DATA_OFFSET);
		header.put(payload);

		return;
	}
	
	/**
	 * Writes the default fields: data type A, output length 128, data response, program SXNCECHO,
	 * trace off, linger 0, auto commit and the user ID. The pool timeout is set to 10 first and to
	 * 0 last, so 0 is what remains.
	 */
	protected <N> void init(
		String connectionUserId          // connection userid
	) throws Exception {
		// default settings
		setPoolTimeout(10);
		setDataTypeCommarea(true);
		setMaxOutputLength(128);
		setResponsExpected(ResponsType.DATA_AREA);
		
		setProgramID("SXNCECHO");
		
		setTraceOff();
		setTcpLinger((byte) 0);

		writeCommitTypeAuto();
		
		setUserId(connectionUserId);
		
		setPoolTimeout(0);
	}

	/**
	 * Writes the encoded bytes as given, with no padding or truncation; a shorter name keeps the
	 * blank fill after it, so callers must keep names to 8 characters because the output length
	 * field starts at offset 30.
	 */
	public void setProgramID(
		String  progId
	) throws Exception {
		header.position(TIB_PROGNAME_OFFSET);
		header.put(progId.getBytes("IBM037"));

	}

	public void setMaxOutputLength(int maxoutlen) {
		header.position(TIB_OUTPUT_LENGTH_OFFSET);
		header.putInt(maxoutlen);
	}

	private void setTcpLinger(byte b1) {
		header.position(TIB_TCP_LINGER_OFFSET);
		header.put(b1);
	}

	/**
	 * Sets the commit flag to auto
	 */
	public <N> void setCommitTypeAuto(
	) {
		// If IBM037 is unsupported, the exception is swallowed and the commit byte is left
		// unchanged; writeCommitTypeAuto writes the same byte but throws instead.
		try {
		header.position(TIB_COMMIT_FLAGS_OFFSET);
		header.put("Auto".getBytes("IBM037")[0]);
		} catch(UnsupportedEncodingException e) { }
	}
	
	/**
	 * Sets the commit flag to auto
	 */
	private <N> void writeCommitTypeAuto(
	) throws Exception {
		header.position(TIB_COMMIT_FLAGS_OFFSET);
		header.put("Auto".getBytes("IBM037")[0]);
	}
	
	private <N> void setTraceOff() {
		header.position(TIB_TRACE_FLAG_OFFSET);
		header.put((byte) 0xD6);
	}
	
	/**
	 * Reconfigures the miniclient to do very little logging
	 */
	public void setLoglevelOff() {
		header.position(TIB_TRACE_FLAG_OFFSET);
		header.put((byte) 0xD6);	// trace off
	}	
		
	/**
	 * Sets userid for this request, if userid provided is not null or empty string   
	 * @param  userid           userid for CICS region
	 * @throws Exception 
	 */
	public void setUserId(final String userid) throws Exception {
		// A null or empty user ID leaves the field as it was, which is blanks right after
		// construction; otherwise the ID is upper-cased, e.g. abc becomes ABC, and 16 bytes fit
		// before the password field at 54.
		if((userid != null) && (userid.length() > 0)) {
			header.position(TIB_USER_ID_OFFSET);
			header.put(userid.toUpperCase().getBytes("IBM037"));
		}
	}
	
	private void setPoolTimeout(int i) throws Exception {
		header.position(TIB_POOL_TIMEOUT_OFFSET);
		header.putInt(i);
	}	

	/**
	 * NOTHING gives 0xF1, RETURN_CODE_ONLY gives 0xF3, and any other value gives 0xF2; a null type
	 * throws NullPointerException from equals.
	 */
	public void setResponsExpected(ResponsType responstype) {
		header.position(TIB_RESPONSE_FLAG_OFFSET);
		if (responstype.equals(ResponsType.NOTHING)) {
			header.put((byte) 0xF1);					// Nothing expected back
		}	else if (responstype.equals(ResponsType.RETURN_CODE_ONLY)) {
			header.put((byte) 0xF3);				// Only Return Code
		}	else {
			header.put((byte) 0xF2);						// data expected
		}			
	}	

	public void setMRO(
		final String sysid, 
		final String tranid, 
		final boolean commit)
			throws IllegalArgumentException, UnsupportedEncodingException {
				
		// Remote System ID
		if((sysid != null) && (sysid.length() > 0)) {
			// Sysid and tranid are each cut to their first 4 characters and upper-cased, e.g.
			// cics01 becomes CICS; a null or empty value skips that field, but the sync flag below
			// is always written.
			header.position(TIB_SYSID_OFFSET);
			header.put((sysid.length() > 4) ?
					sysid.substring(0, 4).toUpperCase().getBytes("IBM037") :
					sysid.toUpperCase().getBytes("IBM037"));
		}

		// Remote Transaction ID
		if((tranid != null) && (tranid.length() > 0)) {
			header.position(TIB_TRANSACTION_ID_OFFSET);
			header.put((tranid.length() > 4) ?
					tranid.substring(0, 4).toUpperCase().getBytes("IBM037") :
					tranid.toUpperCase().getBytes("IBM037"));
		}

		header.position(TIB_SYNC_FLAG_OFFSET);
		if (commit) {
			header.put((byte) 0xE8);		// Sync flag : Y
		}
		else {
			header.put((byte) 0xD5);		// Sync flag : N
		}
	}	

	/**
	 * true writes the IBM037 byte for A and false the byte for C, both at offset 114.
	 */
	public void setDataTypeCommarea(boolean tcpcommarea) throws UnsupportedEncodingException {
		header.position(TIB_USER_DATA_TYPE_OFFSET);
		if (tcpcommarea) {
			header.put("A".getBytes("IBM037")[0]);
		}
		else {
			header.put("C".getBytes("IBM037")[0]);
		}
	}
}
