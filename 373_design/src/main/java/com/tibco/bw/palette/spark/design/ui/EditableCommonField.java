/*
 * Base composite that hosts an AbstractEditableViewer as a custom field viewer. The constructor
 * sets a grid layout without margins, calls the subclass's initComponents, which must assign
 * viewer, and then builds the viewer's controls. layout sizes those controls to the parent's
 * client area.
 */
package com.tibco.bw.palette.spark.design.ui;

import com.tibco.bw.design.field.utils.CustomViewerValueProperty;
import com.tibco.bw.design.field.viewer.ICustomViewer;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public abstract  class EditableCommonField extends Composite  implements ICustomViewer{
	protected AbstractEditableViewer viewer;
    /**
     * The main {@link Composite} containing all sub-controls.
     */
    protected Composite componentsContainer;
    
    /**
	 * @param xpdFormToolkit
	 * @param parent
	 */
	public EditableCommonField(XpdFormToolkit xpdFormToolkit,Composite parent) {
		super(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        setLayout(layout);
        // Runs from within the constructor, before any subclass field initializers run, so it may
        // only use its parameter; if it leaves viewer null, the next line throws
        // NullPointerException.
        initComponents(xpdFormToolkit);
        componentsContainer = viewer.createControl();
        layout();
	}
	protected abstract void initComponents(XpdFormToolkit xpdFormToolkit);


    /**
     * {@inheritDoc}
     * 
     * @see org.eclipse.swt.widgets.Composite#layout()
     */
    @Override
    public void layout() {
        // Sizing is skipped while no viewer is set, and the plain Composite layout still runs.
        if (viewer != null) {
        	GridData layoutedData = new GridData(GridData.FILL_BOTH);
        	layoutedData.grabExcessHorizontalSpace = true;
        	Composite parent = getParent();
        	if(parent != null && parent.getClientArea() != null){
        		Rectangle parentSize = parent.getClientArea();
        		// For example, a parent client area of 400 by 200 gives a height hint of 200 and a
        		// width hint of 390.
        		layoutedData.heightHint = parentSize.height;
        		layoutedData.widthHint = parentSize.width - 10;// Leave 10 pixels for the scroll bar.
        	}
            componentsContainer.setLayoutData(layoutedData);
        }
        super.layout();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.design.field.viewer.ICustomViewer #getValueProperty()
     */
    public IValueProperty getValueProperty() {
        // Each call returns a new property object.
        return new CustomViewerValueProperty(true) ;
    }
    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.design.field.viewer.ICustomViewer #setEFeature(org.eclipse.emf.ecore.EStructuralFeature)
     */
    public void setEFeature(EStructuralFeature attribute) {
    	
    }
	/* (non-Javadoc)
	 * @see com.tibco.bw.design.field.viewer.ICustomViewer#instrumentControl(java.lang.String)
	 */
	public void instrumentControl(String name) {
		// Tags the viewer with a "name" entry, for example "query" becomes "query_styledText".
		this.viewer.getViewer().setData("name", name +"_styledText");
	}
	/* (non-Javadoc)
	 * @see com.tibco.bw.design.field.viewer.ICustomViewer#getViewer()
	 */
	public TextViewer getViewer() {
		// Requires the subclass's viewer to produce a TextViewer, otherwise the cast throws
		// ClassCastException.
		return (TextViewer)this.viewer.getViewer();
	}


}
