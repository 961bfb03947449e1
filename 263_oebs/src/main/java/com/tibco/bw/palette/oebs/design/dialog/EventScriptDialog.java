/*
 * Shows and runs the SQL and undo SQL that a business events script generator builds from
 * configuration parameters, the shared resource found for the connection, and the database and
 * application versions. The generator is built once in the constructor from versions read over a
 * short-lived APPS connection. If that read fails the generator stays null, and createDialogArea
 * and generateScriptToFile then skip their work. Execution runs in a forked progress dialog and
 * uses two accounts, the plugin user and the APPS user, each through its own DaoHelperInDesign;
 * results come back through the executeFlag and errorMessage fields.
 */
package com.tibco.bw.palette.oebs.design.dialog;

import com.tibco.bw.palette.oebs.bean.OracleEBSSharedResource;
import com.tibco.bw.palette.oebs.conn.OracleEBSConfigurationParameters;
import com.tibco.bw.palette.oebs.dao.OracleDAO;
import com.tibco.bw.palette.oebs.design.Messages;
import com.tibco.bw.palette.oebs.design.Utils;
import com.tibco.bw.palette.oebs.design.util.DaoHelperInDesign;
import com.tibco.bw.palette.oebs.design.util.OEBSConnectionResolveUtil;
import com.tibco.bw.palette.oebs.design.util.OracleEBSBusinessEventsScriptGenerator;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class EventScriptDialog extends Dialog {

    /**
     * CLOSE_ID equals IDialogConstants.CANCEL_ID, which is 1, so super.buttonPressed closes the
     * dialog on Close.
     */
    public static final int CLOSE_ID = 1;
    public static final int GENERATE_ID = -1;
    public static final int EXECUTE_ID = -2;
    
    /**
     * Must match the order in which createTabFolder adds the script tab and the undo tab.
     */
    public static final int SCRIPT_SLECTED_ID = 0;
    public static final int UNDO_SELECTED_ID = 1;
	
	private TabFolder tabFolder;
	private StringBuffer errorMessage;
	
	private OracleEBSBusinessEventsScriptGenerator generator;
	private OEBSConnection oebsConnection; 
	private OracleEBSSharedResource  sharedResource;
	private OracleEBSConfigurationParameters parameters;
	private ACTIVITY_TYPE activityType;
	private boolean executeFlag;
	
	public EventScriptDialog(OEBSConnection oebsConnection, OracleEBSConfigurationParameters parameters, ACTIVITY_TYPE activityType) {
		super(Display.getCurrent().getActiveShell());
		this.oebsConnection = oebsConnection;
		this.sharedResource = Utils.getOracleEBSSharedResourceByConnection(oebsConnection);
		this.parameters = parameters;
		this.activityType = activityType;
		initGenerator();
	}
	
	
	private void initGenerator(){
		DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
		try {
			OracleDAO daoForAPPS = daoHelper.getDaoForAPPS(activityType);
			String databaseProductVersion = daoForAPPS.getDatabaseProductVersion();
			String appVersion = daoForAPPS.getAppVersion();
			// The versions are read once, here, so the scripts on show and the scripts run later
			// come from the same generator.
			this.generator = new OracleEBSBusinessEventsScriptGenerator(this.parameters, this.sharedResource, databaseProductVersion, appVersion);
		} catch (SQLException e) {
			// On failure generator stays null; the message is shown and construction carries on.
			MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, e.getMessage());
		}finally{
			daoHelper.releaseConnection();
		}
	}
	@Override
    protected Control createDialogArea(Composite parent) {

        Composite composite = (Composite) super.createDialogArea(parent);
        composite.getShell().setText(Messages.GENERATE_EXECUTE_SQL);
		// Without a generator the dialog opens with no tabs.
		if (generator != null) {
			createTabFolder(composite);
		}
		return composite;
	}
	
	private void createTabFolder(Composite composite){

        composite.setLayout(new FillLayout());
        tabFolder = new TabFolder(composite, SWT.NONE);

        TabItem scriptItem = new TabItem(tabFolder, SWT.NONE);
        scriptItem.setText("SQL Script");
        Composite scriptComposite = new Composite(tabFolder, SWT.NONE);
        scriptComposite.setLayout(new FillLayout());
        Text scriptArea = new Text(scriptComposite,  SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        // The displayed text is the generator's full script; doScritpt and undoScript ask for a
        // separate executable form for each user.
        String doScript = generator.getGeneratingDoScripts().toString();
        scriptArea.setText(doScript);
        scriptArea.setEditable(false);
        scriptItem.setControl(scriptComposite);
        TabItem undoItem = new TabItem(tabFolder, SWT.NONE);
        undoItem.setText("Undo SQL Script"); 
        Composite undoComposite = new Composite(tabFolder, SWT.NONE);
        undoComposite.setLayout(new FillLayout());
        Text undoArea = new Text(undoComposite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        String undoScript = generator.getGeneratingUndoScripts().toString();
        undoArea.setText(undoScript );
        undoArea.setEditable(false);
        undoItem.setControl(undoComposite);
        
    }
	
	@Override
    protected void initializeBounds() {

        // createButton returns null, so only these two direct super calls add buttons.
        super.createButton((Composite)getButtonBar(), CLOSE_ID,"Close", false);
        super.createButton((Composite)getButtonBar(), GENERATE_ID,"Generate", false);
        super.initializeBounds();
        
    }
	 @Override
	    protected void buttonPressed(int buttonId) {
	        
		 if (buttonId == GENERATE_ID) {
			this.generateScriptToFile();
		}
		if (buttonId == EXECUTE_ID) {
			boolean result = executeScript(getSelectedTabIndex());
			if(result){
				MessageDialog.openInformation(Display.getCurrent().getActiveShell(), Messages.INFORMATION_MESSAGE_TITLE, Messages.EXECUTE_SUCCESSFUL);
			}
		}
		super.buttonPressed(buttonId);
	}
	 
	 public boolean executeScript(final int selectedIndex){		 
		 ProgressMonitorDialog busyWait = new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
		 try {
			 
			// Runs off the UI thread with a cancel button; the anonymous class hands its result
			// back through executeFlag.
			busyWait.run(true,true, new IRunnableWithProgress() {
				
				@Override
				public void run(IProgressMonitor monitor) {
					if(selectedIndex == SCRIPT_SLECTED_ID){
						
						executeFlag =doScritpt();
					}else if(selectedIndex == UNDO_SELECTED_ID){

							executeFlag = undoScript();						
					}
				}
				
			});
		} catch (InvocationTargetException e) {
			// A wrapped exception sets the flag to false but adds no text to errorMessage.
			executeFlag = false;
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if(!executeFlag && errorMessage!=null && !"".equals(errorMessage.toString())){
			MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, errorMessage.toString() );
			// Cleared after display so a later run does not show the same text again.
			errorMessage = null;
		}
		
		return	executeFlag;
	 }

	 private boolean doScritpt() {
		 // Stays false until both scripts have run, so any SQLException makes the method return
		 // false.
		 boolean flag = false;
		 errorMessage = new StringBuffer();
		 
		 DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
		 // Two helpers give two separate connections, one for the plugin user and one for APPS;
		 // the finally block releases both even if the first lookup throws.
		 DaoHelperInDesign daoHelper2 = new DaoHelperInDesign(oebsConnection);
		 
		 try {
			 OracleDAO dao_plugin = daoHelper.getDaoForPlugin(activityType);
			 OracleDAO dao_apps = daoHelper2.getDaoForAPPS(activityType);
			 
			 String expression = generator.getJavaExecutableSQLScript(getPluginUser()).toString();
			 // The plugin user's script runs first, as one string, then the APPS user's; the first
			 // SQLException stops the rest, and only its message is kept.
			 dao_plugin.execute(expression);
			 
			 expression = generator.getJavaExecutableSQLScript(getAppsUser()).toString();
			 dao_apps.execute(expression);
			 flag = true;
		} catch (SQLException e) {
			errorMessage.append(e.getMessage());
		}finally{
			daoHelper.releaseConnection();
			daoHelper2.releaseConnection();
		}
		 return flag;
	}

	private boolean undoScript() {
		 boolean flag = false;
		 errorMessage = new StringBuffer();
		 
		 DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
		 DaoHelperInDesign daoHelper2 = new DaoHelperInDesign(oebsConnection);
		 try {
			 // Undo goes in the reverse order of doScritpt: APPS first, then the plugin user.
			 OracleDAO dao_apps = daoHelper2.getDaoForAPPS(activityType);
			 OracleDAO dao_plugin = daoHelper.getDaoForPlugin(activityType);
			 
			 String expression = generator.getJavaExecutableUndoSQLScript(getAppsUser()).toString();
			 // The APPS undo script is split on ';' and passed as an array to the DAO's execute,
			 // while the plugin undo script below is passed whole.
			 dao_apps.execute(expression.split(";"));
			 
			 expression = generator.getJavaExecutableUndoSQLScript(getPluginUser()).toString();
			 dao_plugin.execute(expression);
			 
			 flag = true;
		} catch (SQLException e) {
			errorMessage.append(e.getMessage());
		}finally{
			daoHelper.releaseConnection();
			daoHelper2.releaseConnection();

		}
		 return flag;
	}

	private void generateScriptToFile(){
		 if (generator != null) {
			 generator.generateScript();
		 }
	}

	@Override
    protected Button createButton(Composite parent, int id, String label, boolean defaultButton) {
        //avoid to generate buttons by base class
        return null;
    }
	
	protected Point getInitialSize() {
        return new Point(500, 600);
    }
	
	public int getSelectedTabIndex(){
		// Returns -1 when no tab is selected, which matches neither script id.
		return tabFolder.getSelectionIndex();
	}
	
	private String getPluginUser(){
		// The user name is upper-cased before it reaches the generator.
		return OEBSConnectionResolveUtil.getPluginUerName(this.oebsConnection).toUpperCase();
	}
	
	private String getAppsUser(){
		return OEBSConnectionResolveUtil.getAppsUser(this.oebsConnection).toUpperCase();
	}
}
