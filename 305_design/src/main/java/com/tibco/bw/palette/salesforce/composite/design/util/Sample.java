/*
 * A standalone SWT example that shows a read-only combo in a scrolled white panel and adds a
 * chained combo the first time any combo is selected. Reselecting a combo clears the combo chained
 * to it and disposes everything further down the chain.
 */
package com.tibco.bw.palette.salesforce.composite.design.util;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class Sample implements SelectionListener {
	private static final String CHILD = "CHILD";
	Display d;
	Shell s;
	private Composite top;
	
	/**
	 * The constructor builds the window and runs its event loop, so it returns only after the
	 * shell is closed.
	 */
	Sample() {
		this.d = new Display ();
		this.s = new Shell(this.d);
		this.s.setSize (250,250);
		this.s.setText("A Combo Example");
		final ScrolledComposite sc = new ScrolledComposite(s,SWT.H_SCROLL|SWT.V_SCROLL|SWT.BORDER);
		this.top = new Composite(sc,SWT.NULL);
		sc.setContent(top);
		this.top.setBackground(d.getSystemColor(SWT.COLOR_WHITE));
		s.setLayout (new FillLayout());
		top.setLayout(new RowLayout());
		Combo c= new Combo(top,SWT.READ_ONLY);
		String items[]={"Item One","Item Two","Item Three","Item Four",
		"Item Five"};
		c.setItems(items);
		c.addSelectionListener(this);
		top.setSize(top.computeSize(-1,-1));
		s.open();
		while (!s.isDisposed()) {
		if (! d.readAndDispatch()) d.sleep();
		}
		// The display is disposed once the loop ends, after the shell has been disposed.
		d.dispose();
		}
	
	public static void main(String[] argv) {
		@SuppressWarnings("unused")
		List<Sample> samples = new LinkedList<Sample>();
	}

	public void widgetDefaultSelected(SelectionEvent event) {
		
	}

	/**
	 * Each combo stores its child under CHILD. Example: selecting A creates B, and selecting B
	 * creates C. Selecting A again deselects B and disposes C, but B itself stays.
	 */
	public void widgetSelected(SelectionEvent event) {
		Combo parent = (Combo)event.widget;
		Combo data = (Combo)parent.getData(CHILD);
		if(data == null) {
			Combo c= new Combo(top,SWT.READ_ONLY);
			String items[]={"Item One","Item Two","Item Three","Item Four",
			"Item Five"};
			c.setItems(items);
			c.addSelectionListener(this);
			event.widget.setData(CHILD, c);
		} else {
			data.deselectAll();
			removeChildren(data);
		}
		// The scrolled content does not resize itself, so its size is recomputed after each
		// change.
		top.setSize(top.computeSize(-1,-1));
		s.layout();
		
	}
	/**
	 * Works through the chain recursively, so the deepest combo is disposed first, and each link
	 * is cleared after its child is disposed.
	 */
	private void removeChildren(Combo parent) {
		Combo data = (Combo)parent.getData(CHILD);
		if(data!=null) {
			this.removeChildren(data);
			data.dispose();
			parent.setData(CHILD, null);
		}
	}
}
