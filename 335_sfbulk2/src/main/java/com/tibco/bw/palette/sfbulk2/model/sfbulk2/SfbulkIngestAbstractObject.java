package com.tibco.bw.palette.sfbulk2.model.sfbulk2;

import org.eclipse.emf.ecore.EObject;

/**
 * This is the base of the bulk operation, bulk query, check status, get result and close job
 * models. Its two attributes keep feature ids 0 and 1 in every subclass.
 */
public interface SfbulkIngestAbstractObject extends EObject{

	/**
	 * Returns the value of the '<em><b>Salesforce Connection</b></em>' attribute.
	 * 
	 */
	String getSalesforceConnection();

	/**
	 * Sets the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestAbstractObject#getSalesforceConnection <em>Salesforce Connection</em>}' attribute.
	 * 
	 */
	void setSalesforceConnection(String salesforceConnection);

	/**
	 * Returns the value of the '<em><b>Wsdl Path</b></em>' attribute.
	 * 
	 */
	String getWsdlPath();

	/**
	 * Sets the '{@link com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestAbstractObject#getWsdlPath <em>Wsdl Path</em>}' attribute.
	 * 
	 */
	void setWsdlPath(String wsdlPath);

}
