/*
 * Carries the data of one app space for the public REST API as a JAXB root element. It keeps two
 * parallel lists for app nodes, for app space configs and for applications: one holds HRef entries
 * and the other holds full objects. The setters don't tie a list to its partner, so either list
 * can be filled or empty without the other. Object fields start as null and primitive fields start
 * at false or 0. No setter copies or checks its argument.
 */
package com.tibco.bw.thor.admin.dto;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.*;

/** REST data of the public API. */
@XmlRootElement
public class AppSpace {

    /**
     * Unlike the plain string state fields in AppInstance, this status is limited to these
     * constants. JAXB writes an enum by its constant name by default, so renaming a constant
     * changes the output.
     */
    public enum AppSpaceRuntimeStatus {
        Stopped, Running, Starting, Stopping, Degraded, Unreachable, Unavailable
    }

    /**
     * Filled on its own, apart from appNodes; nothing checks that the two lists describe the same
     * nodes.
     */
    private List<HRef> appNodeRefs;

    public List<HRef> getAppNodeRefs() {
        return appNodeRefs;
    }

    public void setAppNodeRefs(List<HRef> appNodeRefs) {
        this.appNodeRefs = appNodeRefs;
    }

    private List<AppNode> appNodes;

    public List<AppNode> getAppNodes() {
        return appNodes;
    }

    public void setAppNodes(List<AppNode> appNodes) {
        this.appNodes = appNodes;
    }

    private List<HRef> appSpaceConfigRefs;

    public List<HRef> getAppSpaceConfigRefs() {
        return appSpaceConfigRefs;
    }

    public void setAppSpaceConfigRefs(List<HRef> appSpaceConfigRefs) {
        this.appSpaceConfigRefs = appSpaceConfigRefs;
    }

    private List<AppSpaceConfig> appSpaceConfigs;

    public List<AppSpaceConfig> getAppSpaceConfigs() {
        return appSpaceConfigs;
    }

    public void setAppSpaceConfigs(List<AppSpaceConfig> appSpaceConfigs) {
        this.appSpaceConfigs = appSpaceConfigs;
    }

    private List<HRef> applicationRefs;

    public List<HRef> getApplicationRefs() {
        return applicationRefs;
    }

    public void setApplicationRefs(List<HRef> applicationRefs) {
        this.applicationRefs = applicationRefs;
    }

    private List<Application> applications;

    public List<Application> getApplications() {
        return applications;
    }

    public void setApplications(List<Application> applications) {
        this.applications = applications;
    }

    /**
     * Kept as text and never parsed, so its format is whatever the setter is given.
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

    private String domainName;

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    /**
     * A primitive, so it reads false until it is set, and an unset value can't be told apart from
     * an explicit false.
     */
    private boolean elastic;

    public boolean isElastic() {
        return elastic;
    }

    public void setElastic(boolean elastic) {
        this.elastic = elastic;
    }

    private boolean full;

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    /**
     * Starts at 0, and the setter takes any int, including a negative one.
     */
    private int minNodes;

    public int getMinNodes() {
        return minNodes;
    }

    public void setMinNodes(int minNodes) {
        this.minNodes = minNodes;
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

    /**
     * The value type is Object, so entries of any type can be stored without a check.
     */
    private Map<String,Object> properties;

    public Map<String,Object> getProperties() {
        return properties;
    }

    public void setProperties(Map<String,Object> properties) {
        this.properties = properties;
    }

    /**
     * A null here means the status was never set, since the enum has no constant for that case.
     */
    private AppSpaceRuntimeStatus status;

    public AppSpaceRuntimeStatus getStatus() {
        return status;
    }

    public void setStatus(AppSpaceRuntimeStatus status) {
        this.status = status;
    }

    private Map<String,String> traFileProperties;

    public Map<String,String> getTraFileProperties() {
        return traFileProperties;
    }

    public void setTraFileProperties(Map<String,String> traFileProperties) {
        this.traFileProperties = traFileProperties;
    }

    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
