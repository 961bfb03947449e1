/*
 * Builds a fixed 100-byte binary request header followed by the caller's payload, all in one
 * ByteBuffer that is sent as a single byte array. The constructor writes the two markers and then
 * sets each default field through the setters. Each setter moves to an absolute offset before
 * writing, so the public setters can be called afterward in any order to override one field. Bytes
 * that no setter writes stay zero, because ByteBuffer.allocate zero-fills. getBytes hands out the
 * backing array itself, so later setter calls still change what it returns.
 */
package com.tibco.bw.sharedresource.cicsconnection.miniclient;

import com.tibco.bw.palette.cics.cicsmodel.ResponsType;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class OutSXNIO {

	/**
	 * Current allocated markers carry value 0xE3C2 0xF1F0
	 */
	private String defaultCharset = "Cp037";
	
	/**
	 * Length of the fixed header in front of the payload
	 */
	private static  int HEADER_LENGTH = 100;

	private static byte[] FIRST_MARKER = new byte[] { (byte) 0xE3, (byte) 0xC2 };
	private static int    FIRST_MARKER_OFFSET = 0;

	private static byte[] SECOND_MARKER = new byte[] { (byte) 0xF1, (byte) 0xF0 };
	private static int    SECOND_MARKER_OFFSET = 2;

	private static int RESERVED_OFFSET_0 = 0;

	private static int LENGTH_OFFSET = 4;

	private static int RESERVED_VALUE_37 = 37;
	private static int CODEPAGE_OFFSET = 8;

	private static short RESERVED_SHORT_0 = 0 ;
	private static int PROGRAM_NAME_OFFSET = 12;
	private static String DEFAULT_PROGRAM_NAME = "SXNCECHO";
	
	private static int RESERVED_OFFSET_14 = 14;

	private static int RESERVED_OFFSET_22 = 22;

	private static int    RESERVED_INT_0 = 0;
	private static int    MAX_OUTCOMMAREA_OFFSET = 48;

	private static short RESERVED_SHORT_1 = 0;
	private static int   DATA_LENGTH_OFFSET = 52;
	private static byte  RESERVED_BYTE_0 = 0;
	private static int   LINGER_OFFSET = 54;

	private static int RESERVED_OFFSET_55 = 55;
	private static byte NO_COMMAREA_FLAG = (byte)  0xF1;
	private static byte DATA_AREA_FLAG = (byte)  0xF2;
	private static int   RETURN_COMMAREA_OFFSET = 63;
	private static byte NOT_CONVERSATIONAL_FLAG = (byte) 0xE2; 
	private static byte CONVERSATIONAL_FLAG = (byte) 0xD4; 
	private static int   CONVERSATIONAL_OFFSET = 64;

	private static byte DEFAULT_COMMIT = (byte) 0xE4;
	private static byte RESERVED_BYTE_63 = (byte) 0xC1;
	private static byte RESERVED_BYTE_39 = (byte) 0xD9;
	private static int COMMIT_OFFSET = 65;

	private static byte REMOTE_TRACE_FLAG = (byte) 0x40;
	private static byte RESERVED_BYTE_29 = (byte) 0xE3;
	private static byte RESERVED_BYTE_59 = (byte) 0xC5;
	private static int   REMOTE_TRACE_OFFSET = 66;
	
	private static byte   FLAG_VALUE = (byte) 0xE4;
	private static byte   RESERVED_BYTE_41 = (byte)  0xD7;
	private static int    FLAG_OFFSET = 67;
	private static int    RESERVED_OFFSET_68 = 68;

	private static int   PAYLOAD_OFFSET = 100;

	private ByteBuffer buffer ;
	/**
	 * Used only by setProgramName to encode the name, so an unknown charset name fails there with
	 * UnsupportedEncodingException rather than in the constructor.
	 */
	private String charsetName = defaultCharset;
	
	public OutSXNIO(String charset, byte[] payload)	{
		// The buffer holds the header plus the payload, e.g. a 500-byte payload gives a 600-byte
		// buffer; a null payload throws here.
		buffer = ByteBuffer.allocate(HEADER_LENGTH + payload.length);
		this.charsetName=charset;
		
		// A fresh buffer starts at position 0, so the two markers fill bytes 0 to 3 without an
		// explicit position call.
		buffer.put(FIRST_MARKER);
		buffer.put(SECOND_MARKER);
		setMessageLength(payload.length);
		setCodepage(37);
		// setReturnCommarea two lines below stores 32500 at this same offset, so this 0 is
		// overwritten; if that call moved above this one, 0 would remain.
		setMaxOutcommareaLen(0);
		setLinger((byte)0);
		setReturnCommarea(ResponsType.DATA_AREA, Integer.parseInt("32500"));
		setConversational(false);
		setCommit(DEFAULT_COMMIT);
		setRemoteTrace((byte) REMOTE_TRACE_FLAG);
		setFlag((byte) FLAG_VALUE);
		setPayload(payload);
	}

	/**
	 * Writes the payload length twice: as a 4-byte int at offset 4 and as a 2-byte short at offset
	 * 52, where only the low 16 bits are kept.
	 */
	private void setMessageLength(int msglength) {
		buffer.position(LENGTH_OFFSET);
		buffer.putInt(msglength);
		buffer.position(DATA_LENGTH_OFFSET);
		buffer.putShort((short)msglength);
	}

	public void setCodepage(int codepage) {
		buffer.position(CODEPAGE_OFFSET);
		buffer.putInt(codepage);
	}
	
	public void setMaxOutcommareaLen(int maxoutcommarealen) {
		buffer.position(MAX_OUTCOMMAREA_OFFSET);
		buffer.putInt(maxoutcommarealen);
	}
	
	private void setFlag(byte flag) {
		buffer.position(FLAG_OFFSET);
		buffer.put(flag);
	}
	
	public byte[] getBytes() {
		return buffer.array();
	}

	private void setPayload(byte payload[]) {
		buffer.position(PAYLOAD_OFFSET);
		buffer.put(payload);
	}

	public void setLinger(byte linger) {
		buffer.position(LINGER_OFFSET);
		buffer.put(linger);
	}

	public void setConversational(boolean isConversational) {
		buffer.position(CONVERSATIONAL_OFFSET);
		if (isConversational)
			buffer.put(CONVERSATIONAL_FLAG);
		else
			buffer.put(NOT_CONVERSATIONAL_FLAG);
	}

	public void setRemoteTrace(byte tracing) {
		buffer.position(REMOTE_TRACE_OFFSET);
		buffer.put(tracing);
	}

	public void setCommit(byte commit) {
		buffer.position(COMMIT_OFFSET);
		buffer.put(commit);
	}

	/**
	 * Writes a 2-byte character count at offset 12, then the encoded name; names shorter than 8
	 * characters are padded with 0x40 bytes up to 8, and longer ones are written in full with no
	 * padding.
	 */
	public void setProgramName(String programname) throws UnsupportedEncodingException {
		buffer.position(PROGRAM_NAME_OFFSET);
		buffer.putShort((short)programname.length());
		buffer.put(programname.getBytes(charsetName));
		
		// pad to 8 characters with EBCDIC blanks
		for (int i=programname.length(); i<8; i++)
			buffer.put((byte) 64);
	}

	/**
	 * DATA_AREA stores 0xF2 at offset 63 and the given length at offset 48; any other type stores
	 * 0xF1 and leaves offset 48 as it was.
	 */
	public void setReturnCommarea(ResponsType resptype, int dataarealen) {
		buffer.position(RETURN_COMMAREA_OFFSET);
		if (resptype.equals(ResponsType.DATA_AREA)) {
			buffer.put(DATA_AREA_FLAG);
			buffer.position(MAX_OUTCOMMAREA_OFFSET);
			buffer.putInt(dataarealen);				
		}	else {
			buffer.put(NO_COMMAREA_FLAG);
		}			
	}

	/**
	 * Accepts only the two conversational flag bytes, the same byte setConversational writes; any
	 * other value throws before the position or contents change.
	 */
	public void setSingleMsgFlag(byte flag) throws Exception {
		if ((flag == NOT_CONVERSATIONAL_FLAG) || (flag == CONVERSATIONAL_FLAG)) {
			buffer.position(CONVERSATIONAL_OFFSET);
			buffer.put(flag);
		}
		else {
			throw new Exception("Invalid single message flag setting");
		}
	}

}
