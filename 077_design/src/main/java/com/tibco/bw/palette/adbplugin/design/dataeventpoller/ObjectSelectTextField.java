/*
 * Provides a composite holding a text field and a flat toolbar with browse and clear buttons; the
 * caller supplies the listeners for both buttons. A FormLayout pins the toolbar to the right edge
 * and stretches the text field to its left, centred vertically on the toolbar. The field starts
 * read-only, so it normally shows a value set through setText, and setEditable can change that.
 */
package com.tibco.bw.palette.adbplugin.design.dataeventpoller;

import com.tibco.bw.core.design.common.CommonIconConstants;
import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class ObjectSelectTextField extends Composite {
	public Text textField;
	protected ToolBar toolBar;
	protected ToolItem browseButton;
	protected ToolItem clearButton;

	AbstractBWTransactionalSection section;

	public ObjectSelectTextField(AbstractBWTransactionalSection section, Composite parent, SelectionAdapter selectionListener, SelectionAdapter clearListener) {
		// The composite takes the parent's style bits, and the next step copies its background, so
		// it blends into the section.
		super(parent, parent.getStyle());
		this.section = section;
		FormLayout layout = new FormLayout();
		setLayout(layout);
		setBackground(parent.getBackground());

		this.textField = new Text(this, SWT.FLAT | SWT.BORDER);
		this.textField.setEditable(false);
		toolBar = new ToolBar(this, SWT.FLAT);

		toolBar.setBackground(parent.getBackground());

		browseButton = new ToolItem(toolBar, SWT.PUSH);
		browseButton.setImage(BWDesign.ICON.BROWSE.getImage());
		browseButton.setToolTipText("Browse resource...");
		browseButton.addSelectionListener(selectionListener);

		clearButton = new ToolItem(toolBar, SWT.PUSH);
		clearButton.setToolTipText("Clear reference");
		clearButton.setImage(CommonIconConstants.ICON.CLEAR.getImage());
		clearButton.addSelectionListener(clearListener);

		// GridData assumes the parent uses a GridLayout. The field fills the row horizontally.
		setLayoutData(new GridData(GridData.FILL_HORIZONTAL));


		final FormData textFieldData = new FormData();
		// Centring on the toolbar lines the text up with the button icons, which may be taller.
		textFieldData.top = new FormAttachment(toolBar, 0, SWT.CENTER);
		textFieldData.left = new FormAttachment(0, 0);
		// The text's right edge ends one pixel left of the toolbar, so the two never overlap.
		textFieldData.right = new FormAttachment(toolBar, -1, SWT.LEFT);
		textField.setLayoutData(textFieldData);

		final FormData toolBarData = new FormData();
		toolBarData.top = new FormAttachment(0, 0);
		// The toolbar is attached to 100% of the width, which keeps it at the right edge on
		// resize.
		toolBarData.right = new FormAttachment(100, 0);
		toolBar.setLayoutData(toolBarData);

		// This lays out the children once their attachments are set.
		super.layout();
	}

	/**
	 * Returns the text widget contents
	 *
	 * @return the contents of the text widget
	 */
	public String getText() {
		return this.textField.getText();
	}

	/**
	 * Sets the text value
	 *
	 * @param string
	 *        contents of the text widget
	 */
	public void setText(String string) {
		// SWT's Text.setText rejects null, so callers must pass an empty string to clear the
		// field.
		this.textField.setText(string);
	}

	/**
	 * This exposes the underlying Text widget to callers that need the widget itself rather than
	 * its contents.
	 */
	public Control getTextField() {
		return textField;
	}

	/**
	 * Sets the text field editability state
	 *
	 * @param editable
	 *        boolean  true if editable
	 */
	public void setEditable(boolean editable) {
		textField.setEditable(editable);
	}
}
