package com.tibco.bw.cloud.palette.ftl.design.subscriber;

import com.tibco.bw.cloud.palette.ftl.design.Messages;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.zion.common.component.xsdtree.impl.SchemaLabelProvider;

/**
 * Shows a fixed message label for the subscriber root and defers every other element to the base
 * provider.
 */
class FTLSubscriberSchemaLabelProvider extends SchemaLabelProvider {

    @Override
    public String getText(Object element) {
        if (element instanceof FTLSubscriber) {
            return Messages.FTL_Schema_Editor_Message_label;
        } else {
            return super.getText(element);
        }
    }
}
