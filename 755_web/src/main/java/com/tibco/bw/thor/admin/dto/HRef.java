/*
 * Wraps a single link string so that other dto classes can point to related resources.
 */
package com.tibco.bw.thor.admin.dto;

import javax.xml.bind.annotation.XmlRootElement;

/** REST data of the public API. */
@XmlRootElement
public class HRef {

    private String href;

    /**
     * Used by JAXB; href stays null until set.
     */
    public HRef() {
    }

    public HRef(String href) {
        this.href = href;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
