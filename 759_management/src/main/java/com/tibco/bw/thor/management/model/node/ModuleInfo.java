package com.tibco.bw.thor.management.model.node;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB bean for a module summary. Every field is a String or String array and stays null until
 * set.
 */
@XmlRootElement
public class ModuleInfo {
    private String   name;
    private String   version;
    private String   state;
    private String[] details;

    public ModuleInfo() {

    }

    /**
     * @return the name
     */
    @XmlElement
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(final String name) {
        this.name = name;
    }

    /**
     * @return the version
     */
    @XmlElement
    public String getVersion() {
        return version;
    }

    /**
     * @param version the version to set
     */
    public void setVersion(final String version) {
        this.version = version;
    }

    /**
     * @return the state
     */
    @XmlElement
    public String getState() {
        return state;
    }

    /**
     * @param state the state to set
     */
    public void setState(final String state) {
        this.state = state;
    }

    /**
     * @return the details
     */
    @XmlElement
    public String[] getDetails() {
        // The array is returned as stored, not copied, so callers share it with this object.
        return details;
    }

    /**
     * @param details the details to set
     */
    public void setDetails(final String[] details) {
        this.details = details;
    }

}
