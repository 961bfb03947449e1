/*
 * Runs an LDAP Modify DN step as a process activity. execute takes a connection from the shared
 * resource and turns the activity's XML input and its configured properties into two string maps.
 * It hands both maps and the connection to a LookupOperation, then gives the connection back to
 * the resource. A status of 0 goes through evalOutput and buildStructuredOutput, which wrap the
 * operation's Boolean result as text in an output element. Any other status becomes an
 * LDAPExceptionFault.
 */
package com.tibco.bw.palette.ldap.runtime;

import com.tibco.bw.palette.ldap.model.ldap.Lookup;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPConnectionException;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPExceptionFault;
import com.tibco.bw.palette.ldap.runtime.operation.IOperation;
import com.tibco.bw.palette.ldap.runtime.operation.LookupOperation;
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
* Activity implementation class for Activity: Lookup
* 
*/
public class LookupActivity<N> extends LDAPCommonActivity<N> {
  /**
   * The Lookup model; parseConfig copies its base DN, object classes, checkbox flag and referral
   * settings into the operation parameters.
   */
  @Property
  public Lookup                activityConfig;
  /**
   * Connection resource bound from the "parameter" property; it hands out and takes back the
   * LdapConnection and is also given to the operation.
   */
  @Property(name = "parameter")
  public LDAPConnectionResource sharedResource;

  @Override
  public N execute(final N input, final ProcessContext<N> context) throws ActivityFault {
    this.activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, new Object[] { "Lookup is in process" });
    this.activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, new Object[] { "start execute() of Lookup Activity" });

    final LdapConnection connection = this.sharedResource.getLdapConnection();
    // Without a connection nothing can run, so the activity faults at once with the code stored
    // under -1 and the message of a new LDAPConnectionException.
    if (connection == null) {
      throw new LDAPExceptionFault(getActivityContext(), LDAPExceptionFault.errorCode.get(-1), (new LDAPConnectionException()).getMessage());
    }

    N result = null;
    final HashMap<String, String> attrOfInput = new HashMap<String, String>();
    final HashMap<String, String> parameterOfConfig = new HashMap<String, String>();
    // Both maps start empty here: the inherited parser fills the input attributes, and parseConfig
    // below fills the configured parameters.
    parseInputSchema(input, context, attrOfInput);
    parseConfig(parameterOfConfig);

    IOperation operation = new LookupOperation();
    operation.setLogger(this.activityLogger);
    operation.setSharedResource(this.sharedResource);

    // Status 0 is the success path, where the result is read as a Boolean; on other statuses the
    // result is checked for an LdapOperationException.
    final IResult myOpResult = operation.execute(connection, attrOfInput, parameterOfConfig);

    // The connection is released before the status is inspected, so neither the output path nor
    // the fault paths below have to release it.
    this.sharedResource.releaseConnection(connection);

    if (myOpResult.getStatus() == 0) {
      try {
        // Any exception while building the output, including a failed Boolean cast, is logged and
        // rethrown as a fault with code -1.
        result = this.evalOutput(context.getXMLProcessingContext(), ((Boolean) myOpResult.getResult()).booleanValue());
      }
      catch (Exception e) {
        this.activityLogger.error(BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, new Object[] { e.getMessage() });
        throw new LDAPExceptionFault(getActivityContext(), LDAPExceptionFault.errorCode.get(-1), e.getMessage());
      }
      this.activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT, new Object[] { "exit execute() of Lookup Activity" });
      if (((Boolean) myOpResult.getResult()).booleanValue()) {
        this.activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, new Object[] { "Lookup success" });
      }
      else {
        this.activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT, new Object[] { "Fail to lookup" });
      }
      return result;
    }
    else {
      // An LDAP operation error maps to a fault code looked up by its LDAP result code; every
      // other failure falls through to code -1 with the operation's error message.
      if (myOpResult.getResult() instanceof LdapOperationException) {
        throw new LDAPExceptionFault(getActivityContext(), LDAPExceptionFault.errorCode.get(Integer
            .valueOf(((LdapOperationException) myOpResult.getResult()).getResultCode().getResultCode())));
      }

      throw new LDAPExceptionFault(getActivityContext(), LDAPExceptionFault.errorCode.get(Integer.valueOf(-1)), myOpResult
          .getErrMsg());
    }
  }

  /**
   * Builds a document holding one element named LDAP_Lookup_OutputSchema with prefix ns0, in the
   * activity output type's target namespace. It returns that element rather than the document
   * node, after the result child has been appended.
   */
  private <N> N evalOutput(ProcessingContext<N> pcx, boolean lookupResult) throws Exception {
    FragmentBuilder<N> builder = pcx.newFragmentBuilder();
    Model<N> model = pcx.getModel();
    builder.startDocument(null, "xml");

    try {
      builder.startElement(this.activityContext.getActivityOutputType().getTargetNamespace(),
      		"LDAP_Lookup_OutputSchema", "ns0");
    }
    finally {
      builder.endElement();
      builder.endDocument();
    }
    N output = builder.getNode();

    N LDAP_Search_OutputSchema = model.getFirstChild(output);

    buildStructuredOutput(LDAP_Search_OutputSchema, pcx, lookupResult);

    return LDAP_Search_OutputSchema;
  }

  /**
   * Appends a child element named by LDAPConstants.LDAP_Lookup_RetrunString with an empty
   * namespace and prefix, whose text is the Boolean result; for example, true yields that element
   * with text "true".
   */
  private <N, A> void buildStructuredOutput(N LDAP_Search_OutputSchema, ProcessingContext<N> pcx, boolean lookupResult)
      throws Exception {
    MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
    TypedContext<N, A> tc = pcx.getTypedContext(null);
    tc.getAtomBridge();
    NodeFactory<N> noteFactory = mutableModel.getFactory(LDAP_Search_OutputSchema);

    mutableModel.getChildElements(LDAP_Search_OutputSchema);
    N ReturnString = noteFactory.createElement("", LDAPConstants.LDAP_Lookup_RetrunString, "");
    mutableModel.appendChild(LDAP_Search_OutputSchema, ReturnString);

    N DNvalueNode = noteFactory.createText(Boolean.toString(lookupResult));
    mutableModel.appendChild(ReturnString, DNvalueNode);
  }

  @Override
  public void parseConfig(final HashMap<String, String> parameterOfConfig) {
    parameterOfConfig.put("BaseDN", this.activityConfig.getBasedn());
    parameterOfConfig.put("ObjectClass", this.activityConfig.getObjectclasses());
    parameterOfConfig.put("HandleCheckbox", String.valueOf(this.activityConfig.isHandlecheckbox()));
    parameterOfConfig.put("ChaseReferrals", String.valueOf(this.activityConfig.isChaseReferrals()));
    parameterOfConfig.put("ReferralHopCount", String.valueOf(this.activityConfig.getReferralHopCount()));

  }
}
