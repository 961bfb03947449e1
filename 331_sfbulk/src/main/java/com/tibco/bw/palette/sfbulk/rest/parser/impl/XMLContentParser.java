package com.tibco.bw.palette.sfbulk.rest.parser.impl;

import com.tibco.bw.palette.sfbulk.rest.exception.ErrorCode;
import com.tibco.bw.palette.sfbulk.rest.exception.SalesforceBulkParseException;
import com.tibco.bw.palette.sfbulk.rest.parser.ContentParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * Splits an sObjects XML file into batches of records by reading it one character at a time. Each
 * batch is rebuilt into a standalone sObjects document.
 */
public class XMLContentParser extends ContentParser{
	private BufferedReader fileReader;
	private String namespace; 
	private static final String FILE_END = "</sObjects>";
	
	@Override
	public void setFileReader(String filePath) throws SalesforceBulkParseException {
		try {
			fileReader = new BufferedReader(new FileReader(new File(filePath)));
		} catch (IOException e) {
			throw new SalesforceBulkParseException(ErrorCode.XML_FILE_NOT_FOUND, e, "xmlFileError", e.getMessage());
		}
	}
	
	@Override
	public void closeFileReader() throws SalesforceBulkParseException {
		if(fileReader != null)
			try {
				fileReader.close();
			} catch (IOException e) {
				throw new SalesforceBulkParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e, "docAccessError", e.getMessage());
			}
	}
	
	/**
	 * Reads until batchSize complete top-level records have been seen, or until the end of file.
	 * Returns null once only whitespace is left.
	 */
	@Override
	public String getNextBatch(long batchSize) throws SalesforceBulkParseException {
		int numRecords = 0, userChar;
		String batch = "";
		char c;
		int counter = 0;
		try {
			while((userChar = fileReader.read()) != -1){ 
				c = (char) userChar;
	            batch += c;
	            
	            /*
	             * Check for <sObject> and </sObject> tags to find the start and end of each record in the xml file
	             */
	            if(c == '>' && batch.endsWith("<sObject>")){
	            	counter++;
	            }
	            
	            // The counter tracks sObject nesting, so a record counts only when its outermost
	            // tag closes. For example, <sObject><sObject></sObject></sObject> counts as one
	            // record.
	            if(c == '>' && batch.endsWith("</sObject>")){
	            	counter--;
	            	if(counter == 0)
	            		numRecords++;
	            }
	            
	            if(numRecords == batchSize)
	            	break;
	        }
			
			//Check if batch ended properly
			if(userChar != -1 || !batch.trim().isEmpty()){
				// A batch is kept if reading stopped early or if it has any non-whitespace text.
				batch = sanitizeBatch(batch);
			}else
				batch = null;
			
		}catch(IOException e)
		{
			throw new SalesforceBulkParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e, "docAccessError", e.getMessage());
		}catch(DocumentException e) {
			throw new SalesforceBulkParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e, "docParseError", e.getMessage());
		}
		
		return batch;
	}
	
	/**
	 * Only the first batch carries the XML header and the sObjects start tag. Later batches begin
	 * mid-file, so they get a root element with the namespace prepended. Every batch gets the
	 * closing tag appended. Returns null when only the closing tag remains after the last record.
	 */
	private String sanitizeBatch(String batch) throws DocumentException {
		/* 
		 * I should get a string in the below format.
		 * <sObjects *namespace* >
		 *  { <sObject>
		 *  <Field></Field>
		 *  ...
		 *  ...                  }
		 *  { <sObject>
		 *  ...
		 *  ...                  }
		 *  { <sObject>
		 *  ...
		 *  ...                  }
		 * </sObjects>
		 */
		
		if(batch.trim().equals(FILE_END)){
			return null;
		}
	
		batch = batch.trim();
		if(!batch.endsWith(FILE_END)) {
			batch += FILE_END;
		}
			
		if(batch.startsWith("<?xml") || batch.startsWith("<sObjects")) {
			// If this is a proper XML doc, dont't do anything. 
		} else {
			 // This is a fresh metadata string without any header so add a root sobject node and namespace
			batch = "<sObjects xmlns=\"" + namespace + "\">"+ batch;
		}
			
		//ReplaceMap available - first change the node names to normalize
		SAXReader reader = createReader();
		Document doc = reader.read(new StringReader(batch));
		
		// Renaming runs before the detach pass because checkRecursiveParse compares element names
		// against the map's new names.
		if(nameReplaceMap != null && !nameReplaceMap.isEmpty()) {
			for(Map.Entry<String, String> entry : nameReplaceMap.entrySet()) {
				changeTagName(doc, entry.getKey(), entry.getValue());
			}
		}
		
		//Remove Multi-dimensional structures
		List<Element> sobjects = doc.selectNodes(".//*[name() = 'sObject']");
		for(Element el : sobjects) {
			List<Element> inner = el.selectNodes(".//*");
			for(Element e : inner) {
				// Without a replace map, nothing is detached.
				if(nameReplaceMap != null && !nameReplaceMap.isEmpty() && checkRecursiveParse(e)) {
					e.detach();
				}
			}
		}
		
		Element root = doc.getRootElement();
		String returnString = root.asXML();
		//Replace namespace by raw string value
		returnString = returnString.replace("<sObjects>", "<sObjects xmlns=\""+namespace+"\">");
		// This strips all whitespace, including inside field values ("a b" becomes "ab"). The next
		// line restores the one space needed in the root tag.
		returnString = returnString.replaceAll("\\s+", "");
		returnString = returnString.replace("sObjectsxmlns", "sObjects xmlns");
		returnString = returnString.replace("xmlns=\"\"", "");
		return returnString;
	}
	
	// SAX reader that does not resolve external entities or DTDs
	private static SAXReader createReader() {
		SAXReader reader = new SAXReader();
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// features not supported by the underlying parser; keep its defaults
		}
		return reader;
	}
	
	/**
	 * Follows the first descendant down to a leaf. Returns true when that leaf's name is not one
	 * of the replacement names.
	 */
	private boolean checkRecursiveParse(Element e) {
		//If an <sObject> element has no elements but have same name as values in replace map - return false
		//If an <sObject> element has no elements but does not have same name as values in replace map - return true
		//If an <sObject> element has elements, return the check of its first child
		List<Element> children = e.selectNodes(".//*");
		if(children.size() > 0 ) {
			Iterator<Element> iterator = children.iterator();
			if(iterator.hasNext()){
				Element child = iterator.next();
				return checkRecursiveParse(child);
			}
			return false;
		}else {
			return (!nameReplaceMap.containsValue(e.getName()));
		}
	}
	
	/*
	 * modifies the current document
	 */
	public void changeTagName(Document doc, String fromTag, String toTag) {
		// name() is the qualified name, so prefixed elements match only when fromTag includes the
		// prefix.
		List<Node> nodes = doc.selectNodes(".//*[name() = \'" + fromTag + "\']");
		for (Node node : nodes) {
			node.setName(toTag);
		}
	}
	
	/**
	 * Reads only the first record and collects the distinct names of its leaf elements. Order
	 * follows the HashSet and is unspecified. Returns null for an empty file. Other exceptions are
	 * printed and the fields assigned so far are returned.
	 */
	@Override
	public String[] getFieldsFromFile(String filepath) throws SalesforceBulkParseException {
		String[] fields = null;
		// This clears the replace map on this parser for later calls too, so names are reported as
		// written in the file.
		setNameReplaceMap(null);
		setFileReader(filepath);
			
		String nextBatch = null;
		SAXReader saxReader;
		Set<String> duplicateSet = new HashSet<String>();
		Document doc;
		try {
			nextBatch = getNextBatch(1);
			if(nextBatch != null){
				saxReader = createReader();
				doc = saxReader.read(new StringReader(nextBatch));
				
				List<Element> elements = new ArrayList<Element>();
				elements.addAll(doc.getRootElement().selectNodes(".//*"));
				for(Element element : elements){
					if(!element.getName()
							.equals("sObject") 
							&& !element.getName()
									.equals("sObjects")
							&& element.selectNodes(".//*").size() == 0){
							duplicateSet.add(element.getName());
					}
				}
				fields = new String[duplicateSet.size()];
				int i = 0;
				for(String element : duplicateSet)
					fields[i++] = element;
			}
		} catch (DocumentException e) {
			throw new SalesforceBulkParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e, "docParseError", e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			closeFileReader();
		}
		
		return fields;
	}
	
	
		
}
