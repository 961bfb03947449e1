/*
 * Holds shared names for the MIME envelope schema: its namespace and classpath location, its
 * element and type names, header names, the multipart boundary and two integer mode codes. The
 * interface declares no methods, so implementing or referencing it only gives access to these
 * constants.
 */
package com.tibco.bw.palette.http.runtime.util;

public interface IMimeSchemaReader {
	// mime constants
	public static final String BOUNDARY_CONSTANT = "_NextPart_000_0002_01C3E1CC.3BB37320";
	public static final String MIME_ELEMENT_TNS = "http://xmlns.tibco.com/encodings/mime";
	public static final String SCHEMAPATH = "/com/tibco/plugin/share/attachments/mime/MimeEnvelope.xsd";
	
	// mime types
	public static final String MIME_ELEMENT = "mimeEnvelopeElement";
	public static final String MIME_PART = "mimePart";
	public static final String MIME_HEADERS = "mimeHeaders";
	
	// mime headers
	public static final String MIME_HEADER_CONTENT_TYPE = "content-type";
	public static final String MIME_HEADER_CONTENT_DISPOSITION = "content-disposition";
	public static final String MIME_HEADER_CONTENT_TRANSFER_ENCODING = "content-transfer-encoding";
	
	// mime nodes
	public static final String MIME_BINARY_CONTENT = "binaryContent";
	public static final String MIME_TEXT_CONTENT = "textContent";
	public static final String FILE_NAME = "fileName";
	public static final String MIME_CONTENT_ID="content-id";
	
	// mime schema types
	public static final String MIME_ENVELOPE_SUPERSET_TYPE = "mimeEnvelopeSuperSetType";
	public static final String MIME_PART_SUPERSET_TYPE = "partSuperSetType";

	public static final String MIME_ENVELOPE_FILEOPTIONSELECTED_TYPE = "mimeEnvelopeFileOptionSelectedType";
	public static final String MIME_PART_FILEOPTIONSELECTED_TYPE = "partFileOptionSelectedType";

	public static final String MIME_ENVELOPE_FILEOPTIONNOTSELECTED_TYPE = "mimeEnvelopeFileOptionNotSelectedType";
	public static final String MIME_PART_FILEOPTIONNOTSELECTED_TYPE = "partFileOptionNotSelectedType";

	public static final String MIME_HEADERS_TYPE = "mimeHeadersType";

	/**
	 * Mode codes; these two values are the only ones defined here.
	 */
	public static final int SUPERSET_MODE = 0;
	public static final int NON_FILE_MODE = 1;
	
}
