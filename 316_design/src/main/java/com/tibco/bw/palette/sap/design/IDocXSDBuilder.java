/*
 * Builds an XML Schema for one IDoc type read from an SAP system over JCo and writes it into an
 * Eclipse project. getFullIDoc calls IDOCTYPE_READ_COMPLETE and turns its segment and field tables
 * into an EMF IDoc model, nesting segments by parent number. parseSchema sorts that model, builds
 * a DOM schema with the control and data record types copied from a bundled template, and ends by
 * calling createSchemaFolders, which writes the file under Schemas/.SAP. The DOM document, its
 * schema root and the element builder are set by parseSchema and then read by appendChildSegments
 * and writeSchemaFile, so callers construct with a destination, call parseSchema, and only then
 * use getSchemaPath or getLocation.
 */
package com.tibco.bw.palette.sap.design;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoTable;
import com.tibco.bw.palette.sap.design.util.SAPConstants;
import com.tibco.bw.palette.sap.design.util.XSDElementBuilder;
import com.tibco.bw.palette.sap.model.sap.IDoc;
import com.tibco.bw.palette.sap.model.sap.IDocSegment;
import com.tibco.bw.palette.sap.model.sap.IDocSegmentField;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * @description Generate xsd using IDoc type
 */
public class IDocXSDBuilder implements SAPConstants {
	
    /**
     * DOM of the schema being built; created in parseSchema and serialized to disk by
     * writeSchemaFile.
     */
    private Document document;

    /**
     * Root xsd:schema element; every named complexType, including those of nested segments, is
     * appended directly here, so the schema stays flat and types are linked by "tns:" references.
     */
    private Element schema;
	/**
	 * Created in parseSchema with the "xsd:" prefix and the activity; appendChildSegments relies
	 * on it being set first.
	 */
	private XSDElementBuilder elementBuilder;
	
	private boolean initialized = false;
	private List<String> segmentNames = null;
	
	private JCoRepository repository = null;
	/**
	 * Selected IDoc's basic type, extension type and description; getFullIDoc sends the types to
	 * the RFC and writeSchemaFile builds the file name from them.
	 */
	private IDocObj idocObj = null;
	private EObject activity = null;
	/**
	 * Used as the name of the folder under Schemas/.SAP that holds this IDoc's schema.
	 */
	private String idocTypeName = null;
	/**
	 * Set by writeSchemaFile before it checks whether the file exists, so getSchemaPath and
	 * getLocation work even when an existing file is kept.
	 */
	private IFile schemaFile;
	
	/**
	 * Connection that getFullIDoc reads the repository and partner release from; only the
	 * constructors taking a JCoDestination set it.
	 */
	private JCoDestination destination = null;
	
    // templates for mandatory control record and data record
    private Map<String, Element> templateElements = new HashMap<String, Element>();
    
    /**
     * Holds the IDoc's basic type after escapeName, stored by parseSchema.
     */
    private String idocSchemaName = null;
    private String idocSchemaExtType = null;
    
	/**
	 * When non-null, writeSchemaFile asks the user before replacing an existing schema; when null
	 * an existing file is always kept.
	 */
	private Shell shell = null;
	
	public String getIdocSchemaExtType() {
		return idocSchemaExtType;
	}
	
	public void setIdocSchemaExtType(String idocSchemaExtType) {
		this.idocSchemaExtType = idocSchemaExtType;
	}
    
    public IDocXSDBuilder() {
    	
	}
    
    /**
     * Leaves destination null and templateElements empty, while getFullIDoc and parseSchema read
     * both.
     */
    public IDocXSDBuilder(JCoRepository repository, IDocObj idocObj, EObject activity, String idocTypeName) {
    	this.repository = repository;
    	this.idocObj = idocObj;
    	this.activity = activity;
    	this.idocTypeName = idocTypeName;
    }
    
    IProject migrationProject;
    
    /**
     * Without a shell, a schema file that already exists is left untouched by writeSchemaFile;
     * when the activity was not created in BW6, the schema is written into this project instead of
     * the activity's own.
     */
    public IDocXSDBuilder(JCoDestination destination, IDocObj idocObj, EObject activity, String idocTypeName, IProject migrationProject) {
    	this.destination = destination;
    	this.idocObj = idocObj;
    	this.activity = activity;
    	this.idocTypeName = idocTypeName;
    	this.migrationProject = migrationProject;
    	loadTemplateElements();
    }
    
    private String sapConnAlias;

    /**
     * As the migration project's constructor, for the IDoc of a connection with that alias: its schema's
     * namespace holds the alias ("http://www.tibco.com/xmlns/sap/<alias>/<IDoc type>"), where the runtime looks
     * for an IDoc's schema in a connection's folder.
     */
    public IDocXSDBuilder(JCoDestination destination, IDocObj idocObj, EObject activity, String idocTypeName, IProject migrationProject,
    		String sapConnAlias) {
    	// Delegating keeps the single loadTemplateElements call in the chained constructor.
    	this(destination, idocObj, activity, idocTypeName, migrationProject);
    	this.sapConnAlias = sapConnAlias;
    }

    /**
     * Interactive variant: the shell lets writeSchemaFile ask whether to refresh an existing
     * schema.
     */
    public IDocXSDBuilder(JCoDestination destination, IDocObj idocObj, EObject activity, String idocTypeName, Shell shell) {
    	this.destination = destination;
    	this.idocObj = idocObj;
    	this.activity = activity;
    	this.idocTypeName = idocTypeName;
    	this.shell = shell;
    	loadTemplateElements();
    }
    
    /**
     * Workspace-relative path of the schema, portable form; schemaFile must already be set by
     * writeSchemaFile.
     */
    public String getSchemaPath(){
		return schemaFile.getFullPath().toPortableString();
	}
    
    /**
     * File-system location of the schema; same precondition as getSchemaPath.
     */
    public String getLocation(){
		return schemaFile.getLocation().toOSString();
	}
    
    /**
     * Create schema xml file to the file system
     */
    public void createSchemaFolders(){
    	
    	// Chooses the target project: activities created in BW6 always use the project holding the
    	// activity, while others use migrationProject when one was given.
    	SAPActivity actitivy = (SAPActivity)activity;
    	
    	
    	if (actitivy.isBw6Created()) {
    		// Get the project
	    	URI xpath = EcoreUtil.getURI(activity);
	    	if (xpath.isPlatformResource()) {
	    		if(xpath.segmentCount() > 0){
	    			// A platform resource URI has segments such as "resource", "MyProj",
	    			// "Processes", ..., so segment 1 is the project name, "MyProj" here.
	    			String project_name = xpath.segment(1);
	    			IWorkspace workspace = ResourcesPlugin.getWorkspace();
	    			IProject realProject = workspace.getRoot().getProject(project_name);
	    			writeSchemaFile(realProject, actitivy);
	    		}
	    	}
	    	
    	} else {
    		
    		if (migrationProject != null) {
    			writeSchemaFile(migrationProject, actitivy);
    		} else {
		    	// Get the project
		    	URI xpath = EcoreUtil.getURI(activity);
		    	if (xpath.isPlatformResource()) {
		    		if(xpath.segmentCount() > 0){
		    			String project_name = xpath.segment(1);
		    			IWorkspace workspace = ResourcesPlugin.getWorkspace();
		    			IProject realProject = workspace.getRoot().getProject(project_name);
		    			writeSchemaFile(realProject, actitivy);
		    		}
		    	}
    		}
    	}
    }
    
    /**
     * Ensures Schemas/.SAP with the shared SAPSchema.xsd, then Schemas/.SAP/<idocTypeName>/IDocs,
     * and serializes document there as <basic>-<ext>.xsd or <basic>.xsd.
     */
    private void writeSchemaFile(IProject realProject, SAPActivity actitivy){
    	if(realProject != null){
        	IFolder schemasFolder = realProject.getFolder("Schemas");
        	IFolder sapFolder = null;
        	if(!schemasFolder.exists()){
        		try {
        			// Create failures are only printed; the exists() check that follows decides
        			// whether the .SAP subfolder is handled.
        			schemasFolder.create(false, true, null);
        		} catch (CoreException e) {
        			e.printStackTrace();
        		}
        	}
        	if(schemasFolder.exists()){
        		sapFolder = schemasFolder.getFolder(".SAP");
        		if(!sapFolder.exists()){
    	    		try {
    					sapFolder.create(false, true, null);
    				} catch (CoreException e) {
    					e.printStackTrace();
    				}
    	    	}
        		
        		IFile sapSchemaFile = sapFolder.getFile("SAPSchema.xsd");
        		if(!sapSchemaFile.exists()){
        			// The bundled copy is written once per project; parseSchema's import points at
        			// /Schemas/.SAP/SAPSchema.xsd, so this file must exist for the generated
        			// schema to resolve the EDI record and scalar types.
        			InputStream is = this.getClass().getResourceAsStream("/schema/SAPSchema.xsd");
        			try {
						sapSchemaFile.create(is, false, null);
					} catch (CoreException e) {
						e.printStackTrace();
					}
        		}
        	}
        	
        	IFolder idocTypeFolder = sapFolder.getFolder(this.idocTypeName);
        	IFolder idocFolder = sapFolder.getFolder(this.idocTypeName + "//IDocs");
        	
        	if(!idocTypeFolder.exists()){
	    		try {
					idocTypeFolder.create(false, true, null);
				} catch (CoreException e) {
					e.printStackTrace();
				}
	    	}
        	if(!idocFolder.exists()){
	    		try {
					idocFolder.create(false, true, null);
				} catch (CoreException e) {
					e.printStackTrace();
				}
	    	}
        	
	    	File xsdFile = null;
			
			String fileName = "";
	        // An empty extension type gives just the basic type, for example "ORDERS05"; otherwise
	        // "ORDERS05-ZEXT", both passed through escapeName.
	        if (!idocObj.getExtType().equals("")) {
	        	fileName = escapeName(idocObj.getBasicType() + "-" + idocObj.getExtType());
	        } else {
	        	fileName = escapeName(idocObj.getBasicType());
	        }
	        this.schemaFile = idocFolder.getFile(fileName + ".xsd");
       		IPath path = schemaFile.getLocation();
       		if(path != null){
       			xsdFile = path.toFile();
       		}
	        
	        boolean isReplaced = false;
	        
	        // The check uses java.io.File at the resolved location rather than the workspace
	        // resource, so it also sees files the workspace has not refreshed yet.
	        if(xsdFile.exists()){
	        	if(shell != null){
	        		isReplaced = MessageDialog.openQuestion(shell.getShell(), "SAP Plugin", "The schema file already exists. Do you want to refresh it?");
	        	}
	        	
	        	// Without a shell, isReplaced stays false and the existing schema is kept as is.
	        	if(!isReplaced){
	    			return;
	    		}
	        	
	        	// Deleting first makes the following exists() check true only for a fresh write.
	        	xsdFile.delete();
	        } 
	         
	        if(!xsdFile.exists()){
				TransformerFactory tfactory= null;
	          	Transformer transformer= null;
	    	
	          	DOMSource domSource = null;
	    	
	          	StreamResult result = null;
	        	
	          	// Use a Transformer for output
	          	try {
	          		tfactory = TransformerFactory.newInstance();
	          		transformer = tfactory.newTransformer();
	  	    	
	          		// Indent amount is a processor-specific output property; here it asks for four
	          		// spaces per nesting level.
	          		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
	          		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
					domSource = new DOMSource(document);
					result = new StreamResult(xsdFile);
					transformer.transform(domSource, result);
					
	          	} catch (TransformerConfigurationException e) {
	          		// Serialization failures are rethrown unchecked, unlike the folder-creation
	          		// failures above, which are only printed.
	          		throw new IllegalStateException("Unable to write schema file " + xsdFile, e);
				} catch (TransformerException e) {
				   throw new IllegalStateException("Unable to write schema file " + xsdFile, e);
				}
				
	          	// The file was written through java.io outside the workspace API, so a background
	          	// job refreshes the resource for the workspace to see it.
	          	Job job = new Job("My Job") {
	          	    @Override
	          	    protected IStatus run(IProgressMonitor monitor) {
	          	    	try {
							schemaFile.refreshLocal(IResource.DEPTH_ZERO, null);
						} catch (CoreException e) {
							e.printStackTrace();
						}

	          	        return Status.OK_STATUS;
	          	    }
	          	};
	          	job.schedule();
	        }
        }
    }
    
    /**
     * Load the mandatory components for mandatory control recors and data record, e.g. EDI_DC40 and EDI_DD40
     */
    private void loadTemplateElements() {

    	// Parses the classpath SAPSchema.xsd and keeps its EDI_DC40_Type and EDI_DD40_Type
    	// definitions in templateElements for parseSchema to copy; parse errors are only printed,
    	// leaving the map without them.
    	boolean isEDI_DC40Parsed = false;
    	boolean isEDI_DD40Parsed = false;
    	try {

    		InputStream is = this.getClass().getResourceAsStream("/schema/SAPSchema.xsd");
    		
    		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    		DocumentBuilder builder;
    		builder = factory.newDocumentBuilder();
    		Document doc = builder.parse(is);
    		// Children of the parsed document are its top-level nodes, so the inner loop scans the
    		// direct children of the root schema element for the two named definitions.
    		NodeList list = doc.getChildNodes();
    		int length = list.getLength();

    		for (int i = 0; i < length; i++) {
    			Node node = list.item(i);
    			NodeList subNodes = node.getChildNodes();
    			int subLength = subNodes.getLength();
    			for (int j = 0; j < subLength; j++) {

    				Node subNode = subNodes.item(j);

    				if (subNode.getNodeType() == Node.ELEMENT_NODE) {
    					Element element = (Element) subNode;
    					if (element.getAttribute("name").equals("EDI_DC40_Type")) {
    						// Store element
    						templateElements.put("EDI_DC40_Type", element);
    						isEDI_DC40Parsed = true;
    					} else if (element.getAttribute("name").equals("EDI_DD40_Type")) {
    						templateElements.put("EDI_DD40_Type", element);
    						isEDI_DD40Parsed = true;
    					}
    				} 

    				// Both loops stop as soon as both definitions are found; elements after them
    				// are never inspected.
    				if (isEDI_DC40Parsed && isEDI_DD40Parsed) {
    					// Element found, break the loop
    					break;
    				}    				
    			}
    			if (isEDI_DC40Parsed && isEDI_DD40Parsed) {
					// Element found, break the loop
					break;
				}
    		}
    	} catch (ParserConfigurationException e) {
    		e.printStackTrace();
    	} catch (SAXException e) {
    		e.printStackTrace();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * Sort the segments within the same parent node by business order
     */
    private void sortChildren(IDocSegment parent) {

    	// Sorts a segment's children in place by number, then recurses into each child, so the
    	// whole subtree ends up ordered.
    	EList<IDocSegment> subSegmentList = parent.getChildren();
    	if (subSegmentList.isEmpty()) {
			return;
		}
    	
    	// Numbers are compared as strings, so ordering is textual; with equal-width numbers such
    	// as "0002" and "0010" this matches numeric order.
    	ECollections.sort(subSegmentList, new Comparator<IDocSegment>() {

			@Override
			public int compare(IDocSegment segment1, IDocSegment segment2) {

				return segment1.getNumber().compareTo(segment2.getNumber());
			}
		});
    	
    	int length = subSegmentList.size();
    	for (int i = 0; i < length; i++) {

    		sortChildren(subSegmentList.get(i));
    	}
	}
    
    /**
     * Parse the retrieved data into a xsd file
     * @throws JCoException
     * @throws NullIDocException
     */
    public void parseSchema() throws JCoException, NullIDocException {
    	
    	// Any failure in getFullIDoc, including JCo errors, is printed and turns into a null IDoc,
    	// which then surfaces as NullIDocException.
    	IDoc idoc = null;
    	SAPActivity actitivy = (SAPActivity)activity;
    	try {
			idoc = this.getFullIDoc(idocObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	if(idoc == null)
	       	throw new NullIDocException("Failed to retrieve IDoc from system, please verify the authorization.");

    	String idocSchemaType = null;
    	String btype = idoc.getBasicType();
    	String extType = idoc.getExtType();
    	// With basic type "ORDERS05" and extension "ZEXT" the schema type is "ORDERS05-ZEXT"; a
    	// blank extension gives "ORDERS05". The name is used in the namespace and the root element
    	// and type names.
    	if (!isBlank(btype) && !isBlank(extType)) {
    		idocSchemaType = btype + "-" + extType;
    	} else if (!isBlank(btype)) {
    		idocSchemaType = btype;
    	}
    	// Store the xsd name
    	this.setIdocSchemaName(idoc.getBasicType());
    	this.setIdocSchemaExtType(idoc.getExtType());
    	
    	
    	/* assure the segments are already sorted */
    	EList<IDocSegment> segments = idoc.getSegments();
    	// Sort the segments by number
    	ECollections.sort(segments, new Comparator<IDocSegment>() {

			// getFullIDoc collects segments in a Hashtable, whose iteration order is arbitrary, so
			// this sort and the recursive sortChildren below restore the order given by segment
			// number before any XSD is emitted.
			@Override
			public int compare(IDocSegment segment1, IDocSegment segment2) {

				return segment1.getNumber().compareTo(segment2.getNumber());
			}
		});
    	
    	int length = segments.size();
    	for (int i = 0; i < length; i++) {
    		
    		sortChildren(segments.get(i));
    	}
    	
    	try {
            
        	DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            document = documentBuilder.newDocument();
		
		schema = document.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:schema");
		schema.setAttribute("elementFormDefault", "qualified");
		schema.setAttribute("attributeFormDefault", "unqualified");
		// The connection alias segment is added only when an alias was given, so schemas for
		// different connections get distinct namespaces; without it the namespace ends in the IDoc
		// type directly.
		String namespace = "http://www.tibco.com/xmlns/sap/" + (sapConnAlias == null ? "" : sapConnAlias + "/") + idocSchemaType;
		schema.setAttribute("xmlns:tns", namespace);
		schema.setAttribute("targetNamespace", namespace);
		schema.setAttribute("xmlns:r3", "http://www.tibco.com/xmlns/sapscalar/2015/05");
		document.appendChild(schema);
		
		// Builder that creates XSD elements with the "xsd:" prefix in this document; the later
		// createElement calls rely on it.
		elementBuilder = new XSDElementBuilder("xsd:", document, activity);
		
		Element importE = elementBuilder.createElement("import");
		importE.setAttribute("namespace", "http://www.tibco.com/xmlns/sapscalar/2015/05");
		// Location is project-absolute and matches the file writeSchemaFile copies into
		// Schemas/.SAP.
		importE.setAttribute("schemaLocation", "/Schemas/.SAP/SAPSchema.xsd");
		
		schema.appendChild(importE);
    	
    	} catch (ParserConfigurationException e) {
            e.printStackTrace();
        } 
    	
    	// ProcessOutput and ProcessInput each wrap one optional reference to the IDoc-type
    	// element, giving the activity an input and an output root with the same content.
    	Element element = elementBuilder.createElement(
                "element", "ProcessOutput","tns:ProcessOutput_Type");
    	schema.appendChild(element);
    	
    	Element complexType = elementBuilder.createElement("complexType", "ProcessOutput_Type");
    	Element sequence = elementBuilder.createElement("sequence");
    	complexType.appendChild(sequence);
    	schema.appendChild(complexType);
    	
    	Element element1 = elementBuilder.createElement(
                "element", "ProcessInput","tns:ProcessInput_Type");
    	schema.appendChild(element1);
    	
    	Element complexType1 = elementBuilder.createElement("complexType", "ProcessInput_Type");
    	Element sequence1 = elementBuilder.createElement("sequence");
    	complexType1.appendChild(sequence1);
    	schema.appendChild(complexType1);
    	
    	Element idocTypeRefElement = elementBuilder.createElement(
                "element", idocSchemaType,"tns:" + idocSchemaType + "_Type");
    	idocTypeRefElement.setAttribute("minOccurs", "0");
    	sequence.appendChild(idocTypeRefElement);
    	
    	Element idocTypeRefElement1 = elementBuilder.createElement(
                "element", idocSchemaType,"tns:" + idocSchemaType + "_Type");
    	idocTypeRefElement1.setAttribute("minOccurs", "0");
    	sequence1.appendChild(idocTypeRefElement1);
    	
    	// Top-level element named after the IDoc type; its complexType holds one optional IDOC
    	// element whose type, IDOC_Type, lists the control record followed by the segments.
    	Element idocElement = elementBuilder.createElement(
                "element", idocSchemaType,"tns:" + idocSchemaType + "_Type");
    	schema.appendChild(idocElement);

    	
    	Element idocComplexType = elementBuilder.createElement("complexType", idocSchemaType + "_Type");
    	Element mainSeq = elementBuilder.createElement("sequence");
    	idocComplexType.appendChild(mainSeq);
    	
    	schema.appendChild(idocComplexType);
    	
    	Element idocRefElement = elementBuilder.createElement(
                "element", "IDOC", "tns:IDOC_Type");
    	idocRefElement.setAttribute("minOccurs", "0");
    	mainSeq.appendChild(idocRefElement);
    	
    	Element idocTypeComplexType = elementBuilder.createElement("complexType", "IDOC_Type");
    	Element idocSeq = elementBuilder.createElement("sequence");
    	idocTypeComplexType.appendChild(idocSeq);
    	schema.appendChild(idocTypeComplexType);
    	
    	///////////////////////////////////////////////////////////////////////////////
    	// Create segement for mandatory control records
    	///////////////////////////////////////////////////////////////////////////////
    	
    	// Reference to the control record
    	Element mandatorySegRefEle = elementBuilder.createElement(
                "element", "EDI_DC40","tns:EDI_DC40_Type");
    	// Control record comes first in IDOC_Type, before every top-level segment.
    	mandatorySegRefEle.setAttribute("minOccurs", "0");
    	idocSeq.appendChild(mandatorySegRefEle);
    	
    	// Copy template element from template Element map
    	Element mandatorySegClone = (Element) mainSeq.getOwnerDocument().importNode(templateElements.get("EDI_DC40_Type"), true);
    	
    	// importNode makes a deep copy owned by this document; appending the template node itself
    	// would fail because it belongs to the document parsed in loadTemplateElements.
    	schema.appendChild(mandatorySegClone);
    	
    	///////////////////////////////////////////////////////////////////////////////
    	boolean isMandatorySegment2Created = false;
    	
    	// Walks only top-level segments here, in sorted order; nested segments are emitted by
    	// appendChildSegments into their parent's sequence.
    	for (Iterator iterator1 = idoc.getSegments().iterator(); iterator1
			.hasNext();) {
				IDocSegment idocSegment = (IDocSegment) iterator1.next();
				
				
				
				String segmentName = idocSegment.getName();
				
				Element complexType2 = null;
				Element mandatoryControlRefEle = null;
				
				// The element is named after the segment type, while its complexType is named
				// after the segment definition name, for example element "E1EDK01" typed
				// "tns:E2EDK01005_Type".
				Element segment = elementBuilder.createElement("element", idocSegment.getType(), 
	    				"tns:" + segmentName + "_Type");
				
				// Mandatory segments take the minimum read in readSegment; optional ones always
				// get minOccurs 0.
				if(idocSegment.isMandatory()){
					segment.setAttribute("minOccurs", idocSegment.getMinOccur());
				} else {
					segment.setAttribute("minOccurs", "0");
				}
				
				String maxOccur = idocSegment.getMaxOccur();
				// The RFC's value "9999999999" is written as "999999"; any other maximum is copied
				// as read, with leading zeros already stripped.
				if(maxOccur.equals("9999999999"))
					maxOccur = "999999";
				
				segment.setAttribute("maxOccurs", maxOccur);
				segment.setAttribute("r3:segmentType", idocSegment.getType());
				
				// Add the segment into the IDOC sequence
				idocSeq.appendChild(segment);
				
				
				complexType2 = elementBuilder.createElement("complexType", segmentName + "_Type");
	        	Element sequence2 = elementBuilder.createElement("sequence");
	        	complexType2.appendChild(sequence2);
	        	schema.appendChild(complexType2);
	        	
	        	// Add reference to the mandatory data record
	        	mandatoryControlRefEle = elementBuilder.createElement("element", "EDI_DD40",
    				"tns:EDI_DD40_Type");
	        	// Every segment type starts with an optional EDI_DD40 data record reference, ahead
	        	// of its fields and child segments.
	        	mandatoryControlRefEle.setAttribute("minOccurs", "0");
	        	sequence2.appendChild(mandatoryControlRefEle);
				
				// Copy the data record type from the template once
				if (!isMandatorySegment2Created) {
					
					// EDI_DD40_Type is copied into the schema only once, however many segments
					// reference it.
					Element mandatorySegClone1 = (Element) sequence2.getOwnerDocument().importNode(templateElements.get("EDI_DD40_Type"), true);
			    	
			    	schema.appendChild(mandatorySegClone1);
			    	
			    	isMandatorySegment2Created = true;
				}
				for (Iterator iterator = idocSegment.getFields().iterator(); iterator
						.hasNext();) { 
					IDocSegmentField idocSegmentField = (IDocSegmentField) iterator.next();

					Element e = document.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:element");

					String name = null;
					name = idocSegmentField.getName();
					
					StringBuffer sb = new StringBuffer();
					int idx = -1;
					// readField already ran escapeName, so this replace only changes names that
					// kept their slashes, which happens when the name starts with a digit and got
					// the "__" prefix instead.
					if ((idx = name.indexOf("/")) != -1) {
						sb.append(name.replace("/", "__SLASH__"));
						name = sb.toString();
					}
					
					e.setAttribute("name", name);
					e.setAttribute("minOccurs","0");
					
					sequence2.appendChild(e);
					
					// Restrict the field to a string of its external length
					Element simpleType = document.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:simpleType");
					Element restriction = document.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:restriction");
		        	restriction.setAttribute("base", "xsd:string");
		        		
		        	Element maxLength = document.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:maxLength");
		        	// Each field becomes an optional string whose maxLength is the external length
		        	// from PT_FIELDS, for example EXTLEN 10 gives maxLength 10.
		        	maxLength.setAttribute("value", String.valueOf(idocSegmentField.getExternalLength()));
		        	
		        	restriction.appendChild(maxLength);
		        	simpleType.appendChild(restriction);
		        	
		        	e.appendChild(simpleType);
				}

				// Child segments go after this segment's fields, inside the same sequence.
				appendChildSegments(idocSegment, sequence2);
	}


    
    	// Writing happens only after the whole DOM is built, as the last step of parsing.
    	this.createSchemaFolders();
    }
	
	/**
	 * Recursive counterpart of the top-level loop in parseSchema: each child becomes an element in
	 * the parent's sequence plus its own top-level complexType, and its children are handled the
	 * same way. It does not copy EDI_DD40_Type, which parseSchema adds once.
	 */
	private void appendChildSegments(IDocSegment parentSegment, Element parentSequence) {

        for (Iterator iterator1 = parentSegment.getChildren().iterator(); iterator1
			.hasNext();) {
				IDocSegment idocSegment = (IDocSegment) iterator1.next();
				String segmentName = idocSegment.getName();
				Element segment = elementBuilder.createElement("element", idocSegment.getType(), 
						"tns:" + segmentName + "_Type");
				
				if(idocSegment.isMandatory()){
					segment.setAttribute("minOccurs", idocSegment.getMinOccur());
				} else {
					segment.setAttribute("minOccurs", "0");
				}
				
				String maxOccur = idocSegment.getMaxOccur();
				String s = "";
				if(maxOccur.equals("9999999999"))
					maxOccur = "999999";
				
				segment.setAttribute("maxOccurs", maxOccur);
				segment.setAttribute("r3:segmentType", idocSegment.getType());
				
				parentSequence.appendChild(segment);
				
				Element complexType = elementBuilder.createElement("complexType", segmentName + "_Type");
	        	Element sequence = elementBuilder.createElement("sequence");
	        	complexType.appendChild(sequence);
	        	schema.appendChild(complexType);
	        	
	        	// Add reference to the mandatory data record
	        	Element mandatoryControlRefEle = elementBuilder.createElement("element", "EDI_DD40",
	        			"tns:EDI_DD40_Type");
	        	mandatoryControlRefEle.setAttribute("minOccurs", "0");
	        	sequence.appendChild(mandatoryControlRefEle);
	        							
				for (Iterator iterator = idocSegment.getFields().iterator(); iterator
						.hasNext();) { 
					IDocSegmentField idocSegmentField = (IDocSegmentField) iterator.next();

					Element e = document.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:element");

					String name = null;
					name = idocSegmentField.getName();
					
					StringBuffer sb = new StringBuffer();
					int idx = -1;
					if ((idx = name.indexOf("/")) != -1) {
						sb.append(name.replace("/", "__SLASH__"));
						name = sb.toString();
					}
					
					e.setAttribute("name", name);
					e.setAttribute("minOccurs","0");
					
					sequence.appendChild(e);
					
					// Restrict the field to a string of its external length
					Element simpleType = document.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:simpleType");
					Element restriction = document.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:restriction");
		        	restriction.setAttribute("base", "xsd:string");
		        		
		        	Element maxLength = document.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:maxLength");
		        	maxLength.setAttribute("value", String.valueOf(idocSegmentField.getExternalLength()));
		        	
		        	restriction.appendChild(maxLength);
		        	simpleType.appendChild(restriction);
		        	
		        	e.appendChild(simpleType);
				}				

				// Depth of recursion follows the segment hierarchy built in getFullIDoc from
				// parent numbers.
				appendChildSegments(idocSegment, sequence);
			}
	}
    
    /**
     * Adds each PT_FIELDS row to the segment whose type matches its SEGMENTTYP; rows whose type
     * has no segment are skipped.
     */
    private void attachFields(JCoTable jcotable, Hashtable<String, IDocSegment> symbolTable) {
    	
    	if(jcotable == null)
    		return;
    	
    	IDocSegment segment = null;
    	IDocSegmentField field = null;
    	
    	// do/while reads the row the table currently points at before advancing, and stops when
    	// nextRow returns false.
    	do
        {
            String segID = jcotable.getString("SEGMENTTYP");
            // The lookup key is escaped the same way readSegment escaped the type, so "/XYZ/SEG"
            // matches the stored "__SLASH__XYZ__SLASH__SEG".
            segment = symbolTable.get(escapeName(segID));
            if(segment != null){
            	field = readField(jcotable);
            	segment.getFields().add(field);
            }
                
        } while(jcotable.nextRow());  
    }
    
    /**
     * Builds one field model from the current PT_FIELDS row; only the name is escaped, the other
     * values are copied as read.
     */
    private IDocSegmentField readField(JCoTable jcotable) {
    	
    	IDocSegmentField field = SapFactory.eINSTANCE.createIDocSegmentField();
    	
    	field.setName(escapeName(jcotable.getString("FIELDNAME")));
    	field.setInternalLength(jcotable.getInt("INTLEN"));
    	field.setExternalLength(jcotable.getInt("EXTLEN"));
    	
    	field.setDescription(jcotable.getString("DESCRP"));
    	field.setSapDataType(jcotable.getString("DATATYPE"));
    	
    	return field;
    }
    
    /**
     * Fills name, description, occurrence bounds, mandatory flag and type from the current
     * PT_SEGMENTS row; number and parent number are set by the caller.
     */
    private void readSegment(JCoTable jcotable, IDocSegment segment) {

    	segment.setName(escapeName(jcotable.getString("SEGMENTDEF")));
    	segment.setDescription(jcotable.getString("DESCRP"));
    	
    	if (segment.getName().equals("E1UPSLINK")) {
    		System.out.println();
    	}
    	// Check for PARFLG:
    	// PARFLG = 'X', values are taken from group level
    	// otherwise, values are taken from member level
    	
    	// Assign the min and max occurence values from group or data definition
    	String minOcc = stripLeadingZeros(jcotable.getString("GRP_OCCMIN"));
    	// Group bounds are read for every row but used only when PARFLG is 'X'; otherwise the
    	// member-level OCCMIN and OCCMAX are used.
    	String maxOcc = stripLeadingZeros(jcotable.getString("GRP_OCCMAX"));
    	
	    // getChar compares the single flag character, so any value other than 'X' selects the
	    // other branch.
	    if(jcotable.getChar("PARFLG") == 'X'){
	    	// On Group level
	    	if(jcotable.getChar("GRP_MUSTFL") == 'X'){
	    		segment.setMandatory(true);
	    	} else {
	    		segment.setMandatory(false);
	    	}

	    	// Set mandatory, min and max occurence values
		    segment.setMinOccur(minOcc);
		    segment.setMaxOccur(maxOcc);
		    
		} else {
	    	// On Data level
	    	if(jcotable.getChar("MUSTFL") == 'X'){
	    		segment.setMandatory(true);
	    	} else {
	    		segment.setMandatory(false);
	    	}

	    	// Set mandatory, min and max occurence values
		    segment.setMinOccur(stripLeadingZeros(jcotable.getString("OCCMIN")));
		    segment.setMaxOccur(stripLeadingZeros(jcotable.getString("OCCMAX")));
		}
	    
	    // The escaped type is the key attachFields uses to find this segment.
	    segment.setType(escapeName(jcotable.getString("SEGMENTTYP")));
    }
    
    /**
     * Normalizes a numeric string for occurrence attributes: "0005" gives "5", "0000" and null
     * give "0".
     */
    private static String stripLeadingZeros(String num) {

    	// Handle null input. Return "0"
    	if (num == null) {
    		return "0";
    	}
    	// Remove leading 0s
    	num = num.replaceAll("^0*", "");

    	// Handle string of all 0s. Return "0"
    	if (num.equals("")) {
    		// An all-zero string is empty after stripping and maps to "0".
    		return "0";
    	}

    	return num;
    }
    
    /**
     * Runs IDOCTYPE_READ_COMPLETE for the object's basic and extension type, builds one segment
     * per PT_SEGMENTS row and attaches PT_FIELDS rows by segment type, then nests segments by
     * parent number. Segment order is not preserved here; parseSchema sorts afterwards.
     */
    public IDoc getFullIDoc(IDocObj obj) throws Exception{

    	Hashtable<String, IDocSegment> segmentTable = new Hashtable<String, IDocSegment>();
		Hashtable<String, IDocSegment> typeTable = new Hashtable<String, IDocSegment>();
    	JCoFunction function = null;
    	try {
			// Requires destination to be set; the function template comes from the destination's
			// repository.
			function = destination.getRepository().getFunction("IDOCTYPE_READ_COMPLETE");
	       	if(function == null)
	       		throw new Exception("Unable to retrieve RFC Function Template for IDOCTYPE_READ_COMPLETE");
	       	
	       	JCoParameterList jcoplIn = function.getImportParameterList();
	       	jcoplIn.setValue("PI_IDOCTYP", obj.getBasicType());
	       	jcoplIn.setValue("PI_CIMTYP", obj.getExtType());
	       	// The partner release of the destination is sent so the definition matches the
	       	// connected system's release.
	       	jcoplIn.setValue("PI_RELEASE", destination.getAttributes().getPartnerRelease());

	       	function.execute(destination);

		} catch (JCoException e) {
			throw e;
		}
		// Table results are read only after execute has returned without throwing.
		JCoParameterList jcoplOut = function.getTableParameterList();
		
		JCoTable segmentTable1 = null;
		JCoTable fieldsTable = null;
		if(jcoplOut != null){
			segmentTable1 = jcoplOut.getTable("PT_SEGMENTS");
			fieldsTable = jcoplOut.getTable("PT_FIELDS");
		}

	   	if (segmentTable1 != null){ //parse segments
	   		do{
	   			String segparno = segmentTable1.getString("PARPNO");
		    	String segno = segmentTable1.getString("NR");
		    	
		    	IDocSegment segment = SapFactory.eINSTANCE.createIDocSegment();
		    	segment.setNumber(segno);
		    	segment.setParentNumber(segparno);
		    	
		    	readSegment(segmentTable1, segment);
		    	// segmentTable is keyed by segment number and is used below to find parents;
		    	// typeTable is keyed by escaped type and is used by attachFields. If two rows
		    	// share a type, the later row owns that key.
		    	segmentTable.put(segno, segment);
		    	typeTable.put(segment.getType(), segment);
		    	    		
	   		} while(segmentTable1.nextRow());
	   	}
	   	
	   	// Fields are attached after all segments exist, so each field row can find its segment no
	   	// matter where it appears in PT_FIELDS.
	   	attachFields(fieldsTable, typeTable);
	   	
	   	IDoc idoc = SapFactory.eINSTANCE.createIDoc();
	   	idoc.setBasicType(escapeName(obj.getBasicType()));
	   	idoc.setExtType(escapeName(obj.getExtType()));
	   	idoc.setDescription(obj.getDescription());
	   	IDocSegment current = null;
	   	// Parent number "0000" marks a top-level segment; any other value is looked up as the
	   	// number of the parent segment.
	   	Iterator<Entry<String, IDocSegment>> iterator = segmentTable.entrySet().iterator();
	   	while(iterator.hasNext()){
	   	Entry<String, IDocSegment> entry1 = iterator.next();
			current = entry1.getValue();
    		String parLevel = current.getParentNumber();
    		if(parLevel.equals("0000"))
    			idoc.getSegments().add(current);
    		else
    			segmentTable.get(parLevel).getChildren().add(current);
	   	}
		
		return idoc;
    }

	public String getIdocSchemaName() {
		return idocSchemaName;
	}

	public void setIdocSchemaName(String idocSchemaName) {
		this.idocSchemaName = idocSchemaName;
	}
	
	/**
	 * If string begins with a digit then prepend __ to the
	 * string, otherwise replace each / with __SLASH__
	 */
	private String escapeName(String name){

		// Handle null
		if(name == null){
			// Null maps to an empty string, so callers can call equals on the result.
			return "";
		}
		
		// A leading digit only gains the "__" prefix, for example "1ABC" gives "__1ABC", and its
		// slashes stay; only other names have slashes rewritten, "/XYZ/SEG" giving
		// "__SLASH__XYZ__SLASH__SEG".
		char[] chars = name.toCharArray();
		if(chars.length > 0){
			if(Character.isDigit(chars[0])){
				return "__" + name;
			}
		}

		String value = "";
		StringBuffer sb = new StringBuffer();
		int idx = -1;
		if ((idx = name.indexOf("/")) != -1) {
			sb.append(name.replace("/", "__SLASH__"));
			value = sb.toString();
		} else {
			value = name;
		}

		return value;
	}
	
	/**
	 * Null, empty and whitespace-only strings count as blank; parseSchema uses this to decide
	 * whether to add the extension type.
	 */
	private boolean isBlank(String str) {

		if (str == null || str.trim().equals("")) {
			return true;
		}

		return false;
	}
    
}
