/*
 * Decodes a status reply created by Msg.instance. doAction insists on a 168-byte body, reads it
 * from the connection and unpacks the product, version, build data, counters and identifiers from
 * fixed offsets into the fields at the end of the class. getStatus formats a subset of these once
 * a product has been read, and getVersion exposes the version token.
 */
package com.tibco.bw.sharedresource.cicsconnection.miniclient;

import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnectionMessageBundle;

import java.io.IOException;
import java.nio.ByteBuffer;

public class RSPRMsg extends Msg {

	/**
	 * Stored by the constructor; doAction reads from the Connection passed to it instead.
	 */
	Connection con;
	
	
	/**
	 * 
	 * @param header
	 * @throws Exception 
	 */
    public <N> RSPRMsg(Connection con, ByteBuffer header)
															throws Exception {
        super(header);
        this.con = con;
    }

    @Override
    public boolean isFinalMessage() { return true; }
    
    /**
	 * @return Returns the payload.
	 */
    @Override
    public byte[] getPayload() {
		return payload;
	}

/**
	 * @return the formatted trace status, or null if no product was read
	 */
	public String getStatus() {
		// Returns null before doAction has run, or when the product area produced no token.
		if (product!=null){
			return CicsConnectionMessageBundle.TRACE_STATUS.format(product, version, description, userId, revision, level);
		}
		return null;
	}

	@Override
	public void doAction(Connection con)
											throws Exception, IOException {
		// Any body length other than 168 is rejected before anything is read.
		if (length != EXPECTED_LENGTH)
			throw new Exception(CicsConnectionMessageBundle.INVALID_MESSAGE_IDENTIFIER.format(null, new Object[]{id}));
		
		payload = new byte[length];
		con.read(payload);
		ByteBuffer b = ByteBuffer.wrap(payload);

		// The 64-character product area is split on single spaces, so "ABC 2.1" gives product ABC
		// and version 2.1; the length checks cover areas that yield fewer tokens.
		String st[] = new String(payload, PRODUCT_OFFSET, 64, encoding).split("[ ]");
		product = st.length>0 && st[0]!=null ? st[0] : null;
		version = st.length>1 && st[1]!=null ? st[1] : null;
		buildDate = new String(payload, BUILD_DATE_OFFSET, 12, encoding);
		buildTime = new String(payload, BUILD_TIME_OFFSET, 12, encoding);
		level = formatVersion(new String(payload, LEVEL_OFFSET, 6, encoding));
		serverName = new String(payload, SERVER_NAME_OFFSET, 8, encoding);
		userId = new String(payload, USER_ID_OFFSET, 8, encoding);
		flagA = new String(payload, FLAG_A_OFFSET, 1, encoding);
		flagB = new String(payload, FLAG_B_OFFSET, 1, encoding);
		flagC = new String(payload, FLAG_C_OFFSET, 1, encoding);
		// Ints are read big-endian at their absolute offsets, which need not be aligned.
		b.position(SESSION_COUNT_OFFSET);
		sessionCount = b.getInt();
		b.position(REQUEST_COUNT_OFFSET);
		requestCount = b.getInt();
		revision = formatVersion(new String(payload, REVISION_OFFSET, 6, encoding));
		b.position(BUFFER_SIZE_OFFSET);
		bufferSize = b.getInt();
		b.position(CAPACITY_OFFSET);
		capacity = b.getInt();
		applId = new String(payload, APPL_ID_OFFSET, 8, encoding);
		b.position(TIMEOUT_OFFSET);
		// The mask turns the two bytes into an unsigned value from 0 to 65535.
		timeout = b.getShort() & 0xFFFF;
		description = new String(payload, DESCRIPTION_OFFSET, 20, encoding);
	}
    
    /**
     * 
     * @return the version taken from the product string
     */
    public String getVersion() {
    	return version;
    }

    /**
     * Converts a six-character level string to a dotted decimal string
     */
    private String formatVersion(String v) {
    	// Each pair of characters is parsed as a decimal number, which drops leading zeros, so
    	// 010203 becomes 1.2.3; a non-digit throws NumberFormatException.
    	Integer i1 = Integer.parseInt(v.substring(0, 2));
    	Integer i2 = Integer.parseInt(v.substring(2, 4));
    	Integer i3 = Integer.parseInt(v.substring(4, 6));
    	return i1+"."+i2+"."+i3;
    }

    /**
     * These fields stay null or 0 until doAction fills them.
     */
    private String product = null;
    private String version = null;
    private String buildDate = null;
    private String buildTime = null;
	private String level = null;
	private String serverName = null;
	private String userId = null;
	private String flagA = null;
	private String flagB = null;
	private String flagC = null;
	private int sessionCount;
	private int requestCount;
	private String revision = null;
	private int bufferSize;
	private int capacity;
	private String applId = null;
	private int timeout;
	private String description = null;
	
    private static int PRODUCT_OFFSET = 0;
    private static int BUILD_DATE_OFFSET = 64;
    private static int BUILD_TIME_OFFSET = 76;
    private static int LEVEL_OFFSET = 88;
    private static int SERVER_NAME_OFFSET = 94;
    private static int USER_ID_OFFSET = 102;
    private static int FLAG_A_OFFSET = 110;
    private static int FLAG_B_OFFSET = 111;
    private static int FLAG_C_OFFSET = 112;
    private static int SESSION_COUNT_OFFSET = 113;
    private static int REQUEST_COUNT_OFFSET = 117;
    private static int REVISION_OFFSET = 121;
    private static int BUFFER_SIZE_OFFSET = 127;
    private static int CAPACITY_OFFSET = 131;
    private static int APPL_ID_OFFSET = 135;
    private static int TIMEOUT_OFFSET = 145;
    private static int DESCRIPTION_OFFSET = 147;
    /**
     * The body length doAction requires; the last field it reads, the description, ends at offset
     * 167.
     */
    private static int EXPECTED_LENGTH = 168;

}
