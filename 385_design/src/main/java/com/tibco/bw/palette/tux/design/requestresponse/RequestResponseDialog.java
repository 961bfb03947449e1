/*
 * A modal dialog that asks for a service name, keeps OK disabled while the field is blank, and
 * holds on to the entered text after the dialog closes. createDialogArea builds the text field and
 * adds a listener that turns the OK button on or off. createButtonBar then creates that button and
 * sets its first state from the field, so it depends on the dialog area being built first.
 * okPressed rejects a blank name, copies the text into serviceName and closes the dialog.
 * getServiceName returns that copy, or an empty string if OK never succeeded.
 */
package com.tibco.bw.palette.tux.design.requestresponse;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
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

public class RequestResponseDialog extends TitleAreaDialog {
	private Text serviceNameText;
	private Button okButton;
	/**
	 * Starts as an empty string so getServiceName never returns null, even after Cancel or when
	 * the dialog is never opened.
	 */
	private String serviceName="";
	public RequestResponseDialog(Shell parentShell) {
		super(parentShell);
		setTitleImage(parentShell.getImage());
		setHelpAvailable(true);
	}
	@Override
	public void create() {
		super.create();
		setTitle(" Validate Schema");
		setMessage("Please enter the service name");
	}
	
	/**
	 * Public pass-through so code outside the dialog can show a message in the title area.
	 */
	public void setErrorMsg (String arg) {
		setErrorMessage(arg);
	}
	
	@Override
	 protected void okPressed(){
	  // Both tests catch the same case, a name that is empty after trimming; for example "   "
	  // trims to "", which sets the error and leaves the dialog open. The null test covers
	  // okPressed running when the dialog area was never built.
	  if(serviceNameText != null && ((serviceNameText.getText().trim().equals(""))||(serviceNameText.getText().trim().isEmpty()))){
	   setErrorMessage("Invalid service name");
	   return;
	  }
	  // The untrimmed text is copied before super.okPressed closes the dialog, because closing
	  // disposes the Text widget and it can no longer be read.
	  updateServiceName();
	  super.okPressed();
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		GridLayout pmainLayout = new GridLayout();
		pmainLayout.numColumns = 1;
		pmainLayout.marginWidth = 0;
		pmainLayout.marginHeight = 0;
		parent.setLayout(pmainLayout);

		Label infoSeperator = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		infoSeperator.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.marginWidth = 10;
		gl.marginHeight = 10;

		composite.setLayout(gl);
		
		Label serviceNameLabel = new Label(composite, SWT.NULL);
		serviceNameLabel.setText("Service Name");
		
		serviceNameText = new Text(composite, SWT.BORDER);
		GridData gData = new GridData(SWT.FILL, SWT.BEGINNING, true, false, 1, 1);
		serviceNameText.setLayoutData(gData);
		
		// Reads okButton, which is assigned only in createButtonBar; this works because the dialog
		// area is built before the button bar, so no edit can arrive before the button exists.
		serviceNameText.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				if(serviceNameText.getText().trim().equals(""))
					okButton.setEnabled(false);
				else
					okButton.setEnabled(true);
				
			}
		});
		
		return parent;
	}
	@Override
	protected Control createButtonBar(Composite parent) {
		Label infoSeperator = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		infoSeperator.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		
		Composite buttonComposite = new Composite(parent, SWT.NONE);
		GridData buttonCompositeData= new GridData(SWT.FILL, SWT.TOP, true, false);
		buttonComposite.setLayoutData(buttonCompositeData);
		GridLayout buttonLayout= new GridLayout();
		buttonLayout.numColumns= 2;
		buttonLayout.makeColumnsEqualWidth= false;
		buttonLayout.horizontalSpacing= convertHorizontalDLUsToPixels(4);
		buttonComposite.setLayout(buttonLayout);
		
		//creating OK and Cancel buttons in the button bar
		okButton = createButton(buttonComposite, 0, "OK", true);
		// Sets the starting state, because the modify listener fires only on later edits; the
		// field is empty when first built, so OK starts disabled.
		if(serviceNameText.getText().trim().equals(""))
			okButton.setEnabled(false);
		else
			okButton.setEnabled(true);
		
		Button cancelButton = createButton(buttonComposite, 1, "Cancel", false);
		// Ends the dialog with the CANCEL return code and leaves serviceName unchanged.
		cancelButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setReturnCode(CANCEL);
				close();
			}
		});
		
		return buttonComposite;
	}
	
	/**
	 * Falls back to an empty string when the text widget was never created.
	 */
	private void updateServiceName() {
		if (serviceNameText != null)
			serviceName = serviceNameText.getText();
		else 
			serviceName = "";
	}
	
	public String getServiceName() {
		return serviceName;
	}
	
}
