/*
 * Wraps an array of Domain objects as an XML root element; the getter returns the stored array
 * itself.
 */
package com.tibco.bw.thor.management.model.domain;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class DomainList
{
    private Domain[] domains;

    @XmlElement
    public Domain[] getDomains()
    {
        return domains;
    }

    public void setDomains(Domain[] domains)
    {
        this.domains = domains;
    }
}
