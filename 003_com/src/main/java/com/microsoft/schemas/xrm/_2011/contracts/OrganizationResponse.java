/*
 * The result of a request: a response name and a parameter collection of results, both nillable
 * and null until set.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrganizationResponse", propOrder = {"responseName", "results"})
public class OrganizationResponse {

    @XmlElement(name = "ResponseName", nillable = true)
    protected String responseName;
    @XmlElement(name = "Results", nillable = true)
    protected ParameterCollection results;

    public String getResponseName() {
        return responseName;
    }

    public void setResponseName(String value) {
        this.responseName = value;
    }

    // May return null; callers must check before reading its entries.
    public ParameterCollection getResults() {
        return results;
    }

    public void setResults(ParameterCollection value) {
        this.results = value;
    }

}
