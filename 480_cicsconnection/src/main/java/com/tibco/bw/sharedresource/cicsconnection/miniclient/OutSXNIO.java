/*
 * Builds a request as one byte array: a 100-byte fixed header followed by the payload, written at
 * fixed offsets into a single ByteBuffer. The constructor fills in the prefix, both length fields,
 * the codepage id and default flags. The public setters may then overwrite single fields before
 * getBytes hands out the backing array. Each setter positions the buffer itself, so calls can come
 * in any order, except where two fields share bytes.
 */
package com.tibco.bw.sharedresource.cicsconnection.miniclient;

import com.tibco.bw.palette.cics.cicsmodel.ResponsType;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class OutSXNIO {
    private String defaultCodepage = "Cp037";
    private static int HEADER_SIZE = 100;

    private static byte[] PREFIX_A	= {(byte)0xE3, (byte) 0xC2};
    private static int	 RESERVED_A	= 0;

    private static byte[] PREFIX_B	= {(byte)0xF1, (byte) 0xF0};
    private static int	 RESERVED_B	= 2;

    private static int	RESERVED_C			= 0;
    private static int	LENGTH_OFFSET		= 4;
    private static int	CODEPAGE_ID			= 37;
    private static int	CODEPAGE_OFFSET		= 8;
    private static short RESERVED_SHORT		= 0;
    private static int	PROGRAM_NAME_OFFSET	= 12;
    private static String DEFAULT_PROGRAM	= "SXNCECHO";
    private static int	RESERVED_D			= 14;
    private static int	RESERVED_E			= 22;
    private static int	RESERVED_F			= 0;
    private static int	MAX_OUTCOMMAREA_OFFSET = 48;
    private static short RESERVED_G			= 0;
    private static int	PAYLOAD_LEN_OFFSET	= 52;

    private static byte	RESERVED_H			= 0;
    private static int	LINGER_OFFSET		= 54;
    private static int	RESERVED_I			= 55;
    private static byte	NO_COMMAREA_FLAG	= (byte)0xF1;
    private static byte	DATA_AREA_FLAG		= (byte)0xF2;
    private static int	RETURN_COMMAREA_OFFSET = 63;
    private static byte	CONVERSATIONAL_OFF	= (byte)0xE2;
    private static byte	CONVERSATIONAL_ON	= (byte) 0xD4;
    private static int	CONVERSATIONAL_OFFSET = 64;
    private static byte	COMMIT_FLAG			= (byte)0xE4;
    private static byte	RESERVED_J			= (byte)0xC1;
    private static byte	RESERVED_K			= (byte)0xD9;
    private static int	COMMIT_OFFSET		= 65;
    private static byte	REMOTE_TRACE_FLAG	= (byte)0x40;
    private static byte RESERVED_L			= (byte)0xE3;
    private static byte RESERVED_M			= (byte)0xC5;
    private static int	REMOTE_TRACE_OFFSET	= 66;
    private static byte STATUS_FLAG			= (byte)0xE4;
    private static byte RESERVED_N			= (byte)0xD7;
    private static int	STATUS_OFFSET		= 67;
    private static int	RESERVED_O			= 68;

    /**
     * Equals HEADER_SIZE, so the payload starts right after the fixed header.
     */
    private static int	PAYLOAD_OFFSET		= 100;

    /**
     * Every setter moves the position itself before writing, and getBytes ignores the position, so
     * the position left behind has no effect on the result.
     */
    private ByteBuffer buffer;
    /**
     * Used only by setProgramName to encode the name; the numeric codepage field at offset 8 is
     * written separately by setCodepage.
     */
    private String codepage	= defaultCodepage;
    /**
     * Builds the request header followed by the payload.
     *
     * @param codepage encoding used for the program name
     * @param payload request data
     */
    public OutSXNIO(String codepage, byte[] payload) {
		// ByteBuffer.allocate zero-fills, so fields no setter touches, such as the program name at
		// offsets 12 to 21, stay zero until a caller sets them.
		buffer = ByteBuffer.allocate(HEADER_SIZE + payload.length);
		this.codepage = codepage;
		// The two prefixes fill bytes 0 to 3 in order, ending exactly where setPayloadLength
		// writes the length.
		buffer.put(PREFIX_A);
		buffer.put(PREFIX_B);
		setPayloadLength(payload.length);
		setCodepage(CODEPAGE_ID);
		setMaxOutcommareaLen(0);
		setLinger((byte) 0);
		// Also writes 32500 over the max outcommarea int at offset 48, replacing the 0 just
		// written by setMaxOutcommareaLen, so this call must stay after that one.
		setReturnCommarea(ResponsType.DATA_AREA, Integer.parseInt("32500"));
		setConversational(false);
		setCommit(COMMIT_FLAG);
		setRemoteTrace(REMOTE_TRACE_FLAG);
		setStatus(STATUS_FLAG);
		setPayload(payload);
	}

	/**
	 * Writes the length twice: as an int at offset 4 and as a short at offset 52. The short keeps
	 * only the low 16 bits, so a length of 70000 becomes 4464 there.
	 */
	private void setPayloadLength(int length) {
		buffer.position(LENGTH_OFFSET);
		buffer.putInt(length);
		buffer.position(PAYLOAD_LEN_OFFSET);
		buffer.putShort((short) length);
	}

	public void setCodepage(int cp) {
		buffer.position(CODEPAGE_OFFSET);
		buffer.putInt(cp);
	}

	public void setMaxOutcommareaLen(int length) {
		buffer.position(MAX_OUTCOMMAREA_OFFSET);
		buffer.putInt(length);
	}

	private void setStatus(byte status) {
		buffer.position(STATUS_OFFSET);
		buffer.put(status);
	}
	/**
	 * returns the complete byte array response
	 */
	public byte[] getBytes() {
		// Returns the backing array, header and payload together, not a copy.
		return buffer.array();
	}

	private void setPayload(byte[] payload){
		buffer.position(PAYLOAD_OFFSET);
		buffer.put(payload);
	}

	public void setLinger(byte x) {
		buffer.position(LINGER_OFFSET);
		buffer.put(x);
	}

	public void setConversational(boolean x) {
		buffer.position(CONVERSATIONAL_OFFSET);
		if (x) {
			buffer.put(CONVERSATIONAL_ON);
		} else {
			buffer.put(CONVERSATIONAL_OFF);
		}
	}

	public void setRemoteTrace(byte x) {
		buffer.position(REMOTE_TRACE_OFFSET);
		buffer.put(x);
	}

	public void setCommit(byte x) {
		buffer.position(COMMIT_OFFSET);
		buffer.put(x);
	}
	/**
	 * Writes the program name length and the name, padded with EBCDIC blanks to 8 bytes.
	 */
	public void setProgramName(String programName)throws UnsupportedEncodingException {
		buffer.position(PROGRAM_NAME_OFFSET);
		buffer.putShort((short) programName.length());
		// Writes the encoded name at offset 14, after its two-byte char count. Padding only fills
		// up to eight characters, so a longer name runs past offset 22 with no padding.
		buffer.put(programName.getBytes(codepage));
		for (int i=programName.length();i<8;i++) {
			buffer.put((byte) 0x40);
		}
	}

	public void setReturnCommarea(ResponsType rt, int max) {
		buffer.position(RETURN_COMMAREA_OFFSET);
		// Only DATA_AREA also sets the max output length at offset 48; other types write the
		// no-commarea flag and leave offset 48 as it was.
		if (rt.equals(ResponsType.DATA_AREA)) {
			buffer.put(DATA_AREA_FLAG);
			buffer.position(MAX_OUTCOMMAREA_OFFSET);
			buffer.putInt(max);
		} else {
			buffer.put(NO_COMMAREA_FLAG);
		}
	}

	public void setSingleMsgFlag(byte x) throws Exception {
		// Accepts only the two conversational bytes and writes to the same offset as
		// setConversational, so whichever of the two runs later wins.
		if (x != CONVERSATIONAL_OFF && x != CONVERSATIONAL_ON) {
			throw new Exception("Invalid single message flag setting");
		}
		buffer.position(CONVERSATIONAL_OFFSET);
		buffer.put(x);
	}

}
