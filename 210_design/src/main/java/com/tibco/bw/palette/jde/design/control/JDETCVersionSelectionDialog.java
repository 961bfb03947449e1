/*
 * A modal dialog that shows a read-only combo of version strings and preselects the first one.
 * When OK is pressed it stores the combo text, which the caller reads through getTCVersionSelect
 * after open returns.
 */
package com.tibco.bw.palette.jde.design.control;

import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.palette.jde.design.Messages;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class JDETCVersionSelectionDialog extends Dialog {
	/**
	 * Stays null when the dialog is cancelled, unless setTCVersionSelect supplied a value.
	 */
	private String selectTCVersion;
	private CustomComboViewer typeCombo;
	private Label errorLable;
	private List<String> items;

	protected JDETCVersionSelectionDialog(Shell parentShell, List<String> items) {
		super(parentShell);
		this.items = items;
	}

	@Override
	protected Point getInitialSize() {
		return new Point(300, 300);
	}

	@Override
	protected void okPressed() {
		// Read before super.okPressed, which closes the dialog and disposes the combo.
		this.selectTCVersion = typeCombo.getControl().getText();
		super.okPressed();
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		// Four columns: the label takes one and the combo spans the other three, while the error
		// label spans all four, so it sits on its own row.
		GridLayout layout = new GridLayout(4, false);
		container.setLayout(layout);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		Label label = new Label(container, SWT.NONE);
		label.setText(Messages.JDETCVersionSelectionDialog_LABLE);

		typeCombo = new CustomComboViewer(container, SWT.BORDER | SWT.READ_ONLY);

		typeCombo.setContentProvider(new ArrayContentProvider());
		// A null list leaves the combo empty; a non-null list needs at least one entry, because
		// the first entry is shown as the initial value.
		if (items != null) {
			typeCombo.setInput(items);
			typeCombo.getControl().setText(items.get(0));
		}
		typeCombo.getControl().setLayoutData(gd);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.horizontalSpan = 4;
		errorLable = new Label(container, SWT.NONE);
		errorLable.setLayoutData(gridData);

		Color red = Display.getCurrent().getSystemColor(SWT.COLOR_RED);
		errorLable.setForeground(red);

		parent.getShell().setText("Select a Version");
		return container;
	}

	public String getTCVersionSelect() {
		return this.selectTCVersion;
	}

	public void setTCVersionSelect(String selectType) {
		this.selectTCVersion = selectType;
	}
}
