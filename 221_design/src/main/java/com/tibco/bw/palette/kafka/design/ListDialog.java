/*
 * A modal dialog that lets the user pick one string from a caller-supplied list and leaves the
 * choice in the public field lastSelected, which callers can read once the dialog has closed.
 * createDialogArea chooses the widget by list size: fewer than 10 entries get a read-only
 * drop-down and longer lists get a scrollable single-selection list, which fillList populates.
 * Both paths preselect the first entry and set lastSelected to it, and each widget's selection
 * listener overwrites lastSelected whenever the user picks another entry.
 */
package com.tibco.bw.palette.kafka.design;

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

	
	/**
	 * Only one of combo and list is created, depending on the entry count; the other one stays
	 * null.
	 */
	protected Combo combo = null;
	protected List list = null;
	protected String labelStr = "";
	protected java.util.List<String> listData = new ArrayList<String>();
	
	/**
	 * Set to the first entry when the dialog area is built and updated on each selection; it stays
	 * null when the list is empty.
	 */
	public String lastSelected = null;
	protected String title;
	
	public ListDialog(Shell shell, String title,  String listTitle,  java.util.List<String> lists){
		super(shell);
		labelStr = listTitle;
		// The caller's list object itself is kept, so its contents at the time createDialogArea
		// runs are what get displayed.
		listData = lists;
		this.title = title;
	}
	
	public ListDialog(Shell shell, String title,  String listTitle,  String[] datas){
		super(shell);
		labelStr = listTitle;
		// Arrays.asList gives a fixed-size view backed by the caller's array.
		listData = Arrays.asList(datas);
		this.title = title;
	}
	
	@Override
	protected void okPressed(){
		super.okPressed();
	}
	
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite)super.createDialogArea(parent);
		composite.getShell().setText(title);
		// Create the top composite of the dialog.
		Composite top = new Composite(composite, SWT.NONE);
		// The composite has no layout set, so the label and the selection widget are placed by the
		// absolute bounds given below.
		top.setBounds(4, 4, 210, 132);
		GridData gridData = null;
		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		Label label = new Label(top,SWT.WRAP);
		label.setText(labelStr);
		label.setBounds(6,0,220,25);
		
		GridData default_size_data = new GridData();
		default_size_data.heightHint = 360;
		default_size_data.widthHint = 640;
		default_size_data.grabExcessHorizontalSpace = true;
		default_size_data.grabExcessVerticalSpace = true;
		
		// Few entries are shown in a drop-down, longer lists in a scrollable list.
		if (listData.size() < 10)
		{
			combo = new Combo(top, SWT.DROP_DOWN|SWT.READ_ONLY|SWT.BORDER);
			combo.setLayoutData(default_size_data);
			combo.setBounds(6, 25, 400, 28);
			combo.removeAll();
			combo.setItems(listData.toArray(new String[listData.size()]));
			// Preselects the first item so the visible selection matches lastSelected; for
			// example, with entries a, b, c the combo shows a and lastSelected is a.
			combo.select(0);
			if (listData.size() > 0) {
				lastSelected = listData.get(0);
			}
			combo.addSelectionListener(new SelectionAdapter() {

				@Override
				public void widgetSelected(SelectionEvent e) {
					// For a read-only combo the text is the chosen item.
					String selected = ((Combo)e.getSource()).getText();
					if (selected != null) {
						lastSelected = selected;
					}
				}
				
			});
		}
		else
		{
			// SWT.SINGLE allows at most one selected row, so the first element of getSelection is
			// the whole choice.
			list = new List(top, SWT.BORDER|SWT.V_SCROLL|SWT.H_SCROLL|SWT.SINGLE);
			list.setLayoutData(default_size_data);
			list.setBounds(6, 25, 640, 360);
			list.addSelectionListener( new SelectionAdapter(){

				@Override
				public void widgetSelected(SelectionEvent e) {
					String[] selected = ((List)e.getSource()).getSelection();
					if (selected != null && selected.length > 0)
					{
						lastSelected = selected[0];
					}
				}

			});
			// Called after the listener is attached; SWT does not fire selection events for
			// programmatic selection, so fillList sets lastSelected itself.
			fillList(list);
		}
		
		return composite;
	}
	
	/**
	 * Adds every entry in order, then selects the first row and records it as lastSelected; with
	 * an empty list nothing is selected.
	 */
	private void fillList(List list) {
		for(String string: listData) {
			list.add(string);
		}
		// Initialize variable lastSelected.
		if (listData.size() > 0) {
			list.setSelection(0);
			lastSelected = listData.get(0);
		}
	}
	
}
