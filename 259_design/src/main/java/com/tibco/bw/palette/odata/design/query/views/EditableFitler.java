/*
 * Editable common field whose viewer is a FilterEditViewer, built in initComponents on this
 * composite with a fixed style value.
 */
package com.tibco.bw.palette.odata.design.query.views;

import com.tibco.bw.palette.odata.design.views.EditableCommonField;
import com.tibco.xpd.ui.properties.XpdFormToolkit;

import org.eclipse.swt.widgets.Composite;

public class EditableFitler extends EditableCommonField{
	public EditableFitler(XpdFormToolkit xpdFormToolkit, Composite parent){
		super(xpdFormToolkit,parent);
	}
	@Override
	protected void initComponents(XpdFormToolkit xpdFormToolkit) {

		viewer = new FilterEditViewer(xpdFormToolkit, this, 68354);		
	}
}
