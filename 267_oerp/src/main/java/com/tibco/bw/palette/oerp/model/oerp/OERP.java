package com.tibco.bw.palette.oerp.model.oerp;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>OERP</b></em>'.
 *
 * @see com.tibco.bw.palette.oerp.model.oerp.OERPPackage#getOERP()
 * @model
 * @generated
 */
public interface OERP extends EObject {
	/**
	 * Returns the value of the '<em><b>Connection Reference</b></em>' attribute.
	 * @see #setConnectionReference(String)
	 * @model
	 * @generated
	 */
	String getConnectionReference();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.oerp.model.oerp.OERP#getConnectionReference <em>Connection Reference</em>}' attribute.
	 * @generated
	 */
	void setConnectionReference(String value);

	/**
	 * Returns the value of the '<em><b>Service Node</b></em>' attribute.
	 * @see #setServiceNode(String)
	 * @model
	 * @generated
	 */
	String getServiceNode();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.oerp.model.oerp.OERP#getServiceNode <em>Service Node</em>}' attribute.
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
	 * Sets the value of the '{@link com.tibco.bw.palette.oerp.model.oerp.OERP#getOperation <em>Operation</em>}' attribute.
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
	 * Sets the value of the '{@link com.tibco.bw.palette.oerp.model.oerp.OERP#getServiceName <em>Service Name</em>}' attribute.
	 * @generated
	 */
	void setServiceName(String value);

	/**
	 * Returns the value of the '<em><b>Base Path</b></em>' attribute.
	 * @see #setBasePath(String)
	 * @model
	 * @generated
	 */
	String getBasePath();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.oerp.model.oerp.OERP#getBasePath <em>Base Path</em>}' attribute.
	 * @generated
	 */
	void setBasePath(String value);

	/**
	 * Returns the value of the '<em><b>Select Fields</b></em>' attribute.
	 * @see #setSelectFields(String)
	 * @model
	 * @generated
	 */
	String getSelectFields();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.oerp.model.oerp.OERP#getSelectFields <em>Select Fields</em>}' attribute.
	 * @generated
	 */
	void setSelectFields(String value);

	/**
	 * Returns the value of the '<em><b>Catalog Content Dynamic Services</b></em>' attribute.
	 * @see #setCatalogContentDynamicServices(String)
	 * @model
	 * @generated
	 */
	String getCatalogContentDynamicServices();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.oerp.model.oerp.OERP#getCatalogContentDynamicServices <em>Catalog Content Dynamic Services</em>}' attribute.
	 * @generated
	 */
	void setCatalogContentDynamicServices(String value);

	/**
	 * Returns the value of the '<em><b>Formdata Services</b></em>' attribute.
	 * @see #setFormdataServices(String)
	 * @model
	 * @generated
	 */
	String getFormdataServices();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.oerp.model.oerp.OERP#getFormdataServices <em>Formdata Services</em>}' attribute.
	 * @generated
	 */
	void setFormdataServices(String value);

	/**
	 * Returns the value of the '<em><b>File Path</b></em>' attribute.
	 * @see #setFilePath(String)
	 * @model
	 * @generated
	 */
	String getFilePath();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.oerp.model.oerp.OERP#getFilePath <em>File Path</em>}' attribute.
	 * @generated
	 */
	void setFilePath(String value);

	/**
	 * Returns the value of the '<em><b>Batchprocessing</b></em>' attribute.
	 * @see #setBatchprocessing(int)
	 * @model
	 * @generated
	 */
	int getBatchprocessing();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.oerp.model.oerp.OERP#getBatchprocessing <em>Batchprocessing</em>}' attribute.
	 * @generated
	 */
	void setBatchprocessing(int value);

	/**
	 * Returns the value of the '<em><b>Fault On Batch Failure</b></em>' attribute.
	 * @see #setFaultOnBatchFailure(boolean)
	 * @model
	 * @generated
	 */
	boolean isFaultOnBatchFailure();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.oerp.model.oerp.OERP#isFaultOnBatchFailure <em>Fault On Batch Failure</em>}' attribute.
	 * @generated
	 */
	void setFaultOnBatchFailure(boolean value);
} // OERP
