/*
 * Runs an LDAP Modify DN step as a process activity, following the same path as the lookup
 * activity. execute gets a connection from the shared resource and builds a map of input
 * attributes and a map of configured parameters. It passes both with the connection to a
 * ModifyDNOperation and releases the connection when that call returns. On status 0 the Boolean
 * result is written into an output element. Any other status is turned into an LDAPExceptionFault
 * whose code depends on whether an LDAP operation error came back.
 */
package com.tibco.bw.palette.ldap.runtime;

import com.tibco.bw.palette.ldap.model.ldap.ModifyDN;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPConnectionException;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPExceptionFault;
import com.tibco.bw.palette.ldap.runtime.operation.IOperation;
import com.tibco.bw.palette.ldap.runtime.operation.ModifyDNOperation;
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

/**
* Activity implementation class for Activity: Modify DN
* 
*/
public class ModifyDNActivity<N> extends LDAPCommonActivity<N> {
  /**
   * The ModifyDN model; parseConfig reads its validate-object flag, base DN, object classes,
   * checkbox flag and referral settings.
   */
  @Property
  public ModifyDN              activityConfig;
  /**
   * Shared connection resource bound from the "parameter" property; it supplies and reclaims the
   * connection and is handed to the operation as well.
   */
  @Property(name = "parameter")
  public LDAPConnectionResource sharedResource;

  @Override
  public N execute(final N input, final ProcessContext<N> context) throws ActivityFault {
    this.activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, new Object[] { "ModifyDN is in process" });
    this.activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, new Object[] { "start execute() of ModifyDN Activity" });

    final LdapConnection connection = this.sharedResource.getLdapConnection();
    // A null connection stops the activity before any maps are built, with a fault under code -1
    // and an LDAPConnectionException message.
    if (connection == null) {
      throw new LDAPExceptionFault(getActivityContext(), LDAPExceptionFault.errorCode.get(-1), (new LDAPConnectionException()).getMessage());
    }

    N result = null;
    final HashMap<String, String> attrOfInput = new HashMap<String, String>();
    final HashMap<String, String> parameterOfConfig = new HashMap<String, String>();
    // The input attributes come from the inherited schema parser and the configured values from
    // parseConfig; both maps go to the operation unchanged.
    parseInputSchema(input, context, attrOfInput);
    parseConfig(parameterOfConfig);

    IOperation operation = new ModifyDNOperation();
    operation.setLogger(this.activityLogger);
    operation.setSharedResource(this.sharedResource);

    // The operation reports success as status 0 with a Boolean result; a failure status can carry
    // the LdapOperationException that caused it.
    final IResult myOpResult = operation.execute(connection, attrOfInput, parameterOfConfig);

    // Releasing here, ahead of the status check, covers the output path and both fault paths with
    // one call.
    this.sharedResource.releaseConnection(connection);

    if (myOpResult.getStatus() == 0) {
      try {
        // Failures while building the output, including a failed Boolean cast, are logged and
        // rethrown as a fault with code -1.
        result = this.evalOutput(context.getXMLProcessingContext(), ((Boolean) myOpResult.getResult()).booleanValue());
      }
      catch (Exception e) {
        this.activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });
        throw new LDAPExceptionFault(getActivityContext(), LDAPExceptionFault.errorCode.get(-1), e.getMessage());
      }
      this.activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, new Object[] { "exit execute() of Modify DNActivity" });
      if (((Boolean) myOpResult.getResult()).booleanValue()) {
        this.activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, new Object[] { "ModifyDN success" });
      }
      else {
        this.activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, new Object[] { "Fail to modify DN" });
      }
      return result;
    }
    else {
      // When the failure is an LDAP operation error, its LDAP result code selects the fault code;
      // otherwise code -1 is used with the operation's error message.
      if (myOpResult.getResult() instanceof LdapOperationException) {
        throw new LDAPExceptionFault(getActivityContext(), LDAPExceptionFault.errorCode.get(Integer
            .valueOf(((LdapOperationException) myOpResult.getResult()).getResultCode().getResultCode())));
      }

      throw new LDAPExceptionFault(getActivityContext(), LDAPExceptionFault.errorCode.get(Integer.valueOf(-1)), myOpResult
          .getErrMsg());
    }
  }

  /**
   * Creates a document with a single ns0-prefixed element named LDAP_ModifyDN_OutputSchema in the
   * output type's target namespace. It returns that element, not the document node, after
   * buildStructuredOutput has filled it.
   */
  private <N> N evalOutput(ProcessingContext<N> pcx, boolean modifyDNResult) throws Exception {
    FragmentBuilder<N> builder = pcx.newFragmentBuilder();
    Model<N> model = pcx.getModel();
    builder.startDocument(null, "xml");

    try {
      builder.startElement(this.activityContext.getActivityOutputType().getTargetNamespace(),
      		"LDAP_ModifyDN_OutputSchema", "ns0");
    }
    finally {
      builder.endElement();
      builder.endDocument();
    }
    N output = builder.getNode();

    N LDAP_Insert_OutputSchema = model.getFirstChild(output);

    buildStructuredOutput(LDAP_Insert_OutputSchema, pcx, modifyDNResult);

    return LDAP_Insert_OutputSchema;
  }

  /**
   * Adds one child element with an empty namespace, named by the same
   * LDAPConstants.LDAP_Lookup_RetrunString constant as the lookup output, holding the result as
   * text; false gives "false".
   */
  private <N, A> void buildStructuredOutput(N LDAP_Insert_OutputSchema, ProcessingContext<N> pcx,
			boolean modifyDNResult) throws Exception {
    MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
    TypedContext<N, A> tc = pcx.getTypedContext(null);
    tc.getAtomBridge();
    NodeFactory<N> noteFactory = mutableModel.getFactory(LDAP_Insert_OutputSchema);

    mutableModel.getChildElements(LDAP_Insert_OutputSchema);
    N ReturnString = noteFactory.createElement("", LDAPConstants.LDAP_Lookup_RetrunString, "");
    mutableModel.appendChild(LDAP_Insert_OutputSchema, ReturnString);

    N DNvalueNode = noteFactory.createText(Boolean.toString(modifyDNResult));
    mutableModel.appendChild(ReturnString, DNvalueNode);
  }

  @Override
  public void parseConfig(final HashMap<String, String> parameterOfConfig) {
	parameterOfConfig.put("ValidateObject", String.valueOf(this.activityConfig.isValidateObject()));
    parameterOfConfig.put("BaseDN", this.activityConfig.getBasedn());
    parameterOfConfig.put("ObjectClass", this.activityConfig.getObjectclasses());
    parameterOfConfig.put("HandleCheckbox", String.valueOf(this.activityConfig.isHandlecheckbox()));
    parameterOfConfig.put("ChaseReferrals", String.valueOf(this.activityConfig.isChaseReferrals()));
    parameterOfConfig.put("ReferralHopCount", String.valueOf(this.activityConfig.getReferralHopCount()));
  }
}
