package com.tibco.bw.cloud.palette.ftl.model.ftl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object for the publisher settings. Every attribute is a String except inputElementQName,
 * which is a QName. Its feature ids in FtlPackage run from 0 to 5 in the getter order used here,
 * so adding or reordering an attribute means renumbering there as well.
 */
public interface FTLPublisher extends EObject {

	/**
	 * Interface fields are implicitly public, static and final, so every implementor inherits this
	 * text as a constant. It is not a model attribute and has no feature id.
	 */
	final String copyright = "Copyright\ufffd 2011 - 2014 Northwind Labs Ltd.\nAll rights reserved.\n \nThis software is confidential and proprietary information of Northwind Labs Ltd.";
	
	/**
	 * Returns the value of the '<em><b>Ftl Realm Server Connection</b></em>' attribute.
	 */
	String getFtlRealmServerConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLPublisher#getFtlRealmServerConnection <em>Ftl Realm Server Connection</em>}' attribute.
	 */
	void setFtlRealmServerConnection(String value);

	/**
	 * Returns the value of the '<em><b>Endpoint</b></em>' attribute.
	 */
	String getEndpoint();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLPublisher#getEndpoint <em>Endpoint</em>}' attribute.
	 */
	void setEndpoint(String value);

	/**
	 * Returns the value of the '<em><b>Format</b></em>' attribute.
	 */
	String getFormat();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLPublisher#getFormat <em>Format</em>}' attribute.
	 */
	void setFormat(String value);

	/**
	 * Returns the value of the '<em><b>Input Element QName</b></em>' attribute.
	 */
	QName getInputElementQName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLPublisher#getInputElementQName <em>Input Element QName</em>}' attribute.
	 */
	void setInputElementQName(QName value);

	/**
	 * Returns the value of the '<em><b>Format Name</b></em>' attribute.
	 */
	String getFormatName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLPublisher#getFormatName <em>Format Name</em>}' attribute.
	 */
	void setFormatName(String value);

	/**
	 * Returns the value of the '<em><b>Format Hash Value</b></em>' attribute.
	 */
	String getFormatHashValue();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLPublisher#getFormatHashValue <em>Format Hash Value</em>}' attribute.
	 */
	void setFormatHashValue(String value);

} // FTLPublisher
