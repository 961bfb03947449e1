/*
 * Lets an OpenTracing tracer inject trace context into an Axis2 client request: each key and value
 * it writes becomes a NamedValue header. Iteration throws, so this carrier can only inject, not
 * extract.
 */
package com.tibco.bw.binding.soap.runtime.reference.tracing;

import io.opentracing.propagation.TextMap;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.axis2.context.NamedValue;

public class ClientRequestCarrierCommons implements TextMap {

    private final List<NamedValue> headerList;

    public ClientRequestCarrierCommons(List<NamedValue> headerList) {
        this.headerList = headerList;
    }

    @Override
    public Iterator<Map.Entry<String, String>> iterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void put(String key, String value) {
        NamedValue header = new NamedValue(key, value);
        // Adds to the caller's list directly. A repeated key adds another header instead of
        // replacing the first one.
        headerList.add(header);
    }

}
