package com.tibco.bw.palette.cics.client.net;

import com.tibco.bw.palette.cics.cicsmodel.ResponsType;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/** 
* This class builds the SXNIO request header, followed by the commarea, 
* to be sent to the relay. 
*/ 
public class OutSXNIO {
	private String ENCODING="Cp037";
	/**
	 * The header is 100 bytes and the commarea follows at COMMAREA_offset, so a 200-byte commarea
	 * gives a 300-byte buffer.
	 */
	private static int SXNIO_LENGTH=100;
	private static byte[] TIBRELAY_ID={-29,-62};/*
	Eye catcher "TB" (EBCDIC) marking the beginning of the SXNIO data structure.
	*/
	private static int TIBRELAY_ID_offset=0;
	private static byte[] TIBRELAY_VERSION={-15,-16};/*
	Relay version "10" (EBCDIC).
	*/
	private static int TIBRELAY_VERSION_offset=2;
	
	private static int INOMMAREA_LENGTH=0;/*
	  Length of COMMAREA in bytes.
	*/
	private static int INCOMMAREA_LENGTH_offset=4;
	
	private static int INCOMMAREA_CODEPAGE=37;/*
	Code page, for example 037.
	*/
	private static int INCOMMAREA_CODEPAGE_offset=8;
	
	
	
	private static short PROGRAMNAME_LENGTH=0;/*
	This field specifies the length of the program name. 
	*/
	private static int PROGRAMNAME_LENGTH_offset=12;
	
	private static String PROGRAMNAME="SXNCECHO";/*
	The program name. 
	*/
	private static int PROGRAMNAME_offset=PROGRAMNAME_LENGTH_offset+2;
	
	/**
	 * Program name field starts at 12 + 2 = 14 and is 8 bytes wide, so this is 22.
	 */
	private static int PROGRAMNAME_EXTENDED_offset=PROGRAMNAME_offset+8;
	private static int MAX_OUTCOMMAREA_LENGTH=0;/*
	The maximum length of the return commarea.
	*/
	private static int MAX_OUTCOMMAREA_LENGTH_offset=48;
	
	private static short PASS_INCOMMAREA_LENGTH=0;
	private static int PASS_INCOMMAREA_LENGTH_offset=52;
	
	private static byte LINGER=0;/*
	A value of zero is interpreted as no linger.
	*/
	private static int LINGER_offset=54;
	
	private static int FUTURE_RESERVED_offset=55;
	
	//This flag needs to be set appropriately if you have a one way message i.e. and 
	//its going to be an asynchronous message
	private static byte ONE_WAY_MSG=-15;
	private static byte TWO_WAY_MSG=-14;
	private static int ONE_WAY_FLAG_offset=63;
	
	private static byte SINGLE_MSG=-30;
	private static byte MULTI_MSG=-44;
	private static int RMT_CONN_FLAGS_offset=64;
	
	private static byte USER_APP_COMMITS=-28;
	private static byte WE_AUTOCOMMIT=-63;
	private static byte RMT_COMMIT=-39;
	private static int RMT_COMMIT_FLAGS_offset=65;
	
	private static byte RMT_TRACING_NONE=64;
	private static byte RMT_TRACING_ALL=-29;
	private static byte RMT_TRACE_ERRORS=-59;
	
	private static int RMT_TRACING_FLAGS_offset=66;
	
	private static byte USER_MSG=-28;
	private static byte PEM_CHANGE_MSG=-41;
	private static int PASSWORD_PEM_FLAGS_offset=67;
	
	private static int BOX_ID_offset=68;
	
	private static int COMMAREA_offset=100;
	
	
	
	
	private ByteBuffer sxnio;
	private String localEncoding=ENCODING;
	
	public OutSXNIO(String charset, byte[] _commarea) {
		// A null commarea throws NullPointerException here. New buffers are zero-filled, so fields
		// never set below stay zero.
		sxnio=ByteBuffer.allocate(SXNIO_LENGTH+_commarea.length);
		
		//set encoding to the passed in charset
		localEncoding=charset;
		//relay id and version
		sxnio.put(TIBRELAY_ID);
		sxnio.put(TIBRELAY_VERSION);
		//commarea length
		setCommareaLength(_commarea.length);
		
		// Always writes 37 regardless of charset; the charset is used only for the program name
		// bytes.
		setCodepage(INCOMMAREA_CODEPAGE);
		
		
		setMaxOutcommareaLen(0);
		setLinger(LINGER);
		
		// Must come after setMaxOutcommareaLen(0): it overwrites offset 48 with 32500, so 32500 is
		// what gets sent.
		setReturnCommarea(ResponsType.DATA_AREA, Integer.parseInt("32500"));
		
		setConversational(false);
		setCommit(USER_APP_COMMITS);
		setRemoteTrace(RMT_TRACING_NONE);
		setPasswordPemFlags(USER_MSG);
		
		setCommarea(_commarea);
	}
	/**
	 * The length is written twice, as an int at 4 and as a short at 52. Above 32767 the short
	 * wraps: 40000 becomes -25536.
	 */
	private void setCommareaLength(int len){
		//commarea length
		sxnio.position(INCOMMAREA_LENGTH_offset);
		sxnio.putInt(len);
		sxnio.position(PASS_INCOMMAREA_LENGTH_offset);
		sxnio.putShort((short) len);		
	}
	
	public void setCodepage(int codepage){
		sxnio.position(INCOMMAREA_CODEPAGE_offset);
		sxnio.putInt(codepage);
	}
	
	public void setMaxOutcommareaLen(int len){
		sxnio.position(MAX_OUTCOMMAREA_LENGTH_offset);
		sxnio.putInt(len);
	}
	
	
	private void setPasswordPemFlags(byte flag){
		sxnio.position(PASSWORD_PEM_FLAGS_offset);
		sxnio.put(flag);		
	}
	
	/**
	 * Returns the backing array, header plus commarea, without copying.
	 */
	public byte[] getBytes() {
		return sxnio.array();
		
	}
	
	private void setCommarea(byte[] _commarea) {
		//copy in the commarea after the SXNIO header
		sxnio.position(COMMAREA_offset);
		sxnio.put(_commarea);
		
	}
	public void setLinger(byte linger) {
		sxnio.position(LINGER_offset);
		sxnio.put(linger);
		
	}
	public void setConversational(boolean conversational) {
		sxnio.position(RMT_CONN_FLAGS_offset);
		if(conversational)sxnio.put(MULTI_MSG);
		else sxnio.put(SINGLE_MSG);
	}
	public void setRemoteTrace(byte trace) {
		sxnio.position(RMT_TRACING_FLAGS_offset);
		sxnio.put(trace);
		
	}
	public void setCommit(byte commit) {
		sxnio.position(RMT_COMMIT_FLAGS_offset);
		sxnio.put(commit);
		
	}
	/**
	 * Not called by the constructor, so the name field stays zero until set. The length counts
	 * chars, not encoded bytes. Names longer than 8 run into the field at 22 and get no padding.
	 */
	public void setProgramName(String programName) throws UnsupportedEncodingException{
		
			sxnio.position(PROGRAMNAME_LENGTH_offset);
			sxnio.putShort((short) programName.length());
			sxnio.put(programName.getBytes(localEncoding));
			
			//pad the name to 8 bytes with EBCDIC blanks
			for (int i=programName.length();i<8;i++) {
				sxnio.put((byte) 64);
				}
		
	}
	
	
	/**
	 * DATA_AREA marks the request two-way and sets the maximum return length at 48. Otherwise it
	 * is one-way and offset 48 keeps its old value.
	 */
	public void setReturnCommarea(ResponsType resp, int commareasize){
		sxnio.position(ONE_WAY_FLAG_offset);
		if(resp.equals(ResponsType.DATA_AREA)){
			sxnio.put(TWO_WAY_MSG);
			sxnio.position(MAX_OUTCOMMAREA_LENGTH_offset);
			sxnio.putInt(commareasize);
		}
		else {
			sxnio.put(ONE_WAY_MSG);
		}
	}
	
	
	/**
	 * Accepts only the two bytes setConversational writes.
	 */
	public void setSingleMsgFlag(byte singleMsg) throws Exception{
		if(!(singleMsg== SINGLE_MSG || singleMsg == MULTI_MSG))throw new Exception("Invalid single message flag setting");
		sxnio.position(RMT_CONN_FLAGS_offset);
		sxnio.put(singleMsg);
	}
	
}
