/*
 * Holds the settings of one session request as plain mutable fields with no checks or defaults.
 * Each setter stores the value exactly as given, and each getter returns that same reference, so
 * the lists and the conf map stay shared with the caller.
 */
package com.tibco.livy.model;

import java.util.List;
import java.util.Map;

/**
 * The request body that creates a Livy session; Jackson writes it through its getters.
 */
public class SessionBody {
	/**
	 * Every field starts as null and stays null until its setter runs; nothing here checks that
	 * kind or any other field is set, or that its text is a known value.
	 */
	private String kind;
	private String proxyUser;
	/**
	 * The four lists and the conf map are held by reference, not copied, so a change the caller
	 * makes after setting one also shows in the body.
	 */
	private List<String> jars;
	private List<String> files;
	private List<String> archives;
	private List<String> pyFiles;
	private String driverMemory;
	/**
	 * The core and executor counts are Integer rather than int, so an unset count stays null
	 * instead of reading as 0; the memory sizes around them are plain text.
	 */
	private Integer driverCores;
	private String executorMemory;
	private Integer executorCores;
	private Integer numExecutors;
	private String queue;
	private Map<String,String> conf;
	private String name;

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public String getProxyUser() {
		return proxyUser;
	}

	public void setProxyUser(String proxyUser) {
		this.proxyUser = proxyUser;
	}

	public List<String> getJars() {
		return jars;
	}

	public void setJars(List<String> jars) {
		this.jars = jars;
	}

	public List<String> getFiles() {
		return files;
	}

	public void setFiles(List<String> files) {
		this.files = files;
	}

	public List<String> getArchives() {
		return archives;
	}

	public void setArchives(List<String> archives) {
		this.archives = archives;
	}

	public List<String> getPyFiles() {
		return pyFiles;
	}

	public void setPyFiles(List<String> pyFiles) {
		this.pyFiles = pyFiles;
	}

	public String getDriverMemory() {
		return driverMemory;
	}

	public void setDriverMemory(String driverMemory) {
		this.driverMemory = driverMemory;
	}

	public Integer getDriverCores() {
		return driverCores;
	}

	public void setDriverCores(Integer driverCores) {
		this.driverCores = driverCores;
	}

	public String getExecutorMemory() {
		return executorMemory;
	}

	public void setExecutorMemory(String executorMemory) {
		this.executorMemory = executorMemory;
	}

	public Integer getExecutorCores() {
		return executorCores;
	}

	public void setExecutorCores(Integer executorCores) {
		this.executorCores = executorCores;
	}

	public Integer getNumExecutors() {
		return numExecutors;
	}

	public void setNumExecutors(Integer numExecutors) {
		this.numExecutors = numExecutors;
	}

	public String getQueue() {
		return queue;
	}

	public void setQueue(String queue) {
		this.queue = queue;
	}

	public Map<String,String> getConf() {
		return conf;
	}

	public void setConf(Map<String,String> conf) {
		this.conf = conf;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
