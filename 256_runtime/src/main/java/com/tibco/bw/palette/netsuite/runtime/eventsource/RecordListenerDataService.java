/*
 * Converts a notification record value as shown in the UI into the spelling used by an XSD
 * enumeration. The public mapping method first normalizes the value and compares it, ignoring
 * case, with the enumeration facets of the given schema type. Only when that fails does it consult
 * a mapping XML from the WSDL directory, cached in a static element shared by all instances and
 * loaded only while that element is still null. It then walks the nodes selected by a
 * caller-supplied XPath to find a from/to pair. The constructor's logger and class loader serve
 * both the parse and the XPath evaluation.
 */
package com.tibco.bw.palette.netsuite.runtime.eventsource;

import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.runtime.utils.LogUtils;
import com.tibco.bw.sharedresource.netsuite.model.common.EnvUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDConstrainingFacet;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class RecordListenerDataService {

	/**
	 * Root element of the parsed mapping XML, shared by every instance; stays null until
	 * loadDocument finds an element as the document's first child.
	 */
	private static Element documentEnumMapping = null;
	private LogUtils logger;
	private final static String validate = "com.tibco.bw.palette.netsuite.enumeration.validate";
	/**
	 * Used to load the DOM parser factory, and installed as the thread context loader while the
	 * XPath is evaluated.
	 */
	private ClassLoader contextClassloader;

	public RecordListenerDataService(
			LogUtils _logger, ClassLoader contextClassloader) {
		this.logger = _logger;
		this.contextClassloader = contextClassloader;
	}

	
	/**
	 * 
	 * @param xmlMappingFilePath
	 *            : the path of the NotificationRecordUIValueToSchemaEnumMapping
	 *            mapping XML.
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	private void loadDocument(String xmlMappingFilePath) throws IOException,
			ParserConfigurationException, SAXException {
		File xml = null;
		try {
			xml = new File(xmlMappingFilePath);
		} catch (Throwable e) {
			logger.debug("Can't found " + xmlMappingFilePath);
			throw new IOException("Can't found " + xmlMappingFilePath);
		}
		// Names the JDK's internal Xerces factory explicitly and loads it through the supplied
		// class loader rather than using the default factory lookup.
		DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance(
				"com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl", contextClassloader);
		domFactory.setNamespaceAware(true);
		// external entities are not resolved
		domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder builder = domFactory.newDocumentBuilder();
		Document doc;
		try (FileInputStream in = new FileInputStream(xml)) {
			doc = builder.parse(in);
		}
		// Only the document's first child is kept, and only when it is an element; otherwise the
		// cached root is left as it was.
		Node firstNode = doc.getFirstChild();
		if (firstNode instanceof Element) {
			documentEnumMapping = (Element) firstNode;

		}
	}

	/**
	 * Synchronized so callers on the same instance do not parse at once. A missing file is only
	 * logged, leaving the cached root null; parser and SAX errors propagate to the caller.
	 */
	private synchronized void loadNotificationRecordUIValueToSchemaEnumMappingXML()
			throws ParserConfigurationException, SAXException {
		if (documentEnumMapping == null) {
			String xmlMappingFilePath = EnvUtils.getWSDLDirectory()
					+ "/NotificationRecordUIValueToSchemaEnumMapping.xml";
			try {
				loadDocument(xmlMappingFilePath);
			} catch (IOException e) {
				logger.debug("The file didn't be found at the directory of "
						+ xmlMappingFilePath);
			}
			logger.debug("The WSDL directory is:" + xmlMappingFilePath);
		}
	}

	/**
	 * True only when the system property is set to "true" in any letter case; an absent property
	 * yields false.
	 */
	public boolean isValidateEnumeration() {
		return "true".equalsIgnoreCase(System.getProperty(validate));
	}

	/**
	 * Trims the label, drops every space and hyphen, passes it through
	 * NSStringUtils.startWithLowerCase and prefixes an underscore, so "Sales-Order " reaches that
	 * call as "SalesOrder". Null is returned unchanged.
	 */
	protected String tryToTransformUIValue(String uiValue) {
		if (uiValue != null) {
			uiValue = uiValue.trim();
			uiValue = uiValue.replace(" ", "");
			uiValue = uiValue.replace("-", "");
			uiValue = "_" + NSStringUtils.startWithLowerCase(uiValue);
		}
		return uiValue;
	}

	/**
	 * Marks the bean included and stores the list's own spelling of the first entry equal to the
	 * value ignoring case. A null value, a null or empty list, or no match leaves included false
	 * and an empty enumeration value.
	 */
	protected static TransformUIValueEnumInfoBean tryToTransformUIValueToEnumerationAndTestCanbeMatch(
			String transformedValue, List<String> enumationList) {
		TransformUIValueEnumInfoBean transformUIValueEnumInfoBean = new TransformUIValueEnumInfoBean();
		if (transformedValue == null) {
			transformUIValueEnumInfoBean.setTransformUIValueEnumerationBeIncluded(false);
			transformUIValueEnumInfoBean.setEnumerationValue("");
			return transformUIValueEnumInfoBean;

		}
		if (enumationList != null && enumationList.size() > 0) {
			for (String tmpValue : enumationList) {
				if (transformedValue.equalsIgnoreCase(tmpValue)) {
					transformUIValueEnumInfoBean.setTransformUIValueEnumerationBeIncluded(true);
					transformUIValueEnumInfoBean.setEnumerationValue(tmpValue);
					return transformUIValueEnumInfoBean;
				}
			}
		}
		return transformUIValueEnumInfoBean;
	}

	/**
	 * Collects the string form of every value of every enumeration facet on the type's simple
	 * type, in facet order; a null type, no simple type or no facets gives an empty list, never
	 * null.
	 */
	private List<String> getEnumerationValues(XSDTypeDefinition nativeSmType) {
		List<String> lsValue = new ArrayList<String>();
		if (nativeSmType != null) {
			XSDSimpleTypeDefinition stype = nativeSmType.getSimpleType();
			if (stype != null) {
				EList<XSDConstrainingFacet> list = stype.getFacets();
				if (list != null && list.size() > 0) {
					for (int i = 0; i < list.size(); i++) {
						XSDConstrainingFacet facet = list.get(i);
						if (facet instanceof XSDEnumerationFacet) {
							EList<Object> list2 = ((XSDEnumerationFacet) facet).getValue();
							Iterator<Object> valueList = list2.iterator();
							while (valueList != null && valueList.hasNext()) {
								Object value = valueList.next();
								lsValue.add(value.toString());
							}
						}
					}
					return lsValue;
				}
			}
		}
		return lsValue;
	}

	/**
	 * A schema match wins and returns the schema's spelling. Otherwise the mapping XML is
	 * consulted, and that lookup compares the original, unnormalized value.
	 */
	public String mappingUIValueToShemaEnumationValue(String orginialValue,
			EnumMappingXPathInfoBean enumMappingXPathInfoBean, XSDTypeDefinition nativeXsdType) throws ParserConfigurationException,
			SAXException, XPathExpressionException {
		String returnedValue = orginialValue;
		List<String> lsEnumeration = getEnumerationValues(nativeXsdType);
		String transformedValue = tryToTransformUIValue(orginialValue);
		TransformUIValueEnumInfoBean transformUIValueEnumInfoBean = tryToTransformUIValueToEnumerationAndTestCanbeMatch(transformedValue, lsEnumeration);
		if(!transformUIValueEnumInfoBean.isTransformUIValueEnumerationBeIncluded()){
			loadNotificationRecordUIValueToSchemaEnumMappingXML();
			logger.debug("The XPath for mapping UI Value to enumeration is:" + enumMappingXPathInfoBean.getEnumMappingXPath());
			
			// XPathFactory.newInstance finds its implementation through the thread context class
			// loader, so the plugin loader is installed here and the caller's loader is restored
			// in the finally block.
			ClassLoader startingClassLoader = Thread.currentThread().getContextClassLoader();
			Thread.currentThread().setContextClassLoader(contextClassloader);
			try {
			NodeList enumElementRecordList= (NodeList) XPathFactory.newInstance().newXPath().compile(enumMappingXPathInfoBean.getEnumMappingXPath()).evaluate(documentEnumMapping, XPathConstants.NODESET);
			for (int n = 0; n < enumElementRecordList.getLength(); n++) {
				if(enumElementRecordList.item(n) instanceof Element){
					Element element =	(Element)enumElementRecordList.item(n);
					String recordName = element.getAttribute("name");
					// Record, enumeration and from attributes are all compared ignoring case.
					if(recordName.equalsIgnoreCase(enumMappingXPathInfoBean.getRecordName())){
						NodeList enumList = element.getChildNodes();
						if(enumList!=null){
							for(int i=0;i<enumList.getLength();i++){
								if(enumList.item(i) instanceof Element){
									Element el = (Element)enumList.item(i);
									String enumName = el.getAttribute("name");
									if(enumName.equalsIgnoreCase(enumMappingXPathInfoBean.getEnumerationName())){
										NodeList attList = el.getChildNodes();
										if(attList!=null){
											boolean matched = false;
											for(int j=0;j<attList.getLength();j++){
												if(attList.item(j) instanceof Element){
													Element et = (Element)attList.item(j);
													String attName = et.getAttribute("from");
													if(attName.equalsIgnoreCase(orginialValue)){
														String attValue = et.getAttribute("to");
														if(attValue!=null){
															returnedValue = attValue;
															matched = true;
															break;
														}
														
													}
												}
											}
											// Throws only when a matching record and enumeration
											// element exist but none of the enumeration's children
											// has a from value equal to the input; if no record or
											// enumeration matches, the original value is returned
											// unchanged.
											if(!matched){
												throw new RuntimeException("The data <"+orginialValue+"> you give can not be changed to enumeration value,please check 'NotificationRecordUIValueToSchemaEnumMapping' configuration file.");
											}
										}
									}
									
								}
							}
						}
					}
				}
			}
			} finally {
				Thread.currentThread().setContextClassLoader(startingClassLoader);
			}
			return returnedValue;
		}else{
			returnedValue = transformUIValueEnumInfoBean.getEnumerationValue();
			return returnedValue;
		}
	}
}
