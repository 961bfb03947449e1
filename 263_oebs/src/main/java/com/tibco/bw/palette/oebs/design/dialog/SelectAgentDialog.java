/*
 * Lets the user pick a business event agent and loads that agent's details into the configuration
 * parameters passed in. isValidAgentName must run first: it fetches the agent names for the AQ
 * user over an APPS connection and fills items. createDialogArea needs items to choose between a
 * combo for up to ten names and a list for more. showDialog then opens the dialog, and on OK
 * buttonPressed stores the chosen name and loads the agent details before closing. Database work
 * runs in forked progress dialogs, and each helper connection is released in a finally block.
 */
package com.tibco.bw.palette.oebs.design.dialog;

import com.tibco.bw.palette.oebs.conn.OracleEBSConfigurationParameters;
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
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;

public class SelectAgentDialog extends Dialog {

	private PackageList oList;

	private Combo combo;

	private String items[];

	private Point sizePoint;

	private OEBSConnection oebsConnection;

	private OracleEBSConfigurationParameters agentParameters;

	private ACTIVITY_TYPE activityType;

	private Set<String> agentNamesList;

	/**
	 * Item count captured when the area was built, so buttonPressed reads from the same kind of
	 * widget that was created.
	 */
	private int lengthFlag;
	
	/**
	 * Carries an SQLException out of the forked runnable, whose run method cannot throw it;
	 * cleared once rethrown.
	 */
	private SQLException exception;

	public SelectAgentDialog(OEBSConnection oebsConnection,OracleEBSConfigurationParameters agentParameters,ACTIVITY_TYPE activityType) {
		super(Display.getCurrent().getActiveShell());
		this.oebsConnection = oebsConnection;
		this.agentParameters = agentParameters;
		this.activityType = activityType;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite)super.createDialogArea(parent);
		composite.getShell().setText(Messages.ORACLE_BUSINESS_EVENT_AGENT_LIST);
		Composite topComposite = new Composite(composite, SWT.NONE);

		Label label = new Label(topComposite, SWT.NONE);
		label.setText(Messages.PLS_SELECT_AN_AGENT);
		label.setBounds(6, 0, 420, 25);
		// Ten items give the combo and a 440 by 160 dialog; eleven give the scrollable list and a
		// 500 by 320 dialog. sizePoint is set here before getInitialSize reads it, because JFace
		// builds the contents before sizing the shell.
		lengthFlag = items.length;
		if (lengthFlag <= 10) {
			topComposite.setBounds(4, 4, 420, 132);
			sizePoint = new Point(440, 160);
			createCombo(topComposite);
		}
		else {
			topComposite.setBounds(4, 4, 480, 300);
			sizePoint = new Point(500, 320);
			createList(topComposite);
		}

		return topComposite;
	}
	
	private void createCombo(Composite topComposite) {
		combo = new Combo(topComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
		combo.setBounds(6, 25, 400, 25);
		combo.removeAll();
		combo.setItems(items);
		// Preselects the first name, so OK returns a name even if the user never touches the
		// combo.
		combo.select(0);
	}
	
	protected void buttonPressed(int buttonId) {
		String agentName = null;
		if (buttonId == Dialog.OK) {
			if (lengthFlag <= 10) {
				agentName = combo.getText();
			}
			else {
				agentName = oList.getResult();
			}
			agentParameters.setAgentName(agentName);
			// On a load failure the error is shown and the method returns before
			// super.buttonPressed, so the dialog stays open for another choice.
			try {
				loadAgentDetailsToConfigurationParameters();
			}
			catch (SQLException e) {
				MessageDialog.openError(Display.getCurrent().getActiveShell(),
						Messages.ERROR_MESSAGE_TITLE, e.getMessage());
				return;
			}
		}
		super.buttonPressed(buttonId);
	}
	
	private void loadAgentDetailsToConfigurationParameters() throws SQLException {
		try {
			ProgressMonitorDialog warningDialog = new ProgressMonitorDialog(
					Display.getCurrent().getActiveShell());
			warningDialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor)
						throws InvocationTargetException, InterruptedException {
					monitor.beginTask("Getting agent name list...", 20);
					try {
						loadAgent();
					}
					catch (SQLException e) {
						exception = e;
					}
					monitor.done();
				}
			});
		}
		catch (Exception e1) {
			e1.printStackTrace();
			// Failures of the progress dialog itself are rethrown as SQLException, using the
			// cause's text when run wrapped it in InvocationTargetException.
			throw new SQLException(e1 instanceof InvocationTargetException && e1.getCause() != null
					? e1.getCause().toString() : e1.toString(), e1);
		}
		if(exception != null){
			SQLException e = exception;
			// Cleared before rethrowing so that a later OK press does not see a stale error.
			exception = null;
			throw e;
		}
			
		if (agentNamesList == null
				|| (agentNamesList != null && agentNamesList.size() == 0)) {
			return;
		}
		else {
			String[] eventNames = agentNamesList.toArray(new String[agentNamesList
					.size()]);
			items = eventNames;
		}

	}
	
	private void loadAgent() throws SQLException {
		DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
		// Two helpers keep two connections: the APPS DAO loads the details and is given the plugin
		// helper's current connection; getDaoForPlugin is called first and its DAO is discarded.
		DaoHelperInDesign daoHelperForPlugin = new DaoHelperInDesign(oebsConnection);
		try {
			daoHelperForPlugin.getDaoForPlugin(activityType);
			OracleDAO dao = daoHelper.getDaoForAPPS(activityType);
			dao.loadAgentDetails(agentParameters, daoHelperForPlugin.getCurrentConnection());
		}
		finally {
			daoHelper.releaseConnection();
			daoHelperForPlugin.releaseConnection();
		}
	}

	public OracleEBSConfigurationParameters getResult() {
		return agentParameters;
	}

	private void createList(Composite comp) {
		oList = new PackageList(comp, items);
		oList.setSize(460, 200);
	}

	protected Point getInitialSize() {
		return sizePoint;
	}

	/**
	 * Returns the same parameters object that was passed to the constructor, now holding the agent
	 * name and details, or null when the dialog is cancelled.
	 */
	public OracleEBSConfigurationParameters showDialog() {
		if(open() == Dialog.OK)
			return getResult();
		else
			return null;
	}

	/**
	 * SQL errors are only printed, so a failed lookup leaves agentNamesList as it was and yields
	 * false when that list is null or empty; true means items now holds the names.
	 */
	public boolean isValidAgentName() {
		try {
			ProgressMonitorDialog warningDialog = new ProgressMonitorDialog(
					Display.getCurrent().getActiveShell());
			warningDialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor)
						throws InvocationTargetException, InterruptedException {
					monitor.beginTask("Getting agent name list...", 20);
					try {
						agentNamesList = getAgentNamesFromDB();
					}
					catch (SQLException e) {
						e.printStackTrace();
					}
					monitor.done();
				}
			});
		}
		catch (Exception e1) {
			e1.printStackTrace();
		}
		if (agentNamesList == null
				|| (agentNamesList != null && agentNamesList.size() == 0)) {
			return false;
		}
		else {
			String[] eventNames = agentNamesList.toArray(new String[agentNamesList
					.size()]);
			items = eventNames;
		}
		return true;
	}

	private Set<String> getAgentNamesFromDB() throws SQLException {
		DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
		try {
			OracleDAO dao = daoHelper.getDaoForAPPS(activityType);
			return dao.getAgentNames(agentParameters.getAqUserName());
		}
		finally {
			daoHelper.releaseConnection();
		}
	}

}
