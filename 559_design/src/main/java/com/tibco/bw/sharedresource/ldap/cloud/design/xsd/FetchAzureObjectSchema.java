package com.tibco.bw.sharedresource.ldap.cloud.design.xsd;

import com.tibco.bw.sharedresource.ldap.cloud.model.helper.CloudIdentityConstants;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The Graph API's metadata document (its entity, complex and enum types), read once, and the
 * properties of the types that the create schemas are made of.
 */
public class FetchAzureObjectSchema {

	public static final String METADATA_PATH = "/v1.0/$metadata";

	private Document metadata;

	/** Reads the metadata document of the Graph API; when it cannot be read, no type has properties. */
	public void fetchMetadata() {
		try (InputStream in = new URL(CloudIdentityConstants.CLOUDIDENTITY_DEFAULT_GRAPH_API_URL + METADATA_PATH).openStream()) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			metadata = factory.newDocumentBuilder().parse(in);
		} catch (Exception e) {
			e.printStackTrace();
			metadata = null;
		}
	}

	/**
	 * The properties (name to type) of the type of that kind ("EntityType", "ComplexType") and
	 * name, with those of its base types; empty when there is no such type.
	 */
	public Map<String, String> getElementsFromMetadata(String kind, String name) {
		Map<String, String> properties = new HashMap<String, String>();
		Element type = findType(kind, name);
		while (type != null) {
			NodeList children = type.getElementsByTagNameNS("*", XSDConstants.PROPERTY);
			for (int i = 0; i < children.getLength(); i++) {
				Element property = (Element) children.item(i);
				properties.putIfAbsent(property.getAttribute(XSDConstants.ATTR_NAME), property.getAttribute(XSDConstants.ATTR_TYPE));
			}
			String base = type.getAttribute("BaseType");
			type = base.isEmpty() ? null : findType(kind, base.substring(base.lastIndexOf('.') + 1));
		}
		return properties;
	}

	/** Whether the metadata declares a type of that kind ("EnumType") and name. */
	public Boolean isEnumType(String kind, String name) {
		return findType(kind, name) != null;
	}

	private Element findType(String kind, String name) {
		if (metadata == null) {
			return null;
		}
		NodeList types = metadata.getElementsByTagNameNS("*", kind);
		for (int i = 0; i < types.getLength(); i++) {
			Element type = (Element) types.item(i);
			if (type.getAttribute(XSDConstants.ATTR_NAME).equals(name)) {
				return type;
			}
		}
		return null;
	}
}
