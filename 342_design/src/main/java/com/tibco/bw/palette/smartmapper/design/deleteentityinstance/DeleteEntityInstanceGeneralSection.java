/*
 * Property section that edits one setting of a DeleteEntityInstance activity: the entity, picked
 * as a property. doCreateControl builds a two-column label and property field. initBindings then
 * ties that field to the model's ENTITY feature, so the controls must exist before binding.
 */
package com.tibco.bw.palette.smartmapper.design.deleteentityinstance;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.smartmapper.design.Messages;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DeleteEntityInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;

import org.eclipse.swt.widgets.Composite;

public class DeleteEntityInstanceGeneralSection extends AbstractBWTransactionalSection {

	private PropertyField entityField;

	/**
	 * Ties this section to DeleteEntityInstance configuration objects.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	protected Class getModelClass() {
		return DeleteEntityInstance.class;
	}

	@Override
	protected void initBindings() {

		// A strategy is given only for field-to-model updates; null is passed for the
		// model-to-field direction.
		getBindingManager().bind(entityField,
				SmartmapperPackage.Literals.DELETE_ENTITY_INSTANCE__ENTITY, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		Composite mainSectionComposite = BWFieldFactory.getInstance().createComposite(parent, 2);
		BWFieldFactory
				.getInstance()
				.createLabel(
						mainSectionComposite,
						Messages.DELETEXREFOBJECTSACTIVITY_ENTITY, true);
		entityField = BWFieldFactory.getInstance().createPropertyField(mainSectionComposite, "Property",
				SmartmapperConstants.ENTITY_QNAME);
		// Sets the prefix the field uses by default for the properties it names.
		entityField.setDefaultPropertyPrefix("entity");

		return mainSectionComposite;

	}
}
