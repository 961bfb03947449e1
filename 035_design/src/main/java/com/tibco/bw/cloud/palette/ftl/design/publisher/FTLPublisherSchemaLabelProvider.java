/*
 * Labels the FTLPublisher root of the schema tree with the fixed message label and passes every
 * other element to the inherited SchemaLabelProvider.
 */
package com.tibco.bw.cloud.palette.ftl.design.publisher;

import com.tibco.bw.cloud.palette.ftl.design.Messages;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLPublisher;
import com.tibco.zion.common.component.xsdtree.impl.SchemaLabelProvider;

class FTLPublisherSchemaLabelProvider extends SchemaLabelProvider {

    @Override
    public String getText(Object element) {
        if (element instanceof FTLPublisher) {
            return Messages.FTL_Schema_Editor_Message_label;
        } else {
            return super.getText(element);
        }
    }

}
