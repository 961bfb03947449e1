/*
 * Wraps a fixed 44-byte response header held in a ByteBuffer, plus a separately allocated
 * commarea. Each getter moves the buffer position to a fixed offset and reads a big-endian int, so
 * one instance should not be read from several threads at once.
 */
package com.tibco.bw.sharedresource.cicsconnection.miniclient;

import java.nio.ByteBuffer;

public class InSXNIO
{
	private static int reserved = 0;
	
	/**
	 * Expected first four header bytes of a relay response, compared byte by byte in
	 * isRelayResponse.
	 */
	private static byte[] relaySignature = new byte[] { -29, -62, -15, -16 };
	
	private static int flagsOffset = 2;
	private static int versionOffset = 2;
	private static int typeOffset = 2;
	
	private static int codepageOffset = 4;

	private static int idOffset = 4;

	private static int returnCodeOffset = 8;
	private static int returnCodeLen = 4;
	/**
	 * Resolves to 12, so the sub code immediately follows the 4-byte return code at offset 8.
	 */
	private static int subCodeOffset = returnCodeOffset + returnCodeLen;
	
	private static int sizeOffset = 4;

	private static int dataOffset = 16;
	private static int extraOffset = dataOffset + 8;
	/**
	 * Resolves to 16 + 8 + 16 = 40, so the commarea length is the last int of the 44-byte header.
	 */
	private static int commareaLenOffset = extraOffset + 16;

	private static int countOffset = 4;

	private int headerSize = 44;
	
	private ByteBuffer buffer = ByteBuffer.allocate(headerSize);
	private ByteBuffer commarea;

	/**
	 * The commarea stays null until this runs, so getCommareaBytes requires a call to this first.
	 */
	public byte[] allocateCommarea(int commareaLen)
	{
		commarea = ByteBuffer.allocate(commareaLen);
		return commarea.array();
	}
	 

	
	public byte[] getBytes()
	{
		return buffer.array();
	}

	public byte[] getCommareaBytes()
	{
		return commarea.array();
	}

	public int getCommareaLen()
	{
		buffer.position(commareaLenOffset);
		return buffer.getInt();
	}

	public int getCodepage()
	{
		buffer.position(codepageOffset);
		return buffer.getInt();
	}

	
	public int getReturnCode()
	{
		buffer.position(returnCodeOffset);
		return buffer.getInt();
	}

	public int getSubCode()
	{
		buffer.position(subCodeOffset);
		return buffer.getInt();
	}

	/**
	 * Reads straight from the backing array, so the buffer position does not matter here.
	 */
	public boolean isRelayResponse() {
		for (int i = 0; i < relaySignature.length; i++) {
			if (relaySignature[i] != buffer.array()[i])
				return false;
		}
		return true;
	}
	
}
