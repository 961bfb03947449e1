package com.tibco.bw.palette.mail.runtime.pop3Provider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

/*
 * SharedFileOutputStream - Implementation of file-based
 * OutputStream. Data is written into the given file.
 * FileInputStream's generated from the file OutputStream can be
 * reused (re-readable).
 */
class SharedFileOutputStream extends FileOutputStream {

	File file;

	/*
	 * Open the given file for writing.
	 */
	SharedFileOutputStream(File f) throws FileNotFoundException {
		super(f);
		// Kept so toStream can open the same file again for reading.
		this.file = f;
	}

	/*
	 * Read the data out of the file; null if the file cannot be opened.
	 */
	public InputStream toStream() {
		SharedFileInputStream result = null;

		try {
			// A new input stream is built on each call, so the written data can be read more than
			// once.
			result = new SharedFileInputStream(new File(file
					.getAbsolutePath()));
		} catch (FileNotFoundException e) {
		}

		return result;
	}

}
