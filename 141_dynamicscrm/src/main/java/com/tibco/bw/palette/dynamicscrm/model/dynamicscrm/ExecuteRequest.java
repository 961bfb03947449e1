/*
 * Declares a model object outside the shared CRM base type, holding a connection name and a
 * parse-result flag.
 */
package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm;

import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>ExecuteRequest</b></em>'. */
public interface ExecuteRequest extends EObject {
	String getDynamicscrmConnection();

	void setDynamicscrmConnection(String newDynamicscrmConnection);

	boolean isParseResult();

	void setParseResult(boolean newParseResult);
}
