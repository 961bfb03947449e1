/*
 * Builds a form section where the user gives the path of a service account JSON key and can test a
 * BigQuery connection from the designer. doCreateControls creates the section and its composite,
 * then createChildControl adds the path field, the Test Connection button and a status label;
 * initBindings ties the path field to the connection's JSONFILEPATH attribute. Pressing the button
 * reads the path, project ID and dataset name from the input connection, resolves a relative path
 * against the project through getJsonFilePath, and asks ConnectionUtil for a client. The status
 * label turns green on success and red with the exception text when the test throws.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.section.auth;

import com.google.cloud.bigquery.BigQuery;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionPackage;
import com.tibco.bw.sharedresource.bigqueryconnection.design.utils.ConnectionUtil;
import com.tibco.bw.sharedresource.bigqueryconnection.design.utils.Utils;
import com.tibco.bw.sharedresource.bigqueryconnection.design.wizard.BigQueryConnectionPage;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.xpd.resources.WorkingCopy;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class ServiceAccountBasedAuthSection extends AbstractBWSharedResourceSection {

	private Section section;
	private Composite sectionComposite;
	/**
	 * Binding wrapper around jsonFilePath; it stays null until createChildControl runs, which is
	 * why enableFields and disableFields check for null.
	 */
	private SRAttributeBindingField jsonFilePathSBF;
	private Text jsonFilePath;
	protected BigQueryConnectionPage configurationPage;
	/**
	 * Shows the outcome of the most recent connection test; it keeps the previous text until a
	 * test succeeds or throws.
	 */
	private Label validateBtnLbl;
	private Button validateBtn;

	/**
	 * Creates the section for the given configuration page.
	 */
	public ServiceAccountBasedAuthSection(BigQueryConnectionPage configurationPage, WorkingCopy wc) {
		this.configurationPage = configurationPage;
	}

	@Override
	public Control doCreateControls(final Composite parent, FormToolkit toolkit, int style) {
		// sectionComposite must be assigned before createChildControl is called, because the
		// button and status label are created directly in that field rather than in the parent
		// argument.
		this.section = toolkit.createSection(parent, 0x953 | style);
		// assign the heading Label to the section
		this.section.setText(getSectionHeaderLabel());
		// create a composite to hold the controls
		this.sectionComposite = toolkit.createComposite(section);
		this.sectionComposite.setLayoutData(getGridDataLayout());
		// Add the border around the section body
		toolkit.paintBordersFor(this.sectionComposite);
		// define section layout
		defineSectionCompositeLayout(this.sectionComposite);
		// create children controls inside the section composite
		createChildControl(toolkit, sectionComposite);
		// add a dispose listener on section
		section.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				// Ties this section's own cleanup to the widget's lifetime, so it runs whenever
				// the SWT section is disposed.
				dispose();
			}
		});
		// set the section composite as client for the section.
		section.setClient(sectionComposite);
		return section;
	}

	/**
	 * This method creates the various fields for Service Account Authentication
	 * section and attached to the section composite.
	 **/
	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {
		// Three columns: the label takes one and the path field spans the other two, so each field
		// fills a full row.
		parent.setLayout(new GridLayout(3, false));
		
		BWFieldFactory.getInstance().createLabel(parent, "JSON File Path", true);
		jsonFilePath = BWFieldFactory.getInstance().createTextBox(parent);
		jsonFilePathSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, jsonFilePath,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		jsonFilePathSBF.setLayoutData(gridData);

		/**
		 * Test Connection button
		 */
		validateBtn = BWFieldFactory.getInstance().createButton(sectionComposite, "Test Connection",
				"Test Connection", null);

		validateBtnLbl = toolkit.createLabel(sectionComposite, "Click to Test Connection");
		validateBtnLbl.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		// These colours are operating system resources created per call, so the dispose listener
		// below frees them together with the label that uses them.
		final Color successColor = new Color(validateBtnLbl.getDisplay(), 0, 200, 0);
		final Color errorColor = new Color(validateBtnLbl.getDisplay(), 255, 0, 0);
		validateBtnLbl.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				successColor.dispose();
				errorColor.dispose();
			}
		});

		validateBtn.addSelectionListener(new SelectionAdapter() {
			// Captured once when the listener is built and used as the parent of every error
			// dialog the test opens.
			final Shell shell = sectionComposite.getShell();

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Only success is written here; failures are reported inside testConnection,
				// either by a dialog or by the red error text.
				if (testConnection(shell)) {
					validateBtnLbl.setText(String.valueOf("Test Connection is successful."));
					validateBtnLbl.setForeground(successColor);
				}
					
			}

			private boolean testConnection(Shell shell) {
				boolean isValid = false;
				BigQuery bigquery = null;
				InputStream is = null;
				BigQueryConnection bigQueryConnection = (BigQueryConnection) getInput();
				if (bigQueryConnection != null) {
					try {
							String jsonFilePath = bigQueryConnection.getJsonfilepath();
							// Each of the three values is read raw from the model and then passed
							// through Utils.getSRPropertyValue together with its attribute name
							// before use.
							jsonFilePath = Utils.getSRPropertyValue(bigQueryConnection,
									BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__JSONFILEPATH.getName(),
									jsonFilePath);
							
							// The stream is opened only for a non-blank path, after it is turned
							// into a filesystem path, so a missing file makes the constructor
							// throw and the catch block reports it in the label.
							if (jsonFilePath != null && !jsonFilePath.isEmpty()) {
								jsonFilePath = getJsonFilePath(jsonFilePath, bigQueryConnection);
								
								is = new FileInputStream(jsonFilePath);
							}
							
							String projectId = bigQueryConnection.getProjectID();
							projectId = Utils.getSRPropertyValue(bigQueryConnection,
									BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__PROJECT_ID.getName(),
									projectId);

							String datasetId = bigQueryConnection.getDatasetName();
							datasetId = Utils.getSRPropertyValue(bigQueryConnection,
									BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__DATASET_NAME.getName(),
									datasetId);
							
							// A blank path opens an error dialog and skips client creation, so
							// bigquery stays null and the result is false.
							if (!StringUtils.isEmpty(jsonFilePath)) {
								bigquery = ConnectionUtil.getAuthorizationUsingServiceAccountKey(is, projectId);
							} else {
								MessageDialog.openError(shell, "Message",
										"Json File Path is blank. Can not establish the connection to bigquery.");
								isValid = false;
							}
	
							if (bigquery != null) {
								isValid = true;
							}
							
							// Checked after the client is built, so blank project ID or dataset
							// name makes the test fail even when a client was obtained.
							if (StringUtils.isEmpty(projectId) || StringUtils.isEmpty(datasetId)) {
								MessageDialog.openError(shell, "Message",
										"Project ID or Dataset Name is blank. Please fill the mandatory fields.");
								isValid = false;
							}
					} catch (Exception ex) {
						// Any exception, including an unreadable key file or a failed
						// authorization, becomes a false result plus the exception text shown in
						// red.
						isValid = false;
						validateBtnLbl.setText(String.valueOf("Connection Error : " + ex));
						validateBtnLbl.setForeground(errorColor);
					}
				}
				return isValid;
			}
		});
	}

	/**
	 * Converts the configured path into a filesystem path. An absolute path is returned unchanged.
	 * For a project located at /ws/proj, "keys/sa.json" with no matching project member becomes
	 * "/ws/proj" + File.separator + "keys/sa.json"; a matching member that exists yields its own
	 * location; a member found but not existing gives null.
	 */
	private String getJsonFilePath(String file, BigQueryConnection bigQueryConnection) {
		// Absolute paths are used as they are
		if (new File(file).isAbsolute()) {
			return file;
		}

		// The project is taken from the file that holds the named resource being edited, so
		// relative paths are relative to that project.
		IFile sr = BWResourceUtil
				.getIFile(getNamedResource().eResource());
		IProject iProject = sr.getProject();
		IResource fileResource = iProject.findMember(file);

		// The project has no such member, so resolve the path against the
		// project location.
		if (fileResource == null) {
			File f = new File(file);
			if (f.isAbsolute())
				return file;
			else {
				String absolutePath = iProject.getLocation().toString() + File.separator + file;
				return absolutePath;
			}
		} else if (fileResource != null && fileResource.exists()) {
			return fileResource.getLocation().toOSString();

		} else {
			return null;
		}

	}

	/**
	 * This method initializes the bindings for the various UI elements.
	 */
	@Override
	protected void initBindings() {
		bindingManager = getBindingManager();
		// Binds against getInput() directly, the same object testConnection reads, so values typed
		// here are what the test uses.
		getBindingManager().bind(jsonFilePathSBF, getInput(),
				BigqueryconnectionPackage.Literals.BIG_QUERY_CONNECTION__JSONFILEPATH);
	}

	/**
	 * Both the binding wrapper and its inner text control are switched, so the field cannot be
	 * edited and the binding is also disabled.
	 */
	public void disableFields() {
		if (jsonFilePathSBF != null) {
			jsonFilePathSBF.getControl().setEnabled(false);
			jsonFilePathSBF.setEnabled(false);
		}
	}

	public void enableFields() {
		if (jsonFilePathSBF != null) {
			jsonFilePathSBF.getControl().setEnabled(true);
			jsonFilePathSBF.setEnabled(true);
		}
	}

	/**
	 * This method returns the section header label.
	 */
	@Override
	protected String getSectionHeaderLabel() {
		return "Service Account Key Authentication";
	}

	public Section getSection() {
		return section;
	}
}
