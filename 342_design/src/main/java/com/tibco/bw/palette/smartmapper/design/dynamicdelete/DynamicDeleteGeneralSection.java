/*
 * Builds the property page where a designer picks the input format, the ER model property and the
 * criteria for a DynamicDelete activity, and ties each widget to its model attribute.
 * doCreateControl creates the widgets and keeps them in fields. initBindings then reads those
 * fields, so it only works once the controls exist. The combo strings are the same values that
 * DynamicDeleteModelHelper sets as defaults and that DynamicDeleteSignature compares against when
 * it builds schemas.
 */
package com.tibco.bw.palette.smartmapper.design.dynamicdelete;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.smartmapper.design.Messages;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicDelete;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;

public class DynamicDeleteGeneralSection extends AbstractBWTransactionalSection{

	private CustomComboViewer inputFormatViewer;
	private PropertyField ermodelField;
	private CustomComboViewer criteriaViewer;


	@Override
	protected Class<?> getModelClass() {
		// Declares DynamicDelete as the model type this section edits, so the features bound in
		// initBindings are DYNAMIC_DELETE attributes of getInput().
		return DynamicDelete.class;
	}

	@Override
	protected void initBindings() {

		// Each of the three bindings uses the factory's target-to-model strategy, so a selection
		// in a widget is written into the DYNAMIC_DELETE attribute named here.
		getBindingManager().bindCustomViewer(this.inputFormatViewer, getInput(),SmartmapperPackage.Literals.DYNAMIC_DELETE__INPUT_FORMAT,BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(ermodelField, SmartmapperPackage.Literals.DYNAMIC_DELETE__ERMODEL,
				getInput(), BWFieldFactory.getInstance()
				.getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bindCustomViewer(this.criteriaViewer, getInput(),SmartmapperPackage.Literals.DYNAMIC_DELETE__CRITERIA,BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

	}

	@Override
	protected Composite doCreateControl(Composite parent) {

		Composite main = BWFieldFactory.getInstance().createComposite(parent, 2);

		BWFieldFactory.getInstance().createLabel(main, Messages.DYNAMICDELETEACTIVITY_INPUTFORMAT, true);
		this.inputFormatViewer = BWFieldFactory.getInstance().createComboViewer(main);
		this.inputFormatViewer.setContentProvider(new ArrayContentProvider());
		// Only these two values are offered. DynamicDeleteSignature treats exactly "Entity" as the
		// entity layout and any other value as the relationship layout.
		this.inputFormatViewer.setInput(new String[]{"Relationship","Entity"});

		BWFieldFactory.getInstance().createLabel(main,Messages.DYNAMICDELETEACTIVITY_ERMODEL, true);
		this.ermodelField = BWFieldFactory.getInstance().createPropertyField(main,"Property", SmartmapperConstants.ERMODEL_QNAME);
		this.ermodelField.setDefaultPropertyPrefix("ermodel");

		BWFieldFactory.getInstance().createLabel(main, Messages.DYNAMICDELETEACTIVITY_CRITERIA, true);
		this.criteriaViewer = BWFieldFactory.getInstance().createComboViewer(main);
		this.criteriaViewer.setContentProvider(new ArrayContentProvider());
		// The criteria choices match the default "Name" that DynamicDeleteModelHelper stores.
		this.criteriaViewer.setInput(new String[]{"Name","Index"});

		return main;
	}

}
