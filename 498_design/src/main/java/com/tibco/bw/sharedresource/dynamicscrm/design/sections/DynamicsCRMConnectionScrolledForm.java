package com.tibco.bw.sharedresource.dynamicscrm.design.sections;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.SizeCache;
import org.eclipse.ui.internal.forms.widgets.FormUtil;

/**
 * Sizes are taken from the wrapped form's content and client area, not from this widget's own. The
 * form field is set by both constructors; the Composite constructor wraps this form itself.
 */
@SuppressWarnings("restriction")
public class DynamicsCRMConnectionScrolledForm extends ScrolledForm {
	
	private SizeCache contentCache = new SizeCache();
	private boolean expandHorizontal = false;
	private boolean expandVertical = false;

	private ScrolledForm form;

	public DynamicsCRMConnectionScrolledForm(Composite parent) {
		super(parent);
		this.form = this;
	}
	
	public DynamicsCRMConnectionScrolledForm(ScrolledForm form) {
		super((Composite)form.getContent()); 
		this.form = form;
	}

	@Override
	public void reflow(boolean flushCache) {

		Composite content = (Composite) form.getContent();

		Rectangle clientArea = form.getClientArea();

		if (content == null)
			return;
		
		// Leave room for the vertical scroll bar
		if (clientArea.width == getSize().x) {
			ScrollBar bar = getVerticalBar();
			if (bar != null)
				clientArea.width -= bar.getSize().x;
		}

		// The cache is pointed at the current content on every reflow, so replaced content is
		// picked up.
		contentCache.setControl(content);
		
		if (flushCache) {
			contentCache.flush();
		}
		
		// Neither expand flag is ever set true in this class, so this branch always runs. Content
		// width follows the client area, and height follows the preferred height.
		if (!expandHorizontal || !expandVertical) {
			Point preferredSize = contentCache
					.computeSize(SWT.DEFAULT, FormUtil.getHeightHint(
							clientArea.height, content));
			content.setSize(clientArea.width, preferredSize.y);
		}
				
		layout(flushCache);
		
		contentCache.layoutIfNecessary();
	}

}
