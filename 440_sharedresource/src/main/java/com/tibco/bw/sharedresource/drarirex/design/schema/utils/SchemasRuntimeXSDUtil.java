package com.tibco.bw.sharedresource.drarirex.design.schema.utils;

import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;

import java.io.File;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds only the input side for a Component Interface. Its namespace has no project suffix and no
 * event-receiver form.
 */
public class SchemasRuntimeXSDUtil {

	/**
	 * The xml document.
	 */
	private Document doc;
	
	/**
	 * The root element of the document.
	 */
	private Element root;
	
	/**
	 * The input XSD file.
	 */
	private IFile inputFile;
	
	/**
	 * The XSD file name.
	 */
	private String fileName;
	
	/**
	 * The schema name.
	 */
	private String schema;
	
	/**
	 * The in XSD file.
	 */
	private File inXsdFile = null;
	
	/**
	 * The file folder.
	 */
	private IFolder fileFolder;
	
	/**
	 * The include file name.
	 */
	private String includeFileName;
	
	/**
	 * The Component Interface.
	 */
	private ComponentInterface componentInterface;
	
	/** 
	 * Constructor. 
	 * @param fileName The XSD file name. 
	 * @param includeFileName The include file name.
	 * @param fileFolder  The file folder.
	 * @param componentInterface  The Component Interface.
	 */
	public SchemasRuntimeXSDUtil(String fileName, String includeFileName, IFolder fileFolder,
			ComponentInterface componentInterface) {
		this.fileName = fileName;
		this.fileFolder = fileFolder;
		this.includeFileName = includeFileName;
		this.componentInterface = componentInterface;
		// componentInterface must be non-null, since the schema name is read from it.
		this.schema = componentInterface.getCiName();
	}
	
	/**
	 * Generates the XSD file.
	 */
	public void generateXSD(){
		createXsdFiles();		
	}
	
	/**
	 * Creates the input XSD file.
	 */
	private void createXSDFile() {
		/** Create Input File */	
		inputFile = fileFolder.getFile(fileName + ".xsd");
		IPath inXsdPath = inputFile.getLocation();
		if (inXsdPath != null)
			inXsdFile = inXsdPath.toFile();
		// Removes any earlier file so the generated one replaces it.
		if (inXsdFile != null && inXsdFile.exists()) 
			inXsdFile.delete();
	}
	
	/**
	 * Creates the XSD file with the input schema.
	 */
	private void createXsdFiles() {
		/** Create Schema Root Element */
		createSchemaRoot();
		/** Create XSD File */
		createXSDFile();	
		// createSchemaRoot must already have run, since every element is created from doc and
		// appended under root.
		Element element = addCustomElements();
		Element responseElem = doc.createElementNS(XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_ELEMENT);
		responseElem.setAttribute("name", schema);
		responseElem.setAttribute("type", XSDConstants.NS_TNS + schema + "_Type");
		responseElem.setAttribute("minOccurs", "0");
		// Here the schema element may repeat without limit, unlike the single optional occurrence
		// in the design-time schema.
		responseElem.setAttribute("maxOccurs", "unbounded");
		element.appendChild(responseElem);
	
		// The helper extends this same doc and root before the file is written.
		RuntimeXSDUtil runtimeXSDUtil = new RuntimeXSDUtil(doc, root);	 
		runtimeXSDUtil.addParentElements(componentInterface);
		
		/** Write to the file */
		createFile();	
	}
	
	/**
	 * Creates the file from DOM tree structure.
	 */
	private void createFile() {
		try {
			TransformerFactory traFactory = TransformerFactory.newInstance();
			Transformer tran = traFactory.newTransformer();
			tran.setOutputProperty(
					"{http://xml.apache.org/xslt}indent-amount", "4"); //$NON-NLS-1$ //$NON-NLS-2$
			tran.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			DOMSource domSource = new DOMSource(doc);
			if (inXsdFile != null)
				tran.transform(domSource, new StreamResult(inXsdFile));
		} catch (TransformerException ex) {
			ex.printStackTrace();
			throw new IllegalStateException("Could not write schema file " + inXsdFile, ex); //$NON-NLS-1$
		}
	}
	
	/**
	 * Creates the schema root.
	 */
	private void createSchemaRoot() {
		try {
			DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = fact.newDocumentBuilder();
			doc = docBuilder.newDocument();	
			root = doc.createElementNS(
					XMLConstants.W3C_XML_SCHEMA_NS_URI,
					"schema" //$NON-NLS-1$
					);
			root.setAttribute("elementFormDefault","unqualified");
			root.setAttribute("attributeFormDefault","unqualified");	
			// The include name and schema are joined directly. "X" and "CUSTOMER" give a namespace
			// ending "XCUSTOMER", and targetNamespace repeats it so that "tns:" references
			// resolve.
			root.setAttribute("xmlns:tns", "http://www.tibco.com/xmlns/drarirex/" 
					+ includeFileName + schema);
			root.setAttribute("targetNamespace", "http://www.tibco.com/xmlns/drarirex/" 
					+ includeFileName + schema);
			doc.appendChild(root);
		} catch (ParserConfigurationException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Adds the ActivityInput and body elements.
	 * 
	 * @return The body element.
	 */
	private Element addCustomElements(){
		/** <xsd:element name="ActivityInput" type="tns:ActivityInput_Type"/> */	
		Element AOElem = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_ELEMENT);
		AOElem.setAttribute("name", "ActivityInput");
		AOElem.setAttribute("type", XSDConstants.NS_TNS + "ActivityInput_Type");
		root.appendChild(AOElem);
		
		/** <xsd:complexType name="ActivityInput_Type"> */	
		Element AOComplexElem = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_COMPLEX);
		AOComplexElem.setAttribute("name", "ActivityInput_Type");
		root.appendChild(AOComplexElem);
		
		/** <xsd:sequence> */	
		Element AOSElem = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_SEQUENCE);
		AOComplexElem.appendChild(AOSElem);
		
		/** <xsd:element name="body" type="tns:body_Type" minOccurs="0"/> */	
		Element bodyElem = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI, 
				XSDConstants.XSD_ELEMENT);
		bodyElem.setAttribute("name", "body");
		bodyElem.setAttribute("type", XSDConstants.NS_TNS + "body_Type");
		bodyElem.setAttribute("minOccurs", "0");
		AOSElem.appendChild(bodyElem);
		
		/** <xsd:complexType name="body_Type"> */
		Element bodyComplexElem = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_COMPLEX);
		bodyComplexElem.setAttribute("name", "body_Type");
		root.appendChild(bodyComplexElem);
		
		/** <xsd:sequence> */	
		Element bodySeqElem = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_SEQUENCE);
		bodyComplexElem.appendChild(bodySeqElem);
		// Returns the body_Type sequence, where the caller adds the schema element.
		return bodySeqElem;
	}
	
}
