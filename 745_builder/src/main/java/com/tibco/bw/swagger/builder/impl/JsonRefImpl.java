/*
 * Stores a JSON reference as a document URI plus a JSON pointer, and derives its identifier,
 * fragment and absolute URI from those two strings.
 */
package com.tibco.bw.swagger.builder.impl;

import com.tibco.bw.json.model.JsonRef;
import com.tibco.bw.swagger.builder.components.DereferenceableCtor;

public class JsonRefImpl implements JsonRef, DereferenceableCtor {

    @Override
    public String getIdentifier() {
        if (jsonPointer != null) {
            // Example: the pointer "/models/Pet" gives "Pet". A pointer with no slash is returned
            // whole, and an empty pointer gives "".
            return jsonPointer.substring(jsonPointer.lastIndexOf('/') + 1);
        }
        return null;
    }

    @Override
    public String getJsonPointer() {
        return jsonPointer;
    }

    @Override
    public String getFragmentId() {
        return HASH + jsonPointer;
    }

    @Override
    public String getDocumentURI() {
        return documentURI;
    }

    @Override
    public String getAbsoluteURI() {
        return documentURI + HASH + jsonPointer;
    }

    @Override
    public void setJsonRef(String docURI, String jp) {
        this.documentURI = docURI;
        // A null pointer is stored as empty, so getFragmentId then returns just "#". The document
        // URI is kept exactly as given.
        this.jsonPointer = jp == null ? "" : jp;
    }

    private String documentURI;
    private String jsonPointer;

    private static final String HASH = "#";
}
