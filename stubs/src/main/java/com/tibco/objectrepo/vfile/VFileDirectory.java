// Stand-in for the older engine's repository folder.
package com.tibco.objectrepo.vfile;

import com.tibco.objectrepo.ObjectRepoException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class VFileDirectory extends VFile {

	protected VFileDirectory(File file) {
		super(file);
	}

	/** Its files and folders, by name. */
	public Iterator<VFile> getChildren() throws ObjectRepoException {
		List<VFile> children = new ArrayList<VFile>();
		File[] files = file.listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File f : files) {
				VFile child = VFileFactory.of(f);
				child.uri = uri == null ? null : uri.endsWith("/") ? uri + f.getName() : uri + "/" + f.getName();
				children.add(child);
			}
		}
		return children.iterator();
	}

	/** Creates the empty file of that name and extension (none when null) in the folder, or empties the one there. */
	public VFileStream createChild(String name, String extension) throws ObjectRepoException {
		String fileName = extension == null ? name : name + "." + extension;
		VFileStream child = new VFileStream(new File(file, fileName));
		child.uri = uri == null ? null : uri.endsWith("/") ? uri + fileName : uri + "/" + fileName;
		try {
			new java.io.FileOutputStream(child.file).close();
		} catch (java.io.IOException e) {
			throw new ObjectRepoException("Cannot create " + child.file, e);
		}
		return child;
	}
}
