/*
 * Runs an LDAP insert as a process activity. execute takes a connection from the shared connection
 * resource, fills one map from the input with parseInputSchema and another from the activity
 * configuration with parseConfig, and passes both to an InsertOperation. The connection is
 * released as soon as the operation returns. A zero status leads to evalOutput, which builds an
 * LDAP_Create_OutputSchema element, and buildStructuredOutput then adds one child holding the
 * Boolean outcome as text; any other status becomes an LDAPExceptionFault.
 */
package com.tibco.bw.palette.ldap.runtime;

import com.tibco.bw.palette.ldap.model.ldap.Insert;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPConnectionException;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPExceptionFault;
import com.tibco.bw.palette.ldap.runtime.operation.IOperation;
import com.tibco.bw.palette.ldap.runtime.operation.InsertOperation;
import com.tibco.bw.palette.ldap.runtime.resources.BWLDAPPaletteMessageBundle;
import com.tibco.bw.palette.ldap.runtime.result.IResult;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.ldap.runtime.LDAPConnectionResource;

import java.util.HashMap;

import org.apache.directory.api.ldap.model.exception.LdapOperationException;
import org.apache.directory.ldap.client.api.LdapConnection;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;

public class CreateActivity <N> extends LDAPCommonActivity<N>{

    /**
     * Injected configuration whose base DN, object classes, flags and referral hop count are
     * copied into the parameter map by parseConfig.
     */
    @Property
    public Insert activityConfig;

    /**
     * Shared LDAP connection resource; it supplies the connection, the server type for the
     * operation and takes the connection back after the insert.
     */
    @Property(name = "parameter")
    public LDAPConnectionResource sharedResource;

    /**
     * @param input    The input data
     * @param context  The object providing access to BW runtime engine facility
     * @return         The result of activity execution
     */
    @Override
    public N execute(final N input, final ProcessContext<N> context) throws ActivityFault
    {
        activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT,"Create is in process");
        activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "start execute() of Create Activity");

        final LdapConnection myConnection = sharedResource.getLdapConnection();

        // A null connection ends the activity before any input is parsed, with the fault entry for
        // code -1 and the message of a new LDAPConnectionException.
        if(myConnection==null)
        {
            throw new LDAPExceptionFault(getActivityContext(), LDAPExceptionFault.errorCode.get(-1), new LDAPConnectionException().getMessage());
        }

        N result = null;
        // Storing values get from input schema element into attrOfInput HashMap object.
        final HashMap<String,String> attrOfInput = new HashMap<String, String>();
        // Storing values get from configuration into parameterOfConfig HashMap object.
        final HashMap<String,String> parameterOfConfig = new HashMap<String, String>();

        // Parsing input schema.
        parseInputSchema(input,context,attrOfInput);
        // Parsing config.
        parseConfig(parameterOfConfig);

        // The operation gets the resource's server type at construction, then the logger and the
        // resource itself, all before execute is called with the connection and both maps.
        final IOperation InsertOp = new InsertOperation(sharedResource.getServerType());

        InsertOp.setLogger(activityLogger);
        InsertOp.setSharedResource(sharedResource);

        final IResult myOpResult = InsertOp.execute(myConnection, attrOfInput, parameterOfConfig);
        //release shared connection;
        sharedResource.releaseConnection(myConnection);

        // If everything run OK, all data will be stored into <out> parse.
        if (myOpResult.getStatus()== 0)
        {
            // Any exception while building the XML output, including a failed Boolean cast of the
            // result, is logged and rethrown as a fault with code -1 and the exception message.
            try
            {
                result=evalOutput(context.getXMLProcessingContext(),(Boolean)myOpResult.getResult());

            }
            catch (final Exception e)
            {
                activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
                throw new LDAPExceptionFault(getActivityContext(), LDAPExceptionFault.errorCode.get(-1), e.getMessage());
            }
        }
        else
        {
            // When the failed result holds an LdapOperationException, its LDAP result code goes
            // straight to the fault; other failures fall through to code -1 with the operation's
            // error message.
            if (myOpResult.getResult() instanceof LdapOperationException)
            {
                throw new LDAPExceptionFault(getActivityContext(), ((LdapOperationException)myOpResult.getResult()).getResultCode());
            }
            // exception fault will be thrown here.
            throw new LDAPExceptionFault(getActivityContext(), LDAPExceptionFault.errorCode.get(-1), myOpResult.getErrMsg());
        }
        activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "exit execute() of Create Activity");
        // Reached only when status is 0 and the output is built; the Boolean only chooses which
        // info line is logged, since the output already carries the same value.
        if((Boolean)myOpResult.getResult())
        {
          activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, "Create success");
        }
        else{
          activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, "Fail to Create");
        }

        return result;
    }


    /**
     * Obtain all output variables value(s) and use it in output schema
     *
     * @param pcx		The XML processing context
     */
    private <N> N evalOutput(final ProcessingContext<N> pcx, final boolean InsertResult) throws Exception
    {
        final FragmentBuilder<N> builder = pcx.newFragmentBuilder();
        final Model<N> model = pcx.getModel();

        builder.startDocument(null, "xml");
        // The finally closes the element and the document even if startElement throws, so the
        // builder is left with a complete fragment; the namespace comes from the activity's output
        // type, with prefix ns0.
        try
        {
            builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(),
                    "LDAP_Create_OutputSchema", "ns0");
        }
        finally
        {
            builder.endElement();
            builder.endDocument();
        }
        final N output = builder.getNode();
        // The builder's node is the document, so its first child is the LDAP_Create_OutputSchema
        // element that is filled in and returned.
        final N LDAP_Insert_OutputSchema = model.getFirstChild(output);
        buildStructuredOutput(LDAP_Insert_OutputSchema,pcx,InsertResult);
        return LDAP_Insert_OutputSchema;
    }

    @SuppressWarnings("unused")
    private <N, A> void buildStructuredOutput(final N LDAP_Insert_OutputSchema,final ProcessingContext<N> pcx,final boolean InsertResult)
    throws Exception
    {
        final MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
        final TypedContext<N, A> tc = pcx.getTypedContext(null);
        tc.getAtomBridge();
        final NodeFactory<N> noteFactory = mutableModel.getFactory(LDAP_Insert_OutputSchema);

        mutableModel.getChildElements(LDAP_Insert_OutputSchema);
        // The child element has an empty namespace and prefix and is named by
        // LDAPConstants.LDAP_Insert_RetrunString.
        final N ReturnString = noteFactory.createElement("",LDAPConstants.LDAP_Insert_RetrunString,"");
        mutableModel.appendChild(LDAP_Insert_OutputSchema, ReturnString);

        // Boolean.toString gives "true" or "false"; a result of true yields the text true inside
        // the child element.
        final N DNvalueNode = noteFactory.createText(Boolean.toString(InsertResult));
        mutableModel.appendChild(ReturnString, DNvalueNode);
    }

    @Override
    public void parseConfig(final HashMap<String, String> parameterOfConfig)
    {
        // Each setting is stored under a fixed key as a string: flags and the hop count go through
        // String.valueOf, so a hop count of 5 becomes "5" and a set checkbox becomes "true".
        parameterOfConfig.put("BaseDN", activityConfig.getBasedn());
        parameterOfConfig.put("ObjectClass", activityConfig.getObjectclasses());
        parameterOfConfig.put("HandleCheckbox", String.valueOf(activityConfig.isHandlecheckbox()));
        parameterOfConfig.put("ChaseReferrals", String.valueOf(activityConfig.isChaseReferrals()));
        parameterOfConfig.put("ReferralHopCount", String.valueOf(activityConfig.getReferralHopCount()));
        parameterOfConfig.put("ValidateObject", String.valueOf(activityConfig.isValidateObject()));
    }
}
