/*
 * Describes the IDoc reader event source to the designer: it has output and faults but starts no
 * conversations. getOutputType takes the activity's configured schema path, resolves it to an
 * absolute path and stores it on the shared IDocReaderSchema singleton before asking that
 * singleton for the output element. Fault types come from IDocReaderFaultSchema.
 */
package com.tibco.bw.palette.sap.design.idocreader;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sap.design.util.ResourceUtil;
import com.tibco.bw.palette.sap.model.sap.IDocReader;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public class IDocReaderSignature extends BWEventSourceSignature {

    public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/idocreader";

    public boolean hasOutput()
    {
        return true;
    }


    public boolean hasFault()
    {
        return true;
    }


    @Override
    public XSDElementDeclaration getOutputType(Configuration serviceDescriptor)
    {
        // Returns null when the default configuration object is not an IDocReader model.
        EObject eObject = getDefaultEMFConfigObject(serviceDescriptor);
        if ((eObject instanceof IDocReader)) {
            IDocReader activity = IDocReader.class.cast(eObject);
            String schemaPath;

            schemaPath = activity.getSchemaPath();
            schemaPath = ResourceUtil.getAbsolutePath(activity, schemaPath);
            IDocReaderSchema.INSTANCE.setSchemaPath(schemaPath);
            return IDocReaderSchema.INSTANCE.getOutputMessageElement();
        } 
        return null;
    }


    public boolean canInitiateConverations(Configuration serviceDescriptor)
    {
        return false;
    }


    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration serviceDescriptor)
    {
        return IDocReaderFaultSchema.INSTANCE.getFaultTypes();
    }
}
