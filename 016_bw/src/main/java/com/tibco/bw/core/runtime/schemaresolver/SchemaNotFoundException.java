/*
 * Raised by schema resolution when the XSD cache returns nothing and reports no errors; it is a
 * SchemaWsdlNotFoundException.
 */
package com.tibco.bw.core.runtime.schemaresolver;

import com.tibco.bw.core.runtime.api.SchemaWsdlNotFoundException;

public class SchemaNotFoundException extends SchemaWsdlNotFoundException {

    private static final long serialVersionUID = -1L;

    public SchemaNotFoundException(String msg) {
        super(msg);
    }

    public SchemaNotFoundException(String msg, Throwable exp) {
        super(msg, exp);
    }
}
