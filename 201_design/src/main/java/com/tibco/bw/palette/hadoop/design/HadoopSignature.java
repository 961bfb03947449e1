package com.tibco.bw.palette.hadoop.design;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.hadoop.design.schema.HadoopExceptionSchema;
import com.tibco.bw.palette.hadoop.model.hadoop.constant.HadoopConstants;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * Fixes the root element names, input/output presence and fault types. Subclasses supply only the
 * namespace and the content under each root.
 */
public abstract class HadoopSignature extends BWActivitySignature implements HadoopConstants {
    protected HadoopExceptionSchema exceptionSchema;

    /**
     * Creates the exception schema of Hadoop.
     */
    public HadoopSignature() {
        this.exceptionSchema = new HadoopExceptionSchema();
    }


    abstract protected String getActivityNamespace();

    /**
     * A root element named "ActivityInput" must be provided which contains all input schema content.
     * 
     * @see com.tibco.bw.design.api.BWActivitySignature#getInputTypeRootName()
     */
    @Override
    public String getInputTypeRootName() {
        return "ActivityInput";
    }

    /**
     * A root element named "ActivityOutput" must be provided which contains all output schema content.
     * 
     * @see com.tibco.bw.design.api.BWActivitySignature#getOutputTypeRootName()
     */
    @Override
    public String getOutputTypeRootName() {
        return "ActivityOutput";
    }

    /**
     * true means the activity has input
     */
    @Override
    public boolean hasInput() {
        return true;
    }

    /**
     * true means the activity has out put
     */
    @Override
    public boolean hasOutput() {
        return true;
    }

    /**
     * If the activity has input schema, then this method must be implemented. the input element declaration will be
     * returned.
     * 
     * @see com.tibco.bw.design.api.BWActivitySignature#getInputType(com.tibco.bw.model.activityconfig.Configuration)
     */
    @Override
    public XSDElementDeclaration getInputType(final Configuration config) {
    	XSDElementDeclaration inputType = null;
        // Adding "Input" or "Output" to the activity namespace and config gives input and output
        // schemas different namespaces.
        String namespace = this.createNamespace(new Object[] {getActivityNamespace(), config, "Input" });
        XSDSchema inputSchema = XSDUtility.createSchema(namespace);
        // The root element and its complex type share one name.
        XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema, getInputTypeRootName(), getInputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
        // Must run before compileSchema, because the returned declaration is resolved from the
        // compiled schema.
        createActivityInput(rootInput, config);
        // compile the schema
        inputSchema = compileSchema(inputSchema);
        // Lookup by the same root name used above; if the two differ, the lookup no longer finds
        // the root element.
        inputType = inputSchema.resolveElementDeclaration(getInputTypeRootName());
        return inputType;

    }

    protected void addActivityTimeout(XSDModelGroup rootInput) {
    	// Optional timeout of type long, occurring at most once.
    	XSDUtility.addSimpleTypeElement(rootInput, "timeout", "long", 0, 1);
    }

    /**
     * Define input content of this activity
     * 
     * @param rootInput
     * @param config
     */
    abstract protected void createActivityInput(final XSDModelGroup rootInput, final Configuration config);

    protected void createDefinesInput(XSDModelGroup rootInput) {
        // Optional Defines wrapper holding any number of Define entries, with Integer.MAX_VALUE as
        // the upper bound. Each entry has an optional Name and Value string.
        XSDModelGroup definesGroup = XSDUtility.addAnonymousComplexTypeElement(rootInput, "Defines", 0, 1,
                XSDCompositor.SEQUENCE_LITERAL);
        XSDModelGroup defineGroup = XSDUtility.addAnonymousComplexTypeElement(definesGroup, "Define", 0,
                Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
        XSDUtility.addSimpleTypeElement(defineGroup, "Name", "string", 0, 1);
        XSDUtility.addSimpleTypeElement(defineGroup, "Value", "string", 0, 1);
    }
    
    protected void createArgumentsInput(XSDModelGroup rootInput) {
        // Optional Arguments wrapper with zero or more Argument strings, kept in sequence order.
        XSDModelGroup argumentsGroup = XSDUtility.addAnonymousComplexTypeElement(rootInput, "Arguments", 0, 1,
                XSDCompositor.SEQUENCE_LITERAL);
        XSDUtility.addSimpleTypeElement(argumentsGroup, "Argument", "string", 0, Integer.MAX_VALUE);
    }
    /**
     * If the activity has output schema, then this method must be implemented. the output element declaration will be
     * returned.
     * 
     * @see com.tibco.bw.design.api.BWActivitySignature#getOutputType(com.tibco.bw.model.activityconfig.Configuration)
     */
    @Override
    public XSDElementDeclaration getOutputType(final Configuration config) {
        XSDElementDeclaration outPutType = null;
        String namespace = this.createNamespace(new Object[] {getActivityNamespace(), config, "Output"});
        XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
        XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(outPutSchema, getOutputTypeRootName(), getOutputTypeRootName(),
                XSDCompositor.SEQUENCE_LITERAL);
        createActivityOutput(rootOutPut, config);
        // compile the schema
        outPutSchema = compileSchema(outPutSchema);
        outPutType = outPutSchema.resolveElementDeclaration(getOutputTypeRootName());
        return outPutType;
    }

    /**
     * Define output content of this activity
     * 
     * @param rootOutPut
     * @param config
     */
    abstract protected void createActivityOutput(final XSDModelGroup rootOutPut, final Configuration config);

    /**
     * If the activity has faults, then the type of the faults must be returned in this method.
     * 
     * @see com.tibco.bw.design.api.BWActivitySignature#getFaultTypes(com.tibco.bw.model.activityconfig.Configuration)
     */
    @Override
    public List<XSDElementDeclaration> getFaultTypes(final Configuration config) {
        // Faults come from the exception schema built in the constructor, shared by every call on
        // this signature.
        return this.exceptionSchema.getHadoopFaultTypes(config);
    }
}
