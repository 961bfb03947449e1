/*
 * Shows the SQL script and undo script that a generator builds for a concurrent program
 * definition, and can run either one over the APPS database connection. Both scripts are built
 * when the dialog area is created, from the database product version and application version read
 * through a short-lived DAO whose connection is released in a finally block. Every other database
 * step opens and releases its own connection the same way. Execution runs in a forked progress
 * dialog, and the worker reports back through the shared executeFlag and errorMessage fields,
 * which executeScript reads once the run returns.
 */
package com.tibco.bw.palette.oebs.design.dialog;

import com.tibco.bw.palette.oebs.dao.OracleDAO;
import com.tibco.bw.palette.oebs.design.Messages;
import com.tibco.bw.palette.oebs.design.util.DaoHelperInDesign;
import com.tibco.bw.palette.oebs.design.util.OracleEBSCPScriptGenerator;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.metadata.ConcurrentProgramInfo;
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

public class ConcurrentProgramScriptDialog extends Dialog {

    /**
     * CLOSE_ID is 1, the same value as IDialogConstants.CANCEL_ID, so super.buttonPressed treats
     * Close as Cancel and closes the dialog.
     */
    public static final int CLOSE_ID = 1;
    public static final int GENERATE_ID = -1;
    public static final int EXECUTE_ID = -2;
    
    /**
     * Tab positions: createTabFolder creates the script tab first and the undo tab second, and
     * these values must stay in step with that order.
     */
    public static final int SCRIPT_SLECTED_ID = 0;
    public static final int UNDO_SELECTED_ID = 1;
	
	private TabFolder tabFolder;
	private ConcurrentProgramInfo cpInfo;
	private OracleEBSCPScriptGenerator generator;
	private OEBSConnection oebsConnection;
	private ACTIVITY_TYPE activityType;
	/**
	 * Filled by doScritpt or undoScript on the worker thread and read on the UI thread after the
	 * progress run has finished.
	 */
	private StringBuffer errorMessage;
	private boolean executeFlag;
	
	public ConcurrentProgramScriptDialog(OEBSConnection oebsConnection, ConcurrentProgramInfo cpInfo, ACTIVITY_TYPE activityType) {
		super(Display.getCurrent().getActiveShell());
		this.oebsConnection = oebsConnection;
		this.cpInfo = cpInfo;
		this.activityType = activityType;
		initGenerator();
	}

	private void initGenerator(){
		this.generator = new OracleEBSCPScriptGenerator(this.cpInfo, this.oebsConnection)	;
	}
	
	@Override
    protected Control createDialogArea(Composite parent) {

        Composite composite = (Composite) super.createDialogArea(parent);
        composite.getShell().setText(Messages.GENERATE_EXECUTE_SQL);
		// A failure while reading versions is shown to the user instead of failing dialog
		// creation; the dialog still opens with whatever tabs were built.
		try {
			createTabFolder(composite);
		} catch (SQLException e) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, e.getMessage());
		}
		return composite;
	}
	
	private void createTabFolder(Composite composite) throws SQLException{

        composite.setLayout(new FillLayout());
        tabFolder = new TabFolder(composite, SWT.NONE);

        TabItem scriptItem = new TabItem(tabFolder, SWT.NONE);
        scriptItem.setText("SQL Script");
        Composite scriptComposite = new Composite(tabFolder, SWT.NONE);
        scriptComposite.setLayout(new FillLayout());
        Text scriptArea = new Text(scriptComposite,  SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
        try {
        	OracleDAO daoForAPPS = daoHelper.getDaoForAPPS(activityType);
			// Both scripts use the same database product version and application version, read
			// from this one DAO.
			String doScript = generator.getGeneratingDoScripts(daoForAPPS.getDatabaseProductVersion(), daoForAPPS.getAppVersion()).toString();
			scriptArea.setText(doScript);
	        scriptArea.setEditable(false);
	        scriptItem.setControl(scriptComposite);
	        TabItem undoItem = new TabItem(tabFolder, SWT.NONE);
	        undoItem.setText("Undo SQL Script"); 
	        Composite undoComposite = new Composite(tabFolder, SWT.NONE);
	        undoComposite.setLayout(new FillLayout());
	        Text undoArea = new Text(undoComposite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
	        String undoScript = generator.getGeneratingUndoScripts(daoForAPPS.getDatabaseProductVersion(), daoForAPPS.getAppVersion()).toString();
	        undoArea.setText(undoScript );
	        undoArea.setEditable(false);
	        undoItem.setControl(undoComposite);
		} finally {
			// Released even when the version lookup or script generation throws.
			daoHelper.releaseConnection();
		}

        
        // Opens on the script tab, index 0.
        tabFolder.setSelection(0);

    }
	
	@Override
    protected void initializeBounds() {

        // Only Close and Generate are added; createButton is overridden to return null, so these
        // direct super calls are the only way buttons reach the bar.
        super.createButton((Composite)getButtonBar(), CLOSE_ID,"Close", false);
        super.createButton((Composite)getButtonBar(), GENERATE_ID,"Generate", false);
        super.initializeBounds();
        
    }
	 @Override
	    protected void buttonPressed(int buttonId) {
	        
		 if (buttonId == GENERATE_ID) {
			try {
				this.generateScriptToFile();
			} catch (SQLException e) {
				MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, e.getMessage());
			}
		}
		if (buttonId == EXECUTE_ID) {
			// The tab on show decides which script runs.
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
			 
			// fork true runs the runnable off the UI thread, and cancelable true enables the
			// cancel button. The inner class cannot assign locals, so the result comes back
			// through executeFlag; a tab index other than 0 or 1 leaves executeFlag as it was.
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
			e.printStackTrace();
			executeFlag = false;
			// An exception escaping the runnable arrives wrapped; its target's text replaces
			// whatever the worker had collected.
			errorMessage = new StringBuffer(String.valueOf(e.getTargetException()));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// No dialog appears when the worker collected no text, as when getDaoForAPPS returned
		// null.
		if(!executeFlag && errorMessage!=null && !"".equals(errorMessage.toString())){
			MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, errorMessage.toString() );
		}
		
		return	executeFlag;
	 }

	 private boolean doScritpt() {
		 boolean flag = true;
		 errorMessage = new StringBuffer();
		 DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
		 try {
			 OracleDAO dao = daoHelper.getDaoForAPPS(activityType);
			 if(dao !=null){
					// The script is split on ';' and each piece runs on its own; a failing
					// statement is logged in errorMessage and the loop goes on. Example: "A;B;C"
					// with B failing runs A and C, records B's error and returns false.
					String[] expression = this.generator.getJavaExecutableSQLScript().toString().split(";");
					for(String sql : expression){
						try {
							dao.execute(sql);
						} catch (SQLException e) {
							errorMessage.append("Exception: \"" + e.getMessage() + "\" occurred when executed \"" + sql +"\"" + "\n\n");
							flag = false;
						}
					}
					
				}else{
					// The finally block still releases the connection on this early return, and
					// errorMessage stays empty, so no error dialog follows.
					return false;
				}
		} catch (SQLException e) {
			// Covers failure to obtain the DAO itself, before any statement runs.
			errorMessage.append("Exception: \"" + e.getMessage() + " occurred\u3002"+"\n\n");
			flag = false;
		}finally{
			daoHelper.releaseConnection();

		}
		 return flag;
	}

	private boolean undoScript() {
		 boolean flag = true;
		 errorMessage = new StringBuffer();
		 DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
		 try {
			 OracleDAO dao = daoHelper.getDaoForAPPS(activityType);
			 if(dao !=null){
					// Same statement-by-statement scheme as doScritpt, applied to the undo script.
					String expression = this.generator.getJavaExecutableUndoSQLScript().toString();
					String[] args = expression.split(";");
					for(String sql : args){
						try {
							dao.execute(sql);
						} catch (SQLException e) {
							errorMessage.append("Exception: \"" + e.getMessage()+ "\" occurred when execute \"" + sql + "\"" + "\n\n");
							flag = false;
						}
					}
				}else{
					return false;
				}
		} catch (SQLException e) {
			errorMessage.append("Exception: \"" + e.getMessage() + " occurred\u3002" + "\n\n");
			flag = false;
		}finally{
			daoHelper.releaseConnection();
		}
		 return flag;
	}

	private void generateScriptToFile() throws SQLException {
		 DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
		 try {
			OracleDAO daoForAPPS = daoHelper.getDaoForAPPS(activityType);
			 // Reads the two versions and passes them to the generator's generateScript; a
			 // SQLException propagates to buttonPressed, which shows it.
			 generator.generateScript(daoForAPPS.getDatabaseProductVersion(), daoForAPPS.getAppVersion());
		} finally {
			daoHelper.releaseConnection();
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
}
