/*
 * Picker field whose dialog lists strings fetched on demand from a pluggable item getter, with an
 * extra button that clears the value. The getter is asked for items each time the picker opens, so
 * its results reflect the current state, such as a live bucket list.
 */
package com.tibco.bw.palette.amazons3.design.control;

import com.tibco.bw.design.Messages;
import com.tibco.bw.design.field.AbstractPickerField;
import com.tibco.bw.palette.amazons3.design.Amazons3;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class AWSValuePickerField extends AbstractPickerField {

	protected IPickerFieldItemGetter itemGetter;


	protected Button cleareButton;

	public AWSValuePickerField(Composite parent,
			IPickerFieldItemGetter fieldItemGetter) {
		super(parent, 1);
		// Built after the superclass controls, then super.layout() arranges the added button.
		cleareButton = new Button(this, SWT.PUSH);
		cleareButton.setImage(Amazons3.getImage("icons/obj16/clear_16x16.png"));
		cleareButton.setToolTipText("Clear Value");
		cleareButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				setValue(null);
			}
		});
		super.layout();
		this.itemGetter = fieldItemGetter;
	}

	@Override
	protected Object showPicker() {
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(
				getShell(), labelProvider);

		String items[] = null;
		// A failing getter is reported in an error dialog; items stays null, so no selection
		// dialog opens.
		try {
			items = this.itemGetter.getItem();
		} catch (Exception e) {
			ErrorDialog.openError(getShell(), "Problem Occurred", null,
					new Status(IStatus.ERROR, "com.tibco.bw.palette.amazons3.design",
							"Getting bucket name list failed.", e));
		}

		if (items == null) {
			return null;
		}

		dialog.setElements(items);
		dialog.setTitle(Messages.ValuePickerField_title_label);
		dialog.setHelpAvailable(false);
		if (dialog.open() == Window.OK) {
			Object[] results = dialog.getResult();
			// Only the first selected element is used as the field value.
			return results[0];
		}
		return null;
	}

	/**
	 * Replaces the getter used the next time the picker opens.
	 */
	public void setItemGetter(IPickerFieldItemGetter itemGetter) {
		this.itemGetter = itemGetter;
	}
}
