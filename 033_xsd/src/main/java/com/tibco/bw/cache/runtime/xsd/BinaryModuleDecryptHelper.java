package com.tibco.bw.cache.runtime.xsd;

import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * support binary module encrypted content. Use <b><code>BinaryModuleDecryptHelper.INSTANCE.tryDecrypt(InputStream, Map, Object)</code></b> before using the InputStream that may be encrypted.
 *
 */
public final class BinaryModuleDecryptHelper {

	/**
	 * Output of doDecrypt is encoded with this charset, whatever charset the input was decoded
	 * with.
	 */
	private final String encoding = "UTF-8";

	
	/**
	 * singleton instance
	 */
	public static BinaryModuleDecryptHelper INSTANCE = new BinaryModuleDecryptHelper();

	/**
	 * Size of buffer to use between input and output.
	 */
	private final static int BUFFER_SIZE = 1024 * 4;
	private final static int EOF = -1;
	
	

	private BinaryModuleDecryptHelper() {
	}

	/**
	 * Try to decrypt binary module content.
	 * 
	 * @param inputStream
	 *            assumed raw input stream that may contains encrypted
	 *            binary module content.
	 * @param opts
	 *            see #decrypt(InputStream, Map, Object) for details.
	 * @param resourceKey
	 *            see #decrypt(InputStream, Map, Object) for details.
	 * @return Returns the bottom InputStream for access (read) directly.
	 *         You should use this returned InputStream as the underlying stream for your InputStreams.
	 */
	public InputStream tryDecrypt(InputStream inputStream, Map<?, ?> opts, Object resourceKey) {
		// A null stream gives null; any other input gives a non-null stream.
		if (inputStream == null)
			return null;

		InputStream is = inputStream;
		// Callers must read from the returned stream, not the one passed in. decrypt may wrap a
		// stream that cannot mark in a BufferedInputStream and reads it to the end through that
		// wrapper, so the original stream is left at its end.
		InputStream decrypted = decrypt(inputStream, opts, resourceKey);
		if ((decrypted != null) && (decrypted != inputStream)) {
			// use the returned (probably decrypted) inputStream
			is = decrypted;
		}
		return is;
	}
	
	
	/**
	 * If the URL is potentially encrypted.
	 * 
	 * @param url
	 * @return true if the inputstream might be encrypted.
	 */
	public boolean isEncrypted(URL url) {
		if (url == null)
			return false;
		InputStream in = null;
		// A freshly opened stream is read to the end and closed, so no mark or reset is needed.
		// Any failure to open or read the URL counts as not encrypted.
		try {
			in = url.openStream();
			return isEncrypted(in, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return false;
	}

	/**
	 * If the inputStream is potentially encrypted.
	 * 
	 * @param inputStream
	 *            If the inputStream is null, return false.
	 * @param markStream
	 *            If the inputStream is mark-able, perform mark-reset; otherwise ignore its logic.
	 * @return true if the inputStream might be encrypted.
	 */
	public boolean isEncrypted(InputStream inputStream, boolean markStream) {
		if (inputStream == null)
			return false;

		try {
			if (markStream) {
				if (!inputStream.markSupported()) {
					inputStream = new BufferedInputStream(inputStream);
				}
				// The whole stream is read below, so the read limit must cover its full length for
				// the later reset to work. The wrapper keeps every byte in memory until then.
				inputStream.mark(Integer.MAX_VALUE);
			}
			byte[] bytes = toByteArray(inputStream);
			// An empty stream is never reported as encrypted.
			if (bytes != null && (bytes.length > 0)) {
				try {
					// Bytes are decoded with the platform default charset here, while doDecrypt
					// writes its result as UTF-8.
					String str = new String(bytes);
					if (hasTibcoEncryptionPrefix(str)) {
						return true;
					} else {
						// Not every encrypted content carries the encryption prefix,
						// so also try to decrypt it.
						String decrypted = tibcoDecrypt(str);
						// Content without the prefix counts as encrypted only when decryption
						// succeeds and yields a non-empty string. An AXSecurityException means
						// plain content.
						if ((decrypted != null) && (!decrypted.isEmpty())) {
							return true;
						}
					}
				} catch (AXSecurityException e) {
					// not encrypted
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// put the inputStream to the original state after working with it
				if ((markStream) && (inputStream.markSupported())) {
					// Rewinds so the caller reads the content again from its first byte.
					inputStream.reset();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	
	/**
	 * Try to decrypt the raw BW module data store (e.g. xsd, bwp files, etc) input stream.
	 * 
	 * @param inputStream
	 *            InputStream to work on, assumed to contains binary module content.
	 * @param opts
	 *            unused.
	 * @param resourceKey
	 *            generally is metadata for this content.
	 * @return InputStream to return to the caller. If the InputStream is not suitable for doing the decrypting, then it should be returned so
	 *         the caller continues to use it as normal.
	 */
	protected InputStream decrypt(InputStream inputStream, Map<?, ?> opts, Object resourceKey) {
		if (inputStream == null)
			return null;

		// needToDecrypt marks and resets this stream, so it must support mark. The wrapped stream
		// is what gets returned in every case.
		if (!inputStream.markSupported()) {
			inputStream = new BufferedInputStream(inputStream);
		}

		InputStream is = inputStream;
		try {
			// On false the stream has been rewound to its start and goes back to the caller
			// unchanged in content.
			if (!needToDecrypt(is, resourceKey)) {
				return is;
			}
			is = inputStream;
			
			// Decrypted bytes reach the caller through a pipe filled by a separate thread. Writing
			// and reading a Java pipe from one thread can deadlock once its buffer is full.
			PipedOutputStream pos = new PipedOutputStream();
			PipedInputStream pis = new PipedInputStream(pos);
			final InputStream source = is;
			final PipedOutputStream pipedOut = pos;
			new Thread() {
				@Override
				public void run() {
					try {
						doDecrypt(source, pipedOut);
					} catch (Exception ex) {
						ex.printStackTrace();
					} finally {
						// The writer end is always closed, so the reader sees end of stream even
						// when decryption fails and nothing was written.
						closeQuietly(pipedOut);
					}
				}
			}.start();
			// Returned before decryption finishes; reads block until the writer thread supplies
			// data.
			return pis;
		} catch (IOException ex) {
			try {
				// The stream is rewound so the caller can still read it as plain content.
				is.reset();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return is;
	}

	/**
	 * If the inputStream needs decrypting.
	 * 
	 * @param inputStream
	 *            InputStream to work on.
	 * @param resourceKey
	 *            see #decrypt(InputStream, Map, Object) for details.
	 * @return see #decrypt(InputStream, Map, Object) for details.
	 */
	protected boolean needToDecrypt(InputStream inputStream, Object resourceKey) {
		String key = null;
		boolean need = false;
		// A null resourceKey always triggers the content check with mark and reset.
		if (resourceKey == null) {
			need = isEncrypted(inputStream, true);
		} else if ("xsd".equalsIgnoreCase(key)) {
			need = isEncrypted(inputStream, true);
		} else if ("bwp".equalsIgnoreCase(key)) {
			need = isEncrypted(inputStream, true);
		}
		return need;
	}

	/**
	 * Handle binary module decryption.
	 * Now it does not aware of the raw input stream source type (e.g. xsd, bwp, etc.).
	 * 
	 * @param inputStream
	 *            InputStream to work on.
	 * @param pos
	 *            We will write the returned decrypted content through the PipedOutputStream so that the underlying InputStream is the PipedInputStream.
	 * @return whether decrypted content was written.
	 * @throws Exception
	 */
	protected boolean doDecrypt(InputStream inputStream, PipedOutputStream pos) throws Exception {
		if ((pos == null) || (inputStream == null)) {
			return false;
		}

		boolean decrypted = false;
		try {
			// The whole payload is loaded into memory because decryption works on a single string.
			byte[] bytes = toByteArray(inputStream);
			if (bytes != null) {
				String str = new String(bytes);
				try {
					String content = tibcoDecrypt(str);
					if (content != null) {
						write(content.getBytes(encoding), pos);
						decrypted = true;
					}
				} catch (AXSecurityException e) {
					// A failed decryption writes nothing, so the pipe reader gets an empty stream.
					e.printStackTrace();
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (inputStream != null) {
				// The source stream is always closed here, whether or not decryption succeeded.
				closeQuietly(inputStream);
			}
		}
		return decrypted;
	}

	public String tibcoEncrypt(String str) throws AXSecurityException {
		String encryptedContent = ObfuscationEngine.encrypt(str.toCharArray());
		return encryptedContent;
	}
	
	public String tibcoDecrypt(String str) throws AXSecurityException {
		char[] decrypted = ObfuscationEngine.decrypt(str);
		String content = new String(decrypted);
		return content;
	}

	/**
	 * 
	 * @param str
	 * @return if the string is encrypted using TIBCO's ObfuscationEngine.
	 * @throws AXSecurityException
	 */
	public boolean hasTibcoEncryptionPrefix(String str) throws AXSecurityException {
		// Shell scripts are never treated as encrypted content.
		if (str != null && (str.trim().startsWith("#!/bin/bash") || (str.trim().startsWith("#!/bin/sh")))) {
			return false;
		}
		boolean encrypted = ObfuscationEngine.hasEncryptionPrefix(str);
		return encrypted;
	}

	/**
	 * Reads to end of stream without closing it and holds the whole content in memory.
	 */
	protected static byte[] toByteArray(InputStream in) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[BUFFER_SIZE];
		int n = 0;
		while (EOF != (n = in.read(buffer))) {
			output.write(buffer, 0, n);
		}
		return output.toByteArray();
	}

	protected static void write(byte[] bytes, OutputStream out) throws IOException {
		if (bytes != null) {
			out.write(bytes);
		}
	}

	protected static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException ioe) {
			// ignored
		}
	}

	/**
	 * Test whether the XML document has XML declaration.
	 * 
	 * @param in
	 *            byte contents of an XML document. Must support {@link InputStream#mark(int)}.
	 * @param charset
	 *            Character set being used. This has to be a superset of ASCII, such as UTF-8/Shift_JIS/etc. but not UTF-16/EBCDIC/etc
	 */
	protected boolean hasXmlDecl(InputStream in, String charset, boolean markAndReset) {
		if (markAndReset && (!in.markSupported()))
			throw new IllegalArgumentException("mark() is not supported by inputStream.");

		// Only the first 192 bytes are examined. mark and the read share this limit, so reset
		// stays valid.
		int M = 192;
		in.mark(M);
		try {
			// XML declaration must occur in the first line
			byte[] buf = new byte[M];
			// read may return fewer bytes than asked, so readFully loops until 192 bytes or end of
			// stream.
			int len = readFully(in, buf, 0, M);
			Charset cs = Charset.forName(charset);
			Reader r = new InputStreamReader(new ByteArrayInputStream(buf, 0, len), cs);
			// One char per byte is enough because an ASCII-superset charset never decodes a byte
			// into more than one char.
			char[] chars = new char[len];

			int i = 0;
			for (; i < len;) {
				int m = r.read(chars, i, len - i);
				if (m < 0)
					break;
				i += m;
			}

			// Only the i chars actually decoded are searched.
			return indexOf("<?xml", chars, 0, i) >= 0;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// put the inputStream to the original state after working with it
				if ((markAndReset) && (in.markSupported())) {
					in.reset();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	private int readFully(InputStream in, byte[] buf, int offset, int len) throws IOException {
		int sz = 0;
		while (sz < len) {
			int m = in.read(buf, offset + sz, len - sz);
			if (m < 0)
				break;
			sz += m;
		}
		return sz;
	}

	private int indexOf(String key, char[] buf, int pos, int len) {
		assert (key.length() > 0);
		char[] ptn = key.toCharArray();
		char c = ptn[0];
		// len becomes the bound for start positions so pos + i stays inside the array. For "<?xml"
		// (5 chars) and 10 decoded chars, starts 0 to 5 are tried.
		len = len - ptn.length;
		for (; pos <= len; pos++) {
			if (buf[pos] == c) {
				int i = 1;
				for (; i < ptn.length; i++) {
					if (buf[pos + i] != ptn[i])
						break;
				}
				if (i == ptn.length) {
					return pos;
				}
			}
		}
		return -1;
	}

}
