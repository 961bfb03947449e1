/*
 * Carries one server instance entry from the discovery call in RestServiceFactoryWrap: its names,
 * state, version and two URLs. Values are stored and returned unchanged, with no checks.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.business;

public class DCRMServerInstance {
	
	private String uniqueName;
	private String urlName;
	private String friendlyName;
	/**
	 * This is a Boolean wrapper, so it stays null until set, and unboxing the result of getState()
	 * into a boolean would then throw a NullPointerException.
	 */
	private Boolean state;
	private String version;
	private String url;
	private String ApiUrl;
	
	public String getUniqueName() {
		return uniqueName;
	}
	public void setUniqueName(String uniqueName) {
		this.uniqueName = uniqueName;
	}
	public String getUrlName() {
		return urlName;
	}
	public void setUrlName(String urlName) {
		this.urlName = urlName;
	}
	public String getFriendlyName() {
		return friendlyName;
	}
	public void setFriendlyName(String friendlyName) {
		this.friendlyName = friendlyName;
	}
	public Boolean getState() {
		return state;
	}
	public void setState(Boolean state) {
		this.state = state;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getApiUrl() {
		return ApiUrl;
	}
	public void setApiUrl(String apiUrl) {
		ApiUrl = apiUrl;
	}
	
	
	

}
