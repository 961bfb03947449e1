/*
 * Holds a domain name, its home and an agent name, which are set only by the three-argument
 * constructor since the class has no setters.
 */
package com.tibco.bw.thor.admin.dto;

import javax.xml.bind.annotation.XmlRootElement;

/** REST data of the public API. */
@XmlRootElement
public class DomainConfig {

    private String domainName;

    private String home;

    private String agentName;

    /**
     * Needed so JAXB can create an instance; every field is left null.
     */
    public DomainConfig() {
    }

    public DomainConfig(String domainName, String home, String agentName) {
        this.domainName = domainName;
        this.home = home;
        this.agentName = agentName;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getHome() {
        return home;
    }

    public String getAgentName() {
        return agentName;
    }
}
