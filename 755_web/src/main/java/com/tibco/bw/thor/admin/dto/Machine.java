/*
 * Describes one machine for the REST API as a JAXB root element: its name, address, operating
 * system details and reachability status, plus lists of HRef links to related agents, app nodes,
 * app spaces, archives, domains and installations. Every setter stores the given reference and
 * every getter returns it unchanged, so a list passed in stays shared with the caller. All fields
 * start as null.
 */
package com.tibco.bw.thor.admin.dto;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.*;

/** REST data of the public API. */
@XmlRootElement
public class Machine {

    /**
     * Only two states are modelled; JAXB writes the constant name, Unreachable or Running, as the
     * value.
     */
    public enum MachineStatus {
        Unreachable, Running
    }

    /**
     * Each ref list is null until its setter runs, so readers must treat null and empty as
     * separate cases.
     */
    private List<HRef> agentRefs;

    public List<HRef> getAgentRefs() {
        return agentRefs;
    }

    public void setAgentRefs(List<HRef> agentRefs) {
        this.agentRefs = agentRefs;
    }

    private List<HRef> appNodeRefs;

    public List<HRef> getAppNodeRefs() {
        return appNodeRefs;
    }

    public void setAppNodeRefs(List<HRef> appNodeRefs) {
        this.appNodeRefs = appNodeRefs;
    }

    private List<HRef> appSpaceRefs;

    public List<HRef> getAppSpaceRefs() {
        return appSpaceRefs;
    }

    public void setAppSpaceRefs(List<HRef> appSpaceRefs) {
        this.appSpaceRefs = appSpaceRefs;
    }

    private List<HRef> archiveRefs;

    public List<HRef> getArchiveRefs() {
        return archiveRefs;
    }

    public void setArchiveRefs(List<HRef> archiveRefs) {
        this.archiveRefs = archiveRefs;
    }

    private List<HRef> domainRefs;

    public List<HRef> getDomainRefs() {
        return domainRefs;
    }

    public void setDomainRefs(List<HRef> domainRefs) {
        this.domainRefs = domainRefs;
    }

    private List<HRef> installationRefs;

    public List<HRef> getInstallationRefs() {
        return installationRefs;
    }

    public void setInstallationRefs(List<HRef> installationRefs) {
        this.installationRefs = installationRefs;
    }

    private String ipAddress;

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String os;

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    private String osPatchLevel;

    public String getOsPatchLevel() {
        return osPatchLevel;
    }

    public void setOsPatchLevel(String osPatchLevel) {
        this.osPatchLevel = osPatchLevel;
    }

    /**
     * Null until set, since no default is given.
     */
    private MachineStatus status;

    public MachineStatus getStatus() {
        return status;
    }

    public void setStatus(MachineStatus status) {
        this.status = status;
    }
}
