/*
 * Wraps a byte array by reference so it travels as one object.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.message.builder;

class BytesHolder
{
	private byte[] bytes;
	
	public BytesHolder( byte[] b )
	{
		bytes = b;
	}

	public byte[] getByteArray() {
		return bytes;
	}

}
