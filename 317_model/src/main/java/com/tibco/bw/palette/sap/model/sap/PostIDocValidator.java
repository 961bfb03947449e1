/*
 * Checks a post-IDoc activity's static settings and records BW-SAP-100001 errors on the context
 * for missing values. An unbound SAP connection is always required, and the IDoc name is required
 * unless raw format is on. The confirmation destination and the JMS connection are required only
 * when the confirmation mode's literal is JMS. Any attribute with a property binding is skipped,
 * and all four checks run regardless of earlier results.
 */
package com.tibco.bw.palette.sap.model.sap;

import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class PostIDocValidator implements ActivityConfigurationValidator {

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException {

		String errorMessage = "";

		PostIDoc postIdocModel = (PostIDoc) context.getActivityConfigurationModel();

		String attribute = "sapConnection";
		String attributeValue = context.getAttributeBindingPropertyName(attribute);
		if (attributeValue == null || "".equals(attributeValue))
		{
			String sapConnection = postIdocModel.getSapConnection();
			if (null == sapConnection || "".equals(sapConnection))
			{
				String args[] = { "SAP Connection" };
				errorMessage = NLS.bind(com.tibco.bw.palette.sap.model.utils.Messages.PALETTE_PARAMETER_VALUE_INVALID, args);
				context.createError(errorMessage,
						null, "BW-SAP-100001", SapPackage.Literals.POST_IDOC__SAP_CONNECTION);
			}
		}

		attribute = "iDocSchemaName";
		attributeValue = context.getAttributeBindingPropertyName(attribute);
		if (attributeValue == null || "".equals(attributeValue))
		{
			String iDocSchemaName = postIdocModel.getIDocSchemaName();
			boolean isRawFormat = postIdocModel.isRawFormat();
			// Raw format carries no schema, so an empty name with rawFormat true is accepted; with
			// rawFormat false, a null or empty name is an error.
			if (!isRawFormat &&(null == iDocSchemaName || "".equals(iDocSchemaName)))
			{
				String args[] = { "IDoc Name" };
				errorMessage = NLS.bind(com.tibco.bw.palette.sap.model.utils.Messages.PALETTE_PARAMETER_VALUE_INVALID, args);
				context.createError(errorMessage,
						null, "BW-SAP-100001", SapPackage.Literals.POST_IDOC__IDOC_SCHEMA_NAME);
			}
		}

		attribute = "confirmIDocDestination";
		attributeValue = context.getAttributeBindingPropertyName(attribute);
		if (attributeValue == null || "".equals(attributeValue))
		{
			String confirmIDocDestination = postIdocModel.getConfirmIDocDestination();
			String idocConfirmationMode = postIdocModel.getIdocConfirmationMode().getLiteral();

			if (idocConfirmationMode != null )
			{
				// Only the exact literal JMS makes the destination required; any other mode
				// accepts an empty destination.
				if (idocConfirmationMode.equals("JMS"))
				{
					if (null == confirmIDocDestination || "".equals(confirmIDocDestination))

					{
			          String args[] = { "confirmIDocDestination" };
						errorMessage = NLS.bind(com.tibco.bw.palette.sap.model.utils.Messages.PALETTE_PARAMETER_VALUE_INVALID, args);
						context.createError(errorMessage,
								null, "BW-SAP-100001", SapPackage.Literals.POST_IDOC__CONFIRM_IDOC_DESTINATION);
					}
				}
			}

		}

		// Mirrors the destination check: the JMS connection is required only when the mode literal
		// is JMS. For example, JMS mode with an empty connection yields one error, and any other
		// mode yields none.
		attribute = "jmsConnection";
		attributeValue = context.getAttributeBindingPropertyName(attribute);
		if (null == attributeValue || "".equals(attributeValue))
		{
			String jmsActivity = postIdocModel.getJmsConnection();
			String idocConfirmationMode = postIdocModel.getIdocConfirmationMode().getLiteral();

			if (idocConfirmationMode != null )
			{
				if (idocConfirmationMode.equals("JMS"))
				{
					if (null == jmsActivity || "".equals(jmsActivity))
					{
						String args[] = { "JmsConnection" };
						errorMessage = NLS.bind(com.tibco.bw.palette.sap.model.utils.Messages.PALETTE_PARAMETER_VALUE_INVALID, args);
						context.createError(errorMessage,
								null, "BW-SAP-100001", SapPackage.Literals.POST_IDOC__JMS_CONNECTION);
					}
				}
			}

		}
	}

}
