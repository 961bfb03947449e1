/*
 * Supplies the property-sheet section that picks which entity an UpdateEntityInstance activity
 * works on. doCreateControl builds a two-column row with a label and a property field, and
 * initBindings then ties that field to the activity's entity attribute, so the field has to exist
 * before binding.
 */
package com.tibco.bw.palette.smartmapper.design.updateentityinstance;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.smartmapper.design.Messages;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.palette.smartmapper.model.smartmapper.UpdateEntityInstance;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;

import org.eclipse.swt.widgets.Composite;

public class UpdateEntityInstanceGeneralSection extends AbstractBWTransactionalSection {

    private PropertyField entityField;

    @Override
    protected Class<?> getModelClass() {
        return UpdateEntityInstance.class;
    }

    @Override
    protected void initBindings() {
        // Pushes edits from the property field into the model's entity attribute through the
        // factory's property update strategy; entityField is still null here unless
        // doCreateControl has already run.
        getBindingManager().bind(this.entityField, SmartmapperPackage.Literals.UPDATE_ENTITY_INSTANCE__ENTITY, getInput(),
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
    }

    @Override
    protected Composite doCreateControl(Composite parent) {
        Composite result = BWFieldFactory.getInstance().createComposite(parent, 2);
        BWFieldFactory.getInstance().createLabel(result, Messages.UPDATEXREFOBJECTACTIVITY_ENTITY, true);
        this.entityField = BWFieldFactory.getInstance().createPropertyField(result, "Property", SmartmapperConstants.ENTITY_QNAME);
        // New properties created from this field get names beginning with entity.
        this.entityField.setDefaultPropertyPrefix("entity");
        return result;
    }
}
