// Stand-in for the older engine's repository file with content.
package com.tibco.objectrepo.vfile;

import com.tibco.objectrepo.ObjectRepoException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class VFileStream extends VFile {

	protected VFileStream(File file) {
		super(file);
	}

	/** Writes the file's new content. */
	public java.io.OutputStream getOutputStream() throws ObjectRepoException {
		try {
			return new java.io.FileOutputStream(file);
		} catch (IOException e) {
			throw new ObjectRepoException("Cannot write " + file, e);
		}
	}

	public InputStream getInputStream() throws ObjectRepoException {
		try {
			return new FileInputStream(file);
		} catch (IOException e) {
			throw new ObjectRepoException("Cannot read " + file, e);
		}
	}
}
