/*
 * Shows a modal dialog for picking one string from a given list and records the pick in the public
 * lastSelected field, which callers read after the dialog closes. The dialog area holds a label
 * and either a read-only drop-down or a scrollable single-select list, chosen by item count. A
 * selection listener on whichever widget is built keeps lastSelected current, and it starts as the
 * first item.
 */
package com.tibco.bw.sharedresource.hadoop.design.dialog;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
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
	protected java.util.List<String> listData= new ArrayList<String>();
    /**
     * Null until the dialog area is built, and stays null for an empty list.
     */
    public String lastSelected = null;
    protected String title;

	public ListDialog(Shell shell, String title, String listTitle,
			java.util.List<String> lists) {
		super(shell);

		labelStr = listTitle;
		listData = lists;
		this.title = title;
	}

	public ListDialog(Shell shell, String title, String listTitle,
			String[] datas) {
		super(shell);

		labelStr = listTitle;
		// Arrays.asList gives a fixed-size view backed by the array, so the items shown are those
		// in the array when the area is created.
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
		newShell.setText(title);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		composite.getShell().setText(title);

		Composite topComposite = new Composite(composite, SWT.NONE);
		topComposite.setBounds(4, 4, 210, 132);

		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;

		Label label = new Label(topComposite, SWT.WRAP);
		label.setText(labelStr);
		label.setBounds(6, 0, 220, 25);

		GridData data1 = new GridData();
		data1.heightHint = 360;
		data1.widthHint = 640;
		data1.grabExcessHorizontalSpace = true;
		data1.grabExcessVerticalSpace = true;

        // short lists use a drop-down, longer ones a scrollable list
        if( listData.size() < 10) {
            // Nine items give this combo; ten or more take the list branch.
            combo = new Combo(topComposite, SWT.BORDER | SWT.READ_ONLY | SWT.DROP_DOWN);
            combo.setLayoutData(data1);
            combo.setBounds(6, 25, 400, 28);

            combo.removeAll();
            combo.setItems(listData.toArray(new String[listData.size()]));
            // On an empty combo select(0) selects nothing, and the guard below then leaves
            // lastSelected null.
            combo.select(0);
            if (!listData.isEmpty()) {
                lastSelected = listData.get(0);
            }
            combo.addSelectionListener(new SelectionAdapter() {

                @Override
                public void widgetSelected(SelectionEvent e) {
                    // For a read-only combo getText is the chosen item, so lastSelected follows
                    // each pick.
                    String selected = ((Combo) e.getSource()).getText();
                    if (selected != null) {
                        lastSelected = selected;
                    }
                }

            });

        } else {
            list = new List(topComposite, SWT.SINGLE | SWT.V_SCROLL
                    | SWT.H_SCROLL | SWT.BORDER);
            list.setLayoutData(data1);
            list.setBounds(6, 25, 640, 360);
            list.addSelectionListener(new SelectionAdapter() {

                @Override
                public void widgetSelected(SelectionEvent e) {
                    String[] selected = ((List) e.getSource()).getSelection();
                    // An empty selection keeps the previous pick.
                    if (selected != null && selected.length > 0) {
                        lastSelected = selected[0];
                    }
                }

            });
            // Programmatic setSelection in fillList fires no selection event, so fillList sets
            // lastSelected itself.
            fillList(list);
        }
        
		return parent;
	}

	private void fillList(List list) {
		for (String string : listData) {
			list.add(string);
		}

		if (listData.size() > 0) {
			list.setSelection(0);
            lastSelected = listData.get(0);
		}
	}
}
