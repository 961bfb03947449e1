/*
 * Describes the activity's data contract to the designer: it always declares both an input and an
 * output, and takes its input, output and fault types from ISErrorRefinerSchema. The Configuration
 * argument is never read, so every instance gets the same types, and a null schema result is
 * passed straight back to the caller.
 */
package com.tibco.bw.palette.edi.design.iserrorrefiner;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

/** * The ISErrorRefiner activity signature. */
public class ISErrorRefinerSignature
    extends BWActivitySignature {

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
        XSDElementDeclaration inputType = null;

        inputType = ISErrorRefinerSchema.getInputType();

        return inputType;
    }

    @Override
    public XSDElementDeclaration getOutputType(Configuration config) {
        XSDElementDeclaration outPutType = null;

        outPutType = ISErrorRefinerSchema.getOutputType();

        return outPutType;
    }

    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
        List<XSDElementDeclaration> faultType = null;

        faultType = ISErrorRefinerSchema.getFaultElements();

        return faultType;
    }
}
