/*
 * Wraps a serializable XML document together with the activity resource it belongs to. The
 * constructor passes the processing context and document node to the parent and stores the
 * resource, which getActivityResource returns unchanged.
 */
package com.tibco.bw.palette.salesforce.runtime.util;

import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.bw.runtime.util.SerializableXMLDocument;

import org.genxdm.ProcessingContext;

public class ExtendedSerializableXMLDocument<N> extends SerializableXMLDocument<N> {
    
    private static final long serialVersionUID = 1L;
    
    private SerializableActivityResource activityResource;

    public ExtendedSerializableXMLDocument(ProcessingContext<N> pcx, N xmlDocument, SerializableActivityResource activityResource) {
        super(pcx, xmlDocument);
        this.activityResource = activityResource;
    }
    
    /**
     * 获取活动资源
     */
    public SerializableActivityResource getActivityResource() {
        return activityResource;
    }
}
