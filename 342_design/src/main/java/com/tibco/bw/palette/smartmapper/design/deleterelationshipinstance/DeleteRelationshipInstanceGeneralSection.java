/*
 * Property section that edits the relationship of a DeleteRelationshipInstance activity.
 * doCreateControl lays out a two-column label and property field. initBindings ties that field to
 * the model's RELATIONSHIP feature, so the controls must be created before the bindings are set
 * up.
 */
package com.tibco.bw.palette.smartmapper.design.deleterelationshipinstance;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.smartmapper.design.Messages;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DeleteRelationshipInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;

import org.eclipse.swt.widgets.Composite;

public class DeleteRelationshipInstanceGeneralSection extends AbstractBWTransactionalSection {

	private PropertyField relationshipField;

	/**
	 * Restricts this section to DeleteRelationshipInstance configuration objects.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	protected Class getModelClass() {
		return DeleteRelationshipInstance.class;
	}

	@Override
	protected void initBindings() {

		// Only field-to-model updates are given a strategy; null is passed for the opposite
		// direction.
		getBindingManager().bind(relationshipField,
				SmartmapperPackage.Literals.DELETE_RELATIONSHIP_INSTANCE__RELATIONSHIP, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		Composite mainSectionComposite = BWFieldFactory.getInstance().createComposite(parent, 2);
		BWFieldFactory
				.getInstance()
				.createLabel(
						mainSectionComposite,
						Messages.DELETEMAPPINGACTIVITY_RELATIONSHIP, true);
		// The field selects a property typed by RELATIONSHIP_QNAME, and properties it names by
		// default use the relationship prefix.
		relationshipField = BWFieldFactory.getInstance().createPropertyField(mainSectionComposite, "Property",
				SmartmapperConstants.RELATIONSHIP_QNAME);
		relationshipField.setDefaultPropertyPrefix("relationship");

		return mainSectionComposite;

	}

}
