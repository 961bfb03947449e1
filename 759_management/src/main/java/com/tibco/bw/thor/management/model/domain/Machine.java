/*
 * JAXB root element describing a machine: its name, IP address, status, OS details and collections
 * of installations, domains, app spaces, archives, agents and application nodes. Collection
 * setters turn null into immutable empty lists, while the status and OS setters ignore null and
 * keep the current value. Both constructors start the status at Unreachable.
 */
package com.tibco.bw.thor.management.model.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Machine {
	
	/**
	 * Status is stored as the enum constant's name, for example "Unreachable". setStatus takes any
	 * string, so the field is not limited to these two values.
	 */
	public enum MachineStatus{
		Unreachable,
		Running
	}
	
	
	private String name;
	private String ipAddress;
	private Collection<Installation> installations;
	private Collection<Domain> domains;
	private Collection<AppSpace> appSpaces;
	private Collection<EarFile> earFiles;
	private Collection<AgentInfo> agents;
	private String status;
	private Collection<ApplicationNode> appNodes;
	private String os;
	private String osPatchLevel;

	/**
	 * installations gets a mutable ArrayList here, so addInstallation works. domains, appSpaces,
	 * earFiles and appNodes stay null until they are set.
	 */
	public Machine() {
		this.installations = new ArrayList<>();
		this.agents = Collections.emptyList();		
		this.status = MachineStatus.Unreachable.toString();
	}

	/**
	 * Unlike the no-argument constructor, this one leaves agents, domains, appSpaces, earFiles and
	 * appNodes null. A null installations argument becomes an immutable empty list.
	 */
	public Machine(
			String name,
			String ipAddress,
			Collection<Installation> installations) {
		this.name = name;
		this.ipAddress = ipAddress;
		this.installations = installations != null ? installations : Collections.emptyList();
		this.status = MachineStatus.Unreachable.toString();
		
	}

	@XmlElement
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	@XmlElement
	public String getIpAddress() {
		return ipAddress;
	}

	@XmlElement
	public Collection<Installation> getInstallations() {
		return installations;
	}

	public void setInstallations(Collection<Installation> installations) {
		this.installations = installations != null ? installations : Collections.<Installation>emptyList();
	}
	
	/**
	 * Adds to whatever collection is stored. After setInstallations(null) that collection is the
	 * immutable empty list, and the call throws UnsupportedOperationException.
	 */
	public void addInstallation(Installation installation) {
		installations.add(installation);
	}
	
	@XmlElement
	public Collection<AgentInfo> getAgents() {
		return agents;
	}

	public void setAgents(Collection<AgentInfo> agents) {
		this.agents = agents != null ? agents : Collections.<AgentInfo>emptyList();
	}

	@XmlElement
	public Collection<ApplicationNode> getAppNodes() {
		return appNodes;
	}
	
	public void setAppNodes(Collection<ApplicationNode> appNodes) {
	    this.appNodes = appNodes != null ? appNodes : Collections.emptyList();
	}
	
	public void setDomains(Collection<Domain> domains) {
		this.domains = domains != null ? domains : Collections.emptyList();
	}

	public void setAppSpaces(Collection<AppSpace> appSpaces) {
		this.appSpaces = appSpaces != null ? appSpaces : Collections.emptyList();
	}
	
	/**
	 * This setter and setEarFiles both write earFiles, with setEarFiles simply forwarding here.
	 */
	@XmlElement
	public void setAppArchives(Collection<EarFile> earFiles) {
		this.earFiles = earFiles != null ? earFiles : Collections.emptyList();
	}
	
	@XmlElement
	public Collection<EarFile> getEarFiles() {
		return earFiles;
	}
	
	public void setEarFiles(Collection<EarFile> earFiles) {
		setAppArchives(earFiles);
	}
	
	@XmlElement
	public Collection<Domain> getDomains() {
		return domains;
	}
	
	@XmlElement
    public Collection<AppSpace> getAppSpaces() {
		return appSpaces;
	}
	
	@XmlElement
	public String getStatus() {
		return status;
	}
	
	/**
	 * A null status is ignored, so the status cannot be cleared once it is set.
	 */
	public void setStatus(String status) {
		if(status!=null)
			this.status = status;
	}
	
	@XmlElement
	public String getOS() {
		return os;
	}

	public void setOS(String os) {
		if(os != null)
			this.os = os;
	}

	@XmlElement
	public String getOSPatchLevel() {
		return osPatchLevel;
	}

	public void setOSPatchLevel(String osPatchLevel) {
		if(osPatchLevel != null)
			this.osPatchLevel = osPatchLevel;
	}
}
