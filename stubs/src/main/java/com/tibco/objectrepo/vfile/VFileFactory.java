// Stand-in for the older engine's repository files, over a project folder.
package com.tibco.objectrepo.vfile;

import com.tibco.objectrepo.ObjectRepoException;

import java.io.File;

public class VFileFactory {

	private final File root;

	public VFileFactory(File root) {
		this.root = root;
	}

	public File getRoot() {
		return root;
	}

	/** The file or folder at that project path, or null when there is none. */
	public VFile get(String path) throws ObjectRepoException {
		File f = path.equals("/") ? root : new File(root, path);
		if (!f.exists()) {
			return null;
		}
		VFile v = of(f);
		v.uri = path;
		return v;
	}

	/** The file or folder at that project path, or null when there is none. */
	public VFile get(VPath path) throws ObjectRepoException {
		return get(path.toString());
	}

	/** Whether a file or folder is at that project path. */
	public boolean exists(String path) {
		return new File(root, path).exists();
	}

	static VFile of(File f) {
		return f.isDirectory() ? new VFileDirectory(f) : new VFileStream(f);
	}

	/** The project's folder. */
	public VFileDirectory getRootDirectory() {
		return new VFileDirectory(root);
	}
}
