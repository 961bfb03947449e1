/*
 * Labels schema tree nodes, showing a fixed message for the FTLSubscriber node itself and passing
 * every other node to the base SchemaLabelProvider.
 */
package com.tibco.bw.palette.ftl.design.subscriber;

import com.tibco.bw.palette.ftl.design.Messages;
import com.tibco.bw.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.zion.common.component.xsdtree.impl.SchemaLabelProvider;

class FTLSubscriberSchemaLabelProvider extends SchemaLabelProvider {
    @Override
    public String getText(final Object object) {
        if (object instanceof FTLSubscriber) {
            return Messages.FTL_Schema_Editor_Message_label;
        } else {
            return super.getText(object);
        }
    }

}
