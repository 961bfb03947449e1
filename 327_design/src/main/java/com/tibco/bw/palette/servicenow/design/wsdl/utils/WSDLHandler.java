/*
 * SAX handler that gathers one map for each element whose qualified name equals nodeName, into a
 * list created at startDocument. While such an element is open, attributes of the element and of
 * its descendants, plus the first non-blank text of each tag, are stored under their qualified
 * names. Later keys overwrite earlier ones. The list is read through getList after parsing.
 */
package com.tibco.bw.palette.servicenow.design.wsdl.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class WSDLHandler extends DefaultHandler {
	private Map<String, String> currentMap = null;
	private List<Map<String, String>> resultList = null;
	String currentTag = null;
	String currentValue = null;
	String nodeName = null;

	public WSDLHandler(String nodeName) {
		this.nodeName = nodeName;
	}

	public List<Map<String, String>> getList() {
		return resultList;
	}

	public Map<String, String> getMap() {
		return currentMap;
	}

	@Override
	public void startDocument() throws SAXException {

		resultList = new ArrayList<Map<String, String>>();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

		if (qName.equals(nodeName)) {
			currentMap = new HashMap<String, String>();
		}
		if (attributes != null) {

			if (currentMap != null) {
				for (int i = 0; i < attributes.getLength(); i++) {
					// For wsdl:definitions, every attribute except name is kept. For other node
					// names, attributes are stored only until the map holds a name key, so any
					// attribute after name is skipped, even within the same element.
					if("wsdl:definitions".equals(nodeName)){
						if(!"name".equals(attributes.getQName(i))){
						currentMap.put(attributes.getQName(i), attributes.getValue(i));
						}
					}
					else
					{
						if(!currentMap.containsKey("name")){
						 currentMap.put(attributes.getQName(i), attributes.getValue(i));
						}
					}
				}
			}
		}
		currentTag = qName;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (currentTag != null) {
			if (currentMap != null) {
				// Only the first characters callback after a start tag is considered, because
				// currentTag is cleared afterwards. Whitespace-only text is dropped but still
				// clears the tag.
				currentValue = new String(ch, start, length);
				if (currentValue != null && !currentValue.trim().equals("") && !currentValue.trim().equals("\n"))
					currentMap.put(currentTag, currentValue);
				currentTag = null;
				currentValue = null;
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// The finished map is added to the list, and clearing currentMap stops elements outside a
		// matching node from being recorded.
		if (qName.equals(nodeName)) {
			resultList.add(currentMap);
			currentMap = null;
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

}
