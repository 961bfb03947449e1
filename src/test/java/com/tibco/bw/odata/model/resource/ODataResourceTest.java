/*
 * Loads a CSDL document into an ODataResource from ODataResourceFactoryImpl and checks that names
 * in it resolve to model objects. It then adds an entity type, key and entity set through
 * ODataFactory, saves to bytes and loads those bytes back. Small static helpers wrap load, save
 * and lookup by name. The original and the reloaded Edmx therefore pass through the same
 * assertSalesModel, which shows that saving loses none of what loading built. A second test covers
 * a type reference that the document cannot resolve, and input that is not XML.
 */
package com.tibco.bw.odata.model.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.junit.jupiter.api.Test;

import com.tibco.bw.odata.model.CollectionEntityType;
import com.tibco.bw.odata.model.ComplexType;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.EntityContainer;
import com.tibco.bw.odata.model.EntitySet;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.Key;
import com.tibco.bw.odata.model.NavigationProperty;
import com.tibco.bw.odata.model.ODataFactory;
import com.tibco.bw.odata.model.PrimitiveType;
import com.tibco.bw.odata.model.Property;
import com.tibco.bw.odata.model.PropertyRef;
import com.tibco.bw.odata.model.Schema;

/** An OData service model read from a metadata document, extended the way the designer does, saved and read back. */
class ODataResourceTest {

	/**
	 * The URI only names the resource. Its contents come from the given stream, read with no
	 * options, so one helper serves both the class-path file and the saved bytes.
	 */
	static ODataResource load(InputStream in) throws Exception {
		ODataResource resource = (ODataResource) ODataResourceFactoryImpl.getInstance().createResource(URI.createURI("sales.csdl"));
		resource.load(in, Collections.emptyMap());
		return resource;
	}

	/**
	 * Saves into memory with no options, so the bytes can be checked as text and loaded again.
	 */
	static byte[] save(ODataResource resource) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		resource.save(out, Collections.emptyMap());
		return out.toByteArray();
	}

	/**
	 * A missing name ends in NoSuchElementException from orElseThrow, so the test fails at the
	 * lookup itself.
	 */
	static EntityType entityType(Schema schema, String name) {
		return schema.getEntityTypes().stream().filter(t -> t.getName().equals(name)).findFirst().orElseThrow();
	}

	static Property property(EntityType type, String name) {
		return type.getProperties().stream().filter(p -> p.getName().equals(name)).findFirst().orElseThrow();
	}

	/** The names in the document resolve to the model's objects: built-in types, types by namespace and by alias, collections. */
	static void assertSalesModel(Edmx edmx) {
		assertEquals("4.0", edmx.getVersion());
		Schema schema = edmx.getDataServices().getSchemas().get(0);
		assertEquals("Sales", schema.getNamespace());
		assertEquals("S", schema.getAlias());
		EntityType customer = entityType(schema, "Customer");
		EntityType order = entityType(schema, "Order");
		ComplexType address = schema.getComplexTypes().get(0);

		Property id = property(customer, "ID");
		// The built-in Edm type is resolved to a PrimitiveType object, whose name is Int32 without
		// the `Edm.` prefix.
		assertEquals("Int32", id.getType().getName());
		assertTrue(id.getType() instanceof PrimitiveType);
		assertFalse(id.isNullable());
		// `MaxLength="max"` is held as a flag rather than a number. The save is later checked for
		// writing the keyword back.
		assertTrue(property(customer, "Name").isMaxLengthMax());
		// assertSame: the property's type is the very ComplexType object held by the schema.
		assertSame(address, property(customer, "Address").getType());
		// Numeric facets load as integers: MaxLength 40, Precision 10, Scale 2.
		assertEquals(40, address.getProperties().get(0).getMaxLength());
		assertEquals(10, property(order, "Total").getPrecision());
		assertEquals(2, property(order, "Total").getScale());

		Key key = customer.getKey();
		PropertyRef ref = key.getPropertyRefs().get(0);
		// The key's PropertyRef points at the Property object itself, not only at its name.
		assertSame(id, ref.getProperty());

		NavigationProperty orders = customer.getNavigationProperties().get(0);
		// A collection-valued navigation property wraps its element type, Order, in a
		// CollectionEntityType. The partner stays plain text.
		assertTrue(orders.getType() instanceof CollectionEntityType);
		assertSame(order, ((CollectionEntityType) orders.getType()).getType());
		assertEquals("Customer", orders.getPartner());
		// Order's single-valued navigation property has the Customer entity type itself as its
		// type.
		assertSame(customer, order.getNavigationProperties().get(0).getType());

		EntityContainer container = schema.getEntityContainer();
		assertSame(customer, container.getEntitySets().get(0).getEntityType());
		assertSame(order, container.getEntitySets().get(1).getEntityType());
		// A navigation property binding keeps its target as text, `Orders`.
		assertEquals("Orders", container.getEntitySets().get(0).getNavigationPropertyBindings().get(0).getTarget());
	}

	@Test
	void metadataDocumentLoadsExtendsSavesAndLoadsBack() throws Exception {
		ODataResource resource = load(getClass().getResourceAsStream("/com/tibco/bw/odata/model/sales.csdl"));
		assertSalesModel(resource.getEdmx());

		// A new entity type and its entity set, made as the designer's OData utilities make them.
		Schema schema = resource.getEdmx().getDataServices().getSchemas().get(0);
		EntityType product = ODataFactory.eINSTANCE.createEntityType();
		product.setName("Product");
		Property sku = ODataFactory.eINSTANCE.createProperty();
		sku.setName("Sku");
		// PrimitiveTypes.String supplies the built-in String type object, the same kind that
		// loading resolves to.
		sku.setType(PrimitiveTypes.String.getType());
		sku.setNullable(false);
		product.getProperties().add(sku);
		Key key = ODataFactory.eINSTANCE.createKey();
		PropertyRef ref = ODataFactory.eINSTANCE.createPropertyRef();
		ref.setProperty(sku);
		key.getPropertyRefs().add(ref);
		product.setKey(key);
		schema.getEntityTypes().add(product);
		EntitySet products = ODataFactory.eINSTANCE.createEntitySet();
		products.setName("Products");
		products.setEntityType(product);
		// The flag is checked again after the reload, so the save must write it and the load must
		// read it.
		products.setIncludeInServiceDocument(true);
		schema.getEntityContainer().getEntitySets().add(products);

		byte[] saved = save(resource);
		String text = new String(saved, "UTF-8");
		assertTrue(text.contains("MaxLength=\"max\""), text);

		// The reloaded model goes through assertSalesModel again, then through the additions.
		Edmx again = load(new ByteArrayInputStream(saved)).getEdmx();
		assertSalesModel(again);
		Schema schemaAgain = again.getDataServices().getSchemas().get(0);
		EntityType productAgain = entityType(schemaAgain, "Product");
		Property skuAgain = property(productAgain, "Sku");
		// The qualified name `Edm.String` must equal `Edm.` plus the reloaded type's name, so the
		// saved reference resolves back to String.
		assertEquals(PrimitiveTypes.String.getQualifiedName(), "Edm." + skuAgain.getType().getName());
		assertFalse(skuAgain.isNullable());
		// A facet that the document leaves out stays unspecified; one that it names does not.
		assertEquals(Boolean.TRUE, property(entityType(schemaAgain, "Customer"), "Name").getTransientProperty("nullable_unspecified"));
		// ID declares Nullable in the document, so the marker is absent (null), not FALSE.
		assertNull(property(entityType(schemaAgain, "Customer"), "ID").getTransientProperty("nullable_unspecified"));
		assertSame(skuAgain, productAgain.getKey().getPropertyRefs().get(0).getProperty());
		// Index 2, because the document's two entity sets come first and Products was appended
		// after them.
		EntitySet productsAgain = schemaAgain.getEntityContainer().getEntitySets().get(2);
		assertSame(productAgain, productsAgain.getEntityType());
		assertTrue(productsAgain.isIncludeInServiceDocument());
	}

	/** A type that the document names but does not hold stays a proxy of its name and is saved back under it; a document that is not XML does not load. */
	@Test
	void unresolvedTypeKeepsItsNameAndBadDocumentFails() throws Exception {
		// The Sales schema holds no Catalog namespace, so `Catalog.Item` cannot be resolved within
		// this document.
		String doc = "<edmx:Edmx xmlns:edmx=\"http://docs.oasis-open.org/odata/ns/edmx\" Version=\"4.0\"><edmx:DataServices>"
				+ "<Schema xmlns=\"http://docs.oasis-open.org/odata/ns/edm\" Namespace=\"Sales\"><ComplexType Name=\"Line\">"
				+ "<Property Name=\"Item\" Type=\"Catalog.Item\"/></ComplexType></Schema></edmx:DataServices></edmx:Edmx>";
		ODataResource resource = load(new ByteArrayInputStream(doc.getBytes("UTF-8")));
		Property item = resource.getEdmx().getDataServices().getSchemas().get(0).getComplexTypes().get(0).getProperties().get(0);
		// The unresolved type loads as a proxy whose name is the part after the namespace, `Item`.
		assertTrue(item.getType().eIsProxy());
		assertEquals("Item", item.getType().getName());
		// Saving writes the reference back under its full qualified name.
		assertTrue(new String(save(resource), "UTF-8").contains("Type=\"Catalog.Item\""));

		// Text that is not XML makes load throw IOException.
		assertThrows(IOException.class, () -> load(new ByteArrayInputStream("not a document".getBytes("UTF-8"))));
	}
}
