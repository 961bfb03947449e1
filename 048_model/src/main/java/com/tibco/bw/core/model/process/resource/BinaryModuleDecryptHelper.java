package com.tibco.bw.core.model.process.resource;

import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceImpl;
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
 * Helper class for obfuscating and de-obfuscating the binary contents.
 *
 */
public final class BinaryModuleDecryptHelper {
    /**
     * Charset for the decrypted output only. Input text is decoded with the platform default
     * charset.
     */
    private final String UNICODE_FORMAT = "UTF-8";
    public static BinaryModuleDecryptHelper INSTANCE = new BinaryModuleDecryptHelper();

    private BinaryModuleDecryptHelper() {
    }

    /**
     * Returns the original stream only for null input. Otherwise the result may be a buffered
     * wrapper that has already read from the original stream, so callers must read the returned
     * stream.
     */
    public InputStream tryDecrypt(InputStream inputStream, final Map<?, ?> options, final Resource resource) {
        if(inputStream == null) {
            return inputStream;
        }
    	
    	InputStream decryptedInputStream = decrypt(inputStream, options, resource);
    	if(decryptedInputStream != null && decryptedInputStream != inputStream) {
    		inputStream = decryptedInputStream;
    	}
    	
    	return inputStream;
    }
    
    /**
     * Whether the content at the given URL is encrypted or not.
     */
    public boolean isEncrypted(final URL resourceURL) {
    	// Opens and closes its own stream, so no reset is needed. Any failure counts as not
    	// encrypted.
    	if(resourceURL == null) {
    		return false;
    	}
    	
    	InputStream inputStream = null;
		try {
			inputStream = resourceURL.openStream();
			return isEncrypted(inputStream, false);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if(inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
    }
    
    /**
     * Whether the content of the input stream is encrypted or not.
     *
     * @param inputStream
     * @param reset true if need reset the inputStream when finished, false otherwise
     */
    public boolean isEncrypted(InputStream inputStream, final boolean reset) {
    	if (inputStream == null) {
            return false;
        }
    	
        // The mark limit is Integer.MAX_VALUE because toByteArray reads the whole stream. If the
        // caller's stream lacks mark support, the wrapper is local, so the reset does not rewind
        // the caller's stream.
        if (reset) {
        	if(!inputStream.markSupported()) { //Wrapper it as a BufferedInputStream
        		inputStream = new BufferedInputStream(inputStream);
        	}
        	inputStream.mark(Integer.MAX_VALUE);
        }
        
        try {
        	// Empty content is never treated as encrypted.
        	byte[] bytes = toByteArray(inputStream);
    		if (bytes != null && bytes.length > 0) {
    			try {
        			String text = new String(bytes);
        			if(hasTibcoEncryptionPrefix(text)) { // encrypted
        				return true;
        			} else {
        				String decrypted = tibcoDecrypt(text); //It will throw com.tibco.security.AXSecurityException if the text is not encrypted.
            			if(decrypted == null || decrypted.isEmpty()) { //It will reach here if the text is "", must check it again to ensure the content is encrypted.
            				return false;
            			} else { //reach here means it is encrypted.
            				return true;
            			}
        			}
        			
        		} catch(AXSecurityException e) {
        			//ignore it
        		}
    		}
        } catch(Exception e) {
        	e.printStackTrace();
        	return false;
        } finally {
        	try {
        		// Runs on every return path, so a mark-capable stream is back at its start.
        		if(reset && inputStream.markSupported()) {
        			inputStream.reset();
        		}
        	} catch(IOException e) {
        		e.printStackTrace();
			}
		}
        
        return false;
    }

    protected InputStream decrypt(InputStream inputStream, final Map<?, ?> options, final Resource resource) {
        if(inputStream == null) {
            return inputStream;
        }
        
        // Wrapped so needToDecrypt can mark and reset. From here on, the wrapper is what gets
        // returned.
        if(!inputStream.markSupported()) { //Wrapper it as a BufferedInputStream
        	inputStream = new BufferedInputStream(inputStream);
    	}
        
        try {
        	if(!needToDecrypt(inputStream, resource)) {
        		return inputStream; //reach here means it is not encrypted
        	} 

	        //Build PipedInputStream and PipedOutputStream
	        final InputStream theInputStream = inputStream;
	        // Decryption runs on its own thread, because writing and reading one pipe from a
	        // single thread can block once the pipe buffer is full.
	        final PipedOutputStream pos = new PipedOutputStream();
	        final PipedInputStream pis = new PipedInputStream(pos);
	        
	        //Start a thread to do the decryption job
	        Thread worker = new Thread() { //use worker_thread to do the decrypt
	            @Override
	            public void run() {
	                try {
	                    doDecrypt(theInputStream, pos);
	                } catch (Exception e) {
	                	e.printStackTrace();
	                } finally {
	                	// Closing the write end gives the reader end of stream. After a failure
	                	// the reader sees whatever was written, possibly nothing.
	                	closeQuietly(pos);
	                }
	            }
	        };
	        
	        worker.start();
	        return pis;
        } catch(IOException e) {
        	try {
        		// Rewinds to the mark set during the encryption check, so the caller reads from
        		// the start.
        		inputStream.reset();
        	} catch(IOException e1) {
        		e1.printStackTrace();
			}
            return inputStream;
        }
    }

    protected boolean needToDecrypt(InputStream inputStream, Resource resource) {
        boolean needToDecrypt = false;
        String fileExtension = null;
        
        if (resource != null) {
	    	URI uri = resource.getURI();
	    	if(uri != null) {
	    		fileExtension = uri.fileExtension();
	    	}
        }
        
        // Only xsd and bwp files, JNDI resources and calls with no resource are examined. Any
        // other resource passes through unread.
        if(resource == null || "xsd".equalsIgnoreCase(fileExtension) || "bwp".equalsIgnoreCase(fileExtension) || resource instanceof JndiResourceImpl) {
            //xsd, bwp and JNDI resources are possibly obfuscated
        	boolean isDecrypted	= isEncrypted(inputStream, true);
        	needToDecrypt = isDecrypted;
        } 
        
        return needToDecrypt;
    }

    protected boolean doDecrypt(InputStream input, PipedOutputStream output) throws Exception {
    	if(input == null || output == null) {
    		return false;
    	}
    	
    	boolean succeed = false;
        try {
    		// The whole stream is held in memory. If decryption fails, nothing is written and the
    		// reader sees an empty stream.
    		byte[] encryptedBytes = toByteArray(input);
    		if (encryptedBytes != null) {
	    		String encryptedString = new String(encryptedBytes);
	    		
	    		try {
	    			String decryptedString = tibcoDecrypt(encryptedString);
	    			if(decryptedString != null) {
	    				write(decryptedString.getBytes(UNICODE_FORMAT), output);
	    				succeed = true;
	    			}
	    		} catch(AXSecurityException e) {
	        		e.printStackTrace();
	        	} 
    		}

        } catch (IOException e) {
        	e.printStackTrace();
        	throw e;
        } finally {
        	if(input != null) {
        		closeQuietly(input);
        	}
        }
        
        return succeed;
    }
    
	public String tibcoEncrypt(String input) throws AXSecurityException{
		return ObfuscationEngine.encrypt(input.toCharArray());
	}
	
	public String tibcoDecrypt(String input) throws AXSecurityException{
    	char[] decryptChars = ObfuscationEngine.decrypt(input);
    	return new String(decryptChars);
    }
	
	/**
	 * Shell scripts are never treated as encrypted.
	 */
	public boolean hasTibcoEncryptionPrefix(String input) throws AXSecurityException{
		// Leading whitespace is ignored when looking for a shell start line.
		if (input != null && (input.trim().startsWith("#!/bin/bash") || input.trim().startsWith("#!/bin/sh"))) {
			return false;
		}
		
		return ObfuscationEngine.hasEncryptionPrefix(input);
	}
	
    private static final int EOF = -1;
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;
    /**
     * Reads to end of stream without closing it. An empty stream gives a zero-length array.
     */
    protected static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        
        int n = 0;
        while (EOF != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
        }
        
        return output.toByteArray();
    }
    
    /**
     * Write errors are dropped, for example when the pipe's reader has already closed.
     */
    protected static void write(byte[] data, OutputStream output) {
    	if(data != null) {
	    	try {
	    		output.write(data);
	    	} catch (IOException e) {
	    		//Do nothing
	    	}
    	}
    }
    
    protected static void closeQuietly(Closeable closeable) {
    	try {
    		if(closeable != null) {
    			closeable.close();
    		}
    	} catch (IOException e) {
    		//Do nothing
    	}
    }
    
    // ----------------------------------
    // XML Decl method
    // -----------------------------------
    
	/**
	 * Check the bytes in the inputStream to decide whether a <?xml in it. We will
	 * read as much as possible of the first bytes.
	 *
	 * @param inputStream
	 *            This inputStream must not be null and it must support mark()
	 * @param encoding
	 *            the encoding used to read the bytes
	 * @param reset
	 *            true if need to reset inputStream, false otherwise
	 */
	protected boolean hasXmlDecl(InputStream inputStream, final String encoding, final boolean reset) {
		if (reset && !inputStream.markSupported()) {
			throw new IllegalArgumentException("mark() is not supported by inputStream.");
		}

		final int MAX_SNIFFED_BYTES = 192;
		inputStream.mark(MAX_SNIFFED_BYTES);

		try {
			byte[] bytebuf = new byte[MAX_SNIFFED_BYTES];
			final int bytelimit = readAsMuchAsPossible(inputStream, bytebuf, 0, MAX_SNIFFED_BYTES);

			final Charset charset = Charset.forName(encoding);
			final Reader reader = new InputStreamReader(new ByteArrayInputStream(bytebuf, 0, bytelimit), charset);
			char[] buf = new char[bytelimit];
			int limit = 0; // number of chars currently in buf
			while (limit < bytelimit) {
				int count = reader.read(buf, limit, bytelimit - limit);
				if (count < 0) {
					break;
				}
				limit += count;
			}

			int index = firstIndexOf("<?xml", buf, 0, limit);
			return (index >= 0);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
        		if(reset && inputStream.markSupported()) {
        			inputStream.reset();
        		} 
        	} catch(IOException e) {
        		e.printStackTrace();
			}
		}

		return false;
	}

	private int readAsMuchAsPossible(InputStream inputStream, final byte[] bytebuf, final int startAt, final int len)
			throws IOException {
		int total = 0;
		while (total < len) {
			int count = inputStream.read(bytebuf, startAt + total, len - total);
			if (count < 0) {
				break;
			}
			total += count;
		}

		return total;
	}

	private int firstIndexOf(final String s, final char[] buf, final int startAt, final int limit) {
		int ret = -1;

		assert s.length() > 0; // this is to guard char firstchar= s.charAt(0);

		char[] lookFor = s.toCharArray();
		char firstchar = lookFor[0];

		int max = limit - lookFor.length;
		for (int k = startAt; k <= max; k++) {
			/*
			 * Look for first character;
			 */
			if (buf[k] != firstchar) {
				continue;
			}
			int j = k + 1;
			int end = j + lookFor.length - 1;
			for (int i = 1; (j < end) && (buf[j] == lookFor[i]); j++, i++) {
				// Noop;
			}

			if (j == end) {
				/* Found whole string. */
				return k;
			}
		}

		return ret;
	}
}
