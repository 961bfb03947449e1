/*
 * Builds an XML Schema for the one named schema of a file configuration model, writes it to
 * "<fileName>.xsd" in a workspace folder, and then refreshes that workspace file in a background
 * job. generateXSD first turns the project name into a namespace suffix. addRootElements then
 * creates a fresh DOM root, resolves and deletes any old output file, adds an ActivityOutput or
 * ActivityInput wrapper for each matching schema, and recurses through child schemas to emit
 * complexTypes. The DOM document, root element and target file are fields shared by every builder
 * method, so createSchemaRoot must run before any element is added and createFileAndRefresh must
 * run last.
 */
package com.tibco.bw.sharedresource.fileplugin.design.util;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema;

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

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Each instance holds the state of one generation run for one file name and one configuration
 * model.
 */
public class DesignXSDUtil {

	/**
	 * Replaced by createSchemaRoot on each run; every builder method creates its nodes from this
	 * document.
	 */
	private Document doc;
	/**
	 * Every global complexType and element is appended directly to this root, and child types are
	 * appended before their parents.
	 */
	private Element root;
	/**
	 * Workspace handle set by createXSDFile; the refresh job reads it after the file has been
	 * written.
	 */
	private IFile inputFile;

	private String fileName;
	private EObject object;
	/**
	 * Stays null when the workspace file has no local location; in that case the transform writes
	 * nothing.
	 */
	private File inXsdFile = null;
	private IFolder fileFolder;
	private FilesConfiguration filesConfiguration;
	private boolean isExecutableModule;
	/**
	 * After createXsdFiles runs, this holds the namespace suffix rather than the raw project name.
	 */
	private String projectName;

	/**
	 * The object must be a FilesConfiguration, or the cast throws ClassCastException; both object
	 * and filesConfiguration then refer to the same instance.
	 */
	public DesignXSDUtil(String filename, EObject object, IFolder fileFolder,
			boolean isExecutableModule, String projectName) {
		this.fileName = filename;
		this.object = object;
		this.fileFolder = fileFolder;
		this.filesConfiguration = (FilesConfiguration) object;
		this.isExecutableModule = isExecutableModule;
		this.projectName = projectName;
	}

	public void generateXSD() {
		createXsdFiles();
	}

	/**
	 * createXSDFile resolves the XSD file in the folder and deletes an
	 * existing one
	 */
	private void createXSDFile() {

		// getFile only builds a handle, so the file need not exist yet.
		inputFile = this.fileFolder
				.getFile(this.fileName + ".xsd");

		// getLocation can return null when no local file-system path can be determined, which
		// leaves inXsdFile null.
		IPath inXsdPath = this.inputFile.getLocation();
		if (inXsdPath != null)
			inXsdFile = inXsdPath.toFile();
		// The return value of delete is ignored; the transform in createFileAndRefresh overwrites
		// the file in any case.
		if (inXsdFile != null && inXsdFile.exists()) {
			inXsdFile.delete();
		}// end if

	}// createXSDFile-----------------------------------------ends here

	/**
	 * This method is invoked through generateXSD.
	 */
	private void createXsdFiles() {
		// Example: with a non-executable project "Orders", the suffix becomes "_Orders_SM", so a
		// uid "U1" and file "Customers" give a namespace ending in "U1_Customers_Orders_SM"; an
		// executable module gets no suffix at all.
		if (this.isExecutableModule){
			this.projectName ="";
		}else{
			this.projectName = "_".concat(projectName.concat("_SM"));
		}// end if
		addRootElements((FilesConfiguration) this.object);
	}// createXsdFiles()<--------------------------Ends Here-->

	private void createFileAndRefresh() {
		try {
			TransformerFactory traFactory = TransformerFactory.newInstance();
			Transformer tran = traFactory.newTransformer();
			// This is the Apache XSLT indentation property; transformers that don't support it
			// ignore it, and the output is then indented without a fixed width.
			tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount",
					"4");
			tran.setOutputProperty(OutputKeys.INDENT, "yes");
			DOMSource domSource = new DOMSource(doc);
			// A null target skips the write, but the refresh job below is still scheduled.
			if (inXsdFile != null)
				tran.transform(domSource, new StreamResult(inXsdFile));
		} catch (TransformerException ex) {

			ex.printStackTrace();
			// Rethrowing as unchecked stops the method here, so no refresh job is scheduled after
			// a failed write.
			throw new IllegalStateException("Could not write schema file " + inXsdFile, ex); //$NON-NLS-1$
		}
		// The file is written through java.io, outside the Eclipse resource API, so a depth-zero
		// refresh is needed for the workspace to see the new content.
		Job job = new Job("Refresh File Schema Job") {

			@Override
			protected IStatus run(IProgressMonitor monitor) {
				try {
					inputFile.refreshLocal(IResource.DEPTH_ZERO, null);
				} catch (CoreException ex) {

					// A refresh failure is only printed, and the job still returns OK.
					ex.printStackTrace();
				}

				return Status.OK_STATUS;
			}
		};
		job.schedule();

	}

	/**
	 * Adds the element declarations of the schema matching the file name
	 * 
	 * @param fileConfig
	 *            Top level model objects
	 */
	private void addRootElements(FilesConfiguration fileConfig) {
		// The root must exist before any wrapper is built, and the old file is deleted before the
		// new document is serialized.
		createSchemaRoot();
		createXSDFile();

		// Only schemas whose name equals fileName contribute elements; if none match, the file
		// still gets written with just the bare schema root.
		for (Schema schema : fileConfig.getSchemaList()) {
			if (fileName.equals(schema.getName())) {
				Element element = null;
				// Write schemas get the ActivityInput wrapper without a header; every other schema
				// gets ActivityOutput with the file header.
				if (schema instanceof WriteSchema) {
					element = addCustomElementsWrite();
				} else {
					element = addCustomElements();
				}
				// Declares the schema's records inside the body sequence, repeating zero or more
				// times, typed by the complexType that addParentElement creates.
				Element responseElem = doc.createElementNS(
						"http://www.w3.org/2001/XMLSchema", "element");
				responseElem.setAttribute("name", schema.getName());
				responseElem.setAttribute("type",
						"tns:" + schema.getName() + "_Type");
				responseElem.setAttribute("minOccurs", "0");
				responseElem.setAttribute("maxOccurs", "unbounded");
				element.appendChild(responseElem);
				// caretChild is false at the top level, so the top schema produces only one
				// complexType, "<name>_Type", holding its fields.
				if (schema instanceof ReadSchema) {
					addParentElement(((ReadSchema) schema), false);
				} else if (schema instanceof WriteSchema) {
					addParentElement(((WriteSchema) schema), false);
				}
			}

		}
		createFileAndRefresh();
	}

	/*
	 * add the parent elements to the schema
	 */
	private void addParentElement(ReadSchema parentElementName,
			boolean caretChild) {
		// create the complex type and element declaration for parent element
		// name
		Element complexElem = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "complexType");
		complexElem.setAttribute("name", parentElementName.getName()
				+ "_Type");

		if (caretChild == true) {
			Element Elem = doc.createElementNS(
					"http://www.w3.org/2001/XMLSchema", "sequence");
			createItemElement(Elem, "tns:" + parentElementName.getName());
			complexElem.appendChild(Elem);
			// The wrapper type is appended right away, and complexElem is then reused for the type
			// named exactly after the schema.
			root.appendChild(complexElem);
			complexElem = doc.createElementNS(
					"http://www.w3.org/2001/XMLSchema", "complexType");
			complexElem.setAttribute("name", parentElementName.getName());
		}
		Element allElem = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "all");

		// Children are handled before attributes here, so nested elements come first in the all
		// group; the write variant uses the opposite order.
		for (ReadSchema caretelement : parentElementName.getChildList()) {
			addParentElement(caretelement, true);
			addComplexChildElement(allElem, caretelement, "tns:"
					+ caretelement.getName() + "_Type");
		}

		// Only delimited and positional read schemas contribute attribute fields; any other
		// ReadSchema subtype contributes just its child elements.
		if (parentElementName instanceof DelimitedReadSchema) {
			for (DelimitedReadAttributes boName : ((DelimitedReadSchema) parentElementName)
					.getAttributesList()) {
				addChildElement(allElem, boName);
			}
		} else if (parentElementName instanceof PositionalReadSchema) {
			for (PositionalReadAttributes positionalBoName : ((PositionalReadSchema) parentElementName)
					.getAttributesList()) {
				addChildElement(allElem, positionalBoName);
			}
		}

		complexElem.appendChild(allElem);
		root.appendChild(complexElem);
	}

	/*
	 * add the parent elements to the schema
	 */
	private void addParentElement(WriteSchema parentElementName,
			boolean caretChild) {
		// create the complex type and element declaration for parent element
		// name
		Element complexElem = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "complexType");
		complexElem.setAttribute("name", parentElementName.getName()
				+ "_Type");

		if (caretChild == true) {
			Element Elem = doc.createElementNS(
					"http://www.w3.org/2001/XMLSchema", "sequence");
			createItemElement(Elem, "tns:" + parentElementName.getName());
			complexElem.appendChild(Elem);
			root.appendChild(complexElem);
			complexElem = doc.createElementNS(
					"http://www.w3.org/2001/XMLSchema", "complexType");
			complexElem.setAttribute("name", parentElementName.getName());
		}
		Element allElem = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "all");
		for (WriteAttributes writeAttr : parentElementName
				.getAttributesList()) {
			addChildElement(allElem, writeAttr);
		}

		for (WriteSchema caretelement : parentElementName.getChildList()) {
			addParentElement(caretelement, true);
			addComplexChildElement(allElem, caretelement, "tns:"
					+ caretelement.getName() + "_Type");
		}

		complexElem.appendChild(allElem);
		root.appendChild(complexElem);
	}

	/**
	 * add item element to the complex sequence
	 * 
	 * @param seqElem
	 *            Element
	 * @param dataType
	 *            String
	 */
	private void createItemElement(Element seqElem, String dataType) {
		Element fieldElem = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "element");
		fieldElem.setAttribute("name", "item");
		fieldElem.setAttribute("type", dataType);
		fieldElem.setAttribute("minOccurs", "0");
		fieldElem.setAttribute("maxOccurs", "unbounded");
		seqElem.appendChild(fieldElem);
	}

	/**
	 * Add child element to the complex sequence
	 * 
	 * @param seqElem
	 *            Element
	 * @param boName
	 *            read attribute object
	 */
	private void addChildElement(Element seqElem, ReadAttributes boName) {
		if (boName.isUse()) {

			Element fieldElem = doc.createElementNS(
					"http://www.w3.org/2001/XMLSchema", "element");
			fieldElem.setAttribute("name", boName.getName());
			fieldElem.setAttribute("type",
					convertGenericToAEDataType(boName.getDataType()));
			fieldElem.setAttribute("nillable", "true");
			fieldElem
					.setAttribute("minOccurs", String.valueOf(0));
			seqElem.appendChild(fieldElem);
		}
	}

	/**
	 * Add child element to the complex sequence in XSD
	 * 
	 * @param seqElem
	 *            Element
	 * @param boName
	 *            write attribute object
	 */
	private void addChildElement(Element seqElem, WriteAttributes boName) {
		Element fieldElem = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "element");
		fieldElem.setAttribute("name", boName.getName());
		fieldElem.setAttribute("type",
				convertGenericToAEDataType(boName.getDataType()));
		fieldElem.setAttribute("nillable", "true");
		fieldElem.setAttribute("minOccurs",
				String.valueOf(0));
		seqElem.appendChild(fieldElem);
	}

	/**
	 * Add child element to the complex sequence for a child schema
	 * 
	 * @param seqElem
	 *            Element
	 * @param elementName
	 *            child schema
	 */
	private void addComplexChildElement(Element seqElem,
			Schema elementName, String dataType) {

		Element fieldElem = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "element");
		fieldElem
				.setAttribute("name", elementName.getName()
						+ "_caret_child");
		fieldElem.setAttribute("type", dataType);
		fieldElem.setAttribute("minOccurs", "0");
		fieldElem.setAttribute("nillable", "true");
		seqElem.appendChild(fieldElem);
	}

	/**
	 * Create the schema root with a namespace built from the configuration
	 * uid, file name and project name
	 */
	private void createSchemaRoot() {
		try {
			DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder;

			docBuilder = fact.newDocumentBuilder();
			doc = docBuilder.newDocument();
			root = doc.createElementNS("http://www.w3.org/2001/XMLSchema",
					"schema");
			root.setAttribute("elementFormDefault", "unqualified");
			// set the form Default to unqualified
			root.setAttribute("attributeFormDefault", "unqualified");
			// tns and targetNamespace get the same value, so every "tns:" reference in this
			// document resolves to types declared in this same schema.
			root.setAttribute(
					"xmlns:tns",
					"http://www.tibco.com/xmlns/file/"
							+ this.filesConfiguration.getUid() + "_"
							+ this.fileName + this.projectName );
			root.setAttribute(
					"targetNamespace",
					"http://www.tibco.com/xmlns/file/"
							+ this.filesConfiguration.getUid() + "_"
							+ this.fileName + this.projectName );
			root.setAttribute("xmlns:ae",
					"http://www.tibco.com/xmlns/ae2xsd/2002/05");
			doc.appendChild(root);
		} catch (ParserConfigurationException ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Maps generic type codes to XSD type names; for example "i4" gives "int" and "ui8" gives
	 * "unsignedLong". An unknown code gives an empty type attribute, and a null code makes the
	 * string switch throw NullPointerException.
	 */
	private String convertGenericToAEDataType(String dataType) {

		switch (dataType) {
		case "string":
			return "string";
		case "i1":
			return "byte";
		case "i2":
			return "short";
		case "i4":
			return "int";
		case "i8":
			return "long";
		case "r4":
			return "float";
		case "r8":
			return "double";
		case "ui1":
			return "unsignedByte";
		case "ui2":
			return "unsignedShort";
		case "ui4":
			return "unsignedInt";
		case "ui8":
			return "unsignedLong";
		case "dateTime":
			return "dateTime";
		default:
			return "";
		}
	}
	
	/*
	 * 
	 * Add the element ActivityOutput to the schema
	 */
	private Element addCustomElements() {
		// create AO elements
		Element AOElem = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "element");
		AOElem.setAttribute("name", "ActivityOutput");
		AOElem.setAttribute("type", "tns:ActivityOutput_Type");
		root.appendChild(AOElem);
		
		Element AOComplexElem = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "complexType");
		AOComplexElem.setAttribute("name", "ActivityOutput_Type");
		root.appendChild(AOComplexElem);
		
		Element AOSElem = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "sequence");
		AOComplexElem.appendChild(AOSElem);
		addHeader(AOSElem);
		// Create Elements for AO
		
		Element bodyElem = doc
				.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
		bodyElem.setAttribute("name", "body");
		bodyElem.setAttribute("type", "tns:body_Type");
		AOSElem.appendChild(bodyElem);
		
		Element bodyComplexElem = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "complexType");
		bodyComplexElem.setAttribute("name", "body_Type");
		root.appendChild(bodyComplexElem);
		
		Element bodySeqElem = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "sequence");
		bodyComplexElem.appendChild(bodySeqElem);
		
		// Create Elements for AO completed
		return bodySeqElem;

	}
	
	/*
	 * 
	 * Add the element ActivityInput to the schema
	 */
	private Element addCustomElementsWrite() {
		// create ActivityInput elements
		Element AOElem = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "element");
		AOElem.setAttribute("name", "ActivityInput");
		AOElem.setAttribute("type", "tns:ActivityInput_Type");
		root.appendChild(AOElem);
		
		Element AOComplexElem = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "complexType");
		AOComplexElem.setAttribute("name", "ActivityInput_Type");
		root.appendChild(AOComplexElem);
		
		Element AOSElem = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "sequence");
		AOComplexElem.appendChild(AOSElem);
		
		Element bodyElem = doc
				.createElementNS("http://www.w3.org/2001/XMLSchema", "element");
		bodyElem.setAttribute("name", "body");
		bodyElem.setAttribute("type", "tns:body_Type");
		AOSElem.appendChild(bodyElem);
		
		Element bodyComplexElem = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "complexType");
		bodyComplexElem.setAttribute("name", "body_Type");
		root.appendChild(bodyComplexElem);
		
		Element bodySeqElem = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "sequence");
		bodyComplexElem.appendChild(bodySeqElem);
		
		return bodySeqElem;

	}

	

	/**
	 * Appends a required header element to the given sequence and adds a global Header_Type with
	 * eight file-metadata fields, each with minOccurs 1.
	 */
	private void addHeader(Element activityOutputTypeSeq) {

		Element headerElement = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "element");
		// create Header Element
		headerElement.setAttribute("name", "header");
		headerElement.setAttribute("type", "tns:Header_Type");
		activityOutputTypeSeq.appendChild(headerElement);
		Element headerType = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "complexType");
		headerType.setAttribute("name", "Header_Type");
		root.appendChild(headerType);

		// create sequence element
		Element sequence = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "sequence");
		headerType.appendChild(sequence);

		// fullName Element
		Element fullName = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "element");
		fullName.setAttribute("name", "fullName");
		fullName.setAttribute("type", "string");
		fullName.setAttribute("minOccurs", "1");
		sequence.appendChild(fullName);

		// fileName element
		Element fileName = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "element");
		fileName.setAttribute("name", "fileName");
		fileName.setAttribute("type", "string");
		fileName.setAttribute("minOccurs", "1");
		sequence.appendChild(fileName);

		// location Element
		Element location = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "element");
		location.setAttribute("name", "location");
		location.setAttribute("type", "string");
		location.setAttribute("minOccurs", "1");
		sequence.appendChild(location);

		// readProtected Element
		Element readProtected = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "element");
		readProtected.setAttribute("name", "readProtected");
		readProtected.setAttribute("type", "boolean");
		readProtected.setAttribute("minOccurs", "1");
		sequence.appendChild(readProtected);

		// writeProtected Element
		Element writeProtected = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "element");
		writeProtected.setAttribute("name", "writeProtected");
		writeProtected.setAttribute("type", "boolean");
		writeProtected.setAttribute("minOccurs", "1");
		sequence.appendChild(writeProtected);

		// size Element
		Element size = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "element");
		size.setAttribute("name", "size");
		size.setAttribute("type", "long");
		size.setAttribute("minOccurs", "1");
		sequence.appendChild(size);

		// lastModified Element
		Element lastModified = doc.createElementNS(
				"http://www.w3.org/2001/XMLSchema", "element");
		lastModified.setAttribute("name", "lastModified");
		lastModified.setAttribute("type", "string");
		lastModified.setAttribute("minOccurs", "1");
		sequence.appendChild(lastModified);

		// eof Element
		Element eof = doc.createElementNS("http://www.w3.org/2001/XMLSchema",
				"element");
		eof.setAttribute("name", "eof");
		eof.setAttribute("type", "boolean");
		eof.setAttribute("minOccurs", "1");
		sequence.appendChild(eof);

	}
}
