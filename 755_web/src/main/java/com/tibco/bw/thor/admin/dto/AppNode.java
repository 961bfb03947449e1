/*
 * Describes one application node for the REST API in the same JAXB form as Agent: private fields
 * exposed through public getter and setter pairs, one nested enum for the runtime state, and no
 * checks in any accessor.
 */
package com.tibco.bw.thor.admin.dto;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.*;

/** REST data of the public API. */
@XmlRootElement
public class AppNode {

    /**
     * Seven states bound by constant name; state stays null until one is set.
     */
    public enum AppNodeRuntimeStates {
        Running, Stopped, Impaired, Starting, Stopping, StartFailed, Unreachable
    }

    /**
     * agentName and appSpaceName are names only; nothing here checks that they refer to an
     * existing agent or appspace.
     */
    private String agentName;

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    private String appSpaceName;

    public String getAppSpaceName() {
        return appSpaceName;
    }

    public void setAppSpaceName(String appSpaceName) {
        this.appSpaceName = appSpaceName;
    }

    /**
     * A free String here, unlike Agent's AgentConfigStates enum, so any text is accepted.
     */
    private String configState;

    public String getConfigState() {
        return configState;
    }

    public void setConfigState(String configState) {
        this.configState = configState;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String domainName;

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    /**
     * Ports are Strings here, as is osgiPort, unlike Agent's Integer ports, so non-numeric text is
     * accepted and no range is checked.
     */
    private String httpPort;

    public String getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(String httpPort) {
        this.httpPort = httpPort;
    }

    private String login;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String osgiPort;

    public String getOsgiPort() {
        return osgiPort;
    }

    public void setOsgiPort(String osgiPort) {
        this.osgiPort = osgiPort;
    }

    private String pid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * String-to-String pairs, kept as the caller's map rather than a copy.
     */
    private Map<String,String> properties;

    public Map<String,String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String,String> properties) {
        this.properties = properties;
    }

    private AppNodeRuntimeStates state;

    public AppNodeRuntimeStates getState() {
        return state;
    }

    public void setState(AppNodeRuntimeStates state) {
        this.state = state;
    }

    /**
     * Primitive, so an unset uptime reads 0 while every String field reads null.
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
