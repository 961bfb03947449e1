/*
 * Carries an error code and message as a JAXB root element; inside this package the name Error
 * refers to this class, so java.lang.Error must be written in full.
 */
package com.tibco.bw.thor.admin.dto;

import javax.xml.bind.annotation.XmlRootElement;

/** REST data of the public API. */
@XmlRootElement
public class Error {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
