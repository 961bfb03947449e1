/*
 * Wraps a fixed 44-byte response header from the relay and a separately allocated commarea buffer.
 * The caller reads the header into the array from getBytes, which is the buffer's backing array.
 * It then reads fields with the getters, each of which seeks to an absolute offset and reads a
 * big-endian int. allocateCommarea must run before getCommareaBytes, which otherwise has no buffer
 * to return.
 */
package com.tibco.bw.palette.cics.client.net;

import java.nio.ByteBuffer;

public class InSXNIO {
	
	private static int OC_TIB_ID_offset=0;
	private static byte[] TB10={-29,-62,-15,-16};/*
	Eye catcher "TB10" (EBCDIC) marking the beginning of the SXNIO data structure.
	*/
	private static int OC_TIB_ID_length=2;
	
	private static int OC_VERSION_offset=2;
	private static int OC_VERSION_length=2;
	private static int OC_CODE_PAGE_offset=4;
	private static int OC_CODE_PAGE_length=4;
	
	private static int OC_RETURN_CODE_offset=8;
	private static int OC_RETURN_CODE_length=4;
	
	private static int OC_SUB_CODE_offset=12;
	private static int OC_SUB_CODE_length=4;
	
	private static int OC_FUTURE_RESERVED_offset=16;
	private static int OC_FUTURE_RESERVED_length=24;
	
	/* The length of the returned commarea/container. */
	private static int OC_DATA_AREA_LENGTH_offset=40;
	private static int OC_DATA_AREA_LENGTH_length=4;
	
	
	/**
	 * 40 + 4 = 44 bytes, so the header ends with the data-area length field.
	 */
	private int OUTPUT_HEADER_LENGTH=OC_DATA_AREA_LENGTH_offset+OC_DATA_AREA_LENGTH_length;
	private ByteBuffer sxnio; //fixed-size output header; the commarea is held separately
	private ByteBuffer sxncommarea;
	public byte[] allocateCommarea(int commareaLength){
		sxncommarea=ByteBuffer.allocate(commareaLength);
		return sxncommarea.array();
	}

	public InSXNIO() {
		this.sxnio=ByteBuffer.allocate(OUTPUT_HEADER_LENGTH);
	}
	
	
	
	public byte[] getBytes() {
		return sxnio.array();
		
	}
	public byte[] getCommareaBytes() {
		return sxncommarea.array();
		
	}
	
	public int getCommareaLen(){
		sxnio.position(OC_DATA_AREA_LENGTH_offset);
        
		return sxnio.getInt();
	}
	
	public int getCodepage(){
		sxnio.position(OC_CODE_PAGE_offset);
		return sxnio.getInt();
		
	}
	
	public int getReturnCode(){
		sxnio.position(OC_RETURN_CODE_offset);
		return sxnio.getInt();
		
	}
	public int getSubCode(){
		sxnio.position(OC_SUB_CODE_offset);
		return sxnio.getInt();
		
	}
	
	// true when the header starts with the relay eye catcher
	public boolean isRelayResponse(){
		// Compares the first four header bytes, which span the id and version fields, with TB10;
		// any mismatch means the header did not come from the relay.
		for(int i=0; i<TB10.length; i++){
			if(TB10[i] != sxnio.array()[i]) return false;
		}
		return true;
		
	}
	

}
