package com.tibco.bw.palette.salesforce.model.bwsalesforce;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Salesforce Query</b></em>'.
 *
 * @see com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage#getSalesforceQuery()
 * @model
 * @generated
 */
public interface SalesforceQuery extends SalesforceAbstractObject {
	/**
	 * Returns the value of the '<em><b>Query Type</b></em>' attribute.
	 * @see #setQueryType(String)
	 * @model
	 * @generated
	 */
	String getQueryType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceQuery#getQueryType <em>Query Type</em>}' attribute.
	 * @generated
	 */
	void setQueryType(String value);

	/**
	 * Returns the value of the '<em><b>Query</b></em>' attribute.
	 * @see #setQuery(String)
	 * @model
	 * @generated
	 */
	String getQuery();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceQuery#getQuery <em>Query</em>}' attribute.
	 * @generated
	 */
	void setQuery(String value);

	/**
	 * Returns the value of the '<em><b>Prepared Parameters</b></em>' reference list.
	 * @model
	 * @generated
	 */
	EList<PreparedParameterType> getPreparedParameters();
} // SalesforceQuery
