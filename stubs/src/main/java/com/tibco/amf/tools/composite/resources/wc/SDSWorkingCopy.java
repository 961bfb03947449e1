// Stand-in for the designer's working copy of a shared resource file: a working copy that knows the
// format version its file was written in.
package com.tibco.amf.tools.composite.resources.wc;

public interface SDSWorkingCopy {

	/** Whether the file names that format version. */
	boolean isVersionFormat(String format);
}
