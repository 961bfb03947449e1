/*
 * Signals failure to obtain the bundle context, the service reference or the XSD cache service; it
 * is a SchemaWsdlResolveException.
 */
package com.tibco.bw.core.runtime.schemaresolver;

import com.tibco.bw.core.runtime.api.SchemaWsdlResolveException;

public class SchemaCacheServiceException extends SchemaWsdlResolveException {

    private static final long serialVersionUID = -1L;

    public SchemaCacheServiceException(String msg) {
        super(msg);
    }

    public SchemaCacheServiceException(String msg, Throwable exp) {
        super(msg, exp);
    }
}
