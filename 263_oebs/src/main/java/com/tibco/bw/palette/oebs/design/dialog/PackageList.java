/*
 * Wraps a single-select SWT list of package names and keeps result in step with the selected index
 * into items, starting at the first name.
 */
package com.tibco.bw.palette.oebs.design.dialog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;

/**
 * list to be seen which pakage was selted.
 * 
 * 
 */

public class PackageList {

	private Composite comp;

	private String[] items;

	private String result;

	private org.eclipse.swt.widgets.List list;

	public PackageList(Composite comp, String[] items) {
		this.comp = comp;
		this.items = items;
		init();
	}

	private void init() {
		
		list = new org.eclipse.swt.widgets.List(this.comp, SWT.SINGLE
				| SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		list.setBounds(6, 25, 220, 110);

		for (int i = 0; i < this.items.length; i++) {

			list.add(this.items[i]);
		}

		list.select(0);
		// items must have at least one entry here, since the first one is read directly.
		this.result = this.items[0];

		list.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {

				int[] indexes = list.getSelectionIndices();
				// SWT.SINGLE gives at most one selected index, so the first index is the choice.
				result = items[indexes[0]];
			}

			public void widgetDefaultSelected(SelectionEvent event) {

				int[] indexes = list.getSelectionIndices();
				result = items[indexes[0]];
			}
		});

	}

	public void setSize(int width, int height) {

		list.setBounds(6, 25, width, height);
	}


	public void setBounds(int x, int y, int xWidth, int Ywidth) {
		list.setBounds(x, y,xWidth, Ywidth);
	}
	
	public String getResult() {
		return this.result;
	}

	/**
	 * Replaces the widget items and the array that result is read from.
	 */
	public void setItems(String[] items) {
		this.items = items;
		list.setItems(items);
		list.setSelection(0);
		// Unlike init, an empty array is accepted here and leaves result null.
		this.result = items.length > 0 ? items[0] : null;
	}

}
