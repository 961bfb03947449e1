/*
 * Describes one application's instance on an app node. It holds runtime, deployment and
 * configuration states as strings, the profile in use with its properties, endpoints, a
 * documentation link and two flags. The constructor seeds the state strings from enum names. A
 * fresh instance therefore reads as stopped, out of sync for deployment and in sync for
 * configuration until callers overwrite them.
 */
package com.tibco.bw.thor.management.model.domain;

import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.xml.bind.annotation.XmlElement;

public class AppInstance {


    /**
     * Names used for deploymentStatus; the field holds the name string, so OutOfSync is stored as
     * "OutOfSync".
     */
    public static enum ApplicationDeploymentStates {
        Deployed,
        DeployFailed,
        UndeployFailed,
        OutOfSync
    }

    private String appNodeName;

    private String status;

    private String profileName;

    /**
     * Starts as Collections.emptyList(), which rejects add calls; callers replace it through
     * setProfileContent rather than adding to it.
     */
    private Collection<Property> profileContent = Collections.emptyList();

    private Collection<Endpoint> endpoints;

    private String deploymentStatus;

    private String deploymentStatusDetail;

    private String configState;

    private String runtimeStatusDetail;

    private String docURL;

    private boolean enabled;

    public AppInstance() {
        // toString on these enums yields the constant name, so status starts as "Stopped" and
        // configState as "InSync".
        this.status = ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.toString();
        this.deploymentStatus = ApplicationDeploymentStates.OutOfSync.toString();
        this.configState = ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString();
        // Endpoints, unlike profileContent, start as a mutable ArrayList, so items can be added to
        // the list returned by getEndpoints.
        this.endpoints = new ArrayList<>();
    }

    @XmlElement
    public String getAppNodeName() {
        return appNodeName;
    }

    @XmlElement
    public String getDeploymentStatus() {
        return deploymentStatus;
    }

    @XmlElement
    public String getProfileName() {
        return profileName;
    }

    @XmlElement
    public Collection<Property> getProfileContent() {
        return profileContent;
    }

    @XmlElement
    public String getStatus() {
        return status;
    }

    @XmlElement
    public String getRuntimeStatusDetail() {
        return runtimeStatusDetail;
    }

    @XmlElement
    public String getConfigState() {
        return configState;
    }

    @XmlElement
    public String getDeploymentStatusDetail() {
        return deploymentStatusDetail;
    }

    public void setAppNodeName(String appNodeName) {
        this.appNodeName = appNodeName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRuntimeStatusDetail(String runtimeStatusDetail) {
        this.runtimeStatusDetail = runtimeStatusDetail;
    }

    public void setDeploymentStatus(String deploymentStatus) {
        this.deploymentStatus = deploymentStatus;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setProfileContent(Collection<Property> profileContent) {
        this.profileContent = profileContent;
    }

    public void setConfigState(String configState) {
        this.configState = configState;
    }

    public void setDeploymentStatusDetail(String deploymentStatusDetail) {
        this.deploymentStatusDetail = deploymentStatusDetail;
    }

    public String getDocURL() {
        return docURL;
    }

    public void setDocURL(String docURL) {
        this.docURL = docURL;
    }

    public Collection<Endpoint> getEndpoints() {
        return endpoints;
    }

    /**
     * Stores the given collection itself, so later changes the caller makes to it show through
     * getEndpoints.
     */
    public void setEndpoints(Collection<Endpoint> endpoints) {
        this.endpoints = endpoints;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Primitive flag that stays false, like enabled, until a caller sets it.
     */
    private boolean propertiesUpdated;

    public boolean isPropertiesUpdated() {
        return propertiesUpdated;
    }

    public void setPropertiesUpdated(boolean propertiesUpdated) {
        this.propertiesUpdated = propertiesUpdated;
    }
}
