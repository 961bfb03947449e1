package com.tibco.bw.core.runtime.api.databinding;

/**
 * An interface used to convert from one MessageFormat to another.
 */
public interface MessageFormatConverter<S extends MessageFormat, T extends MessageFormat> extends Converter<S, T>
{

    /**
     * Converts the object from one message format to another.
     * 
     * @param sourceMessageFormat The source format.
     * 
     * @return The target message format.
     */
    T convert(S sourceMessageFormat);
}
