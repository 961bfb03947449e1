/*
 * EMF model object with four settings: output format and ermodel strings, plus process-in-subsets
 * and show-timestamp booleans, each read and written through its own accessor pair.
 */
package com.tibco.bw.palette.smartmapper.model.smartmapper;

import org.eclipse.emf.ecore.EObject;

public interface BulkExtract extends EObject {

	String getOutputFormat();

	void setOutputFormat(String value);

	String getErmodel();

	void setErmodel(String value);

	boolean isProcessInSubsets();

	void setProcessInSubsets(boolean value);

	boolean isShowTimestamp();

	void setShowTimestamp(boolean value);
}
