/*
 * Writes a multipart or message part and its children to one output stream. Its header setters
 * mirror those of OutputBodyMimePart but accept only composite types. addPart records a child and
 * makes this its parent, setOutputStream hands the stream to the children already added, and
 * setBoundary rewrites the content type to carry the boundary. writePart emits the preamble, the
 * opening boundary, and each child's headers and body. Each child then calls back into
 * writeBoundary, which closes the sequence after the last child and before the epilogue.
 */
package com.tibco.bw.sharedresource.http.api.mime;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OutputContainerMimePart
	extends ContainerMimePart
	implements MutableContainerMimePart {

	private final List parts = new ArrayList();
	private OutputStream oStream;
	protected InputStream content;

	
	protected OutputContainerMimePart(ContainerMimePart parent, String contentType) {
		this(parent, contentType, true);
	}

	protected OutputContainerMimePart(ContainerMimePart parent, String contentType, boolean restrictHeadersToMime) {
		super(parent, contentType);
		m_restrictHeadersToMime = restrictHeadersToMime;
	}

	/**
	 * An output container has nothing to read, so this always returns null.
	 */
	public MimePart nextPart() {
		return null;
	}

	public void setVersion(String mimeVersion) {
		if (parent == null) {
			mh.version = mimeVersion;
			MimeCodec.addToHeaders("mime-version", mimeVersion, allHeaders);
		}
	}
	
	public void setType(String t) {
		if (t == null) {
			return;
		}
		
		if (t.startsWith("multipart") || t.startsWith("message")) {
			mh.type = t;
			MimeCodec.addToHeaders("content-type", t, allHeaders);
		}
	}

	public void setTransferEncoding(String te) {
		mh.transferEncoding = te;
		MimeCodec.addToHeaders("content-transfer-encoding", te, allHeaders);
	}

	public void setEncoding(String e) {
		mh.encoding = e;
		MimeCodec.addToHeaders("content-encoding", e, allHeaders);
	}

	/**
	 * The argument is ignored: a container's length is never fixed, and no content-length header
	 * is added.
	 */
	public void setLength(long l) {
		mh.length = -1;
	}

	public void setDescription(String d) {
		mh.description = d;
		MimeCodec.addToHeaders("content-description", d, allHeaders);
	}

	public void setDisposition(String d) {
		mh.disposition = d;
		MimeCodec.addToHeaders("content-disposition", d, allHeaders);
	}

	public void setLocation(String l) {
		mh.location = l;
		MimeCodec.addToHeaders("content-location", l, allHeaders);
	}

	public void setId(String i) {
		mh.id = i;
		MimeCodec.addToHeaders("content-id", i, allHeaders);
	}

	/**
	 * A value may be a single String or a String array; each element of an array is added under
	 * the same header name.
	 */
	public void setExtraHeaders(Map m) {
		Iterator it = m.keySet().iterator();
		while (it.hasNext()) {
			String specialk = (String) it.next();
			Object value = m.get(specialk);
			
			if(value instanceof String){
				MimeCodec.addToHeaders(specialk, (String)m.get(specialk), allHeaders);
			}else{
				String[] headerValues = (String[])m.get(specialk);
				for(String headerValue : headerValues){
					MimeCodec.addToHeaders(specialk, headerValue, allHeaders);
				}
			}
			
		}
	}
	
	/**
	 * Only parts already added receive the stream; addPart does not pass it on, so call this after
	 * all parts are added.
	 */
	public void setOutputStream(OutputStream os) {
		this.oStream = os;

		if (parts.size() > 0) {
			Iterator it = parts.iterator();
			while (it.hasNext()) {
				MutableBodyMimePart bmp= (MutableBodyMimePart)it.next();
				bmp.setOutputStream(os);
			}
		}
	}

	/**
	 * Ready only with a stream, a type and at least one part, and only if every part reports
	 * ready.
	 */
	public boolean isReady() {
		if (oStream == null || mh.type == null || parts.size() <= 0) {
			return false;
		} else {
			Iterator it = parts.iterator();
			if (it.hasNext()) {
				MutableBodyMimePart bmp = (MutableBodyMimePart)it.next();
				if (bmp.isReady() == false) {
					return false;
				}
				while (it.hasNext()) {
					bmp = (MutableBodyMimePart)it.next();
					if (bmp.isReady() == false) {
						return false;
					}
				}
			} else {
				return false;
			}
		}
		return true;
	}

	public void writeHeaders() throws IOException {
		if (oStream == null) {
			throw new IllegalStateException("No output stream to write on");
		}

		MimeCodec.writeHeaders(allHeaders, oStream, parent, m_restrictHeadersToMime);
	}

	public void writePart() throws IOException {
		if (oStream == null) {
			throw new IllegalStateException("No output stream to write on");
		}

		writePreamble();
		// Passing null writes the opening boundary, which never carries the closing dashes.
		writeBoundary(null);
		
		// The boundaries between and after the children are written by each child's writePart, not
		// by this loop.
		if (parts.size() > 0) {
			// If there are parts, write each
			Iterator it = parts.iterator();
			while (it.hasNext()) {
				MutableBodyMimePart bmp = (MutableBodyMimePart) it.next();
				bmp.writeHeaders();
				bmp.writePart();
			}
		} else if (content != null) {
			// Else, write the content stream
			final int BUFSIZE = 4096;
			// With no parts, the raw content follows the opening boundary and no closing boundary
			// for this container is written.
			byte[] buffer = new byte[BUFSIZE];
			
			int bytesRead = content.read(buffer);
			while (bytesRead != -1) {
				oStream.write(buffer, 0, bytesRead);
				bytesRead = content.read(buffer);
			}
		}
		
		writeEpilogue();

		// A nested container then lets its own parent write the boundary that follows it.
		if (parent != null) {
			((MutableContainerMimePart) parent).writeBoundary(this);
		}
	}

	public void setParent(MutableContainerMimePart p) {
		if (p instanceof OutputContainerMimePart) {
			parent = (OutputContainerMimePart) p;
		}
	}

	public void setPreamble(ByteBuffer bb) {
		this.preamble = bb;
	}

	public void setEpilogue(ByteBuffer bb) {
		this.epilogue = bb;
	}

	/**
	 * The order of addition fixes the write order, and the last part added is the one that
	 * triggers the closing boundary.
	 */
	public void addPart(MutableBodyMimePart part) {
		parts.add(part);
		part.setParent(this);
	}

	/**
	 * If no type is set yet, only the boundary field changes and no header is written, so set the
	 * type first. Otherwise the first parameter is kept, old boundary parameters are dropped, and
	 * the new boundary goes last. For example, parsed parameters multipart/mixed, boundary=old and
	 * charset=x become multipart/mixed; charset=x; boundary=new.
	 */
	public void setBoundary(String b) {
		mh.boundary = b;

		if (mh.type != null) {
			String[] params = MimeCodec.parseHeaderParameters(mh.type);

			StringBuffer buf = new StringBuffer();
			buf.append(params[0]);
			for (int i = 1; i < params.length; i++) {
				if (params[i].startsWith("boundary") == false) {
					buf.append(";").append(" ");
					buf.append(params[i]);
				}
			}
			buf.append(";").append(" ").append("boundary").append("=").append(b);

			mh.type = buf.toString();
			MimeCodec.addToHeaders("content-type", mh.type, allHeaders);
		}
	}
	
	/**
	 * Writes the next boundary in the byte stream.
	 * @param partCompleted the part which is now finished, or null for
	 *        the opening boundary; if it is the last part, the closing
	 *        boundary is written.
	 */
	public void writeBoundary(MutableBodyMimePart partCompleted)
		throws IOException {
		if (oStream == null) {
			throw new IllegalStateException("No output stream to write on");
		}
		
		// With boundary xyz this writes CRLF, --xyz and CRLF for the opening boundary or after a
		// part that is not last, or CRLF, --xyz-- and CRLF after the last part.
		oStream.write("\r\n".getBytes("US-ASCII"));
		oStream.write("--".getBytes("US-ASCII"));
		oStream.write(mh.boundary.getBytes("US-ASCII"));
		
		if (partCompleted != null) {
			if ((parts.size() >0) && (partCompleted == parts.get(parts.size()-1))) {
				// There was a last part, and we're writing it and then
				// the boundary, so this must be the last boundary
				oStream.write("--".getBytes("US-ASCII"));
			}
		}
		oStream.write("\r\n".getBytes("US-ASCII"));		
	}

	public void setContent(InputStream is) {
		this.content = is;
	}
	
	/**
	 * The preamble and epilogue are optional; a null buffer writes nothing.
	 */
	private void writePreamble() throws IOException {
		if (oStream == null) {
			throw new IllegalStateException("No output stream to write on");
		}

		if (preamble != null) {
			oStream.write(preamble.getBytes());
		}
	}
	
	private void writeEpilogue() throws IOException {
		if (oStream == null) {
			throw new IllegalStateException("No output stream to write on");
		}
		if (epilogue != null) {
			oStream.write(epilogue.getBytes());
		}
	}

	private boolean m_restrictHeadersToMime = true;

}
