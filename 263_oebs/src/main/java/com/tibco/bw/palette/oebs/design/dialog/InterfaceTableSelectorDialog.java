/*
 * Lets the user pick one database user and one or more of that user's interface tables, and
 * returns them as qualified names. showInterfaceTableDialog first loads the user list behind a
 * cancellable progress dialog, and only then opens the dialog. createDialogArea shows the users on
 * the left of a sash and a stacked panel on the right, and createRightList rebuilds that panel's
 * list on every user change. Both loaders run their DAO call on a forked worker, park any
 * SQLException in the shared exception field and rethrow it on the UI thread afterwards. getResult
 * joins selectUser with each chosen table name.
 */
package com.tibco.bw.palette.oebs.design.dialog;

import com.tibco.bw.palette.oebs.dao.OracleDAO;
import com.tibco.bw.palette.oebs.design.Messages;
import com.tibco.bw.palette.oebs.design.util.DaoHelperInDesign;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * 
 * 
 * InterfaceTableSelectorDialog - interface table selection dialog widget
 * 
 */
public class InterfaceTableSelectorDialog extends Dialog {

	private OEBSConnection oebsConnection;
	
	private ACTIVITY_TYPE activity_type;

	private StackLayout stackLayout = new StackLayout();

	private ListViewer leftList_UI;

	private ListViewer rightList_UI;

	/**
	 * Filled by getDBUsesListWithDao before the dialog opens; it starts empty so createDialogArea
	 * can test it even if loading never ran.
	 */
	private List<String> usersList = new ArrayList<String>();

	private List<String> interfaceTableList;
	
	/**
	 * Null until a table list is shown or a user change resets it; getResult treats null as no
	 * choice.
	 */
	private List<Object> selectInterfacetableNames;
	private String selectUser;

	private Composite rightComp;

	private Composite tempCompisite;
	
	/**
	 * Handoff slot for a SQLException raised on a progress worker thread, because the runnable's
	 * run method cannot throw it; cleared each time it is rethrown.
	 */
	private SQLException exception;

	public InterfaceTableSelectorDialog(OEBSConnection oebsConnection, ACTIVITY_TYPE activity_type, Shell shell) {
		super(shell);
		this.oebsConnection = oebsConnection;
		this.activity_type = activity_type;

	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.getShell().setText("Interface Table Selector");

		Composite topComp = new Composite(composite, SWT.NONE);

		final SashForm sashForm = new SashForm(composite, SWT.BORDER);
		GridLayout gridLayout = new GridLayout(2, true);

		topComp.setLayout(gridLayout);
		sashForm.setLayoutData(new GridData(GridData.FILL_BOTH));

		leftList_UI = new ListViewer(sashForm, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER
				| SWT.VIRTUAL);
		// With no users, selectUser stays null, and the right list below is still built and
		// queried with that null user.
		if (!(usersList == null || usersList.size() == 0)) {
			this.selectUser = usersList.get(0);
			
			leftList_UI.setContentProvider(new ArrayContentProvider());
			leftList_UI.setInput(usersList);

			leftList_UI.setContentProvider(new ArrayContentProvider());
			leftList_UI.setSelection(new StructuredSelection(usersList
					.get(0)));

		}

		leftList_UI.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				
				// Cleared first so that if the new user has no tables, or their load fails, the
				// previous user's tables are not returned with the new user's prefix.
				selectInterfacetableNames = new ArrayList<Object>();

				IStructuredSelection selection = (IStructuredSelection) leftList_UI
						.getSelection();

				if (selection != null) {
					selectUser = (String) selection.getFirstElement();
					if (tempCompisite != null) {
						// The old panel is disposed before a fresh one is built, so the
						// StackLayout holds only one child per user.
						tempCompisite.dispose();
					}
					tempCompisite = new Composite(rightComp, SWT.NONE);
					createRightList(tempCompisite);
					stackLayout.topControl = tempCompisite;
				}

				// Without a relayout the StackLayout would not display the new top control.
				rightComp.layout();

			}
		});

		rightComp = new Composite(sashForm, SWT.NONE);
		rightComp.setLayout(stackLayout);
		tempCompisite = new Composite(rightComp, SWT.NONE);
		createRightList(tempCompisite);

		stackLayout.topControl = tempCompisite;
		// The left list gets 2 of 8 parts, about a quarter of the width.
		sashForm.setWeights(new int[] { 2, 6 });
		parent.pack();
		return composite;

	}

	private void getDBUsersList() throws SQLException {

		ProgressMonitorDialog busyWait = new ProgressMonitorDialog(Display
				.getCurrent().getActiveShell());
		try {

			// fork=true runs the DAO call off the UI thread while the progress dialog stays
			// responsive.
			busyWait.run(true, true, new IRunnableWithProgress() {

				public void run(IProgressMonitor monitor) {
					try {

						monitor.beginTask("Getting user list...", 20);

						getDBUsesListWithDao();

						monitor.beginTask("Getting user list...", 100);
						monitor.done();
					} catch (SQLException e) {
						exception = e;
					}
				}
			});

		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Rethrown here on the caller's thread; nulling the field first keeps a stale error from
		// failing the next load.
		if (exception != null) {
			SQLException cause = exception;
			exception = null;
			throw cause;
		}

	}

	private void getDBUsesListWithDao() throws SQLException {

		DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
		OracleDAO dao;

		try {
			
			dao = daoHelper.getDaoForAPPS(activity_type);
			usersList = dao.getDBUsers();

		} finally {
			// The connection is released whether the query succeeds or throws.
			daoHelper.releaseConnection();
		}

	}

	/**
	 * Builds a multi-select list of the tables owned by selectUser inside the given panel and
	 * preselects the first one, so pressing OK without clicking still returns a table.
	 */
	private void createRightList(Composite tempCompisite) {
		tempCompisite.setLayout(new FillLayout());
		rightList_UI = new ListViewer(tempCompisite, SWT.MULTI | SWT.H_SCROLL
				| SWT.V_SCROLL | SWT.FULL_SELECTION);

		//load the interface tables of the selected user
		try {
			getInterfaceTableList();
		} catch (SQLException e) {

			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE, e.getMessage());
			// On error the list is left without content, and selectInterfacetableNames keeps
			// whatever it held before, which is empty after a user change.
			return;
		}

		rightList_UI.setContentProvider(new ArrayContentProvider());

		if (!(interfaceTableList == null || interfaceTableList.size() == 0)) {
			rightList_UI.setInput(interfaceTableList);

			rightList_UI.setContentProvider(new ArrayContentProvider());
			rightList_UI.setSelection(new StructuredSelection(interfaceTableList
					.get(0)));
			this.selectInterfacetableNames = new ArrayList<Object>();
			this.selectInterfacetableNames.add(interfaceTableList.get(0));
			
		} 
		rightList_UI.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {

				IStructuredSelection selection = (IStructuredSelection) rightList_UI
						.getSelection();
				// An empty selection is ignored, so the last non-empty choice stays the result.
				if (selection != null && !selection.isEmpty()) {
					selectInterfacetableNames = selection.toList();
				}
				rightComp.layout();
			}
		});
	}

	private void getInterfaceTableList() throws SQLException {

		ProgressMonitorDialog busyWait = new ProgressMonitorDialog(Display
				.getCurrent().getActiveShell());

		try {
			busyWait.run(true, true, new IRunnableWithProgress() {

				public void run(IProgressMonitor monitor) {
					try {
						monitor.beginTask("Please wait...", 20);

						interfaceTableList = getInterfaceTableListWithDao();

						monitor.beginTask("end...", 100);
						monitor.done();
					} catch (SQLException e) {
						exception = e;
					}
				}
			});

		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		if (exception != null) {
			SQLException cause = exception;
			exception = null;
			throw cause;
		}

	}

	//get the interface table list of the selected user
	private List<String> getInterfaceTableListWithDao() throws SQLException {

		List<String> list = new ArrayList<String>();
		DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
		OracleDAO dao;
		try {
			dao = daoHelper.getDaoForAPPS(activity_type);
			list = dao.getInterfaceTableList(this.selectUser);
		} finally {
			daoHelper.releaseConnection();
		}
		return list;
	}

	protected Point getInitialSize() {

		Point point = new Point(1000, 650);
		return point;

	}

	/**
	 * Builds owner-qualified names: with selectUser "U1" and chosen tables "T1" and "T2", the
	 * result is "U1.T1" and "U1.T2". It returns an empty list rather than null when nothing was
	 * chosen.
	 */
	public List<String> getResult() {

		List<String> interfaceTableList_result = new LinkedList<String>();

		if (selectInterfacetableNames == null) {
			return interfaceTableList_result;
		}

		for (Object obj : this.selectInterfacetableNames) {
			String interfacetableName = selectUser + "." + obj.toString();
			interfaceTableList_result.add(interfacetableName);
		}

		return interfaceTableList_result;
	}

	/**
	 * Returns null both when loading the users fails and when the dialog is cancelled, and returns
	 * a list only after OK.
	 */
	public List<String> showInterfaceTableDialog() {

		try {
			// Users must be loaded before open, since createDialogArea reads usersList to fill the
			// left list.
			getDBUsersList();
		} catch (SQLException e) {

			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE, e.getMessage());
			return null;
		}
		this.setBlockOnOpen(true);

		if (this.open() == Window.OK) {
			return getResult();

		} else {

			return null;
		}
	}

}
