/*
 * Describes the AWS connection activity's input, output and fault shapes. The input is a fixed
 * schema whose GetConnectionInput root holds the optional strings key, secret and token. The
 * output root AWSConnectionActivityResult holds exactly one AWSClientAccessor element typed as a
 * Java object reference, built through JavaObjectSchema. Faults are the elements resolved from
 * AmazoncsExceptionsSchema.
 */
package com.tibco.bw.palette.amazoncs.design.aws;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.amazoncs.design.AmazoncsExceptionsSchema;
import com.tibco.bw.palette.amazoncs.design.JavaObjectSchema;
import com.tibco.bw.palette.amazoncs.model.amazoncs.AWSConstants;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * Defines the activity Input, Output and Fault type XSDElementDeclaration relationships.
 */
public class AWSSignature extends BWActivitySignature implements AWSConstants{

	
    @Override
    public boolean hasInput() {
        return true;
    }
    
    @Override
    public boolean hasOutput() {
        return true;
    }

    @Override
    public XSDElementDeclaration getInputType(final Configuration config) {
        
        XSDElementDeclaration inputType = null;

        // Only the base URI and "Input" feed the namespace; the configuration is not passed,
        // unlike the output namespace.
        String namespace =
                createNamespace(new Object[] {"http://www.tibco.com/namespaces/tnt/plugins/awscs", "Input"});
        final XSDSchema inputSchema = XSDUtility.createSchema(namespace);
        final XSDModelGroup rootInput =
                XSDUtility.addComplexTypeElement(inputSchema, "GetConnectionInput", "GetConnectionInput", XSDCompositor.SEQUENCE_LITERAL);       

        // Each field uses minOccurs 0 and maxOccurs 1, so each one may be left out or appear once.
        XSDUtility.addSimpleTypeElement(rootInput, "key", "string", 0, 1);
        XSDUtility.addSimpleTypeElement(rootInput, "secret", "string", 0, 1);
        XSDUtility.addSimpleTypeElement(rootInput, "token", "string", 0, 1);
       
        XSDSchema newSchema = compileSchema(inputSchema);
        // The lookup name must match the element name given at the root creation above, or the
        // result is null.
        inputType = newSchema.resolveElementDeclaration("GetConnectionInput");
        return inputType;
    }

    @Override
    public XSDElementDeclaration getOutputType(final Configuration config) {

        XSDElementDeclaration outPutType = null;       
        // Here the configuration is passed to createNamespace along with the base URI and
        // "Output".
        String namespace = createNamespace(new Object[] {"http://www.tibco.com/namespaces/tnt/plugins/awscs",config, "Output" });
        final XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
        final XSDModelGroup rootOutPut =
        		XSDUtility.addComplexTypeElement(outPutSchema, getOutputTypeRootName(), getOutputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
               
        
        // The 1 and 1 arguments make AWSClientAccessor required exactly once under the output
        // root.
        XSDSchema newSchema = JavaObjectSchema.generateSchemaForJavaObject(config, xsdFactory, outPutSchema, rootOutPut, "AWSClientAccessor", 1, 1);

        // Both the root creation and this lookup use getOutputTypeRootName, so renaming the root
        // there changes both together.
        outPutType = newSchema.resolveElementDeclaration(getOutputTypeRootName());
        
        
        return outPutType;
    }

    public String getOutputTypeRootName() {
        return "AWSConnectionActivityResult";
    }
 
    @Override
    public List<XSDElementDeclaration> getFaultTypes(final Configuration input){
    	List<XSDElementDeclaration> faultType = null;
    	
    	// The list comes back empty if the exceptions schema fails to load, and any name that does
    	// not resolve is left out.
    	faultType = AmazoncsExceptionsSchema.getAmazoncsPluginFaultTypes();
    	return faultType;
    }

}
