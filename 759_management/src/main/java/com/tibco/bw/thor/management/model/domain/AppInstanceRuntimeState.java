/*
 * Records the live state of one application instance. It is identified by domain, app space, node,
 * application name and version, and holds a state string, a config state, last-update text, detail
 * lines, an id and a numeric timestamp. Values go in and come out unchanged through the
 * constructors and accessors.
 */
package com.tibco.bw.thor.management.model.domain;

/**
 *
 * Entity class for checking the application instance real-time state.
 *
 *
 */
public class AppInstanceRuntimeState {

  private String appId;
  private String domainName;
  private String appSpaceName;
  private String appNodeName;
  private String appName;
  private String appVersion;
  private String appState;
  private String configState;
  /**
   * Kept as text, separately from the numeric timeStamp below; neither is derived from the other
   * here.
   */
  private String lastUpdate;
  private String[] details;

  /**
   * Default constructor
   */
  public AppInstanceRuntimeState() {
  }

  /**
   * Sets only the identifying names and appState; appId, configState, lastUpdate and details stay
   * null and timeStamp stays 0 until set.
   */
  public AppInstanceRuntimeState(String domainName, String appSpaceName, String appNodeName, String appName, String appVersion, String appState) {
    this.domainName = domainName;
    this.appSpaceName = appSpaceName;
    this.appNodeName = appNodeName;
    this.appName = appName;
    this.appVersion = appVersion;
    this.appState = appState;
  }

  public String getDomainName() {
    return domainName;
  }

  public void setDomainName(String domainName) {
    this.domainName = domainName;
  }

  public String getAppSpaceName() {
    return appSpaceName;
  }

  public void setAppSpaceName(String appSpaceName) {
    this.appSpaceName = appSpaceName;
  }

  public String getAppNodeName() {
    return appNodeName;
  }

  public void setAppNodeName(String appNodeName) {
    this.appNodeName = appNodeName;
  }

  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public String getAppVersion() {
    return appVersion;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public String getAppState() {
    return appState;
  }

  public void setAppState(String appState) {
    this.appState = appState;
  }

  public String getConfigState() {
    return configState;
  }

  public void setConfigState(String configState) {
    this.configState = configState;
  }

  public String getLastUpdate() {
    return lastUpdate;
  }

  public void setLastUpdate(String lastUpdate) {
    this.lastUpdate = lastUpdate;
  }

  public String[] getDetails() {
    return details;
  }

  /**
   * The array is stored by reference and getDetails returns that same array, so changes to its
   * elements are seen by every holder.
   */
  public void setDetails(String[] details) {
    this.details = details;
  }

  public String getAppId() {
    return appId;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

    /**
     * Primitive, so an unset timestamp reads as 0.
     */
    private long timeStamp;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
