/*
 * Contract for activity configurations that carry a Salesforce connection name and a WSDL path,
 * both as strings.
 */
package com.tibco.bw.palette.salesforce.model.bwsalesforce;

import org.eclipse.emf.ecore.EObject;

public interface SalesforceAbstractObject extends EObject {
	String getSalesforceConnection();

	void setSalesforceConnection(String value);

	String getWsdlPath();

	void setWsdlPath(String value);

}
