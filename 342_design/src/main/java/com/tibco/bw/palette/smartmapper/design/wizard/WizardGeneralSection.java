/*
 * Property section for the Wizard with an ER model property field and a verbose check box, both
 * created in doCreateControl and bound to Wizard features in initBindings.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.smartmapper.design.Messages;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.palette.smartmapper.model.smartmapper.Wizard;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class WizardGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Taken from SmartmapperConstants and passed to createPropertyField for the ER model field.
	 */
	public static final QName ERMODEL_QNAME = SmartmapperConstants.ERMODEL_QNAME;
	
	private PropertyField ermodelField;

	private Button verboseCheckBox;
	
	@Override
	protected Class<?> getModelClass() {

		return Wizard.class;
	}

	@Override
	protected void initBindings() {
		
		// Properties
		getBindingManager().bind(ermodelField, SmartmapperPackage.Literals.WIZARD__ERMODEL, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		//Verbose
		getBindingManager().bind(verboseCheckBox, getInput(), SmartmapperPackage.Literals.WIZARD__VERBOSE);
		
	}

	@Override
	protected Composite doCreateControl(Composite parent) {

		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);

		// -----Property---------------------------------
		BWFieldFactory.getInstance().createLabel(composite, Messages.BULKLOADACTIVITY_ERMODEL, true);

		// Fields must exist before initBindings binds them, so doCreateControl has to run first.
		ermodelField = BWFieldFactory.getInstance().createPropertyField(composite, "Property", ERMODEL_QNAME);

		BWFieldFactory.getInstance().createLabel(composite, Messages.WIZARDACTIVITY_VERBOSE, false);

		verboseCheckBox = BWFieldFactory.getInstance().createCheckBox(composite);
	
		return composite;
	}

}
