/*
 * Adapts JFace's AbstractTableViewer to the drop-down table of a CustomComboField, so content and
 * label providers fill that table while the combo shows the chosen row. Most do* hooks forward
 * straight to customCombo.getTable(). The selection hooks instead call customCombo.select with
 * only the first index, because the combo holds a single selection. Rows handed to JFace come from
 * one cached CustomComboViewerRow that is re-pointed at each item. The class also acts as the
 * ICustomViewer for data binding, and setData copies each key onto the combo and field label with
 * a suffix.
 */
package com.tibco.bw.palette.odata.design.query.views;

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

/**
 * <pre>
 * Table viewer backed by the drop-down table of a CustomComboField
 * </pre>
 */
public class CustomComboViewer extends AbstractTableViewer implements ICustomViewer  {

	/**
	 * The combo whose table backs every item operation below; getControl returns it.
	 */
	private CustomComboField customCombo;

	/**
	 * Optional label set through setFieldLabel; setData tags it only if it was set before that
	 * call.
	 */
	private Label fieldLabel;
	
	/**
	 * One row object is reused for every item, so a ViewerRow returned by getViewerRowFromItem is
	 * only valid until the next call.
	 */
	private CustomComboViewerRow cachedRow;

	public CustomComboViewer(Composite parent) {
		this(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI);
	}

	public CustomComboViewer(Composite parent, int style) {
		this(new CustomComboField(parent, style));
	}

	/**
	 * Stores this viewer on the combo under the class name, so code holding only the control can
	 * find its viewer; hookControl then attaches the viewer's listeners to the combo.
	 */
	@SuppressWarnings("unchecked")
	public CustomComboViewer(CustomComboField combo) {
		this.customCombo = combo;
		this.customCombo.setData(CustomComboViewer.class.getName(),this);
		hookControl(combo);
	}

	@Override  
	protected void doClear(int index) {
		customCombo.getTable().clear(index);
	}
	@Override
	protected void doClearAll() {
		customCombo.getTable().clearAll();
	}
	@Override
	protected void doDeselectAll() {
		customCombo.getTable().deselectAll();
	}
	@Override
	protected Widget doGetColumn(int index) {
		return customCombo.getTable().getColumn(index);
	}
	@Override
	protected Item doGetItem(int index) {
		return customCombo.getTable().getItem(index);
	}
	@Override
	protected int doGetItemCount() {
		return customCombo.getTable().getItemCount();
	}
	@Override
	protected Item[] doGetItems() {
		return customCombo.getTable().getItems();
	}
	@Override
	protected Item[] doGetSelection() {
		return customCombo.getTable().getSelection();
	}
	@Override
	protected int[] doGetSelectionIndices() {
		return customCombo.getTable().getSelectionIndices();
	}
	@Override
	protected int doIndexOf(Item item) {
		return customCombo.getTable().indexOf((TableItem) item);
	}
	@Override
	protected void doRemove(int[] indices) {
		customCombo.getTable().remove(indices);

	}
	@Override
	protected void doRemove(int start, int end) {
		customCombo.getTable().remove(start, end);
	}
	@Override
	protected void doRemoveAll() {
		customCombo.getTable().removeAll();
	}
	@Override
	protected void doResetItem(Item item) {
		TableItem tableItem = (TableItem) item;
		// A table with no columns still has an implicit column 0, so at least one column's text
		// and image are reset.
		int columnCount = Math.max(1, customCombo.getTable().getColumnCount());

		for (int columnIterator = 0; columnIterator < columnCount; columnIterator++) {
			// Reset the table item's text.
			tableItem.setText(columnIterator, "");

			if (tableItem.getImage(columnIterator) != null)
				// Reset the table item's image.
				tableItem.setImage(columnIterator, null);
		}
	}
	@Override	
	protected void doSelect(int[] indices) {
		// Only the first index is applied; a null or empty array gives -1, which clears the combo.
		customCombo.select(indices != null && indices.length > 0 ? indices[0] : -1);
		for (int i = 1; i < indices.length; i++) {
		}
	}
	@Override
	protected void doSetItemCount(int count) {
		customCombo.getTable().setItemCount(count);
	}
	@Override
	protected void doSetSelection(Item[] items) {
		// Only the first item is selected, by its index in the backing table.
		if (items != null && items.length > 0)			
			customCombo.select(customCombo.getTable().indexOf((TableItem) items[0]));
		else {
			// Clear the selection.
			customCombo.select(-1);

			// If the viewer carries data under the NOTACHOICE key, the cleared combo shows the
			// NOFIELD icon and that value's text instead of staying blank.
			if (this.getData(Messages.CustomViewerValueProperty_NOTACHOICE) != null) {
				customCombo.getSelectedImage().setImage(BWDesign.ICON.NOFIELD.getImage());
				customCombo.setText(this.getData(Messages.CustomViewerValueProperty_NOTACHOICE).toString());
			}
		}
	}
	@Override
	protected void doSetSelection(int[] indices) {
		// Same single-index rule as doSelect: only the first index is applied, and null or empty
		// clears the combo.
		customCombo.select(indices != null && indices.length > 0 ? indices[0] : -1);
		for (int i = 1; i < indices.length; i++) {
		}
	}

	@Override
	protected void doShowItem(Item item) {
		customCombo.getTable().showItem((TableItem) item);
	}
	@Override
	protected void doShowSelection() {
		customCombo.getTable().showSelection();
	}

	@Override
	protected ViewerRow internalCreateNewRowPart(int style, int rowIndex) {
		TableItem item;

		// A negative rowIndex appends the item at the end, and any other value inserts it at that
		// position.
		if (rowIndex >= 0) {
			item = new TableItem(customCombo.getTable(), style, rowIndex);
		} else {
			item = new TableItem(customCombo.getTable(), style);
		}
		return getViewerRowFromItem(item);
	}

	@Override
	protected ColumnViewerEditor createViewerEditor() {
		// Returning null means this viewer offers no in-place cell editing.
		return null;
	}

	@Override
	protected int doGetColumnCount() {
		return customCombo.getTable().getColumnCount();
	}

	@Override
	protected Item getItemAt(Point p) {
		return customCombo.getTable().getItem(p);
	}

	@Override
	protected ViewerRow getViewerRowFromItem(Widget item) {
		// The row is created on first use and re-pointed at the given item on later calls.
		if (cachedRow == null)
			cachedRow = new CustomComboViewerRow((TableItem) item);
		else
			cachedRow.setItem((TableItem) item);

		return cachedRow;
	}

	@Override
	public CustomComboField getControl() {
		return customCombo;
	}

	@Override
	protected void handleLabelProviderChanged(LabelProviderChangedEvent event) {
		// After the labels change, the current selection is pushed through customCombo.select
		// again, so the combo's shown entry is rebuilt from the new labels.
		super.handleLabelProviderChanged(event);
		
		// Set the selection with the current selection.
		setSelection(getSelection());
	}
	
	@Override
	public IValueProperty getValueProperty() {
		// A new property object is returned on each call.
		return new CustomViewerValueProperty(true);
	}

	@Override
	public void instrumentControl(String instrumentName) {
		// Tags the combo under the "name" key, e.g. "filter" becomes "filter_combo".
		this.customCombo.setData("name", instrumentName + "_combo");
	}

	@Override
	public void setEFeature(EStructuralFeature feature) {
	}


	@Override
	public CustomComboViewer getViewer() {
		return this;
	}

	public void setFieldLabel(Label fieldLabel) {
		this.fieldLabel = fieldLabel;
	}

	public Label getFieldLabel() {
		return fieldLabel;
	}

	/**
	 * Stores the value on the viewer, then copies it as a string with a suffix. For example, key
	 * "id" with value "query" gives the combo "query.customCombo", and gives the label
	 * "query.fieldLabel" plus a "parent" entry pointing back to this viewer. A null value becomes
	 * "null.customCombo".
	 */
	public void setData(String key, Object value){
		super.setData(key, value);
		if(customCombo!=null){
			customCombo.setData(key, value+".customCombo");
		}
		if(fieldLabel!=null){
			fieldLabel.setData(key, value+".fieldLabel");
			fieldLabel.setData("parent", this);
		}	
		
	}	



}
