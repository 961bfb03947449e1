package com.tibco.bw.palette.http.runtime.util;

import com.tibco.bw.palette.http.model.http.HTTPParameter;
import com.tibco.bw.palette.http.runtime.Activator;
import com.tibco.bw.palette.http.runtime.HTTPPaletteRuntimeConstants;
import com.tibco.bw.palette.http.runtime.config.BwHttpReceiverConfiguration;
import com.tibco.bw.palette.http.runtime.config.BwHttpReplyConfiguration;
import com.tibco.bw.palette.http.runtime.config.DefaultBwHttpReplyConfiguration;
import com.tibco.bw.palette.http.runtime.exceptions.HttpInputValidationException;
import com.tibco.bw.palette.http.runtime.exceptions.MimeAttachmentException;
import com.tibco.bw.palette.http.runtime.helper.FileNameGenerator;
import com.tibco.bw.palette.http.runtime.helper.HTTPMessageDataHelper;
import com.tibco.bw.palette.http.runtime.helper.InlineParametersUtilities;
import com.tibco.bw.palette.http.runtime.processors.HTTPServerRequestProcessor;
import com.tibco.bw.palette.http.runtime.transport.server.HTTPRequest;
import com.tibco.bw.palette.http.runtime.transport.server.HTTPRequestMessage;
import com.tibco.bw.palette.http.runtime.transport.server.HTTPRequestMessageImpl;
import com.tibco.bw.palette.http.runtime.transport.server.HTTPResponse;
import com.tibco.bw.palette.http.runtime.transport.server.HTTPResponseImpl;
import com.tibco.bw.palette.http.runtime.transport.server.HTTPResponseMessage;
import com.tibco.bw.palette.http.runtime.transport.server.HTTPServerTransportContext;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.http.api.TransportContext;
import com.tibco.bw.sharedresource.http.api.TransportEntity;
import com.tibco.bw.sharedresource.http.api.TransportMessage;
import com.tibco.bw.sharedresource.http.api.mime.IFilePolicyReader;
import com.tibco.bw.sharedresource.http.client.jetty.JettyClientConstants;
import com.tibco.bw.sharedresource.http.client.primitive.utils.ClientUtilities;
import com.tibco.bw.sharedresource.http.impl.HTTPTransportEntityImpl;
import com.tibco.bw.sharedresource.http.impl.HTTPTransportMessageImpl;

import io.opentracing.Span;
import io.opentracing.tag.Tags;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.httpclient.util.URIUtil;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.xml.sax.SAXException;

public class HTTPServerUtils implements HTTPPaletteRuntimeConstants {
	private static final int BUFF_SIZE = 4096;
	private static Set<String> nonRepeatingHeaders = null;
	private static Set<String> repeatingHeaders = null;
	private static final ThreadLocal<String> currentRequestMethod = new ThreadLocal<String>();
	static {
		// convert all header names to lower case to avoid duplicates
		nonRepeatingHeaders = new HashSet<String>();
		// Stored lowercase because addHeader keys the field map by lowercase names. The collapsing
		// loops in createTransportMessageFromServletRequest look up these sets against those keys.
		for (String headerName : NON_REAPEATING_HEADERS) {
				nonRepeatingHeaders.add(headerName.toLowerCase());
		}

		repeatingHeaders = new HashSet<String>();
		for (String headerName : REAPEATING_HEADERS) {
				repeatingHeaders.add(headerName.toLowerCase());
		}
	}

	@SuppressWarnings("unchecked")
	public static <N> TransportMessage createResponseTransportMessage(
			TransportContext transportContext,
			HTTPResponseMessage<N> httpMessage,
			Dictionary<String, ?> connectorConfig,
			BwHttpReplyConfiguration bwHttpReplyConfiguration,
			String contentType, ActivityContext<N> actx,
			ProcessingContext<N> pcx, Span activitySpan)
			throws UnsupportedEncodingException, IOException {

		TransportMessage responseMessage = new HTTPTransportMessageImpl();

		HTTPServerTransportContext ctx = (HTTPServerTransportContext) transportContext;
		Map<String, Object> headersMap = ctx.getFieldMap();
		// The reply reuses the request's transport context, so this clears the request headers out
		// of the shared field map. It must run before copyOutputHeaders writes reply headers into
		// the same map, or request headers would be sent back.
		headersMap.clear();
		responseMessage.setTransportContext(ctx);

		// -- setHeaders()
		String status = copyOutputHeaders(httpMessage, responseMessage, connectorConfig,
				bwHttpReplyConfiguration, actx,
				ctx.getRequestMessage().getMethod());

		// -- setStatusCode()
		copyStatusCode(status, headersMap);

		// -- setEntity()
		copyBody(httpMessage, responseMessage, contentType);

		// -- setAttachments()
		String requestMethod = ctx.getRequestMessage().getMethod();
		currentRequestMethod.set(requestMethod);

		// This runs after copyBody. When attachments exist it replaces the content-type field with
		// a multipart type, while the body entity keeps the type set by copyBody.
		copyAttachments(httpMessage, responseMessage, contentType, pcx, actx);
		
		
		// Tag the span with status info
		if (activitySpan != null) {
			if (status != null)
				activitySpan.setTag(Tags.HTTP_STATUS.getKey(),status);
			
			activitySpan.setTag(Tags.HTTP_METHOD.getKey(), requestMethod);
			
			String serverName = ctx.getRequestMessage().getServerName();
			if (serverName != null)
				activitySpan.setTag(Tags.PEER_HOSTNAME.getKey(),serverName);
			
			String serverIp = ctx.getRequestMessage().getRemoteAddr();
			if (serverIp != null)
				activitySpan.setTag(Tags.PEER_HOST_IPV4.getKey(),serverIp);
			
			String protocol = ctx.getRequestMessage().getProtocol();
			if (protocol != null)
				activitySpan.setTag("HTTPServerProtocol",protocol);
			
			int serverPort = ctx.getRequestMessage().getServerPort();
			activitySpan.setTag(Tags.PEER_PORT.getKey(), serverPort);
			activitySpan.setTag(Tags.ERROR.getKey(),false);
			if (contentType != null)
				activitySpan.setTag("ContentType",contentType);
			// A protocol ending in "S", such as "HTTPS", is tagged as secure. Anything else,
			// including "HTTP/1.1", is tagged false.
			if(protocol!=null && protocol.endsWith("S")){
				activitySpan.setTag("IsSecureHTTP",true);
			}else{
				activitySpan.setTag("IsSecureHTTP",false);
			}
		}

		return responseMessage;
	}

	private static void copyStatusCode(String status,
			Map<String, Object> headersMap) {
		// A null or empty status leaves "http:statuscode" unset.
		if (null != status && !status.equals(""))
			headersMap.put("http:statuscode", status);
	}

	public static TransportMessage create400Message(
			TransportContext transportContext, Span activitySpan) {
		return createErrorMessage(transportContext,
				400, activitySpan);
	}

	public static TransportMessage create401Message(
			TransportContext transportContext, Span activitySpan) {
		return createErrorMessage(transportContext,
				401, activitySpan);
	}

	public static TransportMessage create404Message(
			TransportContext transportContext, Span activitySpan) {
		return createErrorMessage(transportContext,
				404, activitySpan);
	}

	public static TransportMessage create415Message(
			TransportContext transportContext, Span activitySpan) {
		return createErrorMessage(transportContext,
				415, activitySpan);
	}

	public static TransportMessage create500Message(
			TransportContext transportContext, Span activitySpan)
			throws IOException {
		return createErrorMessage(transportContext,
				500, activitySpan);
	}

	public static TransportMessage create503Message(
			TransportContext transportContext, Span activitySpan)
			throws IOException {
		return createErrorMessage(transportContext,
				503, activitySpan);
	}

	/**
	 * Every error reply carries a BASIC WWW-Authenticate challenge, not only 401. The status line
	 * is built as "HTTP/1.1 " plus the code, for example "HTTP/1.1 404".
	 */
	private static TransportMessage createErrorMessage(
			TransportContext transportContext, int errorCode, Span activitySpan) {

		TransportMessage responseMessage = new HTTPTransportMessageImpl();

		HTTPServerTransportContext ctx = (HTTPServerTransportContext) transportContext;
		HTTPResponse responseServletMessage = ctx.getResponseMessage();

		Map<String, Object> fieldMap = ctx.getFieldMap();
		fieldMap.clear();

		responseMessage.setTransportContext(ctx);

		fieldMap.put("WWW-Authenticate", "BASIC realm=\"BWRealm\"");
		// The status must be set before getStatus is read below, so that non-HTTPResponseImpl
		// responses report this code.
		responseServletMessage.setStatus(errorCode, null);

		String statusLine = "HTTP/1.1 " + String.valueOf(errorCode);

		if (!(responseServletMessage instanceof HTTPResponseImpl)) {
			statusLine = responseServletMessage.getStatus();
		}
		copyStatusCode(statusLine, fieldMap);
		
		 // Tag the span with error status info
	    if(activitySpan!=null) {
	    	activitySpan.setTag(Tags.ERROR.getKey(), true);
	    	if (statusLine != null) {
	    		activitySpan.setTag("HTTPServerErrorMessage",statusLine);
	    		// The numeric code is tagged only when a status line exists.
	    		activitySpan.setTag("HTTPServerErrorCode",errorCode);
	    	}
	    }

		return responseMessage;
	}

	private static <N> void copyAttachments(HTTPResponseMessage<N> httpMessage,
			TransportMessage responseMessage, String contentType,
			ProcessingContext<N> pcx, ActivityContext<N> actx)
			throws MimeAttachmentException {

		// The attachment envelope is looked up as a child of the payload with no namespace. If it
		// is absent, the content type is left unchanged.
		N mimeEnvelopeElement = pcx.getModel().getFirstChildElementByName(
				httpMessage.getPayload(), null, "mimeEnvelopeElement");

		// check if we have any attachments sent
		if (mimeEnvelopeElement != null) {
			try {
				List<TransportEntity> attachments = MimeUtils.getAttachments(
						mimeEnvelopeElement, pcx, actx);
				if (attachments != null && attachments.size() > 0) {
					if (contentType != null && !contentType.trim().equals("")) {
						if (contentType.startsWith("multipart")) {
							contentType = contentType + "; boundary=" + "_NextPart_000_0002_01C3E1CC.3BB37320";
						} else {
							// A non-multipart type becomes the type parameter of multipart/mixed.
							// For example, "text/xml" turns into "multipart/mixed; type=text/xml ;
							// boundary=...".
							contentType = "multipart/mixed; type="
									+ contentType + " ; boundary=" + "_NextPart_000_0002_01C3E1CC.3BB37320";
						}
					} else {
						contentType = "multipart/mixed; boundary=_NextPart_000_0002_01C3E1CC.3BB37320";
					}
					responseMessage.getTransportContext().getFieldMap().put("customHeaderHttpAttach", "true");
					// The key is lowercase to match the other field-map entries.
					responseMessage.getTransportContext().getFieldMap().put("Content-Type".toLowerCase(), contentType);
					responseMessage.setAttachments(attachments.iterator());
				} 
			} catch (SAXException se) {
				throw new MimeAttachmentException(
						"Exception occured in processing attachments ", se);
			}
		}
	}

	/**
	 * Text content is encoded with the message charset, falling back to "UTF8", which Java accepts
	 * as UTF-8. Null content is sent as an empty body.
	 */
	private static void copyBody(HTTPResponseMessage httpMessage,
			TransportMessage responseMessage, String contentType)
			throws UnsupportedEncodingException, IOException {
		TransportEntity body = new HTTPTransportEntityImpl();
		byte[] content = null;
		if (httpMessage.isUsingAsciiContent()) {
			String charset = getCharset(httpMessage);
			if (charset == null)
				charset = "UTF8";
			content = httpMessage.getAsciiContent().getBytes(charset);
		} else
			content = httpMessage.getByteContent();
		if (content == null)
			content = new byte[0];

		body.setContent(content);
		// An empty body gets no content type.
		if (content.length > 0)
			body.setContentType(contentType);

		responseMessage.setBody(body);
	}

	private static String getCharset(HTTPResponseMessage httpMessage)
			throws IOException {
		String charset = httpMessage.getCharset();
		return charset;
	}

	/**
	 * Builds the process input from a received request. A POST body is read in full through
	 * ClientUtilities, which also collects attachments. PUT and PATCH bodies are read as text.
	 * Bodies of other methods are not read.
	 */
	public static <N> N createHttpRequestMessage(
			ProcessingContext<N> processingContext,
			HTTPServerRequestProcessor<N> httpRequestProcessor, N outputNode,
			EventSourceContext<N> eventSourceContext)
			throws UnsupportedEncodingException, IOException {
		HashMap paramMap = new HashMap();

		TransportMessage transportMessage = httpRequestProcessor
				.getTransportMessage();
		HTTPRequest request = httpRequestProcessor.getRequestMessage();

		HTTPServerTransportContext transportContext = (HTTPServerTransportContext) transportMessage
				.getTransportContext();

		BwHttpReceiverConfiguration receiveConf = httpRequestProcessor
				.getBwHttpReceiverConfiguration();

		HTTPRequestMessage<N> httpMessage = new HTTPRequestMessageImpl<N>(
				outputNode, processingContext, eventSourceContext);
		// setMethod
		String method = copyMethod(request.getMethod(), httpMessage);
		String query = getQuery(request);
		String requestURI = getRequestURI(request);
		// setRequestURI
		copyRequestURI(httpMessage, query, requestURI);

		httpMessage.setHttpVersion(request.getProtocol());

		// get content type.
		String contentType = null;
		// addHeader stores a repeated header as a String array. If that happens for Content-Type,
		// the cast fails and contentType stays null, so the POST and multipart checks below treat
		// the request as having no content type.
		try {
			contentType = (String) transportContext.getFieldMap().get(
					"Content-Type".toLowerCase());
		} catch (Exception e) {
			System.out.println("content type header value : "
					+ transportContext.getFieldMap().get(
							"Content-Type".toLowerCase()));
		}
		boolean writingFile = false;
		// setBody
		if (method.equals("POST")) {
			// Verify that content mime type is not binary data if we are
			// handling received data as a string
			if ("String"
					.equalsIgnoreCase(receiveConf.getOutputStyle())
					&& contentType != null
					&& contentType
							.contains("application/octet-stream")) {
				// String output rejects binary content before the body stream is read.
				throw new IOException(
						"Trying to receive binary data in string format");
			}
			InputStream is = new BufferedInputStream(
					request.getInputStream());

			// the following call will populate transportMessage with the
			// attachments as well
			ClientUtilities.readTransportMessage(is, transportMessage);

			// The request's parameter map acts as the query-string parameters when the POST body
			// is parsed.
			Map map = request.getParameterMap();
			byte[] content = transportMessage.getBody().getContent();
			String charset = request.getCharacterEncoding();
			writingFile = copyBodyToHttpPOSTMessage(httpMessage, content,
					receiveConf, map, paramMap, charset, contentType);
		} else if (method.equals("PUT")
				|| method.equals("PATCH")) {
			// Read the body of a PUT or PATCH request as a string
			copyPostDataFromTransportMessage(
					httpRequestProcessor.getRequestMessage(), httpMessage);
		}

		// setQueryString
		copyQuery(httpMessage, query);

		// setHeader
		httpMessage.setHeader(transportMessage.getHeaders());

		// setProtocol
		httpMessage.setProtocol(request.getScheme().toUpperCase());

		// setPort
		httpMessage.setPort(String.valueOf(request.getServerPort()));

		// setDynamicHeadersSet and setInputHeaders
		copyInputHeaders(transportMessage, httpMessage, receiveConf);

		// copy parameters.
		if (!(method.equals("GET")
				|| method.equals("HEAD") || method
					.equals("PATCH"))) {
			// Reached for any method except GET, HEAD and PATCH. Of these, only a POST kept in
			// memory gets its configured parameters copied, and only when parsePostRequests is
			// set.
			if ((method.equals("POST") || method
					.equals("PATCH")) && !writingFile) {

				boolean parseBody = receiveConf.parsePostRequests();
				if (parseBody)
					copyParameters(receiveConf, httpMessage, paramMap,
							request.getParameterMap());
			}

		} else {
			// setParameters
			copyParametersFromQuery(transportContext, httpMessage,
					receiveConf);
		}

		IFilePolicyReader iFilePolicyReader = receiveConf.getFilePolicyReader();
		// setAttachments
		Iterator<TransportEntity> it = transportMessage.getAttachments();

		// When multipart parts are treated as attachments, the received body becomes the first
		// attachment, followed by the parts read by ClientUtilities.
		if (handleMultipartFormData(contentType)) {
			List<TransportEntity> list = new ArrayList<TransportEntity>();
			list.add(transportMessage.getBody());
			while (it != null && it.hasNext())
				list.add(it.next());
			it = list.iterator();
		}

		// With no attachment iterator, the message gets no attachments.
		if(it != null) {
		 httpMessage.setAttachments(it, iFilePolicyReader);
		}

		N ctxNode = httpMessage.createContextNode();
		httpMessage.addContext(ctxNode, transportContext, receiveConf);
		return httpMessage.getPayload();
	}

	/**
	 * Returns true only for content types starting with lowercase "multipart" when the bundle
	 * property allows it. A missing or empty property leaves the default of true. Any set value
	 * other than "true", ignoring case, gives false.
	 */
	private static boolean handleMultipartFormData(String contentType) {
		boolean handlemimeasattachment = true; // default is attachment.
		// For multi-part contents binding should not be required - treat them
		// all as attachments
		String handle_attachment_mimepart = Activator.BUNDLE_CONTEXT
				.getProperty("bw.plugin.http.handleAllMimePartsAsAttachment");
		if(handle_attachment_mimepart != null && !handle_attachment_mimepart.isEmpty()) {
			handlemimeasattachment = Boolean.valueOf(handle_attachment_mimepart);
		}
		if (contentType != null && contentType.startsWith("multipart")) {
			return handlemimeasattachment;
		}
		return false;
	}

	private static void copyQuery(HTTPRequestMessage httpMessage, String query) {
		httpMessage.setQueryString(query);
	}

	/**
	 * Writes the binary data received in a POST as a stream to an OutputStream
	 * that has been provided. Data is read in chunks.
	 * 
	 * @param outstream
	 *            - provided output stream which is to be written to.
	 * @param requestMessage
	 *            - request message containing socket to be read from.
	 * @throws IOException
	 */
	private static void writeBinaryStream(OutputStream outstream,
			HTTPRequest requestMessage) throws IOException {
		byte[] postData = new byte[BUFF_SIZE];
		InputStream instream = requestMessage.getInputStream();
		int read = 0;

		// The loop ends only at end of stream (-1). Zero-length reads are skipped. Neither stream
		// is closed here.
		while ((read = instream.read(postData)) >= 0) {
			if (read > 0) {
				outstream.write(postData, 0, read);
			}
		}
		outstream.flush();
	}

	/**
	 * Writes the String data received in a POST as a stream to the provided
	 * Writer. Data is read in chunks. Content received belonging to mime type
	 * application/x-www-form-urlencoded must be url decoded.
	 * 
	 * @param writer
	 *            - a writer( such as a FileWriter)
	 * @param requestMessage
	 *            - the request message containing the socket to be read from
	 * @throws IOException
	 */
	private static void writeStringStream(Writer writer,
			HTTPRequest requestMessage) throws IOException {

		String charset = requestMessage.getCharacterEncoding();

		String contentType = requestMessage.getContentType();
		boolean urlEncoded = isUrlEncoded(contentType);

		char[] postData = new char[BUFF_SIZE];
		BufferedReader reader = requestMessage.getReader();

		int read = 0;

		while ((read = reader.read(postData)) >= 0) {
			if (read > 0) {
				if (urlEncoded) {
					String strData = new String(postData, 0, read);
					strData = URIUtil.decode(strData, charset);
					writer.write(strData);
				} else
					writer.write(postData, 0, read);
			}
		}
		writer.flush();

	}

	/**
	 * Returns the next available file from the filepolicy file reader.
	 * 
	 * @param filePolicy
	 *            - file policy reader to be called for the next available file.
	 * @return available file object
	 * @throws IOException
	 */
	private static File getNextFile(IFilePolicyReader filePolicy)
			throws IOException {
		// Produces a unique file in the configured write-to-file directory, creating missing
		// directories only when the policy allows it.
		return FileNameGenerator.getInstance().generateUniqueFile(
				filePolicy.createNonExistingDirs(),
				new File(filePolicy.getWriteToFileDir()), null);
	}

	/**
	 * Returns true when the body was written to a file. The message then carries only the file
	 * name, and the caller skips parameter copying. With parseBody, query-string parameters are
	 * placed first and body parameters follow, separated by "&".
	 */
	private static boolean copyBodyToHttpPOSTMessage(
			HTTPRequestMessage httpMessage, byte[] content,
			BwHttpReceiverConfiguration receiveConf, Map queryStringMap,
			Map paramMap, String charset, String contentType)
			throws IOException {
		boolean parseBody = receiveConf.parsePostRequests();
		int length = content.length;
		StringBuffer body = new StringBuffer();

		if (parseBody) {
			Object[] queryParameterNames = queryStringMap.keySet().toArray();
			if (queryParameterNames != null && queryParameterNames.length > 0) {
				StringBuffer queryBody = InlineParametersUtilities
						.createBodyFromParameters(queryParameterNames,
								queryStringMap);
				body.append(queryBody);
			}
			Map parametersMap = InlineParametersUtilities
					.parseParametersString(new String(content), charset);
			Object[] parameterNames = parametersMap.keySet().toArray();
			if (parameterNames != null && parameterNames.length > 0) {
				if (body.length() > 0) {
					body.append("&");
				}
				StringBuffer paramBody = InlineParametersUtilities
						.createBodyFromParameters(parameterNames,
								parametersMap);
				body.append(paramBody);
			}
			// Only the body parameters go into paramMap. copyParameters later merges them after
			// the request's own parameter map.
			paramMap.putAll(parametersMap);
			length = body.length();
		}

		boolean writingFile = false;
		// Should the http post message be written to a file?
		if (!handleMultipartFormData(contentType)) {
			if (receiveConf.isWritingToFile()) {
				long limit = receiveConf.getWriteToFileLimit();
				// A limit of zero or below sends every body to a file. Otherwise only longer
				// bodies go there: with a limit of 1024, a 2000-byte body is written to a file and
				// a 1000-byte body stays in the message. When parseBody is set, length is the
				// character length of the rebuilt parameter string, not the raw byte count.
				if (limit <= 0 || length > limit) { // Write to file
					File file = getNextFile(receiveConf.getFilePolicyReader());
					// If no usable file is produced, the body stays in the message and writingFile
					// remains false.
					if (file != null && file.getName().length() != 0) {
						FileOutputStream fos = new FileOutputStream(file);
						try {
							String fileName = file.getAbsolutePath();
							httpMessage.setFileName(fileName);
							if (parseBody) {
								fos.write(body.toString().getBytes());
							} else {
								fos.write(content);
							}
						} finally {
							fos.close();
						}
						writingFile = true;
					}
				}
			}
		}

		if (!writingFile) {
			// Keep the body in the message
			if ("Binary".equals(receiveConf.getOutputStyle())) {
				if (content == null) {
					content = new byte[0];
				}
				httpMessage.setBinaryContent(content);
			} else {
				if (parseBody) {
					httpMessage.setPostData(body.toString());
				} else {
					httpMessage.setPostData(charset != null ? new String(content, charset) : new String(content));
				}
			}
		}
		return writingFile;
	}

	private static String getPostDataFromTransportMessage(
			HTTPRequest requestMessage) throws IOException {
		String postData = getMessageBodyAsString(requestMessage);

		String contentType = requestMessage.getContentType();
		boolean urlEncoded = isUrlEncoded(contentType);
		if (urlEncoded) {
			String charset = requestMessage.getCharacterEncoding();
			postData = URIUtil.decode(postData, charset);

		}
		return postData;

	}

	private static void copyPostDataFromTransportMessage(
			HTTPRequest requestMessage, HTTPRequestMessage httpMessage)
			throws IOException {
		String postData = getPostDataFromTransportMessage(requestMessage);
		httpMessage.setPostData(postData);
	}

	/**
	 * Reads until end of stream and closes the reader, so the body cannot be read again
	 * afterwards.
	 */
	public static String getMessageBodyAsString(HTTPRequest requestMessage)
			throws IOException {

		BufferedReader reader = requestMessage.getReader();

		int contentLength = requestMessage.getContentLength(); // Content-length
																// may not be
																// set

		StringBuffer postDataBuf = null;

		// Try to allocate a significant buffer.
		if (contentLength > -1) {
			// The initial capacity is capped at 4096 characters. An unknown length (-1) also
			// starts at 4096, and the buffer grows as needed.
			postDataBuf = new StringBuffer(Math.min(contentLength, BUFF_SIZE));
		} else {
			postDataBuf = new StringBuffer(BUFF_SIZE);
		}

		char[] c = new char[BUFF_SIZE];
		int read = 0;

		try {
			while ((read = reader.read(c)) != -1) {
				postDataBuf.append(c, 0, read);
			}
		} finally {
			reader.close();
		}

		String postData = postDataBuf.toString();
		return postData;

	}

	/**
	 * Reads exactly Content-Length bytes and returns null when the length is zero or unset. A read
	 * that returns nothing before that length is reached throws "Read Error".
	 */
	private static byte[] getMessageBodyAsBinary(HTTPRequest requestMessage)
			throws IOException {

		byte[] postData = null;

		InputStream instream = requestMessage.getInputStream();

		// Content-length may not be set, so ensure there is something here to
		// read.
		int length = requestMessage.getContentLength();

		boolean dataRemaining = true;

		if (length > 0) {
			ByteArrayOutputStream out = new ByteArrayOutputStream(
					Math.min(length, BUFF_SIZE));
			byte[] chunk = new byte[BUFF_SIZE];
			int offset = 0;

			while (dataRemaining) {
				int inputLen = instream.read(chunk, 0,
						Math.min(length - offset, BUFF_SIZE));
				if (inputLen <= 0) {
					throw new IOException("Read Error");
				}
				out.write(chunk, 0, inputLen);
				offset += inputLen;

				if ((length - offset) == 0) {
					dataRemaining = false;
				}
			}
			postData = out.toByteArray();
		} else {
			return postData; // return null if no content length is set.
		}
		return postData;
	}

	/**
	 * Parameters after ";" are ignored and the prefix test ignores case.
	 * "Application/X-WWW-Form-Urlencoded; charset=UTF-8" is treated as URL-encoded.
	 */
	private static boolean isUrlEncoded(String contentType) {
		boolean urlEncoded = false;
		if (contentType != null) {
			int semiColonIdx = contentType.indexOf(";"); // content type may
															// include charset
															// info as well
			if (semiColonIdx > 0) {
				contentType = contentType.substring(0, semiColonIdx);
			}
			urlEncoded = contentType.toLowerCase().startsWith(
					"application/x-www-form-urlencoded");
		}
		return urlEncoded;
	}

	private static String copyMethod(String method,
			HTTPRequestMessage httpMessage) {
		httpMessage.setMethod(method);
		return method;
	}

	private static void copyRequestURI(HTTPRequestMessage httpMessage,
			String query, String requestURI) {

		// The decoded query is joined back with "?". An empty query still adds the "?".
		if (query != null) {
			httpMessage.setRequestURI(requestURI + "?" + query);
		} else {
			httpMessage.setRequestURI(requestURI);
		}

	}

	/**
	 * 
	 * @param request
	 * @return requestURI String
	 * @throws IOException
	 */
	public static String getRequestURI(HTTPRequest request) throws IOException {
		// Decoded with the request's character encoding, or with URIUtil's default when none is
		// set.
		String requestURI = request.getRequestURI();
		if (requestURI != null) {
			String encoding = request.getCharacterEncoding();
			if (encoding == null) { // Use default encoding
				requestURI = URIUtil.decode(requestURI);
			} else {
				requestURI = URIUtil.decode(requestURI, encoding);
			}
		}
		return requestURI;
	}

	/**
	 * @param request
	 * @return query String.
	 * @throws IOException
	 */
	public static String getQuery(HTTPRequest request) throws IOException {
		String query = request.getQueryString();
		if (query != null) {
			String encoding = request.getCharacterEncoding();
			if (encoding == null) { // Use default encoding
				query = URIUtil.decode(query);
			} else {
				query = URIUtil.decode(query, encoding);
			}
		}
		return query;
	}

	/**
	 * Each configured entry pairs a field-map key ([i][0]) with the output element name ([i][1]).
	 * The lookup is exact, and field-map keys are lowercase.
	 */
	private static <N> void copyInputHeaders(TransportMessage transportMessage,
			HTTPRequestMessage httpMessage,
			BwHttpReceiverConfiguration receiveConf) {
		N headerNode = (N) httpMessage.createHeadersNode();
		Map<String, Object> headersMap = transportMessage.getTransportContext()
				.getFieldMap();

		Set headersDefined = new HashSet();
		String[][] itHeaderNames = receiveConf.getDefinedInputHeaderNames();
		String headerName = null;

		for (int i = 0; i < itHeaderNames.length; i++) {
			headerName = itHeaderNames[i][0];
			Object headerObj = headersMap.get(headerName);
			if (headerObj != null) {
				headersDefined.add(headerName);
				if (headerObj instanceof String) {
					httpMessage.setHeaderValue(headerNode, itHeaderNames[i][1],
							(String) headerObj);
				} else {
					// A String array here comes from a repeated header. Accept-Encoding keeps only
					// the first value, and all other headers keep every value.
					String[] headerValues = (String[]) headerObj;
					if (headerName == null
							|| !headerName
									.equalsIgnoreCase("accept-encoding")) {
						for (int j = 0; j < headerValues.length; j++) {
							httpMessage
									.setHeaderValue(headerNode,
											itHeaderNames[i][1],
											headerValues[j]);
						}
					} else {
						// If this header is Accept-Encoding then pick the
						// first header value only.
						httpMessage.setHeaderValue(headerNode,
								itHeaderNames[i][1], headerValues[0]);
					}
				}
			}
		}

		// Set dynamic header set
		Set allHeaders = new HashSet();
		allHeaders.addAll(headersMap.keySet());
		// Headers not matched by a configured name become dynamic headers.
		allHeaders.removeAll(headersDefined); // all unhandled headers
		Object[] additionalHeaders = allHeaders.toArray();
		N dynamicHeaderNode = null;
		// toArray never returns null, so the dynamic headers node is created only when at least
		// one header is left over.
		if (additionalHeaders != null && additionalHeaders.length > 0) {
			dynamicHeaderNode = (N) httpMessage.createDynamicHeadersNode();
		}

		for (int i = 0; i < additionalHeaders.length; i++) {

			headerName = (String) additionalHeaders[i];
			Object headerObj = headersMap.get(headerName);
			if (headerObj != null) {
				// standard headers are only populated when configured
				if ((", " + STANDARD_DEFAULT_HTTP_HEADERS_STRING + ",").indexOf(", " + headerName + ",") != -1
						&& !receiveConf.isPopulateStandardHeaders()) {
					continue;
				}

				if (headerObj instanceof String) {
					httpMessage.setDynamicHeaderValue(dynamicHeaderNode,
							headerName, (String) headerObj);
				} else {
					String[] headerValues = (String[]) headerObj;
					if (!headerName
							.equalsIgnoreCase("accept-encoding")) {
						for (int j = 0; j < headerValues.length; j++) {
							httpMessage.setDynamicHeaderValue(
									dynamicHeaderNode, headerName,
									headerValues[j]);
						}
					} else {
						// If this header is Accept-Encoding then pick the
						// first header value only.
						httpMessage.setDynamicHeaderValue(dynamicHeaderNode,
								headerName, headerValues[0]);
					}
				}
			}
		}
	}

	private static <N> String copyOutputHeaders(
			HTTPResponseMessage<N> httpMessage,
			TransportMessage transportMessage,
			Dictionary<String, ?> connectorConfig,
			BwHttpReplyConfiguration bwHttpReplyConfiguration,
			ActivityContext<N> ctx, String method) throws IOException {
		String status = null;
		String headerString = null;

		// If headers are not used, then try to read headers.
		headerString = httpMessage.getHeader();

		Map<String, Object> fieldMap = transportMessage.getTransportContext()
				.getFieldMap();

		if (headerString == null) { // Pick output headers from XML message.

			Map outputHeaders = bwHttpReplyConfiguration.getOutputHeaders();

			Object[] headers = outputHeaders.values().toArray();
			for (int i = 0; i < headers.length; i++) {
				String header = (String) headers[i];
				// Content-Type, Content-Length and Connection are never copied from configured
				// output headers. The status line is returned rather than stored as a header.
				if (header.equals("StatusLine")
						|| header.equals(JettyClientConstants.HEADER_STATUS_LINE)) {
					status = (String) httpMessage.getHeaderValue(header);
				} else if (header.equals("Content-Type")
						|| header.equals("Content-Length")
						|| header.equals("Connection")) {
					// do not copy
				} else {
					Object headerValue = httpMessage.getHeaderValue(header);
					if (headerValue != null) {
						fieldMap.put(header.toLowerCase(), headerValue);
					}
				}
			}
		} else {
			// headers come as a single string - separate into individual
			// headers
			status = getHeadersFromHeaderString(fieldMap, httpMessage);
		}

		try {

			N dynamicHeaders = httpMessage.getDynamicHeaders();

			if (dynamicHeaders != null) {

				copyHeaders(dynamicHeaders, httpMessage,
						transportMessage.getTransportContext(),
						bwHttpReplyConfiguration, true, false, ctx);
			}
		} catch (HttpInputValidationException ex) {
			throw new IOException(ex);
		}

		// The key is lowercase because addHeader lowercases names. A StatusLine supplied as a
		// dynamic header overrides the configured status, and it is removed so it is not sent as
		// an ordinary header.
		String statusDynamic = (String) fieldMap
				.get("StatusLine".toLowerCase());
		if (statusDynamic != null) {
			fieldMap.remove("StatusLine".toLowerCase());

			status = statusDynamic;

		}
		
		// An OPTIONS reply gets an Allow header built from OPTIONS_ALLOW_HEADERS minus any
		// disabledHttpMethods, with the brackets of the list text removed. For example, [GET,
		// POST] becomes "GET, POST". When methods are removed, the order follows the HashSet.
		if (method != null && "OPTIONS".equalsIgnoreCase(method)) {
			
			if (connectorConfig != null && connectorConfig.get("disabledHttpMethods") != null && !((List<String>) connectorConfig.get("disabledHttpMethods")).isEmpty()){
				
				List<String> disabledMethods = (List<String>) connectorConfig.get("disabledHttpMethods");
				
				Set<String> optionsAllowHeaders = new HashSet<String>(Arrays.asList(HTTPPaletteRuntimeConstants.OPTIONS_ALLOW_HEADERS));
				optionsAllowHeaders.removeAll(disabledMethods);
				
				 fieldMap.put("Allow", optionsAllowHeaders.toString().replaceAll("(\\[|\\])", ""));
				 
			} else
				fieldMap.put("Allow", Arrays.toString(HTTPPaletteRuntimeConstants.OPTIONS_ALLOW_HEADERS).replaceAll("(\\[|\\])", ""));
			
		}

		return status;
	}

	/**
	 * These names go into the field map exactly as the message gives them, without lowercasing.
	 * The status comes from getStatusLine.
	 */
	private static String getHeadersFromHeaderString(Map fieldMap,
			HTTPResponseMessage httpMessage) throws IOException {
		Iterator itHeaderNames = httpMessage.getHeaderNames();
		while (itHeaderNames.hasNext()) {
			String headerName = (String) itHeaderNames.next();
			Object headerValueObj = httpMessage.getHeaderValue(headerName);
			fieldMap.put(headerName, headerValueObj);
		}
		String statusLine = httpMessage.getStatusLine();
		return statusLine;
	}

	private static void copyParametersFromQuery(
			HTTPServerTransportContext transportContext,
			HTTPRequestMessage httpMessage,
			BwHttpReceiverConfiguration receiveConf) {
		HTTPRequest requestMessage = transportContext.getRequestMessage();
		Map parameterMap = requestMessage.getParameterMap();

		copyParameters(receiveConf, httpMessage, parameterMap, null);
	}

	/**
	 * Only parameters defined in the receiver configuration are copied, and other names are
	 * dropped. Values from the first map come before those of the second: {a:["1"]} and {a:["2"]}
	 * give "1" then "2". A name with no values in either map is skipped.
	 */
	private static void copyParameters(
			BwHttpReceiverConfiguration bwHttpReceiverConfiguration,
			HTTPRequestMessage httpMessage, Map parameterMap, Map paramterMap2) {
		// set the request parameters

		Iterator<HTTPParameter> itDefinedParameters = bwHttpReceiverConfiguration
				.getCustomFields();

		if (itDefinedParameters != null && itDefinedParameters.hasNext()) {
			// The parameters node is created only when at least one parameter is configured.
			httpMessage.createParameters();

			while (itDefinedParameters.hasNext()) {
				HTTPParameter parameter = itDefinedParameters
						.next();
				String paramName = parameter.getParameterName();

				String[] values = (String[]) parameterMap.get(paramName);

				// Merge POST and query string values
				String[] mergedValues = values;
				if (paramterMap2 != null) {
					String[] values2 = (String[]) paramterMap2.get(paramName);
					if (values2 != null) {
						if (values != null) {
							mergedValues = new String[values.length
									+ values2.length];
							System.arraycopy(values, 0, mergedValues, 0,
									values.length);
							System.arraycopy(values2, 0, mergedValues,
									values.length, values2.length);
						} else {
							mergedValues = values2;
						}
					} else {
						mergedValues = values;
					}
				}

				if (mergedValues != null) {
					for (int i = 0; i < mergedValues.length; i++) {
						httpMessage.setParameterValue(paramName,
								mergedValues[i]);
					}
				}

			}
		}
	}

	/**
	 * Creates a transport message for the request message.
	 * 
	 * @param req
	 *            - clients request
	 * @param resp
	 *            - from servlet container
	 * @return - transport message.
	 * @throws IOException
	 */
	@SuppressWarnings("unchecked")
	public static TransportMessage createTransportMessageFromServlerRequest(
			HTTPRequest req, HTTPResponse resp, String hostName,
			Object callBackHandle) throws IOException {
		// Text after ";" is dropped and the rest trimmed, so "UTF-8; x" becomes "UTF-8". The
		// request is changed only when a ";" is present.
		String encoding = req.getCharacterEncoding();
		if (encoding != null) {
			int endOfEncodingIdx = encoding.indexOf(";");
			if (endOfEncodingIdx >= 0) {
				encoding = encoding.substring(0, endOfEncodingIdx);
				encoding = encoding.trim();
				req.setCharacterEncoding(encoding);
			}
		}
		HashMap fieldMap = new HashMap();
		// set the standard header values

		String requestLine = getRequestLine(req);
		// add to the request message...
		StringBuffer headers = new StringBuffer(requestLine);
		String crlf = "\r\n";
		String spaceColon = ": ";

		Iterator headernames = req.getHeaderNames();
		while (headernames.hasNext()) {
			String name = (String) headernames.next();
			if (name != null) {
				String headerName = name.toLowerCase();
				// we dont support Chunked encoding so skip the
				// Tranfer-Encoding header
				if ("transfer-encoding".equals(headerName))
					continue;
			}
			Iterator values = req.getHeaders(name);
			// there might be multiple values - so append those also..
			if (values != null) {
				while (values.hasNext()) {
					String value = (String) values.next();
					try {
						// isIncomingRequest is true, so repeated values accumulate into an array
						// instead of throwing.
						addHeader(fieldMap, name, value, true, null);
					} catch (HttpInputValidationException e) {
						throw new IOException(e);
					}
					headers.append(name);
					headers.append(spaceColon);
					headers.append(value);
					headers.append(crlf);
				}
			}
		}
		// This key is stored as given, not lowercased.
		fieldMap.put("http:ReceivedOnHost", hostName); 
		HTTPServerTransportContext context = new HTTPServerTransportContext(
				req, resp, fieldMap);
		TransportMessage requestMessage = new HTTPTransportMessageImpl();
		requestMessage.setHttpCallBack(callBackHandle);
		requestMessage.setHeaders(headers.toString());

		requestMessage.setTransportContext(context);
		return requestMessage;
	}

	/**
	 * Adds the headers found below the given headers node to the field map of
	 * the transport context. Only done for a DefaultBwHttpReplyConfiguration.
	 * 
	 * Note: in case of header name checks, we use lower case for comparison
	 * with map keys
	 * 
	 * @param headersNode
	 * @param httpMessage
	 * @param transportContext
	 * @param bwHttpReplyConfiguration
	 * @param isDynamicHeaders
	 * @param isIncomingRequest
	 * @param ctx
	 * @throws HttpInputValidationException
	 */
	@SuppressWarnings("unchecked")
	public static <N> void copyHeaders(N headersNode,
			HTTPResponseMessage<N> httpMessage,
			TransportContext transportContext,
			BwHttpReplyConfiguration bwHttpReplyConfiguration,
			boolean isDynamicHeaders, boolean isIncomingRequest,
			ActivityContext<N> ctx) throws HttpInputValidationException {

		// Only acts for DefaultBwHttpReplyConfiguration; any other configuration leaves the field
		// map unchanged.
		if (bwHttpReplyConfiguration instanceof DefaultBwHttpReplyConfiguration) {
			Map<String, Object> headers = transportContext.getFieldMap();

			ArrayList<String> repeatingHeaders = bwHttpReplyConfiguration
					.getRepeatingHeaders();

			ArrayList<String> nonRepeatingHeaders = bwHttpReplyConfiguration
					.getNonRepeatingHeaders();

			ProcessingContext<N> processingContext = httpMessage
					.getProcessingContext();
			MutableModel<N> model = processingContext.getMutableContext()
					.getModel();
			if (headersNode != null) {
				N child = null;

				Iterator<N> childElements = model.getChildElements(headersNode)
						.iterator();

				String headerName = null;
				String headerValue = null;

				ArrayList<String> dynamicHeadersList = new ArrayList<String>();

				while (childElements.hasNext()) {
					child = childElements.next();
					// Dynamic headers carry the name and value as Name and Value child elements.
					// Regular headers use the element's local name and text.
					if (isDynamicHeaders) {
						headerName = HTTPMessageDataHelper
								.getChildElementStringValue("Name", child,
										processingContext);
						headerValue = HTTPMessageDataHelper
								.getChildElementStringValue("Value", child,
										processingContext);
					} else {
						// regular headers
						headerName = model.getLocalName(child);
						headerValue = model.getStringValue(child);
					}

					// Entries without a value are skipped.
					if (headerValue != null)
						addHeader(headers, headerName, headerValue,
								repeatingHeaders, nonRepeatingHeaders,
								dynamicHeadersList, isDynamicHeaders,
								isIncomingRequest, ctx);
				}
			}
		}
	}

	/**
	 * 
	 * @param headersMap
	 * @param headerName
	 * @param headerValue
	 * @param isIncomingRequest
	 * @param ctx
	 * @throws HttpInputValidationException
	 *             - this exception will be thrown if header values provided are
	 *             in-compatible, i.e. when trying to find in the specification
	 *             that this kind of object only allows for one header value,
	 *             but two are set.
	 */
	public static <N> void addHeader(Map<String, Object> headersMap,
			String headerName, String headerValue, boolean isIncomingRequest,
			EventSourceContext<N> ctx) throws HttpInputValidationException {
		// No repeating or non-repeating lists and not dynamic. With isIncomingRequest false, a
		// second value for the same name throws. With true, it is appended.
		addHeader(headersMap, headerName, headerValue, null, null, null, false,
				isIncomingRequest, ctx);
	}

	/**
	 * This method adds the given header name(key) and value to the Map of
	 * headers.
	 * 
	 * If there is already an entry with same key in the headersMap, then, we
	 * first check whether this key has been defined as non-repeating.
	 * 
	 * If it is defined as nonRepeating, we first check whether the headers are
	 * being added from InputHeaders node or DynamicHeaders Node. If it is from
	 * DynamicHeaders node, and if this header name is already present in the
	 * dynamicHeadersList, it means multiple entries within DynamicHeaders node
	 * is not valid. It is only valid if there is no entry yet in the
	 * DynamicHeadersList. If it is from InputHeaders node, throw an exception.
	 * 
	 * If it is defined as repeating name, the headers are from dynamicHeaders
	 * node or the headers are incoming on a request, then we append the header
	 * values.
	 * 
	 * If there is no entry with same key(header name) in the headersMap, then,
	 * we add the header value for this key.
	 * 
	 * If this is from DynamicHeaders node, then, we add this key name also into
	 * the dynamicHeadersList.
	 * 
	 * @param headersMap
	 * @param headerName
	 * @param headerValue
	 * @param repeatingHeaders
	 * @param nonRepeatingHeaders
	 * @param dynamicHeadersList
	 * @param isDynamicHeaders
	 * @param isIncomingRequest
	 * @param ctx
	 * @throws HttpInputValidationException
	 */
	@SuppressWarnings("unchecked")
	public static <N> void addHeader(Map<String, Object> headersMap,
			String headerName, String headerValue,
			ArrayList<String> repeatingHeaders,
			ArrayList<String> nonRepeatingHeaders,
			ArrayList<String> dynamicHeadersList, boolean isDynamicHeaders,
			boolean isIncomingRequest, EventSourceContext<N> ctx)
			throws HttpInputValidationException {
		// convert the name to lowercase - to avoid case sensitive problems
		String lowercaseHeaderName = headerName.toLowerCase();
		// Header names are stored lowercase, but the repeating, non-repeating and dynamic lists
		// are checked with the name as given. A non-repeating name already in the map is handled
		// in one of two ways. If it comes from dynamic headers and this call has not yet seen it,
		// the new value replaces the old. Otherwise an HttpInputValidationException is thrown.
		Object existing = headersMap.get(lowercaseHeaderName);

		String repeatingErrorString = "The header [ ";
		repeatingErrorString += headerName
				+ "] is defined as non-Repeating Header in Input Headers. "
				+ "This header cannot have multiple occurences in DynamicHeaders.";
		if (nonRepeatingHeaders != null
				&& nonRepeatingHeaders.contains(headerName)
				&& existing != null) {
			// Setting existing to null makes the value below overwrite the stored entry instead of
			// being appended to it. A second dynamic occurrence of the same name is already in
			// dynamicHeadersList and throws.
			if (isDynamicHeaders && !dynamicHeadersList.contains(headerName)) {
				// Give priority to new one. Update the headerValue
				existing = null;
			} else {
				// throw an exception
				throw new HttpInputValidationException(ctx,
						repeatingErrorString);
			}
		}
		boolean canBeRepeating = false;
		if ((repeatingHeaders != null && repeatingHeaders
				.contains(headerName)) || isDynamicHeaders
				|| (isIncomingRequest == true)) {
			// if a header is repeating or headers are incoming on a request
			// or it is a dynamicHeader then mark as repeating
			// Dyanmic headers can be repeating by default
			canBeRepeating = true;
		}
		// A second value is accepted only for configured repeating names, dynamic headers or
		// incoming requests. Values then grow as a String array: "a", then "b", gives ["a","b"],
		// and a later "c" gives ["a","b","c"].
		if (existing != null) {
			if (!canBeRepeating) {
				throw new HttpInputValidationException(ctx,
						repeatingErrorString);
			}
			// the existing header is of type string or string[]
			// append _this_ header value as well
			if (existing instanceof String) {
				String[] headers = new String[2];
				headers[0] = (String) existing;
				headers[1] = headerValue;
				headersMap.put(lowercaseHeaderName, headers);
			} else {
				// its a string list
				String[] headers = (String[]) existing;
				String[] newHeaders = new String[headers.length + 1];
				for (int i = 0; i < headers.length; i++) {
					newHeaders[i] = headers[i];
				}
				newHeaders[headers.length] = headerValue;
				headersMap.put(lowercaseHeaderName, newHeaders);
			}
		} else {
			// just add the name as string in map
			headersMap.put(lowercaseHeaderName, headerValue);
		}
		// When isDynamicHeaders is true, dynamicHeadersList must be non-null. It records names
		// already taken from dynamic headers in this call.
		if (isDynamicHeaders)
			dynamicHeadersList.add(headerName);
	}
	
	/**
	 * Same rules as the EventSourceContext variant above. Only the context given to the validation
	 * exception differs.
	 */
	@SuppressWarnings("unchecked")
	public static <N> void addHeader(Map<String, Object> headersMap,
			String headerName, String headerValue,
			ArrayList<String> repeatingHeaders,
			ArrayList<String> nonRepeatingHeaders,
			ArrayList<String> dynamicHeadersList, boolean isDynamicHeaders,
			boolean isIncomingRequest, ActivityContext<N> ctx)
			throws HttpInputValidationException {
		// convert the name to lowercase - to avoid case sensitive problems
		String lowercaseHeaderName = headerName.toLowerCase();
		Object existing = headersMap.get(lowercaseHeaderName);

		String repeatingErrorString = "The header [ ";
		repeatingErrorString += headerName
				+ "] is defined as non-Repeating Header in Input Headers. "
				+ "This header cannot have multiple occurences in DynamicHeaders.";
		if (nonRepeatingHeaders != null
				&& nonRepeatingHeaders.contains(headerName)
				&& existing != null) {
			if (isDynamicHeaders && !dynamicHeadersList.contains(headerName)) {
				// Give priority to new one. Update the headerValue
				existing = null;
			} else {
				// throw an exception
				throw new HttpInputValidationException(ctx,
						repeatingErrorString);
			}
		}
		boolean canBeRepeating = false;
		if ((repeatingHeaders != null && repeatingHeaders
				.contains(headerName)) || isDynamicHeaders
				|| (isIncomingRequest == true)) {
			// if a header is repeating or headers are incoming on a request
			// or it is a dynamicHeader then mark as repeating
			// Dyanmic headers can be repeating by default
			canBeRepeating = true;
		}
		if (existing != null) {
			if (!canBeRepeating) {
				throw new HttpInputValidationException(ctx,
						repeatingErrorString);
			}
			// the existing header is of type string or string[]
			// append _this_ header value as well
			if (existing instanceof String) {
				String[] headers = new String[2];
				headers[0] = (String) existing;
				headers[1] = headerValue;
				headersMap.put(lowercaseHeaderName, headers);
			} else {
				// its a string list
				String[] headers = (String[]) existing;
				String[] newHeaders = new String[headers.length + 1];
				for (int i = 0; i < headers.length; i++) {
					newHeaders[i] = headers[i];
				}
				newHeaders[headers.length] = headerValue;
				headersMap.put(lowercaseHeaderName, newHeaders);
			}
		} else {
			// just add the name as string in map
			headersMap.put(lowercaseHeaderName, headerValue);
		}
		if (isDynamicHeaders)
			dynamicHeadersList.add(headerName);
	}

	/**
	 * Creates a request line representing the HTTP request.
	 * 
	 * @param req
	 *            - request
	 * @return - request line made of method, request uri and protocol
	 * @throws IOException
	 */
	public static String getRequestLine(HTTPRequest req) throws IOException {
		StringBuffer reqLine = new StringBuffer();
		reqLine.append(req.getMethod());
		reqLine.append(" ");
		String requestURI = req.getRequestURI();
		if (requestURI != null) {
			reqLine.append(getRequestURI(req));
		}
		String query = req.getQueryString();
		if (query != null) {
			reqLine.append("?");
			reqLine.append(getQuery(req));
		}
		reqLine.append(" ");
		reqLine.append(req.getProtocol());
		return reqLine.toString();
	}

	/**
	 * This method creates a transport message for the request message.
	 * 
	 * @param httpRequest
	 *            - client request
	 * @param httpResponse
	 *            - response from Servlet container
	 * @param ctx
	 *            - Event source context
	 * @return - transport message
	 * @throws IOException
	 */
	public static <N> TransportMessage createTransportMessageFromServletRequest(
			HTTPRequest httpRequest, HTTPResponse httpResponse,
			EventSourceContext<N> ctx) throws IOException {
		String encoding = httpRequest.getCharacterEncoding();
		if (encoding != null) {
			int endOfEncodingIdx = encoding.indexOf(";");
			if (endOfEncodingIdx >= 0) {
				encoding = encoding.substring(0, endOfEncodingIdx);
				encoding = encoding.trim();
				httpRequest.setCharacterEncoding(encoding);
			}
		}
		HashMap<String, Object> fieldMap = new HashMap<String, Object>();
		// set the standard header values

		String requestLine = getRequestLine(httpRequest);
		// add to the request message...
		StringBuffer headers = new StringBuffer(requestLine);
		String crlf = "\r\n";
		String spaceColon = ": ";
		
		Iterator headernames = httpRequest.getHeaderNames();
		while (headernames.hasNext()) {
			String name = (String) headernames.next();
			if (name != null) {
				String headerName = name.toLowerCase();
				// we dont support Chunked encoding so skip the
				// Transfer-Encoding header
				if ("transfer-encoding".equals(headerName))
					continue;
			}
			if(name.equalsIgnoreCase("accept-encoding") && fieldMap.containsKey(name))
				continue;
			Iterator<?> values = httpRequest.getHeaders(name);
			Set<String> headerValues = new HashSet<String>();
			// there might be multiple values - so append those also...
			if (values != null) {
				while (values.hasNext()) {
					String value = (String) values.next();
					try {
						addHeader(fieldMap, name, value, true, ctx);
					} catch (HttpInputValidationException e) {
						throw new IOException(e);
					}
					// Every value goes into the field map, but an identical value of the same
					// header is written to the header string only once.
					if (!headerValues.contains(value)) {
						headerValues.add(value);
						headers.append(name);
						headers.append(spaceColon);
						headers.append(value);
						headers.append(crlf);
					}
				}
			}
		}
		
		// After all values are collected, non-repeating names keep only their first value.
		// Repeating names are joined with commas, so ["a","b"] becomes "a,b". Names in neither set
		// stay as String arrays.
		for(String header: nonRepeatingHeaders){
			if(fieldMap.containsKey(header) && fieldMap.get(header) instanceof String[]){
				fieldMap.put(header, ((String[])fieldMap.get(header))[0]);
			}
		}
		for(String header: repeatingHeaders){
			StringBuffer headerValues = null;
			if(fieldMap.containsKey(header) && fieldMap.get(header) instanceof String[]){
				headerValues = new StringBuffer();
				for(String value:((String[])fieldMap.get(header))){
					headerValues.append(headerValues.length()>0 ? new StringBuilder(",").append(value).toString() : value);
				}
				fieldMap.put(header, headerValues.toString());
			}
			
		}

		HTTPServerTransportContext context = new HTTPServerTransportContext(
				httpRequest, httpResponse, fieldMap);
		TransportMessage requestMessage = new HTTPTransportMessageImpl();
		// This variant carries no callback handle.
		requestMessage.setHttpCallBack(null);
		requestMessage.setHeaders(headers.toString());
		requestMessage.setTransportContext(context);
		return requestMessage;
	}

	/**
	 * Returns the method stored by the last createResponseTransportMessage call on the calling
	 * thread, or null before any call.
	 */
	public static String getRequestMethod() {
		return currentRequestMethod.get();
	}
}
