/*
 * Shows a modal SWT dialog that collects up to two schema names and a required connection
 * reference before Salesforce metadata is fetched. Callers set it up through the chained with...
 * methods before opening it, because createDialogArea reads the two flags and the two names to
 * decide which text rows to build and what to prefill. The browse button opens a
 * SelectConnectionDialog and keeps both the chosen resource and its name. okPressed copies the
 * field text back into the fields and closes only when the connection text is non-blank, so the
 * getters are read after open returns.
 */
package com.tibco.bw.palette.salesforce.design.tools;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class GetMetadataDialog extends Dialog {

	private String salesforceSchemaName;
	private String apiSchemaName;
	private String description;
	private String connection;
	private Text connectiontext;
	private Text nametext;
	private Text apinametext;
	private Shell parentshell;
	private IProject project;
	private IFile file;
	/**
	 * Each flag set to true adds one label-and-text row for the matching schema name; if both are
	 * false, only the connection row is built.
	 */
	private boolean apiMetadata;
	private boolean salesforceMetadata;

	public GetMetadataDialog withApiMetadata(boolean apiMetadata) {
		this.apiMetadata = apiMetadata;
		return this;
	}

	public GetMetadataDialog withSalesforceMetadata(
			boolean salesforceMetadata) {
		this.salesforceMetadata = salesforceMetadata;
		return this;
	}

	/**
	 * When the Salesforce flag is set, this value is put into the text field as it is built, so it
	 * must be non-null, because SWT's Text.setText rejects null.
	 */
	public GetMetadataDialog withSalesforceSchemaName(String salesforceSchemaName) {
		this.salesforceSchemaName = salesforceSchemaName;
		return this;
	}

	public String getSalesforceSchemaName() {
		return salesforceSchemaName;
	}

	/**
	 * Same rule as the Salesforce name: it must be non-null when apiMetadata is true, because it
	 * prefills the API text field.
	 */
	public GetMetadataDialog withApiSchemaName(String apiSchemaName) {
		this.apiSchemaName = apiSchemaName;
		return this;
	}

	public String getApiSchemaName() {
		return apiSchemaName;
	}

	/**
	 * Filled only by the browse handler; it stays null if the user types the connection name by
	 * hand.
	 */
	public IFile getFile() {
		return file;
	}

	public void setFile(IFile file) {
		this.file = file;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the connection
	 */
	public String getConnection() {
		return connection;
	}

	/**
	 * @param connection
	 *            the connection to set
	 */
	public void setConnection(String connection) {
		this.connection = connection;
	}

	/**
	 * The project is kept only to be handed to SelectConnectionDialog when the user browses.
	 */
	protected GetMetadataDialog(Shell parentShell, IProject project) {
		super(parentShell);
		parentshell = parentShell;
		this.project = project;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		// Every row in the bordered composite below uses four equal columns: a label takes one
		// column, and a nested composite spans the other three.
		Composite mainPanel = (Composite) super.createDialogArea(parent);
		Composite shell = new Composite(mainPanel, SWT.BORDER);
		GridLayout shelllayout = new GridLayout(4, true);
		shelllayout.marginLeft = 10;
		shelllayout.horizontalSpacing = 5;
		shell.setLayout(shelllayout);
		if (salesforceMetadata) {
			Label schemaname = new Label(shell, SWT.LEFT);
			schemaname.setText("Salesforce Schema Name");
			GridData gd1 = new GridData();
			gd1.horizontalSpan = 1;
			schemaname.setLayoutData(gd1);
			GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
			gd2.horizontalSpan = 3;
			Composite schemacom = new Composite(shell, SWT.None);
			schemacom.setLayoutData(gd2);

			// The nested six-column grid lets the text span all six columns, so the schema field
			// lines up with the connection row, which uses the same grid.
			GridLayout shemalayout = new GridLayout(6, true);
			schemacom.setLayout(shemalayout);

			nametext = new Text(schemacom, SWT.BORDER | SWT.LEFT);
			nametext.setText(salesforceSchemaName);

			GridData nametextdata = new GridData(GridData.FILL_HORIZONTAL);
			nametextdata.horizontalSpan = 6;
			nametext.setLayoutData(nametextdata);
		}

		if (apiMetadata) {
			Label apiname = new Label(shell, SWT.LEFT);
			apiname.setText("API Metadata Schema Name");
			GridData apigrid = new GridData();
			apigrid.horizontalSpan = 1;
			apiname.setLayoutData(apigrid);

			GridData apitextgrid = new GridData(GridData.FILL_HORIZONTAL);
			apitextgrid.horizontalSpan = 3;
			Composite apicomposite = new Composite(shell, SWT.None);
			apicomposite.setLayoutData(apitextgrid);

			GridLayout apilayout = new GridLayout(6, true);
			apicomposite.setLayout(apilayout);

			apinametext = new Text(apicomposite, SWT.BORDER | SWT.LEFT);
			apinametext.setText(apiSchemaName);

			GridData apinametextdata = new GridData(GridData.FILL_HORIZONTAL);
			apinametextdata.horizontalSpan = 6;
			apinametext.setLayoutData(apinametextdata);
		}

		Label connection = new Label(shell, SWT.LEFT);
		connection.setText("Salesforce Conection");
		GridData gd5 = new GridData();
		gd5.horizontalSpan = 1;
		connection.setLayoutData(gd5);

		GridData gd6 = new GridData(GridData.FILL_HORIZONTAL);
		gd6.horizontalSpan = 3;
		Composite com1 = new Composite(shell, SWT.None);
		com1.setLayout(new GridLayout(6, true));
		com1.setLayoutData(gd6);
		connectiontext = new Text(com1, SWT.BORDER | SWT.LEFT);
		GridData connectiontextdata = new GridData(GridData.FILL_HORIZONTAL);
		// The text takes four of the six columns, which leaves one column each for the browse and
		// clear buttons.
		connectiontextdata.horizontalSpan = 4;
		connectiontext.setLayoutData(connectiontextdata);

		Button browse = new Button(com1, SWT.PUSH);
		browse.setText("browse");
		browse.setToolTipText("Browse resource...");
		browse.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		browse.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				SelectConnectionDialog selectdilog = new SelectConnectionDialog(parentshell, project);
				selectdilog.open();

				// If the chosen dialog returns a resource, its name is shown and the resource is
				// stored through setFile; otherwise the current text and file are left unchanged.
				if (selectdilog.getConnection() != null) {
					connectiontext.setText(selectdilog.getConnection().getName());
					setFile(selectdilog.getConnection());
				}
			}
		});

		Button clear = new Button(com1, SWT.PUSH);
		clear.setText("clear");
		clear.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Only the visible text is emptied; the stored file keeps whatever browse last
				// set.
				connectiontext.setText("");
			}
		});
		clear.setToolTipText("Clear reference");
		clear.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		return shell;
	}

	@Override
	/**
	 * method for OK Button
	 */
	protected void okPressed() {

		// These text fields exist only when their flag was set, so a null check keeps the
		// prefilled names for rows that were not shown.
		if (apinametext != null) {
			apiSchemaName = apinametext.getText();
		}
		if (nametext != null) {
			salesforceSchemaName = nametext.getText();
		}

		// For example, "  " trims to empty, so a message appears and the dialog stays open;
		// "MyConn" is saved through setConnection before super closes the dialog with OK.
		String connRef = connectiontext.getText();
		if (connRef != null && !"".equals(connRef.trim())) {

			setConnection(connRef);
			super.okPressed();
		} else {
			MessageDialog.openInformation(getShell(), "Connection Required", "Please specify the connection field.");
		}
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Get Salesforce Metadata");
	}

}
