package com.tibco.bw.palette.hadoop.design.section.table.action;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.whenShown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.hadoop.design.pig.PigGeneralSection;
import com.tibco.bw.palette.hadoop.design.pig.PigModelHelper;
import com.tibco.bw.palette.hadoop.model.hadoop.Pig;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HCatalogConnection;
import com.tibco.bw.sharedresource.hadoop.model.hadoop.HadoopFactory;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/**
 * The Pig activity's UDF actions: Sync lists the jars of the UDF directory on HDFS (a WebHDFS server
 * in the test's JVM that answers LISTSTATUS from its data) through the activity's HCatalog
 * connection and the HDFS connection that one refers to; Register puts a jar in the script.
 */
class PigUDFActionsTest {

	@Test
	void syncListsTheUDFDirectorysJarsAndRegisterPutsOneInTheScript() throws Exception {
		// Port 0 lets the OS pick a free port; a backlog of 0 takes the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			// Only this exact path, with its trailing slash, and this exact query are found; the
			// `hdfs` user comes from the HDFS connection's `userName`.
			boolean found = exchange.getRequestURI().getPath().equals("/webhdfs/v1/udf/")
					&& exchange.getRequestURI().getQuery().equals("op=LISTSTATUS&user.name=hdfs");
			byte[] body = (found ? "{\"FileStatuses\": {\"FileStatus\": [{\"pathSuffix\": \"piggybank.jar\", \"type\": \"FILE\"},"
					+ " {\"pathSuffix\": \"dates.jar\", \"type\": \"FILE\"}]}}"
					: "{\"RemoteException\": {\"exception\": \"FileNotFoundException\", \"message\": \"File does not exist\"}}")
					.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			// The length is the body's byte count, sent before the body is written.
			exchange.sendResponseHeaders(found ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String address = "localhost:" + server.getAddress().getPort();
		Shell shell = new Shell(Display.getDefault());
		try {
			PigGeneralSection section = new PigGeneralSection();
			Pig pig = (Pig) DesignerHost.open(shell, section, new PigModelHelper());
			// the process that holds the activity, its property naming the HCatalog connection, and the connections' resources
			ResourceSet project = new ResourceSetImpl();
			// The activity has to sit in a resource set with the connection resources so the
			// actions can resolve them by name.
			project.getResources().add(new ResourceImpl(URI.createURI("Processes/Pig.bwp")));
			project.getResources().get(0).getContents().add(pig);
			HCatalogConnection hcatalog = HadoopFactory.eINSTANCE.createHCatalogConnection();
			hcatalog.setHCatalogURL("http://" + address);
			// The HCatalog connection names the HDFS resource rather than holding it.
			hcatalog.setHDFSConnection("hadoop.HDFS");
			project.getResources().get(0).getContents().add(namedResource("hadoop.HCatalog", hcatalog));
			project.getResources().get(0).getContents().add(namedResource("hadoop.HDFS", hdfsConnection("http://" + address, "hdfs")));
			// The activity's `hcatalogConnection` names this property, whose value is the HCatalog
			// resource's name.
			ModelHelper.INSTANCE.createProperty(pig, "hcatalogProperty", null, "hadoop.HCatalog");
			pig.setHcatalogConnection("hcatalogProperty");
			pig.setUDFDirectory("hdfs://" + address + "/udf");
			TableViewer viewer = new TableViewer(shell);

			new PigUDFLISTAddAction(viewer, "Sync", null, "", section).run();
			// The rows follow the order of the JSON listing.
			assertEquals("piggybank.jar dates.jar", pig.getUDFLists().get(0).getKey() + " " + pig.getUDFLists().get(1).getKey());

			// Registers the second row, `dates.jar`.
			new PigUDFRegistAction(viewer, "Register", null, "", section).execute(new StructuredSelection(pig.getUDFLists().get(1)));
			// The line joins the UDF directory and the jar name with a slash, quotes it and ends
			// with a semicolon and a newline.
			assertEquals("REGISTER 'hdfs://" + address + "/udf/dates.jar';\n", pig.getPigEditor());

			// a directory that HDFS does not have: its 404 is shown, and the list is left empty
			pig.setUDFDirectory("hdfs://" + address + "/jars");
			// A one-element array lets the dialog callback hand its text back to the test.
			String[] shown = new String[1];
			// Registered before `run`, because the dialog blocks; the callback reads the first
			// non-empty label under the title "Error Ocurred" and closes the dialog with OK.
			whenShown(shell, "Error Ocurred", "OK", dialog -> shown[0] = find(dialog, Label.class, l -> !l.getText().isEmpty()).getText(), true);
			new PigUDFLISTAddAction(viewer, "Sync", null, "", section).run();
			// The message shown starts with the status 404 followed by `#@_#` and includes the
			// exception name from the 404 body.
			assertTrue(shown[0].startsWith("404#@_#") && shown[0].contains("FileNotFoundException"), shown[0]);
			// The two rows from the first Sync are gone as well, so a failing Sync leaves the list
			// empty.
			assertEquals(0, pig.getUDFLists().size());
		} finally {
			// The shell and the server are released even when an assertion fails.
			shell.dispose();
			server.stop(0);
		}
	}

	/**
	 * Wraps a connection model under the name that other models refer to.
	 */
	private static NamedResource namedResource(String name, EObject configuration) {
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setName(name);
		resource.setConfiguration(configuration);
		return resource;
	}

	/** The WebHDFS connection's model is not among these sources: a dynamic object of its URL and user attributes. */
	private static EObject hdfsConnection(String url, String user) {
		// Builds a class at runtime with two string attributes, `HDFSURL` and `userName`, the
		// names the Sync lookup reads.
		EClass type = EcoreFactory.eINSTANCE.createEClass();
		type.setName("HDFSConnection");
		for (String name : new String[] { "HDFSURL", "userName" }) {
			EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
			attribute.setName(name);
			attribute.setEType(EcorePackage.Literals.ESTRING);
			type.getEStructuralFeatures().add(attribute);
		}
		// `EcoreUtil.create` goes through the class's package's factory, so the class must be in a
		// package first.
		EcoreFactory.eINSTANCE.createEPackage().getEClassifiers().add(type);
		EObject connection = org.eclipse.emf.ecore.util.EcoreUtil.create(type);
		connection.eSet(type.getEStructuralFeature("HDFSURL"), url);
		connection.eSet(type.getEStructuralFeature("userName"), user);
		return connection;
	}
}
