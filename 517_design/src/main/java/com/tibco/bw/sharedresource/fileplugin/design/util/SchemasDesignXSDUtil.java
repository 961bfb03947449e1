/*
 * Writes "<fileName>_Design.xsd" into the given folder. The schema takes its target namespace from
 * includeFileName, includes "<includeFileName>.xsd", and defines an ActivityOutput element whose
 * body holds one optional element per schema name. The tns:<name>_Type types it references are not
 * defined here; the included file shares the same target namespace. The root must be built before
 * the custom elements are added, the target file resolved before writing, and after the write the
 * whole folder is refreshed on the caller's thread.
 */
package com.tibco.bw.sharedresource.fileplugin.design.util;

import java.io.File;
import java.util.List;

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
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SchemasDesignXSDUtil {

	private Document doc;
	private Element root;
	private IFile inputFile;
	private String fileName;
	/**
	 * Names of the schemas, each becoming one element in body_Type, in list order.
	 */
	private List<String> schemas;
	private File inXsdFile = null;
	private IFolder fileFolder;
	/**
	 * Written verbatim as the maxOccurs of every schema element, for example "1" or "unbounded".
	 */
	private String maxOccurs;
	private String includeFileName;
	

	public SchemasDesignXSDUtil(String fileName,String includeFileName, List<String> schemas,
			IFolder fileFolder,String maxOccurs) {
		this.fileName = fileName;
		this.schemas = schemas;
		this.fileFolder = fileFolder;
		this.maxOccurs=maxOccurs;
		this.includeFileName=includeFileName;
	}

	public void generateXSD() {
		createXsdFiles();
	}

	/**
	 * Resolves the target file; getLocation may be null, in which case inXsdFile stays null and
	 * nothing is written. An existing file is deleted first.
	 */
	private void createXSDFile() {
		inputFile = fileFolder.getFile(fileName + "_Design.xsd");
		IPath inXsdPath = inputFile.getLocation();
		if (inXsdPath != null) {
			inXsdFile = inXsdPath.toFile();
		}
		if (inXsdFile != null && inXsdFile.exists()) {
			inXsdFile.delete();
		}
	}

	/**
	 * With schemas ["Order","Line"] and maxOccurs "unbounded", body_Type's sequence gets Order
	 * (type tns:Order_Type) and Line (type tns:Line_Type), both minOccurs 0 and maxOccurs
	 * unbounded.
	 */
	private void createXsdFiles() {
		createSchemaRoot();
		createXSDFile();
		Element element = addCustomElements();
		for (String schema : schemas) {
			Element responseElem = doc.createElementNS(
					XMLConstants.W3C_XML_SCHEMA_NS_URI, XSDConstants.XSD_ELEMENT);
			responseElem.setAttribute("name", schema);
			responseElem.setAttribute("type", XSDConstants.NS_TNS + schema
					+ "_Type");
			responseElem.setAttribute("minOccurs", "0");
			responseElem.setAttribute("maxOccurs", maxOccurs);
			element.appendChild(responseElem);
		}
		createFileAndRefresh();
	}

	/**
	 * Serializes the DOM with four-space indentation. A write failure is rethrown unchecked and
	 * skips the refresh. The folder refresh is synchronous and covers all depths; its errors are
	 * only printed.
	 */
	private void createFileAndRefresh() {
		try {
			TransformerFactory traFactory = TransformerFactory.newInstance();
			Transformer tran = traFactory.newTransformer();
			tran.setOutputProperty(
					"{http://xml.apache.org/xslt}indent-amount", "4");
			tran.setOutputProperty(OutputKeys.INDENT, "yes");
			DOMSource domSource = new DOMSource(doc);
			if (inXsdFile != null)
				tran.transform(domSource, new StreamResult(inXsdFile));
		} catch (TransformerException ex) {
			ex.printStackTrace();
			throw new IllegalStateException("Could not write schema file " + inXsdFile, ex); //$NON-NLS-1$
		}
		try {
			fileFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	private void createSchemaRoot() {
		DocumentBuilder docBuilder;
		try {
			DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
			docBuilder = fact.newDocumentBuilder();
			doc = docBuilder.newDocument();
			root = doc.createElementNS(XMLConstants.W3C_XML_SCHEMA_NS_URI,
					"schema");
			root.setAttribute("elementFormDefault", "unqualified");
			root.setAttribute("attributeFormDefault", "unqualified");
			root.setAttribute(XMLConstants.XMLNS_ATTRIBUTE + ":tns",
					"http://www.tibco.com/xmlns/file/" + includeFileName);
			root.setAttribute("targetNamespace",
					"http://www.tibco.com/xmlns/file/" + includeFileName);
			root.setAttribute(XMLConstants.XMLNS_ATTRIBUTE + ":"
					+ XSDConstants.NS_AE.replace(":", ""),
					"http://www.tibco.com/xmlns/ae2xsd/2002/05");
			doc.appendChild(root);
			
			Element includeElem = doc.createElementNS(XMLConstants.W3C_XML_SCHEMA_NS_URI,
					"include");
			includeElem.setAttribute("schemaLocation", includeFileName+".xsd");
			root.appendChild(includeElem);
		} catch (ParserConfigurationException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds ActivityOutput -> ActivityOutput_Type (sequence with element body) -> body_Type
	 * (empty sequence) and returns body_Type's sequence so the caller can fill it with the schema
	 * elements.
	 */
	private Element addCustomElements() {
		Element AOElem = doc.createElementNS(XMLConstants.W3C_XML_SCHEMA_NS_URI, XSDConstants.XSD_ELEMENT);
		AOElem.setAttribute("name", "ActivityOutput");
		AOElem.setAttribute("type", "tns:ActivityOutput_Type");
		root.appendChild(AOElem);
		
		Element AOComplexElem = doc.createElementNS(XMLConstants.W3C_XML_SCHEMA_NS_URI, XSDConstants.XSD_COMPLEX);
		AOComplexElem.setAttribute("name", "ActivityOutput_Type");
		root.appendChild(AOComplexElem);
		
		Element AOSElem=doc.createElementNS(XMLConstants.W3C_XML_SCHEMA_NS_URI,XSDConstants.XSD_SEQUENCE);
		AOComplexElem.appendChild(AOSElem);
		
		Element bodyElem = doc.createElementNS(XMLConstants.W3C_XML_SCHEMA_NS_URI, XSDConstants.XSD_ELEMENT);
		bodyElem.setAttribute("name", "body");
		bodyElem.setAttribute("type","tns:body_Type");
		AOSElem.appendChild(bodyElem);
		
		Element bodyComplexElem = doc.createElementNS(XMLConstants.W3C_XML_SCHEMA_NS_URI, XSDConstants.XSD_COMPLEX);
		bodyComplexElem.setAttribute("name", "body_Type");
		root.appendChild(bodyComplexElem);
		
		Element bodySeqElem=doc.createElementNS(XMLConstants.W3C_XML_SCHEMA_NS_URI,XSDConstants.XSD_SEQUENCE);
		bodyComplexElem.appendChild(bodySeqElem);
		
		return bodySeqElem;
	}
	
}
