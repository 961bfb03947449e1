package com.tibco.bw.sharedresource.http.api.mime;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A ContainerMimePart represents a part (possibly the whole MIME message, if
 * the ContainerMimePart is the outermost part) that may contain other parts.
 */
public class ContainerMimePart extends MimePart {

	/**
	 * Construct a new ContainerMimePart.
	 * 
	 * @param headers
	 *            the headers read from the ContainerMimePart, if any
	 * @param istream
	 *            the stream containing the rest of the ContainerMimePart
	 *            data
	 * @throws IOException
	 */
	public ContainerMimePart(Map headers, InputStream istream) throws IOException {
		super(headers, istream);

		// Unlike parts encountered partway through a message,
		// top-level parts know basic things about themselves without
		// being constructed from a PartInputStream so we have to
		// do a little more initialization.

		stream.setMimePart(this);
		// The stream is tied to this part before the preamble is read, because processPreamble
		// below reads through it.
		stream.setPartLength(-1);

		// read the preamble
		processPreamble();
	}

	/**
	 * Construct a new empty container (message or multipart).
	 * 
	 * @param parent
	 *            parent part
	 * @param ct
	 *            Content-Type to set
	 */
	protected ContainerMimePart(ContainerMimePart parent, String ct) {
		super(new HashMap(), null);
		this.parent = parent;
		// Only content types starting with "multipart" or "message" may hold child parts; null is
		// rejected as well.
		if (ct == null || !(ct.startsWith("multipart") || ct.startsWith("message")))
			throw new IllegalArgumentException("Invalid content type for MIME container: " + ct);
		mh.type = ct;
		lineSeparator = 0; // no trailing line separator except at EOF
	}

	/**
	 * Construct an embedded ContainerMimePart.
	 * 
	 * @param parent
	 *            The ContainerMimePart which is the parent of this
	 *            ContainerMimePart
	 * @param headers
	 *            MIME headers which describe the ContainerMimePart
	 * @param pstream
	 *            a PartInputStream which gives access to this
	 *            ContainerMimePart's content.
	 * @param ls
	 *            Total length of line separator characters immediately
	 *            preceding the boundary.
	 */
	protected ContainerMimePart(ContainerMimePart parent, Map headers, PartInputStream pstream, int ls)
			throws IOException {
		// The delegated constructor already ties the stream to this part and reads once; the
		// parent and closePermitted are set only after that returns.
		this(headers, pstream);
		this.parent = parent;
		closePermitted = parent.closePermitted;

		pstream.setMimePart(this);
		pstream.setPartLength(-1);

		// Kept so that nextPart can pass the separator length preceding the next boundary on to
		// each child.
		lineSeparator = ls;

		// read the preamble, unless the delegated constructor already did
		if (preamble == null)
			processPreamble();
	}

	/**
	 * Get this ContainerMimePart's preamble.
	 * 
	 * @return This ContainerMimePart's preamble
	 */
	public byte[] getPreamble() {
		// Parts without a boundary never read a preamble, so callers get an empty array instead of
		// null.
		if (preamble == null)
			return new byte[0];
		else
			return preamble.getBytes();
	}

	/**
	 * Get the next MIME part, if any, in this ContainerMimePart.
	 * 
	 * @return The next MIME part, or null if no more parts
	 * @exception IOException
	 *                if there is an error reading the input stream
	 */
	public MimePart nextPart() throws IOException {
		// Only available if there's a boundary
		if (mh == null || mh.boundary == null)
			return null;

		// skip out of this part if not done yet
		int c = stream.read();
		// Drain whatever is left of the current part or preamble so the stream is positioned on a
		// boundary before it is tested.
		while (c != -1) {
			c = stream.read();
		}

		// After the closing boundary the epilogue is consumed and this container marked complete;
		// no further parts are produced.
		if (stream.isOnLastBoundary()) {
			// process the epilogue, and close the stream
			processEpilogue();
			setComplete();

			// done with this part now
			return null;
		}

		// discard the boundary
		stream.discardBoundary();

		// stream holds property that it's finished, so we preset it
		stream.setPartComplete();

		Map hdrs = new HashMap();
		// The header reader returns the updated separator length, which the child part receives.
		lineSeparator = MimeCodec.extractHeaders(stream, hdrs, lineSeparator);

		// A leaf part or a nested container is built from the same shared stream, depending on the
		// new headers.
		if (typeIsBody(hdrs))
			// construct a parsed MimePart from the headers and part stream
			return new MimePart(this, hdrs, stream, lineSeparator);
		else
			// construct a nested parsed ContainerMimePart
			// from the headers and part stream
			return new ContainerMimePart(this, hdrs, stream, lineSeparator);
	}

	/**
	 * Get the parent of this part.
	 * 
	 * @return Parent part
	 */
	public MimePart getParent() {
		return parent;
	}

	// private methods

	private void processPreamble() throws IOException {
		// Only available if there's a boundary
		if (mh == null || mh.boundary == null)
			return;

		// Everything before the first boundary, read until the stream reports -1.
		preamble = new ByteBuffer();

		int c = stream.read();
		while (c != -1) {
			preamble.append(c);
			c = stream.read();
		}
	}

	private void processEpilogue() throws IOException {
		// discard the boundary
		stream.discardBoundary();

		if (parent != null) {
			// Once the closing boundary is discarded, further reads belong to the parent's
			// content.
			stream.setMimePart(parent);
		}

		epilogue = new ByteBuffer();

		if (parent != null) {
			// nested parts read their epilogue directly; the outermost
			// message reads it on a separate thread with a timeout
			int c = stream.read();
			while (c != -1) {
				epilogue.append(c);
				c = stream.read();
			}
		} else {
			// The outermost epilogue is read on a separate thread so that a read that never ends
			// cannot hold up the caller beyond the join below.
			Thread thread = new Thread(new Runnable() {
				 
				public void run() {
					int c = -1;
					while (!Thread.currentThread().isInterrupted()) {
						try {
							c = stream.read();
							while (c != -1) {
								epilogue.append(c);
								c = stream.read();
							}
						} catch (IOException ex) {
							Thread.currentThread().interrupt();
						}
					}
				}
			});
			thread.start();
			try {
				// Waits at most 1500 ms; an interrupt of the caller is passed on.
				thread.join(1500);
			} catch (InterruptedException ex) {
				Thread.currentThread().interrupt();
			}
			if (thread.isAlive()) {
				thread.interrupt();
			}
		}

		if (parent == null) {
			// we've consumed the stream, so we can close it safely now
			// without the possibility of running into another parallel read
			closePermitted = true;
		}
	}

	// container state
	protected ContainerMimePart parent;
	/**
	 * Null until processPreamble runs on a part with a boundary.
	 */
	protected ByteBuffer preamble;
	protected ByteBuffer epilogue;
}
