/*
 * Models an app space as a JAXB root element, holding descriptive fields, a status string, node
 * counts, a version, its applications, per-agent configs, app nodes and raw configuration bytes.
 * getConfigMap parses those bytes as Java properties on each call and returns them under a fixed
 * key. The bytes stay the only stored form, and the parsed view is rebuilt every time.
 */
package com.tibco.bw.thor.management.model.domain;

import com.tibco.bw.thor.management.model.node.AppSpaceRuntimeStates;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AppSpace {
	/**
	 * The only key getConfigMap puts in its result.
	 */
	public static final String APPSPACE_CONFIG_INI_PROPS = "appspace.config.ini.props";
	public static final String APPSPACE_CONFIG_TRA_PROPS = "appspace.tra.props";
	private String name;
	private String description;
	private String owner;
	private String date;
	private boolean elastic;
	private String status;
	private int minNodes;
	private String version;
	private String domainName;
	private Collection<Application> applications;
	private Collection<AppSpaceConfig> appspaceConfigs;
	private Collection<ApplicationNode> appNodes;
	/**
	 * Raw properties-file bytes; getConfigMap is the only place here that interprets them.
	 */
	private byte[] configuration;
	private int runningAppNodeCount;

	/**
	 * Starts with empty mutable collections and a Degraded status, so a new space reads as
	 * degraded until a caller sets its status.
	 */
	public AppSpace() {
		applications = new ArrayList<>();
		appspaceConfigs = new ArrayList<>();
		appNodes = new ArrayList<>();
		status = AppSpaceRuntimeStates.Degraded.toString();
	}

	/**
	 * Unlike the no-argument constructor, this one leaves applications, appspaceConfigs and
	 * appNodes null, so their getters return null until the setters are called.
	 */
	public AppSpace(final String name, final String domainName, final String owner, String date, boolean elastic,
			final String description) {
		this.name = name;
		this.domainName = domainName;
		this.owner = owner;
		this.date = date;
		this.description = description;
		this.elastic = elastic;
		status = AppSpaceRuntimeStates.Degraded.toString();
	}

	@XmlElement
	public String getName() {
		return name;
	}

	@XmlElement
	public String getOwner() {
		return owner;
	}

	@XmlElement
	public String getDate() {
		return date;
	}

	@XmlElement
	public boolean isElastic() {
		return elastic;
	}

	@XmlElement
	public String getDescription() {
		return description;
	}

	@XmlElement
	public String getStatus() {
		return status;
	}

	@XmlElement
	public int getRunningAppNodeCount() {
		return runningAppNodeCount;
	}

	@XmlElement
	public int getMinNodes() {
		return minNodes;
	}

	@XmlElement
	public String getVersion() {
		return version;
	}

	@XmlElement
	public Collection<AppSpaceConfig> getAppspaceConfigs() {
		return appspaceConfigs;
	}

	@XmlElement
	public Collection<ApplicationNode> getAppNodes() {
		return appNodes;
	}

	@XmlElement
	public Collection<Application> getApplications() {
		return applications;
	}

	@XmlElement
	public byte[] getConfiguration() {
		return configuration;
	}

	@XmlElement
	public Map<String, Properties> getConfigMap() {
		// A new map and a new Properties are built on each call, so edits to the returned map do
		// not reach configuration.
		Map<String, Properties> configMap = new HashMap<>();
		final Properties properties = new Properties();
		configMap.put(APPSPACE_CONFIG_INI_PROPS, properties);
		// With null bytes the key is still present, mapped to empty Properties. For the bytes
		// "a=1\nb=2" the Properties hold a=1 and b=2. Properties.load reads a byte stream as ISO
		// 8859-1.
		if (configuration != null) {
			try (InputStream inputStream = new ByteArrayInputStream(configuration)) {
				properties.load(inputStream);
			} catch (IOException ex) {
				// an unreadable configuration leaves the properties empty
			}
		}
		return configMap;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setElastic(boolean elastic) {
		this.elastic = elastic;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setRunningAppNodeCount(int runningAppNodeCount) {
		this.runningAppNodeCount = runningAppNodeCount;
	}

	public void setMinNodes(int minNodes) {
		this.minNodes = minNodes;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setAppspaceConfigs(Collection<AppSpaceConfig> appspaceConfigs) {
		this.appspaceConfigs = appspaceConfigs;
	}

	public void setAppNodes(Collection<ApplicationNode> appNodes) {
		this.appNodes = appNodes;
	}

	public void setApplications(Collection<Application> applications) {
		this.applications = applications;
	}

	@XmlElement
	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public void setConfiguration(byte[] configuration) {
		this.configuration = configuration;
	}

	@Override
	public String toString() {
		// For a space named sp1 this gives
		// "com.tibco.bw.thor.management.model.domain.AppSpace(sp1)"; a null name prints as null.
		return String.format("com.tibco.bw.thor.management.model.domain.AppSpace(%s)", name);
	}
}
