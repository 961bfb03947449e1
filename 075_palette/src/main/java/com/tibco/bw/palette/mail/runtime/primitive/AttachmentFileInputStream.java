package com.tibco.bw.palette.mail.runtime.primitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The content of a file that is sent with a mail; it knows whether it was closed, so that its data
 * source opens the file again for the next reader.
 */
public class AttachmentFileInputStream extends FileInputStream {

	private boolean closed = false;

	public AttachmentFileInputStream(File file) throws FileNotFoundException {
		super(file);
	}

	public boolean isClosed() {
		return closed;
	}

	@Override
	public void close() throws IOException {
		closed = true;
		super.close();
	}
}
