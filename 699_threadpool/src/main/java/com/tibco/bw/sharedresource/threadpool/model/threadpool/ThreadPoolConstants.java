/*
 * Gathers the shared names for thread pool configuration resources: the XML type name, the
 * resource file extension and a configuration name key.
 */
package com.tibco.bw.sharedresource.threadpool.model.threadpool;

import javax.xml.namespace.QName;

public interface ThreadPoolConstants {
	/**
	 * Uses the same namespace URI and "tp" prefix as ThreadPoolPackage, so the two must be changed
	 * together.
	 */
	public static final QName THREAD_POOL_CONFIGURATION_TYPE_QNAME = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/threadpool","ThreadPoolConfiguration","tp");
	public static final String THREAD_POOL_RESOURCE_FILE_EXTENSION = "threadPoolResource";
	public static final String THREAD_POOL_CONFIGURATION__NAME_KEY = "threadPoolConfigurationName";
}
