/*
 * Lets the user pick a functional area, download that area's API description JSON from an online
 * documentation site into a local home folder, and reload the schema tree from the file. The combo
 * listener and the download button both call createOERPHome, which resolves the version and
 * registers the folder, and then test for the file with checkIfFilesExist. State is shared through
 * static fields of OERPAPIUtil (filename, version, swaggerFileHome, schemaSection), so the file
 * name must be stored before any existence check reads it. executeOperation builds the download
 * address from two lookup maps that setApiName fills.
 */
package com.tibco.bw.sharedresource.oerpconnection.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.oerpconnection.design.IOERPConnectionConstants;
import com.tibco.bw.sharedresource.oerpconnection.design.util.OERPAPIUtil;
import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class FunctionalAreaSection extends AbstractBWSharedResourceSection implements IOERPConnectionConstants {
	/**
	 * Used only as the parent shell for dialogs.
	 */
	private ScrolledForm form = null;
	private Label functionalAreaTypeLabel;
	private CustomComboViewer functionalAreaComboViewer;
	private String functionalAreaName;
	/**
	 * Maps a display name to its documentation path segment, e.g. "Procurement" to "procurement";
	 * setApiName fills it before each address is built.
	 */
	private HashMap<String, String> nameMapper = new HashMap<String, String>();
	/**
	 * Maps a display name to the code segment placed after the version, e.g. "Procurement" to
	 * "fapra".
	 */
	private HashMap<String, String> uriMapper = new HashMap<String, String>();
	
	public FunctionalAreaSection(ScrolledForm form){
		 this.form = form;
	}
	
	/**
	 * Fills both maps for each name in FUNCTIONAL_AREA_SECTION_TYPE that matches a case label; a
	 * name with no case stays absent from both. Repeated calls only overwrite the same keys, so
	 * executeOperation can call it on every download.
	 */
	public void setApiName(){

		for (String name : FUNCTIONAL_AREA_SECTION_TYPE) {
			switch (name) {

			case "Common Features":
				nameMapper.put(name, "applications-common");
				uriMapper.put(name, "farca");
				break;
			case "Human Resources":
				nameMapper.put(name, "human-resources");
				uriMapper.put(name, "farws");
				break;
			case "Financials or Accounting Hub":
				nameMapper.put(name, "financials");
				uriMapper.put(name, "farfa");
				break;
			case "Procurement":
				nameMapper.put(name, "procurement");
				uriMapper.put(name, "fapra");
				break;
			case "Project Management":
				nameMapper.put(name, "project-management");
				uriMapper.put(name, "fapap");
				break;
			case "Enterprise Data Management":
				nameMapper.put(name, "enterprise-data-management-cloud");
				uriMapper.put(name, "edmra");
				break;
			case "Risk Management and Compliance":
				nameMapper.put(name, "risk-management");
				uriMapper.put(name, "farkm");
				break;
			}
		
		}
	}
	
	protected void createChildControl(FormToolkit toolkit, Composite composite) {
		functionalAreaTypeLabel = BWFieldFactory.getInstance().createLabel(composite, "Functional Area", true);
		functionalAreaTypeLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));

		functionalAreaComboViewer = BWFieldFactory.getInstance().createComboViewer(composite, functionalAreaTypeLabel);
		GridData gridData1 = null;
		gridData1 = new GridData();
		gridData1.widthHint = 350;

		functionalAreaComboViewer.getControl().setLayoutData(gridData1);
		functionalAreaComboViewer.setContentProvider(new ArrayContentProvider());
		// The combo lists the constant array as is and starts on its first entry; the selection
		// listener is added only afterwards, so no file check runs at creation.
		functionalAreaComboViewer.setInput(FUNCTIONAL_AREA_SECTION_TYPE);
		functionalAreaComboViewer.getControl().select(0);
		final Button btnDownload = toolkit.createButton(composite, "Download Swagger File", SWT.PUSH);
		btnDownload.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		final Label validateBtnLbl = toolkit.createLabel(composite, "");
		validateBtnLbl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		functionalAreaComboViewer.addSelectionChangedListener( new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				validateBtnLbl.setText("");
				functionalAreaName = functionalAreaComboViewer.getControl().getText();
				// Derives the local file name from the display name, e.g. "Human Resources"
				// becomes "Human_Resources.json"; it has to be stored in OERPAPIUtil.filename
				// before the existence check below reads it.
				String fileName = functionalAreaName.replaceAll(" ", "_") + "." + "json";
				OERPAPIUtil.filename = fileName;
				OERPAPIUtil.setOERPHome();
				createOERPHome(OERPAPIUtil.OERPHome);
				// If the file is already on disk, the schema tree is rebuilt from it and the
				// version is shown; otherwise the tree is only cleared and the user is told to
				// download first.
				if(checkIfFilesExist(OERPAPIUtil.swaggerFileHome, OERPAPIUtil.filename)) {
					OERPAPIUtil.schemaSection.clearTreeView();
					OERPAPIUtil.schemaSection.loadServices();
					validateBtnLbl.setForeground(validateBtnLbl.getDisplay().getSystemColor(SWT.COLOR_GREEN));
					validateBtnLbl.setText(" Version " + OERPAPIUtil.swaggerVersion);
				}
				else {
					OERPAPIUtil.schemaSection.clearTreeView();

					String infoMessage = "The swagger file is not downloaded at "+OERPAPIUtil.removeEndSlashes(OERPAPIUtil.swaggerFileHome)+".\nPlease download it first.";
					MessageDialog.openInformation(form.getShell(), "Swagger File Not Available", infoMessage);
				}
			}
		});
			
		btnDownload.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// Disabled while the download and reload run, then re-enabled at the end of the
				// handler.
				btnDownload.setEnabled(false);
				OERPConnection model = (OERPConnection) FunctionalAreaSection.this.getInput();
				OERPAPIUtil.version = model.getVersion();
				OERPAPIUtil.setOERPHome();
				createOERPHome(OERPAPIUtil.OERPHome);
				functionalAreaName = functionalAreaComboViewer.getControl().getText();
				// executeOperation also sets OERPAPIUtil.filename, which the check below depends
				// on; if no file exists afterwards, the status label is left as it was.
				executeOperation(model, functionalAreaName,OERPAPIUtil.swaggerFileHome);
				OERPAPIUtil.schemaSection.loadServices();
				if (checkIfFilesExist(OERPAPIUtil.swaggerFileHome, OERPAPIUtil.filename)) {
					validateBtnLbl.setForeground(validateBtnLbl.getDisplay().getSystemColor(SWT.COLOR_GREEN));
					validateBtnLbl.setText(" Version " + OERPAPIUtil.swaggerVersion);
				}
				btnDownload.setEnabled(true);
			}
		});

	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Oracle Fusion Cloud Apps Functions";
	}

	@Override
	protected void initBindings() {

	}
	/**
	 * Saves the area's JSON as the display name with underscores plus ".json" under OERPHomepath,
	 * which is joined with no separator, so the path must end with one. Errors from the address or
	 * the download are printed, not thrown.
	 */
	public void executeOperation(OERPConnection model, String functionalAreaName, String OERPHomepath) {
		setApiName();
		final String version;
		// Enterprise Data Management gets an empty version, which leaves an empty segment between
		// two slashes in its address; the name test ignores case.
		if (functionalAreaName.equalsIgnoreCase("Enterprise Data Management")){
			version="";
		}else{
			version=model.getVersion();
		}
		final String extension;
		// Only these two areas use swagger.json, and only they set OERPAPIUtil.isSwagger; for the
		// others the flag keeps whatever value it had.
		if (functionalAreaName.equalsIgnoreCase("Enterprise Data Management") || functionalAreaName.equalsIgnoreCase("Common Features") ) {
			extension="swagger.json";
		}else{
			extension="openapi.json";
		}
		if(extension.equalsIgnoreCase("swagger.json")) {
			OERPAPIUtil.isSwagger=true;
		}
		// For "Procurement" with model version V the address ends in
		// procurement/V/fapra/openapi.json. A name missing from the maps yields null, which
		// concatenation writes as "null".
		final String finalURL = "https://docs.oracle.com/en/cloud/saas/" + nameMapper.get(functionalAreaName) + "/"
					+ version + "/" + uriMapper.get(functionalAreaName) + "/" + extension;
		String overwritefileName = functionalAreaName.replaceAll(" ", "_");
		String fileName = functionalAreaName.replaceAll(" ", "_") + "." + "json";
		OERPAPIUtil.filename = fileName;
		URL onlineSwaggerFile = null;
		try {
			// On a malformed address the trace is printed and null is passed on to the download
			// call.
			onlineSwaggerFile = new URL(finalURL);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			if (checkIfFilesExist(OERPHomepath,fileName)) {
				boolean overwriteFile =  MessageDialog.openQuestion(Display.getCurrent().getActiveShell(), "Overwrite Swagger File", "Do you wish to overwrite the existing swagger file?");
				// If the user declines, the existing file stays and nothing is downloaded.
				if(overwriteFile) {
					// keep the previous file under a timestamped name before downloading again
					String timeStamp = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss").format(new Date());
					File file = new File(OERPHomepath + fileName);
					// The backup stays in the same folder, e.g.
					// Human_Resources_<yyyy.MM.dd.HH.mm.ss>.json.
					File nfile = new File(OERPHomepath + overwritefileName + "_" + timeStamp + "." + "json");
					file.renameTo(nfile);
					OERPAPIUtil.downloadOpenapiJson(onlineSwaggerFile, OERPHomepath + fileName);
				}
			}
			else {
					OERPAPIUtil.downloadOpenapiJson(onlineSwaggerFile, OERPHomepath + fileName);
				}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * Stores in OERPAPIUtil.version either an empty version for Enterprise Data Management (exact,
	 * case-sensitive match) or the model's version. OERPHome is registered as the swagger file
	 * home only when it is an existing directory; otherwise an error dialog is shown and the home
	 * is left unchanged.
	 */
	private void createOERPHome(String OERPHome) {
		OERPConnection model = (OERPConnection) this.getInput();
		functionalAreaName = functionalAreaComboViewer.getControl().getText();
		final String version;
		if (functionalAreaName.equals("Enterprise Data Management")) {
			version = "";
		} else {
			version = model.getVersion();
		}
		OERPAPIUtil.version = version;
		if (isValidPath(OERPHome)) {
			new File(OERPHome).mkdir();
			OERPAPIUtil.setSwaggerFileHome(OERPHome);
		} else {
			String errorMessage = "The user does not have full permissions to the oracleclouderp home.\n"
					+ "Make sure the following path is correct. - " + OERPHome+"\n\nThe swagger file could not be downloaded.";
			MessageDialog.openError(form.getShell(), "oracleclouderp Home Not Readable", errorMessage);
		}
	}

	/**
	 * Joins folder and name with "/"; exists() is true for any file-system entry at that path, a
	 * directory included.
	 */
	private boolean checkIfFilesExist(String folderPath,  String fileName) {
		
		String jsonpath = folderPath + "/" + fileName;
		
		File sqlFile = new File(jsonpath);
		if (sqlFile.exists()) {
			return true;
		}
		return false;
	}
	
	/**
	 * An empty path is rejected without touching the file system; otherwise only an existing
	 * directory passes, so a missing folder or a plain file gives false.
	 */
	private boolean isValidPath(String path) {
		if (path.equals("")) {
			return false;
		}
		File file = new File(path);
		return file.isDirectory();
	}
}
