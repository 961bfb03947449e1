// Stand-in for the designer's properties form toolkit: a form toolkit on the colours of the one it stands for.
package com.tibco.xpd.ui.properties;

import org.eclipse.ui.forms.FormColors;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class XpdFormToolkit extends FormToolkit {

	public XpdFormToolkit(FormColors colors) {
		super(colors);
	}

	/** A text of the style with the value, named by its data "name". */
	public org.eclipse.swt.widgets.Text createText(org.eclipse.swt.widgets.Composite parent, String value, int style, String name) {
		org.eclipse.swt.widgets.Text text = createText(parent, value, style | org.eclipse.swt.SWT.BORDER);
		text.setData("name", name);
		return text;
	}

	/** A scrolled composite of the style whose content fills its width. */
	public org.eclipse.swt.custom.ScrolledComposite createScrolledComposite(org.eclipse.swt.widgets.Composite parent, int style) {
		org.eclipse.swt.custom.ScrolledComposite scroller = new org.eclipse.swt.custom.ScrolledComposite(parent, style);
		scroller.setExpandHorizontal(true);
		scroller.setExpandVertical(true);
		adapt(scroller);
		return scroller;
	}

	/** A button of the style with the text, named by its data "name". */
	public org.eclipse.swt.widgets.Button createButton(org.eclipse.swt.widgets.Composite parent, String text, int style, String name) {
		org.eclipse.swt.widgets.Button button = createButton(parent, text, style);
		button.setData("name", name);
		return button;
	}
}
