/*
 * Exercises the OERP connection editor in the designer host. Its schema page is fed a swagger
 * document written to a temporary directory. OERPAPIUtil's static swaggerFileHome and filename
 * point the page at that file. Each schema test also sets an authentication type and a uid before
 * calling loadServices, which lists the document's tags in a tree and builds an XSD per tag. Other
 * tests check the wizard's defaults, that opening the editor leaves nothing to undo, that a
 * rebuilt schema comes out identical, and that Download APIs writes a schema into a project.
 */
package com.tibco.bw.sharedresource.oerpconnection.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.oerpconnection.design.editor.OERPConnectionEditor;
import com.tibco.bw.sharedresource.oerpconnection.design.page.SchemaPage;
import com.tibco.bw.sharedresource.oerpconnection.design.util.OERPAPIUtil;
import com.tibco.bw.sharedresource.oerpconnection.design.wizard.OERPConnectionWizard;
import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection;
import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionPackage;

import java.nio.file.Files;
import java.nio.file.Path;

import org.dom4j.Document;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Opens the OpenERP connection's editor (tenant, authentication, OAuth and advanced sections; the
 * functional area and schema sections) in the designer host, under Xvfb in CI.
 */
class OERPConnectionEditorTest {

	/**
	 * A minimal OpenAPI 3 document. It has one Suppliers tag, a GET whose required integer path id
	 * returns a Supplier, and a POST that takes a Supplier in its body. Supplier holds a string
	 * name and a date-time created. The XPath checks below look for each of these.
	 */
	private static final String SWAGGER = "{\"openapi\":\"3.0.1\",\"servers\":[{\"url\":\"/erp/suppliers1\"}],"
			+ "\"tags\":[{\"name\":\"Suppliers\",\"description\":\"The suppliers\"}],"
			+ "\"paths\":{\"/suppliers/{id}\":{\"get\":{\"tags\":[\"Suppliers\"],"
			+ "\"parameters\":[{\"name\":\"id\",\"in\":\"path\",\"required\":true,\"schema\":{\"type\":\"integer\"}}],"
			+ "\"responses\":{\"200\":{\"content\":{\"application/json\":{\"schema\":{\"$ref\":\"#/components/schemas/Supplier\"}}}}}}},"
			+ "\"/suppliers\":{\"post\":{\"tags\":[\"Suppliers\"],"
			+ "\"requestBody\":{\"content\":{\"application/json\":{\"schema\":{\"$ref\":\"#/components/schemas/Supplier\"}}}},"
			+ "\"responses\":{\"201\":{\"description\":\"created\"}}}}},"
			+ "\"components\":{\"schemas\":{\"Supplier\":{\"type\":\"object\",\"properties\":{"
			+ "\"name\":{\"type\":\"string\"},\"created\":{\"type\":\"string\",\"format\":\"date-time\"}}}}}}";

	private final Shell shell = new Shell(Display.getDefault());

	/**
	 * A fresh directory per test. It holds the swagger file and, in the download test, the project
	 * folder.
	 */
	@TempDir
	Path home;

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void typedUrlReachesTheConnectionAndTheSwaggerFileGivesItsApisAndSchema() throws Exception {
		OERPConnectionEditor editor = new OERPConnectionEditor();
		OERPConnection connection = (OERPConnection) DesignerHost.open(shell, editor, OERPConnectionPackage.eINSTANCE);
		// Every text field matches, so this relies on the authentication URL field being the first
		// one find reaches.
		find(shell, Text.class, t -> true).setText("https://erp.example:8443");
		assertEquals("https://erp.example:8443", connection.getAuthUrl());

		// the functional area's swagger file, as its Download button leaves it
		Files.writeString(home.resolve("Procurement.json"), SWAGGER);
		// These fields are static, so they persist between tests. Every test that loads services
		// sets both of them first.
		OERPAPIUtil.swaggerFileHome = home + "/";
		OERPAPIUtil.filename = "Procurement.json";
		connection.setAuthenticationType(IOERPConnectionConstants.AUTHENTICATION_SECTION_TYPE[0]);
		connection.setUid("u1");
		SchemaPage page = (SchemaPage) editor.getSchemaPage();
		page.loadServices();
		// Any tree with items is taken to be the API list. Its first row is the document's only
		// tag, with the tag's description in the second column.
		Tree tree = find(shell, Tree.class, t -> t.getItemCount() > 0);
		assertNotNull(tree, "the schema section lists the swagger file's APIs");
		assertEquals("Suppliers", tree.getItem(0).getText(0).trim());
		assertEquals("The suppliers", tree.getItem(0).getText(1));

		Document schema = page.getSchemaSection().getDoc("Suppliers");
		String xsd = schema.asXML();
		// Type names come from path, verb and role: the path /suppliers/{id} appears as
		// suppliers_slash_curlyOnidcurlyOff. Its GET parameters type must hold id as a required
		// xsd:integer.
		assertNotNull(schema.getRootElement().selectSingleNode(
				"//*[@name='suppliers_slash_curlyOnidcurlyOff_getOp_GET_Parameters_item']/*/*[local-name()='element'][@name='id'][@type='xsd:integer'][@minOccurs='1']"), xsd);
		// The GET response type carries the referenced Supplier schema's properties, with
		// date-time mapped to xsd:dateTime.
		assertNotNull(schema.getRootElement().selectSingleNode(
				"//*[@name='suppliers_slash_curlyOnidcurlyOff_getOp_GET_Responses_item']/*/*[local-name()='element'][@name='created'][@type='xsd:dateTime']"), xsd);
		// The servers entry /erp/suppliers1 must appear under a Server element as
		// _slash_erp_slash_suppliers1.
		assertNotNull(schema.getRootElement().selectSingleNode("//*[@name='Server']//*[@name='_slash_erp_slash_suppliers1']"), xsd);
		// The POST declares no parameters, only a request body, yet its Parameters type must hold
		// the body's Supplier fields, here name as xsd:string.
		assertNotNull(schema.getRootElement().selectSingleNode(
				"//*[@name='suppliers_postOp_POST_Parameters_item']/*/*[local-name()='element'][@name='name'][@type='xsd:string']"), xsd);
	}

	/** Opening the editor shows the connection's authentication type and records no change to undo. */
	@Test
	void openingTheEditorLeavesItClean() {
		// The shared editing domain's command stack is flushed first so that canUndo reflects only
		// what opening the editor records.
		org.eclipse.emf.common.command.CommandStack commands = com.tibco.xpd.resources.XpdResourcesPlugin.getDefault().getEditingDomain().getCommandStack();
		commands.flush();
		DesignerHost.open(shell, new OERPConnectionEditor(), OERPConnectionPackage.eINSTANCE);
		assertFalse(commands.canUndo());
	}

	/** Refreshing an API's schema builds it again: its types keep the names that mappings use. */
	@Test
	void aRefreshedSchemaKeepsTheNamesOfItsTypes() throws Exception {
		OERPConnectionEditor editor = new OERPConnectionEditor();
		OERPConnection connection = (OERPConnection) DesignerHost.open(shell, editor, OERPConnectionPackage.eINSTANCE);
		// a supplier's address is a nested type, named through the section's counts of names
		Files.writeString(home.resolve("Procurement.json"), SWAGGER.replace("\"name\":{\"type\":\"string\"},",
				"\"name\":{\"type\":\"string\"},\"address\":{\"type\":\"object\",\"properties\":{\"city\":{\"type\":\"string\"}}},"));
		OERPAPIUtil.swaggerFileHome = home + "/";
		OERPAPIUtil.filename = "Procurement.json";
		connection.setAuthenticationType(IOERPConnectionConstants.AUTHENTICATION_SECTION_TYPE[0]);
		connection.setUid("u3");
		SchemaPage page = (SchemaPage) editor.getSchemaPage();
		page.loadServices();
		String xsd = page.getSchemaSection().getDoc("Suppliers").asXML();
		// Each getDoc call builds the schema again. Equal XML from two calls shows the generated
		// type names, including the nested type's, do not change between builds.
		assertEquals(xsd, page.getSchemaSection().getDoc("Suppliers").asXML());
	}

	/** Presses the wizard dialog's Finish as soon as it shows. */
	private void finishTheWizard() {
		Display display = shell.getDisplay();
		// Must be queued before the wizard opens. Skipping the host shell, it polls every 100 ms
		// until some other shell shows a Finish button.
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : display.getShells()) {
					Button finish = dialog == shell ? null : find(dialog, Button.class, b -> "&Finish".equals(b.getText()));
					if (finish != null) {
						finish.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
	}

	@Test
	void theWizardsConnectionShowsItsAuthenticationUrlTemplate() {
		finishTheWizard();
		OERPConnection connection = (OERPConnection) DesignerHost.open(shell, new OERPConnectionWizard(), new OERPConnectionEditor());
		// The part of the title before the first dot must be the wizard's default resource name.
		assertEquals("OracleFusionCloudAppsConnection", shell.getText().substring(0, shell.getText().indexOf('.')));
		// The first text field must show whatever authentication URL the wizard set on the
		// connection.
		assertEquals(connection.getAuthUrl(), find(shell, Text.class, t -> true).getText());
		assertEquals("Basic Authentication", connection.getAuthenticationType());
	}

	/** Download APIs writes the chosen API's schema beside the connection's schema, which it copies into the project and imports. */
	@Test
	void aDownloadedApisSchemaImportsTheConnectionSchemaCopiedIntoTheProject() throws Exception {
		// Creates erp/Schemas in the temporary directory. project is the erp folder, which is
		// registered as the designer's workspace project.
		Path project = Files.createDirectories(home.resolve("erp").resolve("Schemas")).getParent();
		com.tibco.bw.design.propertysection.DesignerWorkspace.project(project.toFile());
		OERPConnectionEditor editor = new OERPConnectionEditor();
		OERPConnection connection = (OERPConnection) DesignerHost.open(shell, editor, OERPConnectionPackage.eINSTANCE);
		// Placing the connection's resource under /erp ties it to the project set up above, which
		// is where the schema is read back from.
		connection.eResource().setURI(org.eclipse.emf.common.util.URI.createPlatformResourceURI("/erp/Resources/ERP.oerpconnectionResource", true));
		Files.writeString(home.resolve("Procurement.json"), SWAGGER);
		OERPAPIUtil.swaggerFileHome = home + "/";
		OERPAPIUtil.filename = "Procurement.json";
		connection.setAuthenticationType(IOERPConnectionConstants.AUTHENTICATION_SECTION_TYPE[0]);
		// The uid names the folder under Schemas/.oerp where the downloaded schema is looked for.
		connection.setUid("u2");
		SchemaPage page = (SchemaPage) editor.getSchemaPage();
		page.loadServices();
		// Selects the first API row, Suppliers, before Download APIs is pressed.
		com.tibco.bw.design.propertysection.Widgets.select(find(shell, Tree.class, t -> t.getItemCount() > 0).getItem(0));
		com.tibco.bw.design.propertysection.Widgets.closingDialogs(shell,
				() -> find(shell, Button.class, b -> "Download APIs".equals(b.getText())).notifyListeners(SWT.Selection, new Event()));

		// A separate resource set with the XSD factory loads the written Suppliers.xsd from the
		// project.
		org.eclipse.emf.ecore.resource.ResourceSet resources = new org.eclipse.emf.ecore.resource.impl.ResourceSetImpl();
		resources.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new org.eclipse.xsd.util.XSDResourceFactoryImpl());
		org.eclipse.xsd.XSDSchema schema = ((org.eclipse.xsd.util.XSDResourceImpl) resources.getResource(org.eclipse.emf.common.util.URI.createFileURI(
				project.resolve("Schemas/.oerp/" + connection.getUid() + "/Suppliers.xsd").toString()), true)).getSchema();
		// In the XSD model, an unresolved declaration has no container. A non-null container
		// therefore shows the imported connection schema was found beside the API's schema.
		assertNotNull(schema.resolveAttributeDeclaration("http://www.tibco.com/xmlns/oerpconnection", "displayName").getContainer());
	}
}
