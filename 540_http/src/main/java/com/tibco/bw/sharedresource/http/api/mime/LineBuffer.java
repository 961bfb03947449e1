/*
 * Holds a line's bytes in the inherited buffer and its terminator (CR, LF or CRLF) separately in
 * lineEnd. length, get and getBytes treat the two as one sequence, while toString decodes only
 * super.getBytes().
 */
package com.tibco.bw.sharedresource.http.api.mime;

import java.io.UnsupportedEncodingException;

public class LineBuffer extends ByteBuffer {

	public LineBuffer() {
	}

	public LineBuffer(int n) {
		super(n);
	}

	public LineBuffer(byte[] b) {
		super(b);
	}

	/**
	 * For "abc" plus CRLF this gives 3 + 2 = 5.
	 */
	public int length() {
		return count + (lineEnd == null ? 0 : lineEnd.length);
	}

	public void clear() {
		super.clear();
		lineEnd = null;
	}

	/**
	 * For "ab" plus CRLF, get(2) returns '\r' and get(3) returns '\n'.
	 */
	public byte get(int i) {
		if (i < 0 || i >= length()) {
			throw new ArrayIndexOutOfBoundsException(i);
		} else if (i < count) {
			return buffer[i];
		} else if (lineEnd != null && i < count + lineEnd.length) {
			return lineEnd[i - count];
		} else {
			throw new ArrayIndexOutOfBoundsException(i);
		}
	}

	/**
	 * Replaces any earlier terminator, because only one is kept.
	 */
	public LineBuffer appendCR() {
		lineEnd = CR_bytes;
		return this;
	}

	public LineBuffer appendLF() {
		lineEnd = LF_bytes;
		return this;
	}

	public LineBuffer appendCRLF() {
		lineEnd = CRLF_bytes;
		return this;
	}

	/**
	 * Copies the body from index from onward and drops the terminator. Past the body, a
	 * terminator-only buffer comes back only when from hits a one-byte terminator at count, or a
	 * CRLF at count + 1.
	 */
	public ByteBuffer subBuffer(int from) {
		if (from < 0)
			return new LineBuffer();
		if (from >= count) {
			int le = lineEnd != null ? lineEnd.length : 0;
			if (le > 0) {
				if (le == 1 && from == count) {
					LineBuffer lb = new LineBuffer();
					if (lineEnd[0] == '\n') {
						lb.appendLF();
					} else {
						lb.appendCR();
					}
					return lb;
				} else if (le == 2 && from == (count + 1)) {
					LineBuffer lb = new LineBuffer();
					lb.appendCRLF();
					return lb;
				}
			}
			return new LineBuffer();
		}
		byte[] buf = new byte[count - from];
		System.arraycopy(buffer, from, buf, 0, count - from);
		return new LineBuffer(buf);
	}

	/**
	 * Returns the first pos bytes and leaves the rest in this buffer with its terminator. For
	 * "abcd" plus CRLF, split(1) returns "a" and leaves "bcd" plus CRLF.
	 */
	public LineBuffer split(int pos) {
		if (pos <= 0)
			return new LineBuffer();
		if (pos >= count) {
			byte[] buf = new byte[count];
			System.arraycopy(buffer, 0, buf, 0, count);
			LineBuffer lb = new LineBuffer(buf);
			int le = lineEnd != null ? lineEnd.length : 0;
			if (le > 0) {
				// A lone CR or LF at pos == count moves into the result, and this buffer is
				// emptied.
				if (le == 1 && pos == count) {
					if (lineEnd[0] == '\n') {
						lb.appendLF();
					} else {
						lb.appendCR();
					}
					clear();
				} else if (le == 2 && pos == (count + 1)) {
					lb.appendCRLF();
				}
			}
			return lb;
		}
		byte[] buf = new byte[pos];
		System.arraycopy(buffer, 0, buf, 0, pos);
		// copy line end to temp variable which will be cleared and re-added.
		byte[] le = lineEnd;
		byte[] rest = new byte[count - pos];
		System.arraycopy(buffer, pos, rest, 0, rest.length);
		clear();
		lineEnd = le;
		for (int i = 0; i < rest.length; i++)
			append(rest[i]);
		return new LineBuffer(buf);
	}

	public String toString() {
		try {
			return new String(super.getBytes(), "US-ASCII");
		} catch (UnsupportedEncodingException ex) {
			return "";
		}
	}

	public String toString(String charset) throws UnsupportedEncodingException {
		return new String(super.getBytes(), charset);
	}

	/**
	 * Unlike toString, the terminator bytes are included here.
	 */
	public byte[] getBytes() {
		int le = lineEnd != null ? lineEnd.length : 0;
		byte[] buf = new byte[count + le];
		System.arraycopy(buffer, 0, buf, 0, count);
		if (le > 0)
			System.arraycopy(lineEnd, 0, buf, count, lineEnd.length);
		return buf;
	}

	// --------------
	// private stuff
	// --------------

	private static final byte[] CR_bytes = new byte[] { (byte) '\r' };
	private static final byte[] LF_bytes = new byte[] { (byte) '\n' };
	private static final byte[] CRLF_bytes = new byte[] { (byte) '\r', (byte) '\n' };
	/**
	 * Null means the line has no terminator.
	 */
	protected byte[] lineEnd;
}
