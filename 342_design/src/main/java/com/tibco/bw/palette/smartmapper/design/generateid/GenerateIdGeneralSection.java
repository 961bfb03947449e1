/*
 * Property panel for the Generate Id activity: doCreateControl lays out a two-column grid holding
 * one labelled property field for the entity, and initBindings then ties that field to the entity
 * attribute of the GenerateId model returned by getInput(). initBindings reads the field that
 * doCreateControl stores, so the control must be built before the bindings are set up.
 */
package com.tibco.bw.palette.smartmapper.design.generateid;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.smartmapper.design.Messages;
import com.tibco.bw.palette.smartmapper.model.smartmapper.GenerateId;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;

import org.eclipse.swt.widgets.Composite;

/**
 * <pre>
 * GUI of Generate Id Activity
 * | ____________ | _______________
 *   + Entity     |   + Property Field list
 * </pre>
 * 
 */
public class GenerateIdGeneralSection extends AbstractBWTransactionalSection {

    /** UI field for Entity name */
    private PropertyField entityField;

    public GenerateIdGeneralSection() {
        super();
    }

    @Override
    protected Class<?> getModelClass() {
        return GenerateId.class;
    }

    /**
     * Edits in the field reach the model through the factory's target-to-model strategy; no
     * model-to-target strategy is passed.
     */
    @Override
    protected void initBindings() {
        /*
         * Entity Field
         */
        getBindingManager().bind(this.entityField,
                SmartmapperPackage.Literals.GENERATE_ID__ENTITY, getInput(),
                BWFieldFactory.getInstance()
                        .getPropertyTargetToModelUpdateValueStrategy(), null);

    }

    @Override
    protected Composite doCreateControl(final Composite parent) {
        /*
         * 2 Column Layout
         */
        Composite container = BWFieldFactory.getInstance().createComposite(
                parent, 2);

        /*
         * Entity row
         */
        BWFieldFactory.getInstance().createLabel(container,
                Messages.GENERATEIDACTIVITY_ENTITY, true);
        // The field offers properties of the ENTITY_QNAME type, and its reference is kept because
        // initBindings binds it afterwards.
        this.entityField = BWFieldFactory.getInstance()
                .createPropertyField(container, "Property",
                        SmartmapperConstants.ENTITY_QNAME);
        this.entityField.setDefaultPropertyPrefix("entity");

        return container;

    }
}
