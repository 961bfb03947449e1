/*
 * Runs an LDAP update for a process activity and reports whether it succeeded as a one-element XML
 * output. execute borrows a connection, fills the input and configuration maps, and runs an
 * UpdateOperation built with the server type, then returns the connection. On status 0 the Boolean
 * result is passed to evalOutput and buildStructuredOutput, which write it as the text "true" or
 * "false". Any other status is turned into an LDAPExceptionFault.
 */
package com.tibco.bw.palette.ldap.runtime;

import com.tibco.bw.palette.ldap.model.ldap.Update;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPConnectionException;
import com.tibco.bw.palette.ldap.runtime.exception.LDAPExceptionFault;
import com.tibco.bw.palette.ldap.runtime.operation.IOperation;
import com.tibco.bw.palette.ldap.runtime.operation.UpdateOperation;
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

public class UpdateActivity<N> extends LDAPCommonActivity<N> {

	@Property
	public Update activityConfig;

	/**
	 * Supplies the connection and the server type passed to UpdateOperation.
	 */
	@Property(name = "parameter")
	public LDAPConnectionResource sharedResource;

	/* (non-Javadoc)
	 * @see com.tibco.bw.palette.ldap.runtime.LDAPCommonActivity#execute(java.lang.Object, com.tibco.bw.runtime.ProcessContext)
	 */
	@Override
	public N execute(N input, ProcessContext<N> context) throws ActivityFault {

		activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT,
				"Update is in process");

		activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT,
				"start execute() of Update Activity");

		LdapConnection ld = sharedResource.getLdapConnection();

		// With no connection the activity fails at once with the generic -1 code.
		if (ld == null) {
			throw new LDAPExceptionFault(this.getActivityContext(),
					LDAPExceptionFault.errorCode.get(-1),
					new LDAPConnectionException().getMessage());
		}

		N result = null;

		// <String, String> Map which used to store the parameters and their value which will be used in the Activity
		HashMap<String, String> attrOfInput = new HashMap<String, String>();
		HashMap<String, String> parameterOfConfig = new HashMap<String, String>();

		// parse the activity input
		parseInputSchema(input, context, attrOfInput);
		// parse the activity configuration
		parseConfig(parameterOfConfig);

		// performe update operation
		IOperation operation = new UpdateOperation(
				sharedResource.getServerType());

		// set properties
		operation.setLogger(activityLogger);
		operation.setSharedResource(sharedResource);
		
		// On status 0 the result is a Boolean; otherwise it is an LdapOperationException or the
		// error message applies.
		IResult myOpResult = operation.execute(ld, attrOfInput,
				parameterOfConfig);

		// release connection
		sharedResource.releaseConnection(ld);
		// process update result: e.g. output
		if (myOpResult.getStatus() == 0) {
			try {
				result = evalOutput(context.getXMLProcessingContext(),
						((Boolean) myOpResult.getResult()));
			} catch (Exception e) {
				activityLogger.error(
						BWLDAPPaletteMessageBundle.ERROR_CATCH_EXCEPTION, e.getMessage());
				throw new LDAPExceptionFault(this.getActivityContext(),
						LDAPExceptionFault.errorCode.get(-1), e.getMessage());
			}
			activityLogger.debug(BWLDAPPaletteMessageBundle.DEBUG_FORMAT,
					"exit execute() of Update Activity");
			// The Boolean already written to the output also picks the log message; false still
			// completes without a fault.
			if (((Boolean) myOpResult.getResult())){
				activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT,
						"Update success");					
			}else{
				activityLogger.info(BWLDAPPaletteMessageBundle.MESSAGE_FORMAT,
						"Fail to update");	
			}
		} else {
			// process fault
			if (myOpResult.getResult() instanceof LdapOperationException) {
				// throw out the fault mapped from the LDAP result code
				throw new LDAPExceptionFault(
						this.getActivityContext(),
						LDAPExceptionFault.errorCode
								.get(((LdapOperationException) myOpResult
										.getResult()).getResultCode()
										.getResultCode()));
			} else {
				throw new LDAPExceptionFault(this.getActivityContext(),
						LDAPExceptionFault.errorCode.get(-1),
						myOpResult.getErrMsg());
			}
		}

		return result;
	}

	/**
	 * Creates the root element in the output type's namespace, then fills it. The finally block
	 * closes the element and the document even if startElement throws.
	 */
	private <N> N evalOutput(final ProcessingContext<N> pcx,
			final boolean updateResult) throws Exception {
		// Get a builder of XML
		final FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		final Model<N> model = pcx.getModel();
		builder.startDocument(null, "xml");
		try {

			builder.startElement(super.activityContext.getActivityOutputType()
					.getTargetNamespace(), "LDAP_Update_OutputSchema", "ns0");

		} finally {
			builder.endElement();
			builder.endDocument();
		}

		final N output = builder.getNode();

		final N LDAP_Update_OutputSchema = model.getFirstChild(output);

		this.buildStructuredOutput(LDAP_Update_OutputSchema, pcx, updateResult);

		return LDAP_Update_OutputSchema;

	}

	/**
	 * Adds one element under the root whose text is "true" or "false", taken from updateResult.
	 */
	private <N, A> void buildStructuredOutput(final N LDAP_Update_OutputSchema,
			final ProcessingContext<N> pcx, boolean updateResult)
			throws Exception {

		// GetTypedContext for the creation of complex data types
		final TypedContext<N, A> tc = pcx.getTypedContext(null);
		tc.getAtomBridge();

		final MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
		final NodeFactory<N> noteFactory = mutableModel
				.getFactory(LDAP_Update_OutputSchema);
		// get all the child elements
		mutableModel.getChildElements(LDAP_Update_OutputSchema);

		// add all the child nodes

		N ReturnString = noteFactory.createElement("", LDAPConstants.LDAP_Lookup_RetrunString, "");
		mutableModel.appendChild(LDAP_Update_OutputSchema, ReturnString);
		N DNvalueNode = noteFactory
				.createText(Boolean.toString(updateResult));
		mutableModel.appendChild(ReturnString,
				DNvalueNode);
	}

	/**
	 * Copies the update settings into the parameter map read by UpdateOperation; unlike the
	 * search, AllowInsert is set and no result-limit keys are.
	 */
	@Override
	public void parseConfig(HashMap<String, String> parameterOfConfig) {
		parameterOfConfig.put("BaseDN", activityConfig.getBasedn());

		parameterOfConfig.put("ObjectClass", activityConfig.getObjectclasses());

		parameterOfConfig.put("HandleCheckbox",
				String.valueOf(activityConfig.isHandlecheckbox()));

		parameterOfConfig.put("ChaseReferrals",
				String.valueOf(activityConfig.isChaseReferrals()));
		
		parameterOfConfig.put("ReferralHopCount",
				String.valueOf(activityConfig.getReferralHopCount()));
		
		parameterOfConfig.put("AllowInsert",
				String.valueOf(activityConfig.isAllowInsert()));
		
	}

}
