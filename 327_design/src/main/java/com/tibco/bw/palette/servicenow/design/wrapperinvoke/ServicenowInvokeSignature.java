/*
 * Declares the data shape of the invoke activity to the designer. Input and output are offered
 * only as WSDL messages, taken from the Invoke's operation in the activity configuration. The
 * element-declaration getters throw because that shape is never advertised, there are no fault
 * types, and both conversation checks answer true.
 */
package com.tibco.bw.palette.servicenow.design.wrapperinvoke;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;

import java.util.List;

import org.eclipse.bpel.model.Invoke;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.MessageReference;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.xsd.XSDElementDeclaration;

public class ServicenowInvokeSignature extends BWActivitySignature {

    @Override
    public byte getInputFlavor(final Configuration activityConfiguration) {
        return WSDL_MESSAGE;
    }

    @Override
    public XSDElementDeclaration getInputType(final Configuration activityConfiguration) {
        // Callers must check getInputFlavor first, since it reports WSDL_MESSAGE and this XSD form
        // always throws.
        throw new RuntimeException("The Invoke activity has its input specified as a WSDL message only, for now");
    }

    /**
     * Resolves configuration, then Invoke, then operation, then input reference, then message. It
     * returns null as soon as any of these is missing, but a configuration whose default object is
     * not an Invoke throws ClassCastException.
     */
    @Override
    public Message getInputTypeAsWsdlMessage(final Configuration activityConfiguration) {
        Message result = null;

        if (null != activityConfiguration) {
            Operation operation = ((Invoke) getDefaultEMFConfigObject(activityConfiguration)).getOperation();
            if (null != operation) {
                MessageReference input = operation.getEInput();
                if (null != input) {
                    result = input.getEMessage();
                }
            }
        }

        return result;
    }

    @Override
    public byte getOutputFlavor(final Configuration activityConfiguration) {
        return WSDL_MESSAGE;
    }

    @Override
    public XSDElementDeclaration getOutputType(final Configuration activityConfiguration) {
        throw new RuntimeException("The Invoke activity has its output specified as a WSDL message only, for now");
    }

    @Override
    public Message getOutputTypeAsWsdlMessage(final Configuration activityConfiguration) {
        Message result = null;

        if (null != activityConfiguration) {
            Operation operation = ((Invoke) getDefaultEMFConfigObject(activityConfiguration)).getOperation();
            if (null != operation) {
                MessageReference output = operation.getEOutput();
                if (null != output) {
                    result = output.getEMessage();
                }
            }
        }

        return result;
    }

    @Override
    public List<XSDElementDeclaration> getFaultTypes(final Configuration activityConfiguration) {
        return null;
    }

    @Override
    public boolean canInitiateConverations(final Configuration activityConfiguration) {
        return true;
    }

    @Override
    public boolean canJoinConversation(final Configuration activityConfiguration) {
        return true;
    }

}
