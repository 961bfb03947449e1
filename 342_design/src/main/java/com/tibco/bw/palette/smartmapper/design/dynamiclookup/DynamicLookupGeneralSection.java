/*
 * Builds the property page for a DynamicLookup activity, with the input format, ER model property,
 * criteria and a show-timestamp check box, each bound to its model attribute. doCreateControl
 * creates the widgets and keeps them in fields. initBindings dereferences those fields, so it only
 * works after the controls exist. The combo strings are the values that DynamicLookupModelHelper
 * sets as defaults and that DynamicLookupSignature compares against.
 */
package com.tibco.bw.palette.smartmapper.design.dynamiclookup;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.smartmapper.design.Messages;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DynamicLookup;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class DynamicLookupGeneralSection extends AbstractBWTransactionalSection{

	private CustomComboViewer inputFormatViewer;
	private PropertyField ermodelField;
	private CustomComboViewer criteriaViewer;
	private Button showTimestampCheckBox;

	@Override
	protected Class<?> getModelClass() {
		// Declares DynamicLookup as the model type this section edits, so the features bound in
		// initBindings are DYNAMIC_LOOKUP attributes of getInput().
		return DynamicLookup.class;
	}

	@Override
	protected void initBindings() {

		// The two combos are bound through their underlying controls with the manager's default
		// strategy. Only the ER model field is given the factory's target-to-model strategy.
		getBindingManager().bind(this.inputFormatViewer.getControl(), getInput(),SmartmapperPackage.Literals.DYNAMIC_LOOKUP__INPUT_FORMAT);
		getBindingManager().bind(ermodelField, SmartmapperPackage.Literals.DYNAMIC_LOOKUP__ERMODEL,
				getInput(), BWFieldFactory.getInstance()
				.getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(this.criteriaViewer.getControl(), getInput(),SmartmapperPackage.Literals.DYNAMIC_LOOKUP__CRITERIA);
		// The check box state feeds isShowTimestamp, which DynamicLookupSignature passes into both
		// the entity and the relationship layouts.
		getBindingManager().bind(this.showTimestampCheckBox,getInput(), SmartmapperPackage.Literals.DYNAMIC_LOOKUP__SHOW_TIMESTAMP);
	}

	@Override
	protected Composite doCreateControl(Composite parent) {

		Composite main = BWFieldFactory.getInstance().createComposite(parent, 2);

		BWFieldFactory.getInstance().createLabel(main, Messages.DYNAMICLOOKUPACTIVITY_INPUTFORMAT, true);
		this.inputFormatViewer = BWFieldFactory.getInstance().createComboViewer(main);
		this.inputFormatViewer.setContentProvider(new ArrayContentProvider());
		// Exactly "Entity" selects the entity layout in the signature, and every other value
		// selects the relationship layout.
		this.inputFormatViewer.setInput(new String[]{"Relationship","Entity"});

		BWFieldFactory.getInstance().createLabel(main, Messages.DYNAMICLOOKUPACTIVITY_ERMODEL, true);
		this.ermodelField = BWFieldFactory.getInstance().createPropertyField(main,"Property", SmartmapperConstants.ERMODEL_QNAME);
		this.ermodelField.setDefaultPropertyPrefix("ermodel");

		BWFieldFactory.getInstance().createLabel(main, Messages.DYNAMICLOOKUPACTIVITY_CRITERIA, true);
		this.criteriaViewer = BWFieldFactory.getInstance().createComboViewer(main);
		this.criteriaViewer.setContentProvider(new ArrayContentProvider());
		this.criteriaViewer.setInput(new String[]{"Name","Index"});

		// The show-timestamp row has no counterpart in the delete section, and its label passes
		// false where the other labels pass true.
		BWFieldFactory.getInstance().createLabel(main, Messages.DYNAMICLOOKUPACTIVITY_SHOWTIMESTAMP,false);
		this.showTimestampCheckBox = BWFieldFactory.getInstance().createCheckBox(main);
		

		return main;
	}

}
