/*
 * Reads Salesforce WSDL and schema files with dom4j to answer design-time questions: which WSDL
 * flavour a project uses, where its metadata schema lives, which sObject types and fields exist,
 * and what skeleton request element a schema type yields. The static helpers resolve files from
 * module properties, looking first in the current project and then in its first referenced
 * project. getWsdlType derives enterprise or partner from the WSDL's targetNamespace, and
 * getNamespace and getSalesforceMetadataFile branch on that result. The instance methods each
 * parse their own stream or file with the same restricted SAXReader and query it with XPath
 * strings built from element names. For partner WSDLs, field lookups read Salesforce_Metadata.xsd
 * from the supplied folder, while enterprise WSDLs supply the types themselves.
 */
package com.tibco.bw.palette.salesforce.design.query.wizard.tool;

import com.tibco.bw.sharedresource.salesforce.design.util.ModulePropertyHelper;
import com.tibco.bw.sharedresource.salesforce.design.util.StringUtil;
import com.tibco.plugin.salesforce.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.xml.sax.SAXException;

public class AsyncAPIXSDParser {

	/**
	 * Local type names treated as scalar. isStandardType drops any prefix and compares
	 * case-insensitively, while addElement matches the raw type attribute exactly.
	 */
	private static final String[] STANDARD_XSD_TYPE = { "string", "int", "decimal", "time", "base64Binary", "float",
			"long", "dateTime", "boolean", "date", "ID", "token", "double", "byte" };
	/**
	 * Module property keys whose values are project-relative paths to the WSDL and to the separate
	 * metadata schema.
	 */
	public static final String WSDL_MODULE_PROP = "salesforce.wsdl";
	public static final String SALESFORCE_METADATA_MODULE_PROP = "salesforce.xsd";
	public static final String WSDL_ENTERPRISE = "enterprise";
	public static final String WSDL_PARTNER = "partner";
	public static final String TARGET_NAMESPACE = "targetNamespace";
	public static final String PARTNER_SOBJECT_URN_NAMESPACE = "urn:sobject.partner.soap.sforce.com";
	public static final String ENTERPRISE_SOBJECT_URN_NAMESPACE = "urn:sobject.enterprise.soap.sforce.com";

	// Reader with external entity and external DTD loading turned off
	private static SAXReader createSaxReader() {
		SAXReader saxReader = new SAXReader();
		try {
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			e.printStackTrace();
		}
		return saxReader;
	}

	 /**
	  * Returns the first dot-separated word after the first colon of the root targetNamespace,
	  * e.g. urn:partner.example gives partner. An unset property or a missing file gives null, and
	  * parse or workspace errors are printed and also give null; a namespace with no colon fails
	  * at index 1 with an exception not caught here.
	  */
	 public static String getWsdlType(IProject currentProject) {
		  try {
			  Pair<String, IFile> sharedFile = getSharedFile(currentProject, WSDL_MODULE_PROP);
			  IFile file = sharedFile != null ? sharedFile.getSecond() : null;
			  if(file!=null && file.exists()){
				  SAXReader saxReader = createSaxReader();
				  Document wsdlDoc;
				  // Closed in finally whether or not parsing succeeds.
				  InputStream wsdlStream = file.getContents();
				  try {
					  wsdlDoc= saxReader.read(wsdlStream);
				  } finally {
					  IOUtils.closeQuietly(wsdlStream);
				  }
				  String targetNamespace =
						  wsdlDoc.getRootElement().attributeValue(TARGET_NAMESPACE);
				  return targetNamespace.split(":")[1].split(Pattern.quote("."))[0];
			  } else {
				  return null;
			  }
		  } catch (DocumentException | CoreException e) {
			  e.printStackTrace();
		  }
		  return null;
	}
	 
	 /**
	  * Returns the raw property path paired with a file handle in whichever project supplied it,
	  * or null when no non-blank path is found. The handle may point at a file that does not
	  * exist.
	  */
	 public static Pair<String, IFile> getSharedFile(IProject currentProject, String moduleProperty) {
		 IFile file = null;
		 IProject wsdlProject = currentProject;
		 String wsdlFilePath = ModulePropertyHelper.INSTANCE.getPropertyValue(currentProject, moduleProperty);
		 if(wsdlFilePath ==null || wsdlFilePath.trim().isEmpty()) {
			 IProject[] referencedProjects;
			try {
				referencedProjects = currentProject.getReferencedProjects();
				// The loop breaks after one pass, so only the first referenced project is
				// consulted, and wsdlProject switches to it even when it has no value.
				for (IProject p : referencedProjects) {
					wsdlFilePath = ModulePropertyHelper.INSTANCE.getPropertyValue(p, moduleProperty);
					wsdlProject = p;
					break;
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
		 }
		 if(wsdlFilePath!=null && !wsdlFilePath.trim().isEmpty() && wsdlProject != null) {
			 Path path = new Path(wsdlFilePath);
			 file = wsdlProject.getFile(path);
		 } else {
			 return null;
		 }
		 return new Pair<String, IFile>(wsdlFilePath,file);
	 }
	 
	/**
	 * Maps the WSDL flavour to its sObject URN namespace. A flavour other than enterprise or
	 * partner falls through to null, while a missing WSDL throws.
	 */
	public static String getNamespace(IProject currentProject) throws Exception{
		String wsdlType = getWsdlType(currentProject);
		if(wsdlType==null) {
			throw new Exception("Wsdl not configured");
		}
		switch (wsdlType) {
		case WSDL_ENTERPRISE:
			return ENTERPRISE_SOBJECT_URN_NAMESPACE;
		case WSDL_PARTNER:
			return PARTNER_SOBJECT_URN_NAMESPACE;
		}
		return null;
	}
	
	/**
	 * Returns a single-entry map from WSDL flavour to its metadata file. For partner, the value is
	 * null when the metadata property is unset.
	 */
	public static Map<String, IFile> getSalesforceMetadataFile(IProject currentProject) throws Exception{
		IFile salesforceMetadataFile = null;
		String wsdlType = getWsdlType(currentProject);
		if(wsdlType ==null) {
			throw new Exception("Wsdl file not found");
		}
		Pair<String, IFile> wsdlPair = getSharedFile(currentProject, WSDL_MODULE_PROP);
		// getWsdlType returned a value, so the same lookup found a file and wsdlPair is not null
		// here.
		String wsdlFilePath = wsdlPair.getFirst();
		IProject wsdlProject = wsdlPair.getSecond().getProject();
		// Expects a leading slash and at least two segments. For example, /Res/ent.wsdl splits to
		// "", Res and ent.wsdl, giving folder Res and, for enterprise, the WSDL file itself as the
		// metadata source.
		String[] tokens = wsdlFilePath.split("/");
		IFolder parentFolder = wsdlProject.getFolder(tokens[1]);
		switch (wsdlType) {
		case WSDL_ENTERPRISE:
			salesforceMetadataFile = parentFolder.getFile(tokens[2]);
			
			break;
		case WSDL_PARTNER:
			// The metadata property is read from the WSDL's project, and its value is resolved as
			// a path inside the WSDL's folder.
			Pair<String, IFile> filePair = getSharedFile(wsdlProject, SALESFORCE_METADATA_MODULE_PROP);
			String metadataFilePath = filePair!=null?filePair.getFirst():null;
			if(metadataFilePath!=null) {
				salesforceMetadataFile = parentFolder.getFile(metadataFilePath);
			}
			break;
		}
		Map<String, IFile> returnMap = new HashMap<>();
		returnMap.put(wsdlType, salesforceMetadataFile);
		return returnMap;
	}
	
	/**
	 * The root is named after the schema element's name attribute in the dataload namespace and
	 * filled through addElement. It belongs to a new document, not to the one passed in.
	 */
	public Element parseGenerateElement(Element element, Document document, List<String> requestParams) {
		Document returnDoc = DocumentHelper.createDocument();
		Element root = returnDoc.addElement(element.attributeValue("name"),"http://www.force.com/2009/06/asyncapi/dataload");
		addElement(element, document, root, requestParams);
		return root;
	}

	/**
	 * Reads RequestResponse.xsd from the classpath and takes the first node anywhere whose name
	 * attribute matches. It returns the value attributes of that node's enumeration descendants in
	 * document order; an unknown name makes the chained selectNodes call throw.
	 */
	public String[] getEnumFromSimpleType(String elementName) throws Exception {
		InputStream inputStream = getClass().getResourceAsStream("/schema/RequestResponse.xsd");
		SAXReader saxReader = createSaxReader();
		Document doc;
		try {
			doc = saxReader.read(inputStream);
		} finally {
			IOUtils.closeQuietly(inputStream);
		}
		List<Node> elements = doc.getRootElement()
				.selectSingleNode("//*[@name='" + elementName + "']").selectNodes(".//*[name() = 'enumeration']");
		String[] enums = new String[elements.size()];
		int i = 0;
		for (Node element : elements) {
			if (Node.ELEMENT_NODE == element.getNodeType()) {
				Element ele = (Element) element;
				enums[i] = ele.attributeValue("value");
				i++;
			}
		}
		 
		return enums;
	}

	/**
	 * The WSDL decides the type source: for partner, Salesforce_Metadata.xsd from the given
	 * folder; for enterprise, the WSDL itself. The caller's stream is read but not closed here.
	 */
	public ArrayList<String> getSalesforceObjects(IFolder folder, InputStream is)
			throws DocumentException, CoreException {
		SAXReader saxReader = createSaxReader();
		Document wsdlDoc = saxReader.read(is);
		Document metaDataDoc = null;
		String targetNamespace = wsdlDoc.getRootElement().attributeValue("targetNamespace");
		String temp = targetNamespace.split(":")[1];
		String isPartener[] = temp.split("\\.");
		if (isPartener[0].equals("partner")) {
			IFile salesforceMetadata = folder.getFile("Salesforce_Metadata.xsd");
			InputStream metadataStream = salesforceMetadata.getContents();
			try {
				metaDataDoc = saxReader.read(metadataStream);
			} finally {
				IOUtils.closeQuietly(metadataStream);
			}
		} else if (targetNamespace.split(":")[1].split("\\.")[0].equals("enterprise")) {
			metaDataDoc = wsdlDoc;
		}
		// Any other flavour leaves metaDataDoc null, so this call throws. The result holds every
		// named complexType in document order, except sObject, with duplicates kept.
		List<Node> elements = metaDataDoc.getRootElement().selectNodes(
				"//*[name() = 'complexType']");

		ArrayList<String> sObjects = new ArrayList<>();
		for (Node element : elements) {
			if (Node.ELEMENT_NODE == element.getNodeType()) {
				Element ele = (Element) element;
				if (ele.attributeValue("name") != null && !ele.attributeValue("name").isEmpty()
						&& !ele.attributeValue("name").equals("sObject")) {
					sObjects.add(ele.attributeValue("name"));
				}
			}
		}
		return sObjects;
	}

	/**
	 * Returns the name of every element declared anywhere under the complexType named object,
	 * nested ones included because of the descendant axis. A missing type makes the chained call
	 * throw.
	 */
	public ArrayList<String> getObjectFields(InputStream is, String object) throws Exception {
		SAXReader saxReader = createSaxReader();
		Document doc = saxReader.read(is);
		List<Node> elements = doc.getRootElement()
				.selectSingleNode("//*[name() = 'complexType'][@name='" + object + "']")
				.selectNodes(".//*[name() = 'element']");

		ArrayList<String> objectFields = new ArrayList<>();
		for (Node element : elements) {
			if (Node.ELEMENT_NODE == element.getNodeType()) {
				Element ele = (Element) element;
				if (ele.attributeValue("name") != null && !ele.attributeValue("name").isEmpty()) {
					objectFields.add(ele.attributeValue("name"));
				}
			}
		}
		return objectFields;
	}

	public void findAndAddValue(Element root, String name, String value) {
		// The XPath starts with //, so it searches the whole document root belongs to, not just
		// root's subtree, and takes the first match; with no match, get(0) throws. The value is
		// appended after any existing content.
		Element found = (Element) root.selectNodes("//*[name() = '" + name + "']").get(0);
		found.addText(value);
	}

	public void findAndReplaceChildren(Element root, String name, String value) {
		// Same lookup as findAndAddValue, but clearContent removes existing text and child
		// elements before the value is added.
		Element found = (Element) root.selectNodes("//*[name() = '" + name + "']").get(0);
		found.clearContent();
		found.addText(value);
	}

	public Document getDocumentFromFile(String filePath) throws DocumentException {
		// A relative path is resolved against the process working directory.
		File file = new File(filePath);
		SAXReader saxReader = createSaxReader();
		Document doc = saxReader.read(file);
		return doc;
	}

	/**
	 * Recursively fills root for one schema element. A tns-prefixed type is resolved to the first
	 * node anywhere in the schema carrying that name. A simpleType adds one empty child per
	 * enumeration value, e.g. tns:Op with insert and update yields <insert/><update/>. A
	 * complexType adds a child for each declared element whose name is in requestParams and
	 * recurses into it.
	 */
	private void addElement(Element element, Document document, Element root, List<String> requestParams) {
		String type = element.attributeValue("type");
		// Exact match on the raw attribute, so a prefixed value such as xsd:string is not in the
		// list; it then goes through the prefix split, and because its prefix is not tns it adds
		// nothing.
		if (!Arrays.asList(STANDARD_XSD_TYPE).contains(type)) {
			String[] token = type.split(":");
			if (token[0].equals("tns")) {
				Element child = (Element) document.getRootElement().selectNodes("//*[@name='" + token[1] + "']").get(0);
				if (child.getName().equals("simpleType")) {
					List<Node> enums = child.selectNodes(".//*[name() = 'enumeration']");
					for (Node em : enums) {
						if (Node.ELEMENT_NODE == em.getNodeType()) {
							Element ele = (Element) em;
							root.addElement(ele.attributeValue("value"));
						}
					}
				} else if (child.getName().equals("complexType")) {
					List<Node> elements = child.selectNodes(".//*[name() = 'element']");
					for (Node em : elements) {
						if (Node.ELEMENT_NODE == em.getNodeType()) {
							Element el = (Element) em;
							if(requestParams.contains(el.attributeValue("name"))) {
								Element inner = root.addElement(el.attributeValue("name"));
								addElement(el, document, inner, requestParams);	
							}
						}
					}
				}
			}
		}else {
			root.addText("");
		}
	}

	/**
	 * Picks the metadata document the same way as getSalesforceObjects. It keeps names of elements
	 * under the requested complexType whose type is a standard scalar once its prefix is dropped.
	 * The HashSet merges names found twice, so the list has no duplicates and no defined order.
	 */
	public ArrayList<String> getSalesforceObjectFields(IFolder folder, InputStream is, String object)
			throws DocumentException, CoreException {
		SAXReader saxReader = createSaxReader();
		Document wsdlDoc = saxReader.read(is);
		Document metaDataDoc = null;
		String targetNamespace = wsdlDoc.getRootElement().attributeValue(TARGET_NAMESPACE);
		String temp = targetNamespace.split(":")[1];
		String isPartener[] = temp.split("\\.");
		if (isPartener[0].equals(WSDL_PARTNER)) {
			IFile salesforceMetadata = folder.getFile("Salesforce_Metadata.xsd");
			InputStream metadataStream = salesforceMetadata.getContents();
			try {
				metaDataDoc = saxReader.read(metadataStream);
			} finally {
				IOUtils.closeQuietly(metadataStream);
			}
		} else if (targetNamespace.split(":")[1].split("\\.")[0].equals(WSDL_ENTERPRISE)) {
			metaDataDoc = wsdlDoc;
		}
		List<Node> elements = metaDataDoc.getRootElement()
				.selectSingleNode("//*[name() = 'complexType'][@name='" + object + "']")
				.selectNodes(".//*[name() = 'element']");
		Set<String> sObjectFields = new HashSet<>();
		for (Node element : elements) {
			if (Node.ELEMENT_NODE == element.getNodeType()) {
				Element ele = (Element) element;
				if (StringUtil.isNotEmpty(ele.attributeValue("type"))) {
					if (isStandardType(ele.attributeValue("type"))) {
						sObjectFields.add(ele.attributeValue("name"));
					}
				}
			}
		}

		// Fields declared on the sObject complexType go into the same set; a schema without that
		// type makes this chain throw.
		List<Node> sObjectElements = metaDataDoc.getRootElement()
				.selectSingleNode("//*[name() = 'complexType'][@name='sObject']")
				.selectNodes(".//*[name() = 'element']");

		for (Node element : sObjectElements) {
			if (Node.ELEMENT_NODE == element.getNodeType()) {
				Element ele = (Element) element;
				if (StringUtil.isNotEmpty(ele.attributeValue("type"))) {
					if (isStandardType(ele.attributeValue("type"))) {
						sObjectFields.add(ele.attributeValue("name"));
					}
				}
			}
		}

		ArrayList<String> fields = new ArrayList<>(sObjectFields);
		return fields;
	}

	/**
	 * Field name and schema type as a value pair. equals and hashCode use both, so one name with
	 * two different types is kept twice in a set.
	 */
	public class ObjectField {
		public final String objFldName;
		public final String objFldType;

		ObjectField(String name, String type) {
			objFldName = name;
			objFldType = type;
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

	/**
	 * Same source selection and filtering as getSalesforceObjectFields, but each field keeps its
	 * type. pns:ID and tns:ID are reported as xsd:string; any other standard type keeps its
	 * prefixed form, e.g. xsd:double stays xsd:double.
	 */
	public List<ObjectField> getSalesforceObjFlds(IFolder folder, InputStream is, String object)
			throws DocumentException, CoreException {
		SAXReader saxReader = createSaxReader();
		Document wsdlDoc = saxReader.read(is);
		Document metaDataDoc = null;
		String targetNamespace = wsdlDoc.getRootElement().attributeValue(TARGET_NAMESPACE);
		String temp = targetNamespace.split(":")[1];
		String isPartener[] = temp.split("\\.");
		if (isPartener[0].equals(WSDL_PARTNER)) {
			IFile salesforceMetadata = folder.getFile("Salesforce_Metadata.xsd");
			InputStream metadataStream = salesforceMetadata.getContents();
			try {
				metaDataDoc = saxReader.read(metadataStream);
			} finally {
				IOUtils.closeQuietly(metadataStream);
			}
		} else if (targetNamespace.split(":")[1].split("\\.")[0].equals(WSDL_ENTERPRISE)) {
			metaDataDoc = wsdlDoc;
		}
		List<Node> elements = metaDataDoc.getRootElement()
				.selectSingleNode("//*[name() = 'complexType'][@name='" + object + "']")
				.selectNodes(".//*[name() = 'element']");
		Set<ObjectField> sObjectFields = new HashSet<>();
		for (Node element : elements) {
			if (Node.ELEMENT_NODE == element.getNodeType()) {
				Element ele = (Element) element;
				String type = ele.attributeValue("type");
				if (StringUtil.isNotEmpty(type)) {
					if (isStandardType(type)) {
						if(type.equals("pns:ID") || type.equals("tns:ID")) {
							sObjectFields.add(new ObjectField(ele.attributeValue("name"), "xsd:string"));
						}else {
							sObjectFields.add(new ObjectField(ele.attributeValue("name"), ele.attributeValue("type")));
						}

					}
				}
			}
		}

		List<Node> sObjectElements = metaDataDoc.getRootElement()
				.selectSingleNode("//*[name() = 'complexType'][@name='sObject']")
				.selectNodes(".//*[name() = 'element']");

		for (Node element : sObjectElements) {
			if (Node.ELEMENT_NODE == element.getNodeType()) {
				Element ele = (Element) element;
				String type = ele.attributeValue("type");
				if (StringUtil.isNotEmpty(type)) {
					if (isStandardType(type)) {
						if(type.equals("pns:ID") || type.equals("tns:ID")) {
							sObjectFields.add(new ObjectField(ele.attributeValue("name"), "xsd:string"));
						}else {
							sObjectFields.add(new ObjectField(ele.attributeValue("name"), ele.attributeValue("type")));
						}
					}
				}
			}
		}

		ArrayList<ObjectField> fields = new ArrayList<>(sObjectFields);
		return fields;
	}

	/**
	 * Standalone check that reads a metadata schema from a fixed local path and prints the field
	 * names of the Contact complex type.
	 */
	public static void main(String[] args) throws FileNotFoundException, DocumentException {
		InputStream is = new FileInputStream(
				"/home/developer/Workspace/runtime-Studio660GASalesforce/GetResultUpdateCheck.module/SalesforceResources/Salesforce_Metadata.xsd");
		SAXReader reader = createSaxReader();
		Document doc = reader.read(is);

		List<Node> elements = doc.getRootElement().selectSingleNode("//*[name() = 'complexType'][@name='Contact']")
				.selectNodes(".//*[name() = 'element']");

		for (Node element : elements) {
			if (Node.ELEMENT_NODE == element.getNodeType()) {
				Element ele = (Element) element;
				System.out.println(ele.attributeValue("name"));
			}
		}

	}

	/**
	 * Drops everything up to the first colon; with no colon, indexOf gives -1 and the whole string
	 * is compared. So tns:ID and ID both match, and DateTime matches dateTime.
	 */
	private boolean isStandardType(String type) {
		type = type.substring(type.indexOf(':') + 1);

		for (String standardType : STANDARD_XSD_TYPE) {
			if (standardType.equalsIgnoreCase(type)) {
				return true;
			}

		}
		return false;
	}
}
