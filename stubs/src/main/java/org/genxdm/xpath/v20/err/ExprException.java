// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xpath.v20.err;

import org.genxdm.exceptions.GenXDMException;

/** An expression or stylesheet that does not compile, or fails as it runs. */
public class ExprException extends GenXDMException {
    private static final long serialVersionUID = 1L;

    public ExprException(String message, Throwable cause) {
        super(message, cause);
    }
}
