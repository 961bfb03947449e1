/*
 * Builds the property-sheet section for a create-relationship-instance activity, with a
 * relationship property field and a checkbox for non-key fields. Both controls are bound to the
 * activity's model. doCreateControl creates the controls and initBindings binds them, so both
 * fields must be set before the bindings are made.
 */
package com.tibco.bw.palette.smartmapper.design.createrelationshipinstance;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.smartmapper.design.Messages;
import com.tibco.bw.palette.smartmapper.model.smartmapper.CreateRelationshipInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class CreateRelationshipInstanceGeneralSection extends AbstractBWTransactionalSection {
    private PropertyField relationshipField;
    /**
     * Set in doCreateControl and null until then.
     */
    private Button showNonkeysBox;

    @Override
    protected Class<?> getModelClass() {
        return CreateRelationshipInstance.class;
    }

	@Override
    protected void initBindings() {
	    getBindingManager().bind(relationshipField, SmartmapperPackage.Literals.CREATE_RELATIONSHIP_INSTANCE__RELATIONSHIP, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
	 
	    // Binds the checkbox to the showNonkeys flag, which the signature reads when it builds the
	    // relationship schema.
	    getBindingManager().bind(showNonkeysBox, getInput(), SmartmapperPackage.Literals.CREATE_RELATIONSHIP_INSTANCE__SHOW_NONKEYS);
	 
  }
    
    @Override
    protected Composite doCreateControl(Composite parent) {
        // Two columns, so each label is placed beside its control.
        Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
        BWFieldFactory.getInstance().createLabel(composite, Messages.CREATEMAPPINGACTIVITY_RELATIONSHIP, true);
        relationshipField = BWFieldFactory.getInstance().createPropertyField(composite, "Property", SmartmapperConstants.RELATIONSHIP_QNAME);
        // Property names that the field offers for new entries start with this prefix.
        relationshipField.setDefaultPropertyPrefix("relationship"); //$NON-NLS-1$
     
        BWFieldFactory.getInstance().createLabel(composite, Messages.CREATEMAPPINGACTIVITY_SHOWNONKEYS, false);
        showNonkeysBox = BWFieldFactory.getInstance().createCheckBox(composite);
        return composite;
    }
    
}
