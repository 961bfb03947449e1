// The data conversion palette's model: what the parse and render activities share.
package com.tibco.bw.palette.dataconversion.model.dataconversion;

import org.eclipse.emf.ecore.EObject;

public interface ActivityBase extends EObject {

	/** The character set of the copybook's text and zoned fields (a Java charset name, e.g. Cp037 or US-ASCII). */
	String getEncoding();

	/** The character set of COBOL's DISPLAY-1 (double-byte) fields. */
	String getEncodingDisp1();

	/** The record delimiter, a member of Delimiter. */
	String getDelimiter();

	boolean isBigEndian();

	boolean isMultipleRecords();

	boolean isValidateXmlChars();
}
