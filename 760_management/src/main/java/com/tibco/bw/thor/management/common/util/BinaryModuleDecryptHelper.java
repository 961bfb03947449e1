package com.tibco.bw.thor.management.common.util;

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

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * This is a utility class for decryption on demand of the files that are streamable such as xsd and bwp.
 *
 */
public final class BinaryModuleDecryptHelper {
    /**
     * The decrypted text is always written out as UTF-8 bytes, whatever charset the encrypted
     * input was decoded with.
     */
    private final String UNICODE_FORMAT = "UTF-8";

    /**
     * Single shared instance; the private constructor means no other instances can be made.
     */
    public static BinaryModuleDecryptHelper INSTANCE = new BinaryModuleDecryptHelper();

    private BinaryModuleDecryptHelper() {
    }

    /**
     * Tries to decrypt the specified input stream if the stream is encrypted (BW encoding prefix found in the stream at the beginning), otherwise the stream
     * won't be closed.
     *
     * @param inputStream
     * @param options
     * @param resource
     * @return
     */
    public InputStream tryDecrypt(InputStream inputStream, Map<?, ?> options, Resource resource) {
        // A null stream is handed back unchanged.
        if (inputStream == null) {
            return inputStream;
        }
        // The result may be the original stream, a BufferedInputStream wrapping it, or a pipe fed
        // with decrypted bytes. Callers must read from the returned stream, not the one they
        // passed in.
        final InputStream decryptedInputStream = decrypt(inputStream, options, resource);
        if (decryptedInputStream != null && decryptedInputStream != inputStream) {
            //return decrypted input stream
            inputStream = decryptedInputStream;
        }
        return inputStream;
    }

    public boolean isEncrypted(URL resourceURL) {
        if (resourceURL == null) {
            return false;
        }

        // The stream is opened and closed here. Any failure to open or read it counts as "not
        // encrypted".
        InputStream iStream = null;
        try {
            iStream = resourceURL.openStream();
            return isEncrypted(iStream, false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (iStream != null) {
                try {
                    iStream.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public boolean isEncrypted(InputStream inputStream, boolean resetInputStream) {
        if (inputStream == null) {
            return false;
        }
        // The whole content is read below, so the mark limit has to cover all of it for the reset
        // at the end to work.
        if (resetInputStream) {
            //make sure the original stream can be reset later
            if (!inputStream.markSupported()) {
                inputStream = new BufferedInputStream(inputStream);
            }
            inputStream.mark(Integer.MAX_VALUE);
        }
        try {
            // Reads to end of stream, so the whole file is held in memory.
            final byte[] originalBytes = toByteArray(inputStream);
            if (originalBytes != null && originalBytes.length > 0) {
                try {
                    final String originalString = new String(originalBytes);
                    // A recognised prefix is enough. Without one, a full decrypt is still tried,
                    // and any non-empty result counts as encrypted.
                    if (hasTibcoEncryptionPrefix(originalString)) {
                        return true;
                    }
                    final String tibcoDecryptedString = tibcoDecrypt(originalString);
                    return tibcoDecryptedString != null && !tibcoDecryptedString.isEmpty();
                } catch (final AXSecurityException e) {
                    //is not a valid tibco encrypted file
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Without a reset request the stream is left consumed at end of stream.
                if (resetInputStream && inputStream.markSupported()) {
                    inputStream.reset();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    protected InputStream decrypt(InputStream inputStream, Map<?, ?> options, Resource resource) {
        if (inputStream == null) {
            return inputStream;
        }
        // needToDecrypt marks and resets this stream. The same object is then given to the worker
        // thread, so it must support mark and start from the beginning again.
        if (!inputStream.markSupported()) {
            inputStream = new BufferedInputStream(inputStream);
        }
        InputStream resultInputStream = null;
        try {
            // Content that is not encrypted is returned as is, positioned at its start.
            if (!needToDecrypt(inputStream, resource)) {
                return inputStream;
            }
            final InputStream theInputStream = inputStream;
            // A pipe's reader and writer must be different threads. One thread writing more than
            // the pipe's buffer before reading would block forever, hence the worker thread below.
            final PipedOutputStream pos = new PipedOutputStream();
            final PipedInputStream pis = new PipedInputStream(pos);

            // decrypt in a separate thread, feeding the piped stream returned to the caller
            new Thread() {
                @Override
                public void run() {
                    try {
                        doDecrypt(theInputStream, pos);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closing the writing end lets the reader see end of stream, including
                        // when decryption fails and nothing was written.
                        closeQuietly(pos);
                    }
                }
            }.start();
            resultInputStream = pis;
        } catch (final IOException e1) {
            try {
                inputStream.reset();
            } catch (final IOException e) {
                e.printStackTrace();
            }
            resultInputStream = inputStream;
        }
        return resultInputStream;
    }

    /**
     * Checks the file type of the specified resource, if there is no resource or the file type is "xsd" or "bwp" then checks if the
     * content is encrypted.
     *
     * @param inputStream
     * @param resource
     * @return
     */
    protected boolean needToDecrypt(InputStream inputStream, Resource resource) {
        boolean needToDecrypt = false;
        String fileExtension = null;
        if (resource != null) {

            final URI uri = resource.getURI();
            if (uri != null) {
                fileExtension = uri.fileExtension();
            }
        }

        // With no resource, the content is always inspected. Otherwise only "xsd" and "bwp" files
        // (case-insensitive) are considered, and any other extension is never decrypted.
        if (resource == null || "xsd".equalsIgnoreCase(fileExtension) || "bwp".equalsIgnoreCase(fileExtension)) {
            final boolean isDecrypted = isEncrypted(inputStream, true);
            needToDecrypt = isDecrypted;
        }
        return needToDecrypt;
    }

    /**
     * Reads all the byte from the inputStream and performs a decryption operation and writes the decrypted result into the output PipedOutputStream
     *
     * @param input
     * @param output
     * @return
     * @throws IOException
     * @throws Exception
     */
    protected boolean doDecrypt(final InputStream input, final PipedOutputStream output) throws Exception {
        if (input == null || output == null) {
            return false;
        }
        boolean succed = false;
        try {
            // The whole encrypted input is read at once. The input is closed in the finally block
            // whatever happens.
            final byte[] encryptedBytes = toByteArray(input);
            if (encryptedBytes != null) {
                // handle decrypt
                final String encryptedString = new String(encryptedBytes);
                try {
                    // A decryption failure writes nothing and returns false. IOExceptions are
                    // rethrown to the caller.
                    final String decryptedString = tibcoDecrypt(encryptedString);
                    //write the decrypted bytes to the output stream
                    if (decryptedString != null) {
                        write(decryptedString.getBytes(UNICODE_FORMAT), output);
                        succed = true;
                    }
                } catch (final AXSecurityException e) {
                    e.printStackTrace();
                }
            }
        } catch (final IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (input != null) {
                closeQuietly(input);
            }
        }
        return succed;
    }

    public String tibcoEncrypt(String input) throws AXSecurityException {
        return ObfuscationEngine.encrypt(input.toCharArray());
    }

    public String tibcoDecrypt(String input) throws AXSecurityException {
        final char[] decryptChars = ObfuscationEngine.decrypt(input);
        return new String(decryptChars);
    }

    /**
     * Determines whether the specified <code>string</code> is properly formed in terms of TIBCO's custom encryption format.
     *
     * @return <code>true</code> if the specified <code>string</code> contains a valid encryption prefix; otherwise <code>false</code>.
     */
    public boolean hasTibcoEncryptionPrefix(String input) throws AXSecurityException {
        // Shell scripts starting with a "#!/bin/bash" or "#!/bin/sh" line, ignoring leading
        // whitespace, are never treated as encrypted, whatever the engine would say.
        if (input != null && (input.trim().startsWith("#!/bin/bash") || input.trim().startsWith("#!/bin/sh"))) {
            return false;
        }
        return ObfuscationEngine.hasEncryptionPrefix(input);
    }

    /**
     * Reads from the InputStream until the end of the input stream (EOF flag).
     *
     * @param input
     * @return
     * @throws IOException
     */
    protected static byte[] toByteArray(InputStream input) throws IOException {
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        final byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        int n = 0;
        // Reads in 4 KB chunks until end of stream. An empty stream gives an empty array, never
        // null.
        while (EOF != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
        }
        return output.toByteArray();
    }

    /**
     * Writes the given byte array to the output stream.
     *
     * @param data
     * @param output
     * @throws IOException
     */
    protected static void write(byte[] data, OutputStream output) throws IOException {
        if (data != null) {
            output.write(data);
        }
    }

    /**
     * Closes a stream quietly(all the {@code IOException} will be swallowed).
     *
     * @param closeable
     */
    protected static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (final IOException ioe) {
            // ignore
        }
    }

    protected boolean hasXmlDecl(InputStream inputStream, String encoding, boolean resetInputStream) {

        // The stream is always marked, but only reset when asked. The encoding must be a valid
        // charset name, or Charset.forName throws an unchecked exception that is not caught here.
        if (resetInputStream && !inputStream.markSupported()) {
            throw new IllegalArgumentException("mark() is not supported by inputStream.");
        }

        // Only the first 192 bytes are inspected, so a declaration starting later is not found.
        final int MAX_SNIFFED_BYTES = 192;
        inputStream.mark(MAX_SNIFFED_BYTES);

        try {
            final byte[] bytebuf = new byte[MAX_SNIFFED_BYTES];
            final int bytelimit = readAsMuchAsPossible(inputStream, bytebuf, 0, MAX_SNIFFED_BYTES);

            final Charset charset = Charset.forName(encoding);
            final java.io.Reader reader = new InputStreamReader(new ByteArrayInputStream(bytebuf, 0, bytelimit), charset);
            final char[] buf = new char[bytelimit];
            int limit = 0;
            while (limit < bytelimit) {
                final int count = reader.read(buf, limit, bytelimit - limit);
                if (count < 0) {
                    break;
                }
                limit += count;
            }

            final int index = firstIndexOf("<?xml", buf, 0, limit);
            return index >= 0;
        } catch (final IOException e) {
            // We just try to sniff; on a read failure it doesn't seem to be a prolog at all.
            e.printStackTrace();
        } finally {
            try {
                if (resetInputStream && inputStream.markSupported()) {
                    inputStream.reset();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private int readAsMuchAsPossible(InputStream inputStream, byte[] bytebuf, int startAt, int len) throws IOException {
        int total = 0;
        while (total < len) {
            // A single read may return fewer bytes than asked for, so the loop continues until len
            // bytes are read or end of stream. The result is below len only at end of stream.
            final int count = inputStream.read(bytebuf, startAt + total, len - total);
            if (count < 0) {
                break;
            }
            total += count;
        }
        return total;
    }

    private int firstIndexOf(String s, char[] buf, int startAt, int limit) {
        assert s.length() > 0;
        final char[] lookFor = s.toCharArray();
        final char firstchar = lookFor[0];
        // Shrinking the limit by the pattern length keeps buf[ii + jj] in range. For example, with
        // 10 chars and the 5-char "<?xml", start positions 0 to 5 are tried.
        limit -= lookFor.length;
        for (int ii = startAt; ii <= limit; ++ii) {
            if (buf[ii] == firstchar) {
                boolean found = true;
                for (int jj = 1; jj < lookFor.length; ++jj) {
                    if (buf[ii + jj] != lookFor[jj]) {
                        found = false;
                        break;
                    }
                }
                if (found) {
                    return ii;
                }
            }
        }
        return -1;
    }

    private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;
    private static final int EOF = -1;

}
