package com.tibco.bw.sharedresource.amazonredshift.design;

import static com.tibco.bw.design.propertysection.Widgets.choose;
import static com.tibco.bw.design.propertysection.Widgets.comboWith;
import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.textAfter;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerHost;
import com.tibco.bw.design.propertysection.NewResourceWizards;
import com.tibco.bw.sharedresource.amazonredshift.design.sections.RedshiftConnectionAdvancedConfigurationSection;
import com.tibco.bw.sharedresource.amazonredshift.design.util.ClientUtil;
import com.tibco.bw.sharedresource.amazonredshift.design.wizard.redshiftconnection.RedshiftConnectionSharedResourceEditor;
import com.tibco.bw.sharedresource.amazonredshift.design.wizard.redshiftconnection.RedshiftConnectionWizard;
import com.tibco.bw.sharedresource.amazonredshift.model.helper.Messages;
import com.tibco.bw.sharedresource.amazonredshift.model.helper.RedshiftJdbcConstants;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftFactory;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftPackage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Opens the Redshift connection's editor (its configuration, advanced and schema sections, bound to
 * the connection's attributes, the minimum connections among them) in the
 * designer host, under Xvfb in CI, on an object of the connection package's factory.
 */
class RedshiftConnectionEditorTest {

	private final Display display = Display.getDefault();
	private final Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void aRoleArnTypedInTheEditorReachesTheConnection() {
		RedshiftConnection connection = (RedshiftConnection) DesignerHost.open(shell, new RedshiftConnectionSharedResourceEditor(),
				RedshiftPackage.eINSTANCE);
		Text roleArn = find(shell, Text.class, t -> t.getMessage().startsWith("<arn>:<partition>:<service>:<region>:<account-id>:<resource-type>"));
		roleArn.setText("arn:aws:iam::123456789012:role/loader");
		roleArn.notifyListeners(SWT.Modify, null);
		assertEquals("arn:aws:iam::123456789012:role/loader", connection.getRolearn());
	}

	/** An authentication type enables its own fields only: SAML the Okta endpoint, whose URL Username/Password clears. */
	@Test
	void anAuthenticationTypeEnablesItsOwnFieldsOnly() {
		RedshiftConnection connection = (RedshiftConnection) DesignerHost.open(shell, new RedshiftConnectionSharedResourceEditor(),
				RedshiftPackage.eINSTANCE);
		Combo type = comboWith(shell, RedshiftJdbcConstants.USERNAME_PASSWORD);
		choose(type, RedshiftJdbcConstants.FEDERATED_AUTHENTICATION_AND_SSO);
		Text okta = textAfter(shell, Messages.OKTA_ENDPOINT_URL + "*");
		okta.setText("https://warehouse.okta.com");
		Text accessKey = textAfter(shell, Messages.REDSHIFTCLIENTCONFIGURATION_ACCESSKEY + "*");
		assertEquals(List.of(true, false), List.of(okta.isEnabled(), accessKey.isEnabled()));

		choose(type, RedshiftJdbcConstants.USERNAME_PASSWORD);
		assertEquals(List.of(false, true, ""), List.of(okta.isEnabled(), accessKey.isEnabled(), connection.getOktaEndpointUrl()));
	}

	@Test
	void theWizardCreatesTheConnectionThatTheEditorShows() {
		RedshiftConnection connection = (RedshiftConnection) NewResourceWizards.finish(shell, new RedshiftConnectionWizard(),
				new RedshiftConnectionSharedResourceEditor(), "Warehouse");
		assertEquals("Warehouse.redshiftconnectionResource", shell.getText());
		assertEquals(2, connection.getMinimumconnections());
		assertEquals(8, connection.getMaximumconnections());
	}

	@Test
	void theAdvancedSectionTakesSslAndShowsTheConnectionsLoginTimeout() {
		RedshiftConnectionAdvancedConfigurationSection section = new RedshiftConnectionAdvancedConfigurationSection(
				new FormToolkit(display).createScrolledForm(shell));
		RedshiftConnection connection = (RedshiftConnection) DesignerHost.open(shell, section, RedshiftPackage.eINSTANCE);
		Button ssl = find(shell, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
		ssl.setSelection(true);
		ssl.notifyListeners(SWT.Selection, new Event());
		assertTrue(connection.isUsessl());
		assertEquals(connection.getLogintimeout(), find(shell, Spinner.class, t -> true).getSelection());
	}

	@Test
	void retrievingEntitiesInAnUnknownRegionReportsThatTheEntitiesCouldNotBeRead() {
		RedshiftConnection connection = (RedshiftConnection) DesignerHost.open(shell, new RedshiftConnectionSharedResourceEditor(),
				RedshiftPackage.eINSTANCE);
		connection.setJdbcurl("jdbc:redshift://warehouse.example:5439/dev");
		connection.setUsername("loader");
		connection.setPassword("secret");
		connection.setClusterName("warehouse");
		connection.setAccesskey("AKIDLOADER");
		connection.setSecretkey("secret");
		connection.setRedshiftSessionName("design");
		connection.setRolearn("arn:aws:iam::123456789012:role/loader");
		connection.setAwsRegion("mars-north-1");
		assertEquals(List.of(Messages.UNKNOWN_CONNECTION_ERR4), retrieve());
	}

	/** The details that the designer's entity search hands to the Data API name the database of the JDBC URL. */
	@Test
	void theEntitySearchsDatabaseIsTheOneTheJdbcUrlNames() {
		RedshiftConnection connection = RedshiftFactory.eINSTANCE.createRedshiftConnection();
		connection.setJdbcurl("jdbc:redshift://warehouse.example:5439/dev?ssl=true");
		assertEquals("dev", ClientUtil.getSharedResourceDetails(connection).get("datbaseName"));
	}

	/** A required field left empty is reported, and the search is not opened on the incomplete connection. */
	@Test
	void retrievingEntitiesWithoutAJdbcUrlReportsItAndSearchesNothing() {
		DesignerHost.open(shell, new RedshiftConnectionSharedResourceEditor(), RedshiftPackage.eINSTANCE);
		assertEquals(List.of(Messages.SCHEMA_PAGE_LOAD_ERROR_TITLE), retrieve());
	}

	/** Clicks Retrieve and gives the titles of the message dialogs that it showed, closing each. */
	private List<String> retrieve() {
		List<String> shown = new ArrayList<>();
		display.timerExec(100, new Runnable() {
			@Override
			public void run() {
				if (shell.isDisposed()) {
					return;
				}
				for (Shell dialog : display.getShells()) {
					if (dialog.getData() instanceof MessageDialog && dialog.isVisible()) {
						shown.add(dialog.getText());
						dialog.close();
					}
				}
				display.timerExec(100, this);
			}
		});
		find(shell, Button.class, b -> Messages.RETRIEVE_ENTITY.equals(b.getText())).notifyListeners(SWT.Selection, new Event());
		return shown;
	}
}
