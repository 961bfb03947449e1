/*
 * Wizard page that asks for a new Siebel object name and checks it against the Resources folder of
 * the selected resource's project. It shows that folder read-only and fills in a free default
 * name. Every edit of the name is checked again, and the page is marked complete only when no
 * error remains. getFileName returns the chosen name with the sblObject extension added.
 */
package com.tibco.bw.sharedresource.siebel.design.wizard.schema;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SchemaEditorWizardPage extends WizardPage {
	private Text fileText;

	private IFolder folder;

	private String fileName = "Sample";
	private String fileExtension = ".sblObject";
	private Text folderText;

	public SchemaEditorWizardPage(IResource iResource) {
		super("wizardPage");
		this.setTitle("Create Siebel Objects");
		this.setDescription("This wizard creates a new file with *.sblObject extension that can be opened by a multi-page editor.");
		// The folder is always Resources in the project and may not exist yet; dialogChanged
		// reports that case.
		this.folder = iResource.getProject().getFolder("Resources");

	}

	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		layout.numColumns = 1;
		layout.verticalSpacing = 2;
		Label folderLabel = new Label(container, SWT.NULL);
		folderLabel.setText("Folder:");

		folderText = new Text(container,SWT.SINGLE|SWT.BORDER);
		GridData gdFolder = new GridData(GridData.FILL_HORIZONTAL);
		folderText.setLayoutData(gdFolder);
		folderText.setEditable(false);
		
		Label label = new Label(container, SWT.NULL);
		label.setText("Name:");

		fileText = new Text(container, SWT.SINGLE|SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		fileText.setLayoutData(gd);
		fileText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dialogChanged();
			}
		});
		initialize();
		// This explicit call sets the initial status before the page hands over its control.
		dialogChanged();
		setControl(container);

	}

	private void initialize() {
		folderText.setText(folder.getFullPath().toString());
		fileText.setText(getDefaultFileName());
	}

	/**
	 * Validates the object name and updates the page status.
	 */

	private void dialogChanged() {
		String fileName = fileText.getText();

		if (fileName.length() == 0) {
			updateStatus("Object name cannot be empty.");
			return;
		}
		// Rejects any dot, because the extension is added later. Also rejects a slash or backslash
		// after the first character: a/b fails, while /ab passes this check.
		if (fileName.lastIndexOf('.') != -1 || fileName.replace('\\', '/').indexOf('/', 1) > 0) {
			updateStatus("An invalid character in object name '" + fileName + "'." );
			return;
		}
		if (!folder.exists()) {
			updateStatus("'"+folder.getProject().getName()+"' not valid BW project exists.");
			return;
		}
		
        // Existence is checked with the extension added, so the name Sample is tested as
        // Sample.sblObject.
        IFile file = folder.getFile(getFileName());
        if(file.exists()){
        	updateStatus("'"+fileText.getText()+"' already exists.");
        	return;
        }
		updateStatus(null);
	}

	private void updateStatus(String message) {
		setErrorMessage(message);
		// A null message clears the error and completes the page, and any message blocks
		// completion.
		setPageComplete(message == null);
	}

	public String getFileName() {
		return fileText.getText()+fileExtension;
	}
	
	/**
	 * Tries Sample, Sample1, Sample2 and so on until no such name plus the extension exists in the
	 * folder. With Sample.sblObject and Sample1.sblObject present, it returns Sample2.
	 */
	private String getDefaultFileName(){
		int i =0;
		String name=fileName;
		while(true){
			
	        IFile file = folder.getFile(name+fileExtension);
	        if(!file.exists()){
	        	return name;
	        }
	        else{
	        	i++;
	        	if(i>0){
	        		name=fileName+i;
	        	}
	        }
		}
	}
	public IFolder getFolder(){
		return this.folder;
	}

}
