package com.tibco.bw.palette.tcp.runtime.primitive;

import com.tibco.bw.palette.tcp.runtime.Activator;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads one binary message from a socket in the mode set by its BinaryDelimiter: a fixed byte
 * count, everything up to end of stream, or everything up to a byte separator. Every mode starts
 * with bytes the socket kept as overflow from an earlier read. The count and separator modes may
 * store leftover bytes back as new overflow, so successive reads on one socket share that buffer.
 * Before each blocking read the socket timeout is reset to the timer's remaining time, which
 * bounds the whole read. The modes update reachedEndOfStream for callers.
 */
public class BinaryDelimitedStreamReader extends DelimitedStreamReader implements  TCPPluginConstants {
	
	BinaryDelimitedStreamReader(SocketResource socket,
			                    BinaryDelimiter delimiter,
			                    TCPReadTimer timer)  throws Exception {
		super(socket, delimiter, timer);
	}
	
	
	/**
	 * An unrecognised delimiter type yields null rather than an exception.
	 */
	byte[] readUntilDeilimiter() throws Exception {
		int type = ((BinaryDelimiter)delimiter).getType();
		
		if (type == BinaryDelimiter.USE_SEPARATOR) {
			return readUntilBinarySeparator();
		}
		else if (type == BinaryDelimiter.KNOWN_BYTES) {
			return readBinaryKnownLength();
		}
		else if (type == BinaryDelimiter.END_OF_STREAM) {
			return readBinaryToEndOfStream();
		}
		else {
			return null;
		}
	}
	
	
	/**
	 * Returns up to bytesToRead bytes, fewer if the stream ends early, and null if neither
	 * overflow nor stream supplied any.
	 */
	private byte[] readBinaryKnownLength() throws Exception {
		int bytesToRead = ((BinaryDelimiter)delimiter).getBytesToRead();
		byte[] masterBuf = new byte[bytesToRead];
		
		trace("TCPReadActivity.readBinaryKnownLength begin: bytesToRead=" + bytesToRead);

		int readOffset = 0;
		boolean hasOverflowData = false;
		byte[] overflow = socket.getOverflow();
		if (overflow != null) {
			// Example with bytesToRead 10: an overflow of 10 bytes is returned as is; 15 bytes
			// return the first 10 and keep 5 as new overflow; 4 bytes are copied to the front,
			// leaving 6 to read at readOffset 4.
			if (overflow.length == bytesToRead) {
				socket.setOverflowData(null);
				reachedEndOfStream = false;
				return overflow;
			}
			if (overflow.length > bytesToRead) {
				byte[] newOverflow = new byte[overflow.length - bytesToRead];
				System.arraycopy(overflow, 0, masterBuf, 0, bytesToRead);
				System.arraycopy(overflow, bytesToRead, newOverflow, 0, overflow.length - bytesToRead);
				socket.setOverflowData(newOverflow);
				reachedEndOfStream = false;
				return masterBuf;
			}
			System.arraycopy(overflow, 0, masterBuf, 0, overflow.length);
			bytesToRead -= overflow.length;
			readOffset = overflow.length;
			socket.setOverflowData(null);		
			hasOverflowData = true;
		}		
		
		InputStream stream = socket.getInputStream();
		
		boolean tcpWaitUntilBytesToRead = true;
		// The bundle property defaults to true; only a non-empty value such as "false" turns on
		// the single-read path below.
		String tcpWaitUntilBytesToReadProp = Activator.getContext().getProperty("bw.plugin.tcp.waitUntilBytesToReadReceived");
		if (tcpWaitUntilBytesToReadProp != null && !tcpWaitUntilBytesToReadProp.isEmpty()) {
			tcpWaitUntilBytesToRead = Boolean.valueOf(tcpWaitUntilBytesToReadProp);
		}		
		// A single read is used only when the remaining count fits in one buffer and waiting is
		// switched off; a short read then counts as end of stream.
		if (bytesToRead <= BUF_SIZE &&  tcpWaitUntilBytesToRead == false) {
			socket.setTimeout(timer.getTimeRemaining());
			int nread = stream.read(masterBuf, readOffset, bytesToRead);
			// If nothing arrives, any overflow prefix is returned on its own, otherwise null.
			if (nread == -1 || nread == 0) {
				reachedEndOfStream = true;
				if (hasOverflowData) {
					byte[] retVal = new byte[readOffset];
					System.arraycopy(masterBuf, 0, retVal, 0, retVal.length);
					return retVal;
				}
				return null;
			}
			else if (nread != bytesToRead) {
				if (hasOverflowData) {
					// The result is trimmed to what was actually filled, e.g. readOffset 4 plus
					// nread 3 gives 7 bytes.
					byte[] newBuf = new byte[nread + readOffset];
					System.arraycopy(masterBuf, 0, newBuf, 0, newBuf.length);				
					masterBuf = newBuf;
				}
				else {
					byte[] newBuf = new byte[nread];
					System.arraycopy(masterBuf, 0, newBuf, 0, nread);
					masterBuf = newBuf;
				}
				reachedEndOfStream = true;
			}
			else {
				reachedEndOfStream = false;
			}

			return masterBuf;
		}
		

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
		byte read_buf[] = new byte[BUF_SIZE];
		int readCount = 0;
		int bytesLeftToRead = bytesToRead;  // bytesToRead at this point is the number of remaining bytes to read

		while (true) {
			socket.setTimeout(timer.getTimeRemaining());
			// The loop stops as soon as the requested count is reached, so it never blocks for
			// bytes past the message.
			if (bytesLeftToRead == 0) {
				break;
			}
			int nread = 0;
			// Each read asks for at most BUF_SIZE and never more than is left, e.g. 10000 bytes
			// left asks for 8192 and then 1808.
			if (bytesLeftToRead >= BUF_SIZE) {
				nread = stream.read(read_buf, 0, read_buf.length);
			}
			else {
				nread = stream.read(read_buf, 0, bytesLeftToRead);
			}
			trace("TCPRead.readBinaryKnownLength read " + nread + " bytes of binary data");
			if (nread != -1) {
				readCount += nread;
			}
			if (nread == -1 || nread == 0) {
				// When the stream ends before this loop got any byte, only the overflow prefix is
				// returned, or null if there was none.
				if (readCount <= 0) {
					if (hasOverflowData) {
						reachedEndOfStream = true;
						byte[] retVal = new byte[readOffset];
						System.arraycopy(masterBuf, 0, retVal, 0, retVal.length);
						return retVal;
					}
					else {
						reachedEndOfStream = true;
						return null;
					}
				}
				reachedEndOfStream = true;
				break;
			}
			if (nread < BUF_SIZE) {
				bos.write(read_buf, 0, nread);
				bytesLeftToRead -= nread;
			}
			else {
				bos.write(read_buf);
				bytesLeftToRead -= BUF_SIZE;
			}
		}
		
		byte[] bytesRead = bos.toByteArray();
		// The overflow prefix comes first, followed by the bytes read from the stream.
		if (hasOverflowData) {
			byte[] newbuf = new byte[readOffset + bytesRead.length];
			System.arraycopy(masterBuf, 0, newbuf, 0, readOffset);
			System.arraycopy(bytesRead, 0, newbuf, readOffset, bytesRead.length);
			return newbuf;
		}
		
		byte[] newbuf = new byte[readCount];
		System.arraycopy(bytesRead, 0, newbuf, 0, readCount);

		
		return newbuf;
	}
	
	
	/**
	 * Collects overflow plus all stream data until read returns -1 or 0, always marking end of
	 * stream; null means neither source gave bytes.
	 */
	private byte[] readBinaryToEndOfStream() throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] overflow = socket.getOverflow();
		boolean hasOverflow = false;
		if (overflow != null && overflow.length > 0) {
			hasOverflow = true;
			bos.write(overflow);
		}

		InputStream stream = socket.getInputStream();
		trace("TCPReadActivity.readBinaryToEndOfStream begin");
		byte[] buf = new byte[BUF_SIZE];
		boolean firstTime = true;
		while (true) {
			socket.setTimeout(timer.getTimeRemaining());
			int n = stream.read(buf, 0, buf.length);
			if (n == -1 || n == 0) {
				break;
			}
			firstTime = false;
			bos.write(buf, 0, n);
		}
		if (firstTime && !hasOverflow) {
			reachedEndOfStream = true;
			return null;
		}
		reachedEndOfStream = true;
		trace("TCPReadActivity.readBinaryToEndOfStream end");
		return bos.toByteArray();
	}	
	
	
	/**
	 * Looks for the separator in the overflow first, then reads the stream one byte at a time,
	 * returning the message without the separator.
	 */
	byte[] readUntilBinarySeparator() throws Exception {
		InputStream stream = socket.getInputStream();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] separator = ((BinaryDelimiter)delimiter).getBytesValue();
		
		// Check for overflow data
		byte[] overflow = socket.getOverflow();
		if (overflow != null) {
			// Overflow no longer than the separator is taken whole as the start of the message
			// without being scanned.
			if (overflow.length > separator.length) {
				// search fo the separator
				int start = 0;
				for (int i=0; i+separator.length <= overflow.length; i++) {
					int match = 0;
					for (int j=0; j<separator.length; j++) {
						if (overflow[i+j] == separator[j]) {
							match++;
						}						
					}
					if (match == separator.length) {						
						// Example with separator {0x0A} and overflow {0x0A,'a','b',0x0A,'c'}: the
						// leading match moves start to 1, the match at index 3 returns "ab", and
						// {'c'} stays as overflow.
						if (i==0) {  // separator found at front of overflow data							
							start = separator.length;  // skip the separator, keep scanning for the next one
							i = start - 1;
						}
						else {  // separator found later than front of overflow data
							bos.write(overflow, start, i - start);
							if (i+separator.length < overflow.length) {
								byte[] newoverflow = new byte[overflow.length - (i+separator.length)];
								System.arraycopy(overflow, i+separator.length, newoverflow, 0, newoverflow.length);
								socket.setOverflowData(newoverflow);
								reachedEndOfStream = false;
								return bos.toByteArray();
							}
							else if (i+separator.length == overflow.length) {
								socket.setOverflowData(null);
								reachedEndOfStream = false;
								return bos.toByteArray();
							}							
						}
					}
				}
				// No separator was found after start, so the rest of the overflow begins the
				// message and the search continues on the stream.
				bos.write(overflow, start, overflow.length - start);
				socket.setOverflowData(null);
			}
			else {
				bos.write(overflow);
				socket.setOverflowData(null);
			}
		}

		// continue to read from stream
		socket.setTimeout(timer.getTimeRemaining());
		int n;
		// Reading single bytes means nothing past the separator is consumed, so this part never
		// creates overflow.
		while ((n = stream.read()) != -1) {
			bos.write(n);
			int matchCount = 0;
			byte[] tempbuf = bos.toByteArray();
			// The tail is compared only once the buffer is longer than the separator, e.g.
			// separator {0x0D,0x0A} and buffer "ab\r\n" returns "ab".
			if (tempbuf.length > separator.length) {
				for (int i=0; i<delimiter.length(); i++) {
					if (separator[i] != tempbuf[tempbuf.length - delimiter.length() + i]) {
						break;
					}
					matchCount++;
				}
				if (matchCount == delimiter.length()) {
					// Omit the separator
					byte[] result = new byte[tempbuf.length - delimiter.length()];
					for (int i=0; i<tempbuf.length - delimiter.length(); i++) {
						result[i] = tempbuf[i];
					}					
					return result;
				}
				tempbuf = null;
			}
			
			socket.setTimeout(timer.getTimeRemaining());
		}

		// The stream closed before a separator arrived, so whatever was gathered is returned.
		reachedEndOfStream = true;
		if (bos.size() == 0) {
			//This is not an error condition. This can occurr when a client
			//connects to the server plugin and then disconnects.
			return null;
		}
		return bos.toByteArray();
		
	}
	
}
