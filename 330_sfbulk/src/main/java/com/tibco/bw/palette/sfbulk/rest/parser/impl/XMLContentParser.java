/*
 * Cuts an XML file rooted at sObjects into batches of a given number of sObject elements. It reads
 * one character at a time and counts matching literal tags. Each batch is completed into a
 * standalone document, parsed with dom4j, renamed through nameReplaceMap, stripped of unmapped
 * leaf elements and returned as whitespace-free XML. setFileReader must run first, getNextBatch is
 * called until it returns null, and closeFileReader releases the shared reader. getFieldsFromFile
 * clears the map and reads a single record to list leaf element names.
 */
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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class XMLContentParser extends ContentParser
{
	/**
	 * The closing root tag; it is appended to batches that stop before the end of the file.
	 */
	private static final String FILE_END = "</sObjects>";
	private BufferedReader fileReader;
	/**
	 * Placed as the default namespace on the root whenever a batch has to be wrapped or its root
	 * is written without one.
	 */
	private String namespace;

	/**
	 * @see com.tibco.bw.palette.sfbulk.rest.parser.ContentParser#setFileReader(java.lang.String)
	 */
	public void setFileReader(String filePath) throws SalesforceBulkParseException
	{
		try
		{
			this.fileReader = new BufferedReader(new FileReader(new File(filePath)));
		}
		catch (IOException e)
		{
			throw new SalesforceBulkParseException(ErrorCode.XML_FILE_NOT_FOUND,
					e, "xmlFileError", e.getMessage());
		}
	}

	/**
	 * @see com.tibco.bw.palette.sfbulk.rest.parser.ContentParser#closeFileReader()
	 */
	public void closeFileReader() throws SalesforceBulkParseException
	{
		if (this.fileReader != null)
		{
			try
			{
				this.fileReader.close();
			}
			catch (IOException e)
			{
				throw new SalesforceBulkParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT,
						e, "docAccessError", e.getMessage());
			}
		}

	}

	/**
	 * @see com.tibco.bw.palette.sfbulk.rest.parser.ContentParser#getNextBatch(long)
	 */
	public String getNextBatch(long batchSize) throws SalesforceBulkParseException
	{
		String batch = "";
		// Nesting depth of sObject elements; a record is counted only when the outermost one
		// closes.
		int counter = 0;
		do
		{
			int readInt = 0;
			try
			{
				readInt = this.fileReader.read();
			}
			catch (IOException e)
			{
				throw new SalesforceBulkParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT,
						e, "docAccessError", e.getMessage());
			}

			if (readInt == -1)
			{
				break;
			}
			char c = (char) readInt;
			batch += c;
			// Matching is on the exact text, so an sObject tag with attributes is not counted;
			// <sObjects> never matches, because the s comes before >.
			if (c == '>' && batch.endsWith("<sObject>"))
			{
				counter++;
			}
			if (c == '>' && batch.endsWith("</sObject>"))
			{
				counter--;
				// For <sObjects><sObject>..</sObject><sObject>..</sObject></sObjects> with
				// batchSize 1, the first call stops after the first </sObject>. The first batch
				// also carries the declaration and the opening root tag.
				if (counter == 0)
				{
					batchSize--;
				}
			}

		}
		while (batchSize != 0);

		try
		{
			// Null signals that nothing but whitespace remained.
			if (batch != null && !batch.trim().isEmpty())
			{
				batch = sanitizeBatch(batch);
				return batch;
			}
			else
			{
				return null;
			}
		}
		catch (DocumentException de)
		{
			throw new SalesforceBulkParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT,
					de, "docParseError", de.getMessage());
		}
	}

	/**
	 * Creates a reader that does not resolve external entities.
	 */
	private SAXReader createSAXReader()
	{
		SAXReader reader = new SAXReader();
		try
		{
			// Each feature is set separately; if the parser rejects one, the catch leaves any
			// remaining ones unset and the reader is still returned.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (SAXException e)
		{
			// the underlying parser does not support these features
		}
		return reader;
	}

	/**
	 * Completes the batch to a document, renames mapped tags and drops unmapped ones.
	 * 
	 * @param batch
	 * @return
	 * @throws DocumentException
	 */
	private String sanitizeBatch(String batch) throws DocumentException
	{
		// The last call reads only the closing root tag, so there are no records left.
		if (batch.trim().equals(FILE_END))
		{
			return null;
		}

		batch = batch.trim();
		if (!batch.endsWith(FILE_END))
		{
			batch += FILE_END;
		}
		// Only the first batch still holds the declaration or the root start tag; later ones, such
		// as <sObject>..</sObject>, get a root carrying the namespace.
		if (!batch.startsWith("<?xml") && !batch.startsWith("<sObjects"))
		{
			batch = "<sObjects xmlns=\"" + namespace + "\">" + batch;
		}

		SAXReader reader = createSAXReader();
		Document doc = reader.read(new StringReader(batch));
		if (nameReplaceMap != null && !nameReplaceMap.isEmpty())
		{
			for (Map.Entry<String, String> entry : nameReplaceMap.entrySet())
			{
				changeTagName(doc, entry.getKey(), entry.getValue());
			}
		}

		// name() matches the qualified name, so prefixed sObject elements are not selected.
		List<Node> sobjects = doc.selectNodes(".//*[name() = 'sObject']");
		for(Node el : sobjects)
		{
			List<Node> inner = el.selectNodes(".//*");
			for(Node e : inner)
			{
				if(nameReplaceMap != null && !nameReplaceMap.isEmpty())
				{
					// Elements are detached only when a mapping exists; with no mapping the batch
					// keeps every element.
					if(checkRecursiveParse(e))
					{
						e.detach();
					}
				}
			}
		}
		
		Element root = doc.getRootElement();
		String returnString = root.asXML();
		returnString = returnString.replace("<sObjects>","<sObjects xmlns=\""+ namespace + "\">");
		// Removes every whitespace character, including those inside text values, so New York
		// becomes NewYork; the next line puts back the one space the root tag needs.
		returnString = returnString.replaceAll("\\s+", "");
		returnString = returnString.replace("sObjectsxmlns", "sObjects xmlns");
		// Drops the empty namespace declarations dom4j writes on children that were parsed outside
		// the default namespace.
		returnString = returnString.replace("xmlns=\"\"", "");
 		return returnString;

	}

	/**
	 * @param e
	 * @return
	 */
	private boolean checkRecursiveParse(Node e)
	{
		// Leaf elements are kept only when their name is a map value, which after renaming means a
		// mapped target name.
		List<Node> children = e.selectNodes(".//*");
		if(children.size() > 0)
		{
			for(Node child : children)
			{
				// A parent element is judged by its first descendant in document order.
				return checkRecursiveParse(child);	
			}
			return false;
		}
		else
		{
			return !nameReplaceMap.containsValue(e.getName());
		}
	}
	
	
	/**
	 * @param doc
	 * @param fromTag
	 * @param toTag
	 */
	public void changeTagName(Document doc, String fromTag, String toTag)
	{
		// fromTag is placed inside a quoted XPath literal, so it must not contain a single quote.
		List<Node> nodes = doc.selectNodes(".//*[name() = '" + fromTag + "']");
		for(Node node : nodes)
		{
			node.setName(toTag);
		}
	}

	/**
	 * Parses the xml file and returns all available field names
	 * 
	 * @see com.tibco.bw.palette.sfbulk.rest.parser.ContentParser#getFieldsFromFile(java.lang.String)
	 */
	public String[] getFieldsFromFile(String filepath) throws SalesforceBulkParseException
	{
		String[] fieldList = null;
		// Clearing the map keeps every element of the sample record; the map stays null
		// afterwards.
		this.setNameReplaceMap(null);
		this.setFileReader(filepath);
		String nextBatch = null;

		Set<String> duplicateSet = new HashSet<String>();
		try{
		nextBatch = this.getNextBatch(1);

		if (nextBatch != null)
		{
		
			
				SAXReader saxReader = createSAXReader();
				Document doc = saxReader.read(new StringReader(nextBatch));

				List<Node> elements = new ArrayList<Node>();
				elements.addAll(doc.getRootElement().selectNodes(".//*"));

				for (Node e : elements)
				{		
					// Only leaf elements are listed, without their parent names, and repeated
					// names collapse into one entry whose order follows the HashSet.
					if(!e.getName().equals("sObject") && !e.getName().equals("sObjects"))
					{
						List<Node> evalues = e.selectNodes(".//*");
						if (evalues.size() == 0)
						{
							duplicateSet.add(e.getName());
						}
					}
				}
			
			fieldList = new String[duplicateSet.size()];
			int i = 0;
			for (String element : duplicateSet)
			{
				fieldList[i++] = element;
			}
		}
		}
		catch(DocumentException e)
		{
			throw new SalesforceBulkParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT,
					e, "docParseError", e.getMessage());
		}
		catch (Exception e)
		{
			
			// Other failures are printed, and the method then returns whatever fieldList holds.
			e.printStackTrace();
		}
		finally
		{
			this.closeFileReader();
		}

		// Null when the file yields no record.
		return fieldList;
	}
}
