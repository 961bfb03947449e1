/*
 * Lets the user pick a Salesforce WSDL, either as a named entry from a combo filled from wsdlItems
 * or, when the combo shows ConstantsStore.OTHER_WSDL, as a file typed in or browsed for. Each
 * choice is written to wsdlPath, which callers read through getWsdlPath along with isOtherWsdl
 * once the dialog closes with OK. A named entry becomes ProductHelper.getWSDLDir() joined to the
 * matching file in SelectWsdlAction.wsdls. okPressed checks the file on disk only in other-WSDL
 * mode.
 */
package com.tibco.bw.palette.salesforce.design.tools;

import com.tibco.ae.tools.palettes.salesforce.SalesforceWSDL;
import com.tibco.bw.palette.salesforce.design.util.ProductHelper;
import com.tibco.bw.sharedresource.salesforce.design.util.StringUtil;

import java.io.File;
import java.util.Iterator;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class SelectWsdlDialog extends Dialog{
	private Shell parentShell;
	
	public String[] getWsdlItems() {
		return wsdlItems;
	}

	public void setWsdlItems(String[] wsdlItems) {
		this.wsdlItems = wsdlItems;
	}

	public String getWsdlPath() {
		return wsdlPath;
	}

	public void setWsdlPath(String wsdlPath) {
		this.wsdlPath = wsdlPath;
	}

	/**
	 * Holds the last chosen path; it stays null until a caller, the combo, the text field or the
	 * browse button sets it.
	 */
	private String wsdlPath;
	private String[] wsdlItems;
	
	public SelectWsdlDialog(Shell parentShell) {
		super(parentShell);
		this.parentShell = parentShell;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Select WSDL");
	}

	protected Control createDialogArea(Composite parent) {
		
		Composite mainPanel =  (Composite) super.createDialogArea(parent);
		
		Composite shell =new Composite(mainPanel,SWT.BORDER);
		GridLayout shelllayout=new GridLayout(3,true);
		shelllayout.marginLeft=10;
		shell.setLayout(shelllayout);
		
		Label salesforcewsdl=new Label(shell,SWT.LEFT);
		GridData gd1=new GridData();
		gd1.horizontalSpan=1;	
		salesforcewsdl.setText("Salesforce WSDL:");
		salesforcewsdl.setLayoutData(gd1);
		
		GridData comdata=new GridData();
		comdata.horizontalSpan=2;
		Composite combosite=new Composite(shell, SWT.NONE);
		combosite.setLayoutData(comdata);
		combosite.setLayout(new GridLayout(4,true));
	
		
		GridData combodata =new GridData(GridData.FILL_HORIZONTAL);
		combodata.horizontalSpan=2;
		final Combo combo= new Combo(combosite,SWT.NONE);
		// setWsdlItems must be called before the dialog opens, since SWT rejects a null items
		// array.
		combo.setItems(wsdlItems);
		// Selecting programmatically does not fire the selection listener, so wsdlPath keeps its
		// prior value until the user changes the combo.
		combo.select(0);
		combo.setLayoutData(combodata);
		final Label	otherwsdl=new Label(shell,SWT.LEFT);
		otherwsdl.setText("Other WSDLS:");
		otherwsdl.setEnabled(false);
		
		GridData othergd=new GridData();
		othergd.horizontalSpan=2;
		Composite othersite=new Composite(shell, SWT.NONE);
		othersite.setLayoutData(othergd);
		othersite.setLayout(new GridLayout(6,true));
		
		final Text text=new Text(othersite, SWT.LEFT|SWT.BORDER);
		GridData textdata=new GridData(GridData.FILL_HORIZONTAL);
		textdata.horizontalSpan=5;
		text.setLayoutData(textdata);
		text.setEnabled(false);
		
		text.addModifyListener(new ModifyListener(){
			@Override
			public void modifyText(ModifyEvent e) {
				// Every edit overwrites wsdlPath, so a typed path replaces one chosen through
				// browse.
				setWsdlPath(text.getText());
				
			}
		});
		
		final Button filebutton=new Button(othersite, SWT.PUSH);
		filebutton.setText("browse");
		filebutton.setEnabled(false);
		
		filebutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Shell she=getShell();
		    	FileDialog fd=new FileDialog(she);
			    fd.setFilterExtensions(new String[]{"*.wsdl"});
				fd.setFileName("default");
				
				String fullpath=fd.open();
				// Stops when the file dialog was cancelled, since open then returns null, or when
				// it returned an empty path.
				if(!StringUtil.isNotEmpty(fullpath)){
					return;
				}
				
				String wsdlPath = null;
				String dir=fd.getFilterPath();
				// The separator follows the filter path's style: for example "C:\wsdl" and
				// "a.wsdl" give "C:\wsdl\a.wsdl", while "/home/w" and "a.wsdl" give
				// "/home/w/a.wsdl".
				if(dir.contains("\\")){
					wsdlPath = dir + "\\" + fd.getFileName();
				}else{
					wsdlPath = fd.getFilterPath() + "/" + fd.getFileName();
				}
				File file=new File(wsdlPath);
				boolean fileExist = file.exists();
				if(fileExist){
					text.setText(wsdlPath);
					setWsdlPath(wsdlPath);
				}else{
					MessageDialog.openWarning(getShell(), "File Not Exist", "The specificed file " +wsdlPath + " is not exist.");
				}
			};
		});
		
		combo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				Combo bo=(Combo) e.getSource();
				String symbol =bo.getText();
				// Leaving other-WSDL mode disables its controls but leaves the typed text in
				// place, and wsdlPath is recomputed from the named entry.
				if(!ConstantsStore.OTHER_WSDL.equals(symbol)){
					otherwsdl.setEnabled(false);
					text.setEnabled(false);
					filebutton.setEnabled(false);
					isOtherWsdl = false;
					
					String wsdlpath = ProductHelper.getWSDLDir();
					Iterator<SalesforceWSDL> ite = SelectWsdlAction.wsdls.iterator();
					while(ite.hasNext()){
						SalesforceWSDL sw = ite.next();
						if(sw.getName().equals(symbol)){
							// Only the first entry whose name matches is used; if none matches,
							// wsdlPath is just the directory.
							wsdlpath+= sw.getFile();
							break;
						}
					}
					setWsdlPath(wsdlpath);
				}else{
					otherwsdl.setEnabled(true);
					text.setEnabled(true);
					filebutton.setEnabled(true);
					isOtherWsdl = true;
				}
			}
		});
		
		
		return shell;
	}
	/**
	 * Reflects the last combo selection; it is set only by the combo's selection listener.
	 */
	private boolean isOtherWsdl = false;
	
	public boolean isOtherWsdl() {
		return isOtherWsdl;
	}

	/**
	 * In other-WSDL mode, an empty path, a missing file or a directory shows a warning and keeps
	 * the dialog open; otherwise it closes with OK and the path is not checked.
	 */
	protected void okPressed(){
		if(isOtherWsdl){
			if(!StringUtil.isNotEmpty(getWsdlPath())){
				MessageDialog.openWarning(getShell(), "No WSDL", "No file specificed, please choose Salesforce wsdl file firstly!");
			}else{
				File test = new File(getWsdlPath());
				if(test.exists() && test.isFile()){
					setReturnCode(OK);
					close();
		        } else{
		        	MessageDialog.openWarning(getShell(), "File Not Exist", "The specificed file " +getWsdlPath() + " is not exist or not a file.");
		        }
			}
		}else{
			setReturnCode(OK);
	        close();
		}
	}
}
