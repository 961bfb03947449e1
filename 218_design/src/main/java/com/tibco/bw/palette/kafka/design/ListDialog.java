/*
 * Modal dialog that lets the user pick one string from a given list and leaves the choice in the
 * public lastSelected field. Fewer than ten entries are shown in a drop-down Combo, ten or more in
 * a scrollable List. Either way the first entry is preselected, and a selection listener keeps
 * lastSelected in step with the user's choice. Callers read lastSelected after the dialog closes.
 */
package com.tibco.bw.palette.kafka.design;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

public class ListDialog extends Dialog {
	protected Combo combo = null;

	protected List list = null;

	protected String labelStr = "";

	protected java.util.List<String> listData = new ArrayList<String>();

	/**
	 * Stays null only when the list is empty and nothing is ever selected.
	 */
	public String lastSelected = null;

	protected String title;

	public ListDialog(Shell parent, String title, String label,
			java.util.List<String> datas) {
		super(parent);
		labelStr = label;
		listData = datas;
		this.title = title;
	}

	public ListDialog(Shell parent, String title, String label, String[] datas) {
		super(parent);
		labelStr = label;
		// Arrays.asList gives a fixed-size list view backed by the given array.
		listData = Arrays.asList(datas);
		this.title = title;
	}

	@Override
	protected void okPressed() {
		super.okPressed();
	}

	@Override
	protected void configureShell(Shell newShell) {

		super.configureShell(newShell);

		// The title is set here and again in createDialogArea.
		newShell.setText(title);
	}

	@Override
	protected Control createDialogArea(Composite parent) {

		Composite composite = (Composite) super.createDialogArea(parent);

		composite.getShell().setText(title);
		Composite topComposite = new Composite(composite, 0);
		topComposite.setBounds(4, 4, 210, 132);
		GridData topGridData = new GridData();
		topGridData.grabExcessHorizontalSpace = true;
		topGridData.grabExcessVerticalSpace = true;
		Label label = new Label(topComposite, 64);
		label.setText(labelStr);
		label.setBounds(6, 0, 220, 25);
		GridData listGridData = new GridData();
		listGridData.heightHint = 360;
		listGridData.widthHint = 640;
		listGridData.grabExcessHorizontalSpace = true;
		listGridData.grabExcessVerticalSpace = true;

		// few entries are shown in a drop-down, many in a scrollable list
		if (listData.size() < 10) {
			// Exactly 9 entries still get the Combo; 10 switch to the List branch.
			combo = new Combo(topComposite, 2060);
			combo.setLayoutData(listGridData);
			combo.setBounds(6, 25, 400, 28);
			combo.removeAll();

			combo.setItems(listData.toArray(new String[listData.size()]));
			// On an empty list select(0) selects nothing, so lastSelected is only set when an
			// entry exists.
			combo.select(0);
			if (!listData.isEmpty()) {
				lastSelected = listData.get(0);
			}
			combo.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// The Combo's text is the string of the chosen entry.
					String selected = ((Combo) e.getSource()).getText();
					if (selected != null) {
						lastSelected = selected;
					}
				}
			});

		} else {
			list = new List(topComposite, 2820);
			list.setLayoutData(listGridData);
			list.setBounds(6, 25, 640, 360);
			list.addSelectionListener(new SelectionAdapter() {

				@Override
				public void widgetSelected(SelectionEvent e) {
					// Only the first selected string is kept; an empty selection leaves the
					// previous choice in place.
					String[] selected = ((List) e.getSource()).getSelection();
					if (selected != null && selected.length > 0) {
						lastSelected = selected[0];
					}
				}
			});
			fillList(list);

		}

		return composite;
	}

	/**
	 * Adds all entries to the list and selects the first one.
	 * 
	 * @param list
	 */
	private void fillList(List list) {

		// Entries are added in list order, so index 0 below is the first entry of listData.
		for (String string : listData) {

			list.add(string);

		}

		if (listData.size() > 0) {
			list.setSelection(0);
			lastSelected = listData.get(0);
		}
	}
}
