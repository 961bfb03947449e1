package com.tibco.bw.palette.smpp.runtime.fault;

/**
 * A long message would need more segments than a concatenation header can number; the count and
 * the most allowed are read from the getters.
 */
public class MessageTooManySegementsException extends RuntimeException
{
    private static final long serialVersionUID = 1L;
    private final int count;
    private final int maxCount;

    public MessageTooManySegementsException(int count, int maxCount)
    {
        this.count = count;
        this.maxCount = maxCount;
    }

    public int getCount()
    {
        return count;
    }

    public int getMaxCount()
    {
        return maxCount;
    }
}
