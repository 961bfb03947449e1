package com.tibco.bw.java.model.jaxb.annox.annoxjsr181;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Web Method</b></em>': the JSR-181 WebMethod
 * annotation of a method.
 * @see com.tibco.bw.java.model.jaxb.annox.annoxjsr181.Annoxjsr181Package#getWebMethod()
 * @generated
 */
public interface WebMethod extends EObject {
	String getOperationName();

	void setOperationName(String value);

	String getAction();

	void setAction(String value);

	boolean isExclude();

	void setExclude(boolean value);

} // WebMethod
