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

	public IFilter getFilter() {
		return filter;
	}
}
