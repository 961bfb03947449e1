/*
 * Builds a two-column property section with a FHIR shared-resource property field and a
 * resource-selection combo, then binds both to the activity's input model object. initBindings
 * uses the fhirContext and selectResource fields that doCreateControl assigns, so the controls
 * must be created before the bindings. Subclasses supply the combo's choices and a model helper.
 */
package com.tibco.bw.palette.fhir.design.common;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.fhir.model.fhir.FhirPackage;
import com.tibco.bw.palette.fhir.model.utils.Messages;
import com.tibco.bw.sharedresource.fhir.model.helper.FhirConstants;

import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;

public abstract class CommonFhirGeneralSection extends AbstractBWTransactionalSection {

	
	protected PropertyField fhirContext = null;
	private CustomComboViewer selectResource;

	@Override
	protected void initBindings() {

		// Edits flow from the field to the model through the factory's target-to-model strategy;
		// the null argument supplies no model-to-target strategy.
		getBindingManager().bind(fhirContext,
				FhirPackage.Literals.FHIR__SHARED_RESOURCE, getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bindCustomViewer(
				selectResource,
				getInput(),
				FhirPackage.Literals.FHIR__SELECT_RESOURCE,
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(),
				null);
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		/**
		 * get Factory instance
		 */
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		Composite parent = bwFieldFactory.createComposite(root, 2);

		/**
		 * FHIR shared resource property
		 */
		BWFieldFactory.getInstance().createLabel(parent, Messages.FHIR_SHARED_RESOURCE, true);
		fhirContext = BWFieldFactory.getInstance()
				.createPropertyField(parent, "Property",
						FhirConstants.FHIR_CONFIGURATION_QNAME);
		fhirContext.setDefaultPropertyPrefix("FHIRContext");

		BWFieldFactory.getInstance().createLabel(parent,Messages.FHIR_SELECT_RESOURCE, true);
		selectResource =
				BWFieldFactory.getInstance().createComboViewer(parent);
		selectResource.setContentProvider(new ArrayContentProvider());
		// The list is read once here, so the combo offers the subclass's list as it stands when
		// the control is created.
		selectResource.setInput(getSelectResourceList());		
		
		return parent;

	}
	

	/**
	 * Returns the combo's choices; ArrayContentProvider accepts either an array or a collection as
	 * input.
	 */
	protected abstract List<?> getSelectResourceList();
	
	protected abstract BWAbstractModelHelper getModelHelper();
	

}
