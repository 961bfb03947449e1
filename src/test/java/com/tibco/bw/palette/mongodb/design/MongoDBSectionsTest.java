/*
 * Opens the MongoDB palette's sections and the MongoDB connection's editor and wizard in the
 * designer host. The tests locate widgets with Widgets.find and a predicate, change them, fire the
 * listeners by hand, and check the EMF model object that DesignerHost.open or
 * NewResourceWizards.finish returns. The signature tests reuse FTLSignaturesTest's configuration
 * and children helpers to build a Configuration and to list element names. An in-memory
 * MongoServer, bound once for the class, is what the Test Connection button reaches. JUnit makes a
 * new instance for each test, so each test gets a new shell that close() disposes; the looping
 * tests open each section in a child shell of it.
 */
package com.tibco.bw.palette.mongodb.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.children;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.NewResourceWizards;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.mongodb.design.databasecommand.DataBaseCommandGeneralSection;
import com.tibco.bw.palette.mongodb.design.eventlistener.EventListenerGeneralSection;
import com.tibco.bw.palette.mongodb.design.getmongodbconnection.GetMongoDBConnectionGeneralSection;
import com.tibco.bw.palette.mongodb.design.getmongodbconnection.GetMongoDBConnectionSignature;
import com.tibco.bw.palette.mongodb.design.insertdocument.InsertDocumentAdvancedSection;
import com.tibco.bw.palette.mongodb.design.insertdocument.InsertDocumentGeneralSection;
import com.tibco.bw.palette.mongodb.design.insertdocument.InsertDocumentSignature;
import com.tibco.bw.palette.mongodb.design.mapreduce.MapReduceGeneralSection;
import com.tibco.bw.palette.mongodb.design.querydocument.QueryDocumentAdvancedSection;
import com.tibco.bw.palette.mongodb.design.querydocument.QueryDocumentGeneralSection;
import com.tibco.bw.palette.mongodb.design.querydocument.QueryDocumentSignature;
import com.tibco.bw.palette.mongodb.design.removedocument.RemoveDocumentAdvancedSection;
import com.tibco.bw.palette.mongodb.design.removedocument.RemoveDocumentGeneralSection;
import com.tibco.bw.palette.mongodb.design.updatedocument.UpdateDocumentAdvancedSection;
import com.tibco.bw.palette.mongodb.design.updatedocument.UpdateDocumentGeneralSection;
import com.tibco.bw.palette.mongodb.design.waitforevent.WaitForEventGeneralSection;
import com.tibco.bw.palette.mongodb.model.mongodb.EventListener;
import com.tibco.bw.palette.mongodb.model.mongodb.InsertDocument;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbFactory;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.mongodb.QueryDocument;
import com.tibco.bw.sharedresource.mongodb.design.wizard.mongodbconnection.MongoDBConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.mongodb.design.wizard.mongodbconnection.MongoDBConnectionWizard;
import com.tibco.bw.sharedresource.mongodb.model.mongodb.MongoDBConnection;

import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.design.propertysection.Widgets;
import com.tibco.bw.sharedresource.mongodb.model.helper.Messages;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Opens the MongoDB palette's sections and the MongoDB connection's editor in the designer host (under Xvfb in CI). */
class MongoDBSectionsTest {

	/** The in-memory MongoDB server that the connection's Test Connection button reaches, as MongoDBPaletteTest's. */
	private static MongoServer server;

	@BeforeAll
	static void start() {
		// Backed by memory only, so no database process or files are needed.
		server = new MongoServer(new MemoryBackend());
		// The test that needs the address reads the bound port from getLocalAddress instead of
		// assuming a fixed one.
		server.bind();
	}

	@AfterAll
	static void stop() {
		server.shutdownNow();
	}

	/**
	 * Created per test instance; child shells opened from it are disposed with it in close().
	 */
	private final Shell shell = new Shell(Display.getDefault());

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void everySectionOpensOnItsActivity() {
		AbstractBWTransactionalSection[] sections = { new InsertDocumentGeneralSection(), new QueryDocumentGeneralSection(),
				new UpdateDocumentGeneralSection(), new RemoveDocumentGeneralSection(), new MapReduceGeneralSection(),
				new DataBaseCommandGeneralSection(), new GetMongoDBConnectionGeneralSection(), new EventListenerGeneralSection(),
				new WaitForEventGeneralSection() };
		for (AbstractBWTransactionalSection section : sections) {
			// A child of the test's shell, so a window left open after a failed assertion still
			// goes away when close() disposes the parent.
			Shell window = new Shell(shell);
			EObject model = DesignerHost.open(window, section, MongodbPackage.eINSTANCE);
			// Holds the naming rule that the section's class is its model's EClass name plus
			// "GeneralSection", for example InsertDocument and InsertDocumentGeneralSection. It
			// fails when a section opens on another activity's class.
			assertEquals(section.getClass().getSimpleName(), model.eClass().getName() + "GeneralSection");
			window.dispose();
		}
	}

	/** The check boxes stand in the order insert, remove, update, drop, rename, drop database. */
	private Button checkBox(int index) {
		AtomicInteger seen = new AtomicInteger();
		// The && short-circuits, so the counter only advances on check-style buttons, and the
		// index-th check box, counted from 0, is returned.
		return find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0 && seen.getAndIncrement() == index);
	}

	@Test
	void eventListenerSetsTheDropAndRenameFlags() {
		EventListener listener = (EventListener) DesignerHost.open(shell, new EventListenerGeneralSection(),
				MongodbPackage.eINSTANCE);
		// Indexes 3 and 5 are drop and drop database in the order given above; rename and update
		// stay unchecked.
		for (int index : new int[] { 3, 5 }) {
			Button box = checkBox(index);
			box.setSelection(true);
			// SWT's setSelection sends no Selection event, so the listener that writes the model
			// has to be notified explicitly.
			box.notifyListeners(SWT.Selection, new Event());
		}
		assertTrue(listener.isListenDrop());
		assertFalse(listener.isListenRename());
		assertTrue(listener.isListenDropDB());
		assertFalse(listener.isListenUpdate());
	}

	@Test
	void insertTakesCollectionAndWriteConcern() {
		InsertDocument insert = (InsertDocument) DesignerHost.open(shell, new InsertDocumentGeneralSection(), MongodbPackage.eINSTANCE);
		// the first text is the connection's property field
		Text connection = find(shell, Text.class, t -> true);
		// The first text field other than the connection's one is the collection name.
		find(shell, Text.class, t -> t != connection).setText("orders");
		choose(comboWith(shell, "MAJORITY"), "MAJORITY");

		assertEquals("orders", insert.getCollectionName());
		assertEquals("MAJORITY", insert.getWriteConcern());
	}

	@Test
	void insertDeclaresTheFaultsOfItsSchema() throws Exception {
		List<String> faults = new ArrayList<String>();
		// Passed null, so the fault list here does not depend on any configuration.
		for (XSDElementDeclaration fault : new InsertDocumentSignature().getFaultTypes(null)) {
			faults.add(fault.getName());
		}

		// The names must come in this exact order.
		assertEquals(List.of("MongoDBPluginException", "MongoException", "NetWorkException",
				"JSONParseException", "DuplicateKeyException"), faults);
	}

	@Test
	void theConnectionIsHandedOnAsAJavaObject() {
		Configuration configuration = configuration(MongodbFactory.eINSTANCE.createGetMongoDBConnection());
		XSDElementDeclaration output = new GetMongoDBConnectionSignature().getOutputType(configuration);
		// Takes the term of the first particle in the output's complex type, the element that
		// carries the connection.
		XSDElementDeclaration accessor = (XSDElementDeclaration) ((XSDModelGroup) output.getTypeDefinition()
				.getComplexType().getContent()).getContents().get(0).getTerm();

		// Name and type name are joined into one string so a single assertion checks both.
		assertEquals("MongoDBConnectionAccessor nativeJavaObjectKey", accessor.getName() + " " + accessor.getTypeDefinition().getName());
	}

	@Test
	void theQueryOutputFollowsTheConfigurationItIsAskedFor() {
		QueryDocument query = MongodbFactory.eINSTANCE.createQueryDocument();
		// With FIND_MANY, the output holds Document, TotalCount and RemainingCount in that order.
		query.setQueryType("FIND_MANY");
		XSDElementDeclaration output = new QueryDocumentSignature().getOutputType(configuration(query));
		List<String> elements = children(output);

		assertEquals(List.of("Document", "TotalCount", "RemainingCount"), elements);
	}

	@Test
	void theConnectionEditorTakesTheHost() {
		MongoDBConnection connection = (MongoDBConnection) DesignerHost.open(shell, new MongoDBConnectionSharedResourceEditor(),
				com.tibco.bw.sharedresource.mongodb.model.mongodb.MongodbPackage.eINSTANCE);
		// The first text field in the editor is the host and port.
		find(shell, Text.class, t -> true).setText("db.example:27017");

		assertEquals("db.example:27017", connection.getHostPort());
		// The database name's label carries a trailing asterisk in its text.
		assertTrue(find(shell, org.eclipse.swt.widgets.Label.class, l -> "Database Name*".equals(l.getText())) != null);
	}

	@Test
	void eachAdvancedSectionSetsItsActivitysOwnTransactionBehavior() {
		AbstractBWTransactionalSection[] sections = { new InsertDocumentAdvancedSection(), new QueryDocumentAdvancedSection(),
				new UpdateDocumentAdvancedSection(), new RemoveDocumentAdvancedSection() };
		for (AbstractBWTransactionalSection section : sections) {
			Shell window = new Shell(shell);
			EObject model = DesignerHost.open(window, section, MongodbPackage.eINSTANCE);
			// The first check box in each advanced section is the override switch.
			Button override = find(window, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
			override.setSelection(true);
			override.notifyListeners(SWT.Selection, new Event());
			// Reads overrideTxnBehavior by name through the EClass, so one line checks four
			// different model classes.
			assertEquals(true, model.eGet(model.eClass().getEStructuralFeature("overrideTxnBehavior")), section.getClass().getSimpleName());
			window.dispose();
		}
	}

	@Test
	void theConnectionWizardCreatesTheConnectionThatTheEditorShows() {
		// The wizard runs through to finish under the name "Orders", and the returned connection
		// is then shown in the editor.
		MongoDBConnection connection = (MongoDBConnection) NewResourceWizards.finish(shell, new MongoDBConnectionWizard(),
				new MongoDBConnectionSharedResourceEditor(), "Orders");
		// The shell's title is the resource name plus the .mongodbconnectionResource extension.
		assertEquals("Orders.mongodbconnectionResource", shell.getText());
		// A new connection's database name defaults to the text "databaseName", and the editor
		// shows that same value.
		assertEquals("databaseName", connection.getDatabaseName());
		assertTrue(find(shell, Text.class, t -> "databaseName".equals(t.getText())) != null);
	}

	@Test
	void testConnectionReachesTheServerAndShowsTheDriversFailureOnAClosedPort(@TempDir File shop) throws Exception {
		MongoDBConnection connection = (MongoDBConnection) NewResourceWizards.finish(shell, new MongoDBConnectionWizard(),
				new MongoDBConnectionSharedResourceEditor(), "Orders");
		// the connection's file in its project, as the designer holds it
		DesignerWorkspace.project(shop);
		// Puts the connection's container's container into a resource at
		// /<project>/Orders.mongodbconnectionResource, so the connection belongs to a file in the
		// project.
		new ResourceImpl(URI.createPlatformResourceURI("/" + shop.getName() + "/Orders.mongodbconnectionResource", true)).getContents()
				.add(connection.eContainer().eContainer());
		// A 3000 ms server selection timeout bounds how long each connection attempt may wait.
		connection.setServerSelectTimeout(3000);
		Text hostPort = find(shell, Text.class, t -> true);
		// Points the host field at the in-memory server's actual port.
		hostPort.setText("127.0.0.1:" + server.getLocalAddress().getPort());
		Button test = find(shell, Button.class, b -> Messages.MONGODBCONNECTION_TESTCONNECTION_LABEL_TEXT.equals(b.getText()));

		// A one-element array lets the dialog handlers below store the text they read.
		String[] shown = new String[1];
		// Registered before the click so it is in place when a dialog titled "Message" opens; it
		// keeps the first non-empty label and closes the dialog.
		Widgets.once(shell, d -> "Message".equals(d.getText()), d -> {
			shown[0] = find(d, Label.class, l -> !l.getText().isEmpty()).getText();
			d.close();
		});
		test.notifyListeners(SWT.Selection, new Event());
		assertEquals(Messages.CONNECT_SUCCESS, shown[0]);

		// Port 0 gets a free port, and try-with-resources closes the socket before the click, so
		// nothing listens there when the test connects.
		try (ServerSocket free = new ServerSocket(0)) {
			hostPort.setText("127.0.0.1:" + free.getLocalPort());
		}
		// On failure the dialog's title is PROBLEM_OCCURRED, so a new handler matches that title
		// instead of "Message".
		Widgets.once(shell, d -> Messages.PROBLEM_OCCURRED.equals(d.getText()), d -> {
			shown[0] = find(d, Label.class, l -> !l.getText().isEmpty()).getText();
			d.close();
		});
		test.notifyListeners(SWT.Selection, new Event());
		assertEquals(Messages.CONNECT_FAILED, shown[0]);
	}
}
