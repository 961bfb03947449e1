/*
 * Declares the two schema hooks an MQ activity signature helper implements: importing a sub-schema
 * into an owner schema, and compiling a schema.
 */
package com.tibco.bw.palette.mq.design;

import com.tibco.bw.model.activityconfig.Configuration;

import org.eclipse.xsd.XSDSchema;

public interface MqActivitySignatureHelperIntf {
    public void doCreateImport(Configuration context, XSDSchema subSchema, XSDSchema ownerSchema);
    public void doCompileSchema(XSDSchema subSchema);
}
