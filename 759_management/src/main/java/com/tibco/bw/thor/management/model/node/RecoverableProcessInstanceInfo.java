/*
 * Carries identifying strings for one process instance as a JAXB root element: its instance id,
 * its application, module, owning module, deployment unit and process names with versions, plus a
 * key and a status. Every field starts null, and each setter stores its argument unchecked. Only
 * getProcessInstanceId carries @XmlElement, while the remaining getter and setter pairs rely on
 * default JAXB mapping.
 */
package com.tibco.bw.thor.management.model.node;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>Class for holding Recoverable Process-instance Information.</p>
 *
 */
@XmlRootElement
public class RecoverableProcessInstanceInfo {
	
    /**
     * Version fields are free-form strings, so no format or ordering is imposed on them.
     */
    private String processInstanceId;
    private String appName;
    private String appVersion;
    private String moduleName;
    private String moduleVersion;
    private String ownerModuleName;
    private String ownerModuleVersion;
    private String deploymentUnitName;
    private String deploymentUnitVersion;
    private String processName;
    private String dupKey;
    /**
     * Kept as a plain string rather than an enum, so any text, including null, is accepted.
     */
    private String status;
	
    public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * The only annotated accessor in this class; the plain annotation does not make the id
	 * required, so a null id is left out of the marshalled XML.
	 */
	@XmlElement
    public String getProcessInstanceId() {
        return this.processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getModuleName() {
        return this.moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleVersion() {
        return this.moduleVersion;
    }

    public void setModuleVersion(String moduleVersion) {
        this.moduleVersion = moduleVersion;
    }

    public String getOwnerModuleName() {
        return this.ownerModuleName;
    }

    public void setOwnerModuleName(String ownerModuleName) {
        this.ownerModuleName = ownerModuleName;
    }

    public String getOwnerModuleVersion() {
        return this.ownerModuleVersion;
    }

    public void setOwnerModuleVersion(String ownerModuleVersion) {
        this.ownerModuleVersion = ownerModuleVersion;
    }

    public String getDeploymentUnitName() {
        return this.deploymentUnitName;
    }

    public void setDeploymentUnitName(String deploymentUnitName) {
        this.deploymentUnitName = deploymentUnitName;
    }

    public String getDeploymentUnitVersion() {
        return this.deploymentUnitVersion;
    }

    public void setDeploymentUnitVersion(String deploymentUnitVersion) {
        this.deploymentUnitVersion = deploymentUnitVersion;
    }

    public String getProcessName() {
        return this.processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getDupKey() {
        return this.dupKey;
    }

    /**
     * The XML property name follows the getDupKey and setDupKey pair, so it is dupKey even though
     * this parameter is named key.
     */
    public void setDupKey(String key) {
        this.dupKey = key;
    }
	
}
