/*
 * Carries what is known about one agent as a JAXB root element built from its annotated getters.
 * That covers identity, HTTP host and ports, process id, install location, version, state strings,
 * uptime and a free-form config map. Setters store values as given, with no derivation or checks.
 * The start time is kept out of the XML while uptime is written.
 */
package com.tibco.bw.thor.management.model.domain;

import java.util.Map;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
public class AgentInfo {

    /**
     * Names for agent runtime states; the state field below is a plain String, so this type does
     * not limit what setState stores.
     */
    public static enum AgentStates {
        Unreachable,
        Running
    }

    /**
     * Names for configuration sync states; as with AgentStates, configState is a String and
     * accepts any value.
     */
    public static enum AgentConfigStates {
        InSync,
        OutOfSync
    }

    private String name;
    private String description;
    private String httpHost;
    /**
     * Boxed so an unknown port can stay null rather than defaulting to 0; internalPort works the
     * same way.
     */
    private Integer httpPort;
    private Integer internalPort;
    private String pid;
    private String adminMode;
    private String machineName;
    private String tibcoHome;
    private String version;
    private String configState;
    /**
     * Primitive, so an agent never given an uptime is written as 0 rather than left out.
     */
    private long uptime;
    private String state;
    private String installationName;
    private Map<String, Object> configMap;
    /**
     * Marked transient on both the field and its getter, so the start time stays out of the XML
     * and only uptime is written there.
     */
    @XmlTransient
    private long starttime;
    
    
    @XmlElement
    public String getName() {
        return name;
    }

    @XmlElement
    public Integer getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(Integer httpPort) {
        this.httpPort = httpPort;
    }

    @XmlElement
    public String getHttpHost() {
        return httpHost;
    }

    public void setHttpHost(String httpHost) {
        this.httpHost = httpHost;
    }

    @XmlElement
    public Integer getInternalPort() {
        return internalPort;
    }

    @XmlElement
    public String getDescription() {
        return description;
    }

    @XmlElement
    public String getTibcoHome() {
        return tibcoHome;
    }

    @XmlElement
    public String getInstallationName() {
        return installationName;
    }

    @XmlElement
    public Map<String, Object> getConfigMap() {
        return configMap;
    }

    public void setTibcoHome(String tibcoHome) {
        this.tibcoHome = tibcoHome;
    }

    @XmlElement
    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    @XmlElement
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }

    public void setInternalPort(Integer internalPort) {
        this.internalPort = internalPort;
    }

    @XmlElement
    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @XmlElement
    public String getAdminMode() {
        return adminMode;
    }

    public void setAdminMode (String adminMode) {
        this.adminMode = adminMode;
    }


    @XmlElement
    public String getConfigState() {
        return configState;
    }

    public void setConfigState(String configState) {
        this.configState = configState;
    }

    @XmlElement
    public long getUptime() {
        return uptime;
    }

    public void setUptime(long uptime) {
        this.uptime = uptime;
    }

    @XmlTransient
    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setInstallationName(String installationName) {
        this.installationName = installationName;
    }

    public void setConfigMap(Map<String, Object> configMap) {
        this.configMap = configMap;
    }
}
