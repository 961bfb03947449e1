package com.tibco.bw.core.runtime.api.databinding;

/**
 * Interface defining a {@link Converter} that uses a pull based approach to generate 
 * a converted object.
 */
public interface MessagePullConverter<S, T, M extends MessageFormat, N extends MessageFormat> extends MessageConverter<S, T, M, N>
{
    /**
     * Converts from one message format to another.
     * 
     * @param object The source object.
     * @param messageConversionContext The context in which to perform the conversion.
     * 
     * @return The converted object.
     */
    T convert(MessageConversionContext<M, N> messageConversionContext, S object) throws ConversionException;

}
