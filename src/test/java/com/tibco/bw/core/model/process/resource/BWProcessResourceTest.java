/*
 * Loads a process document through an EMF resource set that maps the "bwp" extension to
 * BWProcessResourceFactory, then checks the BPEL model it builds and the Log activity's
 * configuration read back with an XMI resource. It also saves the model and reloads the saved
 * bytes, resolves type references by name, and loads a non-process document to check the error it
 * records. Each test gets a fresh resource set from load, so no loaded state is shared between
 * tests.
 */
package com.tibco.bw.core.model.process.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.xsd.XSDTypeDefinition;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import com.tibco.bw.core.model.bwext.AttributeBinding;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.model.bwext.BwextPackage;
import com.tibco.bw.core.model.helper.BWProcessModelHelper;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.generalactivities.model.Log;

/**
 * A process file (a timer start, two log activities joined by links, two module properties) read through the
 * process model's resource, and saved back with the engine's extension elements and attributes as they were.
 */
class BWProcessResourceTest {

	/**
	 * Builds a new resource set per call; the URI only selects the factory by its "bwp" extension,
	 * since the content comes from the stream and not from that path.
	 */
	static BWProcessResource load(InputStream in) throws Exception {
		ResourceSet set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwp", new BWProcessResourceFactory());
		BWProcessResource resource = (BWProcessResource) set.createResource(URI.createURI("Processes/Orders.bwp"));
		resource.load(in, Collections.emptyMap());
		return resource;
	}

	/**
	 * Keeps list order, so assertions on the result check the order of the activities as well as
	 * their names.
	 */
	static List<String> names(List<Activity> activities) {
		return activities.stream().map(Activity::getName).collect(Collectors.toList());
	}

	/**
	 * Searches direct children only, not deeper descendants, and matches on local name whatever
	 * the namespace; it returns the first match or null, and a null parent throws when the next
	 * nested call reads its first child.
	 */
	static Element child(Element parent, String localName) {
		for (org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && localName.equals(n.getLocalName())) {
				return (Element) n;
			}
		}
		return null;
	}

	@Test
	void processLoadsIntoTheModelAndSavesWithItsExtensionsIntact() throws Exception {
		BWProcessResource resource = load(getClass().getResourceAsStream("Orders.bwp"));
		Process process = resource.getProcess();
		assertEquals("orders.Orders", process.getName());
		assertEquals("http://www.w3.org/2001/XMLSchema", process.getImports().get(0).getImportType());
		// The fragment path resolves to the same object as the process's root activity, not to a
		// copy.
		assertSame(process.getActivity(), resource.getEObject("#//@activity"));

		List<Activity> activities = BWProcessModelHelper.INSTANCE.getProcessActivities(process);
		// The order is depth first: the scope, then the flow inside it, then the flow's three
		// children.
		assertEquals(List.of("scope", "flow", "Timer", "LogStart", "LogEnd"), names(activities));
		// Filtering by the ExtensionActivity class keeps only Timer, LogStart and LogEnd, which
		// gives 3.
		assertEquals(3, BWProcessModelHelper.INSTANCE.getProcessActivities(process, BPELPackage.eINSTANCE.getExtensionActivity()).size());
		Flow flow = (Flow) activities.get(1);
		assertEquals("TimerToLogStart", flow.getLinks().getChildren().get(0).getName());
		Activity logStart = activities.get(3);
		assertEquals("TimerToLogStart", logStart.getTargets().getChildren().get(0).getLinkName());
		assertEquals("LogStartToLogEnd", logStart.getSources().getChildren().get(0).getLinkName());

		// The first variable is the module property that the Log binding refers to by name below.
		Variable logLevel = process.getVariables().getChildren().get(0);
		assertEquals("yes", logLevel.getExtensionAttribute(new QName("http://docs.oasis-open.org/ns/opencsa/sca-bpel/200801", "property")));

		// The engine reads an activity's configuration with EMF, into the process model's extension.
		BwextPackage.eINSTANCE.eClass();
		// Touching each package's eINSTANCE registers the package with EMF, so the XMI load can
		// map the config element's namespaces to the bwext and palette classes.
		GeneralActivitiesPackage.eINSTANCE.eClass();
		// Walks activityExtension, then config, then BWActivity under the activity's DOM element;
		// a missing level makes the next call throw.
		Element config = child(child(child(logStart.getElement(), "activityExtension"), "config"), "BWActivity");
		// The URI only names this resource; its content is read from the DOM element, not from a
		// file.
		XMIResourceImpl configResource = new XMIResourceImpl(URI.createURI("LogStart.config"));
		configResource.load(config, Collections.emptyMap());
		BWActivity bwActivity = (BWActivity) configResource.getContents().get(0);
		assertEquals("bw.generalactivities.log", bwActivity.getActivityTypeID());
		AttributeBinding binding = bwActivity.getAttributeBindings().get(0);
		assertEquals(logLevel.getName(), binding.getProcessProperty());
		Log log = (Log) BWProcessModelHelper.INSTANCE.getActivityModel(bwActivity);
		assertEquals("orders", log.getLoggerName());

		// Renaming LogEnd shows that save writes the model's current state and not the text that
		// was read.
		activities.get(4).setName("LogDone");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		resource.save(out, Collections.emptyMap());
		String saved = out.toString(StandardCharsets.UTF_8.name());
		// Each fragment is an extension element or attribute the model does not interpret; the
		// last one shows that markup inside an attribute is written escaped.
		for (String kept : new String[] { "<info:ProcessInfo", "tibex:xpdlId=\"a3\"", "sca-bpel:property=\"yes\"",
				"eventSourceID=\"bw.generalactivities.timer\"", "processProperty=\"LogLevel\"", "tibex:linkType=\"SUCCESS\"",
				"expression=\"&lt;message&gt;order received&lt;/message&gt;\"" }) {
			assertTrue(saved.contains(kept), kept);
		}
		// Reloading the saved bytes proves the output is a loadable process that carries the
		// rename.
		Process again = load(new ByteArrayInputStream(out.toByteArray())).getProcess();
		assertEquals(List.of("scope", "flow", "Timer", "LogStart", "LogDone"), names(BWProcessModelHelper.INSTANCE.getProcessActivities(again)));
	}

	@Test
	void typeReferencesResolveToThePasswordTypeAndToBuiltInSchemaTypes() throws Exception {
		BWProcessResource resource = load(getClass().getResourceAsStream("Orders.bwp"));
		// The password type resolves to the one shared constant instance, so identity is asserted
		// rather than equality.
		assertSame(DeserializerUtils.PASSWORD_SIMPLE_XSD_TYPE, resource.getEObject("XSDTypeDefinition:{http://ns.tibco.com/bw/property}password"));
		// Built-in schema types are looked up with the form
		// "XSDTypeDefinition:{namespace}localName".
		XSDTypeDefinition integer = (XSDTypeDefinition) resource.getEObject("XSDTypeDefinition:{http://www.w3.org/2001/XMLSchema}int");
		assertEquals("int", integer.getName());
		// A name in an unknown namespace yields null instead of throwing.
		assertNull(resource.getEObject("XSDTypeDefinition:{http://example.com/none}thing"));
	}

	@Test
	void aDocumentThatIsNoProcessIsReportedAsALoadError() throws Exception {
		// A WSDL root element makes load return normally while recording an error, instead of
		// throwing.
		BWProcessResource resource = load(new ByteArrayInputStream("<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\"/>".getBytes(StandardCharsets.UTF_8)));
		assertNull(resource.getProcess());
		// The actual message is passed as the failure text so a mismatch shows what was reported.
		assertTrue(resource.getErrors().get(0).getMessage().contains("not a BPEL process"), resource.getErrors().get(0).getMessage());
	}

}
