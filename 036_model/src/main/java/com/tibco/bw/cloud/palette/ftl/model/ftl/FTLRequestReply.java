package com.tibco.bw.cloud.palette.ftl.model.ftl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object for a request-reply exchange. It keeps a separate format, format name and hash
 * value for the request and for the reply, plus an input and an output QName. The thread pool min
 * and max sizes and the activity timeout are typed String, while the idle timeout is an int.
 * Nothing at this level checks that those strings hold numbers or that min does not exceed max.
 * The fourteen feature ids in FtlPackage (0 to 13) follow the getter order here, ending with the
 * reply hash value at 12 and the request hash value at 13.
 */
public interface FTLRequestReply extends EObject {

	/**
	 * Interface constant, implicitly public, static and final, inherited by every implementor. It
	 * is unrelated to the model features and has no feature id.
	 */
	final String copyright = "Copyright\ufffd 2011 - 2014 Northwind Labs Ltd.\nAll rights reserved.\n \nThis software is confidential and proprietary information of Northwind Labs Ltd.";
	
	/**
	 * Returns the value of the '<em><b>Ftl Realm Server Connection</b></em>' attribute.
	 */
	String getFtlRealmServerConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply#getFtlRealmServerConnection <em>Ftl Realm Server Connection</em>}' attribute.
	 */
	void setFtlRealmServerConnection(String value);

	/**
	 * Returns the value of the '<em><b>Endpoint</b></em>' attribute.
	 */
	String getEndpoint();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply#getEndpoint <em>Endpoint</em>}' attribute.
	 */
	void setEndpoint(String value);

	/**
	 * Returns the value of the '<em><b>Request Format</b></em>' attribute.
	 */
	String getRequestFormat();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply#getRequestFormat <em>Request Format</em>}' attribute.
	 */
	void setRequestFormat(String value);

	/**
	 * Returns the value of the '<em><b>Request Format Name</b></em>' attribute.
	 */
	String getRequestFormatName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply#getRequestFormatName <em>Request Format Name</em>}' attribute.
	 */
	void setRequestFormatName(String value);

	/**
	 * Returns the value of the '<em><b>Input Element QName</b></em>' attribute.
	 */
	QName getInputElementQName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply#getInputElementQName <em>Input Element QName</em>}' attribute.
	 */
	void setInputElementQName(QName value);

	/**
	 * Returns the value of the '<em><b>Reply Format</b></em>' attribute.
	 */
	String getReplyFormat();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply#getReplyFormat <em>Reply Format</em>}' attribute.
	 */
	void setReplyFormat(String value);

	/**
	 * Returns the value of the '<em><b>Reply Format Name</b></em>' attribute.
	 */
	String getReplyFormatName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply#getReplyFormatName <em>Reply Format Name</em>}' attribute.
	 */
	void setReplyFormatName(String value);

	/**
	 * Returns the value of the '<em><b>Output Element QName</b></em>' attribute.
	 */
	QName getOutputElementQName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply#getOutputElementQName <em>Output Element QName</em>}' attribute.
	 */
	void setOutputElementQName(QName value);

	/**
	 * Returns the value of the '<em><b>Thread Pool Min Size</b></em>' attribute.
	 */
	String getThreadPoolMinSize();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply#getThreadPoolMinSize <em>Thread Pool Min Size</em>}' attribute.
	 */
	void setThreadPoolMinSize(String value);

	/**
	 * Returns the value of the '<em><b>Thread Pool Max Size</b></em>' attribute.
	 */
	String getThreadPoolMaxSize();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply#getThreadPoolMaxSize <em>Thread Pool Max Size</em>}' attribute.
	 */
	void setThreadPoolMaxSize(String value);

	/**
	 * Returns the value of the '<em><b>Thread Pool Idle Timeout</b></em>' attribute.
	 */
	int getThreadPoolIdleTimeout();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply#getThreadPoolIdleTimeout <em>Thread Pool Idle Timeout</em>}' attribute.
	 */
	void setThreadPoolIdleTimeout(int value);

	/**
	 * Returns the value of the '<em><b>Activity Timeout</b></em>' attribute.
	 */
	String getActivityTimeout();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply#getActivityTimeout <em>Activity Timeout</em>}' attribute.
	 */
	void setActivityTimeout(String value);

	/**
	 * Returns the value of the '<em><b>Reply Format Hash Value</b></em>' attribute.
	 */
	String getReplyFormatHashValue();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply#getReplyFormatHashValue <em>Reply Format Hash Value</em>}' attribute.
	 */
	void setReplyFormatHashValue(String value);

	/**
	 * Returns the value of the '<em><b>Request Format Hash Value</b></em>' attribute.
	 */
	String getRequestFormatHashValue();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply#getRequestFormatHashValue <em>Request Format Hash Value</em>}' attribute.
	 */
	void setRequestFormatHashValue(String value);

} // FTLRequestReply
