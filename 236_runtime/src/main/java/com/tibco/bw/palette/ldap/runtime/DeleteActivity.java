/*
 * Runs an LDAP delete as a process activity, in the same order as the insert: get a connection
 * from the shared resource, fill an input map and a configuration map, run a DeleteOperation, then
 * release the connection. Status 0 produces an LDAP_Delete_OutputSchema element whose single child
 * holds the Boolean outcome as text. Any other status becomes an LDAPExceptionFault. For an LDAP
 * operation exception the fault is chosen by the numeric LDAP result code; otherwise code -1 and
 * the operation's message are used.
 */
package com.tibco.bw.palette.ldap.runtime;

import com.tibco.bw.palette.ldap.model.ldap.Delete;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPConnectionException;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPExceptionFault;
import com.tibco.bw.palette.ldap.runtime.operation.DeleteOperation;
import com.tibco.bw.palette.ldap.runtime.operation.IOperation;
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

public class DeleteActivity<N> extends LDAPCommonActivity<N> {

    /**
     * Injected delete configuration whose base DN, object classes, flags and hop count are copied
     * by parseConfig.
     */
    @Property
    public Delete activityConfig;

    /**
     * Shared connection resource that both supplies and takes back the connection, and is also
     * handed to the operation.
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
    	activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT,"Delete is in process");
        activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "start execute() of Delete Activity");

        final LdapConnection myConnection= sharedResource.getLdapConnection();

        // With no connection nothing is parsed; the fault uses the entry for code -1 and the
        // message of a new LDAPConnectionException.
        if(myConnection==null)
        {
            throw new LDAPExceptionFault(getActivityContext(), LDAPExceptionFault.errorCode.get(-1), new LDAPConnectionException().getMessage());
        }

        final HashMap<String,String> attrOfInput = new HashMap<String, String>();
        final HashMap<String,String> parameterOfConfig = new HashMap<String, String>();
        N result = null;

        parseInputSchema(input,context,attrOfInput);
        parseConfig(parameterOfConfig);
        // Unlike the insert operation, this one takes no constructor arguments; the logger and
        // resource are set before execute.
        final IOperation DeleteOp = new DeleteOperation();
        DeleteOp.setLogger(activityLogger);
        DeleteOp.setSharedResource(sharedResource);
        final IResult myOpResult = DeleteOp.execute(myConnection,attrOfInput, parameterOfConfig);

        //release shared connection;
        sharedResource.releaseConnection(myConnection);

        // If everything run OK, all data will be stored into <out> parse.
        if (myOpResult.getStatus()== 0)
        {
            // Output-building exceptions, including a failed Boolean cast, are logged and turned
            // into a fault with code -1 and the exception message.
            try
            {
                result=evalOutput(context.getXMLProcessingContext(), (Boolean)myOpResult.getResult());
            }
            catch (final Exception e)
            {
                activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
                throw new LDAPExceptionFault(getActivityContext(), LDAPExceptionFault.errorCode.get(-1), e.getMessage());
            }
        }
        else
        {
            // The exception's ResultCode is reduced to its int and looked up in
            // LDAPExceptionFault.errorCode; a code of 32 selects the entry stored under 32, and no
            // message is passed on this path.
            if (myOpResult.getResult() instanceof LdapOperationException)
            {
                throw new LDAPExceptionFault(getActivityContext(), LDAPExceptionFault.errorCode.get(((LdapOperationException)myOpResult.getResult()).getResultCode().getResultCode()));
            }
            // exception fault will be thrown here.
            throw new LDAPExceptionFault(getActivityContext(), LDAPExceptionFault.errorCode.get(-1), myOpResult.getErrMsg());
        }
        activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "exit execute() of Delete Activity");
        // Only reached after successful output building; the Boolean decides which info message is
        // logged.
        if((Boolean)myOpResult.getResult())
        {
          activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, "Delete success");
        }
        else{
          activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, "Fail to delete");
        }

        return result;
    }

    @Override
    public void parseConfig(final HashMap<String, String> parameterOfConfig) {
        // Settings are stored as strings under fixed keys, with booleans and the hop count
        // converted by String.valueOf, e.g. false becomes "false".
        parameterOfConfig.put("BaseDN",activityConfig.getBasedn());
        parameterOfConfig.put("ObjectClass",activityConfig.getObjectclasses());
        parameterOfConfig.put("HandleCheckbox", String.valueOf(activityConfig.isHandlecheckbox()));
        parameterOfConfig.put("ChaseReferrals", String.valueOf(activityConfig.isChaseReferrals()));
        parameterOfConfig.put("ReferralHopCount", String.valueOf(activityConfig.getReferralHopCount()));
        parameterOfConfig.put("ValidateObject", String.valueOf(activityConfig.isValidateObject()));
    }

    private <N> N evalOutput(final ProcessingContext<N> pcx, final boolean deleteResult) throws Exception
    {
        final FragmentBuilder<N> builder = pcx.newFragmentBuilder();
        final Model<N> model = pcx.getModel();


        builder.startDocument(null, "xml");
        // Closing in finally keeps the element and document balanced even if startElement fails;
        // namespace from the output type, prefix ns0.
        try
        {
            builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), "LDAP_Delete_OutputSchema", "ns0");
        }
        finally
        {
            builder.endElement();
            builder.endDocument();
        }

        final N output = builder.getNode();
        // The first child of the document node is the LDAP_Delete_OutputSchema element, which is
        // filled and returned.
        final N LDAP_Search_OutputSchema = model.getFirstChild(output);
        buildStructuredOutput(LDAP_Search_OutputSchema, pcx,deleteResult);
        return LDAP_Search_OutputSchema;
    }

    @SuppressWarnings("unused")
    private <N, A> void buildStructuredOutput(final N LDAP_Search_OutputSchema,final ProcessingContext<N> pcx,final boolean deleteResult)
    throws Exception
    {
        final MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
        final TypedContext<N, A> tc = pcx.getTypedContext(null);
        tc.getAtomBridge();
        final NodeFactory<N> noteFactory = mutableModel.getFactory(LDAP_Search_OutputSchema);

        mutableModel.getChildElements(LDAP_Search_OutputSchema);
        // The result element has empty namespace and prefix and takes its name from
        // LDAPConstants.LDAP_Lookup_RetrunString.
        final N ReturnString = noteFactory.createElement("",LDAPConstants.LDAP_Lookup_RetrunString,"");
        mutableModel.appendChild(LDAP_Search_OutputSchema, ReturnString);

        // The outcome is written as "true" or "false" text under that element.
        final N DNvalueNode = noteFactory.createText(Boolean.toString(deleteResult));
        mutableModel.appendChild(ReturnString, DNvalueNode);
    }
}
