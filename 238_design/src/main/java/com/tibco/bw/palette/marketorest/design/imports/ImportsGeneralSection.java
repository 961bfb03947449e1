/*
 * Builds the General tab for the Imports activity. It binds the Imports model through the common
 * field bindings and places the shared Marketo connection field and a timeout field in a composite
 * created by BWFieldFactory.
 */
package com.tibco.bw.palette.marketorest.design.imports;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.palette.marketorest.design.activity.AbstractPluginGeneralSection;
import com.tibco.bw.palette.marketorest.model.marketorest.Imports;

import org.eclipse.swt.widgets.Composite;

/**
 * Class for the Imports activity's General Tab.
 * 
 */
public class ImportsGeneralSection extends AbstractPluginGeneralSection{


	@Override
	protected Class<?> getModelClass() {
		return Imports.class;
	}

	
	@Override
	protected void initBindings() {
		
		// Only the common fields are bound, because this tab adds no Imports-specific controls.
		initBindingCommonField();
	}


	@Override
	protected org.eclipse.swt.widgets.Composite doCreateControl( org.eclipse.swt.widgets.Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		// Create the common Marketo REST Connection for all activities
		createMarketoConnectionField(parent);
		createTimeoutField(parent);
		return parent;
	}

}
