// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.exceptions;

public class XdmMarshalException extends GenXDMException {
    private static final long serialVersionUID = 1L;

    public XdmMarshalException(String message) {
        super(message);
    }

    public XdmMarshalException(String message, Throwable cause) {
        super(message, cause);
    }
}
