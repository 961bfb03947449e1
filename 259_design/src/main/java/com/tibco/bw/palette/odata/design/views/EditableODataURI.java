/*
 * Concrete field whose viewer is an ODataURIViewer with border and wrap styles, and which hands an
 * EMF object to that viewer's editor through binding.
 */
package com.tibco.bw.palette.odata.design.views;

import com.tibco.xpd.ui.properties.XpdFormToolkit;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class EditableODataURI extends EditableCommonField{

	public EditableODataURI(XpdFormToolkit xpdFormToolkit, Composite parent) {
		super(xpdFormToolkit, parent);	
	}

	@Override
	protected void initComponents(XpdFormToolkit xpdFormToolkit) {
		viewer=new ODataURIViewer(xpdFormToolkit,this,SWT.BORDER | SWT.WRAP);			
	}
	
	public void binding(EObject odataAbstractSection){
		((ODataURIViewer)this.viewer).setObjectAbstractSection(odataAbstractSection);
	}
	
}
