/*
 * Builds an RQIN request: a 116-byte header followed by the caller's payload in one buffer, so
 * getBytes returns the complete request. The main constructor blank-fills the header and writes
 * the id, total length, version and input length. It then calls init, which writes default
 * settings and the user id, before appending the payload. The public setters rewrite single header
 * fields at fixed offsets and can be called afterwards to change the program, output length,
 * response type, MRO ids or data type.
 */
package com.tibco.bw.sharedresource.cicsconnection.miniclient;

import com.tibco.bw.palette.cics.cicsmodel.ResponsType;
import com.tibco.bw.palette.cics.cicsmodel.helper.CicsConstants;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class RQINMsg extends Msg implements CicsConstants {

    private static String VERSION		= "1.00.00";

    /**
     * Hides Msg's instance id field. The building constructor writes this value into the header,
     * while getID and getLength still read Msg's own fields, which that constructor leaves null
     * and 0.
     */
    protected static String id			= "RQIN";
    
    protected static int TIB_LENGTH_OFFSET = 4;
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
    protected static int TIB_USER_DATA_TYPE_OFFSET = 114; // 'C' for Channel/Containers, 'A' for Commarea
    protected static int TIB_SYNC_FLAG_OFFSET = 115; // 0xe8 for sync, 0xd5 for local commit
    protected int TIB_USER_DATA_OFFSET = 116;

    /**
     * Same value as TIB_USER_DATA_OFFSET, so the payload starts right after the header fields.
     */
    protected int HEADERLEN = 116;

    public RQINMsg() {
    }
    
    /**
     * Parses a received header through Msg; without a (Connection, ByteBuffer) constructor, this
     * class cannot be created by Msg.instance.
     */
    public RQINMsg(ByteBuffer header)
    													throws Exception {
        super(header);
    }
    
    /**
     * Builds the request header, blank-filled in EBCDIC, followed by the payload.
     */
    public <N> RQINMsg(String userid, byte[] payload)
    										throws Exception {
        this.payload = payload;
    	// The header from the implicit Msg() is discarded and replaced by one buffer large enough
    	// for both header and payload.
    	header = ByteBuffer.allocate(HEADERLEN+payload.length);
    	// Filling through the backing array leaves the position at 0, so the id written next lands
    	// at offset 0.
    	for (int i=0;i<HEADERLEN;i++) {
    		header.array()[i] = (byte)0x40;
    	}
		header.put(id.getBytes(encoding));
		header.position(TIB_LENGTH_OFFSET);
		// Counts everything after the 8-byte id and length prefix; for example, a 20-byte payload
		// gives 116+20-8 = 128.
		header.putInt(HEADERLEN+payload.length-8);
			
		header.position(TIB_VERSION_OFFSET);
		header.put(VERSION.getBytes(encoding));

		header.position(TIB_HOTFIX_OFFSET);
		header.put("00".getBytes(encoding));
		
		header.position(TIB_INPUT_LENGTH_OFFSET);
		header.putInt(payload.length);

		
		// The defaults from init are written before the payload, which then fills the buffer from
		// offset 116 to its end.
		init(userid);
		header.position(TIB_USER_DATA_OFFSET);
		header.put(payload);
	}

	protected<N> void init(String userid) 
											throws Exception {
		// The pool timeout is written twice; the value left in the header is the 0 from the last
		// line.
		setPoolTimeout(10);
		setDataTypeCommarea(true);
		setMaxOutputLength(128);
		setResponsExpected(ResponsType.DATA_AREA);
		setProgramID("SXNCECHO");
		setTraceFlagOff();
		setTcpLinger((byte) 0);
		writeCommitAuto();
		setUserId(userid);
		setPoolTimeout(0);
	}

    /**
     * Writes the encoded bytes as they are, with no padding or truncation. A name shorter than
     * eight bytes leaves the blanks already there, and a longer one runs into the output length at
     * offset 30.
     */
    public void setProgramID(String program)
    											throws Exception {
    	header.position(TIB_PROGNAME_OFFSET);
    	header.put(program.getBytes(encoding));
    }

   public void setMaxOutputLength(int length) {
        header.position(TIB_OUTPUT_LENGTH_OFFSET);
        header.putInt(length);
    }

    private void setTcpLinger(byte x) {
        header.position(TIB_TCP_LINGER_OFFSET);
        header.put(x);
    }

    /**
     * An UnsupportedEncodingException is ignored, leaving the byte at offset 36 unchanged;
     * writeCommitAuto writes the same byte but lets the exception propagate.
     */
    public <N> void setCommitTypeAuto() {
    	try {
    		header.position(TIB_COMMIT_FLAGS_OFFSET);
    		header.put(("Auto").getBytes(encoding)[0]);
		} catch (UnsupportedEncodingException e) {
		}
    }

    private <N> void writeCommitAuto()
    											throws Exception {
    	header.position(TIB_COMMIT_FLAGS_OFFSET); 
        header.put("Auto".getBytes(encoding)[0]);
	}

    private<N> void setTraceFlagOff() {
        header.position(TIB_TRACE_FLAG_OFFSET);
        header.put((byte) 0xD6);
    }

    public void setLoglevelOff() {
        header.position(TIB_TRACE_FLAG_OFFSET);
        header.put((byte) 0xD6);
    }

    
    /**
     * A null or empty id leaves the 16 blanks at offset 38 in place. Otherwise the id is
     * upper-cased and written unpadded, and more than 16 bytes would reach the password field at
     * 54.
     */
    public void setUserId(String userid)
    										throws Exception {
        if (userid != null && userid.length() > 0) {
            header.position(TIB_USER_ID_OFFSET);
            header.put(userid.toUpperCase().getBytes(encoding));
        }
    }

    private void setPoolTimeout(int pt)
    									throws Exception {
        header.position(TIB_POOL_TIMEOUT_OFFSET);
        header.putInt(pt);
    }

    /**
     * Anything other than NOTHING and RETURN_CODE_ONLY, including DATA_AREA, takes the last
     * branch.
     */
    public void setResponsExpected(ResponsType rt) {
		header.position(TIB_RESPONSE_FLAG_OFFSET);
        if (rt.equals(ResponsType.NOTHING)) {
		    header.put((byte) 0xF1);
        } else if (rt.equals(ResponsType.RETURN_CODE_ONLY)) {
		    header.put((byte) 0xF3);
        } else {
		    header.put((byte) 0xF2);
        }
    }

    /**
     * 
     * @param sysid
     * @param transId
     * @param syncflag true=sync false=local commit
     * @throws IllegalArgumentException
     * @throws UnsupportedEncodingException
     */
    public void setMRO(String sysid, String transId, boolean syncflag)
    												throws IllegalArgumentException, UnsupportedEncodingException {
        // Ids are upper-cased and cut to four characters, so cics1 becomes CICS. Null or empty ids
        // leave the blanks in place, while the sync flag is written in every case.
        if (sysid != null && sysid.length() > 0) {
        	header.position(TIB_SYSID_OFFSET);
        	header.put(sysid.length()>4 ? sysid.substring(0,4).toUpperCase().getBytes(encoding)
        			: sysid.toUpperCase().getBytes(encoding));
        }
        if (transId != null && transId.length() > 0) {
			header.position(TIB_TRANSACTION_ID_OFFSET);
			header.put(transId.length()>4 ? transId.substring(0, 4).toUpperCase().getBytes(encoding)
								: transId.toUpperCase().getBytes(encoding));
		}
		header.position(TIB_SYNC_FLAG_OFFSET);
		if (syncflag) {
			header.put((byte) 0xE8); // sync
	    } else {
			header.put((byte) 0xD5); // local commit
	    }
    }

    /**
     * 
     * @param commarea true if Commarea, false if Channel/Containers
     */
    public void setDataTypeCommarea(boolean commarea)
    													throws UnsupportedEncodingException {
		// Only the first encoded byte of A or C is written, one byte at offset 114.
		header.position(TIB_USER_DATA_TYPE_OFFSET);
		header.put((commarea ? "A" : "C").getBytes(encoding)[0]);
    }
}
