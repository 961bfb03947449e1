/*
 * Checks a query activity's configuration and records problems on the validation context instead
 * of stopping, so several errors and warnings can be reported in one pass. The connection is
 * checked first. After that the checks depend on the mode string. "FetchXML" needs non-empty
 * FetchXML text. "OData" needs an entity and a select list, warns on order-by or filter
 * expressions flagged by their validators, and requires expand schema for every selected
 * associated entity. A null or other mode gets no mode checks.
 */
package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.validators.ODataQueryFilterValidator;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.validators.ODataQueryOrderbyValidator;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import java.util.Iterator;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.osgi.util.NLS;

public class QueryEntityValidator implements ActivityConfigurationValidator {

	public void validateBWActivityConfiguration(ActivityValidationContext validationContext)
			throws ValidationException {
		QueryEntity activityConfigurationModel = (QueryEntity) validationContext.getActivityConfigurationModel();

		// Validate Dynamics CRM Rest Connection in the Activity
		String modelProperty = validationContext.getAttributeBindingPropertyName(
				DynamicscrmrestPackage.Literals.ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_CONNECTION.getName());
		String connection = null;
		// Only when the connection attribute has no property binding is the configured value
		// checked; a null value gives the mandatory error.
		if (modelProperty == null) {
			connection = activityConfigurationModel.getDynamicscrmRestConnection();

			if (connection == null) {
				validationContext.createError(NLS.bind(Messages.DYNAMICSCRM_REST_PALETTE_MANDATORY_ERRORMSG,
						new String[] { "Dynamics CRM REST Connection" }), "", "",
						DynamicscrmrestPackage.Literals.ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_CONNECTION);
			}
		}

		// Associated entities
		String associatedEntityoption = activityConfigurationModel.getAssociatedEntity();
		if (associatedEntityoption != null && !associatedEntityoption.trim().isEmpty()) {
			// The result of this check is not used
			associatedEntityoption.equals("TIB__INVALIDATE");
		}

		// Mode-specific checks
		String modeType = activityConfigurationModel.getMode();
		if (modeType != null) {
			// Null and empty text give the same mandatory error; whitespace-only text passes
			// because it is not trimmed.
			if (modeType.equals("FetchXML")) {
				String fetchxmlString = activityConfigurationModel.getFetchxmlinput();
				if (fetchxmlString == null) {
					validationContext.createError(
							NLS.bind(Messages.DYNAMICSCRM_REST_PALETTE_MANDATORY_ERRORMSG,
									new String[] { "FetchXML" }),
							"", "", DynamicscrmrestPackage.Literals.QUERY_ENTITY__FETCHXMLINPUT);
				} else if (fetchxmlString.isEmpty()) {
					validationContext.createError(
							NLS.bind(Messages.DYNAMICSCRM_REST_PALETTE_MANDATORY_ERRORMSG,
									new String[] { "FetchXML" }),
							"", "", DynamicscrmrestPackage.Literals.QUERY_ENTITY__FETCHXMLINPUT);
				}
			}
			// In OData mode the entity only has to be non-null, while the select list must also be
			// non-blank after trimming.
			if (modeType.equals("OData")) {
				String entityOption = activityConfigurationModel.getDynamicscrmRestEntityOption();
				if (entityOption == null) {
					validationContext.createError(
							NLS.bind(Messages.DYNAMICSCRM_REST_PALETTE_MANDATORY_ERRORMSG,
									new String[] { "Dynamics CRM Entity" }),
							"", "",
							DynamicscrmrestPackage.Literals.ABSTRACT_DYNAMICS_CRM_REST_OBJECT__DYNAMICSCRM_REST_ENTITY_OPTION);
				}

				String selectOptionsForBaseEntity = activityConfigurationModel.getSelectOption();
				if (selectOptionsForBaseEntity == null || selectOptionsForBaseEntity.trim().isEmpty()) {
					validationContext.createError(
							NLS.bind(Messages.DYNAMICSCRM_REST_PALETTE_MANDATORY_ERRORMSG,
									new String[] { "Select Attributes" }),
							"", "", DynamicscrmrestPackage.Literals.QUERY_ENTITY__SELECT_OPTION);
				}

				// Filter and Order-by options
				String filterOption = activityConfigurationModel.getFilterOption();
				String orderByOption = activityConfigurationModel.getOrderByOption();
				String expandQueryString = activityConfigurationModel.getExpandQueryString();

				// Validate the Order By option
				if (orderByOption != null && !orderByOption.trim().isEmpty()) {
					EMap<String, CRMEntityAttributesMetadata> entityAttributesMap = activityConfigurationModel.getEntitymetadatamap();
					// Order-by and filter are both checked against the same entity metadata map. A
					// non-blank message becomes a warning, so a bad expression never fails
					// validation on its own.
					String warningMessage = ODataQueryOrderbyValidator.validate(orderByOption, entityAttributesMap);
					if (warningMessage != null && !warningMessage.trim().isEmpty())
						validationContext.createWarning(warningMessage, "", "",
								DynamicscrmrestPackage.Literals.QUERY_ENTITY__ORDER_BY_OPTION);
				}

				// Validate the Filter option
				if (filterOption != null && !filterOption.trim().isEmpty()) {

					EMap<String, CRMEntityAttributesMetadata> entityAttributesMap = activityConfigurationModel.getEntitymetadatamap();
					String warningMessage = ODataQueryFilterValidator.validate(filterOption, entityAttributesMap);
					if (warningMessage != null && !warningMessage.trim().isEmpty()) {
						validationContext.createWarning(warningMessage, "", "",DynamicscrmrestPackage.Literals.QUERY_ENTITY__FILTER_OPTION);
					}
				}

				// Validate the Expand for Associated Entities
				if ((expandQueryString != null && !expandQueryString.isEmpty())
						|| (associatedEntityoption != null && !associatedEntityoption.isEmpty())) {
					// Reached when expand is missing but associated entities were chosen;
					// otherwise expand is non-empty and the else branch checks each association.
					if ((expandQueryString == null || expandQueryString.isEmpty())
							&& associatedEntityoption != null && !associatedEntityoption.isEmpty()) {
						if (associatedEntityoption.split(",").length > 0) {
							validationContext.createError(
									"Please configure the expand schema for the selected associated entities", "", "",
									DynamicscrmrestPackage.Literals.QUERY_ENTITY__EXPAND_QUERY_STRING);
						}
					} else {
						// Expand is known to be non-null and non-empty here, so the check that
						// matters is whether associated entities are set.
						if (!(expandQueryString.isEmpty()) && associatedEntityoption != null) {
							boolean result = false;
							if (activityConfigurationModel != null) {
								EMap<String, String> schemanameList = activityConfigurationModel.getListofSchemaNamesforEntities();
								EMap<String, CRMEntityAttributesMetadata> attributesList = activityConfigurationModel.getListofattributesforSchemanames();
								EMap<String, String> userefList = activityConfigurationModel.getListofUseRefForSchema();

								// Example: associated "account,contact" with schema names "a1,a2"
								// for account. If a1 is Single and use-ref has "account_a1", it
								// passes. If a2 is Collection, it needs an attribute key starting
								// "account_a2". The first failure breaks both loops, giving one
								// error.
								String listofassocEntityname[] = associatedEntityoption.split(",");
								for (String assocEntityname : listofassocEntityname) {
									result = false;
									if (schemanameList.containsKey(assocEntityname)) {
										String associatNames[] = schemanameList.get(assocEntityname).trim()
												.split(",");
										for (String associateName : associatNames) {
											result = false;
											AssociateEntitiesMetadata associateMetaData = activityConfigurationModel.getAssociateEntitiesMetadataMap().get(associateName);

											// Metadata that is missing or of another type leaves
											// result false. Single passes through a use-ref entry
											// or an attribute key prefix; Collection passes only
											// through an attribute key prefix.
											if (associateMetaData != null && associateMetaData.getAttributeType().equals("Single")) {
												if (userefList.containsKey(assocEntityname + "_" + associateName)) {
													result = true;
												} else {
													Iterator<String> iterator = attributesList.keySet().iterator();
													while (iterator.hasNext()) {
														String key = iterator.next();
														if (key.startsWith(assocEntityname + "_" + associateName)) {
															result = true;
															break;
														}
													}
												}
											} else if (associateMetaData != null && associateMetaData.getAttributeType().equals("Collection")) {
												Iterator<String> iterator = attributesList.keySet().iterator();
												while (iterator.hasNext()) {
													String key = iterator.next();
													if (key.startsWith(assocEntityname + "_" + associateName)) {
														result = true;
														break;
													}
												}
											}

											if (!result) {
												break;
											}
										}

									} else {
										// An associated entity with no schema names recorded ends
										// the check with result still false.
										break;
									}

									if (!result) {
										break;
									}

								}

							}
							if (result == false) {
								validationContext.createError("Please configure the expand schema for one or more selected associated entities", "", "",
										DynamicscrmrestPackage.Literals.QUERY_ENTITY__EXPAND_QUERY_STRING);
							}
						}
					}
				} else {
					// Shown when neither expand nor associated entities are set, so it appears on
					// every such OData validation.
					validationContext.createInfo("You can now expand on multiple associated entities",
							DynamicscrmrestPackage.Literals.QUERY_ENTITY__ASSOCIATED_ENTITY);
				}

			}

		}

	}

}
