package com.tibco.bw.sharedresource.ftl.design.util;

/**
 * Outcome of a realm connection attempt. Status and reason are fixed at construction. The name and
 * endpoint arrays stay null until their setters are called, so callers must check for null.
 */
public class FTLRealmConnectionResult {

    private boolean status;
    private String reason;
    private String[] applicationNames;
    private String[] formatNames;
    private String[] endpoints;

    public FTLRealmConnectionResult(boolean status, String reason) {
        this.status = status;
        this.reason = reason;
    }

    /**
     * @return the status
     */
    public boolean getStatus() {
        return status;
    }

    /**
     * @return the reason
     */
    public String getReason() {
        return reason;
    }

    /**
     * @return the applicationNames
     */
    public String[] getApplicationNames() {
        // The stored array itself is returned, not a copy.
        return applicationNames;
    }

    /**
     * @param applicationNames the applicationNames to set
     */
    public void setApplicationNames(String[] applicationNames) {
        this.applicationNames = applicationNames;
    }

    /**
     * @return the formatNames
     */
    public String[] getFormatNames() {
        return formatNames;
    }

    /**
     * @param formatNames the formatNames to set
     */
    public void setFormatNames(String[] formatNames) {
        this.formatNames = formatNames;
    }

    /**
     * @return the endpoints
     */
    public String[] getEndpoints() {
        return endpoints;
    }

    /**
     * @param endpoints the endpoints to set
     */
    public void setEndpoints(String[] endpoints) {
        this.endpoints = endpoints;
    }


}
