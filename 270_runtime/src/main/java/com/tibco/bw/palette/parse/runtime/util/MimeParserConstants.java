/*
 * Shared names for a MIME parser that reads MTOM input and gives text or binary output: class and
 * property names, style options, MIME header and parameter names, error field names, and the
 * namespace URIs for SOAP 1.1, SOAP 1.2 and XOP. Fields declared in an interface are implicitly
 * public, static and final.
 */
package com.tibco.bw.palette.parse.runtime.util;

public interface MimeParserConstants {
	
	/**
	 * Links each header kind to the string that getValue returns, for example ROOTPART to
	 * "rootPart".
	 */
	public enum HeaderType {
		PACKAGE("package"), ROOTPART("rootPart"), PART("part");
		private String value;

		HeaderType(String value) {
			this.value = value;
		}

		public String getValue() {
			return this.value;
		}
	}

	static final String MIME_INPUT_CLASS = "MimeBinaryData";

	static final String SOAP_OUTPUT_CLASS = "SoapOutput";

	static final String BINARY_INPUT_PROPERTY = "binaryInput";
	
	static final String STRICT_PARSING = "GenerateStrictParsingErrors";
	
	static final String PARSING_ERRORS = "ParsingErrors";
	
	static final String SOAP_MESSAGE_PROPERTY = "soapMessage";

	static final String INPUT_STYLE_PROPERTY = "InputStyle";

	static final String OUTPUT_STYLE_PROPERTY = "OutputStyle";
	
	/**
	 * MTOM is the only input style listed.
	 */
	static final String[] INPUT_STYLE_OPTIONS = new String[] { "MTOM" }; 
	
	/**
	 * These option strings match the TEXT and BINARY constants below.
	 */
	static final String[] OUTPUT_STYLE_OPTIONS = new String[] { "TEXT", "BINARY"}; 

	static final String BINARY = "BINARY";

	static final String TEXT = "TEXT";

	static final String DEFAULT_ENCODING = "us-ascii";

	static final String ROOT_PART_MEDIA_TYPE = "application/xop+xml";

	static final String MEDIA_TYPE = "mediaType";

	static final String HEADER_CONTENTTYPE = "content-type";

	static final String HEADER_BOUNDARY = "boundary";

	static final String START_INFO = "start-info";

	static final String APP_SOAP_XML = "application/soap+xml";

	static final String CHARSET = "charset";

	static final String HREF = "href";

	/**
	 * The envelope namespace tells a SOAP 1.1 message from a SOAP 1.2 one.
	 */
	static final String SOAP_1_1_URL = "http://schemas.xmlsoap.org/soap/envelope/";

	static final String SOAP_1_2_URL = "http://www.w3.org/2003/05/soap-envelope";

	static final String XOP_URL = "http://www.w3.org/2004/08/xop/include";

	/**
	 * Local name of the XOP Include element, whose href attribute points to a MIME part.
	 */
	static final String INCLUDE = "Include";

	static final String CONTENT_TRANSFER_ENCODING = "content-transfer-encoding";

	static final String CONTENT_ID = "content-id";

	static final String TYPE = "type";

	static final String BLANK = "";
	
	static final String STRICT_VALIDATION_ERRORS= "StrictValidationErrors";
	
	static final String ERROR_STRING = "ErrorString";
	
	static final String ERROR_MESSAGE ="ErrorMessage";
	
}
