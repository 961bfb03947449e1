/*
 * Builds an XML Schema document in memory as a DOM tree and writes it to disk.
 * createCustomXSDHeader must run first: it creates the document and a schema root whose target
 * namespace comes from the file name, and it adds the ActivityInput element. Callers then build
 * elements and complex types with the create methods, attach them with appendToRoot, call
 * appendRoottoDoc, and write the result with createFile. refresh then lets the workspace see the
 * new file.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.schema;

import com.tibco.bw.palette.siebel.sblcom.utils.NCNameUtils;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CustomSchema {

	/**
	 * Both are null until createCustomXSDHeader runs; every create method needs doc, and root
	 * stays detached from doc until appendRoottoDoc.
	 */
	private Document doc;
	private Element root;

	/**
	 * The element gets minOccurs 0. Unlike createComplexTypeElement, this method writes dataType
	 * unescaped and without a prefix.
	 */
	public Element createElement(String eleName, String dataType) {
		Element elem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
		elem.setAttribute("name", NCNameUtils.escapeXMLName(eleName));
		elem.setAttribute("type", dataType);
		elem.setAttribute("minOccurs", "0");
		return elem;
	}

	/**
	 * Refers to the ActivityInputType complex type that createFirstInputElement defines.
	 */
	public Element createActivityInputElement() {
		Element elem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
		elem.setAttribute("name", NCNameUtils.escapeXMLName("ActivityInput"));
		elem.setAttribute("type", "tns:ActivityInputType");
		return elem;
	}

	/**
	 * The type becomes "tns:" plus the escaped dataType. To point at a type from
	 * createComplexElement("Account"), pass "AccountType", since that method appends the suffix
	 * itself.
	 */
	public Element createComplexTypeElement(String eleName, String dataType) {
		Element elem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
		elem.setAttribute("name", NCNameUtils.escapeXMLName(eleName));
		elem.setAttribute("type","tns:" + NCNameUtils.escapeXMLName(dataType));
		elem.setAttribute("minOccurs", "0");
		return elem;
	}

	public Element createComplexElement(String eleName) {
		Element firstComplexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
		firstComplexElem.setAttribute("name", NCNameUtils.escapeXMLName(eleName) + "Type");
		return firstComplexElem;
	}

	public Element createFirstInputElement() {
		Element firstComplexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
		firstComplexElem.setAttribute("name", "ActivityInputType");
		return firstComplexElem;
	}

	protected Document intantiateDocument() {
		DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = null;
		try {
			docBuilder = fact.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		Document doc = docBuilder.newDocument();

		return doc;

	}

	public Document getDoc() {
		return doc;
	}

	/**
	 * Example: "Sales Order.xsd" loses its suffix and spaces to give "SalesOrder", which ends both
	 * the tns binding and the targetNamespace. Because the two match, the tns references made by
	 * the other methods resolve into this schema.
	 */
	protected Element initializedRootEle(String fileName) {
		if(fileName.endsWith(".xsd"))
		{
			fileName = fileName.substring(0, (fileName.length() - ".xsd".length()));
		}
		Element root = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema");
		root.setAttribute("elementFormDefault","unqualified");
		root.setAttribute("attributeFormDefault","unqualified");
		root.setAttribute("xmlns:tns", "http://www.tibco.com/xmlns/siebel/" + removeBlankSpace(fileName));
		root.setAttribute("targetNamespace", "http://www.tibco.com/xmlns/siebel/" + removeBlankSpace(fileName));
		return root;
	}

	public String removeBlankSpace(String text)
	{
		//For any separate whitespace characters.
		text = text.replaceAll("\\s+", "");
		return text;
	}

	/**
	 * Replaces any earlier document and root, so one instance builds one schema at a time.
	 */
	public void createCustomXSDHeader(final String customSchemaFileName) {
		doc = intantiateDocument();
		root = initializedRootEle(customSchemaFileName);
		Element firstEle = createActivityInputElement();
		root.appendChild(firstEle);
	}

	public void appendToRoot(Element ele) {
		root.appendChild(ele);
	}

	/**
	 * Call once, after the header has set root and all children are appended.
	 */
	public void appendRoottoDoc() {
		doc.appendChild(root);
	}

	public Element getSequenceEle() {
		Element seqElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "sequence");
		return seqElem;
	}

	public Element getAllEle() {
		Element allElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "all");
		return allElem;
	}

	/**
	 * Any existing file is deleted first. A transform error is thrown, so no caller goes on
	 * without the file.
	 */
	public void createFile(File xsdFile) {

		try {
			if (xsdFile.exists()) {
				xsdFile.delete();
			}
			TransformerFactory traFactory = TransformerFactory.newInstance();
			Transformer tran = traFactory.newTransformer();
			// Indents four spaces per nesting level; the indent-amount key is read by the JDK's
			// built-in transformer.
			tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
			tran.setOutputProperty(OutputKeys.INDENT, "yes");
			DOMSource domSource = new DOMSource(doc);
			StreamResult result = new StreamResult(xsdFile);
			tran.transform(domSource, result);
		}

		catch (TransformerException ex) {
			throw new IllegalStateException("Could not write schema file " + xsdFile, ex);
		}
	}

	/**
	 * Refreshes the folder and everything under it in a background job, so this method returns
	 * before the refresh ends. A CoreException is printed, and the job still reports OK.
	 */
	public void refresh(final IFolder uniqueFolder) {

		Job job = new Job("Refresh File Schema Job") {

			@Override
			protected IStatus run(IProgressMonitor monitor) {

				try {
					uniqueFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
				} catch (CoreException ex) {
					ex.printStackTrace();
				}
				return Status.OK_STATUS;
			}
		};
		job.schedule();
	}
}
