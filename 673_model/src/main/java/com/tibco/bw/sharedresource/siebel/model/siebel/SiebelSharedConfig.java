/*
 * Declares the typed getters and setters of a Siebel connection configuration object. It extends
 * SubstitutableObject and so also carries the inherited substitution bindings. Each property is an
 * EMF attribute defined in SiebelPackageImpl, which also sets its default value and whether it is
 * required.
 */
package com.tibco.bw.sharedresource.siebel.model.siebel;

import com.tibco.bw.palette.siebel.sblcom.SblJDBCompressionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncodingType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncryptionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBTransportType;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface SiebelSharedConfig extends SubstitutableObject {
	/**
	 * Optional, with no model default.
	 */
	String getTransportMode();

	void setTransportMode(String value);

	String getEventSourceTransport();

	void setEventSourceTransport(String value);

	/**
	 * In the model, host, enterprise server, object manager, encoding and login user have lower
	 * bound 1, which makes them the required properties.
	 */
	String getHost();

	void setHost(String value);

	String getEnterpriseServer();

	void setEnterpriseServer(String value);

	String getSiebelServer();

	void setSiebelServer(String value);

	String getObjectManager();

	void setObjectManager(String value);

	/**
	 * The four enum-typed properties use types from the sblcom package. Their defaults are
	 * literals of those enums, set in the package implementation.
	 */
	SblJDBEncodingType getEncoding();

	void setEncoding(SblJDBEncodingType value);

	SblJDBTransportType getTransport();

	void setTransport(SblJDBTransportType value);

	SblJDBEncryptionType getEncryption();

	void setEncryption(SblJDBEncryptionType value);

	SblJDBCompressionType getCompression();

	void setCompression(SblJDBCompressionType value);

	String getLoginUser();

	void setLoginUser(String value);

	String getLoginPassword();

	void setLoginPassword(String value);

	/**
	 * The model defaults are -1 for the retry count and 1000 for the retry interval; this model
	 * does not fix a unit.
	 */
	int getRetryCount();

	void setRetryCount(int value);

	int getRetryInterval();

	void setRetryInterval(int value);

	/**
	 * Primitive boolean with model default false, unlike getUseSSL, which returns a Boolean
	 * object.
	 */
	boolean isTrace();

	void setTrace(boolean value);

	String getTraceFile();

	void setTraceFile(String value);

	/**
	 * The model default is 9191.
	 */
	int getSiebelPort();

	void setSiebelPort(int value);

	/**
	 * The model default is false.
	 */
	Boolean getUseSSL();

	/**
	 * Takes a Boolean object, so it can be given null, unlike the primitive-typed setters.
	 */
	void setUseSSL(Boolean value);

	/**
	 * The model default is UTF-8.
	 */
	String getHttpEncoding();

	void setHttpEncoding(String value);

	String getSslClientConfiguration();

	void setSslClientConfiguration(String value);

	/**
	 * The model default is 8.
	 */
	int getNumberOfThreads();

	void setNumberOfThreads(int value);

	/**
	 * The model default is 1.
	 */
	int getConnectionPoolSize();

	void setConnectionPoolSize(int value);

	/**
	 * The model default is 1.
	 */
	int getNumberOfConnToSiebel();

	void setNumberOfConnToSiebel(int value);

	/**
	 * The model default is 720.
	 */
	int getDataBeanExpiration();

	void setDataBeanExpiration(int value);

	/** The messaging (Kafka) settings of the Siebel data listener. */
	String getMessagingSource();

	void setMessagingSource(String value);

	String getBootstrapServers();

	void setBootstrapServers(String value);

	String getKProducerProperties();

	void setKProducerProperties(String value);

	String getKConsumerProperties();

	void setKConsumerProperties(String value);

	/**
	 * Integer with model default 1.
	 */
	int getPartitionno();

	void setPartitionno(int value);
}
