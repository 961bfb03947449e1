/*
 * Builds a compound control: a read-only text field, with a toolbar to its right holding browse
 * and clear buttons, laid out by form attachments. Callers supply both selection listeners, so
 * choosing and clearing the value happen outside this class, which only exposes the text. The
 * clear button's icon is resolved from the plug-in bundle and cached in fields; the cached image
 * holds an operating system resource until disposeImage releases it.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.design.composite;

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

    public Text                    textField;
    protected ToolBar              toolBar;
    protected ToolItem             browseButton;
    protected ToolItem             clearButton;
    AbstractBWSharedResourceSection section;

    // for image

    protected ImageDescriptor              descriptor;
    protected Image                        image;
    /**
     * Bundle-relative path of the clear icon, resolved against this plug-in in getImageDescriptor.
     */
    protected final String                 path                  = "/icons/obj16/clear_16x16.png";

    /**
     * Resolves the descriptor once and caches it; if the icon is not found the field stays null,
     * and the lookup is tried again on the next call.
     */
    public synchronized ImageDescriptor getImageDescriptor() {
        if (descriptor == null) {
            descriptor = AbstractUIPlugin
                            .imageDescriptorFromPlugin("com.tibco.bw.sharedresource.saphanadb.jdbc.design", path);
        }
        return descriptor;
    }

    /**
     * Creates the image at most once per non-null descriptor and returns the cached instance
     * afterwards.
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
     * Nulling the field after dispose lets getImage create a new image instead of returning a
     * disposed one.
     */
    protected synchronized void disposeImage() {
        if (image != null) {
            image.dispose();
            image = null;
        }
    }

    public ObjectSelectTextField(AbstractBWSharedResourceSection section, Composite parent,
                    SelectionAdapter selectionListener, SelectionAdapter clearListener) {
        // Takes the parent's style bits and background so the compound blends into the surrounding
        // form.
        super(parent, parent.getStyle());
        this.section = section;
        setLayout(new FormLayout());
        setBackground(parent.getBackground());

        textField = new Text(this, SWT.BORDER | SWT.FLAT);
        // The field starts read-only; setEditable can change that.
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
        if (imageDescriptor != null) {
            // The image goes into the same field getImage uses, so a later getImage returns this
            // instance; if no icon is found the clear button shows only its tooltip.
            image = imageDescriptor.createImage();
        }
        if (image != null) {
            clearButton.setImage(image);
        }
        clearButton.addSelectionListener(clearListener);

        // GridData assumes the parent lays out its children with a GridLayout, where this control
        // fills the row horizontally.
        setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        FormData textFieldData = new FormData();
        // The text is centred vertically on the toolbar and stretches from the left edge to one
        // pixel short of the toolbar, which is pinned to the top right.
        textFieldData.top = new FormAttachment(toolBar, 0, SWT.CENTER);
        textFieldData.left = new FormAttachment(0, 0);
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
        textField.setText(text);
    }

    public Control getTextField() {
        return textField;
    }

    public void setEditable(boolean editable) {
        textField.setEditable(editable);
    }

}
