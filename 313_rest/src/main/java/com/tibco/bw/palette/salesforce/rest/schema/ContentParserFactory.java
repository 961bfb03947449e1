/*
 * Picks the parser for a content-type name; each ZIP_ variant gets the same parser as its plain
 * type.
 */
package com.tibco.bw.palette.salesforce.rest.schema;

import com.tibco.bw.palette.salesforce.rest.schema.impl.CSVContentParser;
import com.tibco.bw.palette.salesforce.rest.schema.impl.JsonContentParser;
import com.tibco.bw.palette.salesforce.rest.schema.impl.XMLContentParser;

public class ContentParserFactory {

public static ContentParser getContentParserByContentType(String contentType){
		
		switch (contentType) {
		case "XML":
			return new XMLContentParser();
		case "JSON":
			return new JsonContentParser();
		case "CSV":
			return new CSVContentParser();
		case "ZIP_CSV":
			return new CSVContentParser();
		case "ZIP_XML":
			return new XMLContentParser();
		case "ZIP_JSON":
			return new JsonContentParser();
		// Any other name yields null, and a null name makes the string switch throw
		// NullPointerException.
		default:
			return null;
		}
		
	}

}
