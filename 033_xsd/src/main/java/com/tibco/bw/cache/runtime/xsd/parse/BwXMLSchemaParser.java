/*
 * Reads one schema document into a new location cache and registers it in the shared parse cache.
 * It does this in three steps: a DOM parse of the stream, a component build by the W3C schema
 * parser against the provider, and a scan of every XML Schema element for type and base
 * references. The names of the built elements, attributes, model groups and types are tagged with
 * the location. References that are neither in the XML Schema namespace nor known to the provider
 * are recorded as type references.
 */
package com.tibco.bw.cache.runtime.xsd.parse;

import java.io.InputStream;
import java.net.URI;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.genxdm.processor.w3c.xs.W3cXmlSchemaParser;
import org.genxdm.processor.w3c.xs.xmlrep.XMLSchemaCache;
import org.genxdm.processor.w3c.xs.xmlrep.XMLSchemaModule;
import org.genxdm.processor.w3c.xs.xmlrep.XMLTag;
import org.genxdm.xs.ComponentBag;
import org.genxdm.xs.ComponentProvider;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.components.AttributeDefinition;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.exceptions.SchemaException;
import org.genxdm.xs.exceptions.SchemaExceptionCatcher;
import org.genxdm.xs.resolve.CatalogResolver;
import org.genxdm.xs.resolve.SchemaCatalog;
import org.genxdm.xs.types.Type;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads one schema document into a location cache: its components (through the W3C schema parser,
 * which also reads its includes), the names it defines, and the type names it refers to that
 * neither the built-in types nor the provider of the already built schemas answer.
 */
public class BwXMLSchemaParser {
	private final ComponentProvider provider;
	private final Map<String, SchemaComponentCache> schemaComponentCacheByLocation;
	/**
	 * Receives the error when the document can't be read, and is also passed to the W3C parser.
	 */
	private final SchemaExceptionCatcher catcher;
	private final SchemaCatalog catalog;
	private final CatalogResolver catalogResolver;

	public BwXMLSchemaParser(ComponentProvider provider, Map<String, SchemaComponentCache> schemaComponentCacheByLocation, SchemaExceptionCatcher catcher,
			SchemaCatalog catalog, CatalogResolver catalogResolver, boolean repeatNamespaces) {
		this.provider = provider;
		this.schemaComponentCacheByLocation = schemaComponentCacheByLocation;
		this.catcher = catcher;
		this.catalog = catalog;
		this.catalogResolver = catalogResolver;
	}

	public void parse(String systemId, InputStream istream, BwXMLSchemaCache cache, XMLSchemaModule module) {
		// The module's location takes precedence over the system id. The chosen string keys the
		// component cache map and tags every name recorded below.
		String location = module.getLocation() != null ? module.getLocation() : systemId;
		Element schema;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			// Namespace awareness is needed so that lookupNamespaceURI and getElementsByTagNameNS
			// below see the schema namespace.
			schema = factory.newDocumentBuilder().parse(istream, systemId).getDocumentElement();
		} catch (Exception e) {
			catcher.error(new SchemaException("Cannot read the schema " + location + ": " + e.getMessage(), e));
			// A document that can't be read adds no location cache, so later steps never see it.
			return;
		}
		SchemaComponentCache own = schemaComponentCacheByLocation.get(location);
		if (own == null) {
			// If the location has no entry, an arbitrary value of the map is used instead. The map
			// must therefore hold at least one entry, or next() throws NoSuchElementException.
			own = schemaComponentCacheByLocation.values().iterator().next();
		}
		BwLocationXMLSchemaCache locationCache = new BwLocationXMLSchemaCache(location, own);
		String tns = schema.getAttribute("targetNamespace");
		// getAttribute returns an empty string when the attribute is absent, and that case is
		// stored as null.
		locationCache.setTargetNamespace(tns.isEmpty() ? null : tns);
		cache.addLocationCache(locationCache);

		W3cXmlSchemaParser parser = new W3cXmlSchemaParser();
		parser.setCatalogResolver(catalogResolver, catalog);
		// A null system id gives a null base URI. A system id that is not a valid URI makes
		// URI.create throw, and that is outside the try above.
		ComponentBag bag = parser.parse(systemId == null ? null : URI.create(systemId), schema, provider, catcher);
		locationCache.getComponentBag().addAll(bag);

		XMLSchemaCache names = locationCache.getCache();
		// A later component with the same name overwrites an earlier one. Complex and simple types
		// share m_globalTypes, so the simple type is the one kept when names clash.
		for (ElementDefinition c : bag.getElements()) names.m_elements.put(c.getName(), new XMLTag(c.getName(), location));
		for (AttributeDefinition c : bag.getAttributes()) names.m_attributes.put(c.getName(), new XMLTag(c.getName(), location));
		for (ModelGroup c : bag.getModelGroups()) names.m_modelGroups.put(c.getName(), new XMLTag(c.getName(), location));
		for (Type c : bag.getComplexTypes()) names.m_globalTypes.put(c.getName(), new XMLTag(c.getName(), location));
		for (Type c : bag.getSimpleTypes()) names.m_globalTypes.put(c.getName(), new XMLTag(c.getName(), location));

		// The "*" pattern matches XML Schema elements at any depth, so local declarations and
		// nested restrictions or extensions are scanned too.
		NodeList all = schema.getElementsByTagNameNS(XMLConstants.W3C_XML_SCHEMA_NS_URI, "*");
		for (int i = 0; i < all.getLength(); i++) {
			Element e = (Element) all.item(i);
			for (String attribute : new String[] { "type", "base" }) {
				if (e.hasAttribute(attribute)) {
					QName name = qname(e, e.getAttribute(attribute));
					// For example, type="xs:string" is skipped. If tns is bound to urn:a,
					// type="tns:Order" becomes {urn:a}Order and is recorded unless the provider
					// has it. With a null provider, every reference outside the XML Schema
					// namespace is recorded.
					if (!XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(name.getNamespaceURI()) && (provider == null || !provider.hasType(name))) {
						names.m_typeReferences.put(name, new XMLTag(name, location));
					}
				}
			}
		}
	}

	/**
	 * The prefix is resolved against the namespaces in scope at the element. For "tns:Order" this
	 * gives prefix tns and local name Order. For "Order", colon is -1, so the prefix is null (the
	 * default namespace) and substring(0) keeps the whole name. An unbound prefix gives the empty
	 * namespace.
	 */
	private static QName qname(Element scope, String prefixed) {
		int colon = prefixed.indexOf(':');
		String prefix = colon < 0 ? null : prefixed.substring(0, colon);
		String namespace = scope.lookupNamespaceURI(prefix);
		return new QName(namespace == null ? "" : namespace, prefixed.substring(colon + 1));
	}
}
