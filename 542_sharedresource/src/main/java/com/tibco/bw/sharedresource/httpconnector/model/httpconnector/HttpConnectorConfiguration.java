/*
 * Declares the HTTP connector shared resource's properties as getter and setter pairs, on top of
 * the substitution support from SubstitutableObject. HttpConnectorFactory creates instances.
 * HttpConnectorConfigurationValidator reads the host, port, protocol version and SSL flag, and
 * HttpConnectorConfigurationEditionValidator reads the host and the substitution bindings.
 */
package com.tibco.bw.sharedresource.httpconnector.model.httpconnector;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

public interface HttpConnectorConfiguration extends SubstitutableObject {

	/**
	 * Validation rejects an empty host unless the validation context has a value for Host. It also
	 * rejects "localhost", in any letter case, for runtimes tagged "bwcloud" unless a BW.HOST.NAME
	 * binding exists.
	 */
	String getHost();

	void setHost(String value);

	/**
	 * Validation reports an error when ModelUtils.isInValid flags the port and the context's Port
	 * value is also empty.
	 */
	int getPort();

	void setPort(int value);

	int getHeaderBufferSize();

	void setHeaderBufferSize(int value);

	int getRequestBufferSize();

	void setRequestBufferSize(int value);

	int getResponseBufferSize();

	void setResponseBufferSize(int value);

	int getMaxIdleTime();

	void setMaxIdleTime(int value);

	int getLowResourceMaxIdleTime();

	void setLowResourceMaxIdleTime(int value);

	/**
	 * Unlike every other numeric property here, declared as long.
	 */
	long getLowResourcesConnections();

	void setLowResourcesConnections(long value);

	boolean isUseDirectBuffers();

	void setUseDirectBuffers(boolean value);

	int getAcceptQueueSize();

	void setAcceptQueueSize(int value);

	int getLingerTime();

	void setLingerTime(int value);

	int getAcceptors();

	void setAcceptors(int value);

	boolean isDisableDoTrace();

	void setDisableDoTrace(boolean value);

	boolean isEnableDNSLookup();

	void setEnableDNSLookup(boolean value);

	/**
	 * HTTPConnectorResourceConstants declares defaults for this and getMaxSavePostSize under
	 * matching names.
	 */
	int getMaxPostSize();

	void setMaxPostSize(int value);

	int getMaxSavePostSize();

	void setMaxSavePostSize(int value);

	String getUriEncoding();

	void setUriEncoding(String value);

	String getCompressableMimeTypes();

	void setCompressableMimeTypes(String value);

	boolean isCompression();

	void setCompression(boolean value);

	/**
	 * Holds a string rather than a model object for the thread pool.
	 */
	String getThreadPool();

	void setThreadPool(String value);

	/**
	 * Must be true whenever getHttpProtocolVersion returns "HTTP2", or validation adds an error.
	 */
	boolean isUseSSL();

	void setUseSSL(boolean value);

	String getConfigureSSL();

	void setConfigureSSL(String value);

	String getReverseProxyHost();

	void setReverseProxyHost(String value);

	int getReverseProxyPort();

	void setReverseProxyPort(int value);

	int getMinThreads();

	void setMinThreads(int value);

	int getMaxThreads();

	void setMaxThreads(int value);

	boolean isEnableAccessLogs();

	void setEnableAccessLogs(boolean value);

	boolean isNewAccessLogs();

	void setNewAccessLogs(boolean value);

	boolean isShareAcrossApplications();

	void setShareAcrossApplications(boolean value);

	/**
	 * No setter is declared, so callers read or edit the returned EList itself.
	 */
	EList<String> getDisabledHttpMethods();

	int getSessionTimeout();

	void setSessionTimeout(int value);

	String getSvcRegServiceName();

	void setSvcRegServiceName(String value);

	int getSvcRegServicePort();

	void setSvcRegServicePort(int value);

	String getSvcRegRegistrationMode();

	void setSvcRegRegistrationMode(String value);

	int getSvcRegHeartbeatInterval();

	void setSvcRegHeartbeatInterval(int value);

	int getSvcRegEvictionDuration();

	void setSvcRegEvictionDuration(int value);

	String getSvcRegHomeUrl();

	void setSvcRegHomeUrl(String value);

	String getSvcRegStatusUrl();

	void setSvcRegStatusUrl(String value);

	String getSvcRegHealthcheckUrl();

	void setSvcRegHealthcheckUrl(String value);

	public String getSvcRegKubernetesServiceName();

	public void setSvcRegKubernetesServiceName(String value);

	boolean isHideErrorResponse();

	void setHideErrorResponse(boolean value);

	boolean isUseJWT();

	void setUseJWT(boolean value);

	String getJwtAlgorithm();

	void setJwtAlgorithm(String value);

	String getJwtSecretKey();

	void setJwtSecretKey(String value);

	boolean isUseNonBlockingIOSockets();

	void setUseNonBlockingIOSockets(boolean value);

	/**
	 * Validation compares this with "HTTP2" exactly and case-sensitively.
	 */
	String getHttpProtocolVersion();

	void setHttpProtocolVersion(String value);

	boolean isIsProtocolNegotiable();

	void setIsProtocolNegotiable(boolean value);

	int getSvcRegRenewalInterval();

	void setSvcRegRenewalInterval(int value);

	int getSvcRegDuration();

	void setSvcRegDuration(int value);

	boolean isUseEureka();

	void setUseEureka(boolean value);

	String getSvcRegDataCenterName();

	void setSvcRegDataCenterName(String value);

}
