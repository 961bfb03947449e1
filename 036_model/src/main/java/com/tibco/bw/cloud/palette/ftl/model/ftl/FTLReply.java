package com.tibco.bw.cloud.palette.ftl.model.ftl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object for the reply settings. It has no endpoint, and inputElementQName is its only
 * QName. Its feature ids in FtlPackage put format first (0) and the realm server connection at 4,
 * unlike the other three classes, so ids must never be copied between classes.
 */
public interface FTLReply extends EObject {

	/**
	 * Implicitly static and final, so it is inherited by implementors as a constant. It is not one
	 * of the reply's model features.
	 */
	final String copyright = "Copyright\ufffd 2011 - 2014 Northwind Labs Ltd.\nAll rights reserved.\n \nThis software is confidential and proprietary information of Northwind Labs Ltd.";
	
	/**
	 * Returns the value of the '<em><b>Format</b></em>' attribute.
	 */
	String getFormat();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLReply#getFormat <em>Format</em>}' attribute.
	 */
	void setFormat(String value);

	/**
	 * Returns the value of the '<em><b>Format Name</b></em>' attribute.
	 */
	String getFormatName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLReply#getFormatName <em>Format Name</em>}' attribute.
	 */
	void setFormatName(String value);

	/**
	 * Returns the value of the '<em><b>Input Element QName</b></em>' attribute.
	 */
	QName getInputElementQName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLReply#getInputElementQName <em>Input Element QName</em>}' attribute.
	 */
	void setInputElementQName(QName value);

	/**
	 * Returns the value of the '<em><b>Reply For</b></em>' attribute.
	 */
	String getReplyFor();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLReply#getReplyFor <em>Reply For</em>}' attribute.
	 */
	void setReplyFor(String value);

	/**
	 * Returns the value of the '<em><b>Ftl Realm Server Connection</b></em>' attribute.
	 */
	String getFtlRealmServerConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLReply#getFtlRealmServerConnection <em>Ftl Realm Server Connection</em>}' attribute.
	 */
	void setFtlRealmServerConnection(String value);

	/**
	 * Returns the value of the '<em><b>Format Hash Value</b></em>' attribute.
	 */
	String getFormatHashValue();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLReply#getFormatHashValue <em>Format Hash Value</em>}' attribute.
	 */
	void setFormatHashValue(String value);

} // FTLReply
