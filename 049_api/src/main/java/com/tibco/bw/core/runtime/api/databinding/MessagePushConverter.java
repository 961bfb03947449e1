package com.tibco.bw.core.runtime.api.databinding;

/**
 * Converter that uses a push based approach. 
 */
public interface MessagePushConverter<S, T, M extends MessageFormat, N extends MessageFormat> extends MessageConverter<S, T, M, N>
{
    /**
     * Converts a given source object into a target object.
     * 
     * @param sourceObject The source object.
     * @param messageConversionContext The context in which to perform the conversion. 
     * @param targetObject The target object.
     */
    void convert(MessageConversionContext<M, N> messageConversionContext, S sourceObject, T targetObject) throws ConversionException;    

}
