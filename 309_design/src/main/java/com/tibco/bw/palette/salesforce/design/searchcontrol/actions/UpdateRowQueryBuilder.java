/*
 * Toolbar action that edits the selected SOSL return-field row through the SOQL query builder. The
 * constructor keeps the viewer, SOSL model, project, shell and search dialog. When run, it reads
 * the first selected row and seeds a fresh SOQL model with that row's object name. If the dialog
 * closes with OK, it writes the reduced field list and the object name back into the same list
 * slot. It then refreshes the viewer and has the search dialog update its query text.
 */
package com.tibco.bw.palette.salesforce.design.searchcontrol.actions;

import com.tibco.bw.palette.salesforce.design.findcontrol.SOSLQueryModel;
import com.tibco.bw.palette.salesforce.design.findcontrol.SearchQueryDialog;
import com.tibco.bw.palette.salesforce.design.querycontrol.QueryEditorDialog;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModel;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModelImpl;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.PropertiesPlugin;

import java.net.URL;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class UpdateRowQueryBuilder extends ViewerAction {

	private StructuredViewer viewer;

	SOSLQueryModel soslModel;

	IProject project;

	Shell shell;

	SearchQueryDialog searchDialog;

	/**
	 * Override to provide a custom image descriptor.
	 */
	@Override
	public ImageDescriptor getImageDescriptor() {
		try {
			String imageRegString = super.getImageDescriptor().toString();

			// Keeps the registered image's URL from "bundleentry" through the end of "images/" (7
			// characters), then appends description.png as the new file name.
			imageRegString = imageRegString.substring(imageRegString.indexOf("bundleentry"), //$NON-NLS-1$
					imageRegString.indexOf("images/") + 7) //$NON-NLS-1$
					+ "description.png"; //$NON-NLS-1$
			URL url = new URL(imageRegString);

			return ImageDescriptor.createFromURL(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when building or parsing the URL throws, so the action keeps its inherited
		// image.
		return super.getImageDescriptor();
	}

	public UpdateRowQueryBuilder(StructuredViewer viewer, String text,
			SOSLQueryModel soslModel, IProject project, Shell shell,
			SearchQueryDialog searchDialog) {
		super(viewer, text);
		setToolTipText(text);
		super.setImageDescriptor(PropertiesPlugin
				.getDefault()
				.getImageRegistry()
				.getDescriptor(
						"images/th_horizontal.gif")); //$NON-NLS-1$
		this.viewer = viewer;
		this.soslModel = soslModel;
		this.project = project;
		this.shell = shell;
		this.searchDialog=searchDialog;
	}

	@Override
	public void run() {

		IStructuredSelection selection = (IStructuredSelection) viewer
				.getSelection();

		List<ReturnFields> returnFields = soslModel.getReturnFields();

		ReturnFields f = (ReturnFields) selection.getFirstElement();

		int index = returnFields.indexOf(f);

		SOQLQueryModel model = new SOQLQueryModelImpl();
		// An empty name, or one containing "Select ", is not passed on, so the builder opens
		// without an object name set.
		if (!f.getObjectName().isEmpty()
				&& !f.getObjectName().contains("Select ")) //$NON-NLS-1$
		{
			model.setObjectName(f.getObjectName());
		}

		QueryEditorDialog qe = new QueryEditorDialog(shell, project, model);

		// On cancel the row and the viewer stay unchanged.
		if (qe.open() != Window.OK) {
			return;
		}

		String query = model.getQuery();

		String objectName = model.getObjectName();

		// Keep only the field list of the built SOQL query
		query = query.replaceFirst("(?i)^\\s*Select\\b", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$
		// Removes " FROM <object>" case-insensitively, so "Select Id, Name FROM Account" with
		// object Account ends as "Id, Name".
		query = query.replaceAll("(?i) FROM " + objectName, "").trim(); //$NON-NLS-1$ //$NON-NLS-2$

		f.setObjectQuery(query);
		f.setObjectName(objectName);

		returnFields.set(index, f);

		viewer.setInput(returnFields);

		viewer.refresh();
		
		// Has the search dialog update its query text to reflect the edited row.
		searchDialog.updateQueryText();

	}

}
