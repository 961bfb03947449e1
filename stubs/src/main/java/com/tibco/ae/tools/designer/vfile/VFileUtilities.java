// Stand-in for the older designer's repository file helpers: copies a stream into a project file.
package com.tibco.ae.tools.designer.vfile;

import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.objectrepo.vfile.VFileStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VFileUtilities {

	private VFileUtilities() {
	}

	/** Writes the whole stream into the file, replacing its content, and closes the stream. */
	public static void copy(InputStream in, VFileStream dest) throws IOException, ObjectRepoException {
		try (InputStream from = in; OutputStream to = dest.getOutputStream()) {
			from.transferTo(to);
		}
	}
}
