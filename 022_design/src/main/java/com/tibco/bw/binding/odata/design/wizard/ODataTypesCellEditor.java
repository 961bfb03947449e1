package com.tibco.bw.binding.odata.design.wizard;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Picks a property's type (or another value) in a table cell from the elements that the content
 * provider gives for the input; its value is the element picked, shown by the label provider.
 */
public class ODataTypesCellEditor extends CellEditor {

	private final Object input;

	private final IStructuredContentProvider contentProvider;

	private final IBaseLabelProvider labelProvider;

	private final int width;

	private ComboViewer viewer;

	public ODataTypesCellEditor(Composite parent, Object input, IStructuredContentProvider contentProvider,
			IBaseLabelProvider labelProvider, int width, int style) {
		super();
		this.input = input;
		this.contentProvider = contentProvider;
		this.labelProvider = labelProvider;
		this.width = width;
		setStyle(style);
		create(parent);
	}

	@Override
	protected Control createControl(Composite parent) {
		CCombo combo = new CCombo(parent, getStyle());
		viewer = new ComboViewer(combo);
		viewer.setContentProvider(contentProvider);
		viewer.setLabelProvider(labelProvider);
		viewer.setInput(input);
		// the pick counts at once, as the cell editor of a table does on selection
		combo.addListener(SWT.Selection, e -> {
			markDirty();
			fireApplyEditorValue();
		});
		combo.addListener(SWT.DefaultSelection, e -> fireApplyEditorValue());
		return combo;
	}

	@Override
	public LayoutData getLayoutData() {
		LayoutData layout = super.getLayoutData();
		layout.minimumWidth = width;
		return layout;
	}

	@Override
	protected Object doGetValue() {
		return ((IStructuredSelection) viewer.getSelection()).getFirstElement();
	}

	@Override
	protected void doSetFocus() {
		viewer.getControl().setFocus();
	}

	@Override
	protected void doSetValue(Object value) {
		viewer.setSelection(value == null ? StructuredSelection.EMPTY : new StructuredSelection(value));
	}
}
