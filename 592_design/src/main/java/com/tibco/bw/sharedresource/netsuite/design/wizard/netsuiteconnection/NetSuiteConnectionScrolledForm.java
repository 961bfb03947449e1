/*
 * Replaces ScrolledForm reflow so that, when built around another ScrolledForm, that form's
 * content is sized to its client width and a height computed from the content, then laid out.
 * Built from a plain parent, it keeps the inherited reflow.
 */
package com.tibco.bw.sharedresource.netsuite.design.wizard.netsuiteconnection;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.SizeCache;
import org.eclipse.ui.internal.forms.widgets.FormUtil;

public class NetSuiteConnectionScrolledForm extends ScrolledForm {
	public NetSuiteConnectionScrolledForm(Composite parent) {
		super(parent);
	}

	private SizeCache contentCache = new SizeCache();
	private boolean expandHorizontal = false;
	private boolean expandVertical = false;
	/**
	 * Wrapped form whose content and client area drive reflow; null when the parent-based
	 * constructor was used.
	 */
	private ScrolledForm form;

	public NetSuiteConnectionScrolledForm(ScrolledForm form) {
		super((Composite)form.getContent());
		this.form = form;
	}
	
	/**
	 * Sizes the wrapped form's content to the client area width, leaving room
	 * for the vertical scroll bar, with a height computed from the content.
	 */
	@Override
	public void reflow(boolean flushCache) {
		if (form == null) {
			super.reflow(flushCache);
			return;
		}
		Composite c = (Composite)form.getContent();
		Rectangle clientArea = form.getClientArea();
		if (c == null) return;
		// When the client width equals this widget's own width, the vertical bar's width is taken
		// off so the content is not laid out beneath the bar.
		if (clientArea.width == getSize().x) {
			ScrollBar bar = getVerticalBar();
			if (bar != null)
				clientArea.width -= bar.getSize().x;
		}
		contentCache.setControl(c);
		if (flushCache) contentCache.flush();
		if (!expandHorizontal || !expandVertical) {
			Point newSize = contentCache.computeSize(clientArea.width,
					FormUtil.getHeightHint(clientArea.height, c));
			c.setSize(clientArea.width, newSize.y);
		}
		layout(flushCache);
		contentCache.layoutIfNecessary();
	}
}
