package com.tibco.bw.palette.tcp.runtime.primitive;

/**
 * Binary delimiter whose type picks the read mode: END_OF_STREAM, KNOWN_BYTES with a byte count,
 * or USE_SEPARATOR with a separator byte array, which length() and getBytesValue() return. It
 * creates a BinaryDelimitedStreamReader, and getValue gives null because it has no text value.
 */
public class BinaryDelimiter extends Delimiter implements TCPPluginConstants {
	public static final int END_OF_STREAM = 1;
	public static final int KNOWN_BYTES   = 2;
	public static final int USE_SEPARATOR = 3;
	
	byte[] delimiter;
	
	int type;
	int bytesToRead;
	
	
	public BinaryDelimiter(int type) {
		this.type = type;
		isBinary = true;
	}
	
	
	public int getType() {
		return type;
	}
	
	
	public int getBytesToRead() {
		return bytesToRead;
	}
	
	
	public void setBytesToRead(int bytesToRead) {
		this.bytesToRead = bytesToRead;
	}
	
	
	public void setDelimiter(byte[] delimiter) {
		this.delimiter = delimiter;
	}
	
	
	public int length() {
		return delimiter.length;
	}
	
	
	public String getValue() {
		return null;
	}
	
	
	public byte[] getBytesValue() {
		return delimiter;
	}

	public DelimitedStreamReader createReader(SocketResource socket, TCPReadTimer timer) throws Exception {
		return new BinaryDelimitedStreamReader(socket, this, timer);
	}
	
}
