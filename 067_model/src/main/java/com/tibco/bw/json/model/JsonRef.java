package com.tibco.bw.json.model;

/**
 * JsonRef model representing a a JSONReference
 *
 */
public interface JsonRef extends JsonPointer
{
    /**Gets the URI where the document is actually located*/
    public String getDocumentURI();

    /** Gets the fully resolved absolute URI to this JsonRef expression. For example, in case of external refs:foo/bar.json#/a/b/c,
     * if foo/bar.json existed within /home and this is json is from file://home/any, then absolute URI will be file://home/foo/bar.json#/a/b/c
     */
    public String getAbsoluteURI();
}
