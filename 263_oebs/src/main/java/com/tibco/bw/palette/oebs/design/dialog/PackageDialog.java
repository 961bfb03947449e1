/*
 * Looks up API or wrapper package names in the database and lets the user pick one. Callers must
 * call isValidPackageName first. It starts a GetPackageList worker thread, polls its shared
 * volatile fields from a cancellable progress dialog, rethrows any SQLException and copies the
 * names into items. Only then can showpackageDialog open the dialog, because createDialogArea
 * reads items to choose between a read-only combo for up to ten names and a scrolling PackageList
 * for more. buttonPressed copies the chosen name into result before the dialog closes.
 */
package com.tibco.bw.palette.oebs.design.dialog;

import com.tibco.bw.palette.oebs.dao.OracleDAO;
import com.tibco.bw.palette.oebs.design.util.DaoHelperInDesign;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

/**
 * Dialog
 * 
 * to get package list from OEBS then show select dialog
 * 
 */

public class PackageDialog extends Dialog {

    private String result;

    private Combo combo;

    private PackageList oList;

    /**
     * Item count recorded when the dialog area is built; buttonPressed uses it to know which
     * widget holds the choice.
     */
    private int lengthFlag = 0;

    /**
     * Names found by the last isValidPackageName call; null until that call has run.
     */
    private String[] items;
    
    /**
     * Set in createDialogArea and returned by getInitialSize, which JFace calls after the contents
     * exist.
     */
    private Point sizePoint;
    
    String wrapperPackageName ;

    OEBSConnection oebsConnection;

    String packageName;

    String userName;

    /**
     * Mode tag chosen by the constructor; isValidPackageName checks it to start either the API
     * lookup or the wrapper lookup.
     */
    String infomation = null;

    /**
     * Becomes true once the user cancels the progress dialog in isValidPackageName.
     */
    private boolean isCanceled = false;

    private ACTIVITY_TYPE activityType;

    /**
     * Volatile because these fields are written by the GetPackageList thread and read by the
     * progress loop on another thread.
     */
    private volatile SQLException exception;

    volatile List<String> list = new ArrayList<String>();

    /**
     * Becomes 1 when the worker finishes without error, which ends the wait even if no names were
     * found.
     */
    volatile int count = 0;

    public boolean isCanceled() {

        return isCanceled;
    }

    /**
     * To get package list from OEBS then to see which is select, combo deafult.
     * 
     * @param oebsConnection the connection to OEBS
     * @param packageName The name of the package to query for.
     * @param userName the name of the user
     * @param activityType
     */
    public PackageDialog(OEBSConnection oebsConnection, String packageName,
            String userName, ACTIVITY_TYPE activityType) {

        // Display.getCurrent returns null off the UI thread, so the dialog must be constructed
        // there.
        super(Display.getCurrent().getActiveShell());
        this.oebsConnection = oebsConnection;
        this.packageName = packageName;
        this.userName = userName;
        this.activityType = activityType;
        this.infomation = "apipackage";
        this.lengthFlag = 0;
    }


    /**
     * To get wrapper package list from OEBS then to see which is select, combo deafult.
     * 
     * @param oebsConnection the connection to OEBS
     * @param packageName The name of the package to query for.
     * @param wrapperPackageName The name of the wrapper package to query for.
     * @param userName the name of the user
     * @param activityType
     */
    public PackageDialog(OEBSConnection oebsConnection, String packageName,
            String wrapperPackageName, String userName, ACTIVITY_TYPE activityType) {
        
        super(Display.getCurrent().getActiveShell());
        this.oebsConnection = oebsConnection;
        this.packageName = packageName;
        this.wrapperPackageName = wrapperPackageName;
        this.userName = userName;
        this.activityType = activityType;
        // Wrapper mode: isValidPackageName hands wrapperPackageName to the worker, which runs the
        // wrapper query when that name is not null.
        this.infomation = "wrapperapipackage";
        this.lengthFlag = 0;
    }

    protected Control createDialogArea(Composite handlerContainer) {
        Composite content = (Composite) super.createDialogArea(handlerContainer);
        content.getShell().setText("Select a Package");

        Composite cmpt = new Composite(content, SWT.NONE);
        cmpt.setBounds(4, 4, 210, 132);
        Label upLabel = new Label(cmpt, SWT.NONE);
        upLabel.setText("Please select a package");
        upLabel.setBounds(6, 0, 220, 25);
        
        // items must already be set by isValidPackageName. For example, 12 names gives 12 > 10, so
        // the list branch and a 227-pixel-high dialog are used.
        this.lengthFlag = this.items.length;
        
        if (this.lengthFlag <= 10) {

            sizePoint = new Point(260, 160);
        	createPackageCombo(cmpt);
        	
        } else {

            sizePoint = new Point(260, 227);
        	createPackageList(cmpt);
        }
        
        return cmpt;
    }

    
    /**
     *  put Package list to be visible combo
     * 
     * @param comp
     */
    private void createPackageCombo(Composite comp) {
        combo = new Combo(comp, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
        combo.setBounds(6, 25, 220, 25);
        combo.removeAll();
        combo.setItems(items);
        // Preselects the first name so that pressing OK without a choice still yields a package.
        combo.select(0);
    }

    protected void buttonPressed(int buttonId) {

        // Reads the widget built for the same count, before super.buttonPressed closes the dialog
        // and disposes it.
        if (this.lengthFlag <= 10) {

            if (buttonId == IDialogConstants.OK_ID) {

                this.result = combo.getText();

            }

        } else {

            if (buttonId == IDialogConstants.OK_ID) {
                
                this.result = oList.getResult();
            }

        }

        super.buttonPressed(buttonId);
    }

    public String getResult() {
        return this.result;
    }

    private void createPackageList(Composite comp) {

        oList = new PackageList(comp, this.items);
    }
    
   

    protected Point getInitialSize() {
    	return sizePoint;
    }

    public String showpackageDialog() {
    	
       return showDialog(this.list);

    }
    
    /**
     * to judge which packageName is existed in OEBS database.
     * @return true if it is existed, false otherwise
     * @throws SQLException 
     */
    public boolean isValidPackageName() throws SQLException {

        try {

            ProgressMonitorDialog warningDialog = new ProgressMonitorDialog(Display.getCurrent().getActiveShell());

            // Runs forked and cancellable; the loop below only waits on the worker and watches for
            // Cancel.
            warningDialog.run(true, true, new IRunnableWithProgress() {

                public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                    
                    monitor.beginTask("Getting package list...", 1);
                    Thread thread = null;
                    // n starts at 1000 and grows on each pass, so the worker is started on the
                    // first pass only.
                    int n = 1000;

                    while (true) {                        
                        if (monitor.isCanceled()) {
                            isCanceled = true;
                            if (thread != null) {
                                // Cancel interrupts the worker and leaves the loop without waiting
                                // for its result.
                                thread.interrupt();
                            }

                            break;
                        }

                        if (n == 1000) {
                        	
                            if(infomation.equals("apipackage")) {
                                thread = new Thread(new GetPackageList(packageName,userName, null));
                                thread.start();
                                
                            } else {
                                thread = new Thread(new GetPackageList(packageName,userName, wrapperPackageName));
                                thread.start();
                                
                            }
                        }

                        monitor.setTaskName("Getting package list...");
                        monitor.worked(1);

                        // Stops once names arrive, once the worker reports completion through
                        // count, or once it has stored an error; otherwise the loop sleeps 1 ms
                        // and polls again.
                        if (list.size() > 0 || count == 1 || exception != null) {

                            break;

                        }
                        Thread.sleep(1);
                        n++;
                    }
                    monitor.done();
                }
                
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        
        // A worker SQLException is rethrown on the caller's thread, and the field is cleared so
        // the next call starts fresh.
        if (exception != null) {
            SQLException cause = exception;
            exception = null;
            throw cause;
        } 
              
        // After a cancel, this copies whatever list the worker had stored so far, possibly the
        // initial empty one.
        String[] names = list.toArray(new String[list.size()]);
        items = names;

        // Returns true only when at least one name was found.
        if (items != null && items.length != 0)
            return true;
        else
            return false;
    }
    
    

    private String showDialog(List<String> list) {

        if (this.open() == Window.OK) {
            return this.getResult();

        } else {
            return null;
        }
    }
   
    
    /**
     * to get package list from OEBS, calls OracleDAO.getAPIPackageName
     * @return List<String> package name list
     * @throws SQLException
     */
    private List<String>  getPackageListByPackageNameAndUserName(String packageName, String userName) throws SQLException {
    	List<String> packageNameList ;
    
    	 DaoHelperInDesign daoHelper = new DaoHelperInDesign(this.oebsConnection);
         OracleDAO dao;

         try {
             dao = daoHelper.getDaoForAPPS(this.activityType);
             packageNameList = dao.getAPIPackageName(packageName, userName);
         } finally {
             // The connection is released even when the query throws.
             daoHelper.releaseConnection();
         }
    	
         return packageNameList;
    }
    
    
    /**
     * get Wrapper package list
     * @param wrapperpackageName
     * @param apipackageName
     * @param userName
     * @return wrapper package name list
     * @throws SQLException
     */
    private List<String> getWrapperPackageList(String wrapperpackageName,String apipackageName, String userName) throws SQLException {
        List<String> packageNameList ;
        
         DaoHelperInDesign daoHelper = new DaoHelperInDesign(this.oebsConnection);
         OracleDAO dao;

         try {
             dao = daoHelper.getDaoForAPPS(this.activityType);
             packageNameList = dao.getWrapperPackageName(wrapperPackageName, packageName, userName);
         } finally {
             daoHelper.releaseConnection();
        }
        
        return packageNameList;
    }
    
    /**
     * Runs one DAO lookup off the progress thread and reports through the dialog's shared fields
     * list, count and exception.
     */
    class GetPackageList implements Runnable {
        
        private String packageName;
        private String userName;
        private String wrapperPackageName;
        
        public GetPackageList(String packageName, String userName, String wrapperPackageName)            {
            this.packageName = packageName;
            this.userName = userName;
            this.wrapperPackageName = wrapperPackageName;
        }

        @Override
        public void run() {
            try {
                // A null wrapper name selects the API package query, and a non-null one selects
                // the wrapper query.
                if(this.wrapperPackageName == null) {
                	
                    list = getPackageListByPackageNameAndUserName(this.packageName, this.userName);
                 	                   
                } else {
                    list = getWrapperPackageList(this.wrapperPackageName,this.packageName, this.userName);  
                }

                // Incremented only after list is assigned, so the poller sees the result by the
                // time count reaches 1.
                count++;
              
            } catch (SQLException e) {
                // Stored instead of thrown because run cannot throw it; the polling loop stops
                // when it sees this field set.
                exception = e;
                e.printStackTrace();
            }
            
        }

    }
    

}
