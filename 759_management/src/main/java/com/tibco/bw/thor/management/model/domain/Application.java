/*
 * Describes one deployed application: identity, app space and domain, category, version and
 * revision, EAR file name and path, and profile with its properties. It also holds a deployment
 * status as an enum, detail messages, its instances on nodes, its components and processes, and an
 * enabled flag. The full constructor runs the no-argument one first, so both paths start from the
 * same collection defaults before the given values are applied.
 */
package com.tibco.bw.thor.management.model.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.xml.bind.annotation.XmlElement;

@SuppressWarnings("unused")
public class Application {
    /**
     * A separate type from AppInstance.ApplicationDeploymentStates with the same constants. Here
     * deploymentStatus stores the enum itself, while AppInstance stores the name string, so values
     * do not pass between the two directly.
     */
    public static enum ApplicationDeploymentStates {
        Deployed,
        DeployFailed,
        UndeployFailed,
        OutOfSync
    }

    private String id;

    private String name;

    private String appSpaceName;

    private String domainName;

    private String category;

    private String version;

    private String description;

    /**
     * Primitive, so an application built without a revision reports 0.
     */
    private int revision;

    /**
     * A free-form string with no default, unlike AppInstance, which starts its status as Stopped.
     */
    private String status;

    private String earFileName;

    private String earFilePath;

    private String profileName;

    private String docURL;

    private Collection<Property> profileContent;

    /**
     * Left null by both constructors; nothing here derives it from status or from the detail
     * messages.
     */
    private ApplicationDeploymentStates deploymentStatus;

    private Collection<String> deploymentStatusDetail;

    /**
     * Initialized at declaration, so every construction path starts with a mutable empty list of
     * instances.
     */
    private Collection<AppInstance> appInstances = new ArrayList<>();

    private Collection<BWComponent> components;

    private Collection<BWProcess> processes;

    private boolean enabled;

    public Application() {
        // Detail messages get a mutable list that callers can add to.
        deploymentStatusDetail = new ArrayList<>();
        // These three start as Collections.emptyList(), which throws UnsupportedOperationException
        // on add; fill them by passing a new collection to the setter.
        profileContent = Collections.emptyList();
        components = Collections.emptyList();
        processes = Collections.emptyList();
    }

    public Application(final String name,
                       final String appSpace,
                       final String domainName,
                       String category,
                       final String version,
                       final int revision,
                       final String description,
                       final Collection<Property> profileContent) {
        // Runs the defaults first; profileContent is then overwritten with the argument even when
        // that argument is null.
        this();
        this.name = name;
        this.appSpaceName = appSpace;
        this.domainName = domainName;
        this.category = category;
        this.version = version;
        this.revision = revision;
        this.description = description;
        this.profileContent = profileContent;
    }

    @XmlElement
    public String getName() {
        return name;
    }

    @XmlElement
    public String getId() {
        return id;
    }

    @XmlElement
    public String getAppSpaceName() {
        return appSpaceName;
    }

    @XmlElement
    public String getDomainName() {
        return domainName;
    }

    @XmlElement
    public String getCategory() {
        return category;
    }

    @XmlElement
    public String getVersion() {
        return version;
    }

    @XmlElement
    public int getRevision() {
        return revision;
    }

    @XmlElement
    public String getDescription() {
        return description;
    }

    @XmlElement
    public ApplicationDeploymentStates getDeploymentStatus() {
        return deploymentStatus;
    }

    @XmlElement
    public String getEarFileName() {
        return earFileName;
    }
    
    @XmlElement
    public String getEarFilePath() {
        return earFilePath;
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

    @SuppressWarnings("unchecked")
    public Collection<AppInstance> getAppInstances() {
        return appInstances;
    }

    @XmlElement
    public Collection<String> getDeploymentStatusDetail() {
        return deploymentStatusDetail;
    }

    /**
     * Stores the given collection itself, so the caller and this object share one collection
     * afterward.
     */
    public void setAppInstances(final Collection<AppInstance> appInstances) {
        this.appInstances = appInstances;
    }

    public void setName(final String name) {
        this.name = name;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setAppSpaceName(String appSpaceName) {
        this.appSpaceName = appSpaceName;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public void setCategory(String category) {
        this.category = category;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setDeploymentStatus(final ApplicationDeploymentStates deploymentStatus) {
        this.deploymentStatus = deploymentStatus;
    }

    public void setEarFileName(String earFileName) {
        this.earFileName = earFileName;
    }

    public void setEarFilePath(String earFilePath) {
        this.earFilePath = earFilePath;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setProfileContent(final Collection<com.tibco.bw.thor.management.model.domain.Property> profileContent) {
        this.profileContent = profileContent;
    }

    public void setDomainName(final String domainName) {
        this.domainName = domainName;
    }

    public void setDeploymentStatusDetail(final Collection<String> deploymentStatusDetail) {
        this.deploymentStatusDetail = deploymentStatusDetail;
    }

    public String getDocURL() {
        return docURL;
    }

    public void setDocURL(String docURL) {
        this.docURL = docURL;
    }

    public Collection<BWComponent> getComponents() {
        return components;
    }

    public void setComponents(Collection<BWComponent> components) {
        this.components = components;
    }

    public Collection<BWProcess> getProcesses() {
        return processes;
    }

    public void setProcesses(Collection<BWProcess> processes) {
        this.processes = processes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
      // Joins name and version with an underscore; name orders and version 1.0 give
      // "com.tibco.bw.thor.management.model.domain.Application(orders_1.0)".
      return String.format("com.tibco.bw.thor.management.model.domain.Application(%s_%s)", name, version);
    }

}
