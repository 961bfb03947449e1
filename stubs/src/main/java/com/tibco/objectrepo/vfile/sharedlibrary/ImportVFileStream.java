// Stand-in for the older engine's repository file imported from a design-time library (.projlib). The
// folder repository reads no libraries, so it makes none of these.
package com.tibco.objectrepo.vfile.sharedlibrary;

import com.tibco.objectrepo.vfile.VFileStream;

import java.io.File;

public class ImportVFileStream extends VFileStream {

	private final String dtlName;

	public ImportVFileStream(File file, String dtlName) {
		super(file);
		this.dtlName = dtlName;
	}

	/** The path of the library the file comes from. */
	public String getDTLName() {
		return dtlName;
	}
}
