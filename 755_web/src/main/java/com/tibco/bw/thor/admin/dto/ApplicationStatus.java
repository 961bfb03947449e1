/*
 * Carries only an application's identity and runtime state, as a JAXB root element built empty
 * through the default constructor and then filled by setters that do no checks, so any field stays
 * null until set.
 */
package com.tibco.bw.thor.admin.dto;

import javax.xml.bind.annotation.XmlRootElement;

/** REST data of the public API. */
@XmlRootElement
public class ApplicationStatus {

    /**
     * Declares its own copy of the runtime states rather than reusing the one nested in
     * Application, so a value from Application.getState() must be converted by name, for example
     * ApplicationRuntimeStates.valueOf(s.name()).
     */
    public enum ApplicationRuntimeStates {
        Running, Stopped, Impaired, FlowControlled, Paused, StartFailed, AppError, DeployFailed, Unreachable, Deploying, Stopping, Degraded, Starting
    }

    private ApplicationRuntimeStates state;

    public ApplicationRuntimeStates getState() {
        return state;
    }

    public void setState(ApplicationRuntimeStates state) {
        this.state = state;
    }

    private String appSpaceName;

    public String getAppSpaceName() {
        return appSpaceName;
    }

    public void setAppSpaceName(String appSpaceName) {
        this.appSpaceName = appSpaceName;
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

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
