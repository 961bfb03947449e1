/*
 * Describes one agent for the REST API: @XmlRootElement lets JAXB bind it as a root element, and
 * because the fields are private, the mapped properties are the public getter and setter pairs.
 * Two nested enums fix the runtime and configuration states, and every other value is a plain
 * field with unchecked accessors.
 */
package com.tibco.bw.thor.admin.dto;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.*;

/** REST data of the public API. */
@XmlRootElement
public class Agent {

    /**
     * JAXB writes an enum by its constant name, so these names, with their case, are what clients
     * see; an unset state stays null.
     */
    public enum AgentStates {
        Unreachable, Running
    }

    /**
     * Bound by name in the same way; a null configState means no sync status was set.
     */
    public enum AgentConfigStates {
        InSync, OutOfSync
    }

    private String adminMode;

    public String getAdminMode() {
        return adminMode;
    }

    public void setAdminMode(String adminMode) {
        this.adminMode = adminMode;
    }

    /**
     * Values are typed Object, so the map can mix value types; the setter keeps the caller's map,
     * so later changes to it show through.
     */
    private Map<String,Object> configMap;

    public Map<String,Object> getConfigMap() {
        return configMap;
    }

    public void setConfigMap(Map<String,Object> configMap) {
        this.configMap = configMap;
    }

    private AgentConfigStates configState;

    public AgentConfigStates getConfigState() {
        return configState;
    }

    public void setConfigState(AgentConfigStates configState) {
        this.configState = configState;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String httpHost;

    public String getHttpHost() {
        return httpHost;
    }

    public void setHttpHost(String httpHost) {
        this.httpHost = httpHost;
    }

    /**
     * Integer, not int, so an unset port stays null; the same holds for internalPort.
     */
    private Integer httpPort;

    public Integer getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(Integer httpPort) {
        this.httpPort = httpPort;
    }

    private String installationName;

    public String getInstallationName() {
        return installationName;
    }

    public void setInstallationName(String installationName) {
        this.installationName = installationName;
    }

    private Integer internalPort;

    public Integer getInternalPort() {
        return internalPort;
    }

    public void setInternalPort(Integer internalPort) {
        this.internalPort = internalPort;
    }

    private String machineName;

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String pid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    private AgentStates state;

    public AgentStates getState() {
        return state;
    }

    public void setState(AgentStates state) {
        this.state = state;
    }

    private String tibcoHome;

    public String getTibcoHome() {
        return tibcoHome;
    }

    public void setTibcoHome(String tibcoHome) {
        this.tibcoHome = tibcoHome;
    }

    /**
     * Primitive, so an unset uptime reads 0 rather than null, unlike the Integer ports.
     */
    private long uptime;

    public long getUptime() {
        return uptime;
    }

    public void setUptime(long uptime) {
        this.uptime = uptime;
    }

    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
