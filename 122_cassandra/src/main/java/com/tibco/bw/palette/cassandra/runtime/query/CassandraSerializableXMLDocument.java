/*
 * Serializable XML document that also carries a list of serializable activity resources, such as
 * an EntryIterator, alongside the output. SerializableXMLDocument handles the document itself,
 * while this subclass keeps the resource list by reference and exposes the document under another
 * name.
 */
package com.tibco.bw.palette.cassandra.runtime.query;

import com.tibco.bw.palette.cassandra.runtime.util.JavaSerializableActivityResourceImpl;
import com.tibco.bw.runtime.util.SerializableXMLDocument;

import java.io.IOException;
import java.util.List;

import org.genxdm.ProcessingContext;

public class CassandraSerializableXMLDocument<N> extends SerializableXMLDocument<N> {

    private static final long serialVersionUID = 1L;
    private List<JavaSerializableActivityResourceImpl> resources;

    public CassandraSerializableXMLDocument(ProcessingContext<N> processingContext, N document,
            List<JavaSerializableActivityResourceImpl> resources) {
        super(processingContext, document);
        // The list is kept as given, not copied, so later changes by the caller show through
        // getResources.
        this.resources = resources;
    }

    public N getXMLOutputDocument(ProcessingContext<N> processingContext) throws IOException {
        // Delegates straight to the inherited getXMLDocument, so any IOException it raises reaches
        // the caller unchanged.
        return super.getXMLDocument(processingContext);
    }

    public List<JavaSerializableActivityResourceImpl> getResources() {
        return resources;
    }
}
