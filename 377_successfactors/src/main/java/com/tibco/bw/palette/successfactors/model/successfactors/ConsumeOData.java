package com.tibco.bw.palette.successfactors.model.successfactors;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import javax.xml.namespace.QName;

/**
 * A representation of the model object '<em><b>Consume OData</b></em>'.
 *
 * @see com.tibco.bw.palette.successfactors.model.successfactors.SuccessFactorsPackage#getConsumeOData()
 * @model
 * @generated
 */
public interface ConsumeOData extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>Connection Reference</b></em>' attribute.
	 * @see #setConnectionReference(String)
	 * @model
	 * @generated
	 */
	String getConnectionReference();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getConnectionReference <em>Connection Reference</em>}' attribute.
	 * @generated
	 */
	void setConnectionReference(String value);

	/**
	 * Returns the value of the '<em><b>Service Reference</b></em>' attribute.
	 * @see #setServiceReference(QName)
	 * @model
	 * @generated
	 */
	QName getServiceReference();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getServiceReference <em>Service Reference</em>}' attribute.
	 * @generated
	 */
	void setServiceReference(QName value);

	/**
	 * Returns the value of the '<em><b>Service Node</b></em>' attribute.
	 * @see #setServiceNode(String)
	 * @model
	 * @generated
	 */
	String getServiceNode();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getServiceNode <em>Service Node</em>}' attribute.
	 * @generated
	 */
	void setServiceNode(String value);

	/**
	 * Returns the value of the '<em><b>Operation</b></em>' attribute.
	 * @see #setOperation(String)
	 * @model
	 * @generated
	 */
	String getOperation();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getOperation <em>Operation</em>}' attribute.
	 * @generated
	 */
	void setOperation(String value);

	/**
	 * Returns the value of the '<em><b>Service Name</b></em>' attribute.
	 * @see #setServiceName(String)
	 * @model
	 * @generated
	 */
	String getServiceName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getServiceName <em>Service Name</em>}' attribute.
	 * @generated
	 */
	void setServiceName(String value);

	/**
	 * Returns the value of the '<em><b>Display Service Name</b></em>' attribute.
	 * @see #setDisplayServiceName(String)
	 * @model
	 * @generated
	 */
	String getDisplayServiceName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getDisplayServiceName <em>Display Service Name</em>}' attribute.
	 * @generated
	 */
	void setDisplayServiceName(String value);

	/**
	 * Returns the value of the '<em><b>Root Service Node</b></em>' attribute.
	 * @see #setRootServiceNode(String)
	 * @model
	 * @generated
	 */
	String getRootServiceNode();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getRootServiceNode <em>Root Service Node</em>}' attribute.
	 * @generated
	 */
	void setRootServiceNode(String value);

	/**
	 * Returns the value of the '<em><b>Shared Resource Name</b></em>' attribute.
	 * @see #setSharedResourceName(String)
	 * @model
	 * @generated
	 */
	String getSharedResourceName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getSharedResourceName <em>Shared Resource Name</em>}' attribute.
	 * @generated
	 */
	void setSharedResourceName(String value);

	/**
	 * Returns the value of the '<em><b>Batch Size</b></em>' attribute.
	 * @see #setBatchSize(int)
	 * @model
	 * @generated
	 */
	int getBatchSize();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getBatchSize <em>Batch Size</em>}' attribute.
	 * @generated
	 */
	void setBatchSize(int value);

	/**
	 * Returns the value of the '<em><b>Time Out</b></em>' attribute.
	 * @see #setTimeOut(int)
	 * @model
	 * @generated
	 */
	int getTimeOut();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData#getTimeOut <em>Time Out</em>}' attribute.
	 * @generated
	 */
	void setTimeOut(int value);
} // ConsumeOData
