/*
 * Holds one application's full description as a bean that JAXB can write to XML and read back,
 * since @XmlRootElement is present and the class declares no constructor, so the default one lets
 * it be built empty and then filled through setters. Each property is a private field with a
 * getter and setter that store and return the given object as is, so lists and collections passed
 * in stay shared with the caller. No field is checked or defaulted, and each stays null until set.
 * Nested data comes from sibling types in this package, and links to related resources are HRef
 * objects.
 */
package com.tibco.bw.thor.admin.dto;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.*;

/** REST data of the public API. */
@XmlRootElement
public class Application {

    /**
     * Runtime states of the application. This nested type is separate from
     * ApplicationStatus.ApplicationRuntimeStates even though its constants match, so moving a
     * value between the two needs a lookup by name such as
     * ApplicationStatus.ApplicationRuntimeStates.valueOf(state.name()). By default JAXB writes an
     * enum as its constant name, so renaming a constant changes the text clients see.
     */
    public enum ApplicationRuntimeStates {
        Running, Stopped, Impaired, FlowControlled, Paused, StartFailed, AppError, DeployFailed, Unreachable, Deploying, Stopping, Degraded, Starting
    }

    /**
     * DeployFailed also appears in ApplicationRuntimeStates, but the two are constants of
     * different types, so comparing them with == or equals is always false.
     */
    public enum ApplicationDeploymentStates {
        Deployed, DeployFailed, UndeployFailed, OutOfSync
    }

    /**
     * The getter returns this same list, so a caller that adds to it changes this object.
     */
    private List<AppInstance> appInstances;

    public List<AppInstance> getAppInstances() {
        return appInstances;
    }

    public void setAppInstances(List<AppInstance> appInstances) {
        this.appInstances = appInstances;
    }

    private String appSpaceName;

    public String getAppSpaceName() {
        return appSpaceName;
    }

    public void setAppSpaceName(String appSpaceName) {
        this.appSpaceName = appSpaceName;
    }

    private String archiveName;

    public String getArchiveName() {
        return archiveName;
    }

    public void setArchiveName(String archiveName) {
        this.archiveName = archiveName;
    }

    private String archivePath;

    public String getArchivePath() {
        return archivePath;
    }

    public void setArchivePath(String archivePath) {
        this.archivePath = archivePath;
    }

    private Collection<Component> components;

    public Collection<Component> getComponents() {
        return components;
    }

    public void setComponents(Collection<Component> components) {
        this.components = components;
    }

    private List<Property> configuration;

    public List<Property> getConfiguration() {
        return configuration;
    }

    public void setConfiguration(List<Property> configuration) {
        this.configuration = configuration;
    }

    /**
     * Deployment status is kept apart from the runtime state field; nothing in this class makes
     * the two agree.
     */
    private ApplicationDeploymentStates deploymentStatus;

    public ApplicationDeploymentStates getDeploymentStatus() {
        return deploymentStatus;
    }

    public void setDeploymentStatus(ApplicationDeploymentStates deploymentStatus) {
        this.deploymentStatus = deploymentStatus;
    }

    /**
     * Free-text detail lines to go with deploymentStatus, with no link between their count and the
     * status value.
     */
    private List<String> deploymentStatusDetail;

    public List<String> getDeploymentStatusDetail() {
        return deploymentStatusDetail;
    }

    public void setDeploymentStatusDetail(List<String> deploymentStatusDetail) {
        this.deploymentStatusDetail = deploymentStatusDetail;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String docURL;

    public String getDocURL() {
        return docURL;
    }

    public void setDocURL(String docURL) {
        this.docURL = docURL;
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

    /**
     * Inside this package the name Process means the sibling dto class, not java.lang.Process,
     * because types of the same package take precedence over the implicit java.lang import.
     */
    private Collection<Process> processes;

    public Collection<Process> getProcesses() {
        return processes;
    }

    public void setProcesses(Collection<Process> processes) {
        this.processes = processes;
    }

    /**
     * Link to the profile content, held as an HRef and separate from the profileName string.
     */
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

    private ApplicationRuntimeStates state;

    public ApplicationRuntimeStates getState() {
        return state;
    }

    public void setState(ApplicationRuntimeStates state) {
        this.state = state;
    }

    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Link to this application resource itself, as opposed to archiveRef, which points at the
     * archive it came from.
     */
    private HRef ref;

    public HRef getRef() {
        return ref;
    }

    public void setRef(HRef ref) {
        this.ref = ref;
    }

    private HRef archiveRef;

    public HRef getArchiveRef() {
        return archiveRef;
    }

    public void setArchiveRef(HRef archiveRef) {
        this.archiveRef = archiveRef;
    }
}
