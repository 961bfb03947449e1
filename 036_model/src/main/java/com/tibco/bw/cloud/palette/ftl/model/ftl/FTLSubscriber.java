package com.tibco.bw.cloud.palette.ftl.model.ftl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object for subscriber settings. It is the largest class, with fifteen attributes whose
 * feature ids in FtlPackage run from 0 to 14 in the getter order here. Queue dispatcher threads,
 * queue size and thread pool idle timeout are ints. The thread pool min and max sizes are Strings,
 * so their range and their relation to each other are not checked by this type. Acknowledgement
 * mode, overflow discard policy and content matcher are also plain Strings; the type does not
 * restrict them to a fixed set of values.
 */
public interface FTLSubscriber extends EObject {

	/**
	 * Implicitly static and final, so it is inherited by implementors as a constant. It is not a
	 * model attribute.
	 */
	final String copyright = "Copyright\ufffd 2011 - 2014 Northwind Labs Ltd.\nAll rights reserved.\n \nThis software is confidential and proprietary information of Northwind Labs Ltd.";
	
	/**
	 * Returns the value of the '<em><b>Ftl Realm Server Connection</b></em>' attribute.
	 */
	String getFtlRealmServerConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber#getFtlRealmServerConnection <em>Ftl Realm Server Connection</em>}' attribute.
	 */
	void setFtlRealmServerConnection(String value);

	/**
	 * Returns the value of the '<em><b>Endpoint</b></em>' attribute.
	 */
	String getEndpoint();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber#getEndpoint <em>Endpoint</em>}' attribute.
	 */
	void setEndpoint(String value);

	/**
	 * Returns the value of the '<em><b>Format</b></em>' attribute.
	 */
	String getFormat();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber#getFormat <em>Format</em>}' attribute.
	 */
	void setFormat(String value);

	/**
	 * Returns the value of the '<em><b>Content Matcher</b></em>' attribute.
	 */
	String getContentMatcher();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber#getContentMatcher <em>Content Matcher</em>}' attribute.
	 */
	void setContentMatcher(String value);

	/**
	 * Returns the value of the '<em><b>Output Element QName</b></em>' attribute.
	 */
	QName getOutputElementQName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber#getOutputElementQName <em>Output Element QName</em>}' attribute.
	 */
	void setOutputElementQName(QName value);

	/**
	 * Returns the value of the '<em><b>Format Name</b></em>' attribute.
	 */
	String getFormatName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber#getFormatName <em>Format Name</em>}' attribute.
	 */
	void setFormatName(String value);

	/**
	 * Returns the value of the '<em><b>Subscriber Name</b></em>' attribute.
	 */
	String getSubscriberName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber#getSubscriberName <em>Subscriber Name</em>}' attribute.
	 */
	void setSubscriberName(String value);

	/**
	 * Returns the value of the '<em><b>Acknowledgement Mode</b></em>' attribute.
	 */
	String getAcknowledgementMode();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber#getAcknowledgementMode <em>Acknowledgement Mode</em>}' attribute.
	 */
	void setAcknowledgementMode(String value);

	/**
	 * Returns the value of the '<em><b>Queue Dispatcher Threads</b></em>' attribute.
	 */
	int getQueueDispatcherThreads();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber#getQueueDispatcherThreads <em>Queue Dispatcher Threads</em>}' attribute.
	 */
	void setQueueDispatcherThreads(int value);

	/**
	 * Returns the value of the '<em><b>Queue Overflow Discard Policy</b></em>' attribute.
	 */
	String getQueueOverflowDiscardPolicy();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber#getQueueOverflowDiscardPolicy <em>Queue Overflow Discard Policy</em>}' attribute.
	 */
	void setQueueOverflowDiscardPolicy(String value);

	/**
	 * Returns the value of the '<em><b>Queue Size</b></em>' attribute.
	 */
	int getQueueSize();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber#getQueueSize <em>Queue Size</em>}' attribute.
	 */
	void setQueueSize(int value);

	/**
	 * Returns the value of the '<em><b>Thread Pool Min Size</b></em>' attribute.
	 */
	String getThreadPoolMinSize();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber#getThreadPoolMinSize <em>Thread Pool Min Size</em>}' attribute.
	 */
	void setThreadPoolMinSize(String value);

	/**
	 * Returns the value of the '<em><b>Thread Pool Max Size</b></em>' attribute.
	 */
	String getThreadPoolMaxSize();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber#getThreadPoolMaxSize <em>Thread Pool Max Size</em>}' attribute.
	 */
	void setThreadPoolMaxSize(String value);

	/**
	 * Returns the value of the '<em><b>Thread Pool Idle Timeout</b></em>' attribute.
	 */
	int getThreadPoolIdleTimeout();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber#getThreadPoolIdleTimeout <em>Thread Pool Idle Timeout</em>}' attribute.
	 */
	void setThreadPoolIdleTimeout(int value);

	/**
	 * Returns the value of the '<em><b>Format Hash Value</b></em>' attribute.
	 */
	String getFormatHashValue();

	/**
	 * Sets the value of the '{@link com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber#getFormatHashValue <em>Format Hash Value</em>}' attribute.
	 */
	void setFormatHashValue(String value);

} // FTLSubscriber
