/*
 * Builds and fills combo viewers whose elements are value strings, while each entry shows a label.
 * setInput stores every label on the combo under its value with setData, and the label provider
 * reads it back, so labels exist only for values passed through setInput. getSelectedValue returns
 * the chosen value, not its label.
 */
package com.tibco.bw.palette.netsuite.design.field;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class NSComboViewerHelper {

	/**
	 * Label of the placeholder entry, which setInput pairs with an empty value.
	 */
	private static final String NAME_SELECT = "---Select---";

	public static CustomComboViewer createCustomComboViewer(Composite parent) {
		final CustomComboViewer combo = BWFieldFactory.getInstance().createComboViewer(parent);
		combo.setContentProvider(new ArrayContentProvider());
		combo.setLabelProvider(new LabelProvider() {

			public String getText(Object element) {
				// String elements are keys into the combo's data map. A value with no stored label
				// shows as blank, not as the raw value.
				if (element != null && element instanceof String) {
					String text = (String) combo.getData((String) element);
					return text == null ? "" : text;
				} else {
					return String.valueOf(element);
				}
			}
		});
		return combo;
	}

	public static Text createText(Composite parent) {

		Text textField = BWFieldFactory.getInstance().createDescriptionTextBox(parent, false);
		textField.setVisible(false);
		textField.setParent(parent);
		textField.setEnabled(true);
		textField.setEditable(true);
		return textField;
	}

	public static void setInput(CustomComboViewer combo, String[] text, String[] values) {
		setInput(combo, text, values, true);
	}

	public static void setInput(CustomComboViewer combo, String[] text, String[] values, boolean addSelectHolder) {
		if (combo == null) {
			return;
		}

		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (addSelectHolder) {
			pairs.add(new NameValuePair(NAME_SELECT, ""));
		}

		// If either array is null or the lengths differ, no entries are added, which leaves only
		// the placeholder when one was requested.
		if (text != null && values != null && text.length == values.length) {
			for (int i = 0; i < text.length; i++) {
				pairs.add(new NameValuePair(text[i], values[i]));
			}
		}

		// back up last select value
		int lastCount = combo.getControl().getItemCount();
		int lastSelectionIndex = combo.getControl().getSelectionIndex();
		String lastSelection = "";
		if (lastSelectionIndex >= 0 && lastSelectionIndex < lastCount) {
			lastSelection = String.valueOf(combo.getElementAt(lastSelectionIndex));
		}
		// remove previous values
		while (combo.getElementAt(0) != null) {
			combo.remove(combo.getElementAt(0));
		}

		for (NameValuePair pair : pairs) {
			// When values repeat, the later label overwrites the earlier one, so both entries show
			// the same text.
			combo.setData(pair.value, pair.text);
			combo.add(pair.value);
		}

		/**
		 * Restore the last selection value if it's still in list
		 */
		String selection = "";
		// Restoring works by position. The old selection comes back only if the new entry at the
		// same index has a value equal to the old selected value. Otherwise the empty value is
		// selected.
		if (lastSelectionIndex >= 0 && lastSelectionIndex < pairs.size()) {
			// Example: the old list is placeholder, a, b, and index 2 (value b) is selected. A new
			// list of placeholder, x, b restores b. A new list of placeholder, b falls back to the
			// empty value because index 2 is out of range.
			if (lastSelection.equals(pairs.get(lastSelectionIndex).value)) {
				selection = lastSelection;
			}
		}
		combo.setSelection(new StructuredSelection(selection));
	}

	public static String getSelectedValue(CustomComboViewer combo) {
		if (combo == null) {
			return "";
		}

		StructuredSelection selection = (StructuredSelection) combo.getSelection();
		if (selection != null && selection.getFirstElement() != null) {
			return selection.getFirstElement().toString();
		} else {
			return "";
		}
	}

	private static class NameValuePair {
		public String text;
		public String value;

		public NameValuePair(String name, String value) {
			this.text = name;
			this.value = value;
		}

		public String toString() {
			return value;
		}
	}
}
