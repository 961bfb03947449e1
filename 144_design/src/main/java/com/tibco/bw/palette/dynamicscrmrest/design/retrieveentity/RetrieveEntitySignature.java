/*
 * Gives the shared activity signature the namespace URI for the retrieve operation, and inherits
 * everything else.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.retrieveentity;

import com.tibco.bw.palette.dynamicscrmrest.design.activity.DynamicsCRMRestActivitySignature;

public class RetrieveEntitySignature extends DynamicsCRMRestActivitySignature {
    @Override
    protected String getNamespcePrefix() {
        // A full URI is returned here, even though the method name says prefix.
        return "http://www.tibco.com/namespaces/tnt/plugins/dynamicscrmrest/retrieve";
    }
}
