// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.exceptions;

import javax.xml.namespace.QName;

/** An atom could not be read as the type asked for (unchecked, like the library's other errors). */
public class AtomCastException extends GenXDMException {
    private static final long serialVersionUID = 1L;
    private final String sourceValue;
    private final QName targetType;

    public AtomCastException(String sourceValue, QName targetType, Throwable cause) {
        super("cannot cast '" + sourceValue + "' to " + targetType, cause);
        this.sourceValue = sourceValue;
        this.targetType = targetType;
    }

    public String getSourceValue() {
        return sourceValue;
    }

    public QName getTargetType() {
        return targetType;
    }
}
