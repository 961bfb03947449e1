/*
 * Tests the REST connection's editor through SWT widgets, and its client against MarketoServer, a
 * server built with a client id and secret that refuses other secrets and holds leads. Editor
 * tests type into the editable text fields in tree order, found by texts(), and treat the first
 * four as endpoint, identity URL, client id and secret. Buttons are fired through their selection
 * listeners, and results are read from labels. The Refresh/Apply tests also register a temporary
 * folder as a designer project and put the connection in a named resource inside an XMI file of
 * the shared editing domain; the schema file is then expected under that folder.
 */
package com.tibco.bw.sharedresource.marketorest.design;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.marketo.rest.MarketoServer;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.design.propertysection.NewResourceWizards;
import com.tibco.bw.sharedresource.marketorest.Exception.MarketoException;
import com.tibco.bw.sharedresource.marketorest.client.MarketoRESTClient;
import com.tibco.bw.sharedresource.marketorest.design.wizard.marketorest.MarketoRestSharedResourceEditor;
import com.tibco.bw.sharedresource.marketorest.design.wizard.marketorest.MarketoRestWizard;
import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketoRest;
import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketorestFactory;
import com.tibco.bw.sharedresource.marketorest.model.marketorest.MarketorestPackage;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Marketo connection's editor (572_marketorest) in the designer host (under Xvfb in CI), and its Test Connection sign-in. */
class MarketoRestEditorTest {

	@Test
	void theTypedRestEndpointReachesTheConnection() {
		Shell shell = new Shell(Display.getDefault());
		try {
			MarketoRest connection = (MarketoRest) DesignerHost.open(shell, new MarketoRestSharedResourceEditor(), MarketorestPackage.eINSTANCE);
			// The endpoint field is found by trial: each editable text is set in turn, and cleared
			// again unless the value showed up as the connection's endpoint.
			for (Text text : texts(shell, new ArrayList<Text>())) {
				text.setText("https://123-abc-456.mktorest.com/rest");
				if ("https://123-abc-456.mktorest.com/rest".equals(connection.getRESTEndpoint())) {
					break;
				}
				// Clearing a wrong guess keeps the URL out of whichever other field it was written
				// to.
				text.setText("");
			}
			assertEquals("https://123-abc-456.mktorest.com/rest", connection.getRESTEndpoint());
			// the section names the connection for the runtime's token cache
			assertTrue(connection.getSRIdentifier() != null && !connection.getSRIdentifier().isEmpty());
		} finally {
			shell.dispose();
		}
	}

	@Test
	void testConnectionSignsInAndAWrongSecretIsRefused() throws Exception {
		// The server accepts only this id and secret pair, which the calls below reuse.
		MarketoServer server = new MarketoServer("mkto-client", "mkto-secret");
		try {
			// A successful sign-in returns normally; nothing is checked beyond the absence of an
			// exception.
			new MarketoRESTClient().testConnection(server.restEndpoint(), server.identityURL(), "mkto-client", "mkto-secret");
			MarketoException refused = assertThrows(MarketoException.class,
					() -> new MarketoRESTClient().testConnection(server.restEndpoint(), server.identityURL(), "mkto-client", "not-the-secret"));
			// The exception carries the refusal text as its message.
			assertEquals("Bad client credentials", refused.getMessage());
		} finally {
			// Stopped in finally, so a failed assertion does not leave the server running.
			server.stop();
		}
	}

	@Test
	void theWizardsRetryIntervalShowsAndATypedRetryCountReachesTheConnection() {
		Shell shell = new Shell(Display.getDefault());
		try {
			MarketoRest connection = (MarketoRest) NewResourceWizards.finish(shell, new MarketoRestWizard(), new MarketoRestSharedResourceEditor(),
					"Marketo");
			assertEquals("Marketo.marketoResource", shell.getText());
			// The retry interval spinner is recognised by its wizard default of 3000, and the
			// count is taken as a spinner that is not that one.
			Spinner interval = find(shell, Spinner.class, s -> s.getSelection() == 3000);
			Spinner count = find(shell, Spinner.class, s -> s != interval);
			count.setSelection(5);
			// setSelection sends no event, so both Modify and Selection are fired to cover
			// whichever listener binds the spinner to the model.
			count.notifyListeners(SWT.Modify, new Event());
			count.notifyListeners(SWT.Selection, new Event());
			assertEquals(5, connection.getRetryCount());
		} finally {
			shell.dispose();
		}
	}

	@Test
	void testConnectionsDialogSignsInWithTheTypedConnectionAndShowsAWrongSecretOrEndpoint() throws Exception {
		MarketoServer server = new MarketoServer("mkto-client", "mkto-secret");
		Shell shell = new Shell(Display.getDefault());
		try {
			MarketoRest connection = (MarketoRest) DesignerHost.open(shell, new MarketoRestSharedResourceEditor(), MarketorestPackage.eINSTANCE);
			Button test = find(shell, Button.class, b -> "Test Connection".equals(b.getText()));
			Label result = find(shell, Label.class, l -> "Click test connection".equals(l.getText()));
			// Pressed before anything is typed, the empty endpoint gives the endpoint error in the
			// result label.
			test.notifyListeners(SWT.Selection, new Event());
			assertEquals("Invalid Marketo Endpoint. Please enter correct Marketo Endpoint.", result.getText());

			List<Text> texts = texts(shell, new ArrayList<Text>());
			// The order matches the fields' order in the widget tree: endpoint, identity URL,
			// client id, secret.
			String[] typed = { server.restEndpoint(), server.identityURL(), "mkto-client", "mkto-secret" };
			for (int i = 0; i < typed.length; i++) {
				texts.get(i).setText(typed[i]);
			}
			// Confirms that the second field is the identity URL before signing in.
			assertEquals(server.identityURL(), connection.getIdentityURL());
			test.notifyListeners(SWT.Selection, new Event());
			assertEquals("Test Connection to Marketo is successful!", result.getText());

			// Index 3 is the secret field; changing only that field makes the next press fail with
			// the server's refusal.
			texts.get(3).setText("not-the-secret");
			test.notifyListeners(SWT.Selection, new Event());
			assertEquals("Bad client credentials", result.getText());
		} finally {
			shell.dispose();
			server.stop();
		}
	}

	/** Refresh/Apply reads the instance's lead fields into the connection and the module's Schemas folder. */
	@Test
	void refreshAndApplysDialogKeepsTheInstancesLeadFields(@TempDir Path dir) throws Exception {
		MarketoServer server = new MarketoServer("mkto-client", "mkto-secret");
		// One lead with three fields; the test later expects exactly these keys as the metadata's
		// field names.
		server.leads().put(1, new JSONObject().put("id", 1).put("email", "ada@example.com").put("createdAt", "2026-12-16T08:00:00Z"));
		// createDirectories returns the marketo/Resources folder, so getParent() gives the module
		// folder marketo, whose name matches the project segment of the platform URI below.
		File module = Files.createDirectories(dir.resolve("marketo").resolve("Resources")).getParent().toFile();
		// Makes the folder a project in the designer workspace under the name used as the first
		// segment of the platform resource URI.
		DesignerWorkspace.project(module);
		MarketoRest connection = MarketorestFactory.eINSTANCE.createMarketoRest();
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setName("marketo.Marketo");
		resource.setConfiguration(connection);
		NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
		document.setNamedResource(resource);
		XMIResourceImpl file = new XMIResourceImpl(URI.createPlatformResourceURI("marketo/Resources/Marketo.marketoResource", true));
		// The file joins the editing domain's resource set before the document is added, so the
		// connection sits in a resource of that set when the editor opens.
		XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet().getResources().add(file);
		file.getContents().add(document);
		Shell shell = new Shell(Display.getDefault());
		try {
			// The FillLayout and layout(true, true) lay out every nested composite before widgets
			// are searched and typed into.
			shell.setLayout(new FillLayout());
			new MarketoRestSharedResourceEditor().open(shell, connection);
			shell.layout(true, true);
			List<Text> texts = texts(shell, new ArrayList<Text>());
			String[] typed = { server.restEndpoint(), server.identityURL(), "mkto-client", "mkto-secret" };
			for (int i = 0; i < typed.length; i++) {
				texts.get(i).setText(typed[i]);
			}
			find(shell, Button.class, b -> "Refresh/Apply".equals(b.getText())).notifyListeners(SWT.Selection, new Event());

			// The message is matched by prefix, including the two spaces it carries after
			// Refreshed.
			assertTrue(find(shell, Label.class, l -> l.getText().startsWith("Refreshed  successfully!")) != null);
			JSONObject fields = new JSONObject(connection.getMetadataContent());
			assertEquals(Set.of("createdAt", "email", "id"), fields.keySet());
			// The id field comes back marked read-only.
			assertEquals(true, fields.getJSONObject("id").getBoolean("readOnly"));
			// The schema written under the module's Schemas folder holds the same fields as the
			// connection's metadata; they are compared as maps, so key order does not matter.
			assertEquals(fields.toMap(), new JSONObject(Files.readString(module.toPath().resolve("Schemas/leads.json"))).toMap());
		} finally {
			shell.dispose();
			server.stop();
		}
	}

	/** Refresh/Apply with an identity URL that is not the endpoint's shows the error and writes no metadata. */
	@Test
	void refreshAndApplyWithAWrongIdentityUrlWritesNoMetadata(@TempDir Path dir) throws Exception {
		File module = Files.createDirectories(dir.resolve("marketo2").resolve("Resources")).getParent().toFile();
		DesignerWorkspace.project(module);
		MarketoRest connection = MarketorestFactory.eINSTANCE.createMarketoRest();
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setName("marketo2.Marketo");
		resource.setConfiguration(connection);
		NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
		document.setNamedResource(resource);
		XMIResourceImpl file = new XMIResourceImpl(URI.createPlatformResourceURI("marketo2/Resources/Marketo.marketoResource", true));
		XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet().getResources().add(file);
		file.getContents().add(document);
		Shell shell = new Shell(Display.getDefault());
		try {
			shell.setLayout(new FillLayout());
			new MarketoRestSharedResourceEditor().open(shell, connection);
			shell.layout(true, true);
			List<Text> texts = texts(shell, new ArrayList<Text>());
			// Both URLs point at port 1 on the loopback address, and the identity URL's path
			// differs from the endpoint's.
			String[] typed = { "http://127.0.0.1:1/rest/v1", "http://127.0.0.1:1/elsewhere", "mkto-client", "mkto-secret" };
			for (int i = 0; i < typed.length; i++) {
				texts.get(i).setText(typed[i]);
			}
			find(shell, Button.class, b -> "Refresh/Apply".equals(b.getText())).notifyListeners(SWT.Selection, new Event());

			assertTrue(find(shell, Label.class, l -> "Please make sure your Marketo Identity URL is correct".equals(l.getText())) != null);
			// A failed refresh leaves the metadata unset and writes no schema file.
			assertEquals(null, connection.getMetadataContent());
			assertTrue(!Files.exists(module.toPath().resolve("Schemas/leads.json")));
		} finally {
			// No server was started in this test, so only the shell is disposed.
			shell.dispose();
		}
	}

	/**
	 * Walks the tree depth-first in child order, adding each editable Text and recursing into
	 * composites; read-only texts are skipped. It returns the list it was given, so callers pass
	 * an empty one and index into the result.
	 */
	private static List<Text> texts(Composite root, List<Text> found) {
		for (Control child : root.getChildren()) {
			if (child instanceof Text && ((Text) child).getEditable()) {
				found.add((Text) child);
			} else if (child instanceof Composite) {
				texts((Composite) child, found);
			}
		}
		return found;
	}
}
