/*
 * Checks the static settings of an IDoc reader event source and records errors on the validation
 * context instead of throwing. For each attribute it first asks the context for a property binding
 * name, and it reads the model value only when no binding name comes back. The checks are
 * independent, so one configuration can collect several errors. Empty values are reported with
 * code BW-SAP-100001 and whitespace-only values with BW-SAP-100002, each tied to the model feature
 * so the editor can mark that field.
 */
package com.tibco.bw.palette.sap.model.sap;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import org.eclipse.osgi.util.NLS;

public class IDocReaderValidator implements EventSourceConfigurationValidator {
	
	/**
	 * Runs the checks in a fixed order. No check reads another's result, so the order only decides
	 * the order of the reported errors.
	 */
	public void validateBWEventSourceConfiguration(
			EventSourceValidationContext context) throws ValidationException  {
		String errorMessage = "";
		// The cast expects the context to hold an IDocReader model; any other model type throws
		// ClassCastException before any check runs.
		IDocReader idocReaderModel = (IDocReader) context.getEventSourceConfigurationModel();
		
		String attribute = "jmsConnection";
		// A non-empty binding name means a module property supplies the value at runtime, so the
		// static model value is left unchecked.
		String attributeValue = context.getAttributeBindingPropertyName(attribute);
		if (attributeValue == null || "".equals(attributeValue)) {/*static value*/
			String jmsConnection = idocReaderModel.getJmsConnection();
			if (jmsConnection == null || "".equals(jmsConnection))
			{
				String args[] = { "JmsConnection" };
				// NLS.bind fills the message template's placeholder with the field label from
				// args.
				errorMessage = NLS.bind(com.tibco.bw.palette.sap.model.utils.Messages.PALETTE_PARAMETER_VALUE_INVALID, args);
				context.createError(errorMessage,
						null, "BW-SAP-100001", SapPackage.Literals.IDOC_READER__JMS_CONNECTION);
			}
		}

		String sapActivity = "sapConnection";
		// Uses the same binding test for the SAP connection; a null or empty model value is
		// reported under the label sapClientConnection.
		String sapActivityValue = context.getAttributeBindingPropertyName(sapActivity);
		if (null == sapActivityValue || "".equals(sapActivityValue))
		{ 
			String jmsActivity = idocReaderModel.getSapConnection();
			if (null == jmsActivity || "".equals(jmsActivity))
			{
				String args[] = { "sapClientConnection" };
				errorMessage = NLS.bind(com.tibco.bw.palette.sap.model.utils.Messages.PALETTE_PARAMETER_VALUE_INVALID, args);
				context.createError(errorMessage,
						null, "BW-SAP-100001", SapPackage.Literals.IDOC_CONFIRMATION__SAP_CONNECTION);
			}
		}

		attribute = "iDocSchemaName";
		attributeValue = context.getAttributeBindingPropertyName(attribute);
		if (attributeValue == null || "".equals(attributeValue)) {/*static value*/
			String iDocSchemaName = idocReaderModel.getIDocSchemaName();
			boolean isRawFormat = idocReaderModel.isRawFormat();
			// Raw format needs no schema, so a missing IDoc name is an error only when raw format
			// is off; for example, an empty name with rawFormat true reports nothing.
			if ((iDocSchemaName == null || "".equals(iDocSchemaName)) && !isRawFormat)
			{ 
		          String args[] = { "IDoc Name" };
					errorMessage = NLS.bind(com.tibco.bw.palette.sap.model.utils.Messages.PALETTE_PARAMETER_VALUE_INVALID, args);
					context.createError(errorMessage,
							null, "BW-SAP-100001", SapPackage.Literals.IDOC_READER__IDOC_SCHEMA_NAME);
			}
		}
			
		attribute = "postIDocDestination";
		attributeValue = context.getAttributeBindingPropertyName(attribute);
		if (attributeValue == null || "".equals(attributeValue)) {/*static value*/
			String postIDocDestination = idocReaderModel.getPostIDocDestination();
			// Null and empty are tested first, so isBlank, which calls trim, only receives a
			// non-null value; a value of three spaces falls to the second branch and gets code
			// 100002.
			if (postIDocDestination == null || "".equals(postIDocDestination))
			{ 
		          String args[] = { "Post IDoc Destination" };
					errorMessage = NLS.bind(com.tibco.bw.palette.sap.model.utils.Messages.PALETTE_PARAMETER_VALUE_INVALID, args);
					context.createError(errorMessage,
							null, "BW-SAP-100001", SapPackage.Literals.IDOC_READER__POST_IDOC_DESTINATION);
			} else if (isBlank(postIDocDestination)){
				String args[] = { "Post IDoc Destination" };
				errorMessage = NLS.bind(com.tibco.bw.palette.sap.model.utils.Messages.PALETTE_PARAMETER_ENTRY_INVALID, args);
				context.createError(errorMessage,
						null, "BW-SAP-100002", SapPackage.Literals.IDOC_READER__POST_IDOC_DESTINATION);
			}
		}
		
		attribute = "confirmIDocDestination";
		attributeValue = context.getAttributeBindingPropertyName(attribute);
		if (attributeValue == null || "".equals(attributeValue)) {/*static value*/
			String confirmIDocDestination = idocReaderModel.getConfirmIDocDestination();
			boolean isAcknowledgeMode = idocReaderModel.isIDocAcknowledgeMode();
			// The destination is required only in acknowledge mode; with that mode off, an empty
			// destination passes here, though the confirmation check at the end may still flag it.
			if (isAcknowledgeMode && (confirmIDocDestination == null || "".equals(confirmIDocDestination)))
			{ 
		          String args[] = { "confirmIDocDestination" };
					errorMessage = NLS.bind(com.tibco.bw.palette.sap.model.utils.Messages.PALETTE_PARAMETER_VALUE_INVALID, args);
					context.createError(errorMessage,
							null, "BW-SAP-100001", SapPackage.Literals.IDOC_READER__CONFIRM_IDOC_DESTINATION);
			} 
		}
		
		attribute = "sapQueueName";
		attributeValue = context.getAttributeBindingPropertyName(attribute);
		if (attributeValue == null || "".equals(attributeValue)) {/*static value*/
			String sapQueueName = idocReaderModel.getSapQueueName();
			boolean isqRFCMode = false;
			// equals is called on the mode returned by the model, so a null mode would throw
			// NullPointerException; the match against qRFC is case-sensitive.
			if (idocReaderModel.getIDocMode().equals("qRFC"))
			{
				isqRFCMode = true;
			}
			if (isqRFCMode && (sapQueueName == null || "".equals(sapQueueName)))
			{ 
				String args[] = { "SAP Queue Name" };
				errorMessage = NLS.bind(com.tibco.bw.palette.sap.model.utils.Messages.PALETTE_PARAMETER_VALUE_INVALID, args);
				context.createError(errorMessage,
							null, "BW-SAP-100001", SapPackage.Literals.IDOC_READER__SAP_QUEUE_NAME);
			} else {
				// Outside qRFC mode, the false flag short-circuits before isBlank is called; in
				// qRFC mode the branch above has already ruled out null, so trim never sees null.
				if (isqRFCMode && isBlank(sapQueueName))
				{
					String args[] = { "SAP Queue Name" };
					errorMessage = NLS.bind(com.tibco.bw.palette.sap.model.utils.Messages.PALETTE_PARAMETER_ENTRY_INVALID, args);
					context.createError(errorMessage,
							null, "BW-SAP-100002", SapPackage.Literals.IDOC_READER__SAP_QUEUE_NAME);
				}
			}
		}

		attribute = "errorDestination";
		attributeValue = context.getAttributeBindingPropertyName(attribute);
		if (attributeValue == null || "".equals(attributeValue)) {/*static value*/
			String destination = idocReaderModel.getErrorDestination();
			// Uses the same two-step test as the post destination: null or empty gives 100001,
			// whitespace only gives 100002.
			if (destination == null || "".equals(destination))
			{ 
		          String args[] = { "IDoc Error Destination" };
					errorMessage = NLS.bind(com.tibco.bw.palette.sap.model.utils.Messages.PALETTE_PARAMETER_VALUE_INVALID, args);
					context.createError(errorMessage,
							null, "BW-SAP-100001", SapPackage.Literals.IDOC_READER__ERROR_DESTINATION);
			} else if (isBlank(destination)){
				String args[] = { "IDoc Error Destination" };
					errorMessage = NLS.bind(com.tibco.bw.palette.sap.model.utils.Messages.PALETTE_PARAMETER_ENTRY_INVALID, args);
					context.createError(errorMessage,
							null, "BW-SAP-100002", SapPackage.Literals.IDOC_READER__ERROR_DESTINATION);
			}
		}

		attribute = "confirmIDocDestination";
		attributeValue = context.getAttributeBindingPropertyName(attribute);
		// Unlike the earlier binding tests, this one trims, so a binding name made only of spaces
		// also counts as unbound.
		if (attributeValue == null || attributeValue.trim().equals("")) {/*static value*/
			boolean isIdocConfirmEnabled = idocReaderModel.isIdocConfirmation();
			String confirmation_destination = idocReaderModel.getConfirmIDocDestination();
			// With IDoc confirmation on, a null, empty or whitespace-only destination gets code
			// 100001; if the acknowledge-mode check above also fired, the same field carries two
			// errors.
			if (isIdocConfirmEnabled){
				if (isNullOrBlank(confirmation_destination))
				{
					String args[] = { "Confirm IDoc Destination" };
					errorMessage = NLS.bind(com.tibco.bw.palette.sap.model.utils.Messages.PALETTE_PARAMETER_VALUE_INVALID, args);
					context.createError(errorMessage,
							null, "BW-SAP-100001", SapPackage.Literals.IDOC_READER__CONFIRM_IDOC_DESTINATION);
				} 
			}
		}
	}

	/**
	 * The argument must be non-null because trim is called on it directly; every caller tests for
	 * null first.
	 */
	private boolean isBlank(String attributeValue) {

		if (attributeValue.trim().isEmpty())
		{
			return true;
		}	 else {
			return false;
		}
	}
	/**
	 * Null-tolerant form of isBlank: returns true for null, for the empty string, or for
	 * whitespace only such as "  ".
	 */
	private boolean isNullOrBlank(String attributeValue) {
		if (null == attributeValue || attributeValue.trim().equals("")){
			return true;
		} else {
			return false;
		}	
	}
}
