package com.tibco.bw.sharedresource.httpclient.model.httpclient.validation;

import com.tibco.bw.sharedresource.tcpclient.model.tcpclient.TcpClientConfiguration;
import com.tibco.bw.sharedresource.util.model.sharedresourceutil.TimeUnit;

/**
 * Checks for one HttpClientConfiguration, one method per model attribute. TcpDetails is typed by
 * the TCP client model. ConnectionRetrievalTimeout and ConnectionRetrievalTimeUnit are separate
 * fields, so a timeout value only has meaning together with its unit.
 */
public interface HttpClientConfigurationValidator {
	/**
	 * Validates the HttpClientConfiguration
	 */
	boolean validate();

	/**
	 * Validates the field AcceptRedirect
	 */
	boolean validateAcceptRedirect(boolean value);

	/**
	 * Validates the field TcpDetails
	 */
	boolean validateTcpDetails(TcpClientConfiguration value);

	/**
	 * Validates the field MaxTotalConnections
	 */
	boolean validateMaxTotalConnections(int value);

	/**
	 * Validates the field MaxTotalConnectionsPerHost
	 */
	boolean validateMaxTotalConnectionsPerHost(int value);

	/**
	 * Validates the field UseSingleThreadConnectionManager
	 */
	boolean validateUseSingleThreadConnectionManager(boolean value);

	/**
	 * Validates the field ConnectionRetrievalTimeout
	 */
	boolean validateConnectionRetrievalTimeout(long value);

	/**
	 * Validates the field ConnectionRetrievalTimeUnit
	 */
	boolean validateConnectionRetrievalTimeUnit(TimeUnit value);

	/**
	 * Validates the field ThreadPool
	 */
	boolean validateThreadPool(String value);

	/**
	 * Validates the field UseSSL
	 */
	boolean validateUseSSL(boolean value);

	/**
	 * Validates the field SslClient
	 */
	boolean validateSslClient(String value);

	/**
	 * Validates the field HttpProxy
	 */
	boolean validateHttpProxy(String value);

}
