package com.tibco.bw.thor.management.model.node;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Mutable JAXB bean. The empty constructor is needed for unmarshalling, and the state element is
 * read through getState.
 */
@XmlRootElement
public class BundleState {
    private String state;

    public BundleState() {

    }

    public BundleState(final String state) {
        this.state = state;
    }

    /**
     * @return String representing the state of the bundle
     */
    @XmlElement
    public String getState() {
        return state;
    }

    /**
     * @param state String representing the state of the bundle
     */
    public void setState(final String state) {
        this.state = state;
    }

}
