/*
 * Holds, as a JAXB root element, one agent's view of one app space: the agent and app space names,
 * a configuration status from the nested enum, and a runtime status. Every property is a plain
 * getter and setter with no checks, so a field never set stays null.
 */
package com.tibco.bw.thor.admin.dto;

import javax.xml.bind.annotation.XmlRootElement;

/** REST data of the public API. */
@XmlRootElement
public class AppSpaceConfig {

    public enum AppSpaceConfigStatus {
        InSync, OutOfSync, Running, Impaired, Stopped
    }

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

    private AppSpaceConfigStatus configStatus;

    public AppSpaceConfigStatus getConfigStatus() {
        return configStatus;
    }

    public void setConfigStatus(AppSpaceConfigStatus configStatus) {
        this.configStatus = configStatus;
    }

    /**
     * The runtime status takes its values from AppSpace's enum, not from AppSpaceConfigStatus, and
     * is set independently of configStatus.
     */
    private AppSpace.AppSpaceRuntimeStatus status;

    public AppSpace.AppSpaceRuntimeStatus getStatus() {
        return status;
    }

    public void setStatus(AppSpace.AppSpaceRuntimeStatus status) {
        this.status = status;
    }
}
