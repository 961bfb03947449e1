/*
 * Builds an XML Schema document in memory with the JAXP DOM API and writes it to an .xsd file. The
 * caller must first call createCustomXSDHeader, which fills the shared doc and root fields: root
 * is a schema element whose target namespace comes from the file name, and it already holds the
 * ActivityInput element. The other create methods make detached nodes from that same doc; the
 * caller nests them and adds top-level ones with appendToRoot. appendRoottoDoc has to run before
 * createFile so the tree is part of what gets written, and refresh then rescans the workspace
 * folder in a background job.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.schema;

import com.tibco.bw.palette.siebel.sblcom.utils.NCNameUtils;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util.ISiebelMigrationConstants;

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

/**
 * Class to handle custom schema elements and complex types
 * 
 */
public class CustomSchema {

	/**
	 * DOM document that every factory method creates nodes from; it stays null until
	 * createCustomXSDHeader runs, so any create call made earlier throws NullPointerException.
	 */
	private Document doc;
	/**
	 * Schema element built detached from doc; it joins the document only when appendRoottoDoc is
	 * called, so children can be appended to it in any order before then.
	 */
	private Element root;

	/**
	 * Create optional element of the given type
	 * 
	 * @param eleName
	 *            element name
	 * @param dataType
	 *            element type
	 * @return element
	 */
	public Element createElement(String eleName, String dataType) {
		Element elem = doc.createElementNS(ISiebelMigrationConstants.W3_NAMESPACE, "element");
		// The name is escaped into an XML name, but dataType is written exactly as passed, so the
		// caller must supply the full type reference, prefix included.
		elem.setAttribute(ISiebelMigrationConstants.NAME, NCNameUtils.escapeXMLName(eleName));
		elem.setAttribute(ISiebelMigrationConstants.TYPE, dataType);
		elem.setAttribute("minOccurs", ISiebelMigrationConstants.ZERO);
		return elem;
	}

	/**
	 * Create first element
	 * 
	 * @return ActivityInput
	 */
	public Element createActivityInputElement() {
		Element elem = doc.createElementNS(ISiebelMigrationConstants.W3_NAMESPACE, "element");
		elem.setAttribute(ISiebelMigrationConstants.NAME,
				NCNameUtils.escapeXMLName(ISiebelMigrationConstants.PLUGIN_INPUT_ELEMENT));
		// Builds the reference tns:ActivityInputType, which must match the complex type name
		// produced by createFirstInputElement. With no minOccurs it keeps the XSD default of 1, so
		// this top element is required, unlike the optional ones made elsewhere.
		String dataType = "tns:" + ISiebelMigrationConstants.PLUGIN_INPUT_ELEMENT + "Type";
		elem.setAttribute(ISiebelMigrationConstants.TYPE, dataType);
		return elem;
	}

	/**
	 * Create new Complex Type Element
	 * 
	 * @param eleName
	 *            element name
	 * @param dataType
	 *            name of its complex type
	 * @return element
	 */
	public Element createComplexTypeElement(String eleName, String dataType) {
		Element elem = doc.createElementNS(ISiebelMigrationConstants.W3_NAMESPACE, "element");
		elem.setAttribute(ISiebelMigrationConstants.NAME, NCNameUtils.escapeXMLName(eleName));
		// Both name and type are escaped, and the type gets the tns prefix that the root declares,
		// so the reference points at a complex type defined in this same schema.
		elem.setAttribute(ISiebelMigrationConstants.TYPE, "tns:" + NCNameUtils.escapeXMLName(dataType));
		elem.setAttribute("minOccurs", ISiebelMigrationConstants.ZERO);
		return elem;
	}

	/**
	 * create Complex Type
	 * 
	 * @param eleName
	 *            Complex type Name
	 * @return element
	 */
	public Element createComplexElement(String eleName) {
		Element firstComplexElem = doc.createElementNS(ISiebelMigrationConstants.W3_NAMESPACE, "complexType");
		// The Type suffix is added after escaping, so for an input whose escaped form is Account
		// the type name becomes AccountType.
		firstComplexElem.setAttribute(ISiebelMigrationConstants.NAME,
				new StringBuilder(NCNameUtils.escapeXMLName(eleName)).append("Type").toString());
		return firstComplexElem;
	}

	/**
	 * create First Complex Type
	 * 
	 * @return ActivityInputType
	 */
	public Element createFirstInputElement() {
		Element firstComplexElem = doc.createElementNS(ISiebelMigrationConstants.W3_NAMESPACE,
				"complexType");
		// Not escaped, because the constant ActivityInput is already a valid name; the result
		// ActivityInputType is the type the reference from createActivityInputElement resolves to.
		firstComplexElem
				.setAttribute(ISiebelMigrationConstants.NAME,
						new StringBuilder(ISiebelMigrationConstants.PLUGIN_INPUT_ELEMENT)
								.append("Type").toString());
		return firstComplexElem;
	}

	/**
	 * Only newDocument is used here, so the builder's default factory settings matter only for
	 * creating an empty document, never for parsing.
	 */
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
	 * Derives the namespace from the file name by stripping a trailing .xsd and then removing
	 * whitespace. For example, "My Orders.xsd" becomes "My Orders" and then ACTIVIY_NAMESPACE +
	 * "MyOrders".
	 */
	protected Element initializedRootEle(String fileName) {
		if (fileName.endsWith(ISiebelMigrationConstants.XSD_FILE_EXTENSION)) {
			fileName = fileName.substring(0,
					(fileName.length() - ISiebelMigrationConstants.XSD_FILE_EXTENSION.length()));
		}
		Element root = doc.createElementNS(ISiebelMigrationConstants.W3_NAMESPACE, "schema");
		// With unqualified forms, local elements and attributes in instance documents carry no
		// namespace prefix; only global ones are in the target namespace.
		root.setAttribute("elementFormDefault", "unqualified");
		root.setAttribute("attributeFormDefault", "unqualified");
		// tns is declared as a plain attribute so that "tns:" type references written by the other
		// methods resolve to this schema's own target namespace.
		root.setAttribute("xmlns:tns", ISiebelMigrationConstants.ACTIVIY_NAMESPACE + removeBlankSpace(fileName));
		root.setAttribute("targetNamespace", ISiebelMigrationConstants.ACTIVIY_NAMESPACE + removeBlankSpace(fileName));
		return root;
	}

	public String removeBlankSpace(String text) {
		// \s+ removes every run of whitespace, tabs and line breaks included; for example "a b\tc"
		// becomes "abc".
		text = text.replaceAll("\\s+", "");
		return text;
	}

	/**
	 * Each call replaces doc and root, so anything built before is dropped. The elements that
	 * follow must be created after this call, because nodes from an older document can't be
	 * appended to the new root.
	 */
	public void createCustomXSDHeader(String customSchemaFileName) {
		doc = intantiateDocument();
		root = initializedRootEle(customSchemaFileName);
		Element firstEle = createActivityInputElement();
		root.appendChild(firstEle);
	}

	/**
	 * Only top-level schema children go here; nested parts such as sequence or all must be
	 * appended by the caller to their own parent elements.
	 */
	public void appendToRoot(Element ele) {
		root.appendChild(ele);
	}

	public void appendRoottoDoc() {
		// Run this after the tree is built. Until it runs, the root and its children are not part
		// of the doc that createFile serializes.
		doc.appendChild(root);
	}

	public Element getSequenceEle() {
		// An xs:sequence requires its children to appear in the order they are appended.
		Element seqElem = doc.createElementNS(ISiebelMigrationConstants.W3_NAMESPACE,
				"sequence");
		return seqElem;
	}

	public Element getAllEle() {
		// An xs:all lets its children appear in any order, but each one at most once.
		Element allElem = doc.createElementNS(ISiebelMigrationConstants.W3_NAMESPACE,
				"all");
		return allElem;

	}

	/**
	 * Creates XSD file to the project
	 * 
	 * @param xsdFile
	 */
	public void createFile(File xsdFile) {
		Transformer tran;
		try {
			// An existing file is removed first, so StreamResult writes a fresh file rather than
			// adding to old content.
			if (xsdFile.exists()) {
				xsdFile.delete();
			}

			TransformerFactory traFactory = TransformerFactory.newInstance();
			tran = traFactory.newTransformer();
			// This indent-amount key is an Apache transformer output property; INDENT=yes on the
			// next line turns on line breaks, and this key sets the indent width to four spaces.
			tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
			tran.setOutputProperty(OutputKeys.INDENT, "yes");
			DOMSource domSource = new DOMSource(doc);
			tran.transform(domSource, new StreamResult(xsdFile));

		} catch (TransformerException ex) {
			// The checked TransformerException is rethrown as an unchecked one that names the
			// file, so callers need no throws clause.
			throw new IllegalStateException("Could not write schema file " + xsdFile, ex);
		}
	}

	/**
	 * Files written through java.io.File are unknown to the Eclipse workspace until refreshLocal
	 * runs. DEPTH_INFINITE covers all subfolders. The job is only scheduled, so it may not have
	 * finished when this method returns. A CoreException is printed, and the job still reports OK.
	 */
	public void refresh(final IFolder uniqueFolder) {
		Job job = new Job("Refresh File Schema Job") {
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
