/*
 * Maps a content-type string to a parser: XML, JSON and CSV and their ZIP_ forms each get the
 * matching ContentParser.
 */
package com.tibco.bw.palette.sfbulk.rest.parser;

import com.tibco.bw.palette.sfbulk.rest.parser.impl.CSVContentParser;
import com.tibco.bw.palette.sfbulk.rest.parser.impl.JSONContentParser;
import com.tibco.bw.palette.sfbulk.rest.parser.impl.XMLContentParser;

public class ContentParserFactory {
	
	private static XMLContentParser xmlContentParser = new XMLContentParser();
	private static JSONContentParser jsonContentParser = new JSONContentParser();
	private static CSVContentParser csvContentParser = new CSVContentParser();
	
	/**
	 * Returns a new parser on each call. An unlisted type such as "TXT" returns null, and a null
	 * type makes the switch throw NullPointerException.
	 */
	public static ContentParser getContentParserByContentType(String contentType){
		switch (contentType) {
		case "ZIP_XML":
		case "XML":
			return new XMLContentParser();
		case "ZIP_JSON":
		case "JSON":
			return new JSONContentParser();
		case "ZIP_CSV":
		case "CSV":
			return new CSVContentParser();
		}
		return null;
	}
}
