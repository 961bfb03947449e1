// Stand-in for the older engine's repository path: a project path ("/Folder/Name.ext").
package com.tibco.objectrepo.vfile;

public class VPath {

	private final String path;

	public VPath(String path) {
		this.path = path;
	}

	@Override
	public String toString() {
		return path;
	}
}
