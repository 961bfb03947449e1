/*
 * Describes a domain with both links to its appspaces and configs and, optionally, the expanded
 * objects, as a JAXB root element set through setters. The link lists and the object lists are
 * independent fields, so nothing keeps them the same length or in the same order.
 */
package com.tibco.bw.thor.admin.dto;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.*;

/** REST data of the public API. */
@XmlRootElement
public class Domain {

    /**
     * HRef links to appspaces, separate from the appspaces list of full objects below.
     */
    private List<HRef> appspaceRefs;

    public List<HRef> getAppspaceRefs() {
        return appspaceRefs;
    }

    public void setAppspaceRefs(List<HRef> appspaceRefs) {
        this.appspaceRefs = appspaceRefs;
    }

    private List<AppSpace> appspaces;

    public List<AppSpace> getAppspaces() {
        return appspaces;
    }

    public void setAppspaces(List<AppSpace> appspaces) {
        this.appspaces = appspaces;
    }

    private List<HRef> configRefs;

    public List<HRef> getConfigRefs() {
        return configRefs;
    }

    public void setConfigRefs(List<HRef> configRefs) {
        this.configRefs = configRefs;
    }

    /**
     * Expanded configs, each built through DomainConfig's three-argument constructor, since
     * DomainConfig has no setters.
     */
    private List<DomainConfig> configs;

    public List<DomainConfig> getConfigs() {
        return configs;
    }

    public void setConfigs(List<DomainConfig> configs) {
        this.configs = configs;
    }

    /**
     * The date is kept as text with no parsing or format check.
     */
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * A primitive boolean, so a domain for which full was never set reads false.
     */
    private boolean full;

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String owner;

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }
}
