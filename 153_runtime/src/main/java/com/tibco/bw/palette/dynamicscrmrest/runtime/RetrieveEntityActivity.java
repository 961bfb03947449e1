/*
 * Retrieves Dynamics CRM records by id and turns them into XML output. doExecute reads one id from
 * each input child element. For each id it builds OData query strings from the inherited attribute
 * metadata: plain $select columns, $expand references for multi-target lookups and owners, and
 * account-then-contact expansions for customer attributes. It sends these through the shared
 * connection's WebAPIService and merges each id's responses into one map. buildStructuredOutput
 * walks the same metadata over each map and writes one entity element per record, converting each
 * value by its CRM type.
 */
package com.tibco.bw.palette.dynamicscrmrest.runtime;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AttributeTypeCode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.runtime.fault.DynamicsCRMRestActivityFaultException;
import com.tibco.bw.palette.dynamicscrmrest.runtime.message.DynamicsCRMRestPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.exception.DynamicsCRMRestException;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.message.Messages;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.WebAPIService;
import com.tibco.bw.sharedresource.dynamicscrmrest.runtime.DynamicscrmRestResource;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.osgi.util.NLS;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.json.JSONObject;

/**
 * Activity that retrieves Dynamics CRM entities by their ids.
 *
 * @param <N> node type
 */
public class RetrieveEntityActivity<N> extends AbstractEntityActivity<N> {

	/**
	 * Injected activity configuration; doExecute reads the entity set name from it, and it is
	 * handed to the superclass through getAbstractDynamicsCRMRestObject.
	 */
	@Property
	public AbstractDynamicsCRMRestObject activityConfig;

	/**
	 * Injected shared connection resource, bound by the property name; each retrieve obtains its
	 * WebAPIService from it.
	 */
	@Property(name = "dynamicscrmRestConnection")
	public DynamicscrmRestResource sharedResource;

	/**
	 * Gives the superclass the injected configuration, so both the inherited logic and this class
	 * work from the same settings object.
	 */
	@Override
	protected AbstractDynamicsCRMRestObject getAbstractDynamicsCRMRestObject() {
		return this.activityConfig;
	}

	/**
	 * Action label; doExecute puts it into the no-input error message.
	 */
	@Override
	protected String getActionName() {
		return "retrieve";
	}

	/**
	 * Collects every entity id before sending any request, so a blank id on any input entity fails
	 * the whole call before the service is contacted. Each id then gets one or more retrieve
	 * calls, and their result maps are merged. Ids that come back with an empty map add nothing to
	 * the output, so the output can hold fewer entity elements than the input.
	 */
	@Override
	protected N doExecute(N input, final ProcessContext<N> processContext) throws Exception {
		// Each child element of the input is one entity to retrieve; readEntityId takes its id
		// from that child's first child.
		Iterator<N> entityIterator = processContext.getXMLProcessingContext().getMutableContext().getModel()
				.getChildElements(input).iterator();

		List<String> entityIds = new ArrayList<String>();
		List<Map<String, Object>> retrieveEntityLists = new ArrayList<Map<String, Object>>();
		// With no child elements at all, the else branch fails with code 500008 rather than
		// returning empty output.
		if (entityIterator.hasNext()) {
			while (entityIterator.hasNext()) {
				N currrentEntity = entityIterator.next();
				entityIds.add(readEntityId(processContext, currrentEntity));

			}

			for (String entityId : entityIds) {
				// calculate select string and expand string
				StringBuilder selectString = new StringBuilder();
				// Names of attributes that need an $expand reference instead of a $select column,
				// each fetched in its own request.
				List<String> complexElementList = new ArrayList<String>();
				// Customer attributes, which can point at an account or a contact; these are
				// resolved through the _account and _contact expansions below.
				List<String> customerTypeList = new ArrayList<String>();

				Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it = entityMetaDatas.iterator();
				WebAPIService service = sharedResource.getOrganizationService();
				String setName = activityConfig.getDynamicscrmRestEntitySetName();
				// Sorts each output attribute into one of three groups. A lookup that is
				// non-custom, multi-target and not regardingobjectid, or any owner attribute, goes
				// to complexElementList. Customer attributes go to customerTypeList. Everything
				// else becomes a $select column.
				while (it.hasNext()) {
					CRMEntityAttributesMetadata currentItem = it.next().getValue();
					if (currentItem.isAsOutput()) {
						String crmType = currentItem.getCRMType();
						if (crmType.equals(AttributeTypeCode.LOOKUP.value()) && !currentItem.isIsCustomAttribute()
								&& currentItem.isMultipleTargets()
								&& (!currentItem.getLogicName().equalsIgnoreCase("regardingobjectid"))
								|| crmType.equals(AttributeTypeCode.OWNER.value())) {
							complexElementList.add(currentItem.getLogicName());
						} else if (crmType.equals(AttributeTypeCode.CUSTOMER.value())) {
							customerTypeList.add(currentItem.getLogicName());
						} else {
							if (selectString.length() > 0) {
								selectString.append(",");
							}
							// Lookups that are custom, named regardingobjectid, or single-target
							// are selected by their raw foreign-key column. For example, a lookup
							// "parentid" becomes the column "_parentid_value".
							if (crmType.equals(AttributeTypeCode.LOOKUP.value()) && currentItem.isIsCustomAttribute()
									|| crmType.equals(AttributeTypeCode.LOOKUP.value())
											&& currentItem.getLogicName().equalsIgnoreCase("regardingobjectid")
									|| crmType.equals(AttributeTypeCode.LOOKUP.value())
											&& !currentItem.isMultipleTargets()) {
								selectString.append("_").append(currentItem.getLogicName()).append("_value");
							} else {
								selectString.append(currentItem.getLogicName());
							}
						}
					}
				}

				logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EXECUTING_REQUEST,
						new String[] { "retrieve" });
				Map<String, Object> retrieveResultMap = new HashMap<String, Object>();
				Map<String, Object> retrieveResultFinalMap = new HashMap<String, Object>();
				// The expand path is taken when any expanded or customer attribute exists.
				// Otherwise one plain $select request is enough.
				if ((complexElementList != null && complexElementList.size() > 0)
						|| (customerTypeList != null && customerTypeList.size() > 0)) {
					// Ensures the $select columns go on only one request. The first expand query
					// carries them and clears the flag, so later queries only expand.
					Boolean useSelect = true;
					if (complexElementList != null && complexElementList.size() > 0) {

						// One request per expanded attribute. For columns "name,_x_value" and
						// expand list [ownerid, y], the first query is
						// "?$select=name,_x_value&$expand=ownerid/$ref" and the second is
						// "?$expand=y/$ref". All responses are merged with putAll, and later keys
						// overwrite earlier ones.
						for (String element : complexElementList) {
							StringBuffer urlString = new StringBuffer();
							if (selectString.length() > 0 && useSelect) {
								urlString.append("?$select=").append(selectString).append("&$expand=").append(element)
										.append("/$ref");
								useSelect = false;
							} else {
								urlString.append("?$expand=").append(element).append("/$ref");
							}
							retrieveResultMap = service.retrieve(entityId, setName, urlString.toString());
							retrieveResultFinalMap.putAll(retrieveResultMap);
						}
					}
					if (customerTypeList != null && customerTypeList.size() > 0) {
						// Set once any customer attribute resolves to an account. Only if none of
						// them do is the contact pass run.
						Boolean accountType = false;
						// try the account expansion first, fall back to contact


						for (String element : customerTypeList) {
							StringBuffer urlString = new StringBuffer();
							// The account query always selects the customer's own _name_value
							// column. It adds the plain columns only while useSelect is still
							// true, which holds when no expand request has carried them yet.
							if (selectString.length() > 0 && useSelect) {
								urlString.append("?$select=").append(selectString).append(",_").append(element)
										.append("_value").append("&$expand=").append(element).append("_account")
										.append("/$ref");
							} else {
								urlString.append("?$select=").append("_").append(element).append("_value")
										.append("&$expand=").append(element).append("_account")
										.append("/$ref");
							}
							retrieveResultMap = service.retrieve(entityId, setName, urlString.toString());
							// A response is kept only when the account expansion is present and
							// not JSONObject.NULL. Account responses that do not match are
							// discarded, and useSelect stays true so the columns can go on a later
							// query.
							if (retrieveResultMap != null && retrieveResultMap.size() > 0
									&& !JSONObject.NULL.equals(retrieveResultMap.get(element + "_account"))) {
								useSelect = false;
								accountType = true;
								retrieveResultFinalMap.putAll(retrieveResultMap);
							}
						}
						// Contact fallback: every customer attribute is queried with the _contact
						// expansion, and the responses are merged unconditionally.
						if (!accountType) {
							for (String element : customerTypeList) {
								StringBuffer urlString = new StringBuffer();
								if (selectString.length() > 0 && useSelect) {
									urlString.append("?$select=").append(selectString).append(",_").append(element)
											.append("_value").append("&$expand=").append(element).append("_contact")
											.append("/$ref");
									useSelect = false;
								} else {
									urlString.append("?$select=").append("_").append(element).append("_value")
											.append("&$expand=").append(element).append("_contact")
											.append("/$ref");
								}
								retrieveResultMap = service.retrieve(entityId, setName, urlString.toString());
								retrieveResultFinalMap.putAll(retrieveResultMap);
							}
						}
					}
				} else {
					// Simple path: a single request with only the $select list, for example
					// "?$select=name,_parentid_value".
					StringBuffer urlString = new StringBuffer();
					urlString.append("?$select=").append(selectString);
					retrieveResultMap = service.retrieve(entityId, setName, urlString.toString());
					retrieveResultFinalMap.putAll(retrieveResultMap);
				}
				
				logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EXECUTED_REQUEST_SUCCESSFULLY,
						new String[] { "retrieve" });

				// Ids whose merged result is empty are skipped and produce no output element.
				if (retrieveResultFinalMap != null && retrieveResultFinalMap.size() > 0) {
					retrieveEntityLists.add(retrieveResultFinalMap);
				}

			}
		} else {
			throw new DynamicsCRMRestException("500008",
					NLS.bind(Messages.DYNAMICSCRM_REST_RUNTIME_ACTIVITY_NO_INPUT, new String[] { getActionName() }));
		}
		N result = buildStructuredOutput(processContext.getXMLProcessingContext(), retrieveEntityLists);
		return result;
	}

	/**
	 * Returns the string value of the first child element of an entity node. For an entity node
	 * containing an id element with text "abc", the result is "abc". A node with no children, or
	 * whose first child is empty, throws code 500013.
	 */
	private String readEntityId(ProcessContext<N> processContext, N entityNode) throws DynamicsCRMRestException {
		Iterator<N> currentAttributeIterator = processContext.getXMLProcessingContext().getMutableContext().getModel()
				.getChildElements(entityNode).iterator();
		String fieldValue = "";
		if (currentAttributeIterator.hasNext()) {
			N currentAttribute = currentAttributeIterator.next();
			fieldValue = processContext.getXMLProcessingContext().getMutableContext().getModel()
					.getStringValue(currentAttribute);
		}
		if (fieldValue == null || fieldValue.length() == 0) {
			throw new DynamicsCRMRestException("500013",
					Messages.DYNAMICSCRM_REST_RUNTIME_RETRIEVEENTITY_NULLENTITYID_ERRORMSG);
		}
		return fieldValue;
	}

	/**
	 * Builds the activity output from the retrieved entity maps.
	 *
	 * @param processingContext
	 * @param results
	 * @return
	 * @throws Exception
	 */
	protected <N, A> N buildStructuredOutput(ProcessingContext<N> processingContext, List<Map<String, Object>> results)
			throws Exception {
		// Builds its output on the root node from the inherited getOutputSchema. One element named
		// after the inherited entityName is appended per result map, and that root is what gets
		// returned.
		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_BUILD_OUTPUT,
				new String[] { "retrieve" });
		// get output schema.
		N outputType = getOutputSchema(processingContext);
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

		for (Map<String, Object> createEntry : results) {
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_SET_ATTRIBUTS,
					new String[] { "retrieve", "output" });
			// The element has an empty namespace and prefix, matching the unqualified attribute
			// elements created below.
			N output = noteFactory.createElement("", this.entityName, "");
			mutableModel.appendChild(outputType, output);

			Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it = entityMetaDatas.iterator();
			while (it.hasNext()) {
				CRMEntityAttributesMetadata currentItem = it.next().getValue();
				if (currentItem.isAsOutput()) {
					String currentItemLogicalName = currentItem.getLogicName();
					Object subResult = null;
					// Lookup, owner and customer attributes come back under a raw key. For
					// example, "parentid" becomes "_parentid_value"; the id is read from that key.
					String currentItemLogicalNameLocal = currentItemLogicalName;

					String crmType = currentItem.getCRMType();
					String customerType = "";
					if (crmType.equals(AttributeTypeCode.LOOKUP.value())
							|| crmType.equals(AttributeTypeCode.OWNER.value())
							|| crmType.equals(AttributeTypeCode.CUSTOMER.value())) {
						currentItemLogicalNameLocal = "_" + currentItemLogicalNameLocal + "_value";
					}
					// Customer values are read from the name_account expansion first and from
					// name_contact otherwise. customerType records which one is used, so the
					// entitylogicname element reads "account" or "contact".
					if (crmType.equals(AttributeTypeCode.CUSTOMER.value())) {
						subResult = createEntry.get(currentItemLogicalName + "_account");
						  // The equals(null) test also rejects JSONObject.NULL, which org.json
						  // treats as equal to null, so an account expansion returned as JSON null
						  // falls through to the contact key.
						  if (subResult != null && !subResult.equals(null)) {
						 customerType = "account"; }
						  else 
						  { subResult = createEntry.get(currentItemLogicalName + "_contact"); customerType = "contact";
						  }
												 
					} else {
						subResult = createEntry.get(currentItemLogicalName);
					}

					

					// The attribute element is built in every case but attached to the entity
					// element only when a value was written.
					N currentoutput = noteFactory.createElement("", currentItemLogicalName, "");

					TypedContext<N, A> tc = processingContext.getTypedContext(null);

					AtomBridge<A> atomBridge = tc.getAtomBridge();
					A atom = null;
					// Only a real, non-JSON-null value produces content here. Absent single-target
					// lookups and owners fall through to the else-if below, and every other absent
					// attribute is left out of the output.
					if (subResult != null && !subResult.equals(null)) {
						// Whole-number CRM types are written from Long when the JSON parser
						// produced a Long, and otherwise read as an Integer. The text comes from
						// the atom's canonical form.
						if (AttributeTypeCode.INTEGER.value().equals(crmType)  || AttributeTypeCode.PICKLIST.value().equals(crmType)
								|| AttributeTypeCode.STATE.value().equals(crmType)
								|| AttributeTypeCode.STATUS.value().equals(crmType)
								|| AttributeTypeCode.BIGINT.value().equals(crmType)) 
						{
							if (subResult instanceof Long) {
								atom = atomBridge.createLong((Long) subResult);
								N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
								mutableModel.appendChild(currentoutput, contentValueNode);
								logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
										new String[] { "retrieve", "output", currentItemLogicalName,
												((Long) subResult).toString() });
							} else {
								atom = atomBridge.createInteger(((Integer) subResult).intValue());
								N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
								mutableModel.appendChild(currentoutput, contentValueNode);

								logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
										new String[] { "retrieve", "output", currentItemLogicalName,
												((Integer) subResult).toString() });
							}

						}else if (AttributeTypeCode.DECIMAL.value().equals(crmType)|| AttributeTypeCode.MONEY.value().equals(crmType)) 
						{
							// Decimal and money values keep their BigDecimal scale when parsed as
							// BigDecimal. Other numbers go through double and BigDecimal.valueOf,
							// so 12.5 becomes the text "12.5".
							if (subResult instanceof BigDecimal) {
								atom = atomBridge.createDecimal((BigDecimal) subResult);
								logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
										new String[] { "retrieve", "output", currentItemLogicalName,
												((BigDecimal) subResult).toString() });

							} else {
								Double dblValue = ((Number) subResult).doubleValue();
								BigDecimal bdValue = BigDecimal.valueOf(dblValue);
								atom = atomBridge.createDecimal(bdValue);
								logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
										new String[] { "retrieve", "output", currentItemLogicalName,
												subResult.toString() });
							}

							N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
							mutableModel.appendChild(currentoutput, contentValueNode);

						} else if (AttributeTypeCode.BOOLEAN.value().equals(crmType)) {
							atom = atomBridge.createBoolean(((Boolean) subResult).booleanValue());
							N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
							mutableModel.appendChild(currentoutput, contentValueNode);
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { "retrieve", "output", currentItemLogicalName,
											((Boolean) subResult).toString() });

						} else if (AttributeTypeCode.DATETIME.value().equals(crmType)) {
							String dateFormat = currentItem.getFormat();
							String outputValue = null;
							// DateOnly attributes are parsed and re-formatted as yyyy-MM-dd. Other
							// formats use yyyy-MM-ddTHH:mm:ss. DateFormat.parse reads only a
							// matching prefix, so trailing text such as a zone designator or
							// fraction is dropped. Parse and format use the same default zone, so
							// the clock fields are unchanged.
							if (dateFormat != null && dateFormat.trim()
									.equalsIgnoreCase(AttributeTypeCode.DATEONLY.value())) {
								DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
								try {
									Date date = formatter.parse(subResult.toString());
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
									outputValue = sdf.format(date);
								} catch (ParseException e) {
									// A value that does not match the pattern becomes an activity
									// fault carrying the activity name and exception details.
									throw new DynamicsCRMRestActivityFaultException(activityContext,
											Integer.valueOf(
													DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION
															.getErrorCode()),
											DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
											new Object[] { activityContext.getActivityName(), buildExceptionDetails(e) });
								}

							} else {
								DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
								try {
									Date date = formatter.parse(subResult.toString());
									SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
									outputValue = sdf.format(date);
								} catch (ParseException e) {
									throw new DynamicsCRMRestActivityFaultException(activityContext,
											Integer.valueOf(
													DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION
															.getErrorCode()),
											DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
											new Object[] { activityContext.getActivityName(), buildExceptionDetails(e) });
								}
							}

							N contentValueNode = noteFactory.createText(outputValue);
							mutableModel.appendChild(currentoutput, contentValueNode);
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { "retrieve", "output", currentItemLogicalName, outputValue });

						}else if (AttributeTypeCode.LOOKUP.value().equals(crmType)
								|| (AttributeTypeCode.OWNER.value().equals(crmType))) 
						{
							N currentEntityName = noteFactory.createElement("", "entitylogicname", "");
							String entityName = new String();
							if (subResult != null && !subResult.equals(null)) {
								JSONObject jsonObject = (JSONObject) subResult;
								N currentEntityNameText = null;
								// For non-custom multi-target lookups, the entity name is the last
								// dot-separated segment of @odata.type, so "#ns.contact" gives
								// "contact". Other lookups use the configured target.
								if (currentItem.isMultipleTargets() && !currentItem.isIsCustomAttribute()) {
									if (jsonObject.has("@odata.type")) {
										String odataType = jsonObject.getString("@odata.type");
										String[] splitArray = odataType.split("\\.");
										if (splitArray != null && splitArray.length > 0) {
											entityName = splitArray[splitArray.length - 1];
											currentEntityNameText = noteFactory.createText(entityName);
										}
									}

								} else {
									currentEntityNameText = noteFactory.createText(currentItem.getTarget());
								}
								mutableModel.appendChild(currentEntityName, currentEntityNameText);// entity
																									// logic
																									// name
								mutableModel.appendChild(currentoutput, currentEntityName);

								// The id comes from the raw _name_value key, not from the expanded
								// object.
								N currentEntityid = noteFactory.createElement("", "entityid", "");
								N currentEntityidText = noteFactory
										.createText(createEntry.get(currentItemLogicalNameLocal).toString());// entity
																												// id
								mutableModel.appendChild(currentEntityid, currentEntityidText);
								mutableModel.appendChild(currentoutput, currentEntityid);

								// Only multi-target lookups get an entityurl, taken from the
								// reference object's @odata.id.
								if (currentItem.isMultipleTargets()) {
									N currentEntityURL = noteFactory.createElement("", "entityurl", "");
									N currentEntityURLText = noteFactory
											.createText(jsonObject.getString("@odata.id"));// entity
																							// url
									mutableModel.appendChild(currentEntityURL, currentEntityURLText);
									mutableModel.appendChild(currentoutput, currentEntityURL);
								}
							} else {
								N currentEntityNameText = noteFactory.createText("");
								mutableModel.appendChild(currentEntityName, currentEntityNameText);
								mutableModel.appendChild(currentoutput, currentEntityName);

								N currentEntityid = noteFactory.createElement("", "entityid", "");
								N currentEntityidText = noteFactory.createText("");
								mutableModel.appendChild(currentEntityid, currentEntityidText);
								mutableModel.appendChild(currentoutput, currentEntityid);

								if (currentItem.isMultipleTargets()) {
									N currentEntityURL = noteFactory.createElement("", "entityurl", "");
									N currentEntityURLText = noteFactory.createText("");// entity
																						// url
									mutableModel.appendChild(currentEntityURL, currentEntityURLText);
									mutableModel.appendChild(currentoutput, currentEntityURL);
								}
							}
						}else if (AttributeTypeCode.CUSTOMER.value().equals(crmType))
						{
							N currentEntityName = noteFactory.createElement("", "entitylogicname", "");
							// Customer output always has three children: the customerType chosen
							// above, the raw _name_value id, and the @odata.id of the expanded
							// account or contact.
							JSONObject jsonObject = (JSONObject) subResult;
							if (subResult != null && !subResult.equals(null)) {
								N currentEntityNameText = noteFactory.createText(customerType);
								mutableModel.appendChild(currentEntityName, currentEntityNameText);// entity
																									// logic
																									// name
								mutableModel.appendChild(currentoutput, currentEntityName);

								N currentEntityid = noteFactory.createElement("", "entityid", "");
								N currentEntityidText = noteFactory
										.createText(createEntry.get(currentItemLogicalNameLocal).toString());// entity
																												// id
								mutableModel.appendChild(currentEntityid, currentEntityidText);
								mutableModel.appendChild(currentoutput, currentEntityid);

								N currentEntityURL = noteFactory.createElement("", "entityurl", "");
								N currentEntityURLText = noteFactory.createText(jsonObject.getString("@odata.id"));// entity
																													// url
								mutableModel.appendChild(currentEntityURL, currentEntityURLText);
								mutableModel.appendChild(currentoutput, currentEntityURL);

							} else {
								N currentEntityNameText = noteFactory.createText("");
								mutableModel.appendChild(currentEntityName, currentEntityNameText);
								mutableModel.appendChild(currentoutput, currentEntityName);

								N currentEntityid = noteFactory.createElement("", "entityid", "");
								N currentEntityidText = noteFactory.createText("");
								mutableModel.appendChild(currentEntityid, currentEntityidText);
								mutableModel.appendChild(currentoutput, currentEntityid);

								N currentEntityURL = noteFactory.createElement("", "entityurl", "");
								N currentEntityURLText = noteFactory.createText("");// entity
																					// url
								mutableModel.appendChild(currentEntityURL, currentEntityURLText);
								mutableModel.appendChild(currentoutput, currentEntityURL);
							}
						} else if(AttributeTypeCode.DOUBLE.value().equalsIgnoreCase(crmType)) {
							// Any numeric JSON value is widened to double before the atom is
							// built.
							Double dblValue = ((Number) subResult).doubleValue();
							atom = atomBridge.createDouble(dblValue);
							N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
							mutableModel.appendChild(currentoutput, contentValueNode);
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { "retrieve", "output", currentItemLogicalName,
											subResult.toString() });

 						
						 }
						else {

							// Remaining types, such as strings, are written with toString.
							N contentValueNode = noteFactory.createText(subResult.toString());
							mutableModel.appendChild(currentoutput, contentValueNode);
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { "retrieve", "output", currentItemLogicalName, subResult.toString() });
						}

						// Attaches the filled attribute element to this record's entity element.
						mutableModel.appendChild(output, currentoutput);
					} else if (AttributeTypeCode.LOOKUP.value().equals(crmType)
							|| (AttributeTypeCode.OWNER.value().equals(crmType))) {
						// Lookups and owners that were selected rather than expanded have no
						// expansion key, so their value is read from the raw _name_value column.
						subResult = createEntry.get(currentItemLogicalNameLocal);
						if (subResult != null  && !subResult.equals(null)) {
							N currentEntityName = noteFactory.createElement("", "entitylogicname", "");
							// A configured target is used unless it is blank or the literal text
							// "null". In that case the name comes from the lookuplogicalname
							// annotation on the raw column.
							if (currentItem.getTarget() != null && !currentItem.getTarget().equals(null)
									&& !currentItem.getTarget().equals("null") && !currentItem.getTarget().isEmpty()) {
								N currentEntityNameText = noteFactory.createText(currentItem.getTarget());

								mutableModel.appendChild(currentEntityName, currentEntityNameText);
								mutableModel.appendChild(currentoutput, currentEntityName);
							} else {
								N currentEntityNameText = noteFactory.createText(createEntry
										.get(currentItemLogicalNameLocal + "@Microsoft.Dynamics.CRM.lookuplogicalname")
										.toString());
								mutableModel.appendChild(currentEntityName, currentEntityNameText);
								mutableModel.appendChild(currentoutput, currentEntityName);
							}
							N currentEntityid = noteFactory.createElement("", "entityid", "");
							N currentEntityidText = noteFactory
									.createText(createEntry.get(currentItemLogicalNameLocal).toString());
							mutableModel.appendChild(currentEntityid, currentEntityidText);
							mutableModel.appendChild(currentoutput, currentEntityid);

							// Mirrors the expand rule in doExecute: a non-custom, multi-target
							// lookup other than regardingobjectid gets an entityurl element, here
							// left empty.
							if (currentItem.isMultipleTargets() && !currentItem.isIsCustomAttribute()
									&& !currentItem.getLogicName().equalsIgnoreCase("regardingobjectid")) {
								N currentEntityURL = noteFactory.createElement("", "entityurl", "");
								N currentEntityURLText = noteFactory.createText("");
								mutableModel.appendChild(currentEntityURL, currentEntityURLText);
								mutableModel.appendChild(currentoutput, currentEntityURL);
								
							}

							// The element is attached only when the raw id was present, so a
							// missing lookup produces no element.
							mutableModel.appendChild(output, currentoutput);
						}
						
					}

				}
			}
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUTS_SUCCESSFULLY,
					new String[] { "retrieve", "output" });
		}

		// Serialize the built XML into a buffer.
		OutputStream stream = new ByteArrayOutputStream();
		// Writes the whole root as UTF-8 into an in-memory stream.
		processingContext.newDocumentHandler().write(stream, outputType, "UTF-8");
		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_BUILT_OUTPUT_SUCCESSFULLY,
				new String[] { "retrieve" });
		// Returns the schema root, with one entity element appended per result map.
		return outputType;
	}

}
