/*
 * Carries an archive record as Jackson reads and writes it: each private field is bound to the
 * JSON key named in its JsonProperty annotation, and plain getters and setters expose it. Sizes,
 * times and sums stay as the text the JSON holds and are not parsed. The five collections hold
 * this package's nested records for modules, components, processes, services and references. A key
 * missing from the JSON leaves its field null, not empty.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;

/**
 * An application archive with its content.
 */
public class AppArchiveRecord {

	@JsonProperty("name")
	private String name;

	@JsonProperty("objectKey")
	private String objectKey;

	@JsonProperty("appName")
	private String appName;

	@JsonProperty("version")
	private String version;

	@JsonProperty("description")
	private String description;

	@JsonProperty("type")
	private String type;

	@JsonProperty("earPath")
	private String earPath;

	/**
	 * Kept as a String, so no unit or number format is checked here; a caller that needs a number
	 * must parse it.
	 */
	@JsonProperty("size")
	private String size;

	@JsonProperty("uploadedBy")
	private String uploadedBy;

	/**
	 * Also kept as text; no date format is applied when reading or writing it.
	 */
	@JsonProperty("uploadedTime")
	private String uploadedTime;

	@JsonProperty("profiles")
	private String profiles;

	/**
	 * Both sums are strings as well and are read and written unchanged.
	 */
	@JsonProperty("appSpaceSum")
	private String appSpaceSum;

	@JsonProperty("applicationSum")
	private String applicationSum;

	@JsonProperty("modules")
	private Collection<Module> modules;

	@JsonProperty("components")
	private Collection<Component> components;

	/**
	 * Process here is this package's record, which shadows java.lang.Process inside the package.
	 */
	@JsonProperty("processes")
	private Collection<Process> processes;

	@JsonProperty("services")
	private Collection<Service> services;

	@JsonProperty("references")
	private Collection<Reference> references;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getEarPath() {
		return earPath;
	}

	public void setEarPath(String earPath) {
		this.earPath = earPath;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getUploadedBy() {
		return uploadedBy;
	}

	public void setUploadedBy(String uploadedBy) {
		this.uploadedBy = uploadedBy;
	}

	public String getUploadedTime() {
		return uploadedTime;
	}

	public void setUploadedTime(String uploadedTime) {
		this.uploadedTime = uploadedTime;
	}

	public String getProfiles() {
		return profiles;
	}

	public void setProfiles(String profiles) {
		this.profiles = profiles;
	}

	public String getAppSpaceSum() {
		return appSpaceSum;
	}

	public void setAppSpaceSum(String appSpaceSum) {
		this.appSpaceSum = appSpaceSum;
	}

	public String getApplicationSum() {
		return applicationSum;
	}

	public void setApplicationSum(String applicationSum) {
		this.applicationSum = applicationSum;
	}

	/**
	 * Returns the stored collection itself, so changes made by the caller show in this record. It
	 * is null when the JSON had no modules key.
	 */
	public Collection<Module> getModules() {
		return modules;
	}

	/**
	 * Keeps the given collection without copying it.
	 */
	public void setModules(Collection<Module> modules) {
		this.modules = modules;
	}

	public Collection<Component> getComponents() {
		return components;
	}

	public void setComponents(Collection<Component> components) {
		this.components = components;
	}

	public Collection<Process> getProcesses() {
		return processes;
	}

	public void setProcesses(Collection<Process> processes) {
		this.processes = processes;
	}

	public Collection<Service> getServices() {
		return services;
	}

	public void setServices(Collection<Service> services) {
		this.services = services;
	}

	public Collection<Reference> getReferences() {
		return references;
	}

	public void setReferences(Collection<Reference> references) {
		this.references = references;
	}
}
