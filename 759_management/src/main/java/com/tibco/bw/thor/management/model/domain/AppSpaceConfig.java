/*
 * Pairs an app space with an agent and holds two values of one shared status enum, status and
 * configStatus, which are exposed to XML through annotated getters.
 */
package com.tibco.bw.thor.management.model.domain;

import javax.xml.bind.annotation.XmlElement;

public class AppSpaceConfig {

    /**
     * Runtime and sync values share one enum, so either field may hold any of these constants.
     */
    public enum AppSpaceConfigStatus {
        InSync,
        OutOfSync,
        Running,
        Impaired,
        Stopped
    }

    private String appSpaceName;
    private String agentName;
    private AppSpaceConfigStatus status;
    private AppSpaceConfigStatus configStatus;

    public AppSpaceConfig() {
    }

    /**
     * configStatus is not set here and stays null.
     */
    public AppSpaceConfig(String appSpaceName, String agentName, AppSpaceConfigStatus status) {
        this.appSpaceName = appSpaceName;
        this.agentName = agentName;
        this.status = status;
    }

    /**
     * The XML element name comes from this getter's spelling, which the private setter below
     * repeats. The field and setAppSpaceName use another spelling, so renaming either side changes
     * the element name.
     */
    @XmlElement
    public String getAppSaceName() {
        return appSpaceName;
    }

    @XmlElement
    public String getAgentName() {
        return agentName;
    }

    @XmlElement
    public AppSpaceConfigStatus getStatus() {
        return status;
    }

    @XmlElement
    public AppSpaceConfigStatus getConfigStatus() {
        return configStatus;
    }

    public void setAppSpaceName(String appSpaceName) {
        this.appSpaceName = appSpaceName;
    }

    @SuppressWarnings("unused")
    private void setAppSaceName(String appSaceName) {
        this.appSpaceName = appSaceName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setStatus(AppSpaceConfigStatus status) {
        this.status = status;
    }

    public void setConfigStatus(AppSpaceConfigStatus configStatus) {
        this.configStatus = configStatus;
    }
}
