/*
 * Builds a compound SWT control: a read-only text box with a toolbar to its right. The toolbar
 * holds a browse button and a clear button, whose actions come from listeners the caller passes
 * in. The clear icon is loaded lazily from the design plug-in and cached in two fields, and a
 * dispose listener frees the image when the control goes away. The text accessors forward directly
 * to the inner text box, so callers read and write the shown value without touching the toolbar.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.composite;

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
	/**
	 * Icon path inside the plug-in whose id is given in getImageDescriptor.
	 */
	protected final String path = "/icons/obj16/clear_16x16.png";

    /**
     * Resolves the descriptor once and caches it. If the icon cannot be found, the field stays
     * null and the next call looks it up again.
     */
    public synchronized ImageDescriptor getImageDescriptor() {
        if (descriptor == null) {
            descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(
                    "com.tibco.bw.palette.saphanadb.jdbc.design", path);
        }
        return descriptor;
    }

    /**
     * Creates the image on the first call from the cached descriptor. It returns null when no
     * descriptor exists, and the same Image instance afterwards until disposeImage runs.
     */
    public synchronized Image getImage() {
        if (image == null) {
            ImageDescriptor imageDescSave = getImageDescriptor();
            if (imageDescSave != null) {
                image = imageDescSave.createImage();
            }
        }
        return image;
    }

    protected synchronized void disposeImage() {
        if (image != null) {
            image.dispose();
            image = null;
        }
    }

    public ObjectSelectTextField(AbstractBWTransactionalSection section, Composite parent, SelectionAdapter selectionListener,
            SelectionAdapter clearListener) {
        // Takes the parent's style bits. The parent's background is copied onto this composite and
        // onto the toolbar.
        super(parent, parent.getStyle());
        this.section = section;
        setLayout(new FormLayout());
        setBackground(parent.getBackground());

        textField = new Text(this, SWT.BORDER | SWT.FLAT);
        // The field stays read-only until setEditable(true) is called.
        textField.setEditable(false);

        toolBar = new ToolBar(this, SWT.FLAT);
        toolBar.setBackground(parent.getBackground());
        
        browseButton = new ToolItem(toolBar, SWT.PUSH);
        browseButton.setImage(BWDesign.ICON.BROWSE.getImage());
        browseButton.setToolTipText("Browse resource...");
        browseButton.addSelectionListener(selectionListener);
        
        clearButton = new ToolItem(toolBar, SWT.PUSH);
        clearButton.setToolTipText("Clear reference");
        // Creates the icon directly into the image field, so getImage and disposeImage work on
        // this same instance.
        ImageDescriptor imageDescSave = getImageDescriptor();
        if (imageDescSave != null) {
        	image = imageDescSave.createImage();
        }
        if (image != null) {
            clearButton.setImage(image);
        }
        clearButton.addSelectionListener(clearListener);
        // The clear image belongs to this field, so it goes with it.
        addDisposeListener(e -> disposeImage());

        // GridData only takes effect when the parent uses a GridLayout; it stretches this field
        // across its cell.
        setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        FormData data = new FormData();
        // The text box is centred vertically on the toolbar and runs from the left edge to one
        // pixel short of the toolbar's left side.
        data.top = new FormAttachment(toolBar, 0, SWT.CENTER);
        data.left = new FormAttachment(0, 0);
        data.right = new FormAttachment(toolBar, -1, SWT.LEFT);
        textField.setLayoutData(data);

        data = new FormData();
        // The toolbar is pinned to the top-right corner, and its size comes from its two buttons.
        data.top = new FormAttachment(0, 0);
        data.right = new FormAttachment(100, 0);
        toolBar.setLayoutData(data);

        super.layout();
    }

    public String getText() {
        return textField.getText();
    }

    public void setText(String value) {
        textField.setText(value);
    }

    public Control getTextField() {
        return textField;
    }

    public void setEditable(boolean editable) {
        textField.setEditable(editable);
    }

}
