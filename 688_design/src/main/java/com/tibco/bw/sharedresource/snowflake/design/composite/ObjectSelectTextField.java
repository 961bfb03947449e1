/*
 * Combines a read-only text field with a toolbar holding browse and clear buttons, whose selection
 * handlers come from the caller. The toolbar is pinned to the top right, and the text field runs
 * from the left edge to just before the toolbar, centred vertically on it. The clear button's icon
 * is looked up once from the plugin bundle and cached as an SWT image that disposeImage releases.
 */
package com.tibco.bw.sharedresource.snowflake.design.composite;

import com.tibco.bw.design.internal.base.BWDesign;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;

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

public class ObjectSelectTextField extends Composite {
	public Text textField;
	protected ToolBar toolBar;
	protected ToolItem browseButton;
	protected ToolItem clearButton;
	
	AbstractBWSharedResourceSection section;
	
	protected  ImageDescriptor  descriptor;
	protected  Image     image;
	protected  final  String  path = "/icons/obj16/clear_16x16.png";
	
	public  synchronized ImageDescriptor  getImageDescriptor()
	{
	    // The descriptor is cached after the first lookup; it stays null if the icon cannot be
	    // found in the plugin, so later calls repeat the lookup.
	    if (descriptor == null) 
	    {
		descriptor = AbstractUIPlugin.imageDescriptorFromPlugin("com.tibco.bw.sharedresource.snowflake.design", path);
	    }
	    return  descriptor;
	}
	
	public synchronized Image getImage() 
	{
		// The image is created on first use and kept, because SWT images hold native resources
		// that only disposeImage frees.
		if (image == null) 
		{
			ImageDescriptor  imageDescriptor = getImageDescriptor();
			if (imageDescriptor != null) 
			{
				image = imageDescriptor.createImage();
			}
		}
		return  image;
	}
	
	protected  synchronized  void disposeImage()
	{
		if (image != null) 
		{
			image.dispose();
			// Clearing the field lets getImage create a new image after disposal instead of
			// returning a disposed one.
			image = null;
		}
	}

	public ObjectSelectTextField(AbstractBWSharedResourceSection section, Composite parent,SelectionAdapter selectionListener,
			SelectionAdapter clearListener) {
		// The composite takes the parent's style bits.
		super(parent, parent.getStyle());

		// create the components that make up the object select text field
		this.section = section;
		FormLayout layout = new FormLayout();
		this.setLayout(layout);
		this.setBackground(parent.getBackground());

		this.textField = new Text(this, SWT.BORDER | SWT.FLAT);
		// Read-only by default, so the value normally arrives through setText; setEditable can
		// change this.
		textField.setEditable(false);

		this.toolBar = new ToolBar(this, SWT.FLAT);
		toolBar.setBackground(parent.getBackground());
		this.browseButton = new ToolItem(toolBar, SWT.PUSH);
		browseButton.setImage(BWDesign.ICON.BROWSE.getImage());
		browseButton.setToolTipText("Browse resource...");
		browseButton.addSelectionListener(selectionListener);
		this.clearButton = new ToolItem(toolBar, SWT.PUSH);
		clearButton.setToolTipText("Clear reference");
		ImageDescriptor imageDescriptor = getImageDescriptor();
		if (imageDescriptor != null) 
		{
			// Assigned to the cached field, so getImage returns this same image and disposeImage
			// frees it.
			image = imageDescriptor.createImage();
		} 
		
		// If the icon cannot be loaded, the clear button shows no image and keeps only its
		// tooltip.
		if (image != null) 
		{
			clearButton.setImage(image);
		}
		clearButton.addSelectionListener(clearListener);

		// This layout data fills the available width when the parent uses a GridLayout.
		this.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		FormData textFieldData = new FormData();
		textFieldData.top = new FormAttachment(toolBar, 0, SWT.CENTER);
		textFieldData.left = new FormAttachment(0, 0);
		// The text field's right edge stops one pixel left of the toolbar.
		textFieldData.right = new FormAttachment(toolBar, -1, SWT.LEFT);
		textField.setLayoutData(textFieldData);

		FormData toolBarData = new FormData();
		toolBarData.top = new FormAttachment(0, 0);
		toolBarData.right = new FormAttachment(100, 0);
		toolBar.setLayoutData(toolBarData);

		super.layout();
	}

	public String getText() {
		return textField.getText();
	}

	public void setText(String text) {
		// SWT's Text.setText throws IllegalArgumentException for null, so callers must pass an
		// empty string to clear the field.
		textField.setText(text);
	}

	public Control getTextField() {
		return textField;
	}

	public void setEditable(boolean editable) {
		textField.setEditable(editable);
	}
}
