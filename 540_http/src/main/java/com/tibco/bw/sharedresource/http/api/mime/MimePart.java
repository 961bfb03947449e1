package com.tibco.bw.sharedresource.http.api.mime;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Represents part of a MIME compliant sequence.  
 * 
 *
 * @see ContainerMimePart
 * @see BodyMimePart
 */
public class MimePart
	implements MimeConstants {
	
	protected ContainerMimePart parent;
	protected Map allHeaders; // header name to header value
	protected PartInputStream stream;
	protected PerPartInputStream myStream;
	protected MimeHeaders mh;
	protected int lineSeparator;
	public static final String LINEFEED_CRLF = "\r\n";
	public static final String LINEFEED_LF = "\n";
	public static final String LINEFEED_CR = "\r";
	
	/**
	 * Keeps the header map as given and parses it into mh straight away; any stream that is not
	 * already a PartInputStream is wrapped in one.
	 */
	protected MimePart(Map headers, InputStream base) {
		allHeaders = headers;
		
		if (base instanceof PartInputStream) {
			this.stream = (PartInputStream) base;
		} else if (base != null) {
			this.stream = new PartInputStream(base); 
		}
		
		// This must run inside the base constructor, because every other constructor reads or
		// writes mh right after this(...) returns.
		extractMimeHeaders(headers);
	}
	
	/**
	 * The chained constructor has already parsed the headers, so getLength() here reflects this
	 * part's own Content-Length; -1 means the length is unknown.
	 */
	protected MimePart(ContainerMimePart parent, Map headers, PartInputStream base, int ls) {
		this(headers, base);
		this.parent = parent;
		base.setMimePart(this);
		base.setPartLength(this.getLength());
		this.lineSeparator = ls;
		
		if (parent != null) {
			// The parent's boundary replaces any boundary parsed from this part's own content
			// type, and the close flag is inherited from the parent.
			mh.boundary = parent.getBoundary();
			this.closePermitted = parent.closePermitted;
		}
	}
	
	/**
	 * Used for parts being built for output: there are no headers and no stream. Only mh.type is
	 * set here, so allHeaders stays empty until a setter adds a header.
	 */
	protected MimePart(ContainerMimePart parent, String contentType) {
		this(new HashMap(), null);
		this.parent = parent;
		lineSeparator = 0;
		
		if (contentType == null) {
			mh.type = "text/plain";
		} else {
			// This prefix test is case-sensitive, and it also rejects every type starting with
			// "message".
			if (contentType.startsWith("multipart") || contentType.startsWith("message")) {
				throw new IllegalArgumentException("A MIME content part may not be composite: " + contentType);
			}
			mh.type = contentType;
		}
		
		if (parent != null) {
			mh.boundary = parent.getBoundary();
		}
	}
	
	public Map getAllHeaders() {
		return allHeaders;
	}
	
	public String getVersion() {
		return mh.version;
	}
	
	
	/** 
	 * Gets the content type of the part, defaulting to text/plain
	 * when no content type is known.
	 * 
	 * @return String the type of the part
	 */
	public String getType() {
		if (mh.type == null) {
			return "text/plain";
		}
		
		return mh.type;
	}
	
	public String getBoundary() {
		return mh.boundary;
	}
	
	public String getTransferEncoding() {
		return mh.transferEncoding;
	}
	
	public String getEncoding() {
		return mh.encoding;
	}
	
	public String getId() {
		return mh.id;
	}
	
	public String getLocation() {
		return mh.location;
	}
	
	public String getDescription() {
		return mh.description;
	}
	
	public String getDisposition() {
		return mh.disposition;
	}
	
	/**
	 * Lengths of zero or below collapse to -1, so callers only ever see a positive length or -1.
	 */
	public long getLength() {
		if (mh.length > 0) {
			return mh.length;
		}
		
		return -1;
	}
	
	/**
	 * Returns true only for "--" plus the boundary, optionally followed by "--", after trimming.
	 * For boundary "xyz", "--xyz\r\n" and "--xyz--" match, but "--xyzabc" does not.
	 */
	public boolean isBoundary(String line) {
        if (line == null) {
            return false;
        }

        if (!line.startsWith("--")) {
             return false;
        }

        //
        // If we've got a line that starts with '--', then for this to
        // be a boundary, the first part of the line should be '--'
        // plus the actual boundary.
        //
        if (line.startsWith("--" + mh.boundary)) {
             //
             // if starts with boundary plus "--" its the last boundary and its a boundary
             // if this is a {boundary}{linefeed}, thats a boundary. Anything else, 
             // isn't a boundary
             //
             if ((line.trim().equals("--" + mh.boundary)) || (line.trim().equals("--" + mh.boundary + "--"))) {
       	        return true;
             }
        }
        
        return false;
	}
	
	/**
	 * The line must not be null; unlike isBoundary, it is trimmed without a null check.
	 */
	public boolean isLastBoundary(String line) {
        if (line.trim().equals("--" + mh.boundary + "--")) {

                return true;
        }

        return false;
	}

	
	public void setClosePermitted(boolean flag) {
		closePermitted = flag;
	}

	/**
	 * Returns an InputStream which can be closed safely, but will 
	 * not close the parent if this is a sub part (overriding the
	 * close method in such cases).
	 * 
	 * @return the per-part stream, or null if there is no underlying stream
	 */	
	public InputStream getInputStream() {
		// The per-part wrapper is created once and the same instance is returned on later calls.
		// Returns null when the part has no stream.
		if (stream != null) {
			if (myStream == null) {
				myStream = new PerPartInputStream(stream);       
			}
			return myStream;
		} else {
		    return stream;
		}
	}

	/**
	 * Defaults to true; a part built with a parent copies the parent's flag.
	 */
	protected boolean closePermitted = true;
	
	public MimePart getParent() {
		return parent;
	}
	
	protected static class MimeHeaders {
		String version;
		String type;
		String boundary;
		String transferEncoding;
		String encoding;
		String id;
		String location;
		String description;
		String disposition;
		long length;
		protected MimeHeaders() {
			// -1 marks the length as unknown.
			length = -1;
		}
	}
	
	private void extractMimeHeaders(Map headers) {
		if (mh == null) {
			mh = new MimeHeaders();
		}
		extractMimeHeaders(headers, mh);
	}
	
	/**
	 * Header names match case-insensitively. If two keys differ only in case, the one iterated
	 * last wins. Content-Length values that are non-numeric, zero, or below -1 become -1, so "0",
	 * "abc" and "-5" all give -1, while "1024" stays 1024.
	 */
	protected static void extractMimeHeaders(Map headers, MimeHeaders h) {
		Iterator it = headers.keySet().iterator();
		while (it.hasNext()) {
			String iter = (String) it.next();
			String key = iter.toLowerCase();
			
			if (key.startsWith("content-")) {
				if (key.equals("content-type")) {
					h.type = (String)headers.get(iter);
				} else if (key.equals("content-encoding")) {
					h.encoding = (String)headers.get(iter);	
				} else if (key.equals("content-transfer-encoding")) {
					h.transferEncoding = (String)headers.get(iter);
				} else if (key.equals("content-id")) {
					h.id = (String)headers.get(iter);
				} else if (key.equals("content-location")) {
					h.location = (String)headers.get(iter);	
				} else if (key.equals("content-disposition")) {
					h.disposition = (String)headers.get(iter);	
				} else if (key.equals("content-description")) {
					h.description = (String)headers.get(iter);	
				} else if (key.equals("content-length")) {
					try {
					    h.length = Long.valueOf((String)headers.get(iter)).longValue();
						if (h.length < -1 || h.length == 0) {
							h.length = -1;
						}
					} catch (NumberFormatException nfex) {
						h.length = -1;
					}
				}
			} else if (key.equals("mime-version")) {
				h.version = (String)headers.get(iter);		
			}
		}
		
		if (h.type != null) {
			extractBoundary(h);
		}
	}
	
	
	
	/**
	 * Parses into a scratch MimeHeaders and leaves the part untouched. A multipart type with a
	 * boundary, and any message type, counts as a container. A missing or other type counts as a
	 * body. A multipart type without a boundary throws, unless the system property is "true", in
	 * which case it is treated as a body.
	 */
	protected static boolean typeIsBody(Map headers) {
		boolean ret = true; // default to a body
		
		MimeHeaders ph = new MimeHeaders();
		MimePart.extractMimeHeaders(headers, ph);
		if (ph.type != null) {
			String[] contentTypeParams = MimeCodec.parseHeaderParameters(ph.type);
			if (contentTypeParams.length > 0) {
				String ct = contentTypeParams[0].toLowerCase();
				if (ct.startsWith("multipart")) {
					if (ph.boundary != null) {
						ret = false;
					} else {

						if ("true".equalsIgnoreCase(System.getProperty("com.tibco.net.mime.mpwob"))) {
							ret = true; // multipart without a boundary is processed as a body
						} else 
							throw new IllegalArgumentException("Multipart content requires a boundary parameter: "  + ph.type);
						
					}
				} else if (ct.startsWith("message")) {
					ret = false;
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * Takes the first parameter whose name starts with "boundary" and keeps the text after its
	 * first '='. For example, "boundary=abc;x=1" gives "abc".
	 */
	private static void extractBoundary(MimeHeaders h) {
		String[] contentTypeParams = MimeCodec.parseHeaderParameters(h.type);
		if (contentTypeParams.length > 0) {
			for (int i=0; i < contentTypeParams.length; i++) {
				if (contentTypeParams[i].toLowerCase().startsWith("boundary")) {
					h.boundary = contentTypeParams[i].substring(contentTypeParams[i].indexOf("=")+1);

					// Make sure we strip away any extra parameters from the boundary
					if(h.boundary.length() > 0 && h.boundary.indexOf(";") > 0)
					{
						h.boundary = h.boundary.substring(0, h.boundary.indexOf(";"));
					}
					return;
				}
			}
		}
	}
	
	void setLineSeparator(int l)
	{
		lineSeparator = l;
	}
	
	int getLineSeparator()
	{
		return lineSeparator;
	}

	boolean closePermitted()
	{
		return closePermitted;
	}
	
	/**
	 * Creates the per-part stream here if needed, so it can be marked complete before
	 * getInputStream is first called. getInputStream later returns that same instance.
	 */
	void setComplete()
	{
		if (stream != null) {
			if (myStream == null) {
				myStream = new PerPartInputStream(stream);       
			}
			myStream.setComplete();
		}
	}
}
