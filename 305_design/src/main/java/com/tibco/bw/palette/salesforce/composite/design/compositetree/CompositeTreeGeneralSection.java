/*
 * Provides the General property section for the composite tree activity, tied to the CompositeTree
 * model. Control creation and bindings are left wholly to SalesforceCompositeGeneralSection, and
 * unlike the dependent and graph sections this one registers no toolbar listener.
 */
package com.tibco.bw.palette.salesforce.composite.design.compositetree;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.palette.salesforce.composite.design.SalesforceCompositeGeneralSection;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeTree;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class CompositeTreeGeneralSection extends SalesforceCompositeGeneralSection{

	private AttributeBindingField rootObjectABF;
	
	private Text rootObject;
	
	@Override
	protected Class<?> getModelClass() {
		return CompositeTree.class;
	}

	@Override
	protected void initBindings() {
		super.initBindings();
	}

	@Override
	protected Composite doCreateControl(Composite parent) {

		parent = super.doCreateControl(parent);

			
		return parent;
	}

}
