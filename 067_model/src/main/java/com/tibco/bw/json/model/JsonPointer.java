package com.tibco.bw.json.model;

/**
 * Addresses an in-memory object; JsonRef adds document and absolute URIs to it.
 */
public interface JsonPointer
{
    /**Get the InM Object identifier. This is typically the RFC 6901 JSONPointer to the object*/
    public String getIdentifier();

    /** Get the fully RFC 6901 JSONPointer expression */
    public String getJsonPointer();

    /** get the last fragment id*/
    public String getFragmentId();
}
