package com.tibco.bw.palette.tcp.runtime.primitive;

/**
 * Text delimiter meaning no separator: its length is zero, it has no value and setValue ignores
 * its argument. It holds the encoding for the plain DelimitedStreamReader it creates, which reads
 * to end of stream.
 */
public class NullDelimiter extends Delimiter {
	
	String encoding;
	
	public NullDelimiter(String encoding) {
		isBinary = false;
		this.encoding = encoding;
	}
	
	public int length() {
		return 0;
	}

	public String getValue() {
		return null;
	}
	
	public void setValue(String s) {
		return;
	}
	
	public String getEncoding() {
		return encoding;
	}

	public DelimitedStreamReader createReader(SocketResource socket, TCPReadTimer timer) throws Exception {
		return new DelimitedStreamReader(socket, this, timer);
	}
	
	public String toString() {
		return "<NullDelimiter>";
	}
}
