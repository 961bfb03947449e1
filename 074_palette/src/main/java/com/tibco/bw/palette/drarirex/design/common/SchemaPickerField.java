/*
 * Builds a composite made of a read-only text field followed by a toolbar with a browse button and
 * a clear button. FormLayout makes the text fill the space to the left of the toolbar. The caller
 * supplies both selection listeners, which decide what the buttons put into or remove from the
 * text. The clear icon comes from the plugin's icons folder and is kept in the image field until
 * disposeImage releases it.
 */
package com.tibco.bw.palette.drarirex.design.common;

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

public class SchemaPickerField extends Composite {

	public Text textField;

	protected ToolBar toolBar;

	protected ToolItem browseButton;
	
	protected ToolItem clearButton;

	AbstractBWTransactionalSection section;
	
	protected ImageDescriptor descriptor;
	protected Image image;
	protected final String path = "/icons/obj16/clear_16x16.png";
	protected final String pluginID = "com.tibco.bw.palette.drarirex.design";
	
	/**
	 * Looks the descriptor up once and caches it. It can be null, which both getImage and the
	 * constructor check before creating an image.
	 */
	public synchronized ImageDescriptor getImageDescriptor() {
		if (descriptor == null) {
			descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(pluginID,
					path);
		}
		return descriptor;
	}
	
	/**
	 * Creates the SWT image at most once from the cached descriptor. The image holds native
	 * resources, so it stays allocated until disposeImage is called.
	 */
	public synchronized Image getImage() {
		if (image == null) {
			ImageDescriptor imageDescriptor = getImageDescriptor();
			if (imageDescriptor != null) {
				image = imageDescriptor.createImage();
			}
		}
		return image;
	}
	
	/**
	 * Clearing the field lets a later getImage create a fresh image instead of returning a
	 * disposed one.
	 */
	protected synchronized void disposeImage() {
		if (image != null) {
			image.dispose();
			image = null;
		}
	}


	public SchemaPickerField(AbstractBWTransactionalSection section, Composite parent,
			SelectionAdapter selectionListener ,SelectionAdapter clearListener) {
		// Takes the parent's style bits and background so the field matches the surrounding form.
		super(parent, parent.getStyle());
		this.section = section;
		setLayout(new FormLayout());
		setBackground(parent.getBackground());

		textField = new Text(this, SWT.BORDER | SWT.FLAT);
		// Text can only be set through setText, typically from the browse listener.
		textField.setEditable(false);
		toolBar = new ToolBar(this, SWT.FLAT);
		toolBar.setBackground(parent.getBackground());
		browseButton = new ToolItem(toolBar, SWT.PUSH);
		browseButton.setImage(BWDesign.ICON.BROWSE.getImage());
		browseButton.addSelectionListener(selectionListener);
		
		clearButton = new ToolItem(toolBar, SWT.PUSH);
		clearButton.setToolTipText("Clear field");
		
		// The image is stored in the image field, so disposeImage releases this same instance.
		ImageDescriptor imageDescriptor = getImageDescriptor();
		if (imageDescriptor != null) {
			image = imageDescriptor.createImage();
		}
		if (image != null) {
			clearButton.setImage(image);
		}
		
		clearButton.addSelectionListener(clearListener);
		setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The text is centred vertically on the toolbar and stretches from the left edge to one
		// pixel short of the toolbar.
		FormData data11 = new FormData();
		data11.top = new FormAttachment(toolBar, 0, SWT.CENTER);
		data11.left = new FormAttachment(0, 0);
		data11.right = new FormAttachment(toolBar, -1, SWT.LEFT);

		textField.setLayoutData(data11);

		FormData data12 = new FormData();
		// Pins the toolbar to the top-right corner, which anchors the text field's position.
		data12.top = new FormAttachment(0, 0);
		data12.right = new FormAttachment(100, 0);
		toolBar.setLayoutData(data12);
		super.layout();

	}

	public String getText() {
		return textField.getText();
	}

	public void setText(String string) {
		textField.setText(string);
	}

	public Control getTextField() {
		return textField;
	}

	public void setEditable(boolean editable) {
		textField.setEditable(editable);

	}
	
	/**
	 * Only removes the selection highlight; the text itself is left unchanged.
	 */
	public void clearTextField(){
		textField.clearSelection();
	}

}
