/*
 * Holds the update-user activity's result as a JAXB bean whose fields bind to the required
 * elements UserId, Success and ExternalId, marshalled in that order in the UpdateUser namespace.
 */
package com.tibco.bw.palette.zendesk.runtime.pojo.updateuser;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB read and write the protected fields directly, bypassing the getters and
 * setters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActivityOutputType", namespace = "http://www.example.org/UpdateUser", propOrder = {"userId", "success",
        "externalId"})
public class ActivityOutputType {
    @XmlElement(name = "UserId", required = true)
    protected long userId;
    @XmlElement(name = "Success", required = true)
    protected boolean success;
    @XmlElement(name = "ExternalId", required = true)
    protected String externalId;

    public long getUserId() {
        return userId;
    }

    // The boxed argument is unboxed into the primitive field, so a null value throws
    // NullPointerException.
    public void setUserId(Long value) {
        userId = value;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

}
