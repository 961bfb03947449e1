/*
 * Builds the input XSD for creating one user or group from a map of property names to metadata
 * type names, and writes it into the project's Schemas/.Ldap folder. createXSDFolder must be
 * called first, since it sets the resourceFolder that prepareXsd writes into. prepareXsd then
 * rebuilds the DOM held in doc and root, adds the ActivityInput element, the object's type, and
 * one complexType per referenced metadata type, found recursively through FetchAzureObjectSchema.
 * It then writes the file and schedules a workspace refresh.
 */
package com.tibco.bw.sharedresource.ldap.cloud.design.xsd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XsdPreparation {
	
	private Document doc;
	private Element root;
	private IFolder resourceFolder;
	private FetchAzureObjectSchema azureMetadataObject;
	private String resourceName = "";
	/**
	 * Names of the complexTypes already appended to the current schema. It stops duplicate
	 * definitions and lets the recursion in addChildComplexElements end.
	 */
	private Set<String> emittedComplexTypes = new HashSet<>();

	public XsdPreparation(FetchAzureObjectSchema metadataObject, String resource) {
		azureMetadataObject = metadataObject;
		resourceName = resource;
	}

	
	/**
	 * Build the input XSD for the resource and write it to the resource folder
	 */
	public void prepareXsd(Map<String, String> attributeMap) {				
	
		// Any resource name other than "user" gets the group file and the group schema namespace.
		IFile inputFile = null;	
	
		if(resourceName.equals(XSDConstants.USER_RESOURCE_NAME)) {
			inputFile = resourceFolder.getFile(XSDConstants.CREATE_USER_XSD_FILE_NAME);
		}else {
			inputFile = resourceFolder.getFile(XSDConstants.CREATE_GROUP_XSD_FILE_NAME);
		}
				
		// getLocation() can be null when the file has no local file system location; then no old
		// file is deleted and inXsdFile stays null.
		IPath inXsdPath = inputFile.getLocation();
		File inXsdFile = null;
				
		if(inXsdPath != null) {
			inXsdFile = inXsdPath.toFile();
		}

		// The previous schema is deleted before the rebuilt DOM is written to the same path.
		if(inXsdFile!=null && inXsdFile.exists()) {
			inXsdFile.delete();
		}
		
		if(resourceName.equals(XSDConstants.USER_RESOURCE_NAME)) {
			// A new Document is created here, so nothing from an earlier call carries over into
			// this schema.
			createSchemaRoot(XSDConstants.USER_RESOURCE_NAME);
		}else {			
			createSchemaRoot(XSDConstants.GROUP_RESOURCE_NAME);
		}
		
		generateInputXSD(attributeMap);
		createFile(inXsdFile);				
		// The file is written through java.io, outside the Eclipse resource API, so the folder
		// must be refreshed for the workspace to see it.
		refresh(resourceFolder);			
	}

	/**
	 * Emits ActivityInput of type tns:ActivityInputType, whose sequence holds exactly one element
	 * named after the resource, e.g. "user" of type tns:userType. The userType complexType itself
	 * is filled and appended to root by addAttributestoObject.
	 */
	private void generateInputXSD(Map<String, String> attributeMap) {
		String objectName = resourceName;
		Element firstEle = createFirstInputElement(XSDConstants.ACTIVITY_INPUT, XSDConstants.NS_TNS + XSDConstants.ACTIVITY_INPUT_TYPE);
		root.appendChild(firstEle);
		Element firstComplexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", XSDConstants.XSD_COMPLEX);
		firstComplexElem.setAttribute("name", XSDConstants.ACTIVITY_INPUT_TYPE);
		Element seqElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema" ,XSDConstants.XSD_SEQUENCE);
		addChildElement(seqElem, objectName, "1", "1",  XSDConstants.NS_TNS + objectName+"Type");
		firstComplexElem.appendChild(seqElem);
		root.appendChild(firstComplexElem);
		
		Element complexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "complexType");
		complexElem.setAttribute("name", objectName+"Type");						
		
		addAttributestoObject(complexElem, attributeMap);					
	}
	

	/**
	 * Fills the object's complexType with one element per map entry in sorted key order, appends
	 * it to root, then defines the referenced complex types. For "user", key accountEnabled with
	 * "Edm.Boolean" becomes an element of type boolean with minOccurs 1. A key mapped to
	 * "Collection(microsoft.graph.assignedLicense)" becomes an element of type
	 * tns:assignedLicense.Type with maxOccurs unbounded, and assignedLicense is queued for its own
	 * complexType.
	 */
	private void addAttributestoObject(Element complexElem, Map<String, String> attributeMap) {		
		
		//Sort the keys to maintain the field sequence. 
		Set<String> keySet = attributeMap.keySet();
		List<String> keyList = new ArrayList<>(keySet);
		Collections.sort(keyList);
		// Cleared per schema, so types defined for an earlier document are defined again in this
		// one.
		emittedComplexTypes.clear();
		//Store the ComplexType found in Properties in the interim method in Set as they should be added later to the main XSD
		Set<String> complexObjectList = new HashSet<>();				
		Element seqElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", XSDConstants.XSD_SEQUENCE);
		
		for (String key : keyList) {						
			// Only "user" and "group" can mark a field mandatory; any other resource name leaves
			// every field optional.
			Boolean mandatoryField = false;
			
			if(resourceName.equals(XSDConstants.USER_RESOURCE_NAME)) {
				mandatoryField = isMandatoryField(key,XSDConstants.USER_RESOURCE_NAME);
			}else if(resourceName.equals(XSDConstants.GROUP_RESOURCE_NAME)) {
				mandatoryField = isMandatoryField(key,XSDConstants.GROUP_RESOURCE_NAME);
			}
			
			String minOccur ="0";
			
			if(mandatoryField) {
				minOccur="1";
			}
			
			String dataType = attributeMap.get(key);
			
			// Entries with a null or empty type are left out of the schema.
			if(validateString(dataType)) {				
				Boolean collectionDataType = isCollectionDatatype(dataType);
				if(!collectionDataType) {
					String type = getDataType(dataType);
					// A null from getDataType means the type is not one of the mapped Edm
					// primitives, so it is referenced as a tns: complexType instead.
					if(type ==null) {
						dataType =removeDataTypePrefix(dataType);
						//All the properties with a ComplexType requires a separate complexType def added at the top level.													
						complexObjectList.add(dataType);
						addChildElement(seqElem, key, minOccur, "1", XSDConstants.NS_TNS + dataType+".Type");							
					}else {
						addChildElement(seqElem, key, minOccur, "1", type);
					}
				}else {
					String complexType = getCollectionDataType(dataType);
					String type = getDataType(complexType);
					if(type ==null) {
						complexType = removeDataTypePrefix(complexType);
						complexObjectList.add(complexType);
						addChildElement(seqElem, key, minOccur, "unbounded", XSDConstants.NS_TNS + complexType+".Type");							
					}else {
						addChildElement(seqElem, key, minOccur, "unbounded", type);
					}					
				}																			
			}						
		} 
				
		complexElem.appendChild(seqElem);
		root.appendChild(complexElem);
		addChildComplexElements(complexObjectList);
	}
	
	/**
	 * Strips only a leading "microsoft.graph.", e.g. "microsoft.graph.passwordProfile" becomes
	 * "passwordProfile"; any other value is returned unchanged.
	 */
	private String removeDataTypePrefix(String dataType) {
		String prefix = "microsoft.graph.";
		if(dataType.startsWith(prefix)) {
			return dataType.substring(prefix.length());
		}
		return dataType;
	}


	private void addChildComplexElements(Set<String> complexObjectList) {
		// Types referenced here that are not in the current batch are gathered and handled in one
		// recursive call. A type already emitted is skipped, so the recursion stops once no new type is
		// referenced.
		Set<String> innerChildComplexObjectset = new HashSet<>();
		for (String complexObjectName : complexObjectList) {				
			// Set.add returns false for a name already defined, so that type is skipped without
			// creating any element.
			if(!emittedComplexTypes.add(complexObjectName)) {
				continue;
			}
			Element complexElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", XSDConstants.XSD_COMPLEX);
			complexElem.setAttribute("name", complexObjectName+".Type");
			Element seqElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", XSDConstants.XSD_SEQUENCE);
			Map<String, String> childAttributesMap = azureMetadataObject.getElementsFromMetadata(
							XSDConstants.COMPLEX_TYPE,
							complexObjectName);
			// A name with no ComplexType properties that is an EnumType becomes a complexType
			// holding one optional string element named value.
			if(childAttributesMap == null || childAttributesMap.isEmpty()) {
				Boolean isObjectEnum = azureMetadataObject.isEnumType(XSDConstants.ENUM_TYPE, complexObjectName);
				if(isObjectEnum) {
					addChildElement(seqElem, "value", "0", "1", "string");
					complexElem.appendChild(seqElem);
					root.appendChild(complexElem);
					continue;
				}
			}
			
			Set<String> keySet = childAttributesMap.keySet();
			List<String> keyList = new ArrayList<>(keySet);
			Collections.sort(keyList);
			
			// Nested fields are always optional; the mandatory lists apply only to the top-level
			// object type.
			for (String key : keyList) {						
				String dataType = childAttributesMap.get(key);							
				if(validateString(dataType)) {
					Boolean collectionDataType = isCollectionDatatype(dataType);
					if(!collectionDataType) {							
						String type = getDataType(dataType);
						if(type ==null) {
							dataType =removeDataTypePrefix(dataType);
							// Names already in this batch are not queued again. A name defined in
							// an earlier batch may be queued, but the emittedComplexTypes check
							// skips it on the next call.
							if (!complexObjectList.contains(dataType)) {
								innerChildComplexObjectset.add(dataType);
							}								
							addChildElement(seqElem, key, "0", "1", XSDConstants.NS_TNS + dataType+".Type");
						}else {
							addChildElement(seqElem, key, "0", "1", type);
						}							
					}else {							
						String complexType = getCollectionDataType(dataType);
						String type = getDataType(complexType);
						if(type ==null) {
							complexType = removeDataTypePrefix(complexType);
							if (!complexObjectList.contains(complexType)) {
								innerChildComplexObjectset.add(complexType);
							}								
							addChildElement(seqElem, key, "0", "unbounded", XSDConstants.NS_TNS + complexType+".Type");
						}else {
							addChildElement(seqElem, key, "0", "unbounded", type);
						}
					}																								
				}						
			}							
			complexElem.appendChild(seqElem);
			root.appendChild(complexElem);
		}				
		if(innerChildComplexObjectset.size() > 0) {
			addChildComplexElements(innerChildComplexObjectset);
		}
	}

	/**
	 * Maps the Edm primitive names used in the metadata to XSD type names, writing Edm.Guid as
	 * string and Edm.Int32 as integer. Any other name, including qualified complex or enum names,
	 * gives null.
	 */
	private String getDataType(String dataType) {
		switch (dataType) {
		case "Edm.String":
			return "string";
		case "Edm.Boolean":
			return "boolean";
		case "Edm.Int32":
			return "integer";
		case "Edm.TimeOfDay":
			return "time";
		case "Edm.DateTimeOffset":
			return "dateTime";
		case "Edm.Guid":
			return "string";
		}
		return null;
	}
	
	/**
	 * Returns the text between the first "(" and the first ")", e.g. "Collection(Edm.String)"
	 * gives "Edm.String". The value is expected to contain both, in that order.
	 */
	private String getCollectionDataType(String dataType) {
		int closingIndex  = dataType.indexOf(")");
		int startingIndex = dataType.indexOf("(");
		String type = dataType.substring(startingIndex+1, closingIndex);
		return type;
	}
	
	/**
	 * Recognises a collection only by the leading "Collection" text.
	 */
	private Boolean isCollectionDatatype(String dataType) {		
		if(dataType.startsWith("Collection")) {
			return  true;
		}
		return false;
	}
		
	/**
	 * null/empty check for a string sent as an input
	 */
	public Boolean validateString(String text) {
		if(text != null && !text.isEmpty()) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * Create folder structure for .Ldap/User and .Ldap/Group 
	 * */
	
	public void createXSDFolder(EObject object) {
		// A null object leaves resourceFolder unset.
		if(object ==null) return;
		URI uri = EcoreUtil.getURI(object);
		// The segments of a platform resource URI are "resource", then the project name, then the
		// path, so segment(1) is the project.
		if (uri.isPlatformResource() && uri.segmentCount() > 0) {
			String curProjectName = uri.segment(1);
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			IProject curProject = workspaceRoot.getProject(curProjectName);
			if(curProject!=null) {				
				IFolder schemaFolder = curProject.getFolder(XSDConstants.SCHEMA_FOLDER_NAME);
				
				// Folders are created only when the project already has a Schemas folder;
				// otherwise resourceFolder keeps its previous value, which is null for a new
				// instance.
				if(schemaFolder.exists()) {
					IFolder ldapFolder = schemaFolder.getFolder(XSDConstants.HIDDEN_LDAP_FOLDER_NAME);
					if(!ldapFolder.exists()) {
						try {
							// A failed creation is printed and the method carries on.
							ldapFolder.create(false, true, null);
						} catch (CoreException ex) {
							ex.printStackTrace();
						}
					}
					if("user".equals(resourceName)) {
						resourceFolder = ldapFolder.getFolder(XSDConstants.USER_RESOURCE_FOLDER_NAME);
					}else if("group".equals(resourceName)) {
						resourceFolder = ldapFolder.getFolder(XSDConstants.GROUP_RESOURCE_FOLDER_NAME);
					}
					if(!resourceFolder.exists()) {
						try {
							resourceFolder.create(false, true, null);
						} catch (CoreException ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		}
	}

	private void createSchemaRoot(String objectName) {
		try {
			DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = fact.newDocumentBuilder();
			// Get Document
			doc = docBuilder.newDocument();
			root = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema");
			// The target namespace includes the object name, so user and group schemas get
			// different namespaces. The tns prefix is bound to it, so the tns: type references
			// resolve inside this schema.
			root.setAttribute("elementFormDefault", "unqualified");
			root.setAttribute("attributeFormDefault", "unqualified");
			root.setAttribute("xmlns:tns", "http://www.tibco.com/xmlns/ldap/cloud/" + objectName + "resource/input/create");
			root.setAttribute("targetNamespace","http://www.tibco.com/xmlns/ldap/cloud/" + objectName + "resource/input/create");
			doc.appendChild(root);
		} catch (ParserConfigurationException ex) {
			ex.printStackTrace();
		}
	}

	private void createFile(File xsdFile) {		
		try {
			TransformerFactory traFactory = TransformerFactory.newInstance();
			Transformer tran = traFactory.newTransformer();			
		    // Output is indented by four spaces per level.
		    tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount","4");
			tran.setOutputProperty(OutputKeys.INDENT, "yes");			
			DOMSource domSource = new DOMSource(doc);
			tran.transform(domSource, new StreamResult(xsdFile));			
		} catch (TransformerException ex) {
			ex.printStackTrace();
		}
	}

	private void refresh(IFolder uniqueFolder) {				
		// The refresh runs in a background Job, so prepareXsd returns before the workspace has
		// picked up the file. The job reports OK even when the refresh fails.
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
	
	private Element createFirstInputElement(String name, String dataType) {
		Element firstElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", XSDConstants.XSD_ELEMENT);
		firstElem.setAttribute("name",name);
		firstElem.setAttribute("type",dataType);
		return firstElem;
	}	
	
	/**
	 * Appends an element with name, type, minOccurs and maxOccurs to the given sequence. The type
	 * is written exactly as passed, with no prefix added.
	 */
	private void addChildElement(Element seqElem, String eleName, String minOccur, String maxOccur, String dataType) {
		Element fieldElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema" ,XSDConstants.XSD_ELEMENT);
		fieldElem.setAttribute("name", eleName);
		fieldElem.setAttribute("type",dataType);
		fieldElem.setAttribute("minOccurs", minOccur);
		fieldElem.setAttribute("maxOccurs", maxOccur);
		seqElem.appendChild(fieldElem);
	}
	
	/**
	 * True only when the resource name matches and the field is in that resource's mandatory list;
	 * field names are matched case-sensitively.
	 */
	private Boolean isMandatoryField(String field,String resourceName) {
		if(resourceName.equals(XSDConstants.USER_RESOURCE_NAME) && XSDConstants.USER_CREATE_MANDATORY_FIELDS.contains(field)) {
			return true;
		}else if(resourceName.equals(XSDConstants.GROUP_RESOURCE_NAME) && XSDConstants.GROUP_CREATE_MANDATORY_FIELDS.contains(field)) {
			return true;		
		}
		return false;
	}	
}
