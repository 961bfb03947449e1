/*
 * Builds outgoing HTTP client requests from an XML input node, and turns HTTP responses back into
 * XML output nodes. prepareRequest drives the request side. It creates a transport context, with a
 * tracing parent when a span is given, then reads and checks the method and writes query, headers,
 * body, attachments and the redirect flag into the context's field map and the TransportMessage.
 * createTransportUri builds the target URL from the input Host, Port and RequestURI, falling back
 * to the client configuration. createXMLNodeFromTransportMessage may first write a non-MIME body
 * to a file, then fills the Header, Headers, DynamicHeaders, statusLine and content or filePath
 * elements. The static fields isWriteNonMime and filePath carry state from that method into the
 * helpers it calls.
 */
package com.tibco.bw.palette.http.runtime.util;

import com.tibco.bw.palette.http.model.http.HTTPAuthScheme;
import com.tibco.bw.palette.http.model.http.SendHTTPRequest;
import com.tibco.bw.palette.http.runtime.HTTPPaletteRuntimeConstants;
import com.tibco.bw.palette.http.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.http.runtime.exceptions.HttpInputValidationException;
import com.tibco.bw.palette.http.runtime.exceptions.MimeAttachmentException;
import com.tibco.bw.palette.http.runtime.exceptions.URLException;
import com.tibco.bw.palette.http.runtime.helper.HTTPMessageDataHelper;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.http.api.HTTPException;
import com.tibco.bw.sharedresource.http.api.TransportContext;
import com.tibco.bw.sharedresource.http.api.TransportDriver;
import com.tibco.bw.sharedresource.http.api.TransportEntity;
import com.tibco.bw.sharedresource.http.api.TransportMessage;
import com.tibco.bw.sharedresource.http.api.client.HTTPClientConfiguration;
import com.tibco.bw.sharedresource.http.api.client.HTTPClientTransportDriver;
import com.tibco.bw.sharedresource.http.api.mime.IFilePolicyReader;
import com.tibco.bw.sharedresource.http.client.jetty.JettyClientConstants;
import com.tibco.bw.sharedresource.http.impl.mime.NonMimeFilePolicyReader;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;
import io.opentracing.SpanContext;
import io.opentracing.tag.Tags;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.StatusLine;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.util.URIUtil;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * Holds only static members, so every caller in the JVM shares WWW_FORM_URL, isWriteNonMime and
 * filePath.
 */
public class HTTPClientUtils {

	/**
	 * Characters that URIUtil.encode leaves as they are in generatePostDataFromParameters; every
	 * other character is percent-encoded in the chosen charset. Space is in the set so that it
	 * survives encoding and can then be turned into '+'. For example, "a b&c" becomes "a+b%26c".
	 */
	public static final BitSet WWW_FORM_URL = new BitSet(256);

	/**
	 * Runs once at class load, setting the bits for a-z, A-Z, 0-9, space and the four punctuation
	 * marks '-', '_', '.' and '*'.
	 */
	static
	{
		for (int i = 'a'; i <= 'z'; i++) {
			WWW_FORM_URL.set(i);
		}
		for (int i = 'A'; i <= 'Z'; i++) {
			WWW_FORM_URL.set(i);
		}
		// Numeric characters
		for (int i = '0'; i <= '9'; i++) {
			WWW_FORM_URL.set(i);
		}
		// Special chars - with a space replaced by a plus
		WWW_FORM_URL.set(' ');
		WWW_FORM_URL.set('-');
		WWW_FORM_URL.set('_');
		WWW_FORM_URL.set('.');
		WWW_FORM_URL.set('*');
	}

    /**
     * Recomputed at the start of each createXMLNodeFromTransportMessage call from the file policy
     * reader. It is true only when write-to-file is enabled and non-MIME data is requested.
     */
    public static boolean isWriteNonMime = false;
    /**
     * Reset to null at the start of each createXMLNodeFromTransportMessage call, and set to the
     * path that MimeUtils.setNonMimeAttachments returns. setHeaderStringAndGenerateHeadersNode
     * checks it to choose between a filePath element and binaryContent/asciiContent, and
     * setFilePathContent reads it.
     */
    public static String filePath = null;

    /**
     * Steps run in a fixed order. The context comes first because later steps write into its field
     * map. The method is read before validation, query, headers, the attachment check and the
     * body, and the redirect flag and span tags come last. Bad methods, a GET with body data,
     * disallowed repeated headers, attachments on a method other than POST or PATCH, and encoding
     * failures end in HttpInputValidationException before the request is sent.
     */
    public static <N> void prepareRequest(HTTPClientTransportDriver driver, URI uri,
            TransportMessage request, N inputMessage,
            ArrayList<String> repeatingHeaders,
            ArrayList<String> nonRepeatingHeadersNames,
            ProcessingContext<N> pcx, ActivityContext<N> ctx, SendHTTPRequest activityModel, ActivityLogger logger, Span activitySpan) throws URLException, HttpInputValidationException, HTTPException {

        SpanContext parentActivitySpan = null;
        TransportContext transportContext = null;

        if(activitySpan != null) {
            parentActivitySpan = activitySpan.context();
            transportContext = driver.createTransportContext(uri, parentActivitySpan);
        }  

        if(transportContext == null) transportContext = driver.createTransportContext(uri);
            
        // Attached before the copy steps, because setBodyMessage reaches the field map through
        // request.getTransportContext().
        request.setTransportContext(transportContext);
       
        

        // Returns the method in upper case, defaulting to GET, so every later comparison against
        // "POST", "GET" and the rest is case-exact.
        String method = copyMethod(inputMessage, transportContext, pcx, ctx);

        HTTPClientConfiguration clientConfig = driver.getClientConfiguration();

        // Only GET and POST are checked here; other methods reach the query step without
        // validation.
        validateInput(inputMessage, method, pcx, ctx);

        
        // Each client kind fills the query fields its own way; the local setQuery stores
        // NameValuePair lists under "http:" keys.
        if (clientConfig.isHttpComponents()){
            HttpComponentUtilsForActivities.setQuery(inputMessage, transportContext,
                    method, pcx);
        } else {
            setQuery(inputMessage, transportContext, method, pcx);
        }
        
        // Headers are copied before the body. For POST, setDefaultHeaders may store a default
        // content-type, and setBodyMessage later overwrites that entry when the input Headers
        // element has no Content-Type.
        copyHeaders(method, inputMessage, transportContext,
                repeatingHeaders, nonRepeatingHeadersNames, pcx, ctx, activityModel, clientConfig);

        /*
         * Error if method is neither POST nor PATCH, but has mime or attachment input
         */
        if(!("POST".equals(method)) && !("PATCH".equals(method)) && hasAttachments(pcx,inputMessage)){
            // For example, a PUT whose mimeEnvelopeElement has a child element stops here, before
            // any body or attachment is copied.
            throw new HttpInputValidationException(
                    ctx,
                    new LocalizedMessage(
                            RuntimeMessageBundle.EX_IN_VALIDATION_METHOD_NOT_SUPPORT_ATTACH,
                            new Object[] { method }));
        }

        

        // GET, HEAD and other methods skip body handling entirely. DELETE and PUT go through it
        // and may carry PostData or BinaryContent.
        if ("POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method) || "DELETE".equals(method)) {

            try {
            	// A null value or "String" (any case) means a text body from PostData; any other
            	// value means raw bytes from BinaryContent.
            	String postDataType = activityModel.getPostDataAs();
                if (clientConfig.isHttpComponents()) {
                    HttpComponentUtilsForActivities.copyBody(inputMessage, request,
                            driver, method, pcx, postDataType,
                            logger);
                    // Attachments are added after the body, so the body set on the request stays
                    // in place when the MIME parts are copied.
                    try {
                        MimeUtils.copyAttachments(inputMessage, request, pcx, ctx, method);
                    } catch(MimeAttachmentException mae) {
                        // The wrapped exception's message is preferred so that the validation
                        // error shows the underlying cause, not the wrapper's text.
                        String errMsg = mae.getMessage();
                        if(mae.getWrappedException() != null)
                        {
                            errMsg = mae.getWrappedException().getMessage();
                        }
                        Object[] args = new Object[1];
                        args[0] = errMsg;
                        throw new HttpInputValidationException(
                                ctx,
                                new LocalizedMessage(
                                        RuntimeMessageBundle.EX_IN_ATTACHMENT_VALIDATION,
                                        args));
                    }
                } else {
                    copyBody(inputMessage, request, driver,
                            method, pcx, postDataType,
                            logger);
                    // This variant omits the method argument that the HttpComponents branch passes
                    // to copyAttachments.
                    try {
                        MimeUtils.copyAttachments(inputMessage, request, pcx, ctx);
                    } catch(MimeAttachmentException mae) {
                        String errMsg = mae.getMessage();
                        if(mae.getWrappedException() != null)
                        {
                            errMsg = mae.getWrappedException().getMessage();
                        }
                        Object[] args = new Object[1];
                        args[0] = errMsg;
                        throw new HttpInputValidationException(
                                ctx,
                                new LocalizedMessage(
                                        RuntimeMessageBundle.EX_IN_ATTACHMENT_VALIDATION,
                                        args));
                    }
                }
            } catch (UnsupportedEncodingException uex) {
                // Raised when getBytes is given a charset name from the input Content-Type that
                // the JVM does not know, such as "charset=foo".
                throw new HttpInputValidationException(
						ctx,
						RuntimeMessageBundle.EX_IN_VALIDATION_ENCODING_NOT_SUPPORTED, uex);
            } catch (URIException urie) {
                // Raised by URIUtil.encode while form-encoding parameters in
                // generatePostDataFromParameters.
                throw new HttpInputValidationException(
						ctx,
						RuntimeMessageBundle.EX_IN_VALIDATION_CANNOT_URLENCODE, urie);
            }
        }

        // The write-to-file threshold is passed to MimeUtils only for GET, and only when the
        // activity enables write-to-file and has a policy. Other methods leave these MimeUtils
        // settings as they are.
        if ("GET".equals(method)) {
            long threshold = 0;
            if (activityModel.isWriteToFile()
                    && activityModel.getWriteToFilePolicy() != null) {
                threshold = activityModel.getWriteToFilePolicy()
                        .getThresholdDataSize();
                MimeUtils.setWriteToFileThreshold(threshold);
                MimeUtils.setWriteResponseToFile(true);
            }
        }

        // Runs for every method, so "http:acceptRedirects" always reflects the current client
        // configuration.
        setAcceptRedirects(transportContext, clientConfig);
        
        // Tags describe the request as built: the method, the query string for GET, or the post
        // data type for POST, PUT and PATCH, plus cookie policy, host and port.
        if(activitySpan != null) {
            activitySpan.setTag(Tags.HTTP_METHOD.getKey(), method);
            if ("GET".equals(method)) {
                String queryString = HTTPMessageDataHelper.getChildElementStringValue("QueryString", inputMessage, pcx);
                // The tag is set only when the QueryString element yields a value; an empty string
                // still produces a tag.
                if(queryString != null) {
                    activitySpan.setTag("HTTPRequestQuery", HTTPMessageDataHelper.getChildElementStringValue("QueryString", inputMessage, pcx));
                }
            } else if (("POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method)) && activityModel.getPostDataAs() != null) {
                activitySpan.setTag("HTTPPostDataType", activityModel.getPostDataAs());
            }
            activitySpan.setTag("HTTPCookiePolicy", clientConfig.getCookiePolicy());
            activitySpan.setTag(Tags.PEER_HOSTNAME.getKey(), clientConfig.getHost());
            activitySpan.setTag(Tags.PEER_PORT.getKey(), clientConfig.getPort());
            // IsSecureHTTP is true if any of the three flags is set, so enabling auth alone also
            // marks the call as secure.
            activitySpan.setTag("IsSecureHTTP", (clientConfig.isUseDefaultSSL() || clientConfig.isUseSSL() || clientConfig.isAuthEnabled()));
        }
    }

    /**
     * Create the transport URI from the endpoint built out of the configuration and the input.
     * @return the {@link URI}
     */
	public static <N> URI createTransportUri(HTTPClientConfiguration configuration, N inputData, ProcessingContext<N> pcx, ActivityContext<N> ctx) throws URLException {

		// getEndpoint may already throw URLException for a non-integer port or a RequestURI ending
		// in "?".
		final String endpoint = getEndpoint(configuration, inputData, pcx, ctx);

        URI transportUri = null;

        try{
        	// Only a RequestURI containing '?' after its first character is encoded. A RequestURI
        	// such as "/a b" with no query is appended raw, fails this parse, and becomes a
        	// malformed-URL URLException.
        	transportUri = new URI(endpoint);
        } catch (URISyntaxException me) {
            throw new URLException(          
                    ctx,
					new LocalizedMessage(RuntimeMessageBundle.EX_IN_VALIDATION_MALFORMED_URL), me);
        }

        return transportUri;
	}

	/**
	 * Returns null when ClientResource is absent or empty, and otherwise the trimmed name. A final
	 * ".httpClientResource" part is removed and the other parts are joined with no separator, so
	 * "shared.Client.httpClientResource" gives "sharedClient". A bare "httpClientResource" has one
	 * part and is returned unchanged. A blank name such as "  " passes the empty check and comes
	 * back as "".
	 */
	public static <N> String getResourceName(N inputData, ProcessingContext<N> pcx, ActivityContext<N> ctx) {

		String clientResourceName = HTTPMessageDataHelper.getChildElementStringValue(
				"ClientResource", inputData, pcx);

        if (clientResourceName == null || clientResourceName.isEmpty()) {
            return null;
        }

        clientResourceName = clientResourceName.trim();

        // A name ending with the "httpClientResource" suffix is returned without that suffix
        // (the remaining parts are joined together).

        String resourceNameParts[] = clientResourceName.split("\\.");
        StringBuffer resourceName = new StringBuffer("");
        if (resourceNameParts.length > 1 && "httpClientResource"
                .equals(resourceNameParts[resourceNameParts.length - 1]))
        {
            for (int part = 0; part < resourceNameParts.length - 1; part++)
            {
                resourceName.append(resourceNameParts[part]);
            }
            return new String(resourceName);
        }
        return clientResourceName;

	}

    /**
     * Synchronized on the class, so two calls cannot interleave their writes and reads of the
     * static isWriteNonMime and filePath within this method. The output node receives header text,
     * header elements, status, and either content or a file path, followed by attachments.
     */
    public static synchronized <N> void createXMLNodeFromTransportMessage(
            TransportMessage transportMessage, String[] outputHeaderNames,
            IFilePolicyReader filePolicyReader, N outputNode, ProcessingContext<N> pcx) 
            throws UnsupportedEncodingException,IOException, ParseException {

        // isWriteNonMime is a static field. It is set on every call, and is true only when a file
        // policy reader with write-to-file enabled asks for non-MIME data to be written.
        filePath = null;
        isWriteNonMime = filePolicyReader != null && filePolicyReader.isWriteToFileEnabled()
                && filePolicyReader.getWriteNonMimeData();

        // The body goes to a file when a body exists and its content type is absent or contains a
        // '/'. For example, "application/json" splits into two parts and is written, while a bare
        // "text" is not.
        if ((filePolicyReader != null && isWriteNonMime)
                && transportMessage.getBody() != null && ((transportMessage.getBody().getContentType() != null && transportMessage.getBody().getContentType().split("/").length > 1) || (transportMessage.getBody().getContentType() == null))) {
            // The reader is replaced with a non-MIME reader that keeps the directory,
            // create-directories flag and size limit. This replaced reader is also the one passed
            // to setAttachments below.
            filePolicyReader = new NonMimeFilePolicyReader(filePolicyReader.getWriteToFileDir(),filePolicyReader.createNonExistingDirs(), filePolicyReader.getWriteToFileLimit());
            filePath = MimeUtils.setNonMimeAttachments(outputNode, transportMessage.getBody(), filePolicyReader, pcx);
        } 
        
        // Must run after filePath is set, because it branches on filePath to write either the file
        // path or the content.
        setHeaderStringAndGenerateHeadersNode(transportMessage, outputNode,
                outputHeaderNames, pcx);

        MimeUtils.setAttachments(outputNode, transportMessage.getAttachments(),
                filePolicyReader, pcx);
    }

    /**
     * Reads Method, treats missing or empty as GET and upper-cases it, so "post" becomes "POST". A
     * name outside the supported set, such as "FOO", throws. Otherwise the method is stored under
     * "http:method" in the field map for the transport.
     */
    private static <N> String copyMethod(N inputMessage,
            TransportContext transportContext, 
            ProcessingContext<N> pcx,
            ActivityContext<N> ctx) throws HttpInputValidationException {

        String method = HTTPMessageDataHelper.getChildElementStringValue("Method",
                inputMessage, pcx);

        if (method == null || method.isEmpty()) {
            method = "GET";
        }
        method = method.toUpperCase();

		if (!HTTPPaletteRuntimeConstants.SUPPORTED_HTTP_REQUEST_METHODS_SET
				.contains(method)) {
            throw new HttpInputValidationException(
                    ctx,
					RuntimeMessageBundle.EX_IN_VALIDATION_METHOD,
                    method);

        }
        Map<String, Object> map = transportContext.getFieldMap();
        map.put("http:method", method);

        return method;
    }

    /**
     * Methods other than GET and POST pass with no checks.
     */
    private static <N> void validateInput(N inputMessage,
            String method, ProcessingContext<N> pcx,
            ActivityContext<N> ctx)
            throws HttpInputValidationException {

        if (method.equals("GET")) {
            validateGetMethod(inputMessage, pcx, ctx);
        }

        if (method.equals("POST")) {
            validatePostMethod(inputMessage, pcx, ctx);
        }

    }

    /**
     * Any non-null value from a "body" child makes a GET invalid, because GET carries no post data
     * here.
     */
    private static <N> void validateGetMethod(N inputMessage, ProcessingContext<N> pcx,
			ActivityContext<N> ctx) throws HttpInputValidationException {

        boolean hasBodyElement;
		String bodyMessage = HTTPMessageDataHelper.getChildElementStringValue(
				"body", inputMessage, pcx);
		hasBodyElement = (bodyMessage != null) ? true : false;
        if (hasBodyElement) {
            throw new HttpInputValidationException(
					ctx,
					RuntimeMessageBundle.EX_IN_VALIDATION_GET_POST_DATA);
        }
    }

    /**
     * Throws the duplicate-post-data error whenever the "body" child yields a value. The second
     * lookup reads the same element.
     */
    private static <N> void validatePostMethod(N inputMessage, ProcessingContext<N> pcx,
			ActivityContext<N> ctx) throws HttpInputValidationException {

        boolean hasParameters;

		hasParameters = HTTPMessageDataHelper.getChildElementStringValue(
				"body", inputMessage, pcx) != null;
        if (hasParameters) {
			String bodyMessage = HTTPMessageDataHelper.getChildElementStringValue(
					"body", inputMessage, pcx);
            if (bodyMessage != null) {
                throw new HttpInputValidationException(
						ctx,
						RuntimeMessageBundle.EX_IN_VALIDATION_POST_DUPLICATION_POST_DATA);
            }
        }
    }

    /**
     * Parameters win over QueryString only for GET and HEAD. Parameter pairs are flagged for URL
     * encoding; QueryString pairs are flagged as already encoded. When the resulting list is null
     * or empty, no query keys are stored, so the transport sends no query from this step.
     */
    private static <N> void setQuery(N inputMessage, TransportContext transportContext,
            String method, ProcessingContext<N> pcx) {

        // the source priority : Parameters > QueryString
		String queryString = HTTPMessageDataHelper.getChildElementStringValue(
				"QueryString", inputMessage, pcx);
        List<NameValuePair> nameValuePairs = null;
        boolean urlEncode = false;

		boolean hasParameters = HTTPMessageDataHelper.getChildElementStringValue(
				"parameters", inputMessage, pcx) != null;
		if (hasParameters
				&& (method.equals("GET") || method.equals("HEAD"))) {
            nameValuePairs = createNameValuePairsFromParameters(inputMessage,
                    pcx);
            urlEncode = true;
        } else if (queryString != null && !queryString.isEmpty()) {
            nameValuePairs = createNameValuePairsFromQueryString(queryString);
            urlEncode = false;
        }

        if (nameValuePairs != null && !nameValuePairs.isEmpty()) {

            Map<String, Object> map = transportContext.getFieldMap();
            map.put("http:queryNameValuePair", nameValuePairs);
            map.put("http:queryUrlEncode", urlEncode);
        }
    }

    /**
     * Splits on '&' and then on the first '='. For "a=1&b&c=&k=x=y" the result is (a,1), (b,null)
     * and (k,"x=y"); "c=" is dropped because its value is empty. StringTokenizer skips empty
     * tokens, so "a=1&&b=2" gives two pairs, and "=x" is dropped for its empty name.
     */
    private static List<NameValuePair> createNameValuePairsFromQueryString(
            String queryString) {

        List<NameValuePair> list;
        list = new ArrayList<NameValuePair>();
        if (queryString == null) {
            return list;
        }

        StringTokenizer parameters = new StringTokenizer(queryString, "&");
        while (parameters.hasMoreTokens()) {
            String queryParam = parameters.nextToken();

            int equalIdx = queryParam.indexOf("=");
            if (equalIdx >= 0) {
                String name = queryParam.substring(0, equalIdx);
                String value = queryParam.substring(equalIdx + 1);
                if (name != null && value != null && !name.isEmpty()
                        && !value.isEmpty()) {
                    list.add(new NameValuePair(name, value));
                }
            } else {
                list.add(new NameValuePair(queryParam, null));
            }
        }

        return list;
    }

    /**
     * Each child element of "parameters" becomes a pair of its local name and string value. Unlike
     * the QueryString path, an empty value is kept, and only an empty name is dropped.
     */
    private static <N> List<NameValuePair> createNameValuePairsFromParameters(
            N inputMessage, ProcessingContext<N> pcx) {
        Model<N> model;
        List<NameValuePair> list;
        model = pcx.getModel();
        list = new ArrayList<NameValuePair>();

		N params = model.getFirstChildElementByName(inputMessage, null, "parameters");
        Iterator<N> itParameters = model.getChildElements(params).iterator();
        while (itParameters.hasNext()) {
            N parameter = itParameters.next();

			String name = model.getLocalName(parameter);
			String value = model.getStringValue(parameter);

            if (name != null && value != null && !name.isEmpty()) {
				list.add(new NameValuePair(name, value));
            }
        }
        return list;
    }

    /**
     * Static Headers go first and DynamicHeaders second, so a dynamic header can extend, or for a
     * non-repeating name replace, a static one. Defaults come last and only fill names still
     * absent, so input values always take precedence.
     */
    private static <N> void copyHeaders(String method, N inputMessage,
            TransportContext transportContext,
            ArrayList<String> repeatingHeaders,
            ArrayList<String> nonRepeatingHeadersNames,
            ProcessingContext<N> pcx, ActivityContext<N> ctx, SendHTTPRequest activityConfig, HTTPClientConfiguration compiledConf) throws HttpInputValidationException {

		N headersXiNode = HTTPMessageDataHelper.getChildElement(
				"Headers", inputMessage, pcx);
        copyRequestHeaders(headersXiNode, transportContext, repeatingHeaders,
                nonRepeatingHeadersNames, false, false, pcx);

		headersXiNode = HTTPMessageDataHelper.getChildElement(
				"DynamicHeaders", inputMessage, pcx);
        copyRequestHeaders(headersXiNode, transportContext, repeatingHeaders,
                nonRepeatingHeadersNames, true, false, pcx);

        setDefaultHeaders(method, transportContext, ctx, activityConfig, compiledConf);
    }

    /**
     * For static headers the element's local name and text are used; for dynamic ones, the Name
     * and Value children. A dynamic entry with a missing or empty Value throws. dynamicHeadersList
     * is new for each call, so it only tracks names added from this one node.
     */
    private static <N> void copyRequestHeaders(N headersNode,
            TransportContext transportContext,
            ArrayList<String> repeatingHeaders,
            ArrayList<String> nonRepeatingHeadersNames,
            boolean isDynamicHeaders, boolean isIncomingRequest,
            ProcessingContext<N> processingContext)
            throws HttpInputValidationException {

        Map<String, Object> headers = transportContext.getFieldMap();
        MutableModel<N> model = processingContext.getMutableContext().getModel();
        N child = null;
        String headerName = null;
        String headerValue = null;
        ArrayList<String> dynamicHeadersList = new ArrayList<String>();
        if (headersNode != null) {
            Iterator<N> childElements = model.getChildElements(headersNode).iterator();

            while (childElements.hasNext()) {
                child = childElements.next();
                if (isDynamicHeaders) {

					headerName = HTTPMessageDataHelper.getChildElementStringValue(
							"Name", child, processingContext);
					headerValue = HTTPMessageDataHelper.getChildElementStringValue(
							"Value", child, processingContext);

                    if (headerValue == null || headerValue.isEmpty()) {
                        // This error carries a null ActivityContext, unlike the others in this
                        // class.
                        throw new HttpInputValidationException(null,
								RuntimeMessageBundle.EX_DYNAMIC_HEADER,
                                headerName);
                    }
                } else {
					headerName = model.getLocalName(child);
					headerValue = model.getStringValue(child);

                }

                // A static header whose string value is null is skipped rather than stored.
                if (headerValue != null) {
                    addHeader(headers, headerName, headerValue,
                            repeatingHeaders, nonRepeatingHeadersNames,
                            dynamicHeadersList, isDynamicHeaders,
                            isIncomingRequest, null);
                }
            }
        }
    }

	/**
	 * Stores each value under the lower-cased name. A second value turns the entry into a
	 * String[]: "Accept: a" followed by dynamic "Accept: b" gives {"accept": ["a","b"]}. The
	 * repeating and non-repeating lists are matched against the name as given, not the lower-cased
	 * key.
	 */
	private static <N> void addHeader(Map<String, Object> headersMap,
            String headerName, String headerValue,
            ArrayList<String> repeatingHeaders,
            ArrayList<String> nonRepeatingHeadersNames,
            ArrayList<String> dynamicHeadersList, boolean isDynamicHeaders,
            boolean isIncomingRequest,
            ActivityContext<N> ctx)
            throws HttpInputValidationException {
    	String lowercaseHeaderName = headerName.toLowerCase();
        Object existing = headersMap.get(lowercaseHeaderName);
        if (nonRepeatingHeadersNames != null) {
            // A non-repeating name that already has a value throws if the new value is static, or
            // if it is a dynamic value whose name was already added from DynamicHeaders.
            if (nonRepeatingHeadersNames.contains(headerName)
                    && existing != null) {
                if (!isDynamicHeaders
                        || (isDynamicHeaders && 
                        		dynamicHeadersList.contains(headerName))) {
                    throw new HttpInputValidationException(
                            ctx,
							RuntimeMessageBundle.EX_REPEATING_HEADER, headerName);
                }
                // Otherwise, a dynamic header is replacing a static one. Clearing existing makes
                // the put below overwrite the static value instead of adding to it.
                existing = null;
            }
        }

        boolean isRepeatingAllowed = false;
        // && binds tighter than ||, so repeats are allowed for names in repeatingHeaders, for any
        // dynamic header, and for any incoming request.
        if (repeatingHeaders != null
                && repeatingHeaders.contains(headerName)
                || isDynamicHeaders || isIncomingRequest) {
            isRepeatingAllowed = true;
        }

        if (null != existing) {
            if (isRepeatingAllowed) {
                // An existing array is copied into one that is one slot longer, so three values
                // become a four-element array holding the new value last.
                if (!(existing instanceof String)) {
                    String[] headers = null;
                    headers = (String[]) existing;
                    String newHeaders[] = new String[headers.length + 1];
                    for (int i = 0; i < headers.length; i++) {
                        newHeaders[i] = headers[i];
                    }
                    newHeaders[headers.length] = headerValue;
                    headersMap.put(lowercaseHeaderName, newHeaders);
                } else {
                    String[] headers = new String[2];
                    headers[0] = (String) existing;
                    headers[1] = headerValue;
                    headersMap.put(lowercaseHeaderName, headers);
                }
            } else {
                // A second static value for a name not listed in repeatingHeaders is rejected.
                throw new HttpInputValidationException(
                        ctx,
						RuntimeMessageBundle.EX_REPEATING_HEADER, headerName);
            }
        } else {
        	headersMap.put(lowercaseHeaderName, headerValue);
        }

        // Recorded after storing, so a later dynamic header with the same non-repeating name
        // throws at the check above.
        if (isDynamicHeaders) {
            dynamicHeadersList.add(headerName);
        }

    }

	/**
	 * Only GET and POST receive defaults; other methods send only the headers supplied.
	 * Connection: close is added only when the single-thread connection manager is configured and
	 * the activity's auth scheme is not the one tested by isNTLMAuthRequired. Content-Type is
	 * defaulted only for POST.
	 */
	private static <N> void setDefaultHeaders(String method,
            TransportContext transportContext,
			ActivityContext<N> ctx, SendHTTPRequest activityConfig, HTTPClientConfiguration compiledConf
			)
			throws HttpInputValidationException {
        Map<String, Object> headers = transportContext.getFieldMap();

        if (method.equals("GET") || method.equals("POST")) {

			setHeaderIfNotExists(headers, "Accept", "image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, image/png, */*", ctx);

			setHeaderIfNotExists(headers, "Accept-Encoding", "gzip", ctx);

			setHeaderIfNotExists(headers, "Accept-Charset", "iso-8859-1,*,utf-8", ctx);

			// setting on Connection
			if (!usePersistentConnectionManager(compiledConf) && !isNTLMAuthRequired(activityConfig)) {

				setHeaderIfNotExists(headers, "Connection", "close", ctx);

			}

			// Setting Content-Type header
			if (!method.equalsIgnoreCase("GET")) {

				setHeaderIfNotExists(headers, "Content-Type", "text/html;charset=UTF-8", ctx);
			}
        }

    }

	/**
	 * Checks the lower-cased key, matching how addHeader stores names. The null lists and flags
	 * passed on make addHeader skip its repeat checks, and since the key is absent it performs a
	 * plain put.
	 */
	private static <N> void setHeaderIfNotExists(Map<String, Object> headers,
			String headerName, String headerValue,
			ActivityContext<N> ctx)
			throws HttpInputValidationException {
		String lowercaseHeaderName = headerName.toLowerCase();
		if (!headers.containsKey(lowercaseHeaderName)) {
			addHeader(headers, headerName, headerValue, null, null, null,
					false, false, ctx);
		}
	}

    /**
     * True only when mimeEnvelopeElement exists and has at least one child element. Any exception
     * while reading the node counts as no attachments.
     */
    private static <N> boolean hasAttachments(ProcessingContext<N> pcx, N inputMessage) {
        try{
            N mimeEnvelopeElement = pcx.getModel().getFirstChildElementByName(inputMessage,null,"mimeEnvelopeElement");
            if(mimeEnvelopeElement == null) return false;
                
            Iterator<N> children = pcx.getModel().getChildElements(mimeEnvelopeElement).iterator();
            
            if(!children.hasNext()) return false;
            
            return true;
        } catch(Exception e){
            return false;
        }
    }

    /**
     * Needs the parameters element to exist and its string value to be non-empty. A parameters
     * element whose children all have empty text counts as having none, so POST falls back to
     * PostData.
     */
    protected static <N> boolean hasParameters(ProcessingContext<N> pcx, N inputMessage) {
        N params = pcx.getModel().getFirstChildElementByName(inputMessage, null, "parameters");
        if (params!=null &&  !HTTPMessageDataHelper.getChildElementStringValue
                ("parameters",
                        inputMessage, pcx).isEmpty())
            return true;
        return false;
    }

   

    /**
     * A POST with non-empty parameters sends them form-encoded. Every other case, including PUT,
     * PATCH and DELETE, sends PostData or BinaryContent.
     */
    private static <N> void copyBody(N inputData, TransportMessage httpMessage,
            TransportDriver driver, String method,
            ProcessingContext<N> pcx, String postDataType, ActivityLogger logger)
            throws UnsupportedEncodingException, URIException {

        if ("POST".equals(method)) {
            if (!hasParameters(pcx, inputData)) {
                copyBodyFromPostData(inputData, httpMessage, driver, pcx, postDataType, logger);
            } else {
                copyBodyFromParameters(inputData, httpMessage, driver, pcx, logger);
            }
        } else {
            copyBodyFromPostData(inputData, httpMessage, driver, pcx, postDataType, logger);
        }
    }
    /**
     * A binary type reads BinaryContent. If the value cannot be cast it stays null and no body is
     * set. For text, a missing or empty PostData also leaves the request without a body.
     */
    private static <N> void copyBodyFromPostData(N inputData,
            TransportMessage httpMessage, TransportDriver driver,
            ProcessingContext<N> pcx, String postDataType, ActivityLogger logger) throws UnsupportedEncodingException {

        if (postDataType != null && !"String".equalsIgnoreCase(postDataType)) {
            byte[] postData = null;
            try {
                postData = HTTPMessageDataHelper.getChildElementBinaryValue
						("BinaryContent", inputData, pcx);
            } catch (AtomCastException e) {
                e.printStackTrace();
            }
            if (postData != null) {

                setBodyMessage(driver, postData, inputData, httpMessage,
                        "application/octet-stream", pcx, postDataType, logger);
            }
        } else {
            String postData = HTTPMessageDataHelper.getChildElementStringValue
					("PostData", inputData, pcx);
            if (postData != null && !(postData.isEmpty())) {
                setBodyMessage(driver, postData, inputData, httpMessage,
                        "text/html;charset=UTF-8", pcx, postDataType, logger);
            }
        }
    }

    /**
     * The charset comes from the input Content-Type header, or "UTF8" when none is given. The body
     * is sent only when at least one parameter has a non-empty name.
     */
    private static <N> void copyBodyFromParameters(N inputData,
            TransportMessage httpMessage, TransportDriver driver,
            ProcessingContext<N> pcx, ActivityLogger logger) throws UnsupportedEncodingException, URIException {

        List<NameValuePair> parameters = createNameValuePairsFromParameters(
                inputData, pcx);
        if (!parameters.isEmpty()) {
            NameValuePair[] paramsArray = parameters
                    .toArray(new NameValuePair[parameters.size()]);
            
            String charset = getCharset(inputData, pcx);
            String postData = generatePostDataFromParameters(paramsArray, charset);
            
            setBodyMessage(driver, postData, inputData, httpMessage,
                    "application/x-www-form-urlencoded", pcx,null, logger);
        }
    }

        /**
         * Joins the pairs as name=value with '&' between them. (name,"John Doe") and (q,null) give
         * "name=John+Doe&q=". A literal '+' is not in WWW_FORM_URL, so it is encoded as %2B and
         * stays distinct from an encoded space.
         */
        private static String generatePostDataFromParameters(NameValuePair[] params, String charset) throws URIException {
        	StringBuffer buf = new StringBuffer();
        	boolean  needAmp = false;
        	for (int i = 0; i< params.length; i++) {
        		// Pairs with a null name are skipped and do not cause an '&' to be added.
        		if  (params[i].getName() != null) {
            		if (needAmp) {
            			buf.append("&");
            		} else {
        				needAmp = true;
        			}

        			String queryName = URIUtil.encode(params[i].getName(), WWW_FORM_URL, charset).replace(' ', '+');

        			buf.append(queryName).append("=");
        			if (params[i].getValue() != null) {
        				String queryValue = URIUtil.encode(params[i].getValue(), WWW_FORM_URL, charset).replace(' ', '+');
        				buf.append(queryValue);
        			}
            	}
        	}
        	return buf.toString();

    }

    /**
     * Binary post data is used as it is. Text is encoded with the charset from the input
     * Content-Type. A Content-Type from the input Headers element wins; otherwise the default is
     * used and also written into the field map, so the sent header matches the entity.
     */
    protected static <N> void setBodyMessage(TransportDriver driver, Object postData,
        N inputData, TransportMessage httpMessage,
            String defaultContentType, ProcessingContext<N> pcx, String postDataType, ActivityLogger logger)
            throws UnsupportedEncodingException {

        byte[] content;
        if (postDataType != null && !"String".equalsIgnoreCase(postDataType)) {
                 content = (byte[]) postData;
           
        } else {
            String charset = getCharset(inputData, pcx);
            content = ((String) postData).getBytes(charset);
        }
        // Keeps the entity non-null when a binary caller passes null data, so an empty body is
        // sent.
        if (content == null) {
            content = new byte[0];
        }

        String contentType = getContentTypeHeader(inputData, pcx);
        if (contentType == null || contentType.isEmpty()) {
            contentType = defaultContentType;
            httpMessage.getTransportContext().getFieldMap().put("Content-Type".toLowerCase(), contentType);
        }

        // For multipart types the entity gets the value of the "type" parameter. For example,
        // multipart/related; type="text/xml" gives "text/xml". ContentType.getParameter returns
        // null when there is no such parameter. A parse failure is logged as a warning and the
        // full string is kept.
        if(contentType.startsWith("multipart")){
            try {
                ContentType cType = new ContentType(contentType);
                contentType = cType.getParameter("type");
            } catch(Exception e) {
                if (logger != null)
                   	logger.warn(RuntimeMessageBundle.WARN_FORMAT1, new Object[] {new StringBuilder("Message: ").append(e.getMessage()).append("\n Exception: ").append(e).toString()});
            }
        }

        TransportEntity body = driver.createTransportEntity();
        body.setContent(content);
        body.setContentType(contentType);

        httpMessage.setBody(body);
    }

    /**
     * Takes the text after "charset" plus one character, normally '=', up to the next ';'.
     * "text/plain; charset=ISO-8859-1; x=y" gives "ISO-8859-1". The search is case-sensitive, so
     * "Charset=" is not found and the "UTF8" default, a Java alias for UTF-8, is used.
     */
    protected static <N> String getCharset(N inputData, ProcessingContext<N> pcx) {
        String contentType = getContentTypeHeader(inputData, pcx);
        String charset = null;
        int charsetIdx;
        if (contentType != null) {
            charsetIdx = contentType.indexOf("charset");
            if (charsetIdx != -1) {
                charset = contentType.substring(charsetIdx + 8);

                if (charset.indexOf(";") != -1) {
                    charset = charset
                            .substring(0, charset.indexOf(";"));
                }
            }
        }
        if (charset == null)        {
            charset = "UTF8";
        }
        return charset;

    }

    /**
     * Looks only at the Content-Type child of the input Headers element; a value set through
     * DynamicHeaders is not seen here. Returns null when either element is missing.
     */
    private static <N> String getContentTypeHeader(N inputData, ProcessingContext<N> pcx) {

        String contentType = null;

		N headerNode = pcx.getModel().getFirstChildElementByName(inputData, null,
				"Headers");
        if(headerNode != null)
		contentType = HTTPMessageDataHelper.getChildElementStringValue(org.apache.http.HttpHeaders.CONTENT_TYPE, headerNode, pcx);

        return contentType;

    }

    
    /**
     * Stored as a Boolean under "http:acceptRedirects"; setHeaderStringAndGenerateHeadersNode
     * skips keys with this prefix when listing response headers.
     */
    private static void setAcceptRedirects(TransportContext transportContext, HTTPClientConfiguration compiledConf) {
        Map<String, Object> map = transportContext.getFieldMap();
        Boolean acceptRedirects = new Boolean(compiledConf.isAcceptRedirect());
        map.put("http:acceptRedirects", acceptRedirects);
    }

    
    /**
     * Persistent connections are assumed whenever the single-thread connection manager is not
     * configured.
     */
    private static boolean usePersistentConnectionManager(HTTPClientConfiguration compiledConf) {
        return !compiledConf.isUseSingleThreadConnectionManager();
    }
    
    
    private static boolean isNTLMAuthRequired(SendHTTPRequest activityConfig) {

		// auth scheme value 2 is NTLM
		HTTPAuthScheme authScheme = activityConfig.getAuthScheme();
		// A missing auth scheme counts as not requiring NTLM.
		return authScheme != null ? authScheme.getAuthScheme().getValue() == 2  : false;
	}
    
	private static <N> String getEndpoint(HTTPClientConfiguration configuration, N inputData, ProcessingContext<N> pcx,
			ActivityContext<N> ctx) throws URLException {

		String hostName = HTTPMessageDataHelper.getChildElementStringValue(
				"Host", inputData, pcx);
		if (hostName == null || hostName.isEmpty()) {
			hostName = configuration.getHost();
		}
		if (hostName == null || hostName.isEmpty()) {
			hostName = "localhost"; // Use localhost by default.
		}

		String portNo = HTTPMessageDataHelper.getChildElementStringValue(
				"Port", inputData, pcx);
		if (portNo == null || portNo.isEmpty()) {
			portNo = Integer.toString(configuration.getPort());
		}
        
		String requestURI = HTTPMessageDataHelper.getChildElementStringValue(
				"RequestURI", inputData, pcx);
        
		String queryString = null;

        boolean overHttps = false;
        // The scheme depends only on the configuration's SSL flags, never on the input.
        if(configuration.isUseSSL() || configuration.isUseDefaultSSL())
        {
            overHttps = true;
        }

        StringBuffer endpoint = new StringBuffer();
        
        boolean requestURIWithQuery = false;

        // Formulate the endpoint url using the different inputs.
        protocolForGenerateEndpointURL(overHttps, endpoint);
        hostAndPortForGenerateEndpointURL(hostName, endpoint, portNo, ctx);
        requestURIWithQuery = requestURIForGenerateEndpointURL(requestURI, endpoint,ctx);
        queryForGenerateEndpointURL(queryString, requestURIWithQuery, endpoint);

		return endpoint.toString();
    }
    
    
    private static void protocolForGenerateEndpointURL(boolean overHttps,StringBuffer endpoint)
    {
        if(overHttps) {
			endpoint.append("https://");
        } else {
			endpoint.append("http://");
        }
    }
    
	/**
	 * The port is checked with Integer.valueOf, so "80a" throws URLException. An empty or null
	 * port leaves the endpoint without ":port".
	 */
	private static <N> void hostAndPortForGenerateEndpointURL(String hostName,
			StringBuffer endpoint, String portNo, ActivityContext<N> ctx)
			throws URLException {

        if(hostName == null)
        {
            throw new URLException(
                    ctx,
					"Invalid Host name. The Host name is not specified");
        }
        endpoint.append(hostName);

        if(portNo != null && !portNo.isEmpty())
        {
        	try {
        		Integer.valueOf(portNo).intValue();
            } catch (NumberFormatException e) {
                throw new URLException(
                        ctx,
						new StringBuilder("Invalid Port number. The port number (").append(portNo).append(") is not a valid integer").toString());
            }
            endpoint.append(":");
            endpoint.append(portNo);
        }
    }
    
	/**
	 * Joins endpoint and RequestURI with exactly one '/': "orders" gets a '/' added, and "/orders"
	 * after an endpoint ending in '/' loses its leading slash. A '?' after the first character
	 * marks a query; the URI is then encoded with encodePathQuery, so a space becomes %20. A '?'
	 * in the first position is not treated as a query.
	 */
	private static <N> boolean requestURIForGenerateEndpointURL(
			String srequestURI, StringBuffer endpoint,
			ActivityContext<N> ctx) throws URLException {
		String requestURI = srequestURI;
        boolean endpointEndsWithSlash;
        boolean requestURIStartsWithSlash;
        boolean requestURIWithQuery = false;

        if(requestURI != null && !requestURI.trim().isEmpty())
        {
            endpointEndsWithSlash = endpoint.toString().endsWith("/");
            requestURIStartsWithSlash = requestURI.startsWith("/");
            if(!endpointEndsWithSlash && !requestURIStartsWithSlash) {
                // Must add a "/"
                endpoint.append("/");
            } else if(endpointEndsWithSlash && requestURIStartsWithSlash) {
                // Must remove the leading "/"
                requestURI = requestURI.substring(1);
            }

            int queryIdx = requestURI.indexOf("?");
            if(queryIdx > 0) {
						// A RequestURI such as "/orders?" has an empty query and is rejected
						// instead of sending a bare '?'.
						if (requestURI.endsWith("?")) {
                    throw new URLException(
                            ctx,
							new StringBuilder("Invalid RequestURI (").append(requestURI).append("). The RequestURI should not end with the \"?\" character").toString());
                }
                requestURIWithQuery = true;
                // Make sure that the characters of the query string portion
                // of the requestURI are encoded
                try {
                    requestURI = URIUtil.encodePathQuery(requestURI);
                } catch (URIException urie) {
                    throw new URLException(
                            ctx,
							new StringBuilder("Exception occurred while trying to encode the RequestURI: ").append(urie.getMessage()).toString());
                }
            }
            endpoint.append(requestURI);
        }

        return requestURIWithQuery;
    }
    
	/**
	 * With no query in the RequestURI, "b=2" is appended as "?b=2"; after a RequestURI that
	 * already has a query it becomes "&b=2". A leading '?' on queryString is removed before
	 * appending.
	 */
	private static void queryForGenerateEndpointURL(String queryString,
			boolean requestURIWithQuery, StringBuffer endpoint) {
		if (queryString != null) {
			boolean queryStartsWithQM = queryString
					.startsWith("?");
			if (!requestURIWithQuery && !queryStartsWithQM) {
                // Must add a "?"
                endpoint.append("?");
			} else {
                // Otherwise add a "&"
                endpoint.append("&");
            }
            if(!queryStartsWithQM)
            {
                endpoint.append(queryString);
            } else {
                // Must remove the leading "?" character at the beginning of the
                // QueryString parameter
                endpoint.append(queryString.substring(1));
            }
        }
    }

    /**
     * Builds the Header text, beginning with the status line and CRLF. Names in outputHeaderNames
     * are written both as Headers child elements and as text lines. All other entries that do not
     * start with "http:" go into the text, and non-standard ones also under DynamicHeaders.
     * Content or filePath comes next, and the Headers and DynamicHeaders elements are appended
     * last.
     */
    private static <N> void setHeaderStringAndGenerateHeadersNode(
            TransportMessage message, N firstChild,
            String[] outputHeaderNames, ProcessingContext<N> pcx)
            throws UnsupportedEncodingException, IOException {
        String headerName = null;
        boolean isGzip = false;
        MutableModel<N> model = pcx.getMutableContext().getModel();
        NodeFactory<N> factory = model.getFactory(firstChild);


        Object statusLine = getStatusLine(message);
        StringBuffer headers = new StringBuffer(statusLine != null ? statusLine.toString() : ""); // add the status line as the first header
        String crlf = "\r\n";
        headers.append(crlf);
		String spaceColon = ": ";
        Map<String, Object> headersMap = message.getTransportContext().getFieldMap();
        N headersData = factory.createElement("", "Headers", "");
        Set<String> headersDefined = new HashSet<String>();
        for (int i = 0; i < outputHeaderNames.length; i++) {
            headerName = outputHeaderNames[i].toLowerCase();
            // Removing entries changes the message's own field map, so the second loop sees only
            // names not in outputHeaderNames. Keys are looked up in lower case, matching how
            // request headers are stored.
            Object headerValueObj = headersMap.remove(headerName);
            if (headerValueObj != null) {
                headersDefined.add(headerName); // remove from the header map to add the left headers as the dynamic headers
                if (!(headerValueObj instanceof String)) {
                    String[] headerValues = (String[]) headerValueObj;
                    for (int j = 0; j < headerValues.length; j++) {
                        // gzip is detected only when the name in outputHeaderNames equals the
                        // Content-Encoding constant exactly and a value is exactly "gzip".
                        if (outputHeaderNames[i].equals(org.apache.http.HttpHeaders.CONTENT_ENCODING)) {
                            if (headerValues[j].equals("gzip")) {
                                isGzip = true;
                            }
                        }
                        addHeader(pcx, headerValues[j], headersData, outputHeaderNames[i], headers, spaceColon, crlf);
                    }
                } else {
                    String headerValue = (String) headerValueObj;
                    if (outputHeaderNames[i].equals(org.apache.http.HttpHeaders.CONTENT_ENCODING)) {
                        if (headerValue.equals("gzip")) {
                            isGzip = true;
                        }
                    }
                    addHeader(pcx, headerValue, headersData, outputHeaderNames[i], headers, spaceColon, crlf);
                }
            }
        }
        // add the left headers - the dynamic headers
        Set<String> allHeaders = new HashSet<String>();
        // Built from a HashSet, so extra headers appear in no fixed order in the text and in
        // DynamicHeaders.
        allHeaders.addAll(headersMap.keySet());
        allHeaders.removeAll(headersDefined);

		N dynamicHeadersData = factory.createElement("", "DynamicHeaders", "");
        Object[] additionalHeaders = allHeaders.toArray();
        for (int i = 0; i < additionalHeaders.length; i++) {
            headerName = (String) additionalHeaders[i];

            // skip the internal transport fields
            if(headerName.startsWith("http:")) continue;

            Object headerValueObj = headersMap.get(headerName);
            if (headerValueObj != null) {
                if (!(headerValueObj instanceof String)) {
                    String[] headerValues = (String[]) headerValueObj;
                    for (int j = 0; j < headerValues.length; j++) {
                        addHeaderInHeaderString(headers, headerName, headerValues[j],
                                spaceColon, crlf);
                        // Only names not found in this list go under DynamicHeaders. Every remaining
                        // header still goes into the Header text.
                        if ((", " + HTTPPaletteRuntimeConstants.STANDARD_DEFAULT_HTTP_HEADERS_STRING + ",").indexOf(", " + headerName + ",") == -1)
                            addDynamicHeaderNode(dynamicHeadersData, pcx,
                                    headerName, headerValues[j]);
                    }
                } else {
                    String headerValue = (String) headerValueObj;
                    addHeaderInHeaderString(headers, headerName, headerValue, spaceColon,
                            crlf);
                    // Wrapping the list and the name in ", " and "," matches whole names only.
                    // With a list "date, server", ", date, server," contains ", date," but not ",
                    // dat,". The list must therefore be ", "-separated in the same case as the
                    // stored keys.
                    if ((", " + HTTPPaletteRuntimeConstants.STANDARD_DEFAULT_HTTP_HEADERS_STRING + ",").indexOf(", " + headerName + ",") == -1)
                        addDynamicHeaderNode(dynamicHeadersData, pcx, headerName,
                                (String)headerValueObj);
                }
            }
        }

		// The Header text is added before statusLine and content, so it is the first element
		// written under the output node.
		addChildElement(pcx, firstChild, "Header", headers.toString());

        int statusCode = setStatusElements(statusLine, firstChild, pcx);

        // HTTP 204 No Content and 304 Not Modified carry no body, so no content or filePath
        // element is written. A status code of -1, meaning no parsed status line, still gets
        // content.
        if (statusCode != 204 && statusCode != 304) {

            // A non-null filePath means setNonMimeAttachments has already written the body to a
            // file, so only the path is reported.
            if (filePath == null) {
                // copy the binary content to the binaryContent element
                // first.
                byte[] binaryContent = TransportMessageUtilities.getBinaryContent(message);

                // Decompressed before both copies, so binaryContent and asciiContent both hold the
                // uncompressed bytes.
                if (isGzip) {
                    binaryContent = TransportMessageUtilities.decompressGzipData(binaryContent);
                }

                setBinaryContent(message, firstChild, pcx, binaryContent);

                setStringContent(message, firstChild, pcx, binaryContent);
            }

            else {
                // copy the filePath of the generated mimeEnvelope to the
                // filePath element.
                setFilePathContent(message, firstChild, pcx);
            }
        }

        model.appendChild(firstChild, headersData);
        model.appendChild(firstChild, dynamicHeadersData);
    }

    /**
     * Prefers "http:statusLine" and falls back to the HTTP/2 synthetic status line. The result may
     * be a commons-httpclient StatusLine, an HttpComponents StatusLine, a String, or null, and
     * setStatusElements handles each form.
     */
    private static Object getStatusLine(TransportMessage transportMessage) {

        Map<String, Object> map = transportMessage.getTransportContext().getFieldMap();
        Object statusLine = map.get("http:statusLine");
        if(statusLine == null) {
            statusLine = map.get(JettyClientConstants.HTTP2_SYNTHETIC_STATUS_LINE);
        }
        return statusLine;
    }

    /**
     * A null value adds neither an element nor a text line.
     */
    private static <N> void addHeader(ProcessingContext<N> pcx, String headerValue, N headersData,
            String outputHeaderName, StringBuffer headers, String spaceColon,
            String crlf) {
        if (headerValue != null) {
            addChildElement(pcx, headersData, outputHeaderName, headerValue);
            addHeaderInHeaderString(headers, outputHeaderName, headerValue, spaceColon, crlf);
        }
    }

    /**
     * Creates an element with an empty namespace whose single child is the text node, and appends
     * it last under the parent.
     */
    private static <N> void addChildElement(ProcessingContext<N> pcx, N parentNode,
            String nodeName, String nodeValue) {
        MutableModel<N> model = pcx.getMutableContext().getModel();
        NodeFactory<N> factory = model.getFactory(parentNode);
		N nameNode = factory.createElement("", nodeName, "");
        N valueNode = factory.createText(nodeValue);
        model.appendChild(nameNode, valueNode);
        model.appendChild(parentNode, nameNode);
    }

    /**
     * Each line has the form "Name: value\r\n".
     */
    private static void addHeaderInHeaderString(StringBuffer headers,
            String headerName, String headerValue, String spaceColon, String crlf) {
        headers.append(headerName);
        headers.append(spaceColon);
        headers.append(headerValue);
        headers.append(crlf);
    }

    /**
     * Appends Header containing Name and Value children under DynamicHeaders, one Header per
     * value, so a repeated header gives several entries.
     */
    private static <N> void addDynamicHeaderNode(N dynamicHeaderData, ProcessingContext<N> pcx,
                                                String headerName, String headerValue) {
        MutableModel<N> model = pcx.getMutableContext().getModel();
        NodeFactory<N> factory = model.getFactory(dynamicHeaderData);
		N dynamicHeaderNode = factory.createElement("", "Header", "");
		N dynamicNameNode = factory.createElement("", "Name", "");
        N nameNode = factory.createText(headerName);
        model.appendChild(dynamicNameNode ,nameNode );
        model.appendChild(dynamicHeaderNode,dynamicNameNode);

		N dynamicValueNode = factory.createElement("", "Value", "");
        N valueNode = factory.createText(headerValue);
        model.appendChild(dynamicValueNode,valueNode );
        model.appendChild(dynamicHeaderNode,dynamicValueNode);
        model.appendChild(dynamicHeaderData,dynamicHeaderNode);
    }

    /**
     * Each form fills the same statusLine structure of httpVersion, statusCode and reasonPhrase.
     * statusCode stays -1 for an unknown object or a null status line. For the String form the
     * code is not parsed, so -1 is returned and the caller's 204/304 test never skips content.
     */
    private static <N> int setStatusElements(Object statusLine, N firstChild, ProcessingContext<N> pcx) {
        int statusCode = -1;
        MutableModel<N> model = pcx.getMutableContext().getModel();
        NodeFactory<N> factory = model.getFactory(firstChild);
        if (statusLine != null && statusLine instanceof StatusLine) {
            StatusLine httpCommonsStatusLine = (StatusLine) statusLine;
			N statusLineNode = factory.createElement("", "statusLine", "");
			addChildElement(pcx, statusLineNode, "httpVersion", httpCommonsStatusLine.getHttpVersion());
            statusCode = httpCommonsStatusLine.getStatusCode();
			addChildElement(pcx, statusLineNode, "statusCode", Integer.toString(statusCode));
			addChildElement(pcx, statusLineNode, "reasonPhrase", httpCommonsStatusLine.getReasonPhrase());
            model.appendChild(firstChild,statusLineNode);
        }
        if (statusLine != null && statusLine instanceof org.apache.http.StatusLine) {
            org.apache.http.StatusLine httpComponentsStatusLine = (org.apache.http.StatusLine) statusLine;
            N statusLineNode = factory.createElement("", "statusLine", "");
			addChildElement(pcx, statusLineNode, "httpVersion", httpComponentsStatusLine.getProtocolVersion().toString());
            statusCode = httpComponentsStatusLine.getStatusCode();
			addChildElement(pcx, statusLineNode, "statusCode", Integer.toString(statusCode));
			addChildElement(pcx, statusLineNode, "reasonPhrase", httpComponentsStatusLine.getReasonPhrase());
            model.appendChild(firstChild,statusLineNode);
        }
        if(statusLine instanceof String) {
            // Splits on single spaces: "HTTP/2.0 200 OK" gives version, 200 and "OK". A missing
            // third token, or the literal "null", gives an empty reasonPhrase. Fewer than two
            // tokens adds no statusLine element.
            String[] statusElm = ((String) statusLine).split(" ");
            if(statusElm != null && statusElm.length >= 2) {
                N statusLineNode = factory.createElement("", "statusLine", "");
                addChildElement(pcx, statusLineNode, "httpVersion", statusElm[0]);
                addChildElement(pcx, statusLineNode, "statusCode", statusElm[1]);                
                if (statusElm.length > 2 && !("null".equalsIgnoreCase(statusElm[2]))){
                    addChildElement(pcx, statusLineNode, "reasonPhrase", statusElm[2]);                    
                }
                else{
                    addChildElement(pcx, statusLineNode, "reasonPhrase", "");                    
                }
                model.appendChild(firstChild,statusLineNode);
            }
        }
        return statusCode;
    }

    /**
     * Characters that isInvalidChar rejects are replaced with spaces so the path can be stored as
     * XML text.
     */
    private static <N, A> void setFilePathContent(final TransportMessage message, final N outputNode, ProcessingContext<N> pcx) {
        // replace the characters that are not allowed in XML with spaces
        StringBuilder sb=new StringBuilder(filePath);
        for (int i = 0; i < sb.length(); i++) {      
            if (isInvalidChar((int) sb.charAt(i)))
                sb.setCharAt(i, ' ');
        }
        addChildElement(pcx, outputNode, "filePath", sb.toString());
    }

    /**
     * The bytes are written as the base64 canonical form produced by the typed context's atom
     * bridge, in a binaryContent element.
     */
    private static <N, A> void setBinaryContent(TransportMessage message, N outputNode,
            ProcessingContext<N> pcx, byte[] content) {
        N valueNode = null;

        A atom = null;
        NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();
        TypedContext<N, A> tc=(TypedContext<N, A>) pcx.getTypedContext(null);
        AtomBridge<A>  atomBridge= tc.getAtomBridge();
        atom=atomBridge.createBase64Binary(content);
        valueNode = factory.createText(atomBridge.getC14NForm(atom));

		N nameNode = factory.createElement("", "binaryContent", "");
        MutableModel<N> model = pcx.getMutableContext().getModel();
        model.appendChild(nameNode, valueNode);
        model.appendChild(outputNode,nameNode);

    }

    /**
     * The text is decoded by TransportMessageUtilities from the possibly decompressed bytes, then
     * cleaned of XML-invalid characters before it is stored as asciiContent.
     */
    private static <N> void setStringContent(final TransportMessage message, final N outputNode, ProcessingContext<N> pcx, byte[] binaryContent)
            throws UnsupportedEncodingException {
        final String content = TransportMessageUtilities
                .getStringContent(message,binaryContent);
        // replace the characters that are not allowed in XML with spaces
        StringBuilder sb=new StringBuilder(content);
        for (int i = 0; i < sb.length(); i++) {      
            if (isInvalidChar((int) sb.charAt(i)))
                sb.setCharAt(i, ' ');
        }
		addChildElement(pcx, outputNode, "asciiContent", sb.toString());
    }

	/**
    * Checks whether the character has to be replaced before being put into XML content
    */
    private static boolean isInvalidChar(int ch) {
        // Line feed and carriage return are kept; every other control character, including tab
        // (0x9), DEL and 0x80–0x9F, is replaced.
        if (ch == 0xA || ch == 0xD){   
            return false;
        }else if(ch == 0x00){
            return true;
        }else if (ch < 0x20 || (ch >= 0x7F && ch <= 0x9F)){   
            // The argument is a char value, never above 0xFFFF, so the 0x10FFFF test below never
            // matches.
            return true;
        }else if (ch > 0x0010FFFF){   
            return true;
        }else if (ch >= 0xD800 && ch <= 0xDFFF){   
            // Surrogate halves are replaced one at a time, so a character outside the Basic
            // Multilingual Plane becomes two spaces.
            return true;
        }
        return false;
    }

}
