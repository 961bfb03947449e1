/*
 * EMF model object with five settings: output format, ermodel, criteria and mode as strings, and a
 * verbose flag, each exposed through a getter and setter pair.
 */
package com.tibco.bw.palette.smartmapper.model.smartmapper;

import org.eclipse.emf.ecore.EObject;

public interface BulkLoad extends EObject {

	String getOutputFormat();

	void setOutputFormat(String value);

	String getErmodel();

	void setErmodel(String value);

	String getCriteria();

	void setCriteria(String value);

	boolean isVerbose();

	void setVerbose(boolean value);

	String getMode();

	void setMode(String value);
}
