/*
 * Builds an XML Schema document in memory for either a component interface or an integration
 * broker message, and writes it as fileName plus ".xsd" into the given workspace folder.
 * generateXSD runs every step in a fixed order. It turns projectName into a namespace suffix and
 * creates the schema root with its target namespace. It then resolves the output file and deletes
 * any old copy, adds the fixed activity input and output wrapper types, and hands the same doc and
 * root to DesignXSDUtil. Last, it serializes the tree. The doc, root and inXsdFile fields carry
 * state between these private steps, so each step relies on the ones before it having run.
 */
package com.tibco.bw.sharedresource.drarirex.design.schema.utils;

import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker;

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

public class SchemasDesignXSDUtil {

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
	 * Set only by the integration broker constructor and null otherwise; it is read only when
	 * isIBMessage is true.
	 */
	private IntegrationBroker integrationBroker;
	
	/**
	 * When true, createXsdFiles clears projectName, so the target namespace gets no project
	 * suffix.
	 */
	private boolean isExecutableModule;
	
	// project name, turned into the target namespace suffix (empty for executable modules)
	private String projectName;
	
	/**
	 * Chooses which addParentElements overload runs. Both component interface constructors leave
	 * it false, so they always take the component interface branch.
	 */
	private boolean isIBMessage;
	
	/**
	 * When true, the namespace gains an "_EVENT_RECEIVER" segment, and the input side and the
	 * global schema element are skipped, leaving only the output side.
	 */
	private boolean isCiEventReceiver = false;
	
	/** 
	 * Constructor for a Component Interface. 
	 * @param fileName The XSD file name. 
	 * @param includeFileName The include file name.
	 * @param fileFolder  The file folder.
	 * @param componentInterface  The Component Interface.
	 */
	public SchemasDesignXSDUtil(String fileName, String includeFileName, IFolder fileFolder,
			ComponentInterface componentInterface, boolean isExecutableModule, String projectName) {
		this.fileName = fileName;
		this.fileFolder = fileFolder;
		this.includeFileName = includeFileName;
		this.componentInterface = componentInterface;
		// The name is read eagerly, so componentInterface must not be null here. isIBMessage keeps
		// its default of false.
		this.schema = componentInterface.getCiName();
		this.isExecutableModule = isExecutableModule;
		this.projectName = projectName;	
	}
	
	/** 
	 * Constructor for a Component Interface, optionally as event receiver. 
	 * @param fileName The XSD file name. 
	 * @param includeFileName The include file name.
	 * @param fileFolder  The file folder.
	 * @param componentInterface  The Component Interface.
	 */
	public SchemasDesignXSDUtil(String fileName, String includeFileName, IFolder fileFolder,
			ComponentInterface componentInterface, boolean isExecutableModule, String projectName, boolean isCiEventReceiver) {
		this.fileName = fileName;
		this.fileFolder = fileFolder;
		this.includeFileName = includeFileName;
		this.componentInterface = componentInterface;
		this.schema = componentInterface.getCiName();
		this.isExecutableModule = isExecutableModule;
		this.projectName = projectName;	
		// Same setup as the constructor above, plus the event receiver flag that changes both the
		// namespace and which wrappers are built.
		this.isCiEventReceiver = isCiEventReceiver;
	}
	
	/** 
	 * Constructor for an Integration Broker message. 
	 * @param fileName The XSD file name. 
	 * @param includeFileName The include file name.
	 * @param fileFolder  The file folder.
	 * @param integrationBroker The IntegrationBroker.
	 */
	public SchemasDesignXSDUtil(String fileName, String includeFileName, IFolder fileFolder,
			IntegrationBroker integrationBroker, boolean isExecutableModule, String projectName, boolean isIBMessage) {
		this.fileName = fileName;
		this.fileFolder = fileFolder;
		this.includeFileName = includeFileName;
		this.integrationBroker = integrationBroker;
		// The schema name comes from the broker's name, and componentInterface stays null. So
		// isIBMessage must be true, or the component interface branch would be handed null.
		this.schema = integrationBroker.getName();
		this.isExecutableModule = isExecutableModule;
		this.projectName = projectName;	
		this.isIBMessage = isIBMessage;
	}
	
	/**
	 * Generates the XSD file.
	 */
	public void generateXSD(){
		// All work happens in createXsdFiles. The file is written only if the folder resolves to a
		// local file location.
		createXsdFiles();		
	}
	
	/**
	 * Creates the input XSD file.
	 */
	private void createXSDFile() {
		/** Create Input File */	
		inputFile = fileFolder.getFile(fileName + ".xsd");
		// If the workspace cannot give a local location, inXsdFile stays null, and createFile
		// later builds the tree but writes nothing.
		IPath inXsdPath = inputFile.getLocation();
		if (inXsdPath != null)
			inXsdFile = inXsdPath.toFile();
		// Any previous file is removed before regeneration, and the boolean result of delete is
		// ignored.
		if (inXsdFile != null && inXsdFile.exists()) 
			inXsdFile.delete();
	}
	
	/**
	 * Creates the XSD file with both input and output schema.
	 */
	private void createXsdFiles() {
		
		// This must run before createSchemaRoot, because the namespace is built by concatenating
		// projectName. The field itself is overwritten, not a copy.
		if(isExecutableModule) {
			projectName = "";
		}
		else {
			// For example, "Orders" becomes "_Orders_SM". A null projectName in a non-executable
			// module throws NullPointerException here.
			projectName = "_".concat(projectName.concat("_SM"));
		}
		
		/** Create Schema Root Element */
		createSchemaRoot();
		/** Create XSD File */
		createXSDFile();
			
		// Event receivers get no input side at all.
		if(!isCiEventReceiver){
			// The returned element is the sequence inside body_Type, so the payload element lands
			// inside the body of both input wrappers.
			Element inputElement = addCustomInputXSDElements();
			Element responseElemInput = doc.createElementNS(XMLConstants.W3C_XML_SCHEMA_NS_URI,
					XSDConstants.XSD_ELEMENT);
			responseElemInput.setAttribute("name", schema);
			// For a schema named "CI" this gives type "tns:CI_Type", and minOccurs 0 makes the
			// payload optional within body.
			responseElemInput.setAttribute("type", XSDConstants.NS_TNS + schema + "_Type");
			responseElemInput.setAttribute("minOccurs", "0");
			inputElement.appendChild(responseElemInput);
		}
		// The output side is built in every case, including event receivers.
		Element outputElement = addCustomOutputXSDElements();
		Element responseElemOutput = doc.createElementNS(XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_ELEMENT);
		responseElemOutput.setAttribute("name", schema);
		// For a schema named "CI" this references "tns:CI_Output_Type", which is distinct from the
		// input-side type.
		responseElemOutput.setAttribute("type", XSDConstants.NS_TNS + schema + "_Output_Type");
		responseElemOutput.setAttribute("minOccurs", "0");
		outputElement.appendChild(responseElemOutput);
		
		if(!isCiEventReceiver){
			// Declares a global element named after the schema, with the same input type, directly
			// under root. It is skipped for event receivers.
			Element psSchemaRootTypeElement = doc.createElementNS(XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_ELEMENT);
			psSchemaRootTypeElement.setAttribute("name", schema);
			psSchemaRootTypeElement.setAttribute("type", XSDConstants.NS_TNS + schema +"_Type");
			root.appendChild(psSchemaRootTypeElement);
		}
		
		// Shares doc and root, so whatever it adds ends up in the same tree that createFile
		// writes.
		DesignXSDUtil designXSDUtil = new DesignXSDUtil(doc, root);	
		// This flag picks the component interface or the integration broker overload, and the
		// event receiver flag is passed only on the component interface path.
		if(!isIBMessage){
			designXSDUtil.addParentElements(componentInterface, isCiEventReceiver);
		}
		else{
			designXSDUtil.addParentElements(integrationBroker);
		}
		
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
			// indent-amount is an output key recognised by the JDK's built-in transformer.
			// Combined with INDENT "yes", it gives four-space nesting.
			tran.setOutputProperty(
					"{http://xml.apache.org/xslt}indent-amount", "4"); //$NON-NLS-1$ //$NON-NLS-2$
			tran.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			DOMSource domSource = new DOMSource(doc);
			// A null target means the location could not be resolved, and the method returns
			// without writing or reporting anything.
			if (inXsdFile != null)
				tran.transform(domSource, new StreamResult(inXsdFile));
		} catch (TransformerException ex) {
			// TransformerConfigurationException from newTransformer is also a
			// TransformerException, so both setup and write failures end up as the
			// IllegalStateException below.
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
			// A new, empty document is created on each call, so nothing from a previous tree is
			// reused.
			doc = docBuilder.newDocument();			
			root = doc.createElementNS(
					XMLConstants.W3C_XML_SCHEMA_NS_URI,
					"schema" //$NON-NLS-1$
					);
			// With unqualified forms, local elements and attributes in instance documents carry no
			// namespace.
			root.setAttribute("elementFormDefault","unqualified"); //$NON-NLS-1$ //$NON-NLS-2$
			root.setAttribute("attributeFormDefault","unqualified"); //$NON-NLS-1$ //$NON-NLS-2$	
			if(isCiEventReceiver){
				// With includeFileName "Inc", schema "CI" and suffix "_P_SM", the namespace ends
				// in "Inc/CI_EVENT_RECEIVER_P_SM". There is a slash between the include name and
				// the schema.
				root.setAttribute("xmlns:tns", "http://www.tibco.com/xmlns/drarirex/" 
					+ includeFileName + "/" + schema.concat("_EVENT_RECEIVER") + projectName);
				root.setAttribute("targetNamespace", "http://www.tibco.com/xmlns/drarirex/" 
					+ includeFileName + "/" + schema.concat("_EVENT_RECEIVER") + projectName);
			}
			else{
				// Here there is no separator: the same inputs give a namespace ending in
				// "IncCI_P_SM". The tns prefix and targetNamespace always get the same value.
				root.setAttribute("xmlns:tns", "http://www.tibco.com/xmlns/drarirex/" 
					+ includeFileName + schema + projectName);
				root.setAttribute("targetNamespace", "http://www.tibco.com/xmlns/drarirex/" 
					+ includeFileName + schema + projectName);
			}
			
			// Root becomes the document element, and all later elements are appended to root.
			doc.appendChild(root);
		} catch (ParserConfigurationException ex) {
			// On failure, doc and root stay null, and the next step in createXsdFiles throws
			// NullPointerException.
			ex.printStackTrace();
		}
	}
	
	/**
	 * Adds the ActivityInput, ActivityInputReply and body elements.
	 * 
	 * @return The Input body element.
	 */
	private Element addCustomInputXSDElements(){
		/** <xsd:element name="ActivityInput" type="tns:ActivityInput_Type"/> */	
		Element elemInput = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_ELEMENT);
		// A global element whose type is declared by name as a sibling complexType under root,
		// further down.
		elemInput.setAttribute("name", "ActivityInput"); //$NON-NLS-1$
		elemInput.setAttribute("type", XSDConstants.NS_TNS + "ActivityInput_Type"); //$NON-NLS-1$
		root.appendChild(elemInput);
		
		/** <xsd:complexType name="ActivityInput_Type"> */	
		Element complexElemInput = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_COMPLEX);
		complexElemInput.setAttribute("name", "ActivityInput_Type"); //$NON-NLS-1$
		// Named complex types are appended directly to root, not nested, so that "tns:" references
		// can resolve them.
		root.appendChild(complexElemInput);
		
		/** <xsd:sequence> */	
		Element seqElemInput = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_SEQUENCE);
		complexElemInput.appendChild(seqElemInput);
		
		/** <xsd:element name="body" type="tns:body_Type" minOccurs="0"/> */			
		Element bodyElemInput = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_ELEMENT);
		bodyElemInput.setAttribute("name", "body");  //$NON-NLS-1$
		bodyElemInput.setAttribute("type", XSDConstants.NS_TNS + "body_Type"); //$NON-NLS-1$
		// body is optional in ActivityInput.
		bodyElemInput.setAttribute("minOccurs", "0");
		seqElemInput.appendChild(bodyElemInput);		
		
		/** <xsd:element name="ActivityInput-Reply" type="tns:ActivityInputReply_Type"/> */		
		Element elemInputReply = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_ELEMENT);
		// The element name has a hyphen while its type name does not: "ActivityInput-Reply" versus
		// "ActivityInputReply_Type".
		elemInputReply.setAttribute("name", "ActivityInput-Reply"); //$NON-NLS-1$
		elemInputReply.setAttribute("type", XSDConstants.NS_TNS + "ActivityInputReply_Type"); //$NON-NLS-1$
		root.appendChild(elemInputReply);
		
		/** <xsd:complexType name="ActivityInputReply_Type"> */
		Element complexElemInputReply = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_COMPLEX);
		complexElemInputReply.setAttribute("name", "ActivityInputReply_Type"); //$NON-NLS-1$
		root.appendChild(complexElemInputReply);
		
		/** <xsd:sequence> */	
		Element seqElemInputReply = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_SEQUENCE);
		complexElemInputReply.appendChild(seqElemInputReply);
		
		/** <xsd:element name="UniqueData" type="string" minOccurs="1" maxOccurs="1"/> */	
		Element uniqueDataElemInput = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_ELEMENT);
		uniqueDataElemInput.setAttribute("name", "UniqueData"); //$NON-NLS-1$
		uniqueDataElemInput.setAttribute("type", XSDConstants.XSD_STRING); //$NON-NLS-1$
		// In the reply, UniqueData must appear exactly once, unlike the output invocation, where
		// it is optional.
		uniqueDataElemInput.setAttribute("minOccurs", "1");
		uniqueDataElemInput.setAttribute("maxOccurs", "1");
		seqElemInputReply.appendChild(uniqueDataElemInput);
		
		/** <xsd:element name="body" type="tns:body_Type" minOccurs="0"/> */	
		Element bodyElemInputReply = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI, 
				XSDConstants.XSD_ELEMENT);
		bodyElemInputReply.setAttribute("name", "body"); //$NON-NLS-1$
		bodyElemInputReply.setAttribute("type", XSDConstants.NS_TNS + "body_Type"); //$NON-NLS-1$
		// The reply's body uses the same body_Type as ActivityInput, so both carry the same
		// payload.
		bodyElemInputReply.setAttribute("minOccurs", "0");
		seqElemInputReply.appendChild(bodyElemInputReply);	
		
		/** <xsd:complexType name="body_Type"> */
		Element bodyComplexElemInput = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_COMPLEX);
		// body_Type is declared once and referenced by both ActivityInput_Type and
		// ActivityInputReply_Type.
		bodyComplexElemInput.setAttribute("name", "body_Type"); //$NON-NLS-1$
		root.appendChild(bodyComplexElemInput);
		
		/** <xsd:sequence> */	
		Element bodySeqElem = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_SEQUENCE);
		bodyComplexElemInput.appendChild(bodySeqElem);
		
		// The caller appends the schema payload element into this sequence.
		return bodySeqElem;
	}
	
	/**
	 * Adds the ActivityOutput, ActivityOutputInvocation and body elements.
	 * 
	 * @return The Output body element.
	 */
	private Element addCustomOutputXSDElements(){
		/** <xsd:element name="ActivityOutput" type="tns:ActivityOutput_Type"/> */	
		Element elemOutput = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_ELEMENT);
		elemOutput.setAttribute("name", "ActivityOutput"); //$NON-NLS-1$
		// This mirrors the input side, but body here references body_Output_Type, not body_Type.
		elemOutput.setAttribute("type", XSDConstants.NS_TNS + "ActivityOutput_Type"); //$NON-NLS-1$
		root.appendChild(elemOutput);
		
		/** <xsd:complexType name="ActivityOutput_Type"> */	
		Element complexElemOutput = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_COMPLEX);
		complexElemOutput.setAttribute("name", "ActivityOutput_Type"); //$NON-NLS-1$
		root.appendChild(complexElemOutput);
		
		/** <xsd:sequence> */	
		Element seqElemOutput = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_SEQUENCE);
		complexElemOutput.appendChild(seqElemOutput);
		
		/** <xsd:element name="body" type="tns:body_Output_Type" minOccurs="0"/> */	
		Element bodyElemOutput = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_ELEMENT);
		bodyElemOutput.setAttribute("name", "body"); //$NON-NLS-1$
		bodyElemOutput.setAttribute("type", XSDConstants.NS_TNS + "body_Output_Type"); //$NON-NLS-1$
		bodyElemOutput.setAttribute("minOccurs", "0");
		seqElemOutput.appendChild(bodyElemOutput);		
		
		/** <xsd:element name="ActivityOutput-Invocation" type="tns:ActivityOutputInvocation_Type"/> */	
		Element elemOutputInvocation = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_ELEMENT);
		// The element name is hyphenated while its type name, "ActivityOutputInvocation_Type", is
		// not.
		elemOutputInvocation.setAttribute("name", "ActivityOutput-Invocation"); //$NON-NLS-1$
		elemOutputInvocation.setAttribute("type", XSDConstants.NS_TNS + "ActivityOutputInvocation_Type"); //$NON-NLS-1$
		root.appendChild(elemOutputInvocation);
		
		/** <xsd:complexType name="ActivityOutputInvocation_Type"> */	
		Element complexElemOutputInvocation = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_COMPLEX);
		complexElemOutputInvocation.setAttribute("name", "ActivityOutputInvocation_Type"); //$NON-NLS-1$
		root.appendChild(complexElemOutputInvocation);
		
		/** <xsd:sequence> */	
		Element seqElemOutputInvocation = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_SEQUENCE);
		complexElemOutputInvocation.appendChild(seqElemOutputInvocation);
		
		/** <xsd:element name="UniqueData" type="string" minOccurs="0" nillable="false"/> */	
		Element uniqueDataElemInput = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_ELEMENT);
		uniqueDataElemInput.setAttribute("name", "UniqueData"); //$NON-NLS-1$
		uniqueDataElemInput.setAttribute("type", XSDConstants.XSD_STRING); //$NON-NLS-1$
		// UniqueData may be absent here but may not be nil, because nillable is false.
		uniqueDataElemInput.setAttribute("minOccurs", "0");
		uniqueDataElemInput.setAttribute("nillable", "false");
		seqElemOutputInvocation.appendChild(uniqueDataElemInput);
		
		/** <xsd:element name="body" type="tns:body_Output_Type" minOccurs="0"/> */	
		Element bodyElemOutputInvocation = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI, 
				XSDConstants.XSD_ELEMENT);
		bodyElemOutputInvocation.setAttribute("name", "body"); //$NON-NLS-1$
		bodyElemOutputInvocation.setAttribute("type", XSDConstants.NS_TNS + "body_Output_Type"); //$NON-NLS-1$
		bodyElemOutputInvocation.setAttribute("minOccurs", "0");
		seqElemOutputInvocation.appendChild(bodyElemOutputInvocation);	
		
		/** <xsd:complexType name="body_Output_Type"> */
		Element bodyComplexElemOutput = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_COMPLEX);
		// body_Output_Type is shared by ActivityOutput_Type and ActivityOutputInvocation_Type.
		bodyComplexElemOutput.setAttribute("name", "body_Output_Type"); //$NON-NLS-1$
		root.appendChild(bodyComplexElemOutput);
		
		/** <xsd:sequence> */	
		Element bodySeqElem = doc.createElementNS(
				XMLConstants.W3C_XML_SCHEMA_NS_URI,
				XSDConstants.XSD_SEQUENCE);
		bodyComplexElemOutput.appendChild(bodySeqElem);
		
		// The caller appends the schema's output payload element into this sequence.
		return bodySeqElem;
	}
	
}
