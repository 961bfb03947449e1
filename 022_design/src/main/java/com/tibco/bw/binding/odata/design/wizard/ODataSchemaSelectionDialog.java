/*
 * Loads the OData file's model through ODataModelHelper when the dialog opens and offers the
 * schemas of its data services for a single choice, labelled by namespace.
 */
package com.tibco.bw.binding.odata.design.wizard;

import com.tibco.bw.binding.odata.design.explorer.ODataModelHelper;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.Schema;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Lists the schemas of an OData file by their namespace.
 */
public class ODataSchemaSelectionDialog extends ElementListSelectionDialog {
	protected IFile odataFile;

	public ODataSchemaSelectionDialog(Shell shell, IFile odataFile) {
		super(shell, new LabelProvider() {
			public String getText(Object element) {
				// Elements are always Schema objects taken from the file's data services.
				return ((Schema) element).getNamespace();
			}
		});
		this.odataFile = odataFile;
		setTitle("Select OData Schema");
		setMessage("Select a schema of the OData file:");
		setMultipleSelection(false);
	}

	/**
	 * A missing file, or one without data services, lists no schemas.
	 */
	public int open() {
		// A null file skips loading entirely and leads to the empty-list branch below.
		Edmx edmx = odataFile == null ? null : ODataModelHelper.INSTANCE.getEdmx(odataFile);
		if (edmx != null && edmx.getDataServices() != null) {
			setElements(edmx.getDataServices().getSchemas().toArray());
		} else {
			setElements(new Object[0]);
		}
		return super.open();
	}

	public Schema getSelectedElement() {
		// Null when the dialog was cancelled or the list was empty.
		return (Schema) getFirstResult();
	}
}
