/*
 * Package-private holder that keeps a byte-array reference and returns that same reference.
 */
package com.tibco.bw.palette.ftl.runtime.message.builder;

class BytesHolder
{
    private byte[] mByteArray;
    public BytesHolder(byte[] byteArray)
    {
        mByteArray = byteArray;
    }
    
    public byte[] getByteArray()
    {
        return mByteArray;
    }
}
