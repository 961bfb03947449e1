/*
 * Turns an XML info string into key/value data in one of two ways. Parse reads the string into an
 * XiNode tree and finds the Info element. The first named child of Info marks the data as EDI or
 * FLAT. Parse then fills two parallel static lists and returns them as a two-element array, keys
 * first. ParseToHashMap strips numeric character references and runs a SAX parse with
 * HashMapConverter, which returns a map keyed by dot-joined element paths. The private helpers all
 * write the shared static lists and are reached only through the synchronized Parse.
 */
package com.tibco.bw.palette.hl7.runtime.callback;

import com.tibco.xml.data.primitive.XmlTreeNode;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class CallBackXMLUtil
{
	/**
	 * Parallel lists where index n of keys pairs with index n of values. Parse replaces both on
	 * each call, so arrays returned earlier are not changed by later calls.
	 */
	private static ArrayList<String> keys = null;
	private static ArrayList<String> values = null;

	/**
	 * Returns {keys, values}, both empty for null or blank input. On a SAX or I/O error the stack
	 * trace is printed and whatever was added before the failure is returned. After a
	 * classification, index 0 holds Type with EDI or FLAT.
	 */
	public static synchronized ArrayList<String>[] Parse(String inString)
	{
		keys = new ArrayList<String>();
		values = new ArrayList<String>();

		if (inString == null || "".equals(inString.trim()))
		{
			return new ArrayList[] { keys, values };
		}
		try
		{
			StringReader stringReader = new StringReader(inString);
			InputSource inputSource = new InputSource(stringReader);

			XiNode doc = XiParserFactory.newInstance().parse(inputSource);
			parseDoc(doc);

			stringReader.close();

		}
		catch (SAXException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return new ArrayList[] { keys, values };
	}

	/**
	 * Unlike Parse, a SAXException from the parse reaches the caller, while an IOException is
	 * printed and may leave the map empty. Input that is null, or blank after stripping, gives an
	 * empty map.
	 */
	public static HashMap<String, String> ParseToHashMap(String inString) throws SAXException
	{
		String hl7Doc = inString;

		// drop numeric character references ("&#...;") before parsing
		if (inString != null && inString.contains("&#"))
		{
			StringBuilder ss = new StringBuilder();
			for (int i = 0; i < inString.length(); i++)
			{
				char c = inString.charAt(i);
				// Skips everything from "&#" through the next ';'. Example: "a&#13;b" becomes
				// "ab".
				if (c == '&' && i + 1 < inString.length() && inString.charAt(i + 1) == '#'
						&& inString.indexOf(';', i) >= 0)
				{
					int j = i + 1;
					c = inString.charAt(j);
					// This loop always finds a ';' because the if already checked indexOf(';', i).
					// An '&#' with no later ';' is copied like plain text. Setting i to the ';'
					// index lets the for loop's i++ resume just after it.
					while (c != ';')
					{
						j++;
						c = inString.charAt(j);
					}
					i = j;
				}
				else
				{
					ss.append(c);
				}
			}

			hl7Doc = ss.toString();
		}

		HashMap<String, String> resultMap = new HashMap<String, String>();
		if (hl7Doc == null || "".equals(hl7Doc.trim()))
		{
			return resultMap;
		}
		try
		{
			XMLReader parser = XMLReaderFactory.createXMLReader();
			// keep external entities and DTDs from being resolved
			String[] disabledFeatures = new String[] {
					"http://xml.org/sax/features/external-general-entities",
					"http://xml.org/sax/features/external-parameter-entities",
					"http://apache.org/xml/features/nonvalidating/load-external-dtd" };
			for (String feature : disabledFeatures)
			{
				try
				{
					parser.setFeature(feature, false);
				}
				catch (SAXException e)
				{
					// feature not supported by this parser
				}
			}
			HashMapConverter handler = new HashMapConverter();
			parser.setContentHandler(handler);

			StringReader stringReader = new StringReader(hl7Doc);
			InputSource inputSource = new InputSource(stringReader);

			parser.parse(inputSource);
			// Keys are element paths such as Info.Interchange.A for
			// <Info><Interchange><A>1</A></Interchange></Info>. The Info start tag adds one more
			// entry, Info.<attribute> when it has exactly one attribute and otherwise Info.id=EDI.
			resultMap = handler.getValues();
			stringReader.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return resultMap;
	}

	private static void parseDoc(XmlTreeNode inDoc)
	{
		Iterator<XiNode> docs = inDoc.getChildren();
		XiNode info = null;
		while (docs.hasNext())
		{
			info = docs.next();
			// parse "Info"
			if (null == info.getName())
			{
				continue;
			}
			if ("Info".equals(info.getName().localName))
			{
				parseInfo(info);
			}
		}
	}

	/**
	 * The first named child ends the loop. Interchange, FunctionalGroup or TransactionSet means
	 * EDI, and any other non-empty name means FLAT. Clearing first keeps Type at index 0. If Info
	 * has no named child, nothing is added.
	 */
	private static void parseInfo(XmlTreeNode inInfo)
	{
		Iterator<XiNode> infos = inInfo.getChildren();
		XiNode infoSub = null;

		while (infos.hasNext())
		{
			infoSub = infos.next();
			if (null != infoSub.getName()
					&& ("Interchange".equals(infoSub.getName().localName) || "FunctionalGroup".equals(infoSub.getName().localName) || "TransactionSet"
							.equals(infoSub.getName().localName)))
			{
				keys.clear();
				values.clear();
				keys.add(0, "Type");
				values.add(0, "EDI");
				parseEDI(inInfo);
				break;
			}
			else if (null != infoSub.getName() && !"".equals(infoSub.getName().localName))
			{
				keys.clear();
				values.clear();
				keys.add(0, "Type");
				values.add(0, "FLAT");
				parseFLAT(inInfo);
				break;
			}
		}
	}

	/**
	 * Every named grandchild of Info adds its local name and string value, in document order, with
	 * duplicates kept. For example, <Info><Interchange><Id>7</Id></Interchange></Info> adds Id=7
	 * after Type=EDI.
	 */
	private static void parseEDI(XmlTreeNode inInfo)
	{
		Iterator<XiNode> infos = inInfo.getChildren();
		XiNode infoSub = null;
		Iterator<XiNode> infoSubs = null;
		XiNode elements = null;
		while (infos.hasNext())
		{
			infoSub = infos.next();
			infoSubs = infoSub.getChildren();
			while (infoSubs.hasNext())
			{
				elements = infoSubs.next();
				if (null != elements.getName() && !"".equals(elements.getName().localName.trim()))
				{
					keys.add(elements.getName().localName);
					values.add(elements.getStringValue());
				}
			}
		}
	}

	/**
	 * Each child of Info with a non-blank id attribute, in any case, adds the attribute value as
	 * key and the child's string value as value. For example, <Field ID="f1">abc</Field> adds
	 * f1=abc.
	 */
	private static void parseFLAT(XmlTreeNode inInfo)
	{
		Iterator<XiNode> infoSubs = inInfo.getChildren();
		XiNode elements = null;
		Iterator<XiNode> attribs = null;
		XiNode attrib = null;
		String attName = null;
		String attValue = null;
		while (infoSubs.hasNext())
		{
			elements = infoSubs.next();
			attribs = elements.getAttributes();
			while (attribs.hasNext())
			{
				attrib = attribs.next();
				attName = attrib.getName().localName;
				attValue = attrib.getStringValue();
				if ("id".equalsIgnoreCase(attName) && attValue != null && !"".equals(attValue.trim()))
				{
					keys.add(attValue);
					values.add(elements.getStringValue());
				}
			}
		}
	}

}
