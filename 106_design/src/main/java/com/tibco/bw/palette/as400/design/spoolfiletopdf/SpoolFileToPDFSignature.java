/*
 * Declares the data shape of the spool-file-to-PDF activity. It reports both an input and an
 * output, each resolved by element name from the schema that AS400SpoolFileSchema loads. Its fault
 * types come from the list AS400ExceptionsSchema keeps for CRUD and query activities.
 */
package com.tibco.bw.palette.as400.design.spoolfiletopdf;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.as400.design.schema.AS400ExceptionsSchema;
import com.tibco.bw.palette.as400.design.schema.AS400SpoolFileSchema;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class SpoolFileToPDFSignature extends BWActivitySignature {

    public SpoolFileToPDFSignature() {
        super();
    }

    @Override
    public boolean hasInput() {
        return true;
    }

    @Override
    public boolean hasOutput() {
        return true;
    }

    @Override
    public XSDElementDeclaration getInputType(Configuration config) {
        // loadSchema is called on each request and config is not read, so every configuration gets
        // the same input element.
        final XSDSchema genericSchema = AS400SpoolFileSchema.INSTANCE.loadSchema();
        final XSDElementDeclaration TypesElement = genericSchema.resolveElementDeclaration("SpooledFileToPDFIn");
        return TypesElement;
    }

    @Override
    public XSDElementDeclaration getOutputType(Configuration config) {
        final XSDSchema genericSchema = AS400SpoolFileSchema.INSTANCE.loadSchema();
        final XSDElementDeclaration TypesElement = genericSchema.resolveElementDeclaration("SpooledFileToPDFOut");
        return TypesElement;
    }

    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
        // Reuses the CRUD and query activity fault list instead of building one for this activity.
        return AS400ExceptionsSchema.getCRUDQueryActivitiesFaultTypes();
    }

}
