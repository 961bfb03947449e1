package com.tibco.bw.palette.tcp.runtime.primitive;

import java.io.InputStreamReader;

/**
 * This class is used to read from an input stream.
 * 
 *  A DelimitedStreamReader instance always reads to the end-of-stream.
 */
public class DelimitedStreamReader {
	
    SocketResource socket; 
	Delimiter delimiter;
	/**
	 * Set by the read methods. Subclasses reset it to false when they return a complete delimited
	 * chunk.
	 */
	boolean reachedEndOfStream = false;
	TCPReadTimer timer;
	/**
	 * Size of each read request. Subclasses use it for their buffers too.
	 */
	static final int BUF_SIZE = 8192;
	
	/**
	 * Constructor
	 * 
	 * @param socket - SocketResource from which to read data
	 * @param delimiter - Delimiter to identify chunks of data
	 * @param timer - The timer used to limit the duration of the read operation
	 * 
	 * @throws Exception
	 */
	DelimitedStreamReader(SocketResource socket, Delimiter delimiter, TCPReadTimer timer) throws Exception {
		this.socket = socket; 
		this.delimiter = delimiter;
		this.timer = timer;
	}
	
	
	/**
	 * Returns true if the reader reached to the end-of-stream before the expected delimiter throwed out from the stream.
	 * 
	 */
	boolean isEndOfStreamReached() {
		return reachedEndOfStream;
	}
	
	
	/**
	 * Reads all the data from the DelimitedStreamReader input stream.
	 * 
	 * This method will always return the entire stream contents, even if it is empty.
	 * 
	 * @return a String containing all data from the input stream
	 * 
	 * @throws Exception - if any exception occurs during the data read process
	 */
	public String readUntilDelimiter() throws Exception {
		// Only valid for a NullDelimiter; any other delimiter type throws ClassCastException here.
		String encoding = ((NullDelimiter)delimiter).getEncoding();
		InputStreamReader reader = null;
		// A null or blank encoding falls back to the platform default charset.
		if (encoding != null && !encoding.trim().equals("")) {
			reader = new InputStreamReader(socket.getInputStream(), encoding);
		}
		else {
			reader = new InputStreamReader(socket.getInputStream());
		}
		
		trace("readUntilDelimiter begin: no delimiter specified; will read to end of stream");
		StringBuffer stringBuf = null;
		String overflow = socket.getOverflowAsString(encoding);
		if (overflow != null) {
			stringBuf = new StringBuffer(overflow);
		}
		else {
			stringBuf = new StringBuffer();
		}
		
		char buf[] = new char[BUF_SIZE];
		
		while (true) {
			trace("readUntilDelimiter reading with buffer size " + BUF_SIZE);
			
			int n = -1;
			// The remaining time budget is applied again before each read, so the loop as a whole
			// stops when the timer runs out.
			socket.setTimeout(timer.getTimeRemaining());
			try {
				n = reader.read(buf, 0, buf.length);
			} catch (Exception e) {
			    throw e;	
			}
			
			if (n == -1) {
				reachedEndOfStream = true;
				if (delimiter instanceof NullDelimiter) {
					return stringBuf.toString();
				}
				return null;  // only reached when the delimiter is not a NullDelimiter
			}
			else if (n == 0) {
				trace("readUntilDelimiter: read returned 0; restarting loop");
				continue;
			}

			stringBuf.append(buf, 0, n);
		}
	}
	
	
	void trace(String s) {
	}
	
}
