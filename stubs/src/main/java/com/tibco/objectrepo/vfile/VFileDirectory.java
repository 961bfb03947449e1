// Stand-in for the older engine's repository folder.
package com.tibco.objectrepo.vfile;

import com.tibco.objectrepo.ObjectRepoException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class VFileDirectory extends VFile {

	VFileDirectory(File file) {
		super(file);
	}

	/** Its files and folders, by name. */
	public Iterator<VFile> getChildren() throws ObjectRepoException {
		List<VFile> children = new ArrayList<VFile>();
		File[] files = file.listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File f : files) {
				children.add(VFileFactory.of(f));
			}
		}
		return children.iterator();
	}
}
