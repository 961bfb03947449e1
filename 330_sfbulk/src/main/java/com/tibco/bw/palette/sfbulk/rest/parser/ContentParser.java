package com.tibco.bw.palette.sfbulk.rest.parser;

import com.tibco.bw.palette.sfbulk.rest.exception.SalesforceBulkParseException;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A reader of one of the bulk API's content types (CSV, JSON, XML): the fields of a data file and
 * its batches, where the mapping's file field names (the keys) are replaced by its object field
 * names (the values), and the parameters of the service's answers.
 */
public abstract class ContentParser {

	protected Map<String, String> nameReplaceMap;

	public void setNameReplaceMap(Map<String, String> nameReplaceMap) {
		this.nameReplaceMap = nameReplaceMap;
	}

	/** The field names of the data file: its header. */
	public abstract String[] getFieldsFromFile(String filepath) throws SalesforceBulkParseException;

	/**
	 * The value of a parameter of an answer of the service, in XML (the element of that name) or in
	 * JSON (the member of that name); null when it has none.
	 */
	public String getResponseParameter(String response, String parameter) {
		Matcher xml = Pattern.compile("<(?:\\w+:)?" + Pattern.quote(parameter) + ">([^<]*)</").matcher(response);
		if (xml.find()) {
			return xml.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
		}
		Matcher json = Pattern.compile("\"" + Pattern.quote(parameter) + "\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]+))").matcher(response);
		return !json.find() ? null : json.group(1) != null ? json.group(1).replace("\\\"", "\"") : json.group(2);
	}
}
