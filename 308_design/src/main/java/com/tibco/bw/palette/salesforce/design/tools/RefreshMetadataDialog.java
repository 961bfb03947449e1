/*
 * Builds a JFace dialog that shows the Salesforce schema name, the metadata schema name and the
 * connection passed to the constructor, each in a disabled field. The constructor stores these
 * values. createDialogArea then lays out one label-and-field row per value. It adds the Salesforce
 * schema row only when the fetch flag is set, and the metadata row only when that name is
 * non-null. On OK, okPressed copies the shown connection text and, if it was created, the
 * Salesforce schema text back into the fields before the dialog closes, so the getters report the
 * values last shown.
 */
package com.tibco.bw.palette.salesforce.design.tools;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog showing the schema names and the connection used when refreshing
 * Salesforce metadata.
 */
public class RefreshMetadataDialog extends Dialog {

	private String salesforceSchema;

	private String metadataSchemaName;

	/**
	 * When true, createDialogArea adds the Salesforce schema row and creates salesforceSchemaText;
	 * when false, that widget stays null.
	 */
	private boolean fetchSalesforceMetadata;

	private String description;

	private String connection;

	private Text connectiontext;
	
	private Text apiNameText;

	/**
	 * Null unless the fetch flag was set, which is why okPressed checks it before reading it.
	 */
	private Text salesforceSchemaText;

	/**
	 * 
	 * @return the Salesforce schema name.
	 */
	public String getSalesforceSchema() {
		return salesforceSchema;
	}
	
	public String getMetadataSchemaName() {
		return metadataSchemaName;
	}

	/**
	 * 
	 * @param parentShell
	 *            is the parent shell of the dialog.
	 * @param description
	 *            description shown for this dialog.
	 */
	protected RefreshMetadataDialog(Shell parentShell,
			String salesforceSchemaname, boolean fetchSalesforceSchema, String apiSchemaName, String connectioninfo,  String description) {
		super(parentShell);
		this.salesforceSchema = salesforceSchemaname;
		metadataSchemaName =apiSchemaName;
		this.fetchSalesforceMetadata = fetchSalesforceSchema;
		this.connection=connectioninfo;
		this.description = description;
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Refresh Salesforce Metadata");
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		// The base class supplies the standard dialog composite; every row goes into a bordered
		// child composite laid out on a four-column grid of equal-width columns.
		Composite mainPanel = (Composite) super.createDialogArea(parent);

		Composite shell = new Composite(mainPanel, SWT.BORDER);
		GridLayout shelllayout = new GridLayout(4, true);
		shelllayout.marginLeft = 10;
		shelllayout.horizontalSpacing = 5;
		shell.setLayout(shelllayout);
		
		// Each row is a label spanning one column plus a composite spanning three columns with its
		// own six-column grid, so field widths line up from row to row.
		if (fetchSalesforceMetadata) {
			Label salesforceSchemaName = new Label(shell, SWT.LEFT);
			salesforceSchemaName.setText("Salesforce Schema Name");
			GridData salesforceGridData = new GridData();
			salesforceGridData.horizontalSpan = 1;
			salesforceSchemaName.setLayoutData(salesforceGridData);
			salesforceSchemaName.setEnabled(false);

			GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
			gd2.horizontalSpan = 3;
			Composite salesforceSchemaCom = new Composite(shell, SWT.NONE);
			salesforceSchemaCom.setLayoutData(gd2);
			GridLayout salesforceSchemaLayout = new GridLayout(6, true);
			salesforceSchemaCom.setLayout(salesforceSchemaLayout);

			salesforceSchemaText = new Text(salesforceSchemaCom, SWT.BORDER | SWT.LEFT);
			salesforceSchemaText.setText(this.salesforceSchema);
			GridData salesforceNameTextData = new GridData(GridData.FILL_HORIZONTAL);
			salesforceNameTextData.horizontalSpan = 6;
			salesforceSchemaText.setLayoutData(salesforceNameTextData);
			salesforceSchemaText.setEnabled(false);
		}

		if (metadataSchemaName != null) {

			Label metadataSchemaName = new Label(shell, SWT.LEFT);
			metadataSchemaName.setText("Metadata Schema Name");
			GridData metadataGridData = new GridData();
			metadataGridData.horizontalSpan = 1;
			metadataSchemaName.setLayoutData(metadataGridData);
			metadataSchemaName.setEnabled(false);

			GridData gd3 = new GridData(GridData.FILL_HORIZONTAL);
			gd3.horizontalSpan = 3;
			Composite metadataSchemaCom = new Composite(shell, SWT.NONE);
			metadataSchemaCom.setLayoutData(gd3);
			GridLayout metadataSchemaLayout = new GridLayout(6, true);
			metadataSchemaCom.setLayout(metadataSchemaLayout);

			Text metadataNameText = new Text(metadataSchemaCom, SWT.BORDER | SWT.LEFT);
			// The this qualifier is needed because the local label declared above shadows the
			// field of the same name.
			metadataNameText.setText(this.metadataSchemaName);
			GridData metadataNameTextData = new GridData(GridData.FILL_HORIZONTAL);
			metadataNameTextData.horizontalSpan = 6;
			metadataNameText.setLayoutData(metadataNameTextData);
			metadataNameText.setEnabled(false);
		}

		Label connection = new Label(shell, SWT.LEFT);
		connection.setText("Salesforce Conection");
		GridData gd5 = new GridData();
		gd5.horizontalSpan = 1;
		connection.setLayoutData(gd5);
		connection.setEnabled(false);

		GridData gd6 = new GridData(GridData.FILL_HORIZONTAL);
		gd6.horizontalSpan = 3;
		Composite com1 = new Composite(shell, SWT.NONE);
		com1.setLayout(new GridLayout(6, true));
		com1.setLayoutData(gd6);

		connectiontext = new Text(com1, SWT.BORDER | SWT.LEFT);
		GridData connectiontextdata = new GridData(GridData.FILL_HORIZONTAL);
		// The text takes four of the six inner columns and the browse and clear buttons take one
		// each, so the row is filled: 4 + 1 + 1 = 6.
		connectiontextdata.horizontalSpan = 4;
		// SWT Text.setText rejects null, so a null connection leaves the field empty.
		if (this.connection != null) {
			connectiontext.setText(this.connection);
		}
		connectiontext.setLayoutData(connectiontextdata);
		connectiontext.setEnabled(false);

		Button browse = new Button(com1, SWT.PUSH);
		browse.setText("browse");
		browse.setToolTipText("Browse resource...");
		browse.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The buttons are created disabled, like every field above, so the dialog only displays
		// its values.
		browse.setEnabled(false);

		Button clear = new Button(com1, SWT.PUSH);
		clear.setText("clear");
		clear.setToolTipText("Clear reference");
		clear.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		clear.setEnabled(false);

		// Returns the bordered row composite rather than the base dialog area.
		return shell;
	}

	// Save user input value when user click OK.
	@Override
	protected void okPressed() {
		// createDialogArea always creates connectiontext, so it needs no null check here.
		setConnection(connectiontext.getText());

		if (salesforceSchemaText != null) {
			salesforceSchema = salesforceSchemaText.getText();
		}

		if (apiNameText != null) {
			metadataSchemaName = apiNameText.getText();
		}

		// The base call sets the OK return code and closes the dialog, so the values must be
		// copied first, while the widgets still exist.
		super.okPressed();
	}

	/**
	 * Returns the same field as getSalesforceSchema.
	 */
	public String getShcemaname() {
		return salesforceSchema;
	}

	public void setShcemaname(String shcemaname) {
		this.salesforceSchema = shcemaname;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getConnection() {
		return connection;
	}

	public void setConnection(String connection) {
		this.connection = connection;
	}

	private String fetchSchemaMode;

	public String getFetchSchemaMode() {
		return fetchSchemaMode;
	}

	public void setFetchSchemaMode(String fetchSchemaMode) {
		this.fetchSchemaMode = fetchSchemaMode;
	}
}
