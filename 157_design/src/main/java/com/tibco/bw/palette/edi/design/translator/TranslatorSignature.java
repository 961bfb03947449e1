package com.tibco.bw.palette.edi.design.translator;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Declares the Translator activity's input, output and fault types. All three come from
 * TranslatorSchema and ignore the configuration, so changing the operation type never changes the
 * signature.
 */
public class TranslatorSignature extends BWActivitySignature {
    /**
     * The activity has an input type.
     * ({@inheritDoc})
     */
    @Override
    public boolean hasInput() {
        return true;
    }

    /**
     * The activity has an output type.
     * ({@inheritDoc})
     */
    @Override
    public boolean hasOutput() {
        return true;
    }

    /**
     * Get the input type declaration
     * ({@inheritDoc})
     */
    @Override
    public XSDElementDeclaration getInputType(final Configuration config) {
        XSDElementDeclaration inputType = null;        
        // Null when the schema did not load or lacks the input element.
        inputType = TranslatorSchema.getInputType();
        return inputType;
    }

    /**
     * Get the output type declaration
     *  ({@inheritDoc})
     */
    @Override
    public XSDElementDeclaration getOutputType(final Configuration config) {
        XSDElementDeclaration outPutType = null;        
        outPutType = TranslatorSchema.getOutputType();
        return outPutType;
    }

    /**
     * Get the fault type element declarations
     * ({@inheritDoc})
     */
    @Override
    public List<XSDElementDeclaration> getFaultTypes(final Configuration config) {
        List<XSDElementDeclaration> faultType = null; 
        // Never null; empty when no fault element resolves.
        faultType = TranslatorSchema.getFaultElements();        
        return faultType;
    }    
}
