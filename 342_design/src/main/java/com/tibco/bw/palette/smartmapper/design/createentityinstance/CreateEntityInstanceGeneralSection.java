/*
 * Builds the property-sheet section where a create-entity-instance activity's entity is chosen,
 * and ties that field to the model. doCreateControl lays out the label and the property field, and
 * initBindings then binds the field to the entity attribute of the input. The control must
 * therefore exist before the bindings are made.
 */
package com.tibco.bw.palette.smartmapper.design.createentityinstance;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.smartmapper.design.Messages;
import com.tibco.bw.palette.smartmapper.model.smartmapper.CreateEntityInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;

import org.eclipse.swt.widgets.Composite;

public class CreateEntityInstanceGeneralSection extends AbstractBWTransactionalSection {
    /**
     * Set only in doCreateControl; initBindings depends on it being non-null when it binds.
     */
    private PropertyField entityField;  
     
    @Override
    protected Class<?> getModelClass() {
        return CreateEntityInstance.class;
    }
    
    @Override
    protected void initBindings() {
	    getBindingManager().bind(entityField, SmartmapperPackage.Literals.CREATE_ENTITY_INSTANCE__ENTITY, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
	 
    }
    
    @Override
    protected Composite doCreateControl(Composite parent) {
        Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
        BWFieldFactory.getInstance().createLabel(composite, Messages.CREATEXREFOBJECTSACTIVITY_ENTITY, true);
        entityField = BWFieldFactory.getInstance().createPropertyField(composite, "Property", SmartmapperConstants.ENTITY_QNAME);

        // Property names that the field offers for new entries start with this prefix.
        entityField.setDefaultPropertyPrefix("entity"); //$NON-NLS-1$
        return composite;
    }
  
}
