// Stand-in for the older engine's repository file: a file or folder of the project.
package com.tibco.objectrepo.vfile;

import java.io.File;

public class VFile {

	protected final File file;

	/** Its project path, when it was reached from the project's folder. */
	String uri;

	VFile(File file) {
		this.file = file;
	}

	public VFileDirectory getParent() {
		return new VFileDirectory(file.getParentFile());
	}

	/** Its project path: "/" and the names of its folders and its own, e.g. "/SalesforceResources/a.wsdl". */
	public String getURI() {
		return uri;
	}

	/** The file's or folder's name. */
	public String getName() {
		return file.getName();
	}

	/** The absolute path of the file or folder on disk. */
	public String getFullURI() {
		return file.getAbsolutePath();
	}
}
