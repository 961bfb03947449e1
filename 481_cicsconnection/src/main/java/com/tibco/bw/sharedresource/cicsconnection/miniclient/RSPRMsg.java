/*
 * Decodes an RSPR status reply of exactly 168 bytes into server fields: product name, version,
 * CICS and transaction versions, IDs, flags, lengths, and return and reason codes. doAction reads
 * the body from the connection passed to it, not the stored one. It then fills the private members
 * from fixed offsets, which getStatus and getVersion expose. Text fields are IBM037, and ints are
 * read big-endian.
 */
package com.tibco.bw.sharedresource.cicsconnection.miniclient;

import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnectionMessageBundle;

import java.io.IOException;
import java.nio.ByteBuffer;

public class RSPRMsg extends Msg {
	Connection con;

	public <N> RSPRMsg(Connection con, ByteBuffer buffer ) throws Exception {
		super(buffer);
		this.con = con;
	}
	
	public boolean isFinalMessage() {
		return true;
	}
	/**
	 * Get payload data method
	 * 
	 * @return byte array
	 */
	public byte[] getPayload() {
		return payload;
	}

	/**
	 * Formatted status of the server, or null if no product name was received
	 */
	public String getStatus() {
		// Returns null until a successful doAction has set productName.
		if (productName != null ) {
			return  CicsConnectionMessageBundle.TRACE_STATUS.format( 
					new Object [] { productName, version, description, applId, tranVersion, cicsVersion} );
		}
		return null;
	}

	public void doAction(Connection connection) throws Exception, IOException {
		// Any other length throws with the message ID before anything is read, leaving every field
		// unparsed.
		if ( length == EXPECTED_LENGTH) {
			payload = new byte[length];
			connection.read(payload);
			ByteBuffer bb = ByteBuffer.wrap(payload);

			/* get all the data members */
			String productName_version_sign = new String (payload, STATUS_OFFSET, 64, "IBM037");
			// Splits the 64-byte status text on single spaces: the first token becomes the product
			// name and the second the version; a leading space makes the product name an empty
			// string.
			String [] str = productName_version_sign.split("[ ]");
			productName = (str.length > 0  && str[0] != null)? str[0] : null;
			version 	= (str.length > 1  && str[1] != null)? str[1] : null;
			serverName 	= new String (payload, SERVER_NAME_OFFSET, 12, "IBM037");
			serverDate 	= new String (payload, SERVER_DATE_OFFSET, 12, "IBM037");
			cicsVersion = parseVersion(new String (payload, CICS_VERSION_OFFSET, 6, "IBM037")); 
			sysId		= new String (payload, SYS_ID_OFFSET, 8, "IBM037");
			applId		= new String (payload, APPL_ID_OFFSET, 8, "IBM037");
			commitFlag	= new String (payload, COMMIT_FLAG_OFFSET, 1, "IBM037");
			lingerFlag	= new String (payload, LINGER_FLAG_OFFSET, 1, "IBM037");
			syncFlag	= new String (payload, SYNC_FLAG_OFFSET, 1, "IBM037");
			bb.position(OUTPUT_LENGTH_OFFSET);
			outputLength = bb.getInt();
			bb.position(COMMAREA_LENGTH_OFFSET);
			commareaLength = bb.getInt();
			tranVersion 	= parseVersion(new String (payload, TRAN_VERSION_OFFSET, 6, "IBM037"));
			bb.position(RETURN_CODE_OFFSET);
			returnCode = bb.getInt();
			bb.position(REASON_CODE_OFFSET);
			reasonCode = bb.getInt();
			userId 		= new String (payload, USER_ID_OFFSET, 8, "IBM037");
			bb.position(DATA_LENGTH_OFFSET);
			// Masking reads the short as unsigned, so 0xFFFF gives 65535 rather than -1.
			dataLength = bb.getShort() & 0xFFFF;
			description	= new String (payload, DESCRIPTION_OFFSET, 20, "IBM037");

		} else {
			throw new Exception(CicsConnectionMessageBundle.INVALID_MESSAGE_IDENTIFIER.format(null, new Object[] { id }));
		}

	}
	/**
	 * Gets Version 
	 * @return Version as string
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Reads six digit characters as three two-digit numbers, e.g. 060401 becomes 6.4.1; leading
	 * zeros are dropped, and non-digit characters throw NumberFormatException.
	 */
	private String parseVersion(String data) {
		Integer n1, n2, n3;
		n1 = Integer.parseInt (data.substring(0,2));
		n2 = Integer.parseInt (data.substring(2,4));
		n3 = Integer.parseInt (data.substring(4,6));
		return n1+"."+n2+"."+n3;
	}

	
	/** RSPR Message instance members **/
	private String productName = null ;	//start of message
	private String version = null; 
	private String serverName = null;
	private String serverDate = null;
	private String cicsVersion = null;
	private String sysId = null;
	private String applId = null;
	private String commitFlag = null;
	private String lingerFlag = null;
	private String syncFlag = null;
	private int outputLength;
	private int commareaLength;
	private String tranVersion = null;
	private int returnCode;
	private int reasonCode;
	private String userId = null;
	private int dataLength;
	private String description = null;
	
	/** Offset values for each of the members **/
	static private int STATUS_OFFSET		= 0;					//byte[64]
	/**
	 * The offsets are cumulative: status 0, server name 64, date 76, CICS version 88, sysid 94,
	 * applid 102, then one-byte flags at 110 to 112.
	 */
	static private int SERVER_NAME_OFFSET	= STATUS_OFFSET + 64;	//byte[12]
	static private int SERVER_DATE_OFFSET   = SERVER_NAME_OFFSET + 12;		//byte[12]
	static private int CICS_VERSION_OFFSET 	= SERVER_DATE_OFFSET + 12;	//byte[6]
	static private int SYS_ID_OFFSET        = CICS_VERSION_OFFSET + 6;		//byte[8]
	static private int APPL_ID_OFFSET       = SYS_ID_OFFSET + 8;			//byte[8]
	static private int COMMIT_FLAG_OFFSET   = APPL_ID_OFFSET + 8;			//byte[1]
	static private int LINGER_FLAG_OFFSET   = COMMIT_FLAG_OFFSET + 1;		//byte
	static private int SYNC_FLAG_OFFSET     = LINGER_FLAG_OFFSET + 1;		//byte
	static private int OUTPUT_LENGTH_OFFSET = SYNC_FLAG_OFFSET + 1;		//int
	static private int COMMAREA_LENGTH_OFFSET   = OUTPUT_LENGTH_OFFSET + 4;			//int
	static private int TRAN_VERSION_OFFSET	= COMMAREA_LENGTH_OFFSET + 4;	//byte[6]
	static private int RETURN_CODE_OFFSET   = TRAN_VERSION_OFFSET + 6;		//int
	static private int REASON_CODE_OFFSET   = RETURN_CODE_OFFSET + 4;			//int
	static private int USER_ID_OFFSET       = REASON_CODE_OFFSET + 4;		//byte[8]
	/**
	 * The user ID is read as 8 bytes, but this offset sits 10 bytes past it, at 145, so the
	 * description ends at byte 166 of the 168.
	 */
	static private int DATA_LENGTH_OFFSET   = USER_ID_OFFSET + 10;		//int
	static private int DESCRIPTION_OFFSET   = DATA_LENGTH_OFFSET + 2;		//byte[20]
	
	static private int EXPECTED_LENGTH = 168;
}
