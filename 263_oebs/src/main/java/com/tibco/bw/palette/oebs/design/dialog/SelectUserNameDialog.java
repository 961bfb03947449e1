/*
 * Lets the user pick a user name tied to a responsibility id, loaded from the Oracle database, in
 * a modal JFace dialog. isValidUserName must be called before showUserNameDialog. It runs
 * getCPUsers on a worker thread under a progress dialog, keeps the returned name-keyed TreeMap in
 * list, and derives items from its keys. The dialog shows a combo for up to 10 names and a
 * PackageList beyond that. On OK the selected name is looked up in list and returned as a
 * ConcurrentProgramInfo, or null on cancel.
 */
package com.tibco.bw.palette.oebs.design.dialog;

import com.tibco.bw.palette.oebs.dao.OracleDAO;
import com.tibco.bw.palette.oebs.design.util.DaoHelperInDesign;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.metadata.ConcurrentProgramInfo;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.TreeMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

public class SelectUserNameDialog extends Dialog {
	
	private ConcurrentProgramInfo result;
	private Combo combo;
	private PackageList nameList;
	
	private int lengthFlag=0;
	private String[] items;
	private Point sizePoint;
	private OEBSConnection oebsConnection;
	private String userName;
	private int responsibilityId;
	private ACTIVITY_TYPE activityType;
	/**
	 * Null until isValidUserName succeeds; both the item array and the OK lookup depend on it.
	 */
	private TreeMap<String, ConcurrentProgramInfo> list=null;
	
	protected SQLException exception;
	
	public SelectUserNameDialog(OEBSConnection oebsConnection, String userName, int responsibilityId, ACTIVITY_TYPE activityType) {
		super(Display.getCurrent().getActiveShell());
		this.oebsConnection=oebsConnection;
		this.userName=userName;
		this.activityType=activityType;
		this.responsibilityId=responsibilityId;
		lengthFlag=0;		
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.getShell().setText("User Name List");
		Composite topComposite = new Composite(composite, SWT.NONE);
		// These bounds are fixed for both widget kinds; only the dialog height differs, 160 for
		// the combo and 227 for the list.
		topComposite.setBounds(4, 4, 210, 132);
		
		Label label = new Label(topComposite, SWT.NONE);
		label.setText("Please select a user name");
		label.setBounds(6, 0, 220, 25);
		
		// items must already be set by isValidUserName, or this dereference fails.
		lengthFlag= items.length;
		if(lengthFlag<=10){
			sizePoint=new Point(260, 160);
			createPackageCombo(topComposite);
		}else{
			sizePoint=new Point(260, 227);
			createPackageList(topComposite);
		}
		return topComposite;
	}
	
	private void createPackageCombo(Composite comp) {
		 combo = new Combo(comp, SWT.DROP_DOWN
				| SWT.READ_ONLY | SWT.BORDER);
		 combo.setBounds(6, 25, 220, 25);
		 combo.removeAll();
		 combo.setItems(items);
	     combo.select(0);
		
	}

	 protected void buttonPressed(int buttonId) {
		 // Branches the same way as createDialogArea, so only the widget that was actually created
		 // is read.
		 if(lengthFlag<=10){
			 if (buttonId == IDialogConstants.OK_ID) {
				 String key= combo.getText();
				 result = list.get(key);
		    }
		 }else{
			 if (buttonId == IDialogConstants.OK_ID) {
				 String key= nameList.getResult();
				 result = list.get(key);
		    }
		 }
	        super.buttonPressed(buttonId);
	 }

	public ConcurrentProgramInfo getResult() {
		return result;
	}
	
	private void createPackageList(Composite comp) {
		nameList=new PackageList(comp, items);
	}

	
	protected Point getInitialSize() {
	    return this.sizePoint;
	}
	
	public ConcurrentProgramInfo showUserNameDialog(){
		return showDialog();
	}
	
	
	/**
	 * Returns false when the query yields no names, and throws SQLException when the query or the
	 * progress run fails.
	 */
	public boolean isValidUserName()throws SQLException{
		
		try {
			ProgressMonitorDialog warningDialog = new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
			warningDialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					monitor.beginTask("Getting user name list...",20);
					try {
						list = getUserNameList(userName, responsibilityId);
					}catch(SQLException e){
						exception = e;
					}
					monitor.done();
				}
			});
		} catch (Exception e1) {
			e1.printStackTrace();
			// Unwraps InvocationTargetException so the caller sees the underlying cause.
			throw new SQLException(e1 instanceof InvocationTargetException ? e1.getCause() : e1);
		}
		if (exception != null) {
			SQLException e = exception;
			exception = null;
			throw e;
		}
		
		// TreeMap keys are sorted, so the combo or list shows the names alphabetically and each
		// display string doubles as the lookup key.
		items = list.keySet().toArray(new String[list.keySet().size()]);
		
		if(items == null || items.length == 0){
			return false;
		}
		return true;
	}
	
	private ConcurrentProgramInfo showDialog(){
		if(open()== Dialog.OK){
			return getResult();
		}
		return null;		
	}
	
	/**
	 * Gets an APPS-level DAO for the activity type and always releases the connection in finally.
	 */
	private TreeMap<String,ConcurrentProgramInfo> getUserNameList(String userName,int respId) throws SQLException{
		DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
		OracleDAO dao;
		try {
			dao = daoHelper.getDaoForAPPS(activityType);
			return dao.getCPUsers(userName, respId);			
		} finally {
			daoHelper.releaseConnection();
		}
		
	}
	
	
	

}
