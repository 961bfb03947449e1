/*
 * Advanced tab of the MQ subscriber activity, editing SubscriberConfig through this package's
 * DataModelHelper. Its four hooks for activity and connection-delay controls are empty, so it adds
 * no controls or bindings beyond what SubscriberBaseAdvancedPropertySection builds.
 */
package com.tibco.bw.palette.mq.design.sub;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.palette.mq.design.BaseInteractionModelHelper;
import com.tibco.bw.palette.mq.design.SubscriberBaseAdvancedPropertySection;
import com.tibco.bw.palette.mq.mqmodel.SubscriberConfig;

import org.eclipse.swt.widgets.Composite;

/**
 * This class provides the advanced property section of the subscriber activity.
 */
public class SubscriberPropertyAdvancedSection extends SubscriberBaseAdvancedPropertySection {

    protected Class<?> getModelClass() {
        return SubscriberConfig.class;
    }

    @Override
    protected BaseInteractionModelHelper getModelHelper() {
        return DataModelHelper.INSTANCE;
    }

    /**
     * Left empty: no subscriber-specific advanced controls are created, so the matching bind hook
     * has nothing to bind.
     */
    @Override
    protected void createAdvancedActivyControls(Composite comp, BWFieldFactory factory) {

    }

    @Override
    protected void bindAdvancedActivityControls(BWBindingManager bindingManager) {

    }

    @Override
    protected void createAdvancedConnectiondelayControls(Composite parent, BWFieldFactory factory) {

    }

    @Override
    protected void bindAdvancedConnectiondelayControls(BWBindingManager bindingManager) {

    }

}
