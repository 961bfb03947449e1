/*
 * Lets the user pick a concurrent program for a responsibility name in a modal JFace dialog, with
 * the choices loaded from the Oracle database. The caller must call isValidCPRespName first. It
 * queries the database on a worker thread under a progress dialog, stores the name-keyed TreeMap
 * and the name array, and reports whether any names came back. Only after that may
 * showCPRespDialog open the dialog, because createDialogArea reads items. Ten or fewer names go in
 * a read-only combo and more go in a PackageList. On OK, buttonPressed maps the chosen name back
 * to its ConcurrentProgramInfo.
 */
package com.tibco.bw.palette.oebs.design.dialog;

import com.tibco.bw.palette.oebs.dao.OracleDAO;
import com.tibco.bw.palette.oebs.design.util.DaoHelperInDesign;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.metadata.ConcurrentProgramInfo;
import com.tibco.bw.palette.oebs.utils.DAOHelper;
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

public class SelectRespDialog extends Dialog {
	
	private ConcurrentProgramInfo result;
	private Combo combo;
	private PackageList cpList;
	/**
	 * Holds the item count taken when the dialog area is built: 10 or less means the combo exists,
	 * more than 10 means cpList exists.
	 */
	private int lengthFlag=0;
	private String[] items;
	private Point sizePoint;
	
	OEBSConnection oebsConnection;
	private ACTIVITY_TYPE activityType;
	private String languge;
	private String respName;
	
	/**
	 * Replaced wholesale by isValidCPRespName; being a TreeMap, its keys come out in sorted order.
	 */
	TreeMap<String,ConcurrentProgramInfo> cpInfo=new TreeMap<String,ConcurrentProgramInfo>();
	private int cpID;
	
	/**
	 * Written on the worker thread, then rethrown and cleared on the calling thread.
	 */
	protected SQLException exception;
	
	
	public SelectRespDialog(OEBSConnection oebsConnection, int cpID, String respName,ACTIVITY_TYPE activityType) {
		super(Display.getCurrent().getActiveShell());
		this.oebsConnection=oebsConnection;
		this.activityType=activityType;
		this.cpID=cpID;
		this.respName=respName;
		lengthFlag=0;		
	}



	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.getShell().setText("Concurrent Program List");
		Composite topComposite = new Composite(composite, SWT.NONE);
		
		Label label = new Label(topComposite, SWT.NONE);
		label.setText("Please select a Concurrent Program");
		label.setBounds(6, 0, 420, 20);
		
		// Worked example: 11 names take the else branch, giving a 500x320 dialog with a list; 3
		// names give a 440x160 dialog with a combo.
		lengthFlag= items.length;
		if(lengthFlag<=10){
			topComposite.setBounds(4, 4, 420, 132);
			sizePoint=new Point(440, 160);
			createCombo(topComposite);
		}else{
			topComposite.setBounds(4, 4, 480, 300);
			sizePoint=new Point(500, 320);
			createList(topComposite);
		}

		return topComposite;
	}
	
	private void createCombo(Composite comp) {
		 combo = new Combo(comp, SWT.DROP_DOWN
				| SWT.READ_ONLY);
		 combo.setBounds(6, 25, 400, 25);
		 combo.removeAll();
		 combo.setItems(items);
	     combo.select(0);
	}

	private void createList(Composite comp) {
		cpList=new PackageList(comp, items);
		cpList.setSize(460,190);
	}
	
	 protected void buttonPressed(int buttonId) {
		 // This test must match the branch taken in createDialogArea, or the widget read here
		 // would be null.
		 if(lengthFlag<=10){
		    if (buttonId == IDialogConstants.OK_ID) {
		    	String key= combo.getText();
		        result = cpInfo.get(key);
		    }
		 }else{
			 if (buttonId == IDialogConstants.OK_ID) {
				    String key= cpList.getResult();
			        result = cpInfo.get(key);
			    }
		 }
	        super.buttonPressed(buttonId);
	    }
	
	public ConcurrentProgramInfo getResult(){
		return result;
	}
	
	
	/**
	 * sizePoint is filled in createDialogArea, which JFace runs before it asks for the initial
	 * size.
	 */
	protected Point getInitialSize() {
	    return this.sizePoint;
	   }
	
	
	public ConcurrentProgramInfo showCPRespDialog() {
		return showDialog();
	}
	
	
	public boolean isValidCPRespName() throws SQLException{
		try {
				ProgressMonitorDialog warningDialog = new ProgressMonitorDialog(Display.getCurrent().getActiveShell());			
				// Runs forked and cancelable; run cannot throw SQLException, so a query failure is
				// parked in the exception field instead.
				warningDialog.run(true, true, new IRunnableWithProgress() {
					public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
						monitor.beginTask("Getting CP resposibility name list...",20);
						try{
							cpInfo = getResponsibilityName(respName);
						}catch(SQLException e){
							exception =  e;
						}
						monitor.done();
					}				
				});

			} catch (Exception e1) {
				e1.printStackTrace();
				// Unwraps InvocationTargetException so that the new SQLException carries the real
				// cause.
				throw new SQLException(e1 instanceof InvocationTargetException ? e1.getCause() : e1);
			}
		if(exception!=null){
			SQLException e = exception;
			exception = null;
			throw e;
		}
		// The map's sorted keys become the display items, so the visible text is also the lookup
		// key.
		items = cpInfo.keySet().toArray(new String[cpInfo.keySet().size()]);
			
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
	 * Opens an APPS-level connection, queries with the fixed language "US", and releases the
	 * connection in finally even when the query throws.
	 */
	public TreeMap<String,ConcurrentProgramInfo> getResponsibilityName(String responsibilityNameFieldValue) throws SQLException{
		DAOHelper daoHelper = new DaoHelperInDesign(oebsConnection);
		TreeMap<String,ConcurrentProgramInfo> eventNamemap = new TreeMap<String,ConcurrentProgramInfo>();
		OracleDAO dao;
			
		try {
			dao = daoHelper.getDaoForAPPS(activityType);
			eventNamemap = dao.getResponsibility(responsibilityNameFieldValue,cpID, "US");	
		} finally {
			daoHelper.releaseConnection();			
		}
		return eventNamemap;
	}
	
	
	
}
