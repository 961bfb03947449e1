/*
 * Modal SWT dialog that asks for an API key and a Base64 client secret, plus an OAuth 2.0 URL only
 * when the tenant type is sandbox, ignoring case. create() sets the title and a warning message
 * after the base dialog is built. createDialogArea adds one label-and-text row per field to a
 * two-column grid. When OK is pressed, the text values are copied into plain string fields before
 * the widgets are disposed, and the getters return those copies.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.dialog;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ProdHeadersDialog extends TitleAreaDialog {

	private Text apiKeyText;

	private Text base64ClientSecretText;

	private Text oAuthUrlText;

	private String apiKey;

	private String base64ClientSecret;

	private String oAuthUrl;

	/**
	 * Must be non-null, because both the layout code and saveInput call toLowerCase on it; for
	 * example, TENANT_TYPE_SANDBOX ("Sandbox") becomes "sandbox" and matches.
	 */
	private String tenantType;

	public ProdHeadersDialog(Shell parentShell, String tenantType) {
		super(parentShell);
		this.tenantType = tenantType;
	}

	@Override
	public void create() {
		super.create();
		setTitle("Test/Production credentials required!");
		setMessage("Failure to provide credentials will result into incomplete schema for CATALOGCONTENT API",
				IMessageProvider.WARNING);

	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Composite container = new Composite(area, SWT.NONE);
		container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout layout = new GridLayout(2, false);
		container.setLayout(layout);

		createApiKey(container);
		createBase64ClientSecret(container);
		// The two-column GridLayout places each label beside its text box, so the sandbox case
		// produces a third row. This check must match the one in saveInput, since oAuthUrlText
		// exists only when this branch runs.
		if (tenantType.toLowerCase().equals("sandbox")) {
			createOAuthUrl(container);
		}

		return area;
	}

	private void createApiKey(Composite container) {
		Label lbtFirstName = new Label(container, SWT.NONE);
		lbtFirstName.setText("API Key: ");

		GridData dataFirstName = new GridData();
		dataFirstName.grabExcessHorizontalSpace = true;
		dataFirstName.horizontalAlignment = GridData.FILL;

		apiKeyText = new Text(container, SWT.BORDER);
		apiKeyText.setLayoutData(dataFirstName);
	}

	private void createBase64ClientSecret(Composite container) {
		Label lbtFirstName = new Label(container, SWT.NONE);
		lbtFirstName.setText("Base64 Client Secret: ");

		GridData dataFirstName = new GridData();
		dataFirstName.grabExcessHorizontalSpace = true;
		dataFirstName.horizontalAlignment = GridData.FILL;

		base64ClientSecretText = new Text(container, SWT.BORDER);
		base64ClientSecretText.setLayoutData(dataFirstName);
	}
	
	private void createOAuthUrl(Composite container) {
		Label lbtFirstName = new Label(container, SWT.NONE);
		lbtFirstName.setText("OAuth 2.0 URL: ");

		GridData dataFirstName = new GridData();
		dataFirstName.grabExcessHorizontalSpace = true;
		dataFirstName.horizontalAlignment = GridData.FILL;

		oAuthUrlText = new Text(container, SWT.BORDER);
		oAuthUrlText.setLayoutData(dataFirstName);
	}

	@Override
	protected boolean isResizable() {
		return true;
	}

	// save content of the Text fields because they get disposed
	// as soon as the Dialog closes
	private void saveInput() {
		apiKey = apiKeyText.getText();
		base64ClientSecret = base64ClientSecretText.getText();
		// The same sandbox test as in createDialogArea; for a non-sandbox tenant, oAuthUrlText is
		// never created and is left unread.
		if (tenantType.toLowerCase().equals("sandbox")) {
			oAuthUrl = oAuthUrlText.getText();
		}

	}

	@Override
	protected void okPressed() {
		saveInput();
		super.okPressed();
	}

	/**
	 * Returns null if the dialog was cancelled or closed without OK, because saveInput runs only
	 * from okPressed.
	 */
	public String getApiKey() {
		return apiKey;
	}

	public String getBase64ClientSecret() {
		return base64ClientSecret;
	}

	/**
	 * Returns null unless the tenant type is sandbox and OK was pressed.
	 */
	public String getOAuthUrl() {
		return oAuthUrl;
	}

}
