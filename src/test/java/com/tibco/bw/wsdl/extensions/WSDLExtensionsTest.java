/*
 * Reads a WSDL document from the test class path through the Eclipse WST WSDL resource factory and
 * checks that its JMS, JNDI and SOAP 1.2 extension elements come back as objects of this plug-in's
 * model classes, carrying their attribute values. The test then edits some of them, saves the
 * resource to memory and reads the saved bytes again to see that the edits were kept. Registration
 * in the BeforeAll method runs before any load, because the load looks up each namespace's factory
 * in that registry. The helpers first and feature keep the assertions short: one finds an
 * extension element by its type, the other reads a feature by its name.
 */
package com.tibco.bw.wsdl.extensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.ExtensibleElement;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.eclipse.wst.wsdl.util.ExtensibilityElementFactoryRegistry;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.tibco.bw.wsdl.extensions.jms.ConnectionFactory;
import com.tibco.bw.wsdl.extensions.jms.ContextProperty;
import com.tibco.bw.wsdl.extensions.jms.DestinationType;
import com.tibco.bw.wsdl.extensions.jms.JMSBindingExtension;
import com.tibco.bw.wsdl.extensions.jms.JmsPackage;
import com.tibco.bw.wsdl.extensions.jms.MessageType;
import com.tibco.bw.wsdl.extensions.jms.TargetAddress;
import com.tibco.bw.wsdl.extensions.soap12.SOAP12Binding;
import com.tibco.bw.wsdl.extensions.soap12.SOAP12Operation;
import com.tibco.bw.wsdl.extensions.soap12.SOAP12Package;

/** A WSDL document with the JMS, JNDI and SOAP 1.2 extensions, read into their models and saved back. */
class WSDLExtensionsTest {

	/** What the designer does from the plug-in's declarations: each namespace's elements come from its model. */
	@BeforeAll
	static void registerExtensions() {
		ExtensibilityElementFactoryRegistry.register(JMSConstants.NAMESPACE, JmsPackage.eINSTANCE.getEFactoryInstance());
		// Two namespaces share the one JMS factory, so elements from either of them are built from
		// the same model.
		ExtensibilityElementFactoryRegistry.register(JMSConstants.JNDI_NAMESPACE, JmsPackage.eINSTANCE.getEFactoryInstance());
		ExtensibilityElementFactoryRegistry.register(WSDLExtensionsConstants.NS_SOAP_12, SOAP12Package.eINSTANCE.getEFactoryInstance());
	}

	/**
	 * Loads from any stream under a fixed URI. The URI only names the resource, and the bytes come
	 * from in alone, so one method reads both the packaged file and the saved output. It returns
	 * the first root object cast to Definition, and the cast fails if that object is something
	 * else.
	 */
	static Definition load(InputStream in) throws Exception {
		Resource r = new WSDLResourceFactoryImpl().createResource(URI.createURI("orders.wsdl"));
		r.load(in, Collections.emptyMap());
		return (Definition) r.getContents().get(0);
	}

	/**
	 * Returns the first extensibility element of owner that is an instance of type, in list order;
	 * orElseThrow makes a missing element fail the test with NoSuchElementException instead of
	 * returning null.
	 */
	static <T> T first(ExtensibleElement owner, Class<T> type) {
		return owner.getEExtensibilityElements().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
	}

	/**
	 * Reads a feature through EMF reflection by its name; the test uses it for transportURI and
	 * soapActionURI instead of typed getters.
	 */
	static Object feature(EObject o, String name) {
		return o.eGet(o.eClass().getEStructuralFeature(name));
	}

	@Test
	void extensionsLoadIntoTheirModelsAndChangesAreSaved() throws Exception {
		// getResourceAsStream resolves orders.wsdl relative to this class's package, so the file
		// must sit in the same package folder as the test.
		Definition d = load(getClass().getResourceAsStream("orders.wsdl"));
		assertEquals("http://example.com/orders", d.getTargetNamespace());
		// Messages and port types are plain WSDL that the WST model reads by itself; the part
		// refers to its element by qualified name.
		assertEquals(new QName("http://example.com/orders", "order"), d.getEMessages().get(0).getEParts().get(0).getElementName());
		assertEquals("place", d.getEPortTypes().get(0).getEOperations().get(0).getName());

		ExtensibleElement binding = d.getEBindings().get(0);
		// The binding carries both a SOAP 1.2 binding with the SOAP/JMS transport URI and a JMS
		// binding extension whose message format is read as the BYTES enum value.
		assertEquals("http://www.w3.org/2010/soapjms/", feature(first(binding, SOAP12Binding.class), "transportURI"));
		assertEquals(MessageType.BYTES, first(binding, JMSBindingExtension.class).getMessageFormat());
		// Kept in a local because it is edited further down, and its flag is read again after the
		// reload.
		SOAP12Operation operation = first(d.getEBindings().get(0).getEBindingOperations().get(0), SOAP12Operation.class);
		assertTrue(operation.isSoapActionRequired());
		assertEquals("place", feature(operation, "soapActionURI"));

		// The port holds the JMS target address with its destination type, selector and
		// destination name, together with a connection factory name and a JNDI context property.
		ExtensibleElement port = d.getEServices().get(0).getEPorts().get(0);
		TargetAddress address = first(port, TargetAddress.class);
		assertEquals(DestinationType.TOPIC, address.getDestination());
		assertEquals("region = 'EU'", address.getSelector());
		assertEquals("orders.placed", address.getValue());
		assertEquals("TopicConnectionFactory", first(port, ConnectionFactory.class).getValue());
		ContextProperty url = first(port, ContextProperty.class);
		assertEquals("java.naming.provider.url", url.getName());
		assertEquals("tibjmsnaming://localhost:7222", url.getValue());

		// The save must write out these edits: the destination type, the destination name, the
		// soapActionRequired flag and the connection factory.
		address.setDestination(DestinationType.QUEUE);
		address.setValue("orders.queue");
		operation.setSoapActionRequired(false);
		first(port, ConnectionFactory.class).setValue("QueueConnectionFactory");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// eResource returns the resource that the definition was loaded into, so the save goes
		// through the same WSDL serializer.
		d.eResource().save(out, Collections.emptyMap());

		String saved = out.toString(StandardCharsets.UTF_8.name());
		// acme:audit belongs to a namespace that has no factory registered above, yet it must
		// still appear in the saved text with its level attribute; the saved text is the failure
		// message.
		assertTrue(saved.contains("<acme:audit level=\"full\"/>"), saved);
		// The checks reload the saved bytes instead of looking at the edited objects, which proves
		// the changes were both written out and read back.
		Definition again = load(new ByteArrayInputStream(out.toByteArray()));
		ExtensibleElement port2 = again.getEServices().get(0).getEPorts().get(0);
		assertEquals(DestinationType.QUEUE, first(port2, TargetAddress.class).getDestination());
		assertEquals("orders.queue", first(port2, TargetAddress.class).getValue());
		assertEquals("QueueConnectionFactory", first(port2, ConnectionFactory.class).getValue());
		assertFalse(first(again.getEBindings().get(0).getEBindingOperations().get(0), SOAP12Operation.class).isSoapActionRequired());
	}
}
