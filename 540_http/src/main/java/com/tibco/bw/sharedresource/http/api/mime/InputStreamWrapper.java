package com.tibco.bw.sharedresource.http.api.mime;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class wraps an InputStream and provides the ability to limit reads to a
 * particular number of bytes before simulating EOF.
 */
class InputStreamWrapper extends InputStream {

	// private data
	private boolean m_isClosed = false;
	/**
	 * A negative value means no limit; 0 means the limit was reached or the wrapped stream hit
	 * EOF.
	 */
	private long m_bytesRemaining = -1;
	private InputStream m_wrappedStream;
	private MimeParseListener m_listener;
	private boolean m_markSet = false;
	private long m_readSinceMark = 0;
	private boolean m_consumeRemainingBytes;

	/**
	 * Construct an InputStreamWrapper instance.
	 * 
	 * @param toWrap
	 *            The InputStream to wrap.
	 * @param remainingBytes
	 *            The number of bytes allowed to be read before simulating EOF.
	 *            A value < 0 means unlimited reads.
	 * @param listener
	 *            MimeParseListener for cleanup upon close
	 * @param consumeRemainingBytes
	 *            If true, this stream will read and discard remaining bytes
	 *            when it is closed.
	 */
	public InputStreamWrapper(InputStream toWrap, long remainingBytes, MimeParseListener listener,
			boolean consumeRemainingBytes) {
		m_wrappedStream = toWrap;
		m_bytesRemaining = remainingBytes;
		m_listener = listener;
		m_consumeRemainingBytes = consumeRemainingBytes;
	}

	// override InputStream methods

	@Override
	public int available() throws IOException {
		// Always 0, so callers cannot size their reads from available().
		return 0;
	}

	@Override
	public void close() throws IOException {
		// Reads up to the limit, or to EOF when there is no limit, before the closed flag is set,
		// since read throws once it is set. The wrapped stream itself is not closed here.
		if (m_consumeRemainingBytes) {
			byte[] toConsume = new byte[2048];
			while ((read(toConsume)) >= 0)
				;
		}
		m_isClosed = true;
		// The listener must be non-null. With consumeRemainingBytes set, a second close throws
		// EOFException from read.
		m_listener.streamClosed(this);
	}

	@Override
	public synchronized void mark(int readlimit) {
		m_markSet = true;
		m_readSinceMark = 0;
		m_wrappedStream.mark(readlimit);
	}

	@Override
	public boolean markSupported() {
		return m_wrappedStream.markSupported();
	}

	@Override
	public int read(byte[] b) throws IOException {
		return this.read(b, 0, b.length);
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		if (m_isClosed == true)
			throw new EOFException("Closed stream may not be read.");

		int bytesRead;

		// Length of corresponding part reached or EOF returned already.
		if (m_bytesRemaining == 0)
			bytesRead = -1;
		else if (m_bytesRemaining > 0) {

			int requested = len;

			// Clamped to the limit: with 10 bytes left and len 2048, only 10 are requested. The
			// cast cannot overflow because the value is below len.
			if (requested > m_bytesRemaining)
				requested = (int) m_bytesRemaining;

			bytesRead = m_wrappedStream.read(b, off, requested);

			// On wrapped EOF the limit drops to 0, so later reads return -1 without touching the
			// wrapped stream.
			if (bytesRead >= 0) {
				m_bytesRemaining -= bytesRead;
				// Counted so that reset can give these bytes back to the limit.
				m_readSinceMark += bytesRead;
			} else
				m_bytesRemaining = 0;
		}
		// Unknown length
		else
			bytesRead = m_wrappedStream.read(b, off, len);

		return bytesRead;
	}

	@Override
	public int read() throws IOException {
		if (m_isClosed == true)
			throw new EOFException("Closed stream may not be read.");

		int byteRead;
		// Length of corresponding part reached or EOF returned already.
		if (m_bytesRemaining == 0)
			byteRead = -1;
		else if (m_bytesRemaining > 0) {
			byteRead = m_wrappedStream.read();

			if (byteRead >= 0) {
				--m_bytesRemaining;
				++m_readSinceMark;
			} else
				m_bytesRemaining = 0;
		}
		// Unknown length
		else
			byteRead = m_wrappedStream.read();

		return byteRead;
	}

	@Override
	public synchronized void reset() throws IOException {
		if (!m_markSet)
			throw new IOException("No mark set to reset to.");
		else {
			m_wrappedStream.reset();
			// Example: mark with 100 remaining, read 30, leaving 70; reset restores 100.
			m_bytesRemaining += m_readSinceMark;
			m_readSinceMark = 0;
		}
	}

	@Override
	public long skip(long n) throws IOException {
		// Skipped bytes are not counted in m_readSinceMark, so any mark is dropped and a later
		// reset throws.
		m_markSet = false;
		if (m_bytesRemaining < 0)
			return m_wrappedStream.skip(n);
		else {
			// A skip never goes past the limit.
			if (n > m_bytesRemaining)
				n = m_bytesRemaining;
			long skipped = m_wrappedStream.skip(n);
			m_bytesRemaining -= skipped;
			return skipped;
		}
	}
}
