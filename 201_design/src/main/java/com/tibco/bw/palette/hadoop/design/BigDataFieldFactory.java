/*
 * Static helpers that build flat SWT buttons using the parent's background colour: a check box,
 * and push buttons with text, tooltip, image and an optional selection listener.
 */
package com.tibco.bw.palette.hadoop.design;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class BigDataFieldFactory {

	public static Button createCheckBox(Composite composite, int marginRight) {
		final Button button = new Button(composite, SWT.CHECK | SWT.FLAT);
		button.setBackground(composite.getBackground());
		// This replaces any layout the caller set on the composite, so all of its children go into
		// two columns. The right margin is added to marginWidth, so marginRight 5 gives a 15-pixel
		// right edge.
		GridLayout gdLayout = new GridLayout(2, false);
		gdLayout.verticalSpacing = 10;
		gdLayout.marginWidth = 10;
		gdLayout.marginHeight = 10;
		gdLayout.marginRight = marginRight;
		composite.setLayout(gdLayout);
		return button;
	}

	public static Button createButton(Composite parent, String text, String toolTip, Image image) {
		return createButton(parent, text, toolTip, image, null);
	}

	public static Button createButton(Composite parent, String text, String toolTip, Image image, SelectionListener listener) {
		Button newBtn = new Button(parent, SWT.PUSH | SWT.FLAT);
		newBtn.setText(text);
		newBtn.setToolTipText(toolTip);
		newBtn.setImage(image);
		newBtn.setBackground(parent.getBackground());
		// The tooltip is also stored as the button's data, so getData() returns the same string.
		newBtn.setData(toolTip);
		// SWT rejects a null listener
		if (listener != null) {
			newBtn.addSelectionListener(listener);
		}
		return newBtn;
	}
}
