/*
 * A composite widget that shows a read-only text field with a toolbar of browse and clear buttons
 * to its right, laid out with a FormLayout. The caller supplies the selection listeners for both
 * buttons, so the widget itself never changes the text on a click. The clear icon is loaded lazily
 * from the plugin and cached in a field that disposeImage releases.
 */
package com.tibco.bw.palette.amazonredshift.design.composite;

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

public class ObjectSelectTextField extends Composite {

	public Text textField;
	protected ToolBar toolBar; 
	protected ToolItem browseButton, clearButton;

	AbstractBWTransactionalSection section;
    
	protected ImageDescriptor descriptor;
	
	protected Image image;
	
	protected final String path = "/icons/obj16/clear_16x16.png";
	
	/**
	 * Lazily resolves the clear icon's descriptor once and caches it. If the plugin lookup yields
	 * null, the next call tries again.
	 */
	public synchronized ImageDescriptor getImageDescriptor() {
        if(descriptor==null) {
            descriptor = AbstractUIPlugin.imageDescriptorFromPlugin("com.tibco.bw.palette.amazonredshift.design",path);
        }
        return descriptor;
    }
	
	 /**
	  * Creates the image only on the first call when a descriptor exists. Later calls return the
	  * same instance until disposeImage sets it back to null.
	  */
	 public synchronized Image getImage() {
	        if(image==null) {
	            ImageDescriptor imageDescriptor = getImageDescriptor();
	            if(imageDescriptor!=null) {
	                image = imageDescriptor.createImage();
	            }
	        }
	        return image;
	    }
	 protected synchronized void disposeImage() {
	        if(image!=null) {
	            image.dispose();
	            image = null;
	        }
	    }
	 
	public ObjectSelectTextField(final AbstractBWTransactionalSection section,
			Composite parent, SelectionAdapter browseButtonAdapter,
            SelectionAdapter clearButtonAdpater) {
		super(parent, parent.getStyle());
		this.section = section;
		setLayout(new FormLayout());
		setBackground(parent.getBackground());
		textField = new Text(this, SWT.BORDER | SWT.FLAT);
		// The field starts read-only, so text arrives through setText or the browse listener.
		// setEditable can later allow typing.
		textField.setEditable(false);
		
		toolBar = new ToolBar(this, SWT.FLAT);		
		toolBar.setBackground(parent.getBackground());
		browseButton = new ToolItem(toolBar, SWT.PUSH);
		browseButton.setImage(BWDesign.ICON.BROWSE.getImage());
		browseButton.setToolTipText("Browse resource...");
		
		browseButton.addSelectionListener(browseButtonAdapter);
		
		clearButton = new ToolItem(toolBar, SWT.PUSH);
		clearButton.setToolTipText("Clear reference");
		// The constructor fills the shared image field itself rather than calling getImage. The
		// clear button therefore shows the cached image that disposeImage releases. If no
		// descriptor is found, the button has no icon.
		ImageDescriptor imageDescriptor = getImageDescriptor();
		if(imageDescriptor!=null) {
		       image = imageDescriptor.createImage();
		    }
		if(image!=null) {
			clearButton.setImage(image);
		}
		clearButton.addSelectionListener(clearButtonAdpater);
		
		setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		FormData data = new FormData();
				
		// The text's vertical centre lines up with the toolbar's, and its right edge stops one
		// pixel left of the toolbar, so it fills the remaining width.
		data.top = new FormAttachment(toolBar, 0, SWT.CENTER);
		data.left = new FormAttachment(0,0);
		data.right = new FormAttachment(toolBar, -1, SWT.LEFT);
		textField.setLayoutData(data);
		
		data = new FormData();
		// The toolbar is pinned to the top-right corner, and the text field is positioned relative
		// to it.
		data.top = new FormAttachment(0,0);
		data.right = new FormAttachment(100,0);
		toolBar.setLayoutData(data);
		super.layout();
	}

	public String getText() {
		return textField.getText();
	}
	
	public void setText(String textValue) {
		textField.setText(textValue);
	}
	
	public Control getTextField() {
        return textField;
    }
	
	public void setEditable(boolean editable) {
        textField.setEditable(editable);
    }
}
