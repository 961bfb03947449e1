/*
 * Turns an activity's input message into the query and body of the outgoing HTTP request. setQuery
 * stores name/value pairs in the transport context's field map. For GET and HEAD it takes them
 * from the parameters element, and otherwise from the QueryString text. copyBody picks the body
 * source: for a POST with parameters it writes a form-urlencoded body, and in every other case it
 * uses the PostData text or the BinaryContent bytes, passing the result to
 * HTTPClientUtils.setBodyMessage. One helper reads the parameters element for both the query and
 * the form body.
 */
package com.tibco.bw.palette.http.runtime.util;

import com.tibco.bw.palette.http.runtime.helper.HTTPMessageDataHelper;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.http.api.TransportContext;
import com.tibco.bw.sharedresource.http.api.TransportDriver;
import com.tibco.bw.sharedresource.http.api.TransportMessage;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;

@SuppressWarnings("deprecation")
public class HttpComponentUtilsForActivities {
	public static <N> void setQuery(N inputMessage, TransportContext transportContext, String method,
			ProcessingContext<N> pcx) {
		// from QueryString
		String queryString = HTTPMessageDataHelper.getChildElementStringValue("QueryString", inputMessage, pcx);
		List<NameValuePair> nameValuePairs = null;
		boolean hasParameters = HTTPMessageDataHelper.getChildElementStringValue("parameters", inputMessage, pcx) != null;
		boolean urlEncode = false;
		// Parameters take precedence over QueryString only for GET and HEAD; for other methods
		// they are left for copyBody. method must be non-null here. Pairs from parameters get
		// urlEncode true and pairs from QueryString get false, and the flag is stored next to the
		// list for the transport to read.
		if (hasParameters && (method.equals("GET") || method.equals("HEAD"))) {
			nameValuePairs = createNameValuePairsFromParameters(inputMessage, pcx);
			urlEncode = true;
		} else if (queryString != null && !queryString.equals("")) {
			// from the QueryString port
			// need to parse out the queryString into name value pair
			nameValuePairs = createNameValuePairsFromQueryString(queryString);
			urlEncode = false;
		}
		// The field map is changed only when at least one pair was found, so a missing, empty or
		// fully filtered query adds neither key.
		if (nameValuePairs != null && !nameValuePairs.isEmpty()) {
			Map<String, Object> map = transportContext.getFieldMap();
			map.put("http:queryNameValuePair", nameValuePairs);
			map.put("http:queryUrlEncode", urlEncode);
		}
}
	/**
	 * Splits on '&', which also skips empty segments, then on the first '='. Example:
	 * "a=1&b&c=&=x&d=e=f" gives (a,1), (b,null) and (d,e=f); c and =x are dropped for their empty
	 * value or name, while a bare name is kept with a null value.
	 */
	private static List<NameValuePair> createNameValuePairsFromQueryString(String queryString) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		if (queryString != null) {
			// need to parse out the queryString into name value pair
			StringTokenizer st = new StringTokenizer(queryString, "&");
			while (st.hasMoreTokens()) {
				String queryParam = st.nextToken();
				int equalIdx = queryParam.indexOf("=");
				if (equalIdx >= 0) {
					String name = queryParam.substring(0, equalIdx);
					String value = queryParam.substring(equalIdx + 1);
					if (name != null && value != null && !name.equals("") && !value.equals("")) {
						list.add(new BasicNameValuePair(name, value));
					}
				} else {
					// name only parameter
					list.add(new BasicNameValuePair(queryParam, null));
				}
			}
	
			return list;
		}
		return list;
	}
	/**
	 * Reads each child of the first unqualified parameters element as a pair of its local name and
	 * string value. Empty values are kept, unlike in the query-string parser, and only empty names
	 * are skipped.
	 */
	private static <N> List<NameValuePair> createNameValuePairsFromParameters(N inputMessage,ProcessingContext<N> pcx) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		Model<N> model = pcx.getModel();
		// Should have only one parameters element
		N params =  model.getFirstChildElementByName(inputMessage, null, "parameters");
		Iterable<N> childElements = model.getChildElements(params);
		Iterator<N> itParameters =childElements.iterator();
		while (itParameters.hasNext()) {
			N parameter = itParameters.next();
			String name =  model.getLocalName(parameter);
			String value =  model.getStringValue(parameter);
			if (name != null && value != null && !name.equals("")){
				list.add(new BasicNameValuePair(name, value));
			}
		}
		return list;
	}
	public static <N> void copyBody(N inputData,TransportMessage httpMessage,
			TransportDriver driver, String method,
			ProcessingContext<N> pcx, String postDataType,ActivityLogger logger)
			throws UnsupportedEncodingException {
		// Only POST sends parameters as form data; any other method, and a POST without
		// parameters, takes the body from PostData or BinaryContent.
		if ("POST".equals(method)) {
			// copy data into new HttpEntity
			if (!HTTPClientUtils.hasParameters(pcx, inputData)) {
				copyBodyFromPostData(inputData, httpMessage, driver,pcx, postDataType, logger);
			} else {
				copyBodyFromParameters(inputData, httpMessage, driver,pcx, logger);
			}
		} else {
			// copy data into new HttpEntity regardless of whether there are
			// Parameters or not
			// since client is not sending it as form data
			copyBodyFromPostData(inputData, httpMessage, driver,pcx, postDataType, logger);
		}
	}

	private static <N> void copyBodyFromPostData(N inputData, TransportMessage httpMessage,
			TransportDriver driver, ProcessingContext<N> pcx,
			String postDataType, ActivityLogger logger)
			throws UnsupportedEncodingException {
		// A null postDataType counts as String. Empty PostData produces no body, and a
		// postDataType that is neither String nor Binary (in any case) sets no body at all.
		if(postDataType == null || "String".equalsIgnoreCase(postDataType)){
			 String strPostData =HTTPMessageDataHelper.getChildElementStringValue("PostData", inputData, pcx);
			if(strPostData != null && !"".equals(strPostData)){
			 HTTPClientUtils.setBodyMessage(driver, strPostData, inputData,
					 httpMessage, "text/html;charset=UTF-8", pcx, postDataType, logger);
			}
		}else if("Binary".equalsIgnoreCase(postDataType)){
			byte [] binaryData = null;
			try {
					binaryData = HTTPMessageDataHelper.getChildElementBinaryValue("BinaryContent", inputData, pcx);
			} catch (AtomCastException e) {
				e.printStackTrace();
			}
			if(binaryData != null){
				 HTTPClientUtils.setBodyMessage(driver, binaryData, inputData,
						 httpMessage, "application/octet-stream", pcx, postDataType, logger);
			}
		}
	}

	private static <N> void copyBodyFromParameters(N inputData, TransportMessage httpMessage,
			TransportDriver driver, ProcessingContext<N> pcx, ActivityLogger logger)
			throws UnsupportedEncodingException {
		List<NameValuePair> parameters = createNameValuePairsFromParameters(inputData, pcx);
		// No body is set when the parameters element has no usable children.
		if (!parameters.isEmpty()) {
			String charset = HTTPClientUtils.getCharset(inputData, pcx); 
			String postData = generatePostDataFromParameters(parameters, charset);
			HTTPClientUtils.setBodyMessage(driver, postData, inputData, httpMessage, "application/x-www-form-urlencoded", pcx, null, logger);
		}
	}
	private static String generatePostDataFromParameters(
			List<NameValuePair> params, String charset) throws UnsupportedEncodingException {
		// Charset.forName reports bad or unknown names with subclasses of
		// IllegalArgumentException, which are rethrown as the checked exception callers declare; a
		// null charset falls back to UTF-8. Example: the pairs (q,"a b") and (n,1) format as
		// q=a+b&n=1.
		try {
			return URLEncodedUtils.format(params, Charset.forName(charset != null ? charset : "UTF-8"));
		} catch (IllegalArgumentException e) {
			throw new UnsupportedEncodingException(charset);
		}
	}
}
