/*
 * A modal title-area dialog that asks for one service name and hands it back to the caller after
 * OK. JFace builds the dialog area before the button bar, so the text field already exists when
 * createButtonBar reads it, and the OK button exists before any typing reaches the modify
 * listener. OK stays disabled while the trimmed text is empty, and okPressed repeats that check
 * before copying the text into serviceName. Callers read the value with getServiceName once open
 * returns.
 */
package com.tibco.bw.palette.tux.design.requestresponse;

import org.eclipse.jface.dialogs.IDialogConstants;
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
	 * Starts empty so getServiceName returns "" rather than null when the dialog was cancelled or
	 * never confirmed.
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
        setTitle(" Validate Schema" );
        setMessage("Please enter the service name");
    }
    
	
	/**
	 * Public pass-through to the protected setErrorMessage, so code outside the dialog can show an
	 * error in the title area.
	 */
	public void setErrorMsg(String errMsg) {
		this.setErrorMessage(errMsg);
	}
	
    @Override
    protected void okPressed(){
    	// Whitespace-only input such as "   " trims to empty, so the dialog stays open and shows
    	// an error instead of closing.
    	if(serviceNameText!=null && ( serviceNameText.getText().trim().equals("") || serviceNameText.getText().trim().isEmpty())){
    		setErrorMessage("Invalid service name");
    		return;
    	}
    	// The text is copied before super.okPressed, which sets the OK return code and closes the
    	// dialog, disposing the text widget.
    	updateServiceName();
    	super.okPressed();
    }

	
	protected Control createDialogArea(Composite parent) {
        GridLayout baseGridLayout = new GridLayout();
        baseGridLayout.numColumns = 1;
        baseGridLayout.marginWidth = 0;
        baseGridLayout.marginHeight = 0;
        parent.setLayout(baseGridLayout);
        new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR).setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
        
        Composite mainParent = new Composite(parent, SWT.NONE);
        mainParent.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
		gridLayout.marginWidth = 10;
		gridLayout.marginHeight = 10; 
        mainParent.setLayout(gridLayout);
        
        Label serviceNameLabel = new Label(mainParent, SWT.NONE);
        serviceNameLabel.setText("Service Name");
        
        serviceNameText = new Text(mainParent, SWT.BORDER);
        serviceNameText.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false, 1, 1));
        // OK is only enabled while a service name is entered
        serviceNameText.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				if(serviceNameText.getText().trim().equals("")){
					okButton.setEnabled(false);
				}else{
					okButton.setEnabled(true);
				}
			}
		});
        return parent;
    }
	
	
	 protected Control createButtonBar(Composite parent) {     

	        Label separator = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
	        separator.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
	        
			Composite newParent = new Composite(parent, SWT.NONE);
	                        
			GridData newParentData = new GridData(SWT.FILL, SWT.TOP, true, false);
	        newParent.setLayoutData(newParentData);
	        
	        GridLayout layout = new GridLayout();
	        layout.numColumns = 2;
	        layout.makeColumnsEqualWidth = false;
	        layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
	        newParent.setLayout(layout);
	       	        
	        okButton = createButton(newParent, OK, "OK", true);
	        // The starting state of OK matches the modify listener's rule; the field is normally
	        // still empty here, so OK starts disabled.
	        if(serviceNameText.getText().trim().equals("")){
	        	okButton.setEnabled(false);
	        }else{
	        	okButton.setEnabled(true);
	        }
	        
	        
	        
	        createButton(newParent, CANCEL, "Cancel", false).addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// Sets CANCEL explicitly and closes, so open returns CANCEL and serviceName
					// keeps whatever value it had before.
					setReturnCode(CANCEL);
                    close();
                }
				
			});
	        
	        return newParent;
	    }

	
	private void updateServiceName(){
		 if (serviceNameText != null) {
			 // Stores the raw text without trimming, so any leading or trailing spaces reach the
			 // caller.
			 serviceName = serviceNameText.getText();
    	 }else{
    		 serviceName="";
    	 }
	}
	
	public String getServiceName(){
		return serviceName;
	}
	

}
