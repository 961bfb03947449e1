/*
 * Builds an XML Schema document in memory from the schema list of a FilesConfiguration, writes it
 * as "<fileName>_DS.xsd" in the given folder, then schedules a background refresh of that
 * workspace file. generateXSD first resolves and deletes the target on disk. It then builds the
 * root, adds one top-level element per schema and, recursively, complex types for each schema and
 * child schema, and serializes the DOM. The fields doc and root are shared by every builder
 * method, and start is a running column offset for positional fields. The object passed in is cast
 * to FilesConfiguration and each schema to ReadSchema.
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

public class RuntimeXSDUtil {
	private Document doc;
	private Element root;
	private IFile inputFile;
	private String fileName;
	private EObject object;
	/**
	 * Stays null when the workspace file has no local location; in that case the DOM is built but
	 * never written.
	 */
	private File inXsdFile = null;
	/**
	 * Running start offset of the next positional field inside the complex type being built; it is
	 * reset to 0 for each type.
	 */
	private int start;
	private IFolder fileFolder;

	public RuntimeXSDUtil(String fileName, EObject object,
			IFolder fileFolder) {
		this.fileName = fileName;
		this.object = object;
		this.fileFolder = fileFolder;
	}

	/**
	 * createXSDFolder must run first because it sets inputFile and inXsdFile, which the write step
	 * and the refresh job both use.
	 */
	public void generateXSD() {
		createXSDFolder();
		createXsdFile();
	}

	/**
	 * IResource.getLocation may return null, so the java.io.File is only set when a local path
	 * exists. Any existing file is deleted so the new schema replaces it; the result of delete is
	 * ignored.
	 */
	private void createXSDFolder() {
		inputFile = fileFolder.getFile(fileName + "_DS.xsd");
		
		IPath inXsdPath = inputFile.getLocation();
		if (inXsdPath != null) {
			inXsdFile = inXsdPath.toFile();
		}
		if (inXsdFile != null && inXsdFile.exists()) {
			inXsdFile.delete();
		}
	}

	private void createXsdFile() {
		createSchemaRoot();
		addRootElements((FilesConfiguration) object);
		try {
			TransformerFactory traFactory = TransformerFactory.newInstance();
			Transformer tran = traFactory.newTransformer();
			// Xalan-style output property that makes indented output use four spaces per level; it
			// works together with INDENT "yes" on the next line.
			tran.setOutputProperty(
					"{http://xml.apache.org/xslt}indent-amount", "4");
			tran.setOutputProperty(OutputKeys.INDENT, "yes");
			DOMSource domSource = new DOMSource(doc);
			if (inXsdFile != null)
				tran.transform(domSource, new StreamResult(inXsdFile));
		} catch (TransformerException ex) {
			ex.printStackTrace();
			// A write failure is rethrown as an unchecked exception, so the refresh job below is
			// not scheduled.
			throw new IllegalStateException("Could not write schema file " + inXsdFile, ex); //$NON-NLS-1$
		}
		// The refresh runs asynchronously so the workspace picks up the file written through
		// java.io; refresh errors are only printed and the job still reports OK.
		Job job = new Job("Refresh File Schema Job") {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				try {
					inputFile.refreshLocal(IResource.DEPTH_ZERO, null);
				} catch (CoreException ex) {
					ex.printStackTrace();
				}
				return Status.OK_STATUS;
			}
		};
		job.schedule();
	}

	/**
	 * For each schema, adds a top-level element typed tns:<name>_Type and carrying ae:
	 * record-format attributes. For example, a delimited schema "Order" with a tab delimiter gets
	 * name="Order", type="tns:Order_Type", ae:delimiter="Tab" and ae:type="delimited". A
	 * positional schema gets ae:type="fixed" and its record length instead.
	 */
	private void addRootElements(FilesConfiguration filesConfiguration) {
		for (Schema schema : filesConfiguration.getSchemaList()) {
			Element responseElem = doc.createElementNS(
					XMLConstants.W3C_XML_SCHEMA_NS_URI,
					XSDConstants.XSD_ELEMENT);
			responseElem.setAttribute("name", schema.getName());
			responseElem.setAttribute("type", XSDConstants.NS_TNS + schema.getName() + "_Type");
			responseElem.setAttribute(XSDConstants.NS_AE + "strip",
					String.valueOf(((ReadSchema) schema).isStripBlanks()));
			if(schema instanceof DelimitedReadSchema){
				DelimitedReadSchema delimitedReadSchema=((DelimitedReadSchema)schema);				
				responseElem.setAttribute(XSDConstants.NS_AE + "delimiter", getDelimiter(delimitedReadSchema));
				responseElem.setAttribute(XSDConstants.NS_AE + "identifier",delimitedReadSchema.getIdentifierType().toString());
				responseElem.setAttribute(XSDConstants.NS_AE + "type", "delimited");
				responseElem.setAttribute(XSDConstants.NS_AE + "repeatingDelimiter", String.valueOf(delimitedReadSchema.isRepeatingDelimiter()));
			}else if(schema instanceof PositionalReadSchema){
				PositionalReadSchema positionalReadSchema=((PositionalReadSchema)schema);
				responseElem.setAttribute(XSDConstants.NS_AE + "identifier",positionalReadSchema.getIdentifierType().toString());
				responseElem.setAttribute(XSDConstants.NS_AE + "type", "fixed");
				responseElem.setAttribute(XSDConstants.NS_AE + "length", String.valueOf(positionalReadSchema.getRecordLength()));
			}
			root.appendChild(responseElem);
			// A top-level schema is passed with isItemElement false, so it gets a single complex
			// type named <name>_Type that holds its fields.
			addParentElement((ReadSchema) schema, false);
		}
	}

	/**
	 * Emits the complex type(s) for one ReadSchema and recurses into its children. With
	 * isItemElement true, it first writes <name>_Type as a sequence of unbounded "item" elements
	 * of type tns:<name>, then reuses complexElem for a second type named plain <name> that holds
	 * the fields. A child "Line" therefore yields Line_Type (a list of Line) and Line (the
	 * fields).
	 */
	private void addParentElement(ReadSchema readSchema, boolean isItemElement) {
		Element complexElem = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_COMPLEX);
		complexElem.setAttribute("name", readSchema.getName() + "_Type");
		if (isItemElement) {
			Element seqElem = doc.createElementNS(
					XMLConstants.W3C_XML_SCHEMA_NS_URI,
					XSDConstants.XSD_SEQUENCE);
			createItemElement(seqElem, XSDConstants.NS_TNS + readSchema.getName());
			complexElem.appendChild(seqElem);
			root.appendChild(complexElem);
			complexElem = doc.createElementNS(
					XMLConstants.W3C_XML_SCHEMA_NS_URI,
					XSDConstants.XSD_COMPLEX);
			complexElem.setAttribute("name", readSchema.getName());
		}
		Element allElem = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_ALL);
		// Positional start offsets restart at 0 for every complex type.
		setStart(0);

		if (readSchema instanceof DelimitedReadSchema) {
			DelimitedReadSchema delimitedReadSchema = ((DelimitedReadSchema) readSchema);
			for (DelimitedReadAttributes delimitedReadAttributes : delimitedReadSchema
					.getAttributesList()) {
				addChildElement(allElem, delimitedReadAttributes);
			}
		} else if (readSchema instanceof PositionalReadSchema) {
			PositionalReadSchema positionalReadSchema = ((PositionalReadSchema) readSchema);
			for (PositionalReadAttributes positionalReadAttributes : positionalReadSchema
					.getAttributesList()) {
				addChildElement(allElem, positionalReadAttributes);
			}
		}

		// Each child's types are appended to root before this type is, because this type is only
		// appended at the end. The child is then referenced from this type's all group.
		for (ReadSchema childSchema : readSchema.getChildList()) {
			addParentElement(childSchema, true);
			addComplexChildElement(allElem, childSchema, XSDConstants.NS_TNS + childSchema.getName() + "_Type");
			// The recursive call leaves start at the child's final offset, so it is cleared again;
			// fields of this type were all added before the loop.
			setStart(0);
		}

		complexElem.appendChild(allElem);
		root.appendChild(complexElem);
	}

	/**
	 * Adds an optional, unbounded element named "item" of the given type, which lets a child
	 * schema repeat.
	 */
	private void createItemElement(Element seqElem, String dataType) {
		Element fieldElem = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_ELEMENT);
		fieldElem.setAttribute("name","item");
		fieldElem.setAttribute("type",dataType);
		fieldElem.setAttribute("minOccurs","0");
		fieldElem.setAttribute("maxOccurs","unbounded");
		seqElem.appendChild(fieldElem);
	}

	/**
	 * Maps the stored delimiter to the text written in ae:delimiter: a tab becomes "Tab", a single
	 * space becomes "Space", and "Other" becomes the custom value from getDelimiterOther. Any
	 * other value is returned as stored, in both branches of the default. A null delimiter makes
	 * the string switch throw NullPointerException.
	 */
	private String getDelimiter(DelimitedReadSchema delimitedReadSchema) {
		switch (delimitedReadSchema.getDelimiter()) {
		case "\t":
			return "Tab";
		case "Other":
			return delimitedReadSchema.getDelimiterOther();
		case " ":
			return "Space";
		default:
			if(delimitedReadSchema.getDelimiterOther()!=null){
				return delimitedReadSchema.getDelimiter();
			}else{
				return delimitedReadSchema.getDelimiter();
			}
		}
	}

	/**
	 * Adds one field as an optional, nillable element of type ae:<dataType> with its position and
	 * use flag.
	 */
	private void addChildElement(Element seqElem,
			ReadAttributes readAttributes) {
		Element fieldElem = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_ELEMENT);
		fieldElem.setAttribute("name", readAttributes.getName());
		fieldElem.setAttribute("type",
				XSDConstants.NS_AE + readAttributes.getDataType());
		fieldElem.setAttribute("nillable", "true");
		fieldElem.setAttribute("minOccurs", String.valueOf(0));
		fieldElem
				.setAttribute("ae:position", String.valueOf(readAttributes.getPosition()));
		fieldElem.setAttribute("ae:use", String.valueOf(readAttributes.isUse()));
		// A non-empty constant is written both as the XSD fixed value and as ae:const.
		if (readAttributes.getConstant() != null
				&& !readAttributes.getConstant().isEmpty()) {
			fieldElem.setAttribute("fixed",readAttributes.getConstant());
			fieldElem.setAttribute("ae:const", readAttributes.getConstant());
		}
		// For a dateTime field (case-insensitive), the locale is written. The pattern comes from
		// the user-defined pattern when the chosen pattern is "user defined", otherwise from the
		// chosen pattern itself.
		if(readAttributes.getDataType().equalsIgnoreCase("dateTime")){
			fieldElem.setAttribute(XSDConstants.NS_AE+"locale", readAttributes.getDateTimeLocale());
			if(!readAttributes.getDateTimePattern().equalsIgnoreCase("user defined")){
				fieldElem.setAttribute(XSDConstants.NS_AE+"pattern", readAttributes.getDateTimePattern());
			}else{
				fieldElem.setAttribute(XSDConstants.NS_AE+"pattern", readAttributes.getUserDefinedPattern());
			}
		}
		// Positional fields are laid end to end from the running offset: lengths 5, 10 and 3 give
		// ae:start 0, 5 and 15, leaving start at 18.
		if (readAttributes instanceof PositionalReadAttributes) {
			fieldElem
					.setAttribute("ae:length", String.valueOf(((PositionalReadAttributes) readAttributes)
									.getLength()));
			fieldElem
					.setAttribute("ae:start", String.valueOf(getStart()));
			setStart(getStart()+((PositionalReadAttributes) readAttributes)
					.getLength());
		}
	
		seqElem.appendChild(fieldElem);
	}

	/**
	 * Adds the element that references a child schema's type from its parent. It is named
	 * <child>_caret_child and carries the same ae: record-format attributes that addRootElements
	 * writes for top-level schemas.
	 */
	private void addComplexChildElement(Element seqElem, Schema elementName,
			String dataType) {
		Element fieldElem = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_ELEMENT);
		fieldElem.setAttribute("name", elementName.getName()+"_caret_child");
		fieldElem.setAttribute("type", dataType);
		fieldElem.setAttribute("minOccurs", "0");
		fieldElem.setAttribute("nillable", "true");
		fieldElem.setAttribute(XSDConstants.NS_AE + "strip",
				String.valueOf(((ReadSchema) elementName).isStripBlanks()));
		if(elementName instanceof DelimitedReadSchema){
			DelimitedReadSchema delimitedReadSchema=((DelimitedReadSchema)elementName);				
			fieldElem.setAttribute(XSDConstants.NS_AE + "delimiter", getDelimiter(delimitedReadSchema));
			fieldElem.setAttribute(XSDConstants.NS_AE + "identifier",delimitedReadSchema.getIdentifierType().toString());
			fieldElem.setAttribute(XSDConstants.NS_AE + "type", "delimited");
			fieldElem.setAttribute(XSDConstants.NS_AE + "repeatingDelimiter", String.valueOf(delimitedReadSchema.isRepeatingDelimiter()));
		}else if(elementName instanceof PositionalReadSchema){
			PositionalReadSchema positionalReadSchema=((PositionalReadSchema)elementName);
			fieldElem.setAttribute(XSDConstants.NS_AE + "identifier",positionalReadSchema.getIdentifierType().toString());
			fieldElem.setAttribute(XSDConstants.NS_AE + "type", "fixed");
			fieldElem.setAttribute(XSDConstants.NS_AE + "length", String.valueOf(positionalReadSchema.getRecordLength()));
		}
		seqElem.appendChild(fieldElem);
	}
	
	/**
	 * Creates a new DOM whose schema root sets the target namespace and tns prefix from fileName.
	 * It declares the ae prefix, obtained by stripping the colon from NS_AE, and imports the
	 * ae2xsd schema from the relative path Base/ae2xsd.xsd. A ParserConfigurationException is only
	 * printed.
	 */
	private void createSchemaRoot() {
		DocumentBuilder docBuilder;
		try {
			DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
			docBuilder = fact.newDocumentBuilder();
			doc = docBuilder.newDocument();
			root = doc.createElementNS(
					XMLConstants.W3C_XML_SCHEMA_NS_URI,
					"schema");
			root.setAttribute("elementFormDefault", "unqualified");
			root.setAttribute("attributeFormDefault", "unqualified");
			root.setAttribute(XMLConstants.XMLNS_ATTRIBUTE + ":tns",
					"http://www.tibco.com/xmlns/file/"
							+ fileName);
			root.setAttribute("targetNamespace",
					"http://www.tibco.com/xmlns/file/"
							+ fileName);
			root.setAttribute(XMLConstants.XMLNS_ATTRIBUTE + ":"
					+ XSDConstants.NS_AE.replace(":", ""),
					"http://www.tibco.com/xmlns/ae2xsd/2002/05");
			doc.appendChild(root);
			Element importElem = doc.createElementNS(
					XMLConstants.W3C_XML_SCHEMA_NS_URI,
					"import");
			importElem.setAttribute("namespace",
					"http://www.tibco.com/xmlns/ae2xsd/2002/05");
			importElem
					.setAttribute(
							"schemaLocation",
							"Base/ae2xsd.xsd");
			root.appendChild(importElem);
		} catch (ParserConfigurationException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Accessors for the running positional offset; addChildElement reads and advances it through
	 * these.
	 */
	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

}
