// Stand-in for the older engine's repository of plain files: the project folder that the repository's
// specification names.
package com.tibco.objectrepo.vfile.streamfile;

import com.tibco.objectrepo.OperationFailedException;
import com.tibco.objectrepo.vfile.VFileFactory;

import java.io.File;

public class FileFactory extends VFileFactory {

	public FileFactory(String repoSpec) throws OperationFailedException {
		super(folder(repoSpec));
	}

	private static File folder(String repoSpec) throws OperationFailedException {
		File folder = repoSpec == null ? null : new File(repoSpec);
		if (folder == null || !folder.isDirectory()) {
			throw new OperationFailedException("No project folder at " + repoSpec);
		}
		return folder;
	}
}
