/*
 * Writes one non-composite MIME part to an output stream. Each setter updates the parsed header
 * field inherited from MimePart and adds the matching entry to the header map. writeHeaders emits
 * that map. writePart copies the content stream, through a Base64 or quoted-printable filter when
 * the transfer encoding asks for one and capped at the declared length, and then asks the parent
 * container to write the boundary that follows this part. The output stream must be set before
 * either write method is called.
 */
package com.tibco.bw.sharedresource.http.api.mime;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;

public class OutputBodyMimePart
	extends MimePart
	implements MutableBodyMimePart {

	protected OutputStream oStream;
	protected InputStream content;
	
	protected OutputBodyMimePart(OutputContainerMimePart parent, String type) {
		this(parent, type, true);
	}

	/**
	 * The superclass constructor rejects multipart and message types and uses text/plain when the
	 * type is null; the flag is later passed to MimeCodec.writeHeaders.
	 */
	protected OutputBodyMimePart(OutputContainerMimePart parent, String type, boolean restrictHeadersToMime) {
		super(parent, type);	
		m_restrictHeadersToMime = restrictHeadersToMime;
	}

	/**
	 * Only a top-level part, one with no parent, takes a MIME-Version header.
	 */
	public void setVersion(String mimeVersion) {
		if (parent == null) {
			mh.version = mimeVersion;
			MimeCodec.addToHeaders("mime-version", mimeVersion, allHeaders);
		}
	}
	
	/**
	 * Composite types are ignored without error, since this class only writes body parts; a null
	 * type leaves the current type unchanged.
	 */
	public void setType(String t) {
		if (t == null) {
			return;
		}
		
		if (!t.startsWith("multipart") && !t.startsWith("message")) {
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
	 * Zero or negative values leave mh.length at -1, which makes writePart copy the whole content.
	 */
	public void setLength(long l) {
		mh.length = -1;

		if (l > 0) {
			mh.length = l;
		} else  {
			mh.length = -1;
		}

		MimeCodec.addToHeaders("content-length", "" + l, allHeaders);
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

	public void setExtraHeaders(Map m) {
		Iterator it = m.keySet().iterator();
		while (it.hasNext()) {
			String specialk = (String) it.next();
			MimeCodec.addToHeaders(specialk, (String)m.get(specialk), allHeaders);
		}
	}
	
	public void setOutputStream(OutputStream os) {
		oStream = os;
	}

	public boolean isReady() {
		if (oStream == null || content == null || mh.type == null) {
			return false;
		} else {
			return true;
		}
	}

	public void writeHeaders() throws IOException {
		if (oStream == null) {
			throw new IllegalStateException("No output stream to write to");
		}

		MimeCodec.writeHeaders(allHeaders, oStream, parent, m_restrictHeadersToMime);
	}

	public void writePart() throws IOException {

		if (oStream == null) {
			throw new IllegalStateException("No output stream to write to");
		}

		if (content == null) {
			throw new IllegalStateException("No content for body of part");
		}

		OutputStream os = oStream;
		String enc = mh.transferEncoding;
		if (enc != null) {
			if (enc.trim().toLowerCase().startsWith("base64")) {
				os = new Base64FilterOutputStream(oStream);
			} else if (enc.trim().toLowerCase().startsWith("quoted-printable")) {
				os = new QuotedPrintableFilterOutputStream(oStream);
			}
		}

		// With a declared length of 10000 and 4096-byte reads, the capped loop writes 4096, then
		// 4096, then only 1808 bytes of the third chunk, sets total to 10000 and stops after one
		// more read.
		byte[] buffer = new byte[BUF_SIZE];
		int bytesRead = content.read(buffer);

		if (mh.length <= 0) {
			while (bytesRead != -1) {
				os.write(buffer, 0, bytesRead);
				bytesRead = content.read(buffer);
			}
		} else {
			long total = 0;
			while (bytesRead != -1 && total < mh.length) {
				if ((total + bytesRead) < mh.length) {
					os.write(buffer, 0, bytesRead);
					total += bytesRead;
				} else {
					os.write(buffer, 0, (int)(mh.length - total));
					total = mh.length;
				}
				bytesRead = content.read(buffer);
			}

		}
		
		// The part writes its own trailing boundary through the parent, which knows whether this
		// is its last part and so whether to close the sequence.
		if (parent != null) {
			((MutableContainerMimePart)parent).writeBoundary(this);	
		}
	}

	/**
	 * Any other container type is ignored and the parent stays as it was.
	 */
	public void setParent(MutableContainerMimePart p) {
		if (p instanceof OutputContainerMimePart) {
			parent = (OutputContainerMimePart) p;
		}
	}

	public void setContent(InputStream is) {
		this.content = is;
	}

	protected boolean m_restrictHeadersToMime = true;
	
	protected int BUF_SIZE = 4096;
}
