/*
 * Checks a layered schema cache, where locked lower caches are stacked under a fresh top cache by
 * add. lockedSchema parses a one-element XSD into a new cache and then locks it, so each test can
 * build lower layers. The tests look components up through the layered provider and the
 * per-namespace cache list, and check how lock and clone change what add accepts or what a clone
 * sees.
 */
package com.tibco.bw.cache.runtime.xsd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StringReader;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.genxdm.bridgekit.xs.SchemaCacheFactory;
import org.genxdm.processor.w3c.xs.W3cXmlSchemaParser;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.exceptions.SchemaExceptionCatcher;
import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

/** The layers of a module's schema cache, as the WSDL cache stacks the imported schemas under a new module's. */
class LayeredSchemaTest {

	static final SchemaCacheFactory FACTORY = new SchemaCacheFactory();

	/** A locked schema cache holding one element in the namespace given. */
	static SchemaComponentCache lockedSchema(String tns) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Without namespace awareness the xs prefix would not resolve to the XML Schema namespace,
		// and the parser would not see a schema element.
		dbf.setNamespaceAware(true);
		String xsd = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='" + tns + "'>"
				+ "<xs:element name='Item' type='xs:string'/></xs:schema>";
		SchemaComponentCache cache = FACTORY.newSchemaCache();
		cache.register(new W3cXmlSchemaParser().parse(null,
				dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xsd))).getDocumentElement(),
				cache.getComponentProvider(), new SchemaExceptionCatcher()));
		// add takes only locked caches as lower layers; the first test shows an unlocked one being
		// refused.
		cache.lock();
		return cache;
	}

	@Test
	void onlyLockedLayersGoUnderTheTopAndALockedSchemaTakesNoMore() throws Exception {
		LayeredSchema layered = new LayeredSchema(FACTORY.newSchemaCache(), "bundleentry://1/", true);
		assertThrows(IllegalStateException.class, () -> layered.add(FACTORY.newSchemaCache()));

		SchemaComponentCache lower = lockedSchema("urn:lower");
		layered.add(lower);
		assertNotNull(layered.getComponentProvider().getElementDeclaration(new QName("urn:lower", "Item")));
		// The per-namespace list holds exactly the lower cache that defines urn:lower, and nothing
		// from the empty top.
		assertEquals(List.of(lower), layered.getSchemaComponentCacheList("urn:lower"));

		// Once locked, the layered schema refuses any further layer, even a locked one.
		layered.lock();
		SchemaComponentCache other = lockedSchema("urn:other");
		assertThrows(IllegalStateException.class, () -> layered.add(other));
	}

	@Test
	void aCloneKeepsItsLayersWhenTheOriginalTakesMore() throws Exception {
		LayeredSchema original = new LayeredSchema(FACTORY.newSchemaCache(), "bundleentry://1/", true);
		SchemaComponentCache lower = lockedSchema("urn:lower");
		original.add(lower);
		LayeredSchema clone = original.clone(true);

		// A second cache for the same namespace is added after the clone, so a clone sharing the
		// original's layer list would see two entries here.
		original.add(lockedSchema("urn:lower"));

		assertEquals(List.of(lower), clone.getSchemaComponentCacheList("urn:lower"));
	}
}
