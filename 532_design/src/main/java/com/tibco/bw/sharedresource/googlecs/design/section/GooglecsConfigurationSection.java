/*
 * Builds the configuration section of the connection editor: a JSON key file picker bound to the
 * connection's file path attribute, a read-only project ID field bound to its project ID
 * attribute, and a test button with a status label. Each edit of the path resolves the effective
 * file, reads it as JSON, copies its project_id into the project field and reports problems in the
 * label. The test button resolves the path again through module properties and the project, and
 * counts obtained credentials as success.
 */
package com.tibco.bw.sharedresource.googlecs.design.section;

import com.google.auth.Credentials;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.googlecs.design.utils.ConnectionUtil;
import com.tibco.bw.sharedresource.googlecs.design.utils.Utils;
import com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsConnection;
import com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class GooglecsConfigurationSection extends AbstractBWSharedResourceSection {

	/**
	 * Binding wrapper around the file picker; initBindings binds it to the JSON file path
	 * attribute.
	 */
	private SRAttributeBindingField jsonFilePathTextBindingField;
	/**
	 * Read-only field filled only by the path listener from the JSON file, and bound to the
	 * model's project ID.
	 */
	private Text projectIDText;
	/**
	 * Status line shared by the path listener and the test button: red for errors, black for the
	 * prompt, green after a successful test.
	 */
	private Label testLabel;
	private Button testbutton;

	@Override
	protected void initBindings() {
		getBindingManager().bind(jsonFilePathTextBindingField, getInput(),
				GooglecsconnectionPackage.Literals.GOOGLECS_CONNECTION__JSONFILEPATH);
		getBindingManager().bind(projectIDText, getInput(),
				GooglecsconnectionPackage.Literals.GOOGLECS_CONNECTION__PROJECT_ID);
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite composite) {
		// Created once per section and captured by the listeners below.
		final Color red = new Color(composite.getDisplay(), 255, 0, 0);
		final Color black = new Color(composite.getDisplay(), 0, 0, 0);
		final Color green = new Color(composite.getDisplay(), 0, 200, 0);
		// JSON File Path
		BWFieldFactory.getInstance().createLabel(composite, "JSON File Path", true); //$NON-NLS-1$
		final FilePickerField jsonFilePathPickerField = BWFieldFactory.getInstance()
				.createFilePickerField(composite, new String[] { "*.json" }, "Select Json File");
		jsonFilePathPickerField.getTextField().addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent event) {
				String jsonFilePath = jsonFilePathPickerField.getTextField().getText();
				GooglecsConnection googlecsConnection = (GooglecsConnection) getInput();
				EList<SubstitutionBinding> moduleProperties = googlecsConnection.getSubstitutionBindings();
				// When a substitution binding's template is the file path attribute, the value of
				// the module property it names replaces the typed text, so the file read is the
				// one that property resolves to.
				for (SubstitutionBinding property : moduleProperties) {
					String propName = property.getPropName();
					String templateName = property.getTemplate();
					if (templateName.equals(GooglecsconnectionPackage.Literals.GOOGLECS_CONNECTION__JSONFILEPATH.getName())) {
						jsonFilePath = ModelHelper.INSTANCE.getModulePropertyValue(googlecsConnection, propName);
					}
				}
				// A blank or whitespace-only path clears the project ID and shows an error without
				// touching the file system.
				if (jsonFilePath == null || jsonFilePath.trim().equals("")) {
					String errInfo = "Json File Path is blank.";
					testLabel.setForeground(red);
					testLabel.setText(errInfo);
					testLabel.setToolTipText(errInfo);
					projectIDText.setText("");
				} else {

					
					File file = new File(jsonFilePath);

					// A path that is not an existing file is taken as relative to the resource's
					// project, whose name is segment one of a platform resource URI. For example,
					// a resource under platform:/resource/P/... with path keys/sa.json becomes the
					// location of P followed by /keys/sa.json.
					if (!file.exists() || !file.isFile()) {
						// Resolve the path against the location of the current project
						EObject obj = getInput();
						URI uri = EcoreUtil.getURI(obj);
						if (uri.isPlatformResource() && (uri.segmentCount() > 0)) {

							String currProjectName = uri.segment(1);
							IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
							IProject proj = root.getProject(currProjectName);
							String absPath = proj.getLocation().toPortableString();
							// A slash is inserted only when the relative path does not already
							// start with one.
							jsonFilePath = absPath + (jsonFilePath.startsWith("/") ? "" : "/") + jsonFilePath;
						}
					}

					// The file is read as UTF-8 JSON, and the reader is closed when the block
					// ends, whether parsing succeeds or not.
					try (InputStreamReader reader = new InputStreamReader(new FileInputStream(jsonFilePath), "UTF-8")) {
						JsonElement json = JsonParser.parseReader(reader);
						JsonObject jsonObject = json.getAsJsonObject();
						JsonElement projectIDElement = jsonObject.get("project_id");
						// A valid JSON object with no project_id member gets the same format error
						// as an unreadable file.
						if (projectIDElement == null) {
							String errInfo ="The json file doesn't match the appropriate format for Google Cloud Storage Authentication";
							testLabel.setForeground(red);
							testLabel.setText(errInfo);
							testLabel.setToolTipText(errInfo);
							projectIDText.setText("");
						} else {
							GridData gd = new GridData();
							gd.widthHint = 750;
							testLabel.setLayoutData(gd);
							testLabel.setForeground(black);
							testLabel.setText("Click test connection");
							// For a string value my-proj, toString returns the quoted form, eleven
							// characters long, and substring(1, 10) keeps the nine inner
							// characters.
							String projectID = projectIDElement.toString();
							// Strip the surrounding quotes of the JSON string
							projectIDText.setText(projectID.substring(1, projectID.length() - 1));
						}
					} catch (JsonIOException | JsonSyntaxException | IllegalStateException | IOException e) {
						// Read failures, malformed JSON and a top-level value that is not an
						// object (getAsJsonObject then throws IllegalStateException) all end in
						// the same format error.
						String errInfo = "The json file doesn't match the appropriate format for Google Cloud Storage Authentication";
						testLabel.setForeground(red);
						testLabel.setText(errInfo);
						testLabel.setToolTipText(errInfo);
						projectIDText.setText("");
					}
				}
			}
		});
		// The binding field wraps the picker created above, so the modify listener stays on the
		// same text control.
		jsonFilePathTextBindingField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,
				jsonFilePathPickerField, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		BWFieldFactory.getInstance().createLabel(composite, "Project ID", false); //$NON-NLS-1$
		projectIDText = BWFieldFactory.getInstance().createTextBox(composite);
		// The project ID is never typed by hand; it only mirrors the selected JSON file.
		projectIDText.setEditable(false);
		projectIDText.setTouchEnabled(false);
		projectIDText.setEditable(false);
		
		testbutton = BWFieldFactory.getInstance().createButton(composite, "Test Connection", "Test Connection",
				null/* image descriptor */);
		testbutton.addSelectionListener(new SelectionAdapter() {

			// Shell taken when the listener is created and used as the parent of the blank-path
			// dialog.
			private final Shell shell = composite.getShell();

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Only success updates the label here, because testConnection already reports its
				// failures.
				if (testConnection(shell)) {
					testLabel.setText(String.valueOf("Test Connection is successful."));
					testLabel.setForeground(green);
				}
			}

			// Starts from the stored file path, lets a module property bound to the attribute
			// override it, then resolves it to a file system path before requesting service
			// account credentials. It returns false for a null input, a blank path or missing
			// credentials, and any exception is shown in the widened status label instead of being
			// thrown.
			private boolean testConnection(Shell shell) {
				boolean isValid = false;
				GooglecsConnection googlecsConnection = (GooglecsConnection) getInput();
				Credentials credentials = null;
				if (googlecsConnection != null) {
					try {
						
						String jsonFilePath = googlecsConnection.getJsonfilepath();
						jsonFilePath = Utils.getSRPropertyValue(googlecsConnection, GooglecsconnectionPackage.Literals.GOOGLECS_CONNECTION__JSONFILEPATH.getName(), jsonFilePath);
						if (jsonFilePath != null && !jsonFilePath.isEmpty()) {
							jsonFilePath = getJsonFilePath(jsonFilePath, googlecsConnection);
						}
						if(!StringUtils.isEmpty(jsonFilePath)) {
							credentials = ConnectionUtil.getAuthorizationUsingServiceAccountKey(jsonFilePath);
						}else {
							MessageDialog.openError(shell, "Message", "Json File Path is blank. Can not establish the connection to Google Cloud Storage.");
							isValid = false;
						}
						if (credentials != null) {
							isValid = true;
						}
					}catch(Exception e) {
						// The label is widened so the longer error text, which includes the
						// exception message, is not cut off.
						GridData gd = new GridData();
						gd.minimumWidth = 1200;
						testLabel.setLayoutData(gd);
						String errorText = new StringBuilder().append(
								"Connection error: The provided json file is corrupted. Detailed error message: \"")
								.append(e.getMessage()).append("\"").toString();
						testLabel.setSize(1200, 25);
						testLabel.setForeground(red);
						testLabel.setText(errorText);
						testLabel.setToolTipText(errorText);
					}
				}
				return isValid;
			}

		});
		
		// Starts in the prompt state, with the width and colour the path listener restores after a
		// valid file.
		testLabel = BWFieldFactory.getInstance().createLabel(composite, "Click test connection", false); //$NON-NLS-1$
		GridData gd = new GridData();
		gd.widthHint = 750;
		testLabel.setLayoutData(gd);
		testLabel.setForeground(black);
		testLabel.setText("Click test connection");
	}
	
	/**
	 * Resolves a configured path to a file system location. On Windows an absolute path is
	 * returned unchanged. Otherwise the path is looked up as a member of the project that owns the
	 * resource: a match returns its location if it exists, else null. With no match, an absolute
	 * path is returned unchanged and a relative one is appended to the project location, so
	 * keys/sa.json in a project at /ws/P becomes /ws/P, the separator, then keys/sa.json.
	 */
	private String getJsonFilePath(String file, GooglecsConnection googlecsConnection) {
		
		
		String osName = System.getProperty("os.name");
		if (osName.toLowerCase().contains("windows") && new File(file).isAbsolute()) {
			return file;
		} else {
			IProject iProject = BWResourceUtil.getIFile(getNamedResource().eResource()).getProject();
			IResource fileResource = iProject.findMember(file);
			if (fileResource == null) {
				File resourceFile = new File(file);
				if (resourceFile.isAbsolute()) {
					return file;
				}
				String path = iProject.getLocation().toString() + File.separator + file;
				return path;
			} else {
				return ((fileResource != null) && fileResource.exists())? fileResource.getLocation().toOSString() : null;
			}	
		}
	}
	
	@Override
	protected String getSectionHeaderLabel() {
		return "Configuration";
	}
}
