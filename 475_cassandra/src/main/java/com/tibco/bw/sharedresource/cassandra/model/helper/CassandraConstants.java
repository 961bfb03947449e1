package com.tibco.bw.sharedresource.cassandra.model.helper;

import javax.xml.namespace.QName;

/**
 * 
 * @generated
 */
public class CassandraConstants {

	/**
	 * IMAGE_PATH
	 * 
	 * @generated
	 */
	public static final String IMAGE_PATH = "icons/obj48/cassandra_48x48.png"; //$NON-NLS-1$

	/* Cassandra Connection Constants */
	public static final String CASSANDRACONNECTION_SHARED_RESOURCE_NAME = "CassandraConnection"; //$NON-NLS-1$
	public static final QName CASSANDRACONNECTION_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/cassandra", //$NON-NLS-1$
			"CassandraConnection", "cassandra"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	public static final String CASSANDRACONNECTION_FILE_NAME_EXTENSION = "cassandraconnectionResource"; //$NON-NLS-1$
	public static final String CASSANDRACONNECTION_FILE_NAME_DEFAULT = "CassandraConnectionResource"; //$NON-NLS-1$
	public static final String CASSANDRACONNECTION_PAGE_TITLE = "Cassandra Connection"; //$NON-NLS-1$
	public static final String CASSANDRACONNECTION_PAGE_DESCRIPTION = "Creates a new Cassandra Connection shared resource"; //$NON-NLS-1$
	public static final String CASSANDRACONNECTION_LABEL = "Cassandra Connection"; //$NON-NLS-1$
	public static final String CASSANDRACONNECTION_PAGE_HEADER = "Cassandra Connection Editor"; //$NON-NLS-1$

	/* top label */
	public static final String CASSANDRACONNECTION_MAIN= "cassandraconnection.main"; //$NON-NLS-1$
	public static final String CASSANDRACONNECTION_CONFIGURATION_LABEL = "Cluster Configuration"; //$NON-NLS-1$
	public static final String CASSANDRACONNECTION_ADVANCE_LABEL = "Advance Configuration"; //$NON-NLS-1$
	public static final String CASSANDRACONNECTION_SECURITY_LABEL = "Security Configuration"; //$NON-NLS-1$

	/* authentication possible values */
	public static final String CASSANDRACONNECTION_PLAIN_TEXT = "Plain Text"; //$NON-NLS-1$
	public static final String CASSANDRACONNECTION_DSE = "DSE"; //$NON-NLS-1$

	public static final String CASSANDRACONNECTION_COMPRESSION_NONE = "NONE"; //$NON-NLS-1$
	public static final String CASSANDRACONNECTION_COMPRESSION_SNAPPY = "SNAPPY"; //$NON-NLS-1$
	public static final String CASSANDRACONNECTION_COMPRESSION_LZ4s = "LZ4"; //$NON-NLS-1$

	public static final String[] COMPRESSIONINPUT = {CASSANDRACONNECTION_COMPRESSION_NONE,CASSANDRACONNECTION_COMPRESSION_SNAPPY,CASSANDRACONNECTION_COMPRESSION_LZ4s};
	public static final String CASSANDRACONNECTION_CONSISTENCYLEVEL_ALL = "ALL"; //$NON-NLS-1$
	public static final String CASSANDRACONNECTION_SSL_LABEL = "SSL"; //$NON-NLS-1$
	public static final String CASSANDRACONNECTION_RETRYPOLICY_DEFAULT = "DefaultRetryPolicy"; //$NON-NLS-1$
	public static final String CASSANDRACONNECTION_RETRYPOLICY_DOWNGRADING = "DowngradingConsistencyRetryPolicy"; //$NON-NLS-1$
	public static final String CASSANDRACONNECTION_RETRYPOLICY_FALLTHROUGH = "FallthroughRetryPolicy"; //$NON-NLS-1$
	public static final String CASSANDRACONNECTION_RETRYPOLICY_LOGGING = "LoggingRetryPolicy"; //$NON-NLS-1$
	public static final String[] RETRYPOLICY = {CASSANDRACONNECTION_RETRYPOLICY_DEFAULT,CASSANDRACONNECTION_RETRYPOLICY_DOWNGRADING,CASSANDRACONNECTION_RETRYPOLICY_FALLTHROUGH};

	public static final String CASSANDRACONNECTION_LOADBALANCEPOLICY_DC = "DCAwareRoundRobinPolicy"; //$NON-NLS-1$
	public static final String CASSANDRACONNECTION_LOADBALANCEPOLICY_ROUND = "RoundRobinPolicy"; //$NON-NLS-1$
	public static final String CASSANDRACONNECTION_LOADBALANCEPOLICY_TOKEN = "TokenAwarePolicy"; //$NON-NLS-1$
	public static final String[] LOADBALANCEPOLICY = {CASSANDRACONNECTION_LOADBALANCEPOLICY_DC,CASSANDRACONNECTION_LOADBALANCEPOLICY_ROUND};
}
