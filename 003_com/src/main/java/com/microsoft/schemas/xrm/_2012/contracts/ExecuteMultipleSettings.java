/*
 * Holds the two switches of a batch call as required boolean elements: whether to keep going after
 * a failed request and whether to send responses back.
 */
package com.microsoft.schemas.xrm._2012.contracts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExecuteMultipleSettings", propOrder = {"continueOnError", "returnResponses"})
public class ExecuteMultipleSettings {

    // Both are primitive booleans, so a new instance sends false for each unless it is set.
    @XmlElement(name = "ContinueOnError")
    protected boolean continueOnError;
    @XmlElement(name = "ReturnResponses")
    protected boolean returnResponses;

    public boolean isContinueOnError() {
        return continueOnError;
    }

    public void setContinueOnError(boolean value) {
        this.continueOnError = value;
    }

    public boolean isReturnResponses() {
        return returnResponses;
    }

    public void setReturnResponses(boolean value) {
        this.returnResponses = value;
    }

}
