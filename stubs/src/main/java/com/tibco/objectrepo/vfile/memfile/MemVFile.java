// Stand-in for the older engine's repository file held in memory. The folder repository keeps every
// file on disk, so it makes none of these.
package com.tibco.objectrepo.vfile.memfile;

import com.tibco.objectrepo.vfile.VFileStream;

import java.io.File;

public class MemVFile extends VFileStream {

	public MemVFile(File file) {
		super(file);
	}
}
