package com.tibco.bw.sharedresource.mqtt.model.mqtt;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/** The connection settings of an MQTT shared resource. */
public interface MQTTSharedResource extends SubstitutableObject {

	String getBrokerUrl();

	void setBrokerUrl(String newBrokerUrl);

	boolean isIsAutoGenerateClientID();

	void setIsAutoGenerateClientID(boolean newIsAutoGenerateClientID);

	String getClientID();

	void setClientID(String newClientID);

	boolean isIsAuthentication();

	void setIsAuthentication(boolean newIsAuthentication);

	String getUsername();

	void setUsername(String newUsername);

	String getPassword();

	void setPassword(String newPassword);

	boolean isIsUsedSSL();

	void setIsUsedSSL(boolean newIsUsedSSL);

	int getMinConnectionNumber();

	void setMinConnectionNumber(int newMinConnectionNumber);

	int getMaxConnectionNumber();

	void setMaxConnectionNumber(int newMaxConnectionNumber);

	int getReconnectionTryTimes();

	void setReconnectionTryTimes(int newReconnectionTryTimes);

	int getRetryIntervalTime();

	void setRetryIntervalTime(int newRetryIntervalTime);

	boolean isIsCleanSession();

	void setIsCleanSession(boolean newIsCleanSession);

	boolean isIsPersistence();

	void setIsPersistence(boolean newIsPersistence);

	String getPersistenceDirectory();

	void setPersistenceDirectory(String newPersistenceDirectory);

	int getKeepAlive();

	void setKeepAlive(int newKeepAlive);

	int getConnectionTimeout();

	void setConnectionTimeout(int newConnectionTimeout);

	boolean isEnableHighAvaiability();

	void setEnableHighAvaiability(boolean newEnableHighAvaiability);

	String getServerURLs();

	void setServerURLs(String newServerURLs);

	boolean isEnableLWT();

	void setEnableLWT(boolean newEnableLWT);

	String getLwtTopic();

	void setLwtTopic(String newLwtTopic);

	String getLwtQos();

	void setLwtQos(String newLwtQos);

	boolean isLwtIsRetained();

	void setLwtIsRetained(boolean newLwtIsRetained);

	String getLwtMessage();

	void setLwtMessage(String newLwtMessage);

	boolean isLwtHex();

	void setLwtHex(boolean newLwtHex);
}
