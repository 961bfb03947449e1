/*
 * Reports the state and settings of one engine within an appnode, appspace and domain, as a JAXB
 * root element filled by setters. Every value is text, including the counts and the port, and the
 * list of errors is a plain array. Nothing is parsed or checked here, and any field stays null
 * until set.
 */
package com.tibco.bw.thor.admin.dto;

import javax.xml.bind.annotation.XmlRootElement;

/** REST data of the public API. */
@XmlRootElement
public class BWEngineInfo {

    private String appNodeName;

    public String getAppNodeName() {
        return appNodeName;
    }

    public void setAppNodeName(String appNodeName) {
        this.appNodeName = appNodeName;
    }

    private String appSpaceName;

    public String getAppSpaceName() {
        return appSpaceName;
    }

    public void setAppSpaceName(String appSpaceName) {
        this.appSpaceName = appSpaceName;
    }

    private String debuggerInterface;

    public String getDebuggerInterface() {
        return debuggerInterface;
    }

    public void setDebuggerInterface(String debuggerInterface) {
        this.debuggerInterface = debuggerInterface;
    }

    /**
     * The debugger port is a String; a consumer that needs a number must parse it, and
     * Integer.parseInt throws NumberFormatException for null or non-numeric text.
     */
    private String debuggerPort;

    public String getDebuggerPort() {
        return debuggerPort;
    }

    public void setDebuggerPort(String debuggerPort) {
        this.debuggerPort = debuggerPort;
    }

    private String domainName;

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    private String engineName;

    public String getEngineName() {
        return engineName;
    }

    public void setEngineName(String engineName) {
        this.engineName = engineName;
    }

    /**
     * The engine state is free text rather than an enum like Application's state, so any value may
     * be stored.
     */
    private String engineState;

    public String getEngineState() {
        return engineState;
    }

    public void setEngineState(String engineState) {
        this.engineState = engineState;
    }

    /**
     * Step and thread counts are strings. For example "12" parses to 12, but an unset count is
     * null and parsing it fails.
     */
    private String engineStepCount;

    public String getEngineStepCount() {
        return engineStepCount;
    }

    public void setEngineStepCount(String engineStepCount) {
        this.engineStepCount = engineStepCount;
    }

    private String engineThreadCount;

    public String getEngineThreadCount() {
        return engineThreadCount;
    }

    public void setEngineThreadCount(String engineThreadCount) {
        this.engineThreadCount = engineThreadCount;
    }

    /**
     * The getter returns the same array that was set, so changes to its elements show through both
     * references.
     */
    private String[] errors;

    public String[] getErrors() {
        return errors;
    }

    public void setErrors(String[] errors) {
        this.errors = errors;
    }

    private String groupName;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    private String groupProviderTechnology;

    public String getGroupProviderTechnology() {
        return groupProviderTechnology;
    }

    public void setGroupProviderTechnology(String groupProviderTechnology) {
        this.groupProviderTechnology = groupProviderTechnology;
    }

    /**
     * Persistence mode is stored as given, with no restriction to a fixed set of values.
     */
    private String persistenceMode;

    public String getPersistenceMode() {
        return persistenceMode;
    }

    public void setPersistenceMode(String persistenceMode) {
        this.persistenceMode = persistenceMode;
    }
}
