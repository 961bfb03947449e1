// Stand-in for the designer's combo cell editor: a table cell that offers a list of items in a
// combo, with a browse button beside it when the subclass asks for one.
package com.tibco.bw.core.design.common.widgets;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CustomComboCellEditor extends CellEditor {

	protected CCombo combo;

	protected String[] items;

	public CustomComboCellEditor(Composite parent, String[] items) {
		this(parent, SWT.NONE, items);
	}

	public CustomComboCellEditor(Composite parent, int style) {
		this(parent, style, new String[0]);
	}

	public CustomComboCellEditor(Composite parent, int style, String[] items) {
		super(parent, style);
		this.items = items;
		combo.setItems(items);
	}

	@Override
	protected Control createControl(Composite parent) {
		Composite cell = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = layout.marginHeight = layout.horizontalSpacing = 0;
		cell.setLayout(layout);
		combo = new CCombo(cell, getStyle());
		combo.setLayoutData(new GridData(GridData.FILL_BOTH));
		combo.addListener(SWT.DefaultSelection, e -> fireApplyEditorValue());
		if (hasBrowseButton()) {
			Button browse = new Button(cell, SWT.PUSH);
			browse.setText("...");
			browse.addListener(SWT.Selection, e -> doBrowseAction());
		}
		return cell;
	}

	@Override
	protected Object doGetValue() {
		return combo.getText();
	}

	@Override
	protected void doSetFocus() {
		combo.setFocus();
	}

	@Override
	protected void doSetValue(Object value) {
		combo.setText(value == null ? "" : value.toString());
	}

	protected boolean hasBrowseButton() {
		return false;
	}

	protected void doBrowseAction() {
	}
}
