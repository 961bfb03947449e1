// Stand-in for the older engine's repository file held in memory, with its content.
package com.tibco.objectrepo.vfile.memfile;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

public class MemVFileStream extends MemVFile {

	private final byte[] content;

	public MemVFileStream(File file, byte[] content) {
		super(file);
		this.content = content.clone();
	}

	@Override
	public InputStream getInputStream() {
		return new ByteArrayInputStream(content);
	}
}
