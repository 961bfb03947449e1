/*
 * Holds the data of one application instance for the public REST API. JAXB can marshal it as an
 * XML root element through its public getter and setter pairs. Every setter stores its argument
 * with no checks, so each field stays null until it is set.
 */
package com.tibco.bw.thor.admin.dto;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.*;

/** REST data of the public API. */
@XmlRootElement
public class AppInstance {

    private String appNodeName;

    public String getAppNodeName() {
        return appNodeName;
    }

    public void setAppNodeName(String appNodeName) {
        this.appNodeName = appNodeName;
    }

    private String configState;

    public String getConfigState() {
        return configState;
    }

    public void setConfigState(String configState) {
        this.configState = configState;
    }

    /**
     * The setter keeps the caller's list itself, and the getter returns that same list, so a
     * change made through either reference shows up in this instance.
     */
    private List<Property> configuration;

    public List<Property> getConfiguration() {
        return configuration;
    }

    public void setConfiguration(List<Property> configuration) {
        this.configuration = configuration;
    }

    private String deploymentStatus;

    public String getDeploymentStatus() {
        return deploymentStatus;
    }

    public void setDeploymentStatus(String deploymentStatus) {
        this.deploymentStatus = deploymentStatus;
    }

    private String docURL;

    public String getDocURL() {
        return docURL;
    }

    public void setDocURL(String docURL) {
        this.docURL = docURL;
    }

    private List<Endpoint> endpoints;

    public List<Endpoint> getEndpoints() {
        return endpoints;
    }

    public void setEndpoints(List<Endpoint> endpoints) {
        this.endpoints = endpoints;
    }

    private HRef profileContentRef;

    public HRef getProfileContentRef() {
        return profileContentRef;
    }

    public void setProfileContentRef(HRef profileContentRef) {
        this.profileContentRef = profileContentRef;
    }

    private String profileName;

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    /**
     * Any string is accepted here and in stateDetail, because nothing checks the value against a
     * fixed set of states.
     */
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    private String stateDetail;

    public String getStateDetail() {
        return stateDetail;
    }

    public void setStateDetail(String stateDetail) {
        this.stateDetail = stateDetail;
    }
}
