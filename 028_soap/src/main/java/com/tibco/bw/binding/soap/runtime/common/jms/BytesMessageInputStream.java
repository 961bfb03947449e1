/*
 * Adapts the body of a JMS bytes message to an InputStream; reads advance the message's own read
 * position, and JMS failures come out as IOException.
 */
package com.tibco.bw.binding.soap.runtime.common.jms;

import java.io.IOException;
import java.io.InputStream;

import javax.jms.BytesMessage;
import javax.jms.JMSException;

/** Reads the body of a JMS bytes message as a stream. */
public class BytesMessageInputStream extends InputStream {

	private final BytesMessage message;

	public BytesMessageInputStream(BytesMessage message) {
		this.message = message;
	}

	@Override
	public int read() throws IOException {
		try {
			return message.readUnsignedByte();
		} catch (javax.jms.MessageEOFException e) {
			return -1;
		} catch (JMSException e) {
			throw new IOException(e);
		}
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		if (len == 0) {
			return 0;
		}
		try {
			// readBytes fills from index 0, so a nonzero off goes through a scratch array copied
			// to b at off; its -1 at the end passes through.
			byte[] buffer = off == 0 ? b : new byte[len];
			int read = message.readBytes(buffer, len);
			if (read > 0 && buffer != b) {
				System.arraycopy(buffer, 0, b, off, read);
			}
			return read;
		} catch (JMSException e) {
			throw new IOException(e);
		}
	}
}
