/*
 * Root exception for the cache runtime; each constructor hands its plain text, cause or localized
 * message straight to BaseException, so code can raise it from a raw string or a
 * RuntimeMessageBundle message.
 */
package com.tibco.bw.cache.runtime;

import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Root exception in the cache runtime package
 */
public class CacheException
    extends BaseException
{
    private static final long serialVersionUID = 1;

    public CacheException(String message)
    {
        super(message);
    }

    public CacheException(Throwable cause)
    {
        super(cause);
    }

    public CacheException(LocalizedMessage message)
    {
        super(message);
    }

    public CacheException(LocalizedMessage message, Throwable cause)
    {
        super(message, cause);
    }
}
