/*
 * Lets the user pick a subscriber name for a given queue and queue table, read from the Oracle
 * database, in a modal JFace dialog. isValidSubscribeName must run before showDialog. It fetches
 * the names on a worker thread behind a progress dialog, rethrows any SQLException on the caller's
 * thread, and fills items only when at least one name exists. createDialogArea then shows a
 * read-only combo for 10 or fewer names and a PackageList otherwise. Unlike the other selection
 * dialogs, the result is the selected name string itself.
 */
package com.tibco.bw.palette.oebs.design.dialog;

import com.tibco.bw.palette.oebs.dao.OracleDAO;
import com.tibco.bw.palette.oebs.design.Messages;
import com.tibco.bw.palette.oebs.design.util.DaoHelperInDesign;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.Set;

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

public class SelectSubscriberNameDialog extends Dialog {
	/**
	 * Stays null unless OK is pressed, so showDialog returns null on cancel.
	 */
	private String result;	
	private PackageList oList;
	private Combo combo;
	
	private String[] items;
	private Point sizePoint;
	private OEBSConnection oebsConnection;
	private ACTIVITY_TYPE activityType;
	private Set<String> subscribeNameList;
	private String aqName;
	private String aqTableName;
	/**
	 * Records which widget was built: 10 or fewer means the combo, more than 10 means oList.
	 */
	private int lengthFlag;
	protected SQLException exception;
	
	public SelectSubscriberNameDialog(OEBSConnection oebsConnection,String aqName,String aqTableName,ACTIVITY_TYPE activityType) {
		super(Display.getCurrent().getActiveShell());
		this.oebsConnection=oebsConnection;
		this.aqName=aqName;
		this.aqTableName=aqTableName;
		this.activityType=activityType;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.getShell().setText(Messages.ORACLE_BUSINESS_EVENT_SUBSCRIBER_LIST);

		Composite topComposite = new Composite(composite, SWT.NONE);
		Label label = new Label(topComposite, SWT.NONE);
		label.setText(Messages.PLS_SELECT_A_SUBSCRIBER);	
		label.setBounds(6, 0, 420, 25);

		// Requires a prior successful isValidSubscribeName, since items is null until then.
		lengthFlag = items.length;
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
	
	private void createCombo(Composite topComposite) {
		combo = new Combo(topComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		combo.setBounds(6, 25, 400, 25);
		combo.removeAll();
		combo.setItems(items);
		combo.select(0);
		
	}

	protected void buttonPressed(int buttonId) {
		// Must mirror the branch in createDialogArea; reading the other widget would hit a null
		// field.
		if(lengthFlag<=10){
			if (buttonId == IDialogConstants.OK_ID) {
				result = combo.getText();
			}
		}else{
			if (buttonId == IDialogConstants.OK_ID) {
				result = oList.getResult();
			}
		}
		
		super.buttonPressed(buttonId);		
	}
	
	private void createList(Composite comp) {
		oList=new PackageList(comp, items);
		oList.setSize(460, 200);
		
	}

	
	 protected Point getInitialSize() {
		    return this.sizePoint;
	 }

	 public String showDialog(){
		 if(open()==Dialog.OK){
			 return getResult();
		 }
		 return null;
	 }

	private String getResult() {
		return result;
	}

	public boolean isValidSubscribeName()throws SQLException{
		// Cleared first so that the null check below reflects only this call's query.
		subscribeNameList = null;
		try {
			ProgressMonitorDialog warningDialog = new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
			warningDialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					monitor.beginTask("Getting subscriber name list...", 20);
					try {
						subscribeNameList = getSubscribeNameFromDB();
					} catch (SQLException e) {
						exception = e;
					}
					monitor.done();
				}
			});
		} catch (Exception e1) {
			e1.printStackTrace();
			throw new SQLException(e1 instanceof InvocationTargetException ? e1.getCause() : e1);
		}
		// Failures caught inside the runnable surface here; the field is reset so the next call
		// starts clean.
		if (exception != null) {
			SQLException e = exception;
			exception = null;
			throw e;
		}

		// On no names it returns false and leaves items untouched, so the caller should not open
		// the dialog.
		if (subscribeNameList == null || subscribeNameList.size() == 0) {
			return false;
		}
		// Item order follows the iteration order of the returned Set.
		String[] eventNames = subscribeNameList.toArray(new String[subscribeNameList.size()]);
		this.items=eventNames;
		return true;
	}

	/**
	 * Uses the plugin-level DAO and always releases the connection in finally, whether the query
	 * returns or throws.
	 */
	private Set<String> getSubscribeNameFromDB() throws SQLException {
		DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
		
		try {
			OracleDAO dao = daoHelper.getDaoForPlugin(activityType);
			return dao.getSubscriberNames(aqName,aqTableName);
		} finally {
			daoHelper.releaseConnection();
		}
	}
}
