/*
 * Wraps a file input stream and records the file's length in bytes, read once when the stream is
 * opened.
 */
package com.tibco.bw.palette.mail.runtime.primitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class BWFileInputStream extends FileInputStream {
	
	private long fileLength = 0;

	public BWFileInputStream(File strFileRef) throws FileNotFoundException {
		super(strFileRef);
		fileLength = strFileRef.length();
	}
	public long getFileLength() {
		return fileLength;
	}

}
