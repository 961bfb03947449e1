// Stand-in for the older engine's repository file: a file or folder of the project.
package com.tibco.objectrepo.vfile;

import java.io.File;

public class VFile {

	protected final File file;

	VFile(File file) {
		this.file = file;
	}

	public VFileDirectory getParent() {
		return new VFileDirectory(file.getParentFile());
	}

	/** The file's or folder's name. */
	public String getName() {
		return file.getName();
	}
}
