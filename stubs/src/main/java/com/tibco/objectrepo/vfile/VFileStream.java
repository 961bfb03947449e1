// Stand-in for the older engine's repository file with content.
package com.tibco.objectrepo.vfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class VFileStream extends VFile {

	VFileStream(File file) {
		super(file);
	}

	public InputStream getInputStream() throws IOException {
		return new FileInputStream(file);
	}
}
