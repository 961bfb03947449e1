/*
 * Builds a single-selection list from the project's connection files, one row per file, and keeps
 * the file of the selected row in a field that getConnection reads once the dialog has closed.
 * Selecting a row stores its file, a double click stores it and then presses OK, and Cancel clears
 * the field, so callers treat null as no choice.
 */
package com.tibco.bw.palette.salesforce.design.tools;

import com.tibco.bw.palette.salesforce.design.util.SalesforceDTResourceHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Lets the user pick one of the project's Salesforce connections (its .salesforceconn files); a
 * double click picks and closes. Cancel leaves no connection.
 */
public class SelectConnectionDialog extends Dialog {

	private final IProject project;
	private final List<IFile> connections = new ArrayList<IFile>();
	/**
	 * Null until a row is selected.
	 */
	private IFile connection;

	public SelectConnectionDialog(Shell parentShell, IProject project) {
		super(parentShell);
		this.project = project;
	}

	public IFile getConnection() {
		return connection;
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Select Salesforce Connection");
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		// a name that no file has: the helper gives every connection file of the project
		for (IFile file : new SalesforceDTResourceHelper().lookforFile("", project)) {
			// Keeps each file once, so a file is not listed twice.
			if (!connections.contains(file)) {
				connections.add(file);
			}
		}
		final org.eclipse.swt.widgets.List list = new org.eclipse.swt.widgets.List(area, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
		list.setLayoutData(new GridData(300, 200));
		// Rows are added in the order of connections, so a list index is also an index into
		// connections, which widgetSelected relies on.
		for (IFile file : connections) {
			list.add(file.getProjectRelativePath().toString());
		}
		list.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// getSelectionIndex gives -1 when no row is selected, which maps to null rather
				// than an out-of-range get.
				connection = list.getSelectionIndex() < 0 ? null : connections.get(list.getSelectionIndex());
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				// Stores the double-clicked row first, so that row is what OK returns.
				widgetSelected(e);
				okPressed();
			}
		});
		return area;
	}

	@Override
	protected void cancelPressed() {
		// Cleared before closing, so a row selected before Cancel is not returned.
		connection = null;
		super.cancelPressed();
	}
}
