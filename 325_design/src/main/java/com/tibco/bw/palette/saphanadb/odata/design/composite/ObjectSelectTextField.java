/*
 * A compound SWT widget made of a read-only text field beside a flat toolbar with a browse button
 * and a clear button. The caller supplies both buttons' selection listeners. The clear icon is
 * loaded from this plugin's bundle through a descriptor that is created once and cached, and the
 * created Image is kept in a field so disposeImage can release it. A FormLayout pins the toolbar
 * to the top-right corner and stretches the text from the left edge up to the toolbar.
 */
package com.tibco.bw.palette.saphanadb.odata.design.composite;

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
	protected ToolItem browseButton;
	protected ToolItem clearButton;

	AbstractBWTransactionalSection section;
	
	protected ImageDescriptor descriptor;
	
    protected Image image;

    protected final String path = "/icons/obj16/clear_16x16.png"; //$NON-NLS-1$
	
    /**
     * The descriptor is created once per instance; it stays null if the icon cannot be found in
     * the bundle, and callers then skip setting an image.
     */
    public synchronized ImageDescriptor getImageDescriptor() {
        if (descriptor == null) {
            descriptor = AbstractUIPlugin.imageDescriptorFromPlugin("com.tibco.bw.palette.saphanadb.odata.design", path);
        }
        return descriptor;
    }
    
    public synchronized Image getImage() {
        if (image == null) {
            ImageDescriptor des = getImageDescriptor();
            if (des != null) {
                //Image is disposed in disposeImage().
                image = des.createImage();
            }
        }
        return image;
    }
    
    /**
     * SWT images hold OS resources that are not freed automatically, so the held image must be
     * disposed here; resetting the field lets getImage create a new one later.
     */
    protected synchronized void disposeImage() {
        if (image != null) {
            image.dispose();
            image = null;
        }
    }
    
	public ObjectSelectTextField(final AbstractBWTransactionalSection section, Composite composite, final SelectionAdapter browseButtonListener, final SelectionAdapter clearButtonListener) {
		super(composite, composite.getStyle());
		this.section = section;
		FormLayout layout = new FormLayout();
		this.setLayout(layout);
		this.setBackground(composite.getBackground());
		
		textField = new Text(this, SWT.BORDER | SWT.FLAT);
		// The text starts read-only, so its value changes only through setText or after
		// setEditable(true).
		textField.setEditable(false);
		toolBar = new ToolBar(this, SWT.FLAT);
		this.toolBar.setBackground(composite.getBackground());
		browseButton = new ToolItem(toolBar, SWT.PUSH);
		browseButton.setImage(BWDesign.ICON.BROWSE.getImage());
		browseButton.setToolTipText("Browse resource..."); //$NON-NLS-1$
		browseButton.addSelectionListener(browseButtonListener);
		
		clearButton = new ToolItem(toolBar, SWT.PUSH);
		clearButton.setToolTipText("Clear reference");
        ImageDescriptor des = getImageDescriptor();
        if (des != null) {
            // This is stored in the image field, so disposeImage also releases the clear button's
            // icon.
            image = des.createImage();
        }
        if (image != null) {
        	clearButton.setImage(image);
        }
		clearButton.addSelectionListener(clearButtonListener);

		// GridData only takes effect when the parent composite uses a GridLayout.
		this.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		FormData textData = new FormData();
		// The text is centered vertically on the toolbar and ends one pixel to its left, so both
		// sit on one row with the toolbar fixed at the right edge.
		textData.top = new FormAttachment(toolBar, 0, SWT.CENTER);
		textData.left = new FormAttachment(0, 0);
		textData.right = new FormAttachment(toolBar, -1, SWT.LEFT);
		textField.setLayoutData(textData);
				
		FormData toolBarData = new FormData();
		toolBarData.top = new FormAttachment(0, 0);
		toolBarData.right = new FormAttachment(100, 0);
		toolBar.setLayoutData(toolBarData);
		
		super.layout();
	}
	
	public String getText(){
		return textField.getText();
	}
	
	public void setText(String text){
		textField.setText(text);
	}

	public Control getTextField() {
		return textField;
	}

	public void setEditable(boolean editable){
		this.textField.setEditable(editable);
	}
}
