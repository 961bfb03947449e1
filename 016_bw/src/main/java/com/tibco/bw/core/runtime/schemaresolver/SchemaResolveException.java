/*
 * Raised when the XSD cache reports one or more errors, or when an unexpected throwable occurs
 * while resolving a schema.
 */
package com.tibco.bw.core.runtime.schemaresolver;

import com.tibco.bw.core.runtime.api.SchemaWsdlResolveException;

public class SchemaResolveException extends SchemaWsdlResolveException {

    private static final long serialVersionUID = -1L;

    public SchemaResolveException(String msg) {
        super(msg);
    }

    public SchemaResolveException(String msg, Throwable exp) {
        super(msg, exp);
    }
}
