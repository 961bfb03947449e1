/*
 * Builds the 1.02.00 form of the RQIN request. Its header is 152 bytes instead of 116, adding
 * channel, mirror transaction, commarea offset and commarea length fields before the payload. It
 * applies the base class defaults through init and then overrides the user data type.
 */
package com.tibco.bw.sharedresource.cicsconnection.miniclient;

import com.tibco.bw.palette.cics.cicsmodel.helper.CicsConstants;

import java.nio.ByteBuffer;

public class RQIN602Msg extends RQINMsg implements CicsConstants {

	private static String HEADER_VERSION = "1.02.00";

	protected int TIB_SYNC_FLAG_OFFSET          = 115;

	protected int TIB_CHANNEL_NAME_OFFSET       = 116;
	protected int TIB_MIRROR_TRANID_OFFSET      = 132;
	protected int TIB_COMMAREA_OFFSET           = 136;
	protected int TIB_COMMAREA_LENGTH           = 140;
	protected int TIB_FILLER_OFFSET             = 144;
	protected int TIB_USER_DATA_OFFSET          = 152;
	
	/**
	 * This field hides the base class HEADERLEN inside this class, so the buffer here is sized
	 * with 152.
	 */
	protected int HEADERLEN                     = TIB_USER_DATA_OFFSET;
		
	public RQIN602Msg(
		ByteBuffer buffer						// message header
	) throws Exception {
		super(buffer);
	}
	
	public <N> RQIN602Msg(
		Connection connection,                 // connection
		byte[] payload                         // message payload
	) throws Exception  {
		this.payload = payload;
		header = ByteBuffer.allocate(HEADERLEN+payload.length);
		
		// pre-fill header with IBM037 blanks
		for(int b=0; b<HEADERLEN; b++) {
			// Bytes that are never written below keep this 0x40 fill: the channel name at 116, the
			// mirror transaction ID at 132 and the filler at 144.
			header.array()[b] = (byte) 64;
		}
		
		// set up the header
		header.put(id.getBytes("IBM037"));
		header.position(TIB_LENGTH_OFFSET);
		header.putInt(HEADERLEN+payload.length-8);
		header.position(TIB_VERSION_OFFSET);
		header.put(HEADER_VERSION.getBytes("IBM037"));
		header.position(TIB_HOTFIX_OFFSET);
		header.put("00".getBytes("IBM037"));
		header.position(TIB_INPUT_LENGTH_OFFSET);
		header.putInt(payload.length);
		
		super.init(connection.getUserid());
		
		// This must come after init, which sets this byte to the commarea type; writing V here
		// replaces it.
		header.position(TIB_USER_DATA_TYPE_OFFSET);
		header.put("V".getBytes("IBM037")[0]);
		
		// Caps the recorded commarea length at 32500, e.g. a 40000-byte payload records 32500 and
		// a 1000-byte payload records 1000; the whole payload is still appended.
		int commarealen = (payload.length > 32500) ? 32500 : payload.length;
		header.position(TIB_COMMAREA_LENGTH);
		header.putInt(commarealen);
		
		header.position(TIB_COMMAREA_OFFSET);
		header.putInt(0);
		
		// write user data
		header.position(TIB_USER_DATA_OFFSET);
		header.put(payload);
	}
}
