// The data conversion palette's model: the parse activity's configuration.
package com.tibco.bw.palette.dataconversion.model.dataconversion;

public interface ParseCopybookData extends ActivityBase {

	/** Where the data comes from, a member of InputType: the input's bytes or a file. */
	String getInputType();

	boolean isReturnRemainingBytes();

	boolean isTrimStrings();

	boolean isEmptyNodes();

	boolean isAllowIncompleteRead();

	boolean isAllowIncompleteText();

	boolean isIgnoreInvalid();
}
