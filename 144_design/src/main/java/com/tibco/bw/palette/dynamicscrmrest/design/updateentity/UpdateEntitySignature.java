/*
 * Supplies the update-specific namespace that the shared activity signature base uses for this
 * activity.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.updateentity;

import com.tibco.bw.palette.dynamicscrmrest.design.activity.DynamicsCRMRestActivitySignature;

public class UpdateEntitySignature extends DynamicsCRMRestActivitySignature {

    @Override
    protected String getNamespcePrefix() {
        return "http://www.tibco.com/namespaces/tnt/plugins/dynamicscrmrest/update";
    }

}
