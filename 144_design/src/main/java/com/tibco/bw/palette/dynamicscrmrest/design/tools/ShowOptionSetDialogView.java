/*
 * A modal JFace dialog that lets the user pick a Dynamics CRM REST connection resource and
 * download option set metadata as JSON into the project folder, either the global set or the set
 * for one entity. The constructor flag decides which controls createDialogArea builds and which
 * group of listeners it wires up. Browse opens SelectConnectionDialog, stores the chosen file and
 * enables the next button. In per-entity mode, Fetch Entity loads the entity list from a cached
 * XML file under the plugin home, downloading it when absent, and puts the chosen logical name
 * into the entity field. Downloading resolves and validates the connection, builds a path from the
 * project location, the service host and the URL path segments, asks before overwriting an
 * existing file, then calls the service and refreshes the project.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.tools;

import com.tibco.bw.palette.dynamicscrmrest.design.business.EntitySelectionDialog;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business.EntityListMetadataUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.business.DesignUtil;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.CRMEntity;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.business.RestServiceFactoryWrap;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnectionValidator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.exception.DynamicsCRMRestException;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.EnvHelper;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.WebAPIService;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ShowOptionSetDialogView extends Dialog {
	private String connection;
	/**
	 * Connection resource chosen through Browse and read by getDcrmRestConnection; it stays null
	 * until a Browse returns a connection.
	 */
	private IFile file;
	private IProject project;
	/**
	 * Used as the parent for SelectConnectionDialog and for the "select a connection" MessageBox.
	 */
	private Shell parentshell;
	private Text txtShareResource;
	private Button btnShareResource;
	private Button btnClear;
	private Button btnGetGlobalOptionSet;
	/**
	 * Created only when entityButton is true; in global mode this stays null.
	 */
	protected Button fetchBtn;

	/**
	 * Create the dialog.
	 * 
	 * @param parentShell
	 */
	protected ShowOptionSetDialogView(Shell parentShell, IProject project, boolean entityButton) {
		super(parentShell);
		parentshell = parentShell;
		this.project = project;
		// Must be set before open(), because createDialogArea reads it to choose between the
		// per-entity layout and the global layout.
		this.entityButton = entityButton;
	}

	/**
	 * Last connection name seen by the modify listeners; while it is empty, the next change is
	 * only recorded and nothing is disabled.
	 */
	private String shareResourceName = "";

	private Button btnGetOptionSetPerEntity;
	private Text txtEntityName;
	/**
	 * Shared by the fetch handler and the entity-name modify listener; it becomes null when
	 * getEntity returns nothing.
	 */
	private String entityName = "";
	/**
	 * Absolute project location, or null when no project was given; filled in
	 * createButtonsForButtonBar and used as the root of every download path.
	 */
	private String targetPath;
	private boolean entityButton;
	List<CRMEntity> cRMEntites;
	EntitySelectionDialog entityFilterDialog;

	public String getConnection() {
		return connection;
	}

	public void setConnection(String connection) {
		this.connection = connection;
	}

	public IFile getFile() {
		return file;
	}

	// No button bar buttons are created; only the project's target path is resolved.
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// JFace builds the button bar after createDialogArea while creating the dialog contents,
		// so targetPath is ready before any button can be clicked; no OK or Cancel buttons are
		// added.
		targetPath = getTargetPath(project);
	}

	public void setFile(IFile file) {
		this.file = file;
	}

	protected int getInputTextStyle() {
		return SWT.SINGLE | SWT.BORDER;
	}

	@Override
	protected Point getInitialSize() {
		return new Point(850, 200);
	}

	@Override
	protected Control createDialogArea(Composite parent) {

		Composite container = (Composite) super.createDialogArea(parent);
		GridLayout gridLayout = new GridLayout();
		// Every row fills five cells, so filler labels pad short rows and each new row starts in
		// the first column.
		gridLayout.numColumns = 5;
		container.setLayout(gridLayout);

		// Filler
		new Label(container, SWT.NONE);
		new Label(container, SWT.NONE);
		new Label(container, SWT.NONE);
		new Label(container, SWT.NONE);
		Label label = new Label(container, SWT.NONE);
		label.setText("        ");

		Label lbConnection = new Label(container, SWT.NONE);
		GridData gd_dcrmrestconnectionLabel = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
		gd_dcrmrestconnectionLabel.widthHint = 186;
		lbConnection.setLayoutData(gd_dcrmrestconnectionLabel);
		lbConnection.setText("Dynamics CRM REST Connection");

		txtShareResource = new Text(container, SWT.BORDER);
		txtShareResource.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// Disabled, so its text changes only through the Browse and Clear handlers, which the
		// modify listeners track.
		txtShareResource.setEnabled(false);

		btnShareResource = new Button(container, SWT.NONE);
		GridData gd_browseButton = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1);
		gd_browseButton.widthHint = 74;
		btnShareResource.setLayoutData(gd_browseButton);
		btnShareResource.setText("Browse");

		btnClear = new Button(container, SWT.NONE);
		GridData gd_clearButton = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1);
		gd_clearButton.widthHint = 72;
		btnClear.setLayoutData(gd_clearButton);
		btnClear.setText("Clear");

		// Fifth cell of the connection row.
		new Label(container, SWT.NONE);
		
		// Per-entity mode: both action buttons start disabled and are enabled later by the
		// listeners as a connection and then an entity are chosen.
		if (entityButton) {
			Label lbEntity = new Label(container, SWT.NONE);
			GridData gd_EntityLabel = new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1);
			gd_EntityLabel.widthHint = 186;
			lbEntity.setLayoutData(gd_EntityLabel);
			lbEntity.setText("Entity Name");
			
			txtEntityName = new Text(container, SWT.BORDER);
			txtEntityName.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
			// Filled only by the Fetch Entity handler, never by typing.
			txtEntityName.setEnabled(false);
			
			 fetchBtn = new Button(container, SWT.NONE);
			GridData gd_fetchEntityButton = new GridData(SWT.RIGHT,SWT.FILL, false,
					false, 1, 1);
			gd_fetchEntityButton.widthHint = 100;
			fetchBtn.setLayoutData(gd_fetchEntityButton);
			fetchBtn.setText("Fetch Entity");
			fetchBtn.setToolTipText("Clicking the button to fetch an entity");
			fetchBtn.setEnabled(false);
			
			btnGetOptionSetPerEntity = new Button(container, SWT.NONE);
			GridData gd_getOptionSetPerEntity = new GridData(SWT.RIGHT, SWT.FILL, false, false, 1, 1);
			gd_getOptionSetPerEntity.widthHint = 200;
			btnGetOptionSetPerEntity.setLayoutData(gd_getOptionSetPerEntity);
			btnGetOptionSetPerEntity.setText("Download Option Set per entity");
			btnGetOptionSetPerEntity.setEnabled(false);
			// Listeners are attached only after all widgets exist, since the handlers refer to
			// fetchBtn, txtEntityName and btnGetOptionSetPerEntity.
			fetchBtnListener(parent);
			setToolTipText();
			perEntityOptionSetListener(parent);
		} else {
			// Global mode: two empty labels push the download button into the third column of the
			// row.
			Label lbOptionSet = new Label(container, SWT.NONE);
			lbOptionSet.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
			lbOptionSet.setText("");
			Label lbOptionSetFiller = new Label(container, SWT.NONE);
			lbOptionSetFiller.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
			lbOptionSetFiller.setText("");
			btnGetGlobalOptionSet = new Button(container, SWT.NONE);
			GridData gd_getWebButton = new GridData(SWT.RIGHT, SWT.FILL, false, false, 1, 1);
			gd_getWebButton.widthHint = 200;
			btnGetGlobalOptionSet.setLayoutData(gd_getWebButton);
			btnGetGlobalOptionSet.setText("Download Global OptionSet");
			btnGetGlobalOptionSet.setEnabled(false);
			setToolTipText();
			globalOptionsetListener();
		}
		return container;
	}

	@Override
	protected void initializeDialogUnits(Control control) {
		super.initializeDialogUnits(control);
	}

	/**
	 * Configure the shell of the dialog.
	 * 
	 * @param newShell
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Download Optionset Metadata");
	}

	/**
	 * The modify listener fires inside setText, before the Browse handler re-enables the button.
	 * Choosing "A" and then "B" records "A" first; on "B" it disables the button and records "B",
	 * and the Browse handler then enables it again. Clear sets "", which disables the button and
	 * records the empty name.
	 */
	private void globalOptionsetListener() {
		txtShareResource.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				if (shareResourceName == null || shareResourceName.length() == 0) {
					shareResourceName = txtShareResource.getText();
				} else if (shareResourceName.equals(txtShareResource.getText())) {
					return;
				} else {
					btnGetGlobalOptionSet.setEnabled(false);
					shareResourceName = txtShareResource.getText();
				}

			}
		});

		btnShareResource.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The connection is taken only when the picker returns one; cancelling leaves the
				// earlier file and button state unchanged.
				SelectConnectionDialog selectediog = new SelectConnectionDialog(parentshell, project);
				selectediog.open();
				if (selectediog.getConnection() != null) {
					txtShareResource.setText(selectediog.getConnection().getName());
					setFile(selectediog.getConnection());
					btnGetGlobalOptionSet.setEnabled(true);
				}
			}
		});

		btnClear.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				txtShareResource.setText("");
				// The text field is disabled from creation, so clearing only empties it and
				// disables download; the stored file is left unchanged.
				txtShareResource.setEnabled(false);
				btnGetGlobalOptionSet.setEnabled(false);
			}

		});

		btnGetGlobalOptionSet.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
					// An empty entity name selects the global path and file name in
					// downloadOptionSet.
					downloadOptionSet("");
			}
		});
	}

	/**
	 * Same connection tracking as the global mode, but Browse enables Fetch Entity rather than
	 * download; download is enabled by the entity-name listener once a name is present.
	 */
	private void perEntityOptionSetListener(Composite parent) {
		txtShareResource.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				if (shareResourceName == null || shareResourceName.length() == 0) {
					shareResourceName = txtShareResource.getText();
				} else if (shareResourceName.equals(txtShareResource.getText())) {
					return;
				} else {
					btnGetOptionSetPerEntity.setEnabled(false);
					shareResourceName = txtShareResource.getText();
				}

			}
		});

		btnShareResource.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				SelectConnectionDialog selectediog = new SelectConnectionDialog(parentshell, project);
				selectediog.open();
				if (selectediog.getConnection() != null) {
					txtShareResource.setText(selectediog.getConnection().getName());
					setFile(selectediog.getConnection());
					fetchBtn.setEnabled(true);
				}
			}
		});

		btnClear.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				txtShareResource.setText("");
				txtShareResource.setEnabled(false);
				// Clearing the entity name also fires its modify listener, which disables download
				// again.
				txtEntityName.setText("");
				btnGetOptionSetPerEntity.setEnabled(false);
				fetchBtn.setEnabled(false);
			}

		});
		
		// Any non-empty entity name enables download, and an empty one disables it.
		txtEntityName.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				entityName = txtEntityName.getText();
				if (entityName == null || entityName.length() == 0) {
					btnGetOptionSetPerEntity.setEnabled(false);
				} else {
					btnGetOptionSetPerEntity.setEnabled(true);
				}

			}
		});

		btnGetOptionSetPerEntity.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				try {
					String entity = txtEntityName.getText();
				// Guards against a click that arrives with an empty field, showing a hint instead
				// of starting a global download.
				if (entity != null && !entity.isEmpty()) {
					downloadOptionSet(entity);
				} else {
					showErrorMessage("Download Error", "Please fetch entity.");
				}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
	}
	
	private void fetchBtnListener(Composite parent) {
		final Composite composite = parent;
		fetchBtn.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				try {
					// If getEntity throws, this assignment is skipped and entityName keeps its
					// previous value; a null result, such as a cancelled selection, leaves the
					// field as it was.
					entityName = getEntity(composite);
				} catch (DynamicsCRMRestException e1) {
					// DynamicsCRMRestException comes from connection validation, for example when
					// required connection settings are missing.
					showErrorMessage("Fetch Error", "Missing Configuration, Please check your connection parameters!!");
				}
				catch (Exception e1) {
					showErrorMessage("Fetch Error", "Error occurred during fetching entity, Please check your connection parameters!!!");
				}
				if (entityName != null) {
					txtEntityName.setText(entityName);
				}
			}
		});
	}


	private void setToolTipText() {
		btnShareResource.setToolTipText("Browse resource...");
		btnClear.setToolTipText("Clear reference");
	}
	
	private static void showErrorMessage(final String title, final String msg) {
		// syncExec runs the dialog on the UI thread and blocks the caller until it is closed; the
		// null parent lets JFace choose the shell.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				MessageDialog.openError(null, title, msg);
			}
		});
	}

	private static void showSuccessMessage(final String title, final String msg) {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				MessageDialog.openInformation(null, title, msg);
			}
		});
	}

	private static String getTargetPath(IProject project) {

		if (project != null) {
			// Returns the file system location of the project, which becomes the root folder for
			// option set files.
			return project.getLocation().toFile().getAbsolutePath();
		}
		return null;
	}

	/**
	 * Returns null after showing an error when no resource is selected. Otherwise it loads the
	 * connection from the file, resolves it through DesignUtil and validates it, and validation
	 * can throw DynamicsCRMRestException.
	 */
	private DynamicCRMRestConnection getDcrmRestConnection() throws DynamicsCRMRestException {
		IFile resourceFile = getFile();
		if (resourceFile == null || resourceFile.getName().trim().equals("")) {
			MessageBox messageBox = new MessageBox(parentshell, SWT.ICON_ERROR);
			messageBox.setMessage("Please select a DCRM REST Connection");
			messageBox.setText("Fetch Error");
			messageBox.open();
			return null;
		}

		DealConnection dealConnection = new DealConnection();
		DynamicCRMRestConnection connection = dealConnection.getDCRMRestConnection(resourceFile);
		connection = DesignUtil.resolveDynamicsCRMRestConnection(connection);
		DynamicCRMRestConnectionValidator.validate(connection, "testconnectionpurpose");
		return connection;
	}

	private void downloadOptionSet(String entityName) {
		try {
			
			DynamicCRMRestConnection connection = getDcrmRestConnection();
			WebAPIService service = RestServiceFactoryWrap.getOrganizationService(connection);
			URL serviceURL = new URL(connection.getServiceRootURL().trim());

			String targetPathTemp = targetPath + File.separatorChar + "DynamicscrmRest" + File.separatorChar
					+ serviceURL.getHost() + File.separatorChar;

			// Append the service URL path segments up to the "api" segment
			for (String temppath : serviceURL.getPath().split("/")) {
				if ("".equals(temppath))
					continue;
				if (temppath.equals("api"))
					break;
				targetPathTemp = targetPathTemp + temppath + File.separatorChar;
			}
			
			if(entityName.isEmpty()) {
				targetPathTemp = targetPathTemp + "optionsetmetadata" + File.separatorChar + "global.json";
			}else {
				targetPathTemp = targetPathTemp + "optionsetmetadata" + File.separatorChar+entityName + "-optionset.json";
			}
			final String targetPath = targetPathTemp;
			boolean downloadStatus = false;
			// Declining the overwrite returns quietly, with no message and no refresh.
			if(new File(targetPath).exists()) {
				
				boolean confirmStatus = MessageDialog.openConfirm(null, "Confirm ", "Optionset file already present, do you want to download again?");
				if(!confirmStatus) {
					return;
				}
				else {
					downloadStatus = service.downloadAndSaveOptionSetMetadata(targetPath, entityName);
				}
			}
			else {
				downloadStatus = service.downloadAndSaveOptionSetMetadata(targetPath, entityName);
			}
			
			if (downloadStatus) {
				if(entityName.isEmpty())
				{
					showSuccessMessage("Success", "Global option set downloaded successfully");
				}
				else {
					showSuccessMessage("Success", entityName + " option set downloaded successfully");
				}
				try {
						// Depth 2 is IResource.DEPTH_INFINITE, so the workspace picks up the new
						// file and any folders created under the project.
						project.refreshLocal(2, null);
				} catch (CoreException e2) {
					e2.printStackTrace();
				}
			} else {
				 showErrorMessage("Download Error", "Error occurred during downloading option set, Please check your connection parameters!!!");
			}
		} catch (Exception e) {
			 showErrorMessage("Download Error", "Missing Configuration, Please check your connection parameters!!");
		}
	}
	
	/**
	 * Returns the logical name of the entity the user picks, or null when the list is missing or
	 * nothing is selected.
	 */
	private String getEntity(Composite parent) throws MalformedURLException, DynamicsCRMRestException {
		String entityOptionToSet = null;
		
		DynamicCRMRestConnection connection = getDcrmRestConnection();
		
		URL orgnizationserviceURL = new URL(connection.getServiceRootURL().trim());
		String pluginHome = EnvHelper.getPluginHome();
		// The cache path is built from plugin home, server type, host and every URL path segment,
		// including those after "api". The plugin home is joined with no separator added. Example:
		// "/crm/api/data/" adds "crm/api/data/" before "Dynamics-CRM-Rest-Entities.xml".
		String targetPathTemp = pluginHome  + "Dynamics-CRM-Rest-Entity-Cache" + File.separatorChar + connection.getServerType() + File.separatorChar + 
				orgnizationserviceURL.getHost() + File.separatorChar;

		for (String temppath : orgnizationserviceURL.getPath().split("/")) {
			if ("".equals(temppath))
				continue;
			targetPathTemp = targetPathTemp + temppath + File.separatorChar;
		}
		
		targetPathTemp += "Dynamics-CRM-Rest-Entities.xml";
		
		final String targetPath = targetPathTemp;
		List<CRMEntity> cRMEntites;
		// When the cache file exists it is read instead of downloading again, so the list reflects
		// whatever the earlier download saved.
		if (!new File(targetPath).exists()) {
			cRMEntites = EntityListMetadataUtil.downloadAndSaveToFile(connection, targetPath);
		} else {
			cRMEntites = EntityListMetadataUtil.readFromFile(connection, targetPath);
		}

		if (cRMEntites != null) {
			// A separate modal shell hosts the selection dialog; the finally block disposes it
			// even if open or getFirstResult throws.
			Shell dialogShell = new Shell(parent.getShell(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
			EntitySelectionDialog entityFilterDialog = new EntitySelectionDialog(
					dialogShell,
					"Entity Selection Dialog", connection, targetPath);
			entityFilterDialog.setInput(cRMEntites);
			CRMEntity selection;
			try {
				entityFilterDialog.open();
				// getFirstResult gives the first selected element, or null when the user cancels
				// or selects nothing.
				selection = (CRMEntity) entityFilterDialog.getFirstResult();
			} finally {
				dialogShell.dispose();
			}
			if (selection != null) {
				entityOptionToSet = selection.getLogicalName();

			}
		} 
		return entityOptionToSet;

	}
}
