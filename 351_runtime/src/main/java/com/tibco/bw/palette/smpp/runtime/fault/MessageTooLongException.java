/*
 * Unchecked exception that carries the offending text, its length and the maximum length allowed,
 * all fixed at construction and read back through getters; it passes nothing to the
 * RuntimeException superclass.
 */
package com.tibco.bw.palette.smpp.runtime.fault;

public class MessageTooLongException extends RuntimeException
{
    private static final long serialVersionUID = -4731153279060713431L;
    private final String text;
    private final int length;
    private final int maxLength;

    public MessageTooLongException(String text, int length, int maxLength)
    {
        this.text = text;
        this.length = length;
        this.maxLength = maxLength;
    }

    /**
     * Use this form when the text itself is not at hand; getText then returns null.
     */
    public MessageTooLongException(int length, int maxLength)
    {
        this(null, length, maxLength);
    }

    public String getText()
    {
        return text;
    }

    public int getLength()
    {
        return length;
    }

    public int getMaxLength()
    {
        return maxLength;
    }
}
