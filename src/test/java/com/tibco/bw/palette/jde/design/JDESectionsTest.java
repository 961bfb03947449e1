/*
 * Drives the JDE palette's property sections through DesignerHost on a shell that is disposed
 * after each test. It checks what a section writes into its activity model, that each section
 * opens, and which faults the three signatures declare. The last test also starts a designer
 * workbench, seeds the Connector with a user and table rows, and opens a local interop server. It
 * then puts a connection resource and a query into the editing domain's resource set, so that the
 * section can resolve the connection through the activity's property.
 */
package com.tibco.bw.palette.jde.design;

import static com.tibco.bw.design.propertysection.Widgets.await;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.once;
import static com.tibco.bw.design.propertysection.Widgets.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;

import com.jdedwards.system.connector.dynamic.Connector;
import com.jdedwards.system.xml.InteropServer;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkbench;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.jde.design.callbusinessfunction.CallBusinessFunctionAdvancedSection;
import com.tibco.bw.palette.jde.design.callbusinessfunction.CallBusinessFunctionGeneralSection;
import com.tibco.bw.palette.jde.design.callbusinessfunction.CallBusinessFunctionModelHelper;
import com.tibco.bw.palette.jde.design.callbusinessfunction.CallBusinessFunctionSignature;
import com.tibco.bw.palette.jde.design.monitorrealtime.MonitorRealTimeAdvancedSection;
import com.tibco.bw.palette.jde.design.monitorrealtime.MonitorRealTimeGeneralSection;
import com.tibco.bw.palette.jde.design.monitorrealtime.MonitorRealTimeModelHelper;
import com.tibco.bw.palette.jde.design.monitorrealtime.MonitorRealTimeSignature;
import com.tibco.bw.palette.jde.design.queryxmllist.QueryXMLListAdvancedSection;
import com.tibco.bw.palette.jde.design.queryxmllist.QueryXMLListGeneralSection;
import com.tibco.bw.palette.jde.design.queryxmllist.QueryXMLListModelHelper;
import com.tibco.bw.palette.jde.design.queryxmllist.QueryXMLListSignature;
import com.tibco.bw.palette.jde.model.jde.CallBusinessFunction;
import com.tibco.bw.palette.jde.model.jde.JdeFactory;
import com.tibco.bw.palette.jde.model.jde.QueryXMLList;
import com.tibco.bw.sharedresource.jde.design.JDEUIPlugin;
import com.tibco.bw.sharedresource.jde.model.jde.JDEConnection;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDElementDeclaration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

/** Opens the JD Edwards palette's sections in the designer host (under Xvfb in CI). */
class JDESectionsTest {

	/**
	 * Each test instance builds its own top shell on the default display, which close disposes.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void theGroupCheckedInTheBusinessFunctionSectionReachesTheActivity() {
		CallBusinessFunction call = (CallBusinessFunction) DesignerHost.open(shell, new CallBusinessFunctionGeneralSection(),
				new CallBusinessFunctionModelHelper());
		// find picks the checkbox by its CHECK style bit.
		Button group = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		group.setSelection(true);
		// setSelection fires no listeners, so a selection event is sent by hand; only then does
		// the section write the flag into the model.
		group.notifyListeners(SWT.Selection, new Event());
		assertTrue(call.isGroup());
		assertNotNull(find(shell, Label.class, l -> l.getText().equals("Business Function*")));
	}

	@Test
	void everySectionOpensOnItsActivity() {
		// Each section is paired with the model helper whose createInstance makes the activity
		// that section edits.
		Object[][] sections = { { new CallBusinessFunctionAdvancedSection(), new CallBusinessFunctionModelHelper() },
				{ new MonitorRealTimeGeneralSection(), new MonitorRealTimeModelHelper() },
				{ new MonitorRealTimeAdvancedSection(), new MonitorRealTimeModelHelper() },
				{ new QueryXMLListGeneralSection(), new QueryXMLListModelHelper() },
				{ new QueryXMLListAdvancedSection(), new QueryXMLListModelHelper() } };
		for (Object[] section : sections) {
			// A child shell per section, disposed right after, so each section's widgets are gone
			// before the next one opens.
			Shell page = new Shell(shell);
			// open returns the model it gave the section; if that is null, the section's simple
			// class name is the failure message.
			assertNotNull(DesignerHost.open(page, (AbstractBWTransactionalSection) section[0], (BWAbstractModelHelper) section[1]),
					section[0].getClass().getSimpleName());
			page.dispose();
		}
	}

	@Test
	void eachActivityDeclaresThePluginFault() {
		List<String> faults = new ArrayList<>();
		// Only this signature's faults are recorded with their namespace, so the expected list
		// carries the namespace once and names the two others alone.
		for (XSDElementDeclaration fault : new CallBusinessFunctionSignature().getFaultTypes(configuration(new CallBusinessFunctionModelHelper().createInstance()))) {
			faults.add(fault.getTargetNamespace() + " " + fault.getName());
		}
		new QueryXMLListSignature().getFaultTypes(configuration(new QueryXMLListModelHelper().createInstance())).forEach(f -> faults.add(f.getName()));
		new MonitorRealTimeSignature().getFaultTypes(configuration(new MonitorRealTimeModelHelper().createInstance())).forEach(f -> faults.add(f.getName()));
		assertEquals(List.of("http://schemas.tibco.com/bw/plugins/IBMi/7.0.0/JDEExceptions JDEPluginException", "JDEPluginException",
				"JDEPluginException"), faults);
	}

	/**
	 * Load Schema of a TC query asks for its version among the TC's versions on the server (its connection resolved from the
	 * activity's property) in a dialog on the workbench's window; the one picked is the one the schema is then loaded for.
	 */
	@Test
	@Tag("designer-platform")
	void loadSchemaOfATableConversionOffersItsVersionsOnTheServerAndTakesThePickedOne() throws Exception {
		// The workbench is started and its active window set before any section opens a dialog on
		// it.
		DesignerWorkbench.start(JDEUIPlugin.class, shell.getDisplay());
		DesignerWorkbench.activeWindow(shell);
		// The user and environment added here are the ones the connection resource below logs in
		// with.
		Connector.getInstance().addUser("JDE", "s3cret", "JDV920");
		// Two of the three rows belong to R0006P, the table the query names, so only XJDE0001 and
		// XJDE0002 are expected, in row order.
		Connector.getInstance().addTable("F983051", List.of(Map.of("PID", "R0006P", "VERS", "XJDE0001"), Map.of("PID", "R0010P", "VERS", "XJDE0009"),
				Map.of("PID", "R0006P", "VERS", "XJDE0002")));
		// try-with-resources closes the server when the test ends, whether it passes or fails.
		try (InteropServer server = new InteropServer()) {
			JDEConnection connection = com.tibco.bw.sharedresource.jde.model.jde.JdeFactory.eINSTANCE.createJDEConnection();
			connection.setServerName("127.0.0.1");
			// The connection targets the port the local server is listening on.
			connection.setPortNumber(server.getPort());
			connection.setUser("JDE");
			connection.setPassword("s3cret");
			connection.setEnvironment("JDV920");
			connection.setConfigFile("jdeinterop.ini");
			NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
			// This name is the value given to the activity's jdeConnection property below, which
			// is how the section finds this resource.
			resource.setName("orders.JDEConnection");
			resource.setConfiguration(connection);
			QueryXMLList query = JdeFactory.eINSTANCE.createQueryXMLList();
			query.setConnection("jdeConnection");
			query.setTableType("TC");
			query.setTableName("R0006P");
			ModelHelper.INSTANCE.createProperty(query, "jdeConnection", null, "orders.JDEConnection");
			// Both the resource and the query go into the editing domain's shared resource set,
			// where the lookup from the property can reach the module file.
			ResourceSet files = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
			XMIResourceImpl module = new XMIResourceImpl(URI.createFileURI(Files.createTempFile("orders", ".jdeResource").toString()));
			module.getContents().add(resource);
			files.getResources().add(module);
			XMIResourceImpl process = new XMIResourceImpl(URI.createFileURI(Files.createTempFile("orders", ".bwp").toString()));
			process.getContents().add(query);
			files.getResources().add(process);
			QueryXMLListAdvancedSection section = new QueryXMLListAdvancedSection();
			// The anonymous helper gives the section the prepared query instead of a fresh
			// instance.
			DesignerHost.open(shell, section, new BWAbstractModelHelper() {
				@Override
				public EObject createInstance() {
					return query;
				}
			});
			List<String> offered = new ArrayList<>();
			List<String> told = new ArrayList<>();
			// once waits for the next shell with a matching title, so it is registered before Load
			// Schema is pressed; its handler records the offered versions, picks one and confirms.
			once(shell, open -> "Select a Version".equals(open.getText()), dialog -> {
				Combo versions = find(dialog, Combo.class, c -> true);
				offered.addAll(Arrays.asList(versions.getItems()));
				// Index 1 is XJDE0002 in the offered order XJDE0001, XJDE0002.
				versions.select(1);
				press(find(dialog, Button.class, b -> "OK".equals(b.getText())));
				// the schema's load then tells what the server answers
				once(shell, open -> open.getText().equals("Error"), error -> {
					told.add(error.getText());
					press(find(error, Button.class, b -> "OK".equals(b.getText())));
				});
			});
			press(find(shell, Button.class, b -> "Load Schema".equals(b.getText())));
			// Runs the display's events until the error dialog has been seen, which marks the end
			// of the flow that the button started.
			await(shell.getDisplay(), () -> !told.isEmpty());

			assertEquals(List.of("XJDE0001", "XJDE0002"), offered);
			// The picked version is read by reflection, first from the schemaobject field declared
			// on the section's superclass, then from that object's tcVersionSelect field.
			java.lang.reflect.Field picked = section.getClass().getSuperclass().getDeclaredField("schemaobject");
			picked.setAccessible(true);
			java.lang.reflect.Field version = picked.getType().getDeclaredField("tcVersionSelect");
			version.setAccessible(true);
			assertEquals("XJDE0002", version.get(picked.get(section)));
		}
	}
}
