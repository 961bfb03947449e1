package com.tibco.bw.palette.odata.design.execute;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Declares no input, output or fault schema, so the activity exposes no typed data to mappers.
 */
public class ExecuteSignature extends BWActivitySignature {

    /**
     * Returns the XSD element that represents the input of this activity.
     *
     * @param configuration
     *          the Configuration object of the activity
     *
     * @return
     *      always <code>null</code>, no input type is defined
     */
    public XSDElementDeclaration getInputType( Configuration configuration ) {
        return null;
    }


    /**
     * Returns the XSD element that represents the output of this activity.
     *
     * @param configuration
     *      the Configuration object of the activity
     *
     * @return
     *      always <code>null</code>, no output type is defined
     */
    public XSDElementDeclaration getOutputType( Configuration configuration ) {
        return null;
    }


    /**
     * Returns the XSD elements that represent the faults of this activity.
     *
     * @param configurations
     * 			the Configuration object of the activity
     *
     * @return always <code>null</code>, no fault types are defined
     */
    public List<XSDElementDeclaration> getFaultTypes( Configuration configurations ) {
        // Returns null rather than an empty list, so callers get no list to iterate.
        return null;
    }

}
