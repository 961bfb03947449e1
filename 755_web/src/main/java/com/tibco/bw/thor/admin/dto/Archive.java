/*
 * Describes one uploaded application archive and what it contains, as a JAXB root element that
 * starts empty and is filled through setters. Object-valued properties hold sibling dto types or
 * strings and are stored and returned by reference without copying. The object fields start as
 * null and the one numeric field starts at zero, and nothing is checked on set.
 */
package com.tibco.bw.thor.admin.dto;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.*;

/** REST data of the public API. */
@XmlRootElement
public class Archive {

    private String appName;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    private String appVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * A link to the archive collection, held as an HRef; nothing here builds or checks its href
     * text.
     */
    private HRef archivesRef;

    public HRef getArchivesRef() {
        return archivesRef;
    }

    public void setArchivesRef(HRef archivesRef) {
        this.archivesRef = archivesRef;
    }

    private String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Full Component objects, where Component itself lists its own services and references only by
     * name.
     */
    private Collection<Component> components;

    public Collection<Component> getComponents() {
        return components;
    }

    public void setComponents(Collection<Component> components) {
        this.components = components;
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

    /**
     * Within this package Module means the sibling dto class; java.util.* is imported on demand,
     * and a type declared in the same package takes precedence over it.
     */
    private Collection<Module> modules;

    public Collection<Module> getModules() {
        return modules;
    }

    public void setModules(Collection<Module> modules) {
        this.modules = modules;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    private Collection<Process> processes;

    public Collection<Process> getProcesses() {
        return processes;
    }

    public void setProcesses(Collection<Process> processes) {
        this.processes = processes;
    }

    /**
     * Names of profiles only, as plain strings; no Property data is attached here.
     */
    private Collection<String> profileNames;

    public Collection<String> getProfileNames() {
        return profileNames;
    }

    public void setProfileNames(Collection<String> profileNames) {
        this.profileNames = profileNames;
    }

    /**
     * Reference and Service collections are separate lists of full objects, so an entry that
     * matches a Component's name strings is not linked to it.
     */
    private Collection<Reference> references;

    public Collection<Reference> getReferences() {
        return references;
    }

    public void setReferences(Collection<Reference> references) {
        this.references = references;
    }

    private Collection<Service> services;

    public Collection<Service> getServices() {
        return services;
    }

    public void setServices(Collection<Service> services) {
        this.services = services;
    }

    /**
     * A primitive long, so an archive whose size was never set reads 0, the same as an empty
     * archive.
     */
    private long size;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The upload time is kept as text with no parsing or format check, so sorting by it compares
     * strings, not instants.
     */
    private String uploadedTime;

    public String getUploadedTime() {
        return uploadedTime;
    }

    public void setUploadedTime(String uploadedTime) {
        this.uploadedTime = uploadedTime;
    }

    private String userUploaded;

    public String getUserUploaded() {
        return userUploaded;
    }

    public void setUserUploaded(String userUploaded) {
        this.userUploaded = userUploaded;
    }
}
