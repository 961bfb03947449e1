/*
 * Reports that the EDIFACT prescanner activity takes an input and produces an output, and supplies
 * their element declarations and its fault declarations. No getter uses the Configuration
 * argument; each delegates to a static EDIFACTPrescannerSchema method. The result is therefore the
 * same for every configuration, and the input and output types are null when the schema cannot be
 * loaded.
 */
package com.tibco.bw.palette.edi.design.edifactprescanner;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

public class EDIFACTPrescannerSignature extends BWActivitySignature {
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

        inputType = EDIFACTPrescannerSchema.getInputType();

        return inputType;
    }

    @Override
    public XSDElementDeclaration getOutputType(Configuration config) {
        XSDElementDeclaration outPutType = null;

        outPutType = EDIFACTPrescannerSchema.getOutputType();

        return outPutType;
    }

    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
        List<XSDElementDeclaration> faultType = null;

        faultType = EDIFACTPrescannerSchema.getFaultElements();
        return faultType;
    }
}
