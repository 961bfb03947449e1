package com.tibco.bw.thor.admin.dto;

/** REST data of the public API. */
public class HRef {

    private String href;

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
