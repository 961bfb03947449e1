/*
 * Concrete field whose viewer is a bordered ODataURIViewer; binding passes an EObject section on
 * to that viewer.
 */
package com.tibco.bw.palette.spark.design.ui;

import com.tibco.xpd.ui.properties.XpdFormToolkit;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class EditableODataURI extends EditableCommonField {

	/**
	 * @param xpdFormToolkit
	 * @param parent
	 */
	public EditableODataURI(XpdFormToolkit xpdFormToolkit,Composite parent) {
		super(xpdFormToolkit,parent);
	}
	
	@Override
	protected void initComponents(XpdFormToolkit xpdFormToolkit) {
        // Called from the base constructor, so viewer exists before createControl is invoked.
        viewer = new ODataURIViewer(xpdFormToolkit,this,SWT.BORDER);
	}
	
	public void binding(EObject odataAbstractSection){
		((ODataURIViewer) viewer).setObjectAbstractSection(odataAbstractSection);
	}

}
