/*
 * Plain holder for a domain name, agent name and home value, bound to XML through @XmlElement on
 * its getters.
 */
package com.tibco.bw.thor.management.model.domain;

import javax.xml.bind.annotation.XmlElement;

public class DomainConfig
{
    private String domainName;

    private String agentName;

    private String home;

    /**
     * No-argument constructor that JAXB needs to create instances when unmarshalling.
     */
    public DomainConfig()
    {
    }

    /**
     * Argument order is name, home, agent, not the field order; swapping the last two strings
     * still compiles.
     */
    public DomainConfig(String domainName, String home, String agentName)
    {
        this.domainName = domainName;
        this.home = home;
        this.agentName = agentName;
    }

    @XmlElement
    public String getDomainName()
    {
        return domainName;
    }

    @XmlElement
    public String getHome()
    {
        return home;
    }

    @XmlElement
    public String getAgentName()
    {
        return agentName;
    }

    public void setDomainName(String domainName)
    {
        this.domainName = domainName;
    }

    public void setAgentName(String agentName)
    {
        this.agentName = agentName;
    }

    public void setHome(String home)
    {
        this.home = home;
    }
}
