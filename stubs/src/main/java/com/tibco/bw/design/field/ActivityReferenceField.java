// Stand-in for the designer's activity reference field: picks, by name, one of the process's activities that the
// filter selects; the designer host has no process, so the names are typed.
package com.tibco.bw.design.field;

import org.eclipse.jface.viewers.IFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class ActivityReferenceField extends Composite {

	private final Combo combo;
	private final IFilter filter;
	private org.eclipse.jface.viewers.ComboViewer viewer;

	public ActivityReferenceField(Composite parent, IFilter filter) {
		super(parent, SWT.NONE);
		setLayout(new FillLayout());
		this.combo = new Combo(this, SWT.DROP_DOWN | SWT.BORDER);
		this.filter = filter;
	}

	/** The combo whose text is the chosen activity's name. */
	public Combo getCombo() {
		return combo;
	}

	/** The viewer of the process's activities that the filter selects, over the combo. */
	public org.eclipse.jface.viewers.ComboViewer getViewer() {
		if (viewer == null) {
			viewer = new org.eclipse.jface.viewers.ComboViewer(combo);
		}
		return viewer;
	}

	public IFilter getFilter() {
		return filter;
	}
}
