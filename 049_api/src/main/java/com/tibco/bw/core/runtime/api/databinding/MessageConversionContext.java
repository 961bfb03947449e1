package com.tibco.bw.core.runtime.api.databinding;

import com.tibco.bw.core.runtime.api.context.MutableInvocationContext;

/**
 * Context used for converting between message formats.
 */
public class MessageConversionContext<M extends MessageFormat, N extends MessageFormat>
{
    
    /**
     * The casts to M and N are unchecked. Because of erasure, a format of the wrong class fails
     * only later, with ClassCastException, where a typed getter's result is used. This lets
     * callers holding plain MessageFormat references build a typed context.
     */
    public static <M extends MessageFormat, N extends MessageFormat> MessageConversionContext<M, N> createMessageConversionContext(
            ClassLoader sourceClassLoader, 
            MessageFormat sourceMessageFormat,
            ClassLoader targetClassLoader, 
            MessageFormat targetMessageFormat, 
            MutableInvocationContext mutableInvocationContext)
    {
        return new MessageConversionContext<M, N> (
            sourceClassLoader,
            (M)sourceMessageFormat,
            targetClassLoader,
            (N)targetMessageFormat,
            mutableInvocationContext);
    }
    
    /** The source message format */
    private final M sourceMessageFormat;
    
    /** The target message format */
    private final N targetMessageFormat;
    
    /** The source class loader */
    private final ClassLoader sourceClassLoader;

    /** The target class loader */
    private final ClassLoader targetClassLoader;
    
    /** The mutable invocation context */
    private final MutableInvocationContext invocationContext;

    /** 
     * Constructor.
     * 
     * @param sourceClassLoader The source class loader.
     * @param sourceMessageFormat The source message format.
     * @param targetClassLoader The target class loader.
     * @param targetMessageFormat The target message format.
     * @param mutableInvocationContext The mutable invocation context.
     */
    public MessageConversionContext(
        ClassLoader sourceClassLoader, 
        M sourceMessageFormat,
        ClassLoader targetClassLoader, 
        N targetMessageFormat, 
        MutableInvocationContext mutableInvocationContext)
    {
        // All five values are stored as given, without null checks. The fields fix the references,
        // but the invocation context is the caller's own object and can still change.
        this.sourceClassLoader = sourceClassLoader;
        this.targetClassLoader = targetClassLoader;
        this.sourceMessageFormat = sourceMessageFormat;
        this.targetMessageFormat = targetMessageFormat;
        this.invocationContext = mutableInvocationContext;
    }
    
    /**
     * @return The source message format.
     */
    public M getSourceMessageFormat()
    {
        return sourceMessageFormat;
    }

    /**
     * @return The  target message format.
     */
    public N getTargetMessageFormat()
    {
        return targetMessageFormat;
    }

    /**
     * @return The source class loader.
     */
    public ClassLoader getSourceClassLoader()
    {
        return sourceClassLoader;
    }

    /**
     * @return The target class loader.
     */
    public ClassLoader getTargetClassLoader()
    {
        return targetClassLoader;
    }

    /**
     * @return The mutable invocation context.
     */
    public MutableInvocationContext getInvocationContext()
    {
        return invocationContext;
    }
}
