package com.tibco.bw.sharedresource.http.client.httpcomponents;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MinimalField;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.util.Args;

/**
 * Collects settings and body parts, then builds a MultipartEntity. Parts keep the order in which
 * they were added, and the list is created on the first add.
 */
public class BWMultipartEntityBuilder {

	private boolean lax;
	private String boundary;
	private Charset charset;
	private List<FormBodyPart> bodyParts;
	private static final String HEADER_CONTENT_TRANSFER_ENCODING= "Content-Transfer-Encoding";
	private static final String HEADER_CONTENT_DISPOSITION= "Content-Disposition";

	public static BWMultipartEntityBuilder create() {
		return new BWMultipartEntityBuilder();
	}

	/**
	 * Package-private, so callers outside the package go through create().
	 */
	BWMultipartEntityBuilder() {
		super();
	}

	/**
	 * Sets HttpMultipartMode.BROWSER_COMPATIBLE compatibility mode.
	 */
	public BWMultipartEntityBuilder setLaxMode() {
		this.lax = true;
		return this;
	}

	/**
	 * Sets HttpMultipartMode.STRICT compatibility mode.
	 */
	public BWMultipartEntityBuilder setStrictMode() {
		this.lax = false;
		return this;
	}

	/**
	 * Sets multipart boundary.
	 */
	public BWMultipartEntityBuilder setBoundary(final String boundary) {
		this.boundary = boundary;
		return this;
	}

	/**
	 * Sets charset.
	 */
	public BWMultipartEntityBuilder setCharset(final Charset charset) {
		this.charset = charset;
		return this;
	}

	/**
	 * Adds a text body part with the given content type.
	 *
	 * @param name
	 *            The name to label the part with
	 * @param text
	 *            The plain text to use in the part
	 * @param contentType
	 *            The content type of the part
	 */
	public BWMultipartEntityBuilder addTextBody(final String name, final String text, final ContentType contentType) {
		Args.notNull(name, "Name");
		Args.notNull(text, "Text");
		// The list stays null until the first part is added, so build() has to accept a null list.
		if (this.bodyParts == null) {
			this.bodyParts = new ArrayList<FormBodyPart>();
		}
		// Only the text overloads check name and text for null. The binary overloads pass their
		// arguments straight to the body classes.
		this.bodyParts.add(new FormBodyPart(name, new StringBody(text, contentType)));
		return this;
	}

	/**
	 * Adds a text body part.
	 *
	 * @param name
	 *            The name to label the part with
	 * @param text
	 *            The plain text to use in the part
	 */
	public BWMultipartEntityBuilder addTextBody(final String name, final String text) {
		return addTextBody(name, text, ContentType.DEFAULT_TEXT);
	}

	/**
	 * Adds a binary body part with the given byte array as the source using
	 * byte[] and content type.
	 *
	 * @param name
	 *            The name to label the part with
	 * @param b
	 *            The source byte array
	 * @param contentType
	 *            The content type of the part
	 * @param filename
	 *            The name of the file
	 *
	 */
	public BWMultipartEntityBuilder addBinaryBody(final String name, final byte[] b, final ContentType contentType, final String filename) {
		if (this.bodyParts == null) {
			this.bodyParts = new ArrayList<FormBodyPart>();
		}
		this.bodyParts.add(new FormBodyPart(name, new ByteArrayBody(b, contentType, filename)));
		return this;
	}

	/**
	 * Adds a binary body part with the given byte array as the source and an
	 * arbitrary name.
	 *
	 * @param name
	 *            The name to label the part with
	 * @param b
	 *            The source byte array
	 *
	 */
	public BWMultipartEntityBuilder addBinaryBody(final String name, final byte[] b) {
		return addBinaryBody(name, b, ContentType.DEFAULT_BINARY, null);
	}

	/**
	 * Adds binary body part by using a file as a source and a content type.
	 *
	 * @param name
	 *            The name to label the part with
	 * @param file
	 *            The file containing the binary data
	 * @param contentType
	 *            The content type for this part
	 * @param filename
	 *            The name of the file
	 */
	public BWMultipartEntityBuilder addBinaryBody(final String name, final File file, final ContentType contentType, final String filename) {
		if (this.bodyParts == null) {
			this.bodyParts = new ArrayList<FormBodyPart>();
		}
		this.bodyParts.add(new FormBodyPart(name, new FileBody(file, contentType, filename)));
		return this;
	}

	/**
	 * Adds a binary body part with the given file as the source.
	 *
	 * @param name
	 *            The name to label the part with
	 * @param file
	 *            The source file
	 */
	public BWMultipartEntityBuilder addBinaryBody(final String name, final File file) {
		return addBinaryBody(name, file, ContentType.DEFAULT_BINARY, null);
	}

	/**
	 * Adds a binary body part with the given input stream as the source using
	 * a content type and a filename.
	 *
	 * @param name
	 *            The name to label the part with
	 * @param stream
	 *            The source input stream
	 * @param contentType
	 *            The content type of the part
	 * @param filename
	 *            The name of the file
	 *
	 */
	public BWMultipartEntityBuilder addBinaryBody(final String name, final InputStream stream, final ContentType contentType, final String filename) {
		if (this.bodyParts == null) {
			this.bodyParts = new ArrayList<FormBodyPart>();
		}
		this.bodyParts.add(new FormBodyPart(name, new InputStreamBody(stream, contentType, filename)));
		return this;
	}
	
	/**
	 * Adds a binary body part from the given input stream with additional
	 * part headers; Content-Transfer-Encoding and Content-Disposition are skipped.
	 */
	public BWMultipartEntityBuilder addBinaryBody(final String name, final InputStream stream, final ContentType contentType, final String filename, final Map<String,String> additonalHeaders) {
		// additonalHeaders must not be null, because its entry set is read without a check.
		if (this.bodyParts == null) {
			this.bodyParts = new ArrayList<FormBodyPart>();
		}
		FormBodyPart bodyPart = new FormBodyPart(name, new InputStreamBody(stream, contentType, filename));
		final Set<Entry<String, String>> entrySet = additonalHeaders.entrySet();
		String key = null;
		String value = null;
		for (Entry<String, String> entry : entrySet) {
			key = entry.getKey();
			value = entry.getValue();
			// Entries with a null key or value are dropped. Both names are compared without regard
			// to case, so a caller cannot add a second Content-Transfer-Encoding or
			// Content-Disposition field to the part.
			if(key != null && value != null && !HEADER_CONTENT_TRANSFER_ENCODING.equalsIgnoreCase(key) && !HEADER_CONTENT_DISPOSITION.equalsIgnoreCase(key)) {
				// Added after the fields the part already holds, so extra headers follow them in
				// the part header.
				bodyPart.getHeader().addField(new MinimalField(key, value));
			}
		}
		this.bodyParts.add(bodyPart);
		return this;
	}

	/**
	 * Adds a binary body part with the given input stream as the source and an
	 * arbitrary name.
	 *
	 * @param name
	 *            The name to label the part with
	 * @param stream
	 *            The source stream
	 */
	public BWMultipartEntityBuilder addBinaryBody(final String name, final InputStream stream) {
		return addBinaryBody(name, stream, ContentType.DEFAULT_BINARY, null);
	}

	/**
	 * Builds the {@link MultipartEntity} instance.
	 */
	public MultipartEntity build() {
		// lax selects BROWSER_COMPATIBLE and otherwise STRICT. A null boundary or charset is
		// passed on as it is.
		final MultipartEntity e = new MultipartEntity(this.lax ? HttpMultipartMode.BROWSER_COMPATIBLE : HttpMultipartMode.STRICT, this.boundary,
				this.charset);
		// With no parts added, this still builds an empty entity instead of failing. Calling
		// build() again adds the same part instances to the new entity.
		if (this.bodyParts != null) {
			for (final FormBodyPart bp : this.bodyParts) {
				e.addPart(bp);
			}
		}
		return e;
	}
}
