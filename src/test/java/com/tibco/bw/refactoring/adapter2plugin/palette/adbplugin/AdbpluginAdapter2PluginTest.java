/*
 * Each test copies the OrderDB resource folder into its own temp workspace, sometimes edits or
 * deletes adapter2plugin.json, and runs Adapter2PluginProcessor over the project through
 * DesignerWorkspace. It reads the outcome back with EMF: shared resources through
 * JndiResourceFactoryImpl, the process through BWProcessResourceFactory, and the refactoring
 * report as UTF-8 text. The two plugin.xml files are loaded once for the class. With the JSON file
 * the poller's publishing table is ORDERS_OUT and the polling interval 30; without it they are
 * ORDERS_PUB and 10, so the JSON values override the adapter's.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.process.resource.BWProcessResource;
import com.tibco.bw.core.model.process.resource.BWProcessResourceFactory;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.refactoring.adapter2plugin.palette.Adapter2PluginProjects;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;
import com.tibco.bw.palette.generalactivities.model.Mapper;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.Adapter2PluginProcessor;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.bpel.model.Activity;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The ADB adapter-to-plug-in refactoring on a project folder (the adapter's configuration and its
 * connection, the adapter's schema, adapter2plugin.json and a process started by an adapter
 * subscriber), run as the designer runs it: the common processor finds the palette's shared
 * resource migrator and activity change in its plugin.xml. No database is reached (the designer's
 * connection profiles are not here), so the tables are not read.
 */
class AdbpluginAdapter2PluginTest {

	@TempDir
	Path workspace;

	@BeforeAll
	static void plugins() {
		// Both descriptors are loaded once, before any test, and the processor finds its migrator
		// and activity change in them.
		DesignerWorkspace.loadPlugin("com/tibco/bw/refactoring/adapter2plugin/palette/common/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/refactoring/adapter2plugin/palette/adbplugin/plugin.xml");
	}

	private File project() throws Exception {
		return Adapter2PluginProjects.copy(getClass(), "OrderDB", workspace);
	}

	private static void refactor(File project) throws Exception {
		// The selection holds the one project; asserting isOK stops the test before any output
		// files are read after a failed run.
		assertTrue(DesignerWorkspace.run(new Adapter2PluginProcessor(new StructuredSelection(DesignerWorkspace.project(project)))).isOK());
	}

	private static NamedResource resource(File file) {
		ResourceSetImpl set = new ResourceSetImpl();
		// The "*" key maps every extension to the JNDI factory, so both .jdbcResource and
		// .adbResource files parse with it.
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new JndiResourceFactoryImpl());
		Resource resource = set.getResource(URI.createFileURI(file.getAbsolutePath()), true);
		EObject root = resource.getContents().get(0);
		// The root is either a document that wraps the named resource or the named resource
		// itself; both cases yield the NamedResource.
		return root instanceof NamedResourceDocument ? ((NamedResourceDocument) root).getNamedResource() : (NamedResource) root;
	}

	/** The configuration of the process's activity or starter of that type. */
	private static EObject configuration(File process, String typeId) {
		ResourceSetImpl set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("bwp", new BWProcessResourceFactory());
		BWProcessResource resource = (BWProcessResource) set.getResource(URI.createFileURI(process.getAbsolutePath()), true);
		// This walks the whole process tree and returns the configuration of the first activity
		// whose type id matches; it gives null when none does, which is how a removed activity is
		// shown.
		for (TreeIterator<EObject> it = resource.getProcess().eAllContents(); it.hasNext();) {
			EObject object = it.next();
			if (object instanceof Activity && typeId.equals(BWProcessHelper.INSTANCE.getActivityTypeId((Activity) object))) {
				return BWProcessHelper.INSTANCE.getSingleEMFConfiguration((Activity) object);
			}
		}
		return null;
	}

	private static String report(File project) throws Exception {
		// The report is read from the project root as UTF-8.
		return new String(Files.readAllBytes(new File(project, "RefactoringReport.log").toPath()), StandardCharsets.UTF_8);
	}

	@Test
	void adapterConnectionAndSubscriberBecomeThePluginResourcesAndPoller() throws Exception {
		File project = project();
		refactor(project);

		NamedResource jdbc = resource(new File(project, "Resources/orderdb/JDBC-OrderConn.jdbcResource"));
		assertEquals("orderdb.JDBC-OrderConn", jdbc.getName());
		JdbcDataSource dataSource = (JdbcDataSource) jdbc.getConfiguration();
		assertEquals("org.postgresql.Driver", ((NonXaConnection) dataSource.getConnectionConfig()).getJdbcDriver());
		assertEquals("jdbc:postgresql://127.0.0.1:5432/orders", ((NonXaConnection) dataSource.getConnectionConfig()).getDbURL());
		// This value and the login timeout are read from the migrated JDBC resource; with the JSON
		// file removed only the URL is checked.
		assertEquals(5, dataSource.getMaxConnections());
		assertEquals(30, ((NonXaConnection) dataSource.getConnectionConfig()).getLoginTimeout());
		// The adapter's %%DbUser%% becomes a module property binding of the user name.
		assertNull(dataSource.getUsername());
		assertEquals("DbUser", dataSource.getSubstitutionBindings().get(0).getPropName());
		// The binding pairs the property name DbUser with the template field "username", taking
		// the place of a literal user name.
		assertEquals("username", dataSource.getSubstitutionBindings().get(0).getTemplate());

		NamedResource adb = resource(new File(project, "Resources/orderdb/OrderDB.adbResource"));
		// The ADB resource points at the JDBC resource by its dotted name, the same string as
		// jdbc.getName().
		assertEquals("orderdb.JDBC-OrderConn", adb.getReferences().get(0).getValue());
		ADBPluginConnection connection = (ADBPluginConnection) adb.getConfiguration();
		assertEquals("public", connection.getDefaultSchema());
		assertEquals(4, connection.getNoOfThreads());
		// get() throws NoSuchElementException if no poller is named OrderPub, which fails the
		// test.
		EventPoller poller = connection.getEventPoller().stream().filter(p -> "OrderPub".equals(p.getName())).findFirst().get();
		assertEquals("ORDERS_OUT", poller.getPublishingTable());
		assertFalse(poller.isPublishChildData());

		File process = new File(project, "Processes/Listen.bwp");
		assertNull(configuration(process, "bw.adapter.subscriber"));
		DataEventPoller starter = (DataEventPoller) configuration(process, "bw.adbplugin.dataeventpoller");
		// The starter names its resource through a property, and the process file's text holds
		// orderdb.OrderDB as a BPEL literal.
		assertEquals("adbConfigProperty", starter.getAdbpluginResource());
		assertEquals("OrderPub", starter.getObjectPicker());
		// The starter's UUID equals the connection's, and the same UUID names the folder of the
		// poller's schema under Schemas/.ADB.
		assertEquals(connection.getUuid(), starter.getUuid());
		assertEquals(30, starter.getPollingInterval());
		assertTrue(new String(Files.readAllBytes(process.toPath()), StandardCharsets.UTF_8).contains("<bpws:literal>orderdb.OrderDB</bpws:literal>"));
		// The mapper after the starter takes the wrapper of the adapter's record schema.
		javax.xml.namespace.QName input = ((Mapper) configuration(process, "bw.generalactivities.mapper")).getInputQName();
		assertEquals("OutputWrapper", input.getLocalPart());
		String wrapper = new String(Files.readAllBytes(new File(project, "Schemas/ae/adb/OrderDBOrderWrapper.xsd").toPath()), StandardCharsets.UTF_8);
		assertTrue(wrapper.contains("<xsd:element ref=\"ns8:Order\"/>"), wrapper);
		assertTrue(new File(project, "Schemas/.ADB/" + connection.getUuid() + "/OrderPub.xsd").isFile());

		String report = report(project);
		assertTrue(report.contains("Creating the ADB configuration shared resource"), report);
		// The run's status was OK even though the connection attempt failed, and the report
		// records that attempt.
		assertTrue(report.contains("Cannot connect to the database of the JDBC connection"), report);
	}

	@Test
	void aJsonPasswordKeepsItsBackslashAndStaysOutOfTheReport() throws Exception {
		File project = project();
		Path json = new File(project, "adapter2plugin.json").toPath();
		// The Java literal "tr0ub\\\\dor" writes the JSON text tr0ub\\dor, which JSON decodes to
		// tr0ub\dor, the one-backslash value that "tr0ub\\dor" expects. The replace needs the
		// exact text "loginTimeout": "30"; if it is absent, no password is added.
		Files.write(json, new String(Files.readAllBytes(json), StandardCharsets.UTF_8)
				.replace("\"loginTimeout\": \"30\"", "\"loginTimeout\": \"30\", \"password\": \"tr0ub\\\\dor\"").getBytes(StandardCharsets.UTF_8));
		refactor(project);

		JdbcDataSource dataSource = (JdbcDataSource) resource(new File(project, "Resources/orderdb/JDBC-OrderConn.jdbcResource")).getConfiguration();
		assertEquals("tr0ub\\dor", dataSource.getPassword());
		// The check uses the prefix "tr0ub", so neither the escaped nor the decoded password may
		// appear in the report.
		assertFalse(report(project).contains("tr0ub"), report(project));
	}

	@Test
	void withoutTheJsonFileTheAdapterValuesAloneAreMigrated() throws Exception {
		File project = project();
		// With the file gone, the processor has only the adapter's configuration to draw on.
		Files.delete(new File(project, "adapter2plugin.json").toPath());
		refactor(project);

		JdbcDataSource dataSource = (JdbcDataSource) resource(new File(project, "Resources/orderdb/JDBC-OrderConn.jdbcResource")).getConfiguration();
		assertEquals("jdbc:postgresql://127.0.0.1:5432/orders", ((NonXaConnection) dataSource.getConnectionConfig()).getDbURL());
		ADBPluginConnection connection = (ADBPluginConnection) resource(new File(project, "Resources/orderdb/OrderDB.adbResource")).getConfiguration();
		EventPoller poller = connection.getEventPoller().stream().filter(p -> "OrderPub".equals(p.getName())).findFirst().get();
		// ORDERS_PUB here against ORDERS_OUT with the JSON file shows that the adapter's own table
		// is used when no JSON value replaces it.
		assertEquals("ORDERS_PUB", poller.getPublishingTable());
		DataEventPoller starter = (DataEventPoller) configuration(new File(project, "Processes/Listen.bwp"), "bw.adbplugin.dataeventpoller");
		// The interval of 10 comes from the adapter's configuration, where the JSON run gave 30.
		assertEquals(10, starter.getPollingInterval());
	}
}
