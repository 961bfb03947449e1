package com.tibco.bw.palette.oerp.design.consumeoerpdata;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.oerp.design.OERPConstants;
import com.tibco.bw.palette.oerp.model.oerp.OERP;
import com.tibco.bw.palette.oerp.model.oerp.OERPPackage;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Advanced tab of the activity, holding only the fault-on-batch-failure checkbox.
 */
public class ConsumeOERPDataAdvancedSection extends
		AbstractBWTransactionalSection {
	private Composite comp;
	private Button faultOnBatchFailure;
	private AttributeBindingField  faultOnBatchFailureABF;
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.design.propertysection.AbstractBWTransactionalSection#initBindings()
	 */
	@Override
	protected void initBindings() {
		// Binds the field to the OERP fault-on-batch-failure attribute. This requires that
		// doCreateControl has already run, because faultOnBatchFailureABF is only assigned there.
		getBindingManager().bind(faultOnBatchFailureABF, getInput(),
				OERPPackage.Literals.OERP__FAULT_ON_BATCH_FAILURE);
	}
	
	/**
	 * Method is used to create the UI for the Advanced tab of activity.
	 */
	@Override
	protected Composite doCreateControl(Composite parent) {
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		// Two columns, so the label and the checkbox share one row.
		Composite comp = bwFieldFactory.createComposite(parent, 2);
		//Fault on batch failure button label
		bwFieldFactory.createLabel(comp, OERPConstants.FAULT_ON_BATCH_FAILURE, false);
		
		//Fault on batch failure button
		faultOnBatchFailure = bwFieldFactory.createCheckBox(comp);
		// Wraps the checkbox so that its value is bound as a primitive boolean.
		faultOnBatchFailureABF = bwFieldFactory.createAttributeBindingField(
				comp, faultOnBatchFailure,
				PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);

		return comp;
	}
	
	/**
	 * This method is used to return the Model class of this section which is used
	 * to perform actions based on the section input (OERP model).
	 */
	protected Class<?> getModelClass() {
		return OERP.class;
	}
}
