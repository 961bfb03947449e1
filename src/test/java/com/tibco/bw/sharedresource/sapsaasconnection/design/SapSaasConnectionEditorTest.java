/*
 * Drives the SAP SaaS connection editor through its product, tenant type and authentication combos
 * and checks which tenant, OAuth and security sections show, which fields are enabled, and what
 * reaches the SapSaasConnection. Most tests open the editor on a new object with DesignerHost;
 * productionOAuth prepares a production OAuth 2.0 connection of a chosen product, and fieldOf
 * finds a text box by its exact label. Dialogs that the code under test opens are answered by
 * display timers set before the blocking call. One test opens the editor on a stored SSL
 * connection inside a NamedResource, and the last drives ProdHeadersDialog directly, reading its
 * field count from the timer.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.textAfter;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.validation.sharedresource.BWSharedResourceValidator;
import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.sharedresource.common.design.util.BWSecurityHelper;
import com.tibco.bw.sharedresource.sapsaasconnection.design.dialog.ProdHeadersDialog;
import com.tibco.bw.sharedresource.sapsaasconnection.design.editor.SapSaasConnectionEditor;
import com.tibco.bw.sharedresource.sapsaasconnection.design.page.ConfigurationPage;
import com.tibco.bw.sharedresource.sapsaasconnection.design.wizard.SapSaasConnectionWizard;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnection;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionFactory;
import com.tibco.bw.sharedresource.sapsaasconnection.model.sapsaasconnection.SapSaasConnectionPackage;
import com.tibco.bw.sharedresource.trinity.ssl.sslclient.SslclientPackage;
import com.tibco.bw.validation.Problem;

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
import org.eclipse.ui.forms.widgets.Section;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The SAP SaaS connection's editor in the designer host (under Xvfb in CI), on a connection of its
 * package's factory.
 */
class SapSaasConnectionEditorTest {

	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	/** The text field that follows the label in the label's row. */
	private Text fieldOf(String label) {
		// The label must match exactly, so "Realm*" and "Realm" are different labels here.
		Label named = find(shell, Label.class, l -> label.equals(l.getText()));
		Control[] row = named.getParent().getChildren();
		for (int i = 0; i < row.length; i++) {
			if (row[i] == named) {
				// The field is the control right after the label in its row, either a Text or the
				// first Text inside a composite; the label must not be the last control of its
				// row.
				Control next = row[i + 1];
				return next instanceof Text ? (Text) next : find((Composite) next, Text.class, t -> true);
			}
		}
		throw new AssertionError(label);
	}

	@Test
	void aribaOnATestTenantShowsItsTokenUrlAndATypedRealmAndTokenUrlReachTheConnection() {
		SapSaasConnection connection = (SapSaasConnection) DesignerHost.open(shell, new SapSaasConnectionEditor(),
				SapSaasConnectionPackage.eINSTANCE);
		// as the wizard leaves it, a product first: a change of product rebuilds the tenant section
		choose(comboWith(shell, "SAP Ariba"), "SAP SuccessFactors");
		choose(comboWith(shell, "SAP Ariba"), "SAP Ariba");
		// The tenant type combo is found by its Test/Production item and set to it, and under that
		// tenant the OAuth 2.0 URL field must be visible.
		choose(comboWith(shell, "Test/Production"), "Test/Production");
		assertEquals("SAP Ariba", connection.getProductType());
		Text oauth2Url = fieldOf("OAuth 2.0 URL*");
		assertTrue(oauth2Url.getVisible());
		fieldOf("Realm*").setText("acme-T");
		oauth2Url.setText("https://oauth.ariba.example");
		// Realm and OAuth 2.0 URL are read back from the model straight after typing, with no
		// event sent by the test.
		assertEquals("acme-T", connection.getRealm());
		assertEquals("https://oauth.ariba.example", connection.getOAuth2Url());
	}

	@Test
	void theUrlTypedForEachProductComesBackWhenItsProductIsChosenAgain() {
		SapSaasConnection connection = productionOAuth("SAP SuccessFactors");
		// The URL field is looked up inside the Tenant section only, so a URL* label elsewhere
		// cannot be taken.
		Text url = textAfter(find(shell, Section.class, s -> "Tenant".equals(s.getText())), "URL*");
		url.setText("https://sf.example");
		choose(comboWith(shell, "SAP Ariba"), "SAP Ariba");
		url.setText("https://ariba.example");
		choose(comboWith(shell, "SAP Ariba"), "SAP SuccessFactors");
		assertEquals("https://sf.example", connection.getTenantUrl());
		choose(comboWith(shell, "SAP Ariba"), "SAP Ariba");
		assertEquals("https://ariba.example", connection.getTenantUrl());
	}

	private Section oauthSection() {
		return find(shell, Section.class, s -> "OAuth 2.0".equals(s.getText()));
	}

	private Label label(String text) {
		return find(shell, Label.class, l -> text.equals(l.getText()));
	}

	/** A connection of a production tenant that signs in with OAuth 2.0, of the product chosen. */
	private SapSaasConnection productionOAuth(String product) {
		// The three combos are each found by one of their items and switched in order: product,
		// then tenant type to Production, then authentication to OAuth 2.0.
		SapSaasConnection connection = (SapSaasConnection) DesignerHost.open(shell, new SapSaasConnectionEditor(),
				SapSaasConnectionPackage.eINSTANCE);
		choose(comboWith(shell, "SAP Ariba"), product);
		choose(comboWith(shell, "Sandbox"), "Production");
		choose(comboWith(shell, "Basic Authentication"), "OAuth 2.0");
		return connection;
	}

	@Test
	void successFactorsShowsItsOwnTenantAndOAuthFieldsWhichAribaReplacesAndTypedValuesReachTheConnection() throws Exception {
		SapSaasConnection connection = productionOAuth("SAP SuccessFactors");
		assertEquals("SAP SuccessFactors Production OAuth 2.0",
				connection.getProductType() + " " + connection.getTenantType() + " " + connection.getAuthType());
		// Under SuccessFactors the realm label exists but is hidden, while the OAuth 2.0 section
		// shows.
		assertFalse(label("Realm*").getVisible());
		assertTrue(oauthSection().getVisible());
		fieldOf("Company ID").setText("acme");
		fieldOf("API Key").setText("sf-key");
		// Company ID and API Key are joined with a space: "acme sf-key".
		assertEquals("acme sf-key", connection.getCompanyId() + " " + connection.getApiKey());

		// Ariba's tenant section takes the place of SuccessFactors', and it signs in with its own OAuth 2.0 URL, without the OAuth section
		choose(comboWith(shell, "SAP Ariba"), "SAP Ariba");
		// After the switch SuccessFactors' labels are gone altogether, as find returns null for
		// them, rather than merely hidden.
		assertNull(label("Company ID"));
		assertNull(label("API Key"));
		assertTrue(label("OAuth 2.0 URL*").getVisible());
		assertFalse(label("User Name").getVisible());
		assertFalse(oauthSection().getVisible());
		// its tenant type box shows Ariba's production tenant, which the connection then holds, and the designer's
		// validation reads it
		assertEquals("Test/Production", comboWith(shell, "Sandbox").getText());
		assertEquals("Test/Production", connection.getTenantType());
		assertTrue(new BWSharedResourceValidator().validateSharedResource(connection).getErrorProblems().stream()
				.anyMatch(problem -> ((String) problem.getAttribute(Problem.MESSAGE)).startsWith("URL in the Tenant section")));
		// and back: SuccessFactors' production tenant
		choose(comboWith(shell, "SAP Ariba"), "SAP SuccessFactors");
		// Switching back gives SuccessFactors' Production as tenant type, not Test/Production.
		assertEquals("Production", connection.getTenantType());
	}

	@Test
	void theS4HanaSectionsShowTheCommunicationUserThatAribasHidAndTakeATypedKeyAlias() {
		SapSaasConnectionEditor editor = new SapSaasConnectionEditor();
		SapSaasConnection connection = (SapSaasConnection) DesignerHost.open(shell, editor, SapSaasConnectionPackage.eINSTANCE);
		choose(comboWith(shell, "SAP Ariba"), "SAP Ariba");
		assertFalse(label("User Name").getVisible());
		// the product box offers no S/4HANA: the page builds its sections as a change of product does
		ConfigurationPage page = (ConfigurationPage) editor.getConfigPage();
		page.updateTenantSection("SAP S4HANA Cloud");
		page.updateOAuthSection("SAP S4HANA Cloud");
		// The S/4HANA sections show the communication user and business user email labels that
		// Ariba's sections hid.
		assertTrue(label("Communication User Name").getVisible());
		assertTrue(label("Business User Email").getVisible());
		fieldOf("Key Alias Name").setText("s4key");
		assertEquals("s4key", connection.getKeyAliasName());
	}

	@Test
	void aSandboxTenantDisablesTheProductsFieldsAndBasicAuthenticationHidesTheSuccessFactorsOAuthSection() {
		productionOAuth("SAP SuccessFactors");
		// Under a production tenant both SuccessFactors fields start enabled.
		assertTrue(fieldOf("Company ID").getEnabled() && fieldOf("API Key").getEnabled());
		choose(comboWith(shell, "Sandbox"), "Sandbox");
		assertFalse(fieldOf("Company ID").getEnabled());
		assertFalse(fieldOf("API Key").getEnabled());

		choose(comboWith(shell, "Sandbox"), "Production");
		// Back on Production, Basic Authentication enables the fields again but hides the OAuth
		// 2.0 section.
		choose(comboWith(shell, "Basic Authentication"), "Basic Authentication");
		assertTrue(fieldOf("Company ID").getEnabled());
		assertFalse(oauthSection().getVisible());
	}

	@Test
	void theThreadsSetReachTheConnectionAndTheSchemaPageRefusesADownloadWithNoApiChosen() {
		SapSaasConnection connection = (SapSaasConnection) DesignerHost.open(shell, new SapSaasConnectionEditor(),
				SapSaasConnectionPackage.eINSTANCE);
		// The first Spinner found is taken as the thread count, and a Modify event is sent after
		// setting 12 before the model is read.
		Spinner threads = find(shell, Spinner.class, s -> true);
		threads.setSelection(12);
		threads.notifyListeners(SWT.Modify, new Event());
		assertEquals(12, connection.getThreadNum());

		// the message that the download shows, read before its OK closes it
		StringBuilder shown = new StringBuilder();
		// The download's message dialog blocks inside the button's Selection handler, so this
		// timer, set before the press, reads the label starting with Please and presses OK,
		// retrying every 100 milliseconds until the dialog shows.
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				for (Shell dialog : display.getShells()) {
					Button ok = dialog == shell ? null : find(dialog, Button.class, b -> "OK".equals(b.getText()));
					if (ok != null) {
						shown.append(find(dialog, Label.class, l -> l.getText().startsWith("Please")).getText());
						ok.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
				display.timerExec(100, this);
			}
		});
		find(shell, Button.class, b -> "Download APIs".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		// With no API chosen the schema page's download stops at this message.
		assertEquals("Please select an API to download.", shown.toString());
	}

	/** Presses the wizard dialog's Finish as soon as it shows. */
	private void finishTheWizard() {
		Display display = shell.getDisplay();
		// finishTheWizard must run before the DesignerHost.open that shows the wizard, since the
		// dialog's event loop is what runs this timer.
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
	void theWizardsConnectionShowsItsHubUrlAndTakesATypedOne() {
		finishTheWizard();
		SapSaasConnection connection = (SapSaasConnection) DesignerHost.open(shell, new SapSaasConnectionWizard(), new SapSaasConnectionEditor());
		// The shell title is the wizard's default resource name followed by the
		// sapSaasConnectionResource suffix.
		assertEquals("SAPSaaSConnection.sapSaasConnectionResource", shell.getText());
		Text hubUrl = find(shell, Text.class, t -> "https://api.sap.com".equals(t.getText()));
		hubUrl.setText("https://hub.example");
		assertEquals("https://hub.example", connection.getHubUrl());
	}

	@Test
	void aStoredSslConnectionShowsTheSecuritySectionWhoseSslClientReachesTheResourceAndASandboxTenantDisablesIt() {
		// the authentication types offered are basic and OAuth 2.0: SSL comes only with a stored connection
		SapSaasConnection connection = SapSaasConnectionFactory.eINSTANCE.createSapSaasConnection();
		// A production tenant with SSL authentication, set directly on an object of the package
		// factory.
		connection.setTenantType("Production");
		connection.setAuthType("SSL");
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setConfiguration(connection);
		// The connection is the configuration of a NamedResource held by a NamedResourceDocument,
		// and the SSL identity reference is read later from that resource.
		JndiFactory.eINSTANCE.createNamedResourceDocument().setNamedResource(resource);
		// FillLayout and a deep layout after open give the editor's controls their sizes before
		// they are searched and their visibility checked.
		shell.setLayout(new FillLayout());
		new SapSaasConnectionEditor().open(shell, connection);
		shell.layout(true, true);

		Section security = find(shell, Section.class, s -> "Security".equals(s.getText()));
		assertTrue(security.getVisible());
		// The first check box in the Security section is taken as the confidentiality option,
		// which must be enabled for a production tenant.
		Button confidentiality = find(security, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		assertTrue(confidentiality.getEnabled());
		confidentiality.setSelection(true);
		// setSelection sends no event by itself, so Selection is sent for the editor to act on the
		// check.
		confidentiality.notifyListeners(SWT.Selection, new Event());
		// The first Text in the section takes the SSL client name saasSsl, which must come back as
		// the URI of the resource's SSL client identity reference.
		find(security, Text.class, t -> true).setText("saasSsl");
		assertEquals("saasSsl", BWSecurityHelper.getIdentityReference(resource,
				SslclientPackage.SSL_CLIENT_CONFIGURATION_TYPE_QNAME).getURI());

		// A Sandbox tenant disables the confidentiality check box.
		choose(comboWith(shell, "Sandbox"), "Sandbox");
		assertFalse(confidentiality.getEnabled());
	}

	/** The production headers that the Ariba catalog's schema download asks for (its tenant's type given), typed in its fields in order and closed with that button. */
	private ProdHeadersDialog headers(String tenantType, String button, String... typed) {
		ProdHeadersDialog dialog = new ProdHeadersDialog(shell, tenantType);
		// create builds the dialog's shell before open, so the timer can search its widgets.
		dialog.create();
		// The timer runs once, from the event loop that open starts: it types the values and
		// presses the button, which closes the dialog and lets open return.
		display.timerExec(100, () -> {
			Composite fields = find(dialog.getShell(), Label.class, l -> "API Key: ".equals(l.getText())).getParent();
			// The fields composite alternates label and Text, so half its child count is the
			// number of fields and the Text of field i sits at index 2i + 1; four children give 2
			// fields.
			fieldCount = fields.getChildren().length / 2;
			for (int i = 0; i < typed.length; i++) {
				((Text) fields.getChildren()[2 * i + 1]).setText(typed[i]);
			}
			find(dialog.getShell(), Button.class, b -> button.equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		});
		dialog.open();
		return dialog;
	}

	/**
	 * Set by the timer's lambda, which cannot assign a local variable; it holds the field count of
	 * the last dialog run.
	 */
	private int fieldCount;

	@Test
	void theProductionHeadersAreKeptOnOkWithASandboxsOAuthUrlAndDroppedOnCancel() {
		// A sandbox tenant asks for three fields, API key, Base64 client secret and OAuth URL,
		// filled in that order.
		ProdHeadersDialog sandbox = headers("Sandbox", "OK", "key-1", "c2VjcmV0", "https://oauth.example");
		assertEquals("key-1 c2VjcmV0 https://oauth.example", sandbox.getApiKey() + " " + sandbox.getBase64ClientSecret() + " " + sandbox.getOAuthUrl());
		// a production tenant's OAuth URL is the connection's: the dialog asks for the key and the secret only
		ProdHeadersDialog production = headers("Production", "OK", "key-2", "c2VjcmV0");
		// The production dialog has two fields, so its OAuth URL stays null.
		assertEquals(2, fieldCount);
		assertEquals("key-2 null", production.getApiKey() + " " + production.getOAuthUrl());
		// Cancel drops what was typed, so the API key comes back null.
		assertNull(headers("Sandbox", "Cancel", "key-3").getApiKey());
	}
}
