package com.tibco.bw.core.runtime.api.databinding;

/**
 * Thrown by a converter when an object cannot be converted to the target type.
 */
public class ConversionException extends Exception {

    private static final long serialVersionUID = 1L;
}
