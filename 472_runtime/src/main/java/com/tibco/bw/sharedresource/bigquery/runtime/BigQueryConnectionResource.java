/*
 * Holds the settings of one configured connection as plain mutable properties, filled by the
 * factory's start and changed in place by its hot update. Each list getter creates its list on
 * first use, so callers can append to it directly; other fields stay null until set.
 */
package com.tibco.bw.sharedresource.bigquery.runtime;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class represents a BigQuery Shared Resource.
 */
public class BigQueryConnectionResource {

	/**
	 * Set by the factory when the API key value is not an existing file path: the value is then
	 * looked up as a class path resource, so this may be null when that lookup finds nothing.
	 */
	public URL getSecretFileUrl() {
		return secretFileUrl;
	}

	public void setSecretFileUrl(URL secretFileUrl) {
		this.secretFileUrl = secretFileUrl;
	}

	/**
	 * Raw bytes of the file named by jsonFilePath, read by the factory; null until read, and null
	 * again after a hot update changes the path to blank or fails to read it.
	 */
	public byte[] getJsonFileArray() {
		return jsonFileArray;
	}

	public void setJsonFileArray(byte[] jsonFileArray) {
		this.jsonFileArray = jsonFileArray;
	}

	public void setProjectID(String projectID) {
		this.projectID = projectID;
	}

	public String getProjectID() {
		return projectID;
	}

	public void setDatasetName(String datasetName) {
		this.datasetName = datasetName;
	}

	public String getDatasetName() {
		return datasetName;
	}

	/**
	 * Kept as text exactly as configured; nothing in this class parses or checks it as a number.
	 */
	public void setMaxReconnectAttempts(String maxReconnectAttempts) {
		this.maxReconnectAttempts = maxReconnectAttempts;
	}

	public String getMaxReconnectAttempts() {
		return maxReconnectAttempts;
	}

	public void setReconnectInterval(String reconnectInterval) {
		this.reconnectInterval = reconnectInterval;
	}

	public String getReconnectInterval() {
		return reconnectInterval;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setAuthenticationType(String authenticationType) {
		this.authenticationType = authenticationType;
	}

	public String getAuthenticationType() {
		return authenticationType;
	}

	public void setJsonFilePath(String jsonFilePath) {
		this.jsonFilePath = jsonFilePath;
	}

	public String getJsonFilePath() {
		return jsonFilePath;
	}

	/**
	 * Never returns null: a missing list is replaced by a new empty one and stored, so items added
	 * through the returned list stay on this object, even after a setter passed null.
	 */
	public List<DBSelector> getDbSelectorList() {
		if (this.dbSelectorList == null) {
			this.dbSelectorList = new ArrayList<DBSelector>();
		}
		return dbSelectorList;
	}

	public void setDbSelectorList(List<DBSelector> dbSelectorList) {
		this.dbSelectorList = dbSelectorList;
	}

	public List<DBUpdator> getDbUpdatorList() {
		if (this.dbUpdatorList == null) {
			this.dbUpdatorList = new ArrayList<DBUpdator>();
		}
		return dbUpdatorList;
	}

	public void setDbUpdatorList(List<DBUpdator> dbUpdatorList) {
		this.dbUpdatorList = dbUpdatorList;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	/**
	 * Set to true by the factory's hot update whenever a value really changes; nothing here clears
	 * it.
	 */
	public boolean isHotUpdateInvoked() {
		return hotUpdateInvoked;
	}

	public void setHotUpdateInvoked(boolean hotUpdateInvoked) {
		this.hotUpdateInvoked = hotUpdateInvoked;
	}

	private String uuid;

	private String projectID;

	private String datasetName;

	private String maxReconnectAttempts;

	private String reconnectInterval;

	private String authenticationType;

	private String jsonFilePath;

	private String apiKey;

	private String refreshToken;

	private List<DBSelector> dbSelectorList;

	private List<DBUpdator> dbUpdatorList;

	private boolean hotUpdateInvoked;

	/**
	 * hotUpdateInvoked and secretFileUrl are left out, and the byte array is printed element by
	 * element.
	 */
	@Override
	public String toString() {
		return "BigQueryConnectionResource [uuid=" + uuid + ", projectID=" + projectID + ", datasetName="
				+ datasetName + ", maxReconnectAttempts=" + maxReconnectAttempts + ", reconnectInterval="
				+ reconnectInterval + ", authenticationType=" + authenticationType + ", jsonFilePath=" + jsonFilePath
				+ ", apiKey=" + apiKey + ", refreshToken=" + refreshToken + ", dbSelectorList=" + dbSelectorList
				+ ", dbUpdatorList=" + dbUpdatorList + ", jsonFileArray=" + Arrays.toString(jsonFileArray) + "]";
	}

	private URL secretFileUrl;

	private byte[] jsonFileArray;
}
