/*
 * A text field with browse and clear buttons beside it, which fills the full width of its row in
 * the parent's grid. The caller supplies both button listeners; this widget only shows the text
 * and exposes it through getText and setText. The clear icon comes from the plugin's icons folder
 * and is cached in image, and disposeImage frees it.
 */
package com.tibco.bw.palette.fileplugin.design.fileparser;

import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class ObjectSelectTextField extends Composite
{
	public Text textField;

	protected ToolBar toolBar;
	protected ToolItem browseButton;
	protected ToolItem clearButton;
	AbstractBWTransactionalSection section;

	protected ImageDescriptor descriptor;
	protected Image image;
	protected final String path = "/icons/obj16/clear_16x16.png";
	protected final String pluginID = "com.tibco.bw.palette.fileplugin.design";

	/**
	 * Looks up the descriptor once per instance; it is null if the icon cannot be found, and then
	 * the clear button shows no image.
	 */
	public synchronized ImageDescriptor getImageDescriptor()
	{
		if (descriptor == null)
		{
			descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(pluginID, path);
		}
		return descriptor;
	}

	/**
	 * Creates the image on first request; returns null when no descriptor is available.
	 */
	public synchronized Image getImage()
	{
		if (image == null)
		{
			ImageDescriptor imageDescriptor = getImageDescriptor();
			if (imageDescriptor != null)
			{
				image = imageDescriptor.createImage();
			}
		}
		return image;
	}

	/**
	 * SWT images hold OS resources that are not freed with the widget. Resetting image lets
	 * getImage create it again later.
	 */
	protected synchronized void disposeImage()
	{
		if (image != null)
		{
			image.dispose();
			image = null;
		}
	}

	public ObjectSelectTextField(AbstractBWTransactionalSection section,
			Composite parent,  SelectionAdapter selectionListener, SelectionAdapter clearListener)
	{
		// The composite reuses the parent's style bits.
		super(parent, parent.getStyle());
		this.section = section;

		setLayout(new FormLayout());
		setBackground(parent.getBackground());

		textField = new Text(this, SWT.BORDER | SWT.FLAT);
		// Read-only until setEditable(true) is called.
		textField.setEditable(false);

		toolBar = new ToolBar(this, SWT.FLAT);
		toolBar.setBackground(parent.getBackground());

		browseButton = new ToolItem(toolBar, SWT.PUSH);
		browseButton.setImage(BWDesign.ICON.BROWSE.getImage());
		browseButton.setToolTipText("Browse resource...");

		browseButton.addSelectionListener(selectionListener);

		clearButton = new ToolItem(toolBar, SWT.PUSH);
		clearButton.setToolTipText("Clear reference");

		ImageDescriptor imageDescriptor = getImageDescriptor();
		if (imageDescriptor != null)
		{
			// Creates the image directly instead of through getImage, with the same result: image
			// is set whenever the descriptor exists.
			image = imageDescriptor.createImage();
		}

		if (image != null){
			clearButton.setImage(image);
		}

		clearButton.addSelectionListener(clearListener);

		final GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		setLayoutData(gridData);

		FormData formData;

		formData = new FormData();
		// The text sits vertically centred on the toolbar and stretches from the left edge to one
		// pixel before the toolbar.
		formData.top = new FormAttachment(toolBar, 0, SWT.CENTER);
		formData.left = new FormAttachment(0, 0);
		formData.right = new FormAttachment(toolBar, -1, SWT.LEFT);

		textField.setLayoutData(formData);

		formData = new FormData();
		// The toolbar is pinned to the top right corner, so the text field takes the remaining
		// width.
		formData.top = new FormAttachment(0, 0);
		formData.right = new FormAttachment(100, 0);

		toolBar.setLayoutData(formData);

		// Lays out the children once, now that every control has its FormData.
		super.layout();
	}




	public String getText()
	{
		return textField.getText();
	}

	public void setText(String text)
	{
		textField.setText(text);
	}

	public Control getTextField()
	{
		return textField;
	}

	public void setEditable(boolean editable)
	{
		textField.setEditable(editable);
	}


}
