// Stand-in for the older engine's repository folder imported from a design-time library (.projlib): its
// library and, where several libraries hold it, each copy. The folder repository reads no libraries,
// so it makes none of these.
package com.tibco.objectrepo.vfile.sharedlibrary;

import com.tibco.objectrepo.vfile.VFileDirectory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImportVFile extends VFileDirectory {

	/** The copies of the folder, one a library that holds it. */
	public List<Object> mVFiles = new ArrayList<Object>();

	private final String dtlName;

	public ImportVFile(File file, String dtlName) {
		super(file);
		this.dtlName = dtlName;
	}

	/** The path of the library the folder comes from. */
	public String getDTLName() {
		return dtlName;
	}

	/** Whether more than one library holds the folder. */
	public boolean hasImportConflicts() {
		return mVFiles.size() > 1;
	}
}
