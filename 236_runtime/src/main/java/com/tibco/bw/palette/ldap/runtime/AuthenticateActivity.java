package com.tibco.bw.palette.ldap.runtime;

import com.tibco.bw.palette.ldap.model.ldap.Authenticate;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPConnectionException;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPExceptionFault;
import com.tibco.bw.palette.ldap.runtime.operation.AuthenticateOperation;
import com.tibco.bw.palette.ldap.runtime.operation.IOperation;
import com.tibco.bw.palette.ldap.runtime.resources.BWLDAPPaletteMessageBundle;
import com.tibco.bw.palette.ldap.runtime.result.IResult;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.ldap.runtime.LDAPConnectionResource;

import java.util.HashMap;

import org.apache.directory.ldap.client.api.LdapConnection;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * This activity class provides runtime implementation for AuthenticateActivity activity
 *
 * @param <N>
 *
 */

public class AuthenticateActivity<N> extends LDAPCommonActivity<N> {

    @Property
    public Authenticate activityConfig;

    /**
     * The LDAP connection resource is bound through the property named "parameter".
     */
    @Property(name = "parameter")
    public LDAPConnectionResource sharedResource;

    /**
     * This execute method implements the main logic of activity
     *
     * @param input    The input data
     * @param context  The object providing access to BW runtime engine facility
     * @return         The result of activity execution
     */
    @Override
    public N execute(final N input, final ProcessContext<N> context) throws ActivityFault {
        activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, "Authenticate is in process");
        activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "start execute() of Authenticate Activity");

        // The connection is fetched before any input is parsed, so a missing connection fails at
        // once with generic error code -1 and no operation runs.
        final LdapConnection myConnection = sharedResource.getLdapConnection();

        if (myConnection == null) {
            throw new LDAPExceptionFault(getActivityContext(), LDAPExceptionFault.errorCode.get(-1), new LDAPConnectionException().getMessage());
        }

        N result = null;
        // Storing values get from input schema element into attrOfInput HashMap object.
        final HashMap<String, String> attrOfInput = new HashMap<String, String>();
        // Storing values get from configuration into parameterOfConfig HashMap object.
        final HashMap<String, String> parameterOfConfig = new HashMap<String, String>();

        // Parsing input schema.
        parseInputSchema(input, context, attrOfInput);
        // Parsing config.
        parseConfig(parameterOfConfig);

        final IOperation myOperation = new AuthenticateOperation(sharedResource);

        myOperation.setLogger(activityLogger);
        myOperation.setSharedResource(sharedResource);

        // The connection goes back to the shared resource as soon as the operation returns, before
        // the status is checked. It is not held while output XML is built or a fault is raised.
        final IResult myOpResult = myOperation.execute(myConnection, attrOfInput, parameterOfConfig);
        //release shared connection;
        sharedResource.releaseConnection(myConnection);

        // If everything run OK, all data will be stored into <out> parse.
        if (myOpResult.getStatus() == 0) {
            try {
                // Status 0 means the result should hold a Boolean. A null or non-Boolean result
                // fails the cast or unboxing inside this try and is turned into fault -1.
                result = evalOutput(context.getXMLProcessingContext(), (Boolean)myOpResult.getResult());

            } catch (final Exception e) {
                activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
                throw new LDAPExceptionFault(getActivityContext(), LDAPExceptionFault.errorCode.get(-1), e.getMessage());
            }
        } else {
            // exception fault will be thrown here.
            throw new LDAPExceptionFault(getActivityContext(), LDAPExceptionFault.errorCode.get(myOpResult.getErrCode()), myOpResult.getErrMsg());
        }
        activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, "exit execute() of Authenticate Activity");
        // This cast cannot fail here, because this point is reached only after the same value was
        // unboxed successfully in evalOutput.
        if ((Boolean)myOpResult.getResult()) {
            activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, "Authenticate success");
        } else {
            activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, "Fail to authenticate");
        }
        return result;
    }

    /**
     * This method is used for obtain configuration parameters, and storing them into HashMap
     *
     * @param parameterOfConfig
     */
    @Override
    public void parseConfig(final HashMap<String, String> parameterOfConfig) {

        // Authentication passes only the base DN and the object classes. The referral, hop-count
        // and validation settings used by create and delete are not put into the map.
        parameterOfConfig.put("BaseDN", activityConfig.getBasedn());
        parameterOfConfig.put("ObjectClass", activityConfig.getObjectclasses());

    }

    /**
     * Obtain all output variables value(s) and use it in output schema
     *
     * @param pcx   the XML processing context
     */
    @SuppressWarnings("synthetic-access")
    private <N> N evalOutput(final ProcessingContext<N> pcx, final boolean authenticateResult) throws Exception
    {
        final FragmentBuilder<N> builder = pcx.newFragmentBuilder();
        final Model<N> model = pcx.getModel();

        // The root element is opened and closed empty. The finally keeps the builder's document
        // balanced even if startElement throws. The Result child is appended afterwards through
        // the mutable model.
        builder.startDocument(null, "xml");
        try
        {
            builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), "LDAP_Authenticate_OutputSchema",
                    "ns0");
        }
        finally
        {
            builder.endElement();
            builder.endDocument();
        }
        final N output = builder.getNode();
        // getNode returns the document node. Its first child is the LDAP_Authenticate_OutputSchema
        // element, and that element, not the document, is what the activity returns.
        final N LDAP_Search_OutputSchema = model.getFirstChild(output);
        buildStructuredOutput(LDAP_Search_OutputSchema, pcx, authenticateResult);
        return LDAP_Search_OutputSchema;
    }

    @SuppressWarnings("unused")
    private <N, A> void buildStructuredOutput(final N LDAP_Search_OutputSchema, final ProcessingContext<N> pcx, final boolean authenticateResult)
    throws Exception
    {
        final MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
        final TypedContext<N, A> tc = pcx.getTypedContext(null);
        final AtomBridge<A> atomBridge = tc.getAtomBridge();
        A atom = null;
        // New nodes are made by the factory of the output tree, so they can be appended to that
        // tree.
        final NodeFactory<N> noteFactory = mutableModel.getFactory(LDAP_Search_OutputSchema);

        // Result is created with an empty namespace and prefix, so it is unqualified, unlike its
        // ns0-prefixed parent.
        final N SleepTime = noteFactory.createElement("", "Result", "");
        mutableModel.appendChild(LDAP_Search_OutputSchema, SleepTime);

        // The canonical xs:boolean form is "true" or "false", so a true result yields the text
        // "true" inside Result.
        atom = atomBridge.createBoolean(authenticateResult);
        final N SleepTimevalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
        mutableModel.appendChild(SleepTime, SleepTimevalueNode);
    }
}
