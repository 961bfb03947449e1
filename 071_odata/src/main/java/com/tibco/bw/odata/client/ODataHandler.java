/*
 * Turns an ODataInput into the final request URL by filling @name placeholders with the caller's
 * values. resovleURIParams returns a preset next link unchanged. Otherwise it parses the resource
 * URI against the edm field, rewrites each query option value through replace and the raw path
 * through replaceAndEncode, then prefixes the service root. Both rewriters format each value by
 * its EDM type and the OData version and pass it to matchAndReplace. The edm field must be set
 * before resolving a URI.
 */
package com.tibco.bw.odata.client;

import com.tibco.bw.odata.common.ODataCommonConstants;
import com.tibco.bw.odata.common.uri.ODataURIUtils;
import com.tibco.bw.odata.common.uri.ODataUriModel;
import com.tibco.bw.odata.common.uri.ODataUriModelImpl;
import com.tibco.bw.odata.common.uri.Parameter;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.ex.ODataRuntimeException;
import org.apache.olingo.commons.core.Encoder;
import org.apache.olingo.server.api.uri.UriInfo;

public class ODataHandler {
	protected Edm edm;

	protected UriInfo uriInfo;

	public String resovleURIParams(ODataInput input) {
		if(input.getNextLink() != null){
			System.out.println(input.getNextLink());
			return input.getNextLink();
		}
		try {
			ODataUriModel impl = new ODataUriModelImpl(edm,input.getResourceURI());
			Map<String, String> params = input.getParameters();
			List<Parameter> parameters = impl.getParameters();
			String uri = input.getResourceURI();
			String rawPath = ODataURIUtils.getRawPath(uri);
			String ret = null;
			StringBuilder builder = new StringBuilder();
			List<Parameter> queryOptions = impl.getURIModel().getQueryParameters();

			// Each query option value has its placeholders filled with raw values; then the option
			// name and the whole filled value are percent-encoded, and the options are joined with
			// &.
			for (Parameter queryParameter : queryOptions) {
				if (builder.length() > 0) {
					builder.append("&");
				}
				ret = queryParameter.getValue();
				ret = replace(ret, parameters, params, input.getVersion());
				builder.append(Encoder.encode(queryParameter.getName()));
				builder.append("=");
				builder.append(Encoder.encode(ret));
			}
			// A query string is appended only when the resource URI has a ? after its first
			// character; otherwise the result is the service root plus the rewritten path.
			int qIndex = uri.indexOf("?");
			if (qIndex > 0) {
				ret = input.getServiceRoot() + replaceAndEncode(rawPath, parameters, params, input.getVersion()) + "?" + builder.toString();
				System.out.println(ret);
			} else {
				ret = input.getServiceRoot() + replaceAndEncode(rawPath, parameters, params, input.getVersion());
				System.out.println(ret);
			}
			return ret;
		} catch(Exception e){
			e.printStackTrace();
			return input.getFullURI();
		}
	}

	private String replaceAndEncode(String path, List<Parameter> parameters,
			Map<String, String> params, String version) {
		// Order matters because the pattern in matchAndReplace has no word boundary: @id also
		// matches the start of @idx, so the substitution order decides which placeholder is
		// filled.
		ODataURIUtils.topLengthFirstSort(parameters);
		for (Parameter mpv : parameters) {
			String key = mpv.getValue();
			if (key == null) {
				continue;
			}
			// Parameter values carry the @ prefix while the params map is keyed without it;
			// matchAndReplace adds the prefix back.
			key = key.startsWith("@") ? key.substring(1) : key;
			// Values are percent-encoded before type formatting, so the quotes and the datetime
			// prefix added below are not encoded.
			String encodedValue = Encoder.encode(params.get(key));
			
			String type = mpv.getType();
			if(type == null) {
				throw new ODataRuntimeException("Cannot assert parameter type!");
			}
			// Version 3 Int64 values get an L suffix, so 42 becomes 42L. Version 3 DateTime values
			// are wrapped as datetime'...'. Strings are quoted. Guid, other numbers, Boolean, Enum
			// and unknown types are inserted as they are.
			if (type.equalsIgnoreCase("Guid")) {
				path = matchAndReplace(path, key, encodedValue);
			} else if (ODataCommonConstants.VERSION3.equals(version)
					&& type.equalsIgnoreCase("Int64")) {
				// Int64 for version 3
				path = matchAndReplace(path, key, encodedValue + "L");

			} else if (type.startsWith("Int")
					|| type.equalsIgnoreCase("Byte")
					|| type.equalsIgnoreCase("SByte")
					|| type.equalsIgnoreCase("Double")
					|| type.equalsIgnoreCase("Decimal")
					|| type.equalsIgnoreCase("Single")
					|| type.equalsIgnoreCase("Boolean")) {
				path = matchAndReplace(path, key, encodedValue);

			} else if (type.startsWith("DateTime")) {
				if (ODataCommonConstants.VERSION3.equals(version)) {
					path = matchAndReplace(path, key, "datetime'"
							+ encodedValue + "'");
				} else {
					path = matchAndReplace(path, key, encodedValue);
				}
			} else if (type.equalsIgnoreCase("String")) {
				path = matchAndReplace(path, key, "'" + handleSingleQuote(encodedValue) + "'");
			} else if (type.equalsIgnoreCase("Enum")) {
				path = matchAndReplace(path, key, encodedValue);
			} else {
				path = matchAndReplace(path, key, encodedValue);
			}
		}

		return path;
	}

	/**
	 * Applies the same type formatting as replaceAndEncode but with raw values, because
	 * resovleURIParams encodes the whole query option afterwards. A parameter with no type throws
	 * ODataRuntimeException.
	 */
	public String replace(String ret, List<Parameter> parameters,
			Map<String, String> params, String version) {
		ODataURIUtils.topLengthFirstSort(parameters);
		for (Parameter mpv : parameters) {
			String key = mpv.getValue();
			if (key == null) {
				continue;
			}
			key = key.startsWith("@") ? key.substring(1) : key;
			String type = mpv.getType();
			if(type == null) {
				throw new ODataRuntimeException("Cannot assert parameter type!");
			}
			if (type.equalsIgnoreCase("Guid")) {
				ret = matchAndReplace(ret, key, params.get(key));
			} else if (ODataCommonConstants.VERSION3.equals(version)
					&& type.equalsIgnoreCase("Int64")) {
				// Int64 for version 3
				ret = matchAndReplace(ret, key, params.get(key) + "L");

			} else if (type.startsWith("Int")
					|| type.equalsIgnoreCase("Byte")
					|| type.equalsIgnoreCase("SByte")
					|| type.equalsIgnoreCase("Double")
					|| type.equalsIgnoreCase("Decimal")
					|| type.equalsIgnoreCase("Single")
					|| type.equalsIgnoreCase("Boolean")) {
				ret = matchAndReplace(ret, key, params.get(key));

			} else if (type.startsWith("DateTime")) {
				if (ODataCommonConstants.VERSION3.equals(version)) {
					ret = matchAndReplace(ret, key, "datetime'"
							+ params.get(key) + "'");
				} else {
					ret = matchAndReplace(ret, key, params.get(key));
				}
			} else if (type.equalsIgnoreCase("String")) {
				// Apostrophes are doubled so the value stays a single literal, so O'Neil becomes
				// 'O''Neil'.
				ret = matchAndReplace(ret, key, "'"
						+ handleSingleQuote(params.get(key)) + "'");
			} else {
				ret = matchAndReplace(ret, key, params.get(key));
			}
		}

		return ret;
	}

	private String handleSingleQuote(String string) {
		return string.replaceAll("'", "''");
	}

	public String matchAndReplace(String uri, String key, String value) {
		key = key.startsWith("@") ? key : ("@" + key);
		// values are inserted literally, so '$' and '\' must not act as group references
		String replacement = value == null ? null : Matcher.quoteReplacement(value);
		return uri.replaceAll("(" + key + ")" + "(?=(?:[^']|'[^']*')*$)", replacement);
	}
}
