/*
 * Fills named parameters into an OData resource URI by replacing each "@name" placeholder with a
 * value formatted for the parameter's declared type. resolveURI splits the input's resource URI
 * into path and query, runs replaceAndEncode on each part with URL-encoded values, and prefixes
 * the service root. replaceV2 applies the same formatting to a given string without encoding. Both
 * sort the parameter list longest-first before replacing, and matchAndReplace leaves placeholders
 * inside single-quoted literals untouched.
 */
package com.tibco.bw.odata.client;

import com.tibco.bw.odata.client.v2.ParameterV2;
import com.tibco.bw.odata.client.v2.URIModelV2;
import com.tibco.bw.odata.common.ODataCommonConstants;
import com.tibco.bw.odata.common.uri.ODataURIUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.olingo.commons.api.ex.ODataRuntimeException;
import org.apache.olingo.commons.core.Encoder;

public class ODataV2Handler {

    private String replaceAndEncode(String path, final List<ParameterV2> parameters, final Map<String, String> params, final String version) {
        // Longest names go first so "@idx" is replaced before "@id"; otherwise "@id" would match
        // its prefix and leave "42x" behind.
        this.topLengthFirstSort(parameters);
        for (final ParameterV2 mpv : parameters) {
            String key = mpv.getValue();
            if (key == null) {
                continue;
            }
            key = key.startsWith("@")? key.substring(1) : key;
            final String encodedValue = Encoder.encode(params.get(key));
            String type = mpv.getType();
            if(type == null) {
                throw new ODataRuntimeException("Cannot assert parameter type!");
            }
            if (type.equalsIgnoreCase("Guid")) {
                path = this.matchAndReplace(path, key, encodedValue);
            } else if (ODataCommonConstants.VERSION2.equals(version) && type.equalsIgnoreCase("Int64")) {
                path = this.matchAndReplace(path, key, encodedValue + "L");
            } else if (type.startsWith("Int") || type.equalsIgnoreCase("Byte") || type.equalsIgnoreCase("SByte") || type.equalsIgnoreCase("Double") || type.equalsIgnoreCase("Decimal") || type.equalsIgnoreCase("Single")
                    || type.equalsIgnoreCase("Boolean")) {
                path = this.matchAndReplace(path, key, encodedValue);
            } else if (type.startsWith("DateTime")) {
                if (ODataCommonConstants.VERSION2.equals(version)) {
                    path = this.matchAndReplace(path, key, "datetime'"+ encodedValue +"'");
                } else {
                    path = this.matchAndReplace(path, key, encodedValue);
                }
            } else if (type.equalsIgnoreCase("String")) {
                // Single quotes in the value are doubled, as OData string literals need, and the
                // result is wrapped in quotes.
                path = this.matchAndReplace(path, key, "'"+handleSingleQuote(encodedValue)+"'");
            } else if(type.equalsIgnoreCase("Enum")) {
                path = this.matchAndReplace(path, key, encodedValue);
            } else {
                path = this.matchAndReplace(path, key, encodedValue);
            }
        }
        return path;
    }

    private String handleSingleQuote(String string) {
    	return string.replaceAll("'", "''");
    }

    // Replaces the parameter placeholder only where it is outside single-quoted literals
    public String matchAndReplace(String uri, String key, String value) {
        // When the URI holds the percent-encoded "%40" form and no plain "@name", the placeholder
        // is matched as "%40name" instead.
        if (uri.contains("%40") && !uri.contains(key.startsWith("@") ? key : "@" + key)) {
            key = key.startsWith("%40") ? key : "%40" + key;
            // The lookahead matches only where an even number of quotes follows, so in "(@id) eq
            // '@id'" only the first "@id" is replaced. quoteReplacement keeps any "$" and "\" in
            // values literal.
            return uri.replaceAll("(" + key + ")" + "(?=(?:[^']|'[^']*')*$)", Matcher.quoteReplacement(value));
        }
        key = key.startsWith("@") ? key : "@" + key;
        return uri.replaceAll("(" + key + ")" + "(?=(?:[^']|'[^']*')*$)", Matcher.quoteReplacement(value));
    }

    /**
     * On any exception, such as a null resource URI, the stack trace is printed and getFullURI is
     * returned, which joins root and resource without substitution.
     */
    public String resolveURI(final URIModelV2 v2UriModel2, final ODataInput input) {
        try {
            final Map<String, String> params = input.getParameters();
            final List<ParameterV2> parameters = v2UriModel2.getParameters();
            String uri = input.getResourceURI();
            String rawPath = ODataURIUtils.getRawPath(uri);
            String ret = null;
            // getResourceURI adds a leading "/", so a "?" is never at index 0; the query text
            // after the first "?" is resolved separately from the raw path.
            int qIndex = uri.indexOf("?");
            if (qIndex > 0) {
                ret = input.getServiceRoot() + this.replaceAndEncode(rawPath, parameters, params, input.getVersion()) + "?"
                        + this.replaceAndEncode(uri.substring(uri.indexOf("?") + 1), parameters, params, input.getVersion());
            } else {
                ret = input.getServiceRoot() + this.replaceAndEncode(rawPath, parameters, params, input.getVersion());
            }
            return ret;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return input.getFullURI();
    }

    /**
     * Uses the same type formatting as replaceAndEncode, but values go in unencoded; for example,
     * a String "O'Brien" becomes 'O''Brien'. As there, the parameter list is sorted in place.
     */
    public String replaceV2(String ret, final List<ParameterV2> parameters, final Map<String, String> params, final String version) {
        this.topLengthFirstSort(parameters);
        for (final ParameterV2 mpv : parameters) {
            String key = mpv.getValue();
            if (key == null) {
                continue;
            }
            key = key.startsWith("@")? key.substring(1) : key;
            String type = mpv.getType();
            if(type == null) {
                throw new ODataRuntimeException("Cannot assert parameter type!");
            }
            if (type.equalsIgnoreCase("Guid")) {
                ret = this.matchAndReplace(ret, key, params.get(key));
            } else if (ODataCommonConstants.VERSION2.equals(version) && type.equalsIgnoreCase("Int64")) {
            	ret = this.matchAndReplace(ret, key, params.get(key) + "L");
            } else if (type.startsWith("Int") || type.equalsIgnoreCase("Byte") || type.equalsIgnoreCase("SByte") || type.equalsIgnoreCase("Double") || type.equalsIgnoreCase("Decimal") || type.equalsIgnoreCase("Single")
                    || type.equalsIgnoreCase("Boolean")) {
            	ret = this.matchAndReplace(ret, key, params.get(key));
            } else if (type.startsWith("DateTime")) {
                if (ODataCommonConstants.VERSION2.equals(version)) {
                    ret = this.matchAndReplace(ret, key, "datetime'"+ params.get(key)+"'");
                } else {
                	ret = this.matchAndReplace(ret, key, params.get(key));
                }
            } else if (type.equalsIgnoreCase("String")) {
            	ret = this.matchAndReplace(ret, key, "'"+handleSingleQuote(params.get(key))+"'");
            } else {
            	ret = this.matchAndReplace(ret, key, params.get(key));
            }
        }
        return ret;
    }

    /**
     * Sorts the list in place by descending value length. Entries with null values sort last.
     */
    public List<ParameterV2> topLengthFirstSort(final List<ParameterV2> parameters) {
        // Collections.sort is stable, so parameters of equal length keep their original order.
        Collections.sort(parameters, new Comparator<ParameterV2>() {

            public int compare(final ParameterV2 o1, final ParameterV2 o2) {
                final int l1 = ((o1 == null) || (o1.getValue() == null)) ? -1 : o1.getValue().length();
                final int l2 = ((o2 == null) || (o2.getValue() == null)) ? -1 : o2.getValue().length();
                if (l1 > l2) {
                    return -1;
                } else if (l1 == l2) {
                    return 0;
                }
                return 1;
            }
        });
        return parameters;
    }

}
