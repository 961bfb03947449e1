/*
 * Base for objects nested in a container, located by the container's document URI plus a JSON
 * pointer extended from the container's pointer, with an optional transient property map.
 */
package com.tibco.bw.swagger.builder.impl;

import com.tibco.bw.json.model.JsonRef;
import com.tibco.bw.swagger.builder.components.DereferenceableCtor;
import com.tibco.bw.swagger.model.mixins.Contained;
import com.tibco.bw.swagger.model.mixins.Container;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractContent implements Contained, DereferenceableCtor {
    protected final Container container;
    private String pointer;

    public AbstractContent(Container container, String ptr) {
        if (container == null) {
            throw new IllegalArgumentException("Creating content without context");
        }
        this.container = container;

        if (ptr != null) {
            // A missing leading slash is added before appending, so with a container pointer of
            // "/apis/0" the ptr "operations" yields "/apis/0/operations"; ptr must be non-empty
            // because its first character is read.
            if (ptr.charAt(0) != '/') {
                ptr = "/" + ptr;
            }
            this.pointer = container.getJsonRef().getJsonPointer() + ptr;
        }
    }

    @Override
    public JsonRef getJsonRef() {
        // Rebuilt on each call, so it reflects later setJsonRef calls.
        return new TempJsonRef(container.getJsonRef().getDocumentURI(), pointer);
    }

    @Override
    public Container getContainer() {
        return container;
    }

    @Override
    public void setJsonRef(String docURI, String pointer) {
        // Only the pointer is stored; the document URI must be null or match the container's,
        // ignoring case, otherwise IllegalArgumentException is thrown.
        if (docURI == null || docURI.equalsIgnoreCase(container.getJsonRef().getDocumentURI())) {
            this.pointer = pointer;
        } else {
            throw new IllegalArgumentException("That's not the doc URI I'm looking for: " + docURI);
        }
    }

    Map<String, Object> transientProperties;

    public synchronized void setTransietProperty(String key, Object value) {
        if (transientProperties == null) {
            transientProperties = new HashMap<>();
            transientProperties.put(key, value);
        } else {
            transientProperties.put(key, value);
        }
    }

    public synchronized Object getTransientProperty(String key) {
        return transientProperties == null ? null : transientProperties.get(key);
    }
}
