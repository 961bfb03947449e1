package com.tibco.bw.sharedresource.siebel.design.widgets;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.WorkbenchMessages;

/**
 * The workbench's filtered selection dialog whose list is headed by the caller's title (the kind of
 * Siebel object listed) instead of the generic "Matching items:".
 */
@SuppressWarnings("restriction")
public abstract class FilteredItemsSelectionDialog extends org.eclipse.ui.dialogs.FilteredItemsSelectionDialog {

	private final String listTitle;

	public FilteredItemsSelectionDialog(Shell shell, String listTitle) {
		super(shell);
		this.listTitle = listTitle;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		if (listTitle != null) {
			setListTitle(area);
		}
		return area;
	}

	private boolean setListTitle(Composite composite) {
		for (Control child : composite.getChildren()) {
			if (child instanceof Label
					&& WorkbenchMessages.FilteredItemsSelectionDialog_listLabel.equals(((Label) child).getText())) {
				((Label) child).setText(listTitle);
				return true;
			}
			if (child instanceof Composite && setListTitle((Composite) child)) {
				return true;
			}
		}
		return false;
	}
}
