// Stand-in for the designer's property field: a text box holding the name of the module property
// (of a shared-resource type) that the activity uses, behind a combo of the module's properties of
// that type (none outside the designer; a chosen one's name goes into the text box), a button that
// picks another resource, one that clears the name, and one that has the section recheck the resource the property names.
package com.tibco.bw.design.field;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class PropertyField extends Composite {

	private final Text text;
	private String defaultPropertyPrefix;
	/** The filters of the shared resources that the field offers. */
	private final java.util.List<org.eclipse.jface.viewers.ViewerFilter> sharedResourceFilters = new java.util.ArrayList<org.eclipse.jface.viewers.ViewerFilter>();

	/** A field whose subclass builds its own controls (a property reference field): no text box. */
	protected PropertyField(Composite parent, int style) {
		super(parent, style);
		text = null;
	}

	public PropertyField(Composite parent) {
		super(parent, SWT.NONE);
		setLayout(new FillLayout());
		// Sections take the first child for that combo.
		com.tibco.bw.design.internal.util.CustomComboField properties = new com.tibco.bw.design.internal.util.CustomComboField(this, SWT.DROP_DOWN);
		text = new Text(this, SWT.BORDER);
		properties.addListener(SWT.Selection, e -> text.setText(properties.getText()));
		// The button that picks another resource (none outside the designer), before the clear button: sections
		// take the button without a tooltip that comes first for it, and listen to it.
		new org.eclipse.swt.widgets.Button(this, SWT.PUSH).setText("...");
		org.eclipse.swt.widgets.Button clear = new org.eclipse.swt.widgets.Button(this, SWT.PUSH);
		clear.setToolTipText("Clear Value ");
		clear.addListener(SWT.Selection, e -> text.setText(""));
		// Sections take the fifth child for the recheck button.
		new org.eclipse.swt.widgets.Button(this, SWT.PUSH).setText("Refresh");
		// Sections take the seventh child for the button that picks the resource (the combo's
		// choice goes into the text box): another empty label keeps it there.
		new org.eclipse.swt.widgets.Label(this, SWT.NONE);
		org.eclipse.swt.widgets.Button select = new org.eclipse.swt.widgets.Button(this, SWT.PUSH);
		select.setText("Select");
		select.addListener(SWT.Selection, e -> text.setText(properties.getText()));
	}

	public Text getText() {
		return text;
	}

	/** Offers only the shared resources that the filter selects. */
	public void addSharedResourceViewerFilter(org.eclipse.jface.viewers.ViewerFilter filter) {
		sharedResourceFilters.add(filter);
	}

	/** Prefix of the name given to a property created through this field. */
	public void setDefaultPropertyPrefix(String prefix) {
		this.defaultPropertyPrefix = prefix;
	}

	public String getDefaultPropertyPrefix() {
		return defaultPropertyPrefix;
	}

	private org.eclipse.jface.viewers.ComboViewer viewer;

	/** The viewer of the combo of the module's properties: its selection is the property chosen. */
	public org.eclipse.jface.viewers.Viewer getViewer() {
		if (viewer == null) {
			viewer = new org.eclipse.jface.viewers.ComboViewer((org.eclipse.swt.widgets.Combo) getChildren()[0]);
		}
		return viewer;
	}
}
