package com.tibco.bw.sharedresource.http.api.mime;

/**
 * A growing array of bytes: the preamble and epilogue of a MIME container, and the base of
 * LineBuffer. The first count bytes of buffer are the content.
 */
public class ByteBuffer {

	protected byte[] buffer;
	protected int count;

	public ByteBuffer() {
		this(64);
	}

	public ByteBuffer(int n) {
		buffer = new byte[Math.max(n, 1)];
	}

	public ByteBuffer(byte[] b) {
		buffer = b;
		count = b.length;
	}

	/**
	 * Appends the low byte of b.
	 */
	public ByteBuffer append(int b) {
		if (count == buffer.length) {
			byte[] grown = new byte[Math.max(buffer.length * 2, 1)];
			System.arraycopy(buffer, 0, grown, 0, count);
			buffer = grown;
		}
		buffer[count++] = (byte) b;
		return this;
	}

	public ByteBuffer append(char c) {
		return append((int) c);
	}

	public int length() {
		return count;
	}

	public byte get(int i) {
		if (i < 0 || i >= count)
			throw new ArrayIndexOutOfBoundsException(i);
		return buffer[i];
	}

	public void clear() {
		count = 0;
	}

	/**
	 * The bytes from index from to the end.
	 */
	public ByteBuffer subBuffer(int from) {
		if (from < 0 || from >= count)
			return new ByteBuffer();
		byte[] b = new byte[count - from];
		System.arraycopy(buffer, from, b, 0, b.length);
		return new ByteBuffer(b);
	}

	/**
	 * A copy of the content.
	 */
	public byte[] getBytes() {
		byte[] b = new byte[count];
		System.arraycopy(buffer, 0, b, 0, count);
		return b;
	}
}
