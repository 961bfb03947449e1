/*
 * Loads plugin metadata XML into an in-memory tree and answers lookups on it. The constructor
 * reads the document from a given file path or from a bundled classpath resource. It validates the
 * document against XML Schema and calls parseXML. parseXML builds a fixed hierarchy: one
 * MemberDefMeta member holds a ListOfMeta list, each Meta element gets a property list, and each
 * Property element becomes an MProperty whose child elements become Matom entries. The lookup
 * methods scan the resulting members list case-insensitively.
 */
package com.tibco.bw.palette.pijdbc.design.meta;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MP {
	/**
	 * This bundled metadata is read when no file path is supplied.
	 */
	public final static String PLUGIN_METADAT_FILE_PATH = "/com/tibco/bw/palette/pijdbc/design/meta/meta-model.xml";

	/**
	 * All loading and parsing happens here, so a constructed MP is already populated; otherwise
	 * the constructor throws.
	 */
	public MP(String xmlSchema) throws Exception {
		Init(xmlSchema);
	}


	/**
	 * @param identify
	 * @return the member with the given identify
	 */
	public Member getMemByIdentify(String identify) {
		// This is a linear scan that returns the first member whose identify matches, ignoring
		// case. It returns null when none matches.
		Iterator<Member> itor = members.iterator();
		while (itor.hasNext()) {
			Member mem = itor.next();
			if (mem.getIdentify().getIdentify().equalsIgnoreCase(identify)) {
				return mem;
			}
		}
		return null;
	}

	/**
	 * @param attrName
	 * @param attrValue
	 * @return the first member whose identify has the attribute attrName
	 *         with the value attrValue
	 */
	public Member getMemByAttribute(String attrName, String attrValue) {
		// Members whose identify lacks attrName are skipped. Both the attribute name and the value
		// are matched ignoring case.
		Iterator<Member> itor = members.iterator();
		while (itor.hasNext()) {
			Member mem = itor.next();
			String value = null;
			if ((value = mem.getIdentify().getAttribute(attrName)) != null) {
				if (value.equalsIgnoreCase(attrValue)) {
					return mem;
				}
			}
		}
		return null;
	}

	/**
	 * Parser and parse errors are wrapped in an IOException. Every error, such as a missing file,
	 * reaches the caller.
	 */
	private void Init(String xmlSchema) throws IOException {
		try {

			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// Validation together with the schemaLanguage attribute below makes the parser check
			// the document against W3C XML Schema rather than a DTD.
			factory.setValidating(true);
			factory.setNamespaceAware(true);
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			// set the schema file to DocumentBuilderFactory for validation
			factory.setAttribute(
					"http://java.sun.com/xml/jaxp/properties/schemaLanguage",
					"http://www.w3.org/2001/XMLSchema");

			final DocumentBuilder builder = factory.newDocumentBuilder();

			// The stream comes from the path or the bundled resource, as chosen by
			// getMetadataFile.
			Document doc = builder.parse(getMetadataFile(xmlSchema));
			parseXML(doc);

		} catch (ParserConfigurationException e) {
			throw new IOException(e);
		} catch (SAXException e) {
			throw new IOException(e);
		}
	}

	public void parseXML(Document doc) {
		Matom identify;
		Member mem;
		MetaList metalist;
		Matom metalistIdentify;

		// This is a fixed root: the single member MemberDefMeta contains one MetaList named
		// ListOfMeta, and every Meta element is added under it.
		identify = new Matom();
		identify.setIdentify("MemberDefMeta");
		mem = new Member(identify);
		getProperties().add(mem);

		metalist = new MetaList();
		metalistIdentify = new Matom();
		metalistIdentify.setIdentify("ListOfMeta");
		metalist.setIdentify(metalistIdentify);
		mem.getProperties().add(metalist);

		NodeList listOfMeta = doc.getElementsByTagNameNS(
				"http://www.tibco.com/2014/BW/MP", "ListOfMeta");
		// Attributes of every ListOfMeta element are appended to the same identify, so repeated
		// names are all kept and getAttribute returns the first.
		for (int i = 0; i < listOfMeta.getLength(); i++) {
			Element element = (Element) listOfMeta.item(i);
			if (element == null)
				continue;
			if (element.hasAttributes()) {
				for (int j = 0; j < element.getAttributes().getLength(); j++) {
					final Node node = element.getAttributes().item(j);
					metalistIdentify.setAttributes(node.getLocalName(),
							node.getNodeValue());
				}
			}
		}

		/************Metadata ***********************************/

		Meta meta;
		Matom metaIdentify;

		NodeList listOfMetas = doc.getElementsByTagNameNS(
				"http://www.tibco.com/2014/BW/MP", "Meta");
		// Each Meta's index i also selects the PropertyListDefinition at the same position and its
		// Property range, so Meta and PropertyListDefinition elements must appear in matching
		// order.
		for (int i = 0; i < listOfMetas.getLength(); i++) {
			meta = new Meta();
			metaIdentify = new Matom();
			Element element = (Element) listOfMetas.item(i);
			if (element == null)
				continue;
			metaIdentify.setIdentify(element.getLocalName());
			meta.setIdentify(metaIdentify);
			metalist.getProperties().add(meta);
			if (element.hasAttributes()) {
				// Only the first attribute in the element's attribute map is recorded for a Meta.
				Node node = element.getAttributes().item(0);
				metaIdentify.setAttributes(node.getLocalName(),
						node.getNodeValue());
			}

			/************PropertyListDefinition******************************/
			NodeList listPropertyListDefinition = doc.getElementsByTagNameNS(
					"http://www.tibco.com/2014/BW/MP", "PropertyListDefinition");
			Matom proplistIdentify = new Matom();
			Element propertyListDefinition = (Element) listPropertyListDefinition
					.item(i);
			// Without a PropertyListDefinition at this index, the Meta stays in the list but gets
			// no property list.
			if (propertyListDefinition == null)
				continue;
			proplistIdentify.setIdentify(propertyListDefinition.getLocalName());
			MPropertyList propList = new MPropertyList(proplistIdentify);
			meta.getProperties().add(propList);

			// fixed ranges of Property elements that belong to each Meta
			int startIndex = 0;
			int endIndex = 0;
			// For example, the second Meta (i = 1) receives document-wide Property elements 2
			// through 9. A fifth or later Meta keeps both bounds at 0 and gets an empty list.
			if (i == 0) {
				startIndex = 0;
				endIndex = 2;
			} else if (i == 1) {

				startIndex = 2;
				endIndex = 10;

			} else if (i == 2) {

				startIndex = 10;
				endIndex = 19;

			} else if (i == 3) {
				startIndex = 19;
				endIndex = 77;
			}

			fetchProperty(doc, propList, startIndex, endIndex);

		}

	}

	private void fetchProperty(Document doc, MPropertyList propList,
			int startIndex, int endIndex) {
		MProperty prop;
		Matom propIdentify;
		NodeList listPropertyList = doc.getElementsByTagNameNS(
				"http://www.tibco.com/2014/BW/MP", "Property");
		// Indexes count every Property element in the document, not just those under the current
		// definition. An index past the end gives null and is skipped.
		for (int k = startIndex; k < endIndex; k++) {
			propIdentify = new Matom();
			Element propertyDefinition = (Element) listPropertyList.item(k);
			if (propertyDefinition == null)
				continue;
			propIdentify.setIdentify(propertyDefinition.getLocalName());
			if (propertyDefinition.hasAttributes()) {
				Node node = propertyDefinition.getAttributes().item(0);
				propIdentify.setAttributes(node.getLocalName(),
						node.getNodeValue());
			}

			prop = new MProperty(propIdentify);
			propList.getProperties().add(prop);

			// Each child element becomes a Matom under the property. Text, whitespace and other
			// non-element nodes have no local name and are skipped.
			if (propertyDefinition.hasChildNodes()) {
				NodeList propertyChildList = propertyDefinition.getChildNodes();
				for (int l = 0; l < propertyChildList.getLength(); l++) {
					Node property = propertyChildList.item(l);
					if (property.getLocalName() != null) {
						Matom atom = new Matom();
						atom.setIdentify(property.getLocalName());
						if (property.hasAttributes()) {
							Node node = property.getAttributes().item(0);
							atom.setAttributes(node.getLocalName(),
									node.getNodeValue());
						}
						prop.getProperties().add(atom);
					}
				}
			}
		}
	}

	/**
	 * This root list is filled by parseXML and holds the one MemberDefMeta member after
	 * construction.
	 */
	private List<Member> members = new ArrayList<Member>();

	/**
	 * This returns the live list, so changes made by callers or by another parseXML call show up
	 * in every lookup.
	 */
	public List<Member> getProperties() {
		return members;
	}

	/**
	 * The bundled resource is tried only when the path gives no stream. If both give none, a
	 * FileNotFoundException ends construction.
	 */
	private InputStream getMetadataFile(String xmlSchema) throws FileNotFoundException {
		InputStream is = getFromPreference(xmlSchema);
		if (is == null) {
			is = getFromASPlugin();
		}
		if(is == null){
			throw new FileNotFoundException("Cannot find as model xml file. please confirm!");
		}
		return is;
	}

	private InputStream getFromASPlugin() {
		InputStream is = MP.class.getResourceAsStream(PLUGIN_METADAT_FILE_PATH);
		return is;
	}

	private InputStream getFromPreference(String xmlSchema)
			throws FileNotFoundException {
		// A null or blank path means no file was chosen, which lets the caller fall back. A
		// non-blank path that does not exist throws instead.
		if (xmlSchema == null || xmlSchema.trim().isEmpty()) {
			return null;
		}
		File file = new File(xmlSchema);
		if (file.exists()) {
			return new FileInputStream(file);
		} else {
			throw new FileNotFoundException("Cannot find file " + xmlSchema);
		}
	}
}
