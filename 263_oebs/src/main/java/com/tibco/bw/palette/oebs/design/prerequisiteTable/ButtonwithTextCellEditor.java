/*
 * A table cell editor made of a text field and a Search button. The button checks the shared OEBS
 * connection: the configuration must be complete, and a live test must pass inside a progress
 * dialog. It then opens an owner, package or procedure selection dialog, depending on the column
 * SelectionModelObjectProvider reports. The chosen value is written to the selected prerequisite
 * procedure through recorded commands, and the table is refreshed. Choosing an owner clears the
 * package, procedure, overload and arguments, and choosing a package clears the procedure,
 * overload and arguments. The package and procedure dialogs read the owner and package already
 * stored on the row, so the columns are meant to be filled in order: owner, then package, then
 * procedure.
 */
package com.tibco.bw.palette.oebs.design.prerequisiteTable;

import com.tibco.bw.palette.oebs.design.Messages;
import com.tibco.bw.palette.oebs.design.dialog.PackageDialog;
import com.tibco.bw.palette.oebs.design.dialog.ProcedureDialog;
import com.tibco.bw.palette.oebs.design.dialog.SelectOwnerDialog;
import com.tibco.bw.palette.oebs.design.helper.SharedResourceConnection;
import com.tibco.bw.palette.oebs.design.util.OEBSConnectionResolveUtil;
import com.tibco.bw.palette.oebs.design.util.OracleEBSPLSQLAPIUtilInDesign;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.metadata.Procedure;
import com.tibco.bw.palette.oebs.model.oebs.APIArguments;
import com.tibco.bw.palette.oebs.model.oebs.BaseAPI;
import com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure;
import com.tibco.bw.palette.oebs.utils.MetadataSwitcher;
import com.tibco.bw.sharedresource.oebs.helper.ConnectionTest;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.xpd.ui.properties.XpdFormToolkit;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

public class ButtonwithTextCellEditor extends CellEditor {
	
	
	/**
	 * Static so it can be passed to the super constructor, and read back through getStyle() when
	 * the text widget is built.
	 */
	protected static int defaultStyle=SWT.SINGLE;
	
	protected XpdFormToolkit xpdFormToolkit;
	
	protected Composite editor;
	
	protected Text text;
	
	protected Button button;
	
	/**
	 * Refreshed after every dialog run, so model changes made by the commands appear in the table.
	 */
	protected TableWithButtons prerequisiteTable;
	
	//Follows proerties are used by input dialog
	protected PackageDialog packageDialog;
	
	protected SelectOwnerDialog ownerDialog;
	
	protected ProcedureDialog procedureDialog;
	
	/**
	 * Set only in the Procedure branch; its package and name may be rewritten when a wrapper
	 * package is chosen.
	 */
	protected Procedure procedure;
	
	protected String packageName;
	
	protected String procedureName;
	//Follow are used by wrapper packages
	//These are the parameters needed to create a new package
	String preWrapperPackageName;
	String wrapperPackageName;
	String preWrapperProcedureName;
	
	/**
	 * Filled in the Procedure branch, then read by the recorded command that stores it on the row.
	 */
	private APIArguments apiArgumentsList = null;
	//set as true if use wrapper package
	protected boolean hasWrapper=false; 
	//converts a selected procedure into API arguments
	MetadataSwitcher switcher =new MetadataSwitcher();	
	
	/**
	 * A field rather than a local because the progress runnable, an anonymous class, assigns it,
	 * and testOEBSConnection reads it after run returns.
	 */
	protected boolean pastTestConnection;
	/**
	 * Creates a cell editor made of a text field and a search button.
	 */
	public ButtonwithTextCellEditor(Composite parent, XpdFormToolkit xpdFormToolki,TableWithButtons prerequisiteTable) {
		// The JFace CellEditor constructor builds the controls before this body runs, so
		// createControl must not use xpdFormToolkit or prerequisiteTable.
		super(parent, defaultStyle);
		this.xpdFormToolkit=xpdFormToolki;
		this.prerequisiteTable=prerequisiteTable;
	}

	
	/**
	 * @see org.eclipse.jface.viewers.CellEditor#createControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createControl(Composite parent) {
		
		editor = new Composite(parent, SWT.NONE);
        editor.setFont(parent.getFont());
        editor.setBackground(parent.getBackground());
		 // Two equal-width columns place the text field and the Search button side by side in the
		 // cell.
		 GridLayout layout = new GridLayout(2, true);
	        layout.marginHeight = 0;
	        layout.marginWidth = 6;
	        editor.setLayout(layout);
		
		text=createTextWidget(editor);
		GridData textGD = new GridData(GridData.FILL_BOTH);
        textGD.grabExcessHorizontalSpace = true;
        text.setLayoutData(textGD);
        
        button=createButtonWidget(editor);
        GridData buttonGD = new GridData(GridData.FILL_VERTICAL);
        textGD.grabExcessVerticalSpace = true;
        button.setLayoutData(buttonGD);
		return editor;
	}
	/**
	 * Get the text widget
	 * @return a Text
	 */
	protected Text createTextWidget(Composite parent) {
		final Text text = new Text(parent, getStyle());
		text.setFont(parent.getFont());
        text.setBackground(parent.getBackground());
		return text;
	}
	/**
	 * Get the button widget 
	 * @return a Button (with search)
	 */
	protected Button createButtonWidget(Composite parent) {
		
      // Each press runs the whole validate, choose and write-back sequence in openDialogBox.
      final Button button = new Button(parent, SWT.PUSH);
        button.setText("Search");
        button.addSelectionListener(new SelectionAdapter() {

        	public void widgetSelected(SelectionEvent event) {
				
				openDialogBox();
			}
        	
        	
        });
		return button;
	}
	/**
	 * This is used to open developer defined dialog boxes
	 */
	protected void openDialogBox(){
		//Test the connection
		if( !validateSharedResourceInfo(  ) ){
			return;
		}
		BaseAPI baseAPI=SelectionModelObjectProvider.INSTANCE.getModelObject();
		EList<BasePrerequisiteProcedure> prerequisiteProcedure = baseAPI.getPrerequisiteRef();
		// The selected entry must be in the API's prerequisite list. The index found here is used
		// both to read the row and, inside the commands, to write it back.
		final int index =prerequisiteProcedure.indexOf(SelectionModelObjectProvider.INSTANCE.getEntry());
		final BasePrerequisiteProcedure oracledef = prerequisiteProcedure.get(index);
		//check if is owner name
		if ("Owner".equalsIgnoreCase(SelectionModelObjectProvider.INSTANCE.getInfo())) {
			//Create the owner selection dialog
			ownerDialog = new SelectOwnerDialog(getOEBSConnection(),  text.getText(),ACTIVITY_TYPE.CUSTOM_API);

			// The owner dialog appears only when the current text passes isValidOwnerName.
			// Otherwise nothing is changed, and only the refresh at the end runs.
			if (ownerDialog.isValidOwnerName()) {
			String name = ownerDialog.showDialog();
			if (name != null && !"".equalsIgnoreCase(name)) {
				//let the UI show a new selected name from the dialog but not the old one
				text.setText(name);
				//create the write-back method to write back an new ownerName
				ownerUpdateModel(oracledef,name,baseAPI,index);
			}

			}
		} 
		else if ("Package".equalsIgnoreCase(SelectionModelObjectProvider.INSTANCE.getInfo())) {
			  
			//Create the package selection dialog
			packageDialog = new PackageDialog(getOEBSConnection(), text.getText(), oracledef.getOwner(),getBackType());
			
			try {
				if(packageDialog.isValidPackageName())
				{
					packageName = packageDialog.showpackageDialog();
					if (packageName != null && !"".equals(packageName)) {
						
						text.setText(packageName);
						packageUpdateModel(oracledef,packageName,baseAPI,index);
					}
					
				}
				//if cancel don't show errormessage
				//but do nothing
				else if (!packageDialog.isCanceled())
				{
					MessageDialog.openError(Display.getCurrent().getActiveShell(), 
											Messages.ERROR_MESSAGE_TITLE,
											Messages.WRAPPER_PACKAGENAME_ERRORMESSAGE);
					
					return ;
				}
			} catch (SQLException e) {

				MessageDialog.openError(Display.getCurrent().getActiveShell(), 
										Messages.ERROR_MESSAGE_TITLE,
										e.getMessage());
	
				return ;
			}
			 
		}
		else if ("Procedure".equalsIgnoreCase(SelectionModelObjectProvider.INSTANCE.getInfo())) {
			 
			// The package is read from the stored row, so the package column must be set before a
			// procedure can be searched.
			packageName = oracledef.getPackage();
			procedureDialog=new ProcedureDialog(getOEBSConnection(),packageName,text.getText(),oracledef.getOwner(), 1,getBackType()); 
			boolean flag=false;
			try {
				flag = procedureDialog.isValidProcedureName();
			} catch (SQLException e1) {
				MessageDialog.openError(Display.getCurrent().getActiveShell(), 
										Messages.ERROR_MESSAGE_TITLE,
										e1.getMessage());

		    return ;
			}
			// An invalid procedure name, like a SQL failure above, shows an error and returns
			// without refreshing the table.
			if(!flag)
			{
				MessageDialog.openError(Display.getCurrent().getActiveShell(), 
						Messages.ERROR_MESSAGE_TITLE,
						Messages.WRAPPER_PROCEDURENAME_ERRORMESSAGE);
				return ;
			}
			 
			//check result
			procedure=procedureDialog.showProcedureDialog();
			if (procedure != null ) {
				//try to wrap
				text.setText(procedure.getName());
				// needWrap decides whether the user is asked for a wrapper package around the
				// chosen procedure.
				hasWrapper=OracleEBSPLSQLAPIUtilInDesign.needWrap(procedure);

				if(hasWrapper)
				{
					//inputed Package name that with pre-procedure
					InputDialog preWrapperPackageNameInputDialog = new InputDialog(
																Display.getCurrent().getActiveShell(), 
																Messages.PRE_WRAPPER_PACKAGENAME_DIALOGTITLE,
																Messages.PRE_WRAPPER_PACKAGENAME_DIALOGMESSAGE, 
																null, null);
					
					// If the name dialog is cancelled, the procedure is stored unwrapped, exactly
					// as the procedure dialog returned it.
					if(preWrapperPackageNameInputDialog.open() == Window.OK)
					{
						preWrapperPackageName = preWrapperPackageNameInputDialog.getValue();
						
						//try to wrap a new package
						packageDialog = new PackageDialog(	getOEBSConnection(), 
															procedure.getPackageName(),
															preWrapperPackageName, 
															oracledef.getOwner(),
															getBackType());
						
						try {
							if(!packageDialog.isValidPackageName())
							{
								MessageDialog.openError(Display.getCurrent().getActiveShell(), 
										Messages.ERROR_MESSAGE_TITLE,
										Messages.WRAPPER_PACKAGENAME_ERRORMESSAGE);
								
								return ;
							}
							
							wrapperPackageName = packageDialog.showpackageDialog();
							if (wrapperPackageName != null && !"".equals(wrapperPackageName)) {
								
								// After wrapping, the row stores the wrapper package and an empty
								// procedure name.
								procedure.setPackageName(wrapperPackageName);
								procedure.setName("");
								}
						} catch (SQLException e) {

							MessageDialog.openError(Display.getCurrent().getActiveShell(), 
													Messages.ERROR_MESSAGE_TITLE,
													e.getMessage());
			
							return ;
						}
					
						
					}
					
				}
					
				// The argument name joins package and display name with a dot; package "PKG" and
				// display name "PROC" give "PKG.PROC".
				String apiArgumentName = procedure.getPackageName()+"."+procedure.getDisplayName();
			    apiArgumentsList=switcher.getAPIArgumentsListFromProcedure(apiArgumentName, procedure);
			    
				TransactionalEditingDomain ed=(TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(baseAPI);
				RecordingCommand cmd =new RecordingCommand(ed){
					protected void doExecute(){
						// The row is fetched again by index inside the command, so the write
						// happens within the recording transaction.
						BasePrerequisiteProcedure basePrerequisiteProcedure=baseAPI.getPrerequisiteRef().get(index);
						// A null argument list leaves the row's existing arguments reference
						// untouched.
						if(apiArgumentsList!=null){
							basePrerequisiteProcedure.setApiArgumentsRef(apiArgumentsList);
						}
						basePrerequisiteProcedure.setPackage(procedure.getPackageName());
						basePrerequisiteProcedure.setProcedure(procedure.getName());
						basePrerequisiteProcedure.setOverload(Integer.valueOf(procedure.getOverload()));
						baseAPI.getPrerequisiteRef().set(index, basePrerequisiteProcedure);
						}
				};
				
				ed.getCommandStack().execute(cmd);
				}
		}
		//At the end of this operation, a refresh is needed
		//because if delete button is pressed, the table can synchronize immediately 
		//But without refresh, the Dialog bo will not change the parameters change even if new values are put in.
		refreshTable();
	}
	
	/**
	 * Stores a newly chosen owner and resets every field that depends on it, so the row never
	 * keeps a package, procedure, overload or arguments picked under the previous owner.
	 */
	private void ownerUpdateModel(final BasePrerequisiteProcedure basePrerequisiteProcedure, final String text,
			final BaseAPI baseAPI, final int index) {
		TransactionalEditingDomain ed=(TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(baseAPI);
		RecordingCommand cmd =new RecordingCommand(ed){
			protected void doExecute(){
				basePrerequisiteProcedure.setApiArgumentsRef(null);
				basePrerequisiteProcedure.setOwner(text);	
				basePrerequisiteProcedure.setPackage("");
				basePrerequisiteProcedure.setProcedure("");
				basePrerequisiteProcedure.setOverload(0);
				baseAPI.getPrerequisiteRef().set(index, basePrerequisiteProcedure);
			}
		};
		
		ed.getCommandStack().execute(cmd);
	}

	/**
	 * Stores a newly chosen package and resets the procedure, overload and arguments that belonged
	 * to the old package; the owner is kept.
	 */
	private void packageUpdateModel(final BasePrerequisiteProcedure basePrerequisiteProcedure, final String text,
			final BaseAPI baseAPI, final int index) {
		TransactionalEditingDomain ed=(TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(baseAPI);
		RecordingCommand cmd =new RecordingCommand(ed){
			protected void doExecute(){
				basePrerequisiteProcedure.setApiArgumentsRef(null);
				basePrerequisiteProcedure.setPackage(text);
				basePrerequisiteProcedure.setProcedure("");
				basePrerequisiteProcedure.setOverload(0);
				baseAPI.getPrerequisiteRef().set(index, basePrerequisiteProcedure);
			}
		};
		
		ed.getCommandStack().execute(cmd);
		
	}
	/**
	 * The method to get the return text string
	 */
	@Override
	protected Object doGetValue() {
		// After a dialog choice, this returns the chosen name, because each branch writes the name
		// into the text field.
		return text.getText();
	}
	/**
	 * @see org.eclipse.jface.viewers.CellEditor#doSetFocus()
	 * 
	 */
	@Override
	protected void doSetFocus() {
		if (text != null) {
			text.selectAll();
			text.setFocus();
		}
		
	}
	/**
	 * @see org.eclipse.jface.viewers.CellEditor#doSetValue(Object)
	 * 
	 */
	@Override
	protected void doSetValue(Object value) {
		// A null value is ignored, so the field keeps its previous text.
		if(text!=null&&value!=null){
			text.setText(value.toString());
		}
		
		
	}
	/**
	 * @see org.eclipse.jface.viewers.CellEditor 
	 */
	@Override
	public LayoutData getLayoutData() {
		// A minimum width of 0 lets the table size the editor to the cell.
		LayoutData data =new LayoutData();
		data.minimumWidth=0;
		return data;
	}
	/**
	 * @return The OEBSConnection of the shared resource linked to the selected API model.
	 */
	protected OEBSConnection getOEBSConnection() {
		
		// Resolves the connection from the shared connection named on the selected API model. A
		// new resolver is created on each call, so every dialog resolves it again.
		BaseAPI baseAPIModel=SelectionModelObjectProvider.INSTANCE.getModelObject();
		return  new SharedResourceConnection().getCurrentConnectionFromSharedResource(
				baseAPIModel.getSharedConnection(),baseAPIModel);
		
	}

	/**
	 * Checks that a shared connection is configured and reachable.
	 * @return true if the connection is usable, otherwise shows an error and returns false
	 */
	protected boolean validateSharedResourceInfo(  ) {
		
		BaseAPI baseAPIModel = SelectionModelObjectProvider.INSTANCE.getModelObject();
		
		// A missing shared-connection reference and an unresolvable connection both produce the
		// same "no resource" error.
		if (baseAPIModel.getSharedConnection() == null) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE,
					Messages.LOAD_RESOURCE_EXCEPTION
							+ " "
							+ Messages.LOAD_RESOURCE_EXCEPTION_MSG_NO_RESOURCE);

			return false;
		}

		OEBSConnection oebsConn = getOEBSConnection();

		if (oebsConn == null) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE,
					Messages.LOAD_RESOURCE_EXCEPTION
							+ " "
							+ Messages.LOAD_RESOURCE_EXCEPTION_MSG_NO_RESOURCE);

			return false;
		}
		//test to check whether the shared resource is ok. otherwise show the dialogs which prevents the basic process.
		String testResult = testOEBSConnection(oebsConn);

		// testOEBSConnection returns an empty string on success and an error message otherwise.
		if (!"".equals(testResult)) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
									Messages.ERROR_MESSAGE_TITLE, testResult);
			return false;
		}
		return true;
	}
	/*
	 * Test the connection
	 */
	private String testOEBSConnection(OEBSConnection oebsConn) {
		// Returns "" when the connection configuration is complete and the live test passes.
		// Otherwise it returns the configuration error message.
		final ConnectionTest testConnection = new ConnectionTest();
		ProgressMonitorDialog connectDialog = new ProgressMonitorDialog(Display
				.getCurrent().getActiveShell());

		// Obtain the configuration value for text connection.
		String databaseUrl = OEBSConnectionResolveUtil.getDataURL(oebsConn);
		String apps_user = OEBSConnectionResolveUtil.getAppsUser(oebsConn);
		String apps_pwd = OEBSConnectionResolveUtil.getAppsPassword(oebsConn);
		String plugin_user = OEBSConnectionResolveUtil.getPluginUerName(oebsConn);
		String plugin_pwd = OEBSConnectionResolveUtil.getPluginPassword(oebsConn);
		OEBSConnectionResolveUtil.getRetryCount(oebsConn);
		int time_interval = OEBSConnectionResolveUtil.getTimeInterval(oebsConn);
		int max_conn = OEBSConnectionResolveUtil.getMaxconnection(oebsConn);
		int login_timeout = OEBSConnectionResolveUtil.getLoginTimeout(oebsConn);

		// check whether the parameter is valid
		if (databaseUrl == null || apps_user == null || apps_pwd == null
				|| plugin_user == null || plugin_pwd == null
				|| "".equals(databaseUrl) || "".equals(apps_user)
				|| "".equals(apps_pwd) || "".equals(plugin_user)
				|| "".equals(plugin_pwd) || time_interval < 0
				|| max_conn < 1 || login_timeout < 0) {
			return Messages.LOAD_RESOURCE_EXCEPTION
					+ " "
					+ Messages.LOAD_RESOURCE_EXCEPTION_MSG_CONFIG;
		} else {
			try {
				//unobfuscate
				plugin_pwd = unobfuscate(plugin_pwd); 
				apps_pwd = unobfuscate(apps_pwd);
				testConnection.initialData(databaseUrl, apps_user, apps_pwd,
						plugin_user, plugin_pwd);
			} catch (AXSecurityException e1) {
				e1.printStackTrace();
				return Messages.LOAD_RESOURCE_EXCEPTION
						+ " "
						+ Messages.LOAD_RESOURCE_EXCEPTION_MSG_CONFIG;
			}

			// Reset before the run, so a test that throws or is interrupted still counts as a
			// failure.
			pastTestConnection = false;
			try {
				// run(true, true, ...) runs the test on a forked thread with a Cancel button,
				// while the dialog blocks the caller until it finishes.
				connectDialog.run(true, true, new IRunnableWithProgress() {

					public void run(IProgressMonitor monitor)
							throws InvocationTargetException,
							InterruptedException {
						monitor.beginTask("connectiong to database........", 20);
						pastTestConnection = testConnection.testAll();
						monitor.beginTask("Connected to database", 100);
						monitor.worked(100);
						monitor.done();
					}
				});
			} catch (InvocationTargetException e1) {

				e1.printStackTrace();
			} catch (InterruptedException e1) {

				e1.printStackTrace();
			}

			if (!pastTestConnection) {
				return Messages.LOAD_RESOURCE_EXCEPTION
						+ " "
						+ Messages.LOAD_RESOURCE_EXCEPTION_MSG_CONFIG;
			} else {
				return "";
			}
		}
	}
	/**
	 * Returns the password decrypted when it carries the encryption prefix; null and unprefixed
	 * values come back unchanged.
	 */
	private String unobfuscate(String password) throws AXSecurityException {
		if(password != null) {
			if(ObfuscationEngine.hasEncryptionPrefix(password)) {
				password = String.valueOf(ObfuscationEngine.decrypt(password));
			}
		}
        return password;
	}
	/**
	 * Passed as the type argument to every PackageDialog and ProcedureDialog this editor opens.
	 */
	public ACTIVITY_TYPE getBackType() {
		return ACTIVITY_TYPE.BACK;
	}
	/**
	 * Refreshes the prerequisite table so that values changed through the dialogs
	 * are shown immediately.
	 */
	public void refreshTable() {
		// Re-reads every row from the model so changes made through the dialogs appear
		// immediately.
		prerequisiteTable.getViewer().refresh();
		
	}
	
}
