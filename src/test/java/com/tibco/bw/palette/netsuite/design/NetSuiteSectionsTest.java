/*
 * Opens the NetSuite palette's property sections and its connection editor on a display, drives
 * their SWT widgets through the Widgets helpers, and checks that typed or chosen values land on
 * the EMF model object that DesignerHost.open returns. Several tests point the schema root system
 * property, tibco.home or eclipse.home.location at a temporary folder or at NetSuiteServer's
 * schemas, then restore them in finally blocks, because the editor and EnvUtils read those
 * properties to find installed WSDL versions. Other tests run the schema download action, the
 * saved-search fetch and Test Connection against a local NetSuiteServer. The rest check
 * serialization, mapping-file rewriting, schema copying and fault types without a shell.
 */
package com.tibco.bw.palette.netsuite.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.await;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.whenShown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static com.tibco.bw.palette.ftl.design.FTLSignaturesTest.configuration;

import com.netsuite.webservices.NetSuiteServer;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.palette.netsuite.design.activity.add.AddRecordAdvancedSection;
import com.tibco.bw.palette.netsuite.design.activity.add.AddRecordGeneralSection;
import com.tibco.bw.palette.netsuite.design.activity.add.AddRecordModelHelper;
import com.tibco.bw.palette.netsuite.design.activity.add.AddRecordSignature;
import com.tibco.bw.palette.netsuite.design.activity.delete.DeleteRecordAdvancedSection;
import com.tibco.bw.palette.netsuite.design.activity.delete.DeleteRecordGeneralSection;
import com.tibco.bw.palette.netsuite.design.activity.delete.DeleteRecordModelHelper;
import com.tibco.bw.palette.netsuite.design.activity.get.GetRecordAdvancedSection;
import com.tibco.bw.palette.netsuite.design.activity.get.GetRecordGeneralSection;
import com.tibco.bw.palette.netsuite.design.activity.get.GetRecordModelHelper;
import com.tibco.bw.palette.netsuite.design.activity.getall.GetAllRecordAdvancedSection;
import com.tibco.bw.palette.netsuite.design.activity.getall.GetAllRecordGeneralSection;
import com.tibco.bw.palette.netsuite.design.activity.getall.GetAllRecordModelHelper;
import com.tibco.bw.palette.netsuite.design.activity.listener.RecordListenerAdvancedSection;
import com.tibco.bw.palette.netsuite.design.activity.listener.RecordListenerGeneralSection;
import com.tibco.bw.palette.netsuite.design.activity.listener.RecordListenerModelHelper;
import com.tibco.bw.palette.netsuite.design.activity.listener.RecordListenerSignature;
import com.tibco.bw.palette.netsuite.design.activity.savedsearch.InvokeSavedSearchRecordAdvancedSection;
import com.tibco.bw.palette.netsuite.design.activity.savedsearch.InvokeSavedSearchRecordGeneralSection;
import com.tibco.bw.palette.netsuite.design.activity.savedsearch.InvokeSavedSearchRecordModelHelper;
import com.tibco.bw.palette.netsuite.design.activity.savedsearch.NSPassport;
import com.tibco.bw.palette.netsuite.design.activity.savedsearch.NSVersion;
import com.tibco.bw.palette.netsuite.design.activity.search.SearchRecordAdvancedSection;
import com.tibco.bw.palette.netsuite.design.activity.search.SearchRecordGeneralSection;
import com.tibco.bw.palette.netsuite.design.activity.search.SearchRecordModelHelper;
import com.tibco.bw.palette.netsuite.design.activity.update.UpdateRecordAdvancedSection;
import com.tibco.bw.palette.netsuite.design.activity.update.UpdateRecordGeneralSection;
import com.tibco.bw.palette.netsuite.design.activity.update.UpdateRecordModelHelper;
import com.tibco.bw.palette.netsuite.design.activity.upsert.UpsertRecordAdvancedSection;
import com.tibco.bw.palette.netsuite.design.activity.upsert.UpsertRecordGeneralSection;
import com.tibco.bw.palette.netsuite.design.activity.upsert.UpsertRecordModelHelper;
import com.tibco.bw.palette.netsuite.model.netsuite.InvokeSavedSearchRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.RecordListener;
import com.netsuite.webservices.NetSuiteServer;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.internal.util.CustomComboField;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.netsuite.design.editor.NetSuiteConnectionEditor;
import com.tibco.bw.sharedresource.netsuite.model.common.EnvUtils;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetSuiteConnection;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetsuitePackage;

import com.tibco.bw.palette.netsuite.design.tools.ExecuteGetSchema;
import com.tibco.bw.palette.netsuite.design.schema.SearchRecordFieldMappingParser;
import com.tibco.bw.palette.netsuite.design.schema.xsd.XSDCopier;
import com.tibco.bw.palette.netsuite.model.common.XSDSchemaUtils;
import com.tibco.bw.design.util.XSDUtility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Opens the NetSuite palette's sections in the designer host (under Xvfb in CI). */
class NetSuiteSectionsTest {

	@Test
	void everySectionOfTheNineActivitiesOpensOnItsModelObject() {
		// Each row holds an activity's general section, its advanced section and the model helper
		// that both share; index 2 is the helper.
		Object[][] sections = {
				{ new AddRecordGeneralSection(), new AddRecordAdvancedSection(), new AddRecordModelHelper() },
				{ new DeleteRecordGeneralSection(), new DeleteRecordAdvancedSection(), new DeleteRecordModelHelper() },
				{ new GetRecordGeneralSection(), new GetRecordAdvancedSection(), new GetRecordModelHelper() },
				{ new GetAllRecordGeneralSection(), new GetAllRecordAdvancedSection(), new GetAllRecordModelHelper() },
				{ new UpdateRecordGeneralSection(), new UpdateRecordAdvancedSection(), new UpdateRecordModelHelper() },
				{ new UpsertRecordGeneralSection(), new UpsertRecordAdvancedSection(), new UpsertRecordModelHelper() },
				{ new SearchRecordGeneralSection(), new SearchRecordAdvancedSection(), new SearchRecordModelHelper() },
				{ new InvokeSavedSearchRecordGeneralSection(), new InvokeSavedSearchRecordAdvancedSection(),
						new InvokeSavedSearchRecordModelHelper() },
				{ new RecordListenerGeneralSection(), new RecordListenerAdvancedSection(), new RecordListenerModelHelper() } };
		for (Object[] activity : sections) {
			// Only indices 0 and 1 are sections, so each activity is opened twice, each time on a
			// fresh shell that is disposed afterwards so the widgets of one open do not remain for
			// the next.
			for (int i = 0; i < 2; i++) {
				Shell shell = new Shell(Display.getDefault());
				// A non-null result means the section was built on the object the helper created.
				assertNotNull(DesignerHost.open(shell, (AbstractBWTransactionalSection) activity[i],
						(BWAbstractModelHelper) activity[2]));
				shell.dispose();
			}
		}
	}

	@Test
	void theListenersEventsAndPathReachItsModelObject() {
		Shell shell = new Shell(Display.getDefault());
		// open returns the model object the helper created, so the widget edits below can be read
		// back from it.
		RecordListener listener = (RecordListener) DesignerHost.open(shell, new RecordListenerGeneralSection(),
				new RecordListenerModelHelper());
		// The check-style button is expected to be the Create box; setSelection alone sends no
		// event in SWT, so a Selection event is sent by hand for the section to update the model.
		Button create = find(shell, Button.class, b -> (b.getStyle() & org.eclipse.swt.SWT.CHECK) != 0);
		assertEquals("Create", create.getText());
		create.setSelection(true);
		create.notifyListeners(org.eclipse.swt.SWT.Selection, new Event());
		// Texts inside a PropertyField are skipped, which leaves the relative HTTP path field.
		Text path = find(shell, Text.class, t -> !(t.getParent() instanceof com.tibco.bw.design.field.PropertyField));
		path.setText("/netsuite/events");
		assertEquals(true, listener.isIsCreate());
		assertEquals("/netsuite/events", listener.getHttpRelativePath());
		shell.dispose();
	}

	@Test
	void theConnectionEditorOffersTheInstalledWsdlVersionAndTakesTheTypedEmail(@TempDir Path wsdls) throws Exception {
		// A directory named v2019_2_0 under the schema root is what the editor turns into the
		// endpoint version NetSuitePort_2019_2 asserted below.
		Files.createDirectory(wsdls.resolve("v2019_2_0"));
		System.setProperty(EnvUtils.PROPERTY_NAME_SCHEMA_ROOT_PATH, wsdls.toString());
		try {
			Shell shell = new Shell(Display.getDefault());
			NetSuiteConnection connection = (NetSuiteConnection) DesignerHost.open(shell, new NetSuiteConnectionEditor(),
					NetsuitePackage.eINSTANCE);
			assertEquals("NetSuitePort_2019_2", connection.getEndpointVersion());
			// The first Text found is taken to be the login email field.
			find(shell, Text.class, t -> true).setText("ada@example.com");
			assertEquals("ada@example.com", connection.getLoginEmail());
			shell.dispose();
		} finally {
			// Cleared in finally so that later tests locate the WSDL directory by the other
			// properties.
			System.clearProperty(EnvUtils.PROPERTY_NAME_SCHEMA_ROOT_PATH);
		}
	}

	@Test
	void theConnectionEditorOffersTheWsdlVersionInstalledUnderTibcoHome(@TempDir Path home) throws Exception {
		Files.createDirectories(home.resolve("bw/palettes/netsuite/6.3/wsdls/v2019_2_0"));
		// The previous tibco.home is kept so that the finally block can put it back, or clear it
		// when there was none.
		String tibcoHome = System.getProperty("tibco.home");
		System.setProperty("tibco.home", home.toString());
		try {
			// With tibco.home set, the WSDL directory is the palette's wsdls folder under it,
			// given with a trailing slash.
			assertEquals(home.resolve("bw/palettes/netsuite/6.3/wsdls") + "/", EnvUtils.getWSDLDirectory());
			Shell shell = new Shell(Display.getDefault());
			NetSuiteConnection connection = (NetSuiteConnection) DesignerHost.open(shell, new NetSuiteConnectionEditor(),
					NetsuitePackage.eINSTANCE);
			assertEquals("NetSuitePort_2019_2", connection.getEndpointVersion());
			shell.dispose();
		} finally {
			System.clearProperty(EnvUtils.PROPERTY_NAME_SCHEMA_ROOT_PATH);
			if (tibcoHome == null) {
				System.clearProperty("tibco.home");
			} else {
				System.setProperty("tibco.home", tibcoHome);
			}
		}
	}

	@Test
	void theWsdlDirectoryIsFoundThreeLevelsAboveAnEclipseHomeGivenAsAFileUrl(@TempDir Path home) throws Exception {
		Path wsdls = Files.createDirectories(home.resolve("bw/palettes/netsuite/6.3/wsdls"));
		Files.createDirectories(home.resolve("a/b/eclipse"));
		String tibcoHome = System.getProperty("tibco.home");
		// tibco.home is cleared so that the lookup has to use eclipse.home.location instead.
		System.clearProperty("tibco.home");
		// The location is given as a file: URL with a trailing slash; going up three levels from
		// a/b/eclipse reaches home, under which the wsdls folder lies.
		System.setProperty("eclipse.home.location", "file:" + home.resolve("a/b/eclipse") + "/");
		try {
			// Both sides are canonicalized so that only the location is compared, not the form of
			// the string.
			assertEquals(wsdls.toFile().getCanonicalPath(), new java.io.File(EnvUtils.getWSDLDirectory()).getCanonicalPath());
		} finally {
			System.clearProperty(EnvUtils.PROPERTY_NAME_SCHEMA_ROOT_PATH);
			System.clearProperty("eclipse.home.location");
			if (tibcoHome != null) {
				System.setProperty("tibco.home", tibcoHome);
			}
		}
	}

	/**
	 * The Get WSDL and Schema action: its URL dialog refuses a URL that is not the service's, then downloads the typed one
	 * under its progress dialog; a URL that answers nothing ends in the download's failure message.
	 */
	@Test
	void getSchemasDialogRefusesAnotherServicesUrlAndReportsAFailedDownload(@TempDir Path wsdls) throws Exception {
		System.setProperty(EnvUtils.PROPERTY_NAME_SCHEMA_ROOT_PATH, wsdls.toString());
		Shell shell = new Shell(Display.getDefault());
		try {
			ExecuteGetSchema action = new ExecuteGetSchema();
			// Every method of this part returns a site whose every method returns the test shell,
			// so the action's dialogs open on that shell.
			action.setActivePart(null, (IWorkbenchPart) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IWorkbenchPart.class },
					(part, method, args) -> Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IWorkbenchPartSite.class },
							(site, m, a) -> shell)));
			// Each handler appends what it observed here, in the order the dialogs appear, for the
			// single comparison at the end.
			List<Object> seen = new ArrayList<>();
			// The handlers are registered before action.run, which opens the dialogs itself; this
			// one types two URLs into the URL dialog and records whether OK is enabled after each.
			whenShown(shell, "Get WSDL and Schema", "OK", dialog -> {
				Text url = find(dialog, Text.class, t -> true);
				Button ok = find(dialog, Button.class, b -> "OK".equals(b.getText()));
				// This URL, whose host and file differ from the next one's, is expected to leave
				// OK disabled.
				url.setText("http://example.com/wsdl/v2019_2_0/other.wsdl");
				seen.add(ok.getEnabled());
				// Port 1 on the loopback address is expected to answer nothing, so the download
				// that follows fails.
				url.setText("http://127.0.0.1:1/wsdl/v2019_2_0/netsuite.wsdl");
				seen.add(ok.getEnabled());
			}, true);
			// confirmed, the download runs under the progress dialog
			whenShown(shell, "DownLoad Schema...", "OK", confirm -> whenShown(shell, "DownLoad Schema...", "Cancel",
					progress -> seen.add(progress.getText()), false), true);
			// The failure dialog's label that starts with Download carries the message checked
			// below.
			whenShown(shell, "DownLoad Schema failed", "OK", dialog -> seen.add(find(dialog, Label.class, l -> l.getText().startsWith("Download")).getText()), true);
			action.run(null);
			assertEquals(Arrays.asList(false, true, "DownLoad Schema...", "Download failed! Please check the WSDL url or network!"), seen);
			// The action's static status field records the outcome of its last run.
			assertEquals("FAILED", ExecuteGetSchema.status);
		} finally {
			shell.dispose();
			System.clearProperty(EnvUtils.PROPERTY_NAME_SCHEMA_ROOT_PATH);
		}
	}
	@Test
	void theSavedSearchSectionsFetchListsTheAccountsSavedSearchesOfTheSearchRecordAndThePickedOneReachesTheModel() throws Exception {
		NetSuiteServer server = new NetSuiteServer("TSTDRV1", "ada@example.com", "ns-secret", "consumer-secret", "token-secret");
		System.setProperty(EnvUtils.PROPERTY_NAME_SCHEMA_ROOT_PATH, NetSuiteServer.schemaDirectory());
		Shell shell = new Shell(Display.getDefault());
		try {
			// Two saved searches belong to CustomerSearch and one to TransactionSearch; only the
			// first two are expected in the combo later.
			server.savedSearches().put("41", new NetSuiteServer.SavedSearch("Scheutz customers", "CustomerSearch", "<basic/>"));
			server.savedSearches().put("7", new NetSuiteServer.SavedSearch("All customers", "CustomerSearch", "<basic/>"));
			server.savedSearches().put("12", new NetSuiteServer.SavedSearch("Open orders", "TransactionSearch", "<basic/>"));
			NetSuiteConnection connection = com.tibco.bw.sharedresource.netsuite.model.netsuite.NetsuiteFactory.eINSTANCE.createNetSuiteConnection();
			connection.setEndpointURL(server.endpointURL("NetSuitePort_2019_2"));
			connection.setEndpointVersion("NetSuitePort_2019_2");
			// Credentials sign-in with the account, email, password and role the section's fetch
			// will send.
			connection.setAuthenticationType("Credentials");
			connection.setLoginAccount("TSTDRV1");
			connection.setLoginEmail("ada@example.com");
			connection.setLoginPassword("ns-secret");
			connection.setLoginRole("3");
			NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
			resource.setName("netsuite");
			resource.setConfiguration(connection);
			InvokeSavedSearchRecord search = com.tibco.bw.palette.netsuite.model.netsuite.NetsuiteFactory.eINSTANCE.createInvokeSavedSearchRecord();
			// the activity's process and the project's shared resource, which its connection property names
			ResourceSet project = new ResourceSetImpl();
			for (EObject content : new EObject[] { search, resource }) {
				// Each object goes into its own in-memory XMI resource, memory:/0 then memory:/1
				// as the set grows, so that the section can reach the shared resource from the
				// activity through the same ResourceSet.
				XMIResourceImpl file = new XMIResourceImpl(URI.createURI("memory:/" + project.getResources().size()));
				file.getContents().add(content);
				project.getResources().add(file);
			}
			// The activity's NetSuiteConnection property takes the value netsuite, the name given
			// to the shared resource above.
			ModelHelper.INSTANCE.createProperty(search, "NetSuiteConnection", null, "netsuite");
			// The helper hands back the prepared activity instead of a new instance, so that the
			// section edits this object.
			DesignerHost.open(shell, new InvokeSavedSearchRecordGeneralSection(), new BWAbstractModelHelper() {
				@Override
				public EObject createInstance() {
					return search;
				}
			});
			// the connection's property, then the record's category, sub-category and search record that the schemas offer
			find(shell, CustomComboField.class, c -> true).setText("NetSuiteConnection");
			choose(comboWith(shell, "Lists"), "Lists");
			choose(comboWith(shell, "Relationships"), "Relationships");
			choose(comboWith(shell, "CustomerSearchAdvanced"), "CustomerSearchAdvanced");
			// The fetch is started by sending a Selection event to the button directly.
			find(shell, Button.class, b -> "Fetch Saved Searches".equals(b.getText())).notifyListeners(org.eclipse.swt.SWT.Selection, new Event());
			org.eclipse.swt.widgets.Combo saved = comboWith(shell, "Scheutz customers--41");
			// Items are shown as name--internalId after a ---Select--- entry, and the
			// TransactionSearch entry is left out.
			assertEquals(Arrays.asList("---Select---", "All customers--7", "Scheutz customers--41"), Arrays.asList(saved.getItems()));
			choose(saved, "Scheutz customers--41");
			// The chosen item's whole text, name and internalId together, is stored on the model.
			assertEquals("Scheutz customers--41", search.getSavedSearches());
		} finally {
			shell.dispose();
			server.stop();
			System.clearProperty(EnvUtils.PROPERTY_NAME_SCHEMA_ROOT_PATH);
		}
	}

	/** The saved-search section's and the runtime's login data, with their version set, serialize and read back with it. */
	@Test
	void loginDataWithItsVersionSerializes() throws Exception {
		NSPassport design = new NSPassport();
		design.setVersion(new NSVersion("https://webservices.netsuite.com/services/NetSuitePort_2019_2/"));
		com.tibco.bw.palette.netsuite.runtime.axis14.NSPassport runtime = new com.tibco.bw.palette.netsuite.runtime.axis14.NSPassport();
		runtime.setVersion(new com.tibco.bw.palette.netsuite.model.common.NSVersion("NetSuitePort_2019_2"));
		List<Object> read = new ArrayList<>();
		// Each passport is written with Java serialization and read back into a new object.
		for (Object passport : List.of(design, runtime)) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new ObjectOutputStream(bytes).writeObject(passport);
			read.add(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject());
		}
		// The design-time version was built from an endpoint URL and still yields the port name
		// NetSuitePort_2019_2. The runtime version was built from that port name and still yields
		// the WSDL folder name v2019_2_0.
		assertEquals("NetSuitePort_2019_2", ((NSPassport) read.get(0)).getVersion().getEndpointVersion());
		assertEquals("v2019_2_0", ((com.tibco.bw.palette.netsuite.runtime.axis14.NSPassport) read.get(1)).getVersion().getWsdlVersion());
	}

	/** Test Connection asks the service for its time with the typed sign-in (on a thread of its own), and reports a wrong password. */
	@Test
	void testConnectionSignsInToTheServiceAndReportsAWrongPassword() throws Exception {
		NetSuiteServer server = new NetSuiteServer("TSTDRV1", "ada@example.com", "ns-secret", "consumer-secret", "token-secret");
		System.setProperty(EnvUtils.PROPERTY_NAME_SCHEMA_ROOT_PATH, NetSuiteServer.schemaDirectory());
		Shell shell = new Shell(Display.getDefault());
		try {
			NetSuiteConnection connection = (NetSuiteConnection) DesignerHost.open(shell, new NetSuiteConnectionEditor(),
					NetsuitePackage.eINSTANCE);
			// the text fields and combos in their order (email, endpoint URL ...; account ... role)
			List<Text> texts = new ArrayList<>();
			// add always returns true, so the predicate is always false and find walks every Text
			// outside a PasswordField, collecting them in visiting order; its own result is not
			// used.
			find(shell, Text.class, t -> !(t.getParent() instanceof PasswordField) && !texts.add(t));
			texts.get(0).setText("ada@example.com");
			texts.get(1).setText(server.endpointURL("NetSuitePort_2019_2"));
			// The password Text sits inside the PasswordField and is reached through it.
			Text password = find(shell, PasswordField.class, f -> true).getText();
			password.setText("ns-secret");
			List<Combo> combos = new ArrayList<>();
			// Same collecting step as for the texts: the first combo is taken as the account and
			// the last as the role.
			find(shell, Combo.class, c -> !combos.add(c));
			combos.get(0).setText("TSTDRV1");
			combos.get(combos.size() - 1).setText("3");
			assertEquals("TSTDRV1 3", connection.getLoginAccount() + " " + connection.getLoginRole());
			Button test = find(shell, Button.class, b -> "Test Connection".equals(b.getText()));
			// The result label is the first Label in the button's parent.
			Label result = find(test.getParent(), Label.class, l -> true);
			test.notifyListeners(SWT.Selection, new Event());
			// The test runs on its own thread, so the display is pumped until the button is
			// enabled again and the label has text.
			await(shell.getDisplay(), () -> test.getEnabled() && !result.getText().isEmpty());
			assertEquals("The connection test succeeded.", result.getText());

			password.setText("not-the-secret");
			// Clearing the label keeps the next wait from ending on the previous result.
			result.setText("");
			test.notifyListeners(SWT.Selection, new Event());
			await(shell.getDisplay(), () -> test.getEnabled() && !result.getText().isEmpty());
			assertEquals("The connection test failed.", result.getText());
		} finally {
			shell.dispose();
			server.stop();
			System.clearProperty(EnvUtils.PROPERTY_NAME_SCHEMA_ROOT_PATH);
		}
	}

	/** Registering a downloaded version rewrites the whole search-record mapping file, even where it comes out shorter. */
	@Test
	void registeringADownloadedVersionLeavesAWellFormedMappingFile(@TempDir Path wsdls) throws Exception {
		StringBuilder records = new StringBuilder();
		// Sixty Record entries are written into a single search record; all of them must survive
		// the rewrite.
		for (int i = 0; i < 60; i++) {
			records.append("                <Record name=\"field").append(i).append("\" type=\"basic\"/>\n");
		}
		Path mapping = wsdls.resolve("SearchRecordFieldMapping.xml");
		Files.write(mapping, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<NetSuites>\n    <SearchRecords>\n"
				+ "        <SearchRecord id=\"1\">\n            <RecordList>\n" + records
				+ "            </RecordList>\n        </SearchRecord>\n    </SearchRecords>\n</NetSuites>\n").getBytes("UTF-8"));
		System.setProperty(EnvUtils.PROPERTY_NAME_SCHEMA_ROOT_PATH, wsdls.toString());
		try {
			// The version is taken from the v2020_1_0 folder in the WSDL URL, and true is expected
			// on success.
			assertEquals(true, SearchRecordFieldMappingParser.writeVersionSearchRecord("https://webservices.netsuite.com/wsdl/v2020_1_0/netsuite.wsdl"));
			// Parsing the file again fails unless the rewrite left well-formed XML.
			org.w3c.dom.Document written = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(mapping.toFile());
			assertEquals("v2020_1_0", ((org.w3c.dom.Element) written.getElementsByTagName("Version").item(0)).getAttribute("no"));
			// All sixty Record entries are still present alongside the Version element.
			assertEquals(60, written.getElementsByTagName("Record").getLength());
		} finally {
			System.clearProperty(EnvUtils.PROPERTY_NAME_SCHEMA_ROOT_PATH);
		}
	}

	/** A record type that holds an element of its own type is copied once, its element pointing back at the copy. */
	@Test
	void aRecordTypeThatContainsItselfIsCopiedOnce() throws Exception {
		XSDResourceImpl source = new XSDResourceImpl(URI.createURI("memory:/category.xsd"));
		source.load(new java.io.ByteArrayInputStream(("<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:c=\"urn:categories\""
				+ " targetNamespace=\"urn:categories\"><xsd:complexType name=\"Category\"><xsd:sequence>"
				+ "<xsd:element name=\"name\" type=\"xsd:string\"/><xsd:element name=\"parent\" type=\"c:Category\" minOccurs=\"0\"/>"
				+ "</xsd:sequence></xsd:complexType></xsd:schema>").getBytes("UTF-8")), null);
		XSDSchema output = XSDUtility.createSchema("urn:output");
		// Category holds an element parent of type Category, so the copy must reuse the type it is
		// building rather than clone it again; the output schema then holds exactly one type.
		XSDTypeDefinition copy = XSDCopier.cloneTypeWithoutNS(output, source.getSchema().getTypeDefinitions().get(0));
		assertEquals(Arrays.asList("name", "parent"), XSDSchemaUtils.getChildElements(copy).stream()
				.map(XSDElementDeclaration::getName).collect(Collectors.toList()));
		// The parent element's type is the copy itself, not a second clone.
		assertEquals(copy, XSDSchemaUtils.getChildElements(copy).get(1).getTypeDefinition());
		assertEquals(1, output.getTypeDefinitions().size());
	}

	@Test
	void theActivitiesAndTheListenerGiveTheFaultsTheRuntimeRaises() {
		// The fault declarations are compared by name and in order, as the list text that names
		// builds.
		assertEquals("[NetSuitePluginException, NetSuiteServerException]",
				names(new AddRecordSignature().getFaultTypes(configuration(new AddRecordModelHelper().createInstance()))));
		assertEquals("[NetSuiteEventSourceException]",
				names(new RecordListenerSignature().getFaultTypes(configuration(new RecordListenerModelHelper().createInstance()))));
	}

	/**
	 * Joins the declaration names with List.toString, so two faults give [A, B] and none gives [].
	 */
	private static String names(List<XSDElementDeclaration> faults) {
		return faults.stream().map(XSDElementDeclaration::getName).collect(Collectors.toList()).toString();
	}
}
