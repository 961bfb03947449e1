/*
 * Backs a JFace AbstractTableViewer with a ComboField: item, column and row hooks forward to the
 * table that the combo exposes through getTable(), while selection goes through the combo's own
 * select(). The constructor stores the viewer on the control and hooks it, and
 * getViewerRowFromItem hands out one shared row object. Only the first entry of any selection is
 * applied. An empty selection can show a placeholder text and icon taken from the viewer's
 * NOTACHOICE data. The ICustomViewer methods return this object as the viewer and a
 * CustomViewerValueProperty as its value property.
 */
package com.tibco.bw.palette.odata.design.views;

import com.tibco.bw.design.field.utils.CustomViewerValueProperty;
import com.tibco.bw.design.field.viewer.ICustomViewer;
import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.bw.design.internal.base.Messages;
import com.tibco.bw.design.internal.util.CustomComboViewerRow;

import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.AbstractTableViewer;
import org.eclipse.jface.viewers.ColumnViewerEditor;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.jface.viewers.ViewerRow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

public class ComboViewerInTreeViewer extends AbstractTableViewer implements
		ICustomViewer {

	private ComboField customCombo;

	private Label fieldLabel;

	private CustomComboViewerRow cachedRow;

	public ComboViewerInTreeViewer(Composite parent) {
		// The default style includes SWT.MULTI, but the selection hooks below still apply only one
		// index.
		this(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
	}

	public ComboViewerInTreeViewer(Composite parent, int style) {
		this(new ComboField(parent, style));
	}

	public ComboViewerInTreeViewer(ComboField control) {
		customCombo = control;
		// Stores the viewer on the control under the fully qualified class name, so code holding
		// only the ComboField can get back to its viewer.
		control.setData(ComboViewerInTreeViewer.class.getName(), this);
		// Lets the base viewer attach its listeners to the combo; customCombo is assigned first
		// because the do* hooks read it.
		hookControl(customCombo);
	}

	protected void doClear(int index) {
		customCombo.getTable().clear(index);
	}

	protected void doClearAll() {
		customCombo.getTable().clearAll();
	}

	protected void doDeselectAll() {
		customCombo.getTable().deselectAll();

	}

	protected Widget doGetColumn(int index) {
		return customCombo.getTable().getColumn(index);
	}

	protected Item doGetItem(int index) {
		return customCombo.getTable().getItem(index);
	}

	protected int doGetItemCount() {
		return customCombo.getTable().getItemCount();
	}

	protected Item[] doGetItems() {
		return customCombo.getTable().getItems();
	}

	protected Item[] doGetSelection() {
		return customCombo.getTable().getSelection();
	}

	protected int[] doGetSelectionIndices() {
		return customCombo.getTable().getSelectionIndices();
	}

	protected int doIndexOf(Item item) {
		return customCombo.getTable().indexOf((TableItem) item);
	}

	protected void doRemove(int[] indexes) {
		customCombo.getTable().remove(indexes);
	}

	protected void doRemove(int start, int end) {
		customCombo.getTable().remove(start, end);
	}

	protected void doRemoveAll() {
		customCombo.getTable().removeAll();
	}

	protected void doResetItem(Item item) {
		TableItem tableItem = (TableItem) item;
		// A table with zero columns still has one implicit text and image slot, so at least index
		// 0 is reset; with 0 columns the loop runs once, and with 3 it runs three times.
		int numberColumns = Math.max(1, customCombo.getTable()
				.getColumnCount());
		for (int i = 0; i < numberColumns; i++) {
			tableItem.setText(i, ""); //$NON-NLS-1$
			if (tableItem.getImage(i) != null) {
				tableItem.setImage(i, null);
			}
		}
	}

	protected void doSelect(int[] indices) {
		// Only the first index counts, so {3, 5} selects row 3; a null or empty array maps to -1,
		// which clears the combo's selection.
		customCombo
				.select(indices != null && indices.length > 0 ? indices[0] : -1);
		for (int i = indices.length; i < indices.length; i++) {
			customCombo.select(0);
		}
	}

	protected void doSetItemCount(int count) {
		customCombo.getTable().setItemCount(count);
	}

	protected void doSetSelection(Item[] items) {
		if (items != null && items.length > 0) {
			// The first item is turned back into its row index in the backing table before the
			// combo selects it.
			customCombo.select(customCombo.getTable().indexOf(
					(TableItem) items[0]));
		} else {
			customCombo.select(-1);
			// With nothing selected and a value stored under the NOTACHOICE key, the combo shows
			// that value's text with the NOFIELD icon instead of staying blank.
			if (getData(Messages.CustomViewerValueProperty_NOTACHOICE) != null) {
				customCombo.getSelectedImage().setImage(
						BWDesign.ICON.NOFIELD.getImage());
				customCombo.setText(getData(
						Messages.CustomViewerValueProperty_NOTACHOICE)
						.toString());
			}
		}
	}

	protected void doSetSelection(int[] indexes) {
		customCombo
				.select(indexes != null && indexes.length > 0 ? indexes[0] : -1);
		for (int i = indexes.length; i < indexes.length; i++) {
			customCombo.select(0);
		}

	}

	protected void doShowItem(Item item) {
		customCombo.getTable().showItem((TableItem) item);
	}

	protected void doShowSelection() {
		customCombo.getTable().showSelection();
	}

	protected ViewerRow internalCreateNewRowPart(int style, int rowIndex) {
		TableItem item;
		if (rowIndex >= 0) {
			// A non-negative rowIndex inserts at that position and shifts later rows down; a
			// negative one appends the item at the end.
			item = new TableItem(customCombo.getTable(), style, rowIndex);
		} else {
			item = new TableItem(customCombo.getTable(), style);
		}
		return getViewerRowFromItem(item);
	}

	/**
	 * Returning null means the viewer provides no cell editor.
	 */
	protected ColumnViewerEditor createViewerEditor() {
		return null;
	}

	protected int doGetColumnCount() {
		return customCombo.getTable().getColumnCount();
	}

	protected Item getItemAt(Point point) {
		return customCombo.getTable().getItem(point);
	}

	protected ViewerRow getViewerRowFromItem(Widget item) {
		// One row object is reused and re-pointed at each item, so a returned row is only valid
		// until the next call.
		if (cachedRow == null) {
			cachedRow = new CustomComboViewerRow((TableItem) item);
		} else {
			cachedRow.setItem((TableItem) item);
		}
		return cachedRow;
	}

	public ComboField getControl() {
		return this.customCombo;
	}

	@Override
	protected void handleLabelProviderChanged(LabelProviderChangedEvent event) {
		super.handleLabelProviderChanged(event);
		// Re-applies the current selection after labels change, so the combo re-shows the selected
		// item.
		setSelection(getSelection());
	}

	public IValueProperty getValueProperty() {
		// A new value property is built on each call, always with the flag set to true.
		return new CustomViewerValueProperty(true);
	}

	public void instrumentControl(String fieldId) {
		// Tags the combo with a "name" entry; for example, fieldId "entity" gives "entity_combo".
		this.customCombo.setData("name", fieldId + "_combo"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public ComboViewerInTreeViewer getViewer() {
		return this;
	}

	public void setEFeature(EStructuralFeature feature) {
	}

	public void setFieldLabel(Label fieldLabel) {
		this.fieldLabel = fieldLabel;
	}

	public Label getFieldLabel() {
		return this.fieldLabel;
	}

	@Override
	public void setData(String key, Object value) {
		// Each key is mirrored with a suffix: setData("id", "x") stores "x.customCombo" on the
		// combo and "x.fieldLabel" on the label. A null value becomes "null.customCombo" through
		// string concatenation.
		super.setData(key, value);
		if (this.customCombo != null) {
			this.customCombo.setData(key, value + ".customCombo"); //$NON-NLS-1$
		}
		// The label is only tagged if setFieldLabel ran before this call; it also gets a "parent"
		// entry pointing back to this viewer.
		if (this.fieldLabel != null) {
			this.fieldLabel.setData(key, value + ".fieldLabel"); //$NON-NLS-1$
			this.fieldLabel.setData("parent", this); //$NON-NLS-1$
		}
	}
}
