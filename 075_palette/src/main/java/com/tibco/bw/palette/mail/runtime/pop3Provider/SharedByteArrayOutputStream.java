package com.tibco.bw.palette.mail.runtime.pop3Provider;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.mail.util.SharedByteArrayInputStream;

/*
 * SharedByteArrayOutputStream - memory-based OutputStream, the in-memory twin of
 * SharedFileOutputStream: the streams made from it share its bytes and can be re-read.
 */
class SharedByteArrayOutputStream extends ByteArrayOutputStream {

	SharedByteArrayOutputStream(int size) {
		super(Math.max(size, 32));
	}

	/*
	 * Read the data written so far, without copying it.
	 */
	public InputStream toStream() {
		return new SharedByteArrayInputStream(buf, 0, count);
	}
}
