/*
 * Carries a service error as a numeric code, a key/value detail collection, a message and a
 * timestamp, written in that fixed order. XmlSeeAlso lets the fault subclass be bound whenever
 * this base type is in the context.
 */
package com.microsoft.schemas.xrm._2011.contracts;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseServiceFault", propOrder = {"errorCode", "errorDetails", "message", "timestamp"})
@XmlSeeAlso({OrganizationServiceFault.class})
public class BaseServiceFault {

    // A primitive, so it is always written and reads as 0 when the element is absent.
    @XmlElement(name = "ErrorCode")
    protected int errorCode;
    // The details reuse the key/value list through ErrorDetailCollection; null is sent as nil.
    @XmlElement(name = "ErrorDetails", nillable = true)
    protected ErrorDetailCollection errorDetails;
    @XmlElement(name = "Message", nillable = true)
    protected String message;
    // Not nillable, so a null timestamp is left out rather than sent as nil.
    @XmlElement(name = "Timestamp")
    protected XMLGregorianCalendar timestamp;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int value) {
        this.errorCode = value;
    }

    public ErrorDetailCollection getErrorDetails() {
        return errorDetails;
    }

    public void setErrorDetails(ErrorDetailCollection value) {
        this.errorDetails = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public XMLGregorianCalendar getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(XMLGregorianCalendar value) {
        this.timestamp = value;
    }

}
