package com.tibco.bw.core.runtime.api.databinding;

/**
 * Base interface for converting between message formats.
 */
public interface MessageConverter<S, T, M extends MessageFormat, N extends MessageFormat> extends Converter<S, T>
{
    
    /**
     * @return Gets the source MessageFormat to be used for the conversion.
     */
    public Class<M> getSourceMessageFormat();
    
    /**
     * @return Gets the target message format to be used for the conversion.
     */
    public Class<N> getTargetMessageFormat();
}
