/*
 * Reads the WSDL and metadata XSD that a project names through module properties, and derives
 * sObject names, field names and types, enumeration values and request element trees from them.
 * getSharedFile turns a property into a project file, and getWsdlType reads the WSDL target
 * namespace to choose partner or enterprise. For partner WSDLs the object types come from a
 * separate Salesforce_Metadata.xsd; for enterprise WSDLs they come from the WSDL itself. Every
 * SAXReader here gets a resolver that turns external entities into empty input. XPath queries test
 * name() so that elements match whatever namespace prefix they carry.
 */
package com.tibco.bw.palette.salesforce.design.query.wizard.tool;

import com.tibco.bw.sharedresource.salesforce.design.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class AsyncAPIXSDParser {

	/**
	 * Bare local type names. addElement matches them exactly and case-sensitively, while
	 * isStandardType matches them without case after removing any prefix.
	 */
	private static final String[] STANDARD_XSD_TYPE = new String[] { "string", "int", "decimal", "time", "base64Binary",
			"float", "long", "dateTime", "boolean", "date", "ID", "token", "double", "byte" };

	// Resolves every external entity to empty content so parsed files cannot pull in outside resources.
	private static final EntityResolver NO_EXTERNAL_ENTITIES = (publicId, systemId) -> new InputSource(
			new StringReader(""));

	/**
	 * Keys looked up through ModulePropertyHelper; each holds a project-relative path to the WSDL
	 * or to the metadata XSD.
	 */
	public static final String WSDL_MODULE_PROP = "salesforce.wsdl";
	public static final String SALESFORCE_METADATA_MODULE_PROP = "salesforce.xsd";
	public static final String WSDL_ENTERPRISE = "enterprise";
	public static final String WSDL_PARTNER = "partner";
	public static final String TARGET_NAMESPACE = "targetNamespace";
	public static final String PARTNER_SOBJECT_URN_NAMESPACE = "urn:sobject.partner.soap.sforce.com";
	public static final String ENTERPRISE_SOBJECT_URN_NAMESPACE = "urn:sobject.enterprise.soap.sforce.com";

	// Derives "partner" or "enterprise" from the WSDL target namespace, e.g. "urn:partner.soap.sforce.com".
	public static String getWsdlType(IProject currentProject) {
		try {
			Pair<String, IFile> wsdlPair = getSharedFile(currentProject, WSDL_MODULE_PROP);
			IFile file = wsdlPair == null ? null : wsdlPair.getSecond();
			if (file == null || !file.exists()) 
				return null;
				// Reached only when the configured WSDL exists, because the brace-less if above
				// returns null otherwise.
				SAXReader saxReader = new SAXReader();
				saxReader.setEntityResolver(NO_EXTERNAL_ENTITIES);
				Document wsdlDoc = readAndClose(saxReader, file.getContents());
				String targetNamespace = wsdlDoc.getRootElement().attributeValue(TARGET_NAMESPACE);
				// The part after the first colon of urn:partner.soap.sforce.com is
				// partner.soap.sforce.com, and the text before its first dot, partner, is
				// returned; Pattern.quote makes the dot literal rather than a regex wildcard.
				return targetNamespace.split(":")[1].split(Pattern.quote("."))[0];

		} catch (DocumentException | CoreException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static Pair<String, IFile> getSharedFile(IProject currentProject, String moduleProperty) {

		IProject wsdlProject = currentProject;
		String wsdlFilePath = ModulePropertyHelper.INSTANCE.getPropertyValue(currentProject, moduleProperty);

		// An empty or whitespace-only value on the current project triggers the fallback to
		// referenced projects.
		if (wsdlFilePath == null || wsdlFilePath.trim().isEmpty()) {
			try {
				// The loop breaks after its first pass, so only the first referenced project is
				// consulted, and it becomes the owning project even if it has no value.
				for (IProject p : currentProject.getReferencedProjects()) {
					wsdlFilePath = ModulePropertyHelper.INSTANCE.getPropertyValue(p, moduleProperty);
					wsdlProject = p;
					break;
				}

			} catch (CoreException e) {
				e.printStackTrace();

			}
		}
		// The path resolves against whichever project supplied it. getFile returns a handle that
		// may point at a file that does not exist, which is why getWsdlType checks exists().
		if (wsdlFilePath != null && !wsdlFilePath.trim().isEmpty() && wsdlProject != null) {
			Path path = new Path(wsdlFilePath);
			IFile ifile = wsdlProject.getFile(path);
			return new Pair<String, IFile>(wsdlFilePath, ifile);
		}

		// Null when neither the current project nor the first referenced project sets the
		// property.
		return null;
	}

	/**
	 * Maps the WSDL type to its sObject namespace. Throws when no WSDL can be read, and returns
	 * null for a type that is neither partner nor enterprise.
	 */
	public static String getNamespace(IProject currentProject) throws Exception {
		String wsdlType = getWsdlType(currentProject);
		if (wsdlType == null) 
			throw new Exception("Wsdl not configured");
		switch (wsdlType) {
		case WSDL_PARTNER:
			return PARTNER_SOBJECT_URN_NAMESPACE;
		case WSDL_ENTERPRISE:
			return ENTERPRISE_SOBJECT_URN_NAMESPACE;
		}
		return null;
	}

	public static Map<String, IFile> getSalesforceMetadataFile(IProject currentProject) throws Exception {
		IFile salesforceMetadataFile = null;
		String wsdlType = getWsdlType(currentProject);
		if (wsdlType == null) {
			throw new Exception("Wsdl file not found");
		}
		Pair<String, IFile> wsdlPair = getSharedFile(currentProject, WSDL_MODULE_PROP);
		// A non-null type above means this same lookup already found the pair and an existing
		// file.
		String wsdlFilePath = wsdlPair.getFirst();
		IProject wsdlProject = wsdlPair.getSecond().getProject();
		// A path such as /SalesforceResources/Salesforce.wsdl splits into "", SalesforceResources
		// and Salesforce.wsdl, so tokens[1] is the top folder and tokens[2] is the file name.
		String[] tokens = wsdlFilePath.split("/");
		IFolder parentFolder = wsdlProject.getFolder(tokens[1]);

		switch (wsdlType) {
		case WSDL_PARTNER:
			Pair<String, IFile> filePair = getSharedFile(wsdlProject, SALESFORCE_METADATA_MODULE_PROP);
			String metadataFilePath = filePair!=null?filePair.getFirst():null;
			if(metadataFilePath!=null) {
				// Partner reads the metadata property from the WSDL's project and resolves its
				// value inside that folder; the result stays null when the property is unset.
				salesforceMetadataFile = parentFolder.getFile(metadataFilePath); 
			}
			break;
		case WSDL_ENTERPRISE:
			// Enterprise uses the WSDL file itself as the metadata source, since its types are
			// declared inline.
			salesforceMetadataFile = parentFolder.getFile(tokens[2]);
			break;
		}
		// A single entry keyed by the WSDL type, so callers learn both the type and the file from
		// one call.
		Map<String, IFile> returnMap = new HashMap<>();
		returnMap.put(wsdlType, salesforceMetadataFile);

		return returnMap;
	}

	public org.dom4j.Element parseGenerateElement(org.dom4j.Element element, Document document,
			List<String> requestParams) {
		Document returnDoc = DocumentHelper.createDocument();
		// The root is created in a fresh document under the dataload namespace and named after the
		// element's name attribute, so the returned tree does not belong to the passed document.
		Element root = returnDoc.addElement(element.attributeValue("name"),
				"http://www.force.com/2009/06/asyncapi/dataload");
		addElement(element, document, root, requestParams);
		return root;

	}

	public String[] getEnumFromSimpleType(String elementName) throws Exception {
		// The schema comes from a classpath resource packaged with this class, not from the
		// project.
		InputStream inputStream = getClass().getResourceAsStream("/schema/RequestResponse.xsd");
		SAXReader saxReader = new SAXReader();
		saxReader.setEntityResolver(NO_EXTERNAL_ENTITIES);
		Document doc = readAndClose(saxReader, inputStream);
		// Takes the first node anywhere whose name attribute matches, whatever its kind, and
		// collects the values of its descendant enumerations in document order.
		List<Element> elements = doc.getRootElement()
				.selectSingleNode(new StringBuilder().append("//*[@name='").append(elementName).append("']").toString())
				.selectNodes(".//*[name() = 'enumeration']");
		String[] enums = new String[elements.size()];
		int i = 0;
		for (org.dom4j.Element element : elements) {
			enums[i] = element.attributeValue("value");
			i++;
		}
		return enums;
	}

	public ArrayList<String> getSalesforceObjects(IFolder folder, InputStream is) throws DocumentException, CoreException {
		SAXReader saxReader = new SAXReader();
		saxReader.setEntityResolver(NO_EXTERNAL_ENTITIES);
		Document wsdlDoc = saxReader.read(is);
		Document metaDataDoc = null;
		String targetNamespace = wsdlDoc.getRootElement().attributeValue("targetNamespace");
		String temp = targetNamespace.split(":")[1];
		String[] isPartener = temp.split("\\.");

		// Partner WSDLs carry no object types, so the sibling metadata XSD in the given folder is
		// parsed, and its stream is closed afterwards.
		if (isPartener[0].equals("partner")) {
			IFile salesforceMetadata = folder.getFile("Salesforce_Metadata.xsd");
			InputStream metadataStream = salesforceMetadata.getContents();
			metaDataDoc = readAndClose(saxReader, metadataStream);
		} else if (targetNamespace.split(":")[1].split("\\.")[0].equals("enterprise")) {
			metaDataDoc = wsdlDoc;
		}
		List<Element> elements = metaDataDoc.getRootElement().selectNodes("//*[name() = 'complexType']");
		ArrayList<String> sObjects = new ArrayList<>();
		for (org.dom4j.Element element : elements) {
			if (element.attributeValue("name") != null && !element.attributeValue("name").isEmpty()) {
				// The base sObject type is skipped, so only concrete objects are listed; document
				// order is kept, and so are any duplicates.
				if (element.attributeValue("name").equals("sObject")) {
					continue;
				}
				sObjects.add(element.attributeValue("name"));

			}
		}
		return sObjects;
	}

	public ArrayList<String> getObjectFields(InputStream is, String object) throws Exception {
		SAXReader saxReader = new SAXReader();
		saxReader.setEntityResolver(NO_EXTERNAL_ENTITIES);
		Document doc = saxReader.read(is);
		// Uses the first complexType named after the object and collects the name of every nested
		// element at any depth.
		List<Element> elements = doc.getRootElement()
				.selectSingleNode(new StringBuilder().append("//*[name() = 'complexType'][@name='").append(object).append("']").toString())
				.selectNodes(".//*[name() = 'element']");
		ArrayList<String> objectFields = new ArrayList<>();
		for(org.dom4j.Element element : elements) {
			if(element.attributeValue("name")!=null && !element.attributeValue("name").isEmpty()) {
				objectFields.add(element.attributeValue("name"));
			}
		}
		return objectFields;
	}
	
	public void findAndAddValue(Element root, String name, String value) {
		// An XPath that starts with // searches the whole document that contains root, not only
		// its subtree, and only the first match is changed.
		Element found = (Element)root.selectNodes(new StringBuilder().append("//*[name() = '").append(name).append("']").toString()).get(0);
		// addText appends, so any text already present remains in front of the value.
		found.addText(value);
	}
	
	
	public void findAndReplaceChildren(Element root, String name, String value) {
		Element found = (Element)root.selectNodes(new StringBuilder().append("//*[name() = '").append(name).append("']").toString()).get(0);
		// clearContent removes existing text and child elements first, leaving the value as the
		// only content.
		found.clearContent();
		found.addText(value);
	}
	
	public Document getDocumentFromFile(String filePath) throws DocumentException {
		File file = new File(filePath);
		SAXReader saxReader = new SAXReader();
		saxReader.setEntityResolver(NO_EXTERNAL_ENTITIES);
		Document doc = saxReader.read(file);
		return doc;
	}

	/**
	 * Builds the request tree recursively: a complex type adds its children, a simple type adds
	 * one empty element per enumeration value, and a standard type adds empty text.
	 */
	private void addElement(org.dom4j.Element element, Document document, Element root, List<String> requestParams) {
		String type = element.attributeValue("type");
		// This is an exact, case-sensitive match against bare names, so a prefixed type such as
		// xsd:string goes on to the split below.
		if (!Arrays.asList(STANDARD_XSD_TYPE).contains(type)) {
			// For example, tns:Order gives the tokens tns and Order; only tns-prefixed types are
			// expanded, and other prefixes add nothing.
			String[] token = type.split(":");
			if (token[0].equals("tns")) {
				org.dom4j.Element child = (org.dom4j.Element) document.getRootElement()
						.selectNodes(new StringBuilder().append("//*[@name='").append(token[1]).append("']").toString()).get(0);
				if (child.getName().equals("simpleType")) {
					List<org.dom4j.Element> enums = child.selectNodes(".//*[name() = 'enumeration']");
					Iterator<org.dom4j.Element> iter = enums.iterator();
					while (iter.hasNext()) {
						// Each enumeration value becomes an empty child element named after that
						// value.
						root.addElement(iter.next().attributeValue("value"));
					}
					return;
				} else if (child.getName().equals("complexType")) {
					List<org.dom4j.Element> elements = child.selectNodes(".//*[name() = 'element']");
					Iterator<org.dom4j.Element> iter = elements.iterator();
					while (iter.hasNext()) {
						org.dom4j.Element el = iter.next();
						// Only elements named in requestParams are emitted, and this filter
						// applies again at every level of the recursion.
						if (!requestParams.contains(el.attributeValue("name"))) {
							continue;
						}
						Element inner = root.addElement(el.attributeValue("name"));
						// Recurses on the child's own type, so nested complex types expand beneath
						// the new element.
						addElement(el, document, inner, requestParams);
					}
					return;
				}

			}
		} else {
			// Standard types end the recursion with empty text content.
			root.addText("");
		}

	}

	public ArrayList<String> getSalesforceObjectFields(IFolder folder, InputStream is, String object) throws DocumentException, CoreException {
		SAXReader saxReader = new SAXReader();
		saxReader.setEntityResolver(NO_EXTERNAL_ENTITIES);
		Document wsdlDoc = saxReader.read(is);
		Document metaDataDoc = null;
		String targetNamespace = wsdlDoc.getRootElement().attributeValue("targetNamespace");
		String temp = targetNamespace.split(":")[1];
		String[] isPartener = temp.split("\\.");

		if (isPartener[0].equals("partner")) {
			IFile salesforceMetadata = folder.getFile("Salesforce_Metadata.xsd");
			InputStream metadataStream = salesforceMetadata.getContents();
			metaDataDoc = readAndClose(saxReader, metadataStream);
		} else if (targetNamespace.split(":")[1].split("\\.")[0].equals("enterprise")) {
			metaDataDoc = wsdlDoc;
		}
		List<Element> elements = metaDataDoc.getRootElement().selectSingleNode(new StringBuilder().append("//*[name() = 'complexType'][@name='").append(object).append("']").toString()).selectNodes(".//*[name() = 'element']");
		// A set keeps a field name once when both the object and the base sObject declare it; the
		// returned order is unspecified.
		Set<String> sObjectFields = new HashSet<>();
		
		for (org.dom4j.Element element : elements) {			
			// isStandardType removes the prefix and ignores case, so xsd:string and tns:ID both
			// pass, while references to other complex types are dropped.
			if (StringUtil.isNotEmpty(element.attributeValue("type")) && isStandardType(element.attributeValue("type"))) {
				sObjectFields.add(element.attributeValue("name"));
			}
		}
		
		// Fields declared on the base sObject type are added as well, so inherited fields appear
		// next to the object's own.
		List<Element> sObjectElements = metaDataDoc.getRootElement()
				.selectSingleNode("//*[name() = 'complexType'][@name='sObject']").selectNodes(".//*[name() = 'element']");
		for (org.dom4j.Element element : sObjectElements) {			
			if (StringUtil.isNotEmpty(element.attributeValue("type")) && isStandardType(element.attributeValue("type"))) {
				sObjectFields.add(element.attributeValue("name"));
			}
		}
		ArrayList<String> fields = new ArrayList<>(sObjectFields);
		return fields;	
	}
	
	/**
	 * A non-static inner class, so each instance needs an enclosing parser. Equality uses both
	 * name and type, so the same name with two different types counts as two entries.
	 */
	public class ObjectField {
		public final String objFldName;
		public final String objFldType;

		ObjectField(String name, String type) { 
	    this.objFldName = name;
	    this.objFldType = type; 
			} 

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof ObjectField)) {
				return false;
			}
			ObjectField other = (ObjectField) o;
			return Objects.equals(objFldName, other.objFldName) && Objects.equals(objFldType, other.objFldType);
		}

		@Override
		public int hashCode() {
			return Objects.hash(objFldName, objFldType);
		}
	}
	
	public List<ObjectField> getSalesforceObjFlds(IFolder folder, InputStream is, String object) throws DocumentException, CoreException {
		SAXReader saxReader = new SAXReader();
		saxReader.setEntityResolver(NO_EXTERNAL_ENTITIES);
		Document wsdlDoc = saxReader.read(is);
		Document metaDataDoc = null;
		String targetNamespace = wsdlDoc.getRootElement().attributeValue("targetNamespace");
		String temp = targetNamespace.split(":")[1];
		String[] isPartener = temp.split("\\.");

		if (isPartener[0].equals("partner")) {
			IFile salesforceMetadata = folder.getFile("Salesforce_Metadata.xsd");
			InputStream metadataStream = salesforceMetadata.getContents();
			metaDataDoc = readAndClose(saxReader, metadataStream);
		} else if (targetNamespace.split(":")[1].split("\\.")[0].equals("enterprise")) {
			metaDataDoc = wsdlDoc;
		}
		List<Element> elements = metaDataDoc.getRootElement().selectSingleNode(new StringBuilder().append("//*[name() = 'complexType'][@name='").append(object).append("']").toString()).selectNodes(".//*[name() = 'element']");
		// ObjectField compares by name and type, so a field that the object and the base sObject
		// both declare is kept once; the returned order is unspecified.
		Set<ObjectField> sObjectFields = new HashSet<>();
		
		for (org.dom4j.Element element : elements) {			
			String type = element.attributeValue("type");
			if (StringUtil.isNotEmpty(type) && isStandardType(type)) {
					// tns:ID passes isStandardType as ID, and it is reported as xsd:string instead
					// of its schema type.
					if (type.equals("pns:ID") || type.equals("tns:ID")) {
						sObjectFields.add(new ObjectField(element.attributeValue("name"), "xsd:string"));
					} else {
						sObjectFields.add(new ObjectField(element.attributeValue("name"), element.attributeValue("type")));		
					} 
			}
		}
		
		List<Element> sObjectElements = metaDataDoc.getRootElement()
				.selectSingleNode("//*[name() = 'complexType'][@name='sObject']").selectNodes(".//*[name() = 'element']");
		for (org.dom4j.Element element : sObjectElements) {			
			String type = element.attributeValue("type");
			if (StringUtil.isNotEmpty(type) && isStandardType(type)) {
				if (type.equals("pns:ID") || type.equals("tns:ID")) {
					sObjectFields.add(new ObjectField(element.attributeValue("name"), "xsd:string"));
				} else {
					sObjectFields.add(new ObjectField(element.attributeValue("name"), element.attributeValue("type")));		
				} 
			}
		}
		
		ArrayList<ObjectField> fields = new ArrayList<>(sObjectFields);
		return fields;	
	}
	
	
	

	/**
	 * Parses a metadata XSD from a fixed local path and prints the element names declared under
	 * the Contact complex type.
	 */
	public static void main(String[] args) throws FileNotFoundException, DocumentException {
		InputStream is = new FileInputStream(
				"/home/user/Workspace/runtime-Studio660GASalesforce/GetResultUpdateCheck.module/SalesforceResources/Salesforce_Metadata.xsd");
		SAXReader reader = new SAXReader();
		reader.setEntityResolver(NO_EXTERNAL_ENTITIES);
		Document doc = reader.read(is);
		List<Element> elements = doc.getRootElement().selectSingleNode("//*[name() = 'complexType'][@name='Contact']")
				.selectNodes(".//*[name() = 'element']");
		for (org.dom4j.Element element : elements) {
			System.out.println(element.attributeValue("name"));
		}
	}
	
	private boolean isStandardType(String type) {
		// indexOf returns -1 when there is no colon, so substring(0) keeps the whole string;
		// xsd:dateTime becomes dateTime.
		type = type.substring(type.indexOf(':')+1);
		for (String standardType : STANDARD_XSD_TYPE)
			if (standardType.equalsIgnoreCase(type)) {
				return true;
			}
		return false;
	}

	/**
	 * The finally block closes the stream whether parsing succeeds or throws.
	 */
	private static Document readAndClose(SAXReader reader, InputStream in) throws DocumentException {
		try {
			return reader.read(in);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// nothing more to do once the document has been read
				}
			}
		}
	}
	
}
