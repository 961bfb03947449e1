/*
 * A named request made of a parameter collection, a Guid id and a name, written in that order; all
 * three are nillable and start null, so an unset one is sent as nil.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import com.microsoft.schemas._2003._10.serialization.Guid;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrganizationRequest", propOrder = {"parameters", "requestId", "requestName"})
public class OrganizationRequest {

    @XmlElement(name = "Parameters", nillable = true)
    protected ParameterCollection parameters;
    // The id uses the Guid wrapper, so it is written as that wrapper's plain text content.
    @XmlElement(name = "RequestId", nillable = true)
    protected Guid requestId;
    @XmlElement(name = "RequestName", nillable = true)
    protected String requestName;

    public ParameterCollection getParameters() {
        return parameters;
    }

    public void setParameters(ParameterCollection value) {
        this.parameters = value;
    }

    public Guid getRequestId() {
        return requestId;
    }

    public void setRequestId(Guid value) {
        this.requestId = value;
    }

    public String getRequestName() {
        return requestName;
    }

    // Nothing here checks the name against the parameters.
    public void setRequestName(String value) {
        this.requestName = value;
    }

}
