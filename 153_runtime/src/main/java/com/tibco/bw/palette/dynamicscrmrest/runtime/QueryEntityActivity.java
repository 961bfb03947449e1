/*
 * Runs a query against a Dynamics CRM Web API entity set and turns the returned JSON records into
 * an XML output tree. In FetchXML mode the configured fetch document is URL-encoded and sent in
 * one call. Otherwise, OData $top, $select, $filter, $orderby and $expand values are built from
 * the configuration and the input message, or a next-page link from the input is followed. Either
 * path passes a one-element list of result maps to a builder that walks the JSON "value" array and
 * emits an element per record and per output attribute. Expanded collection relations cost one
 * extra request per record.
 */
package com.tibco.bw.palette.dynamicscrmrest.runtime;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AssociateEntitiesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AttributeTypeCode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;
import com.tibco.bw.palette.dynamicscrmrest.runtime.fault.DynamicsCRMRestActivityFaultException;
import com.tibco.bw.palette.dynamicscrmrest.runtime.message.DynamicsCRMRestPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.helper.DynamicsCRMRestConstant;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.WebAPIService;
import com.tibco.bw.sharedresource.dynamicscrmrest.runtime.DynamicscrmRestResource;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.json.JSONArray;
import org.json.JSONObject;

public class QueryEntityActivity<N> extends AbstractEntityActivity<N> {

	/**
	 * Hands the configured object to the base class; it is the same instance doExecute casts to
	 * QueryEntity.
	 */
	@Override
	protected AbstractDynamicsCRMRestObject getAbstractDynamicsCRMRestObject() {
		return activityConfig;
	}

	/**
	 * Action name reported to the base class; the log calls in this class pass the same literal
	 * separately.
	 */
	@Override
	protected String getActionName() {
		return "query";
	}

	/**
	 * Activity configuration. doExecute casts it to QueryEntity, so a configuration of any other
	 * subtype fails with a ClassCastException there.
	 */
	@Property
	public AbstractDynamicsCRMRestObject activityConfig;

	/**
	 * Connection resource. doExecute and the collection-expansion step in createEntityNodeSubTree
	 * each ask it for the WebAPIService that sends the requests.
	 */
	@Property(name = "dynamicscrmRestConnection")
	public DynamicscrmRestResource sharedResource;

	/**
	 * Chooses the query path by mode and returns the root of the output tree built from the
	 * response. FetchXML mode ignores the input message; the other path reads its child elements
	 * for per-call overrides.
	 */
	@Override
	protected N doExecute(N input, ProcessContext<N> processContext) throws Exception {
		N result = null;
		QueryEntity queryEntityObj = (QueryEntity) activityConfig;
		WebAPIService service = sharedResource.getOrganizationService();
		// The mode is compared as an exact, case-sensitive string; every other value, including
		// null, takes the OData branch below.
		if ("FetchXML".equals(queryEntityObj.getMode())) {
			String entitySetName = queryEntityObj.getFetchXmlBaseEntitySetName();

			List<Map<String, Object>> queryResultsList = new ArrayList<Map<String, Object>>();
			Map<String, Object> queryResultsMap = new HashMap<String, Object>();

			String fetchXMLValue = null;
			fetchXMLValue = queryEntityObj.getFetchxmlinput();

			// The fetch document is percent-encoded as UTF-8 before it reaches the service, so
			// characters such as <, > and a space travel as %3C, %3E and +.
			String encodedFetchXML = URLEncoder.encode(fetchXMLValue, "UTF-8");

			// The service returns one map for the whole response; the builder later reads its
			// "value" array and its "cookieDetais" paging entry.
			queryResultsMap = service.queryUsingFetchXML(encodedFetchXML, entitySetName);
			queryResultsList.add(queryResultsMap);

			logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EXECUTED_REQUEST_SUCCESSFULLY,
					new String[] { "query" });

			// Wrapping the single map in a list lets the builder share its per-result loop with
			// the OData path.
			result = buildStructuredOutputForFetchXML(processContext.getXMLProcessingContext(), queryResultsList,
					queryEntityObj);

		} else {
			// Iterator over the children of the input element; handleODataQuery reads only the
			// first of them and takes that child's own children as override fields.
			Iterator<N> entityRootIterator = processContext.getXMLProcessingContext().getMutableContext().getModel()
					.getChildElements(input).iterator();
			queryEntityObj.getDynamicscrmRestEntitySetName();
			result = handleODataQuery(queryEntityObj, entityRootIterator, processContext, service);
		}

		return result;
	}

	/**
	 * Builds the OData query options, sends one request and builds the output. Values from the
	 * input's first child override the configured filter, order-by and top. A non-empty
	 * nextPageLink in the input replaces the whole query with that link, so no select rewriting or
	 * expand string is built in that case.
	 */
	private N handleODataQuery(QueryEntity queryEntityObj, Iterator<N> entityRootIterator,
			ProcessContext<N> processContext, WebAPIService service) throws Exception {
		String top = null;
		String filterBy;
		String orderby;
		String baseSelect;

		String entitySetName = queryEntityObj.getDynamicscrmRestEntitySetName();

		N result = null;
		// -1 marks "not set". pageSize stays -1 unless the paging restriction is chosen, and
		// topValue must end up above zero to produce a $top value.
		int pageSize = -1;
		int topValue = -1;
		filterBy = queryEntityObj.getFilterOption();
		orderby = queryEntityObj.getOrderByOption();
		baseSelect = queryEntityObj.getSelectOption();
		String restrictionOption = queryEntityObj.getRestrictionOption();
		String nextPageLinkInInput = null;

		boolean isCollection = false;
		String attributeType = null;
		String attributeName = null;
		String expandStr = null;

		// At most one limit is chosen. The value at index 1 of the constant array takes a fixed
		// top count from the configuration, and the value at index 2 takes a page size. Any other
		// value or null leaves both at -1.
		if (restrictionOption != null && restrictionOption.equals(DynamicsCRMRestConstant.QUERYENTITY_RESTRICTIONOPTION_VALUES[1])) {
			topValue = queryEntityObj.getTop();
		} else if (restrictionOption != null && restrictionOption.equals(DynamicsCRMRestConstant.QUERYENTITY_RESTRICTIONOPTION_VALUES[2])) {
			pageSize = queryEntityObj.getPageSize();
		}

		N currentEntity = null;
		Iterator<N> entityTypeIterator = null;
		// Only the first child of the input is examined. When the input has no children,
		// entityTypeIterator stays null, the loop below is skipped, and the configured values stay
		// in force.
		if (entityRootIterator.hasNext()) {
			currentEntity = entityRootIterator.next();
			entityTypeIterator = processContext.getXMLProcessingContext().getMutableContext().getModel()
					.getChildElements(currentEntity).iterator();
		}
		List<Map<String, Object>> queryResultsList = new ArrayList<Map<String, Object>>();
		while (entityTypeIterator != null && entityTypeIterator.hasNext()) {
			N currentEntityTypeNode = entityTypeIterator.next();
			String childName = processContext.getXMLProcessingContext().getMutableContext().getModel()
					.getLocalName(currentEntityTypeNode);
			// Children are matched by exact local name. A later element with the same name
			// overwrites an earlier one, and unknown names are ignored.
			if (childName.equals("FilterQuery")) {
				filterBy = processContext.getXMLProcessingContext().getMutableContext().getModel()
						.getStringValue(currentEntityTypeNode);
			} else if (childName.equals("OrderbyQuery")) {
				orderby = processContext.getXMLProcessingContext().getMutableContext().getModel()
						.getStringValue(currentEntityTypeNode);
			} else if (childName.equals("Top")) {
				String topValStr = processContext.getXMLProcessingContext().getMutableContext().getModel()
						.getStringValue(currentEntityTypeNode);
				// Non-numeric Top text makes Integer.parseInt throw NumberFormatException out of
				// the method. A Top of 0 or less replaces the configured count and later means no
				// $top at all.
				if (topValStr != null) {
					topValue = Integer.parseInt(topValStr);
				}
			} else if (childName.equals("nextPageLink")) {
				nextPageLinkInInput = processContext.getXMLProcessingContext().getMutableContext().getModel()
						.getStringValue(currentEntityTypeNode);
			}
		}
		// Relative path handed to the service; for example, entity set accounts gives
		// "/accounts?".
		String extraPathWithEntitySetName = new StringBuilder("/").append(entitySetName)
				.append("?").toString();

		// A blank or whitespace-only link counts as absent, so the query options are computed only
		// for a fresh query.
		if (nextPageLinkInInput == null || nextPageLinkInInput.trim().length() == 0) {
			if (topValue > 0) {
				top = String.valueOf(topValue);
			}

			// $select=mainentityattn1,mainentityatt2,subentityattn1,subentityattn2
			if (baseSelect != null && baseSelect.trim().length() > 0) {
				// attributeName is still null here, so recaliberateSelectString keeps every listed
				// attribute and only rewrites lookup, customer and owner names into the
				// _name_value form.
				baseSelect = recaliberateSelectString(baseSelect, false, queryEntityObj, attributeName, null, null);
			}

			// $expand=subentity1($select=att1,att2,att2;),subentity2($select=att1,att2,att2)
			StringBuilder expandBuilder = new StringBuilder("");
			// The associated-entity list is comma separated. Each entry must have its own
			// comma-separated list of relationship schema names, or the activity fails with an
			// input-missing fault.
			String associatedEntities = queryEntityObj.getAssociatedEntity();
			if (associatedEntities != null && associatedEntities.trim().length() > 0) {
				String[] associatedEntitiesArr = associatedEntities.split(",");
				EMap<String, AssociateEntitiesMetadata> associateEntitiesMetadataMap = queryEntityObj
						.getAssociateEntitiesMetadataMap();
				EMap<String, CRMEntityAttributesMetadata> associatedAttributesMap = queryEntityObj
						.getListofattributesforSchemanames();
				Set<String> associatedAttributesMapKeys = associatedAttributesMap.keySet();
				for (String associatedEntity : associatedEntitiesArr) {
					String schemaNames = null;
					if (queryEntityObj.getListofSchemaNamesforEntities() != null
							&& queryEntityObj.getListofSchemaNamesforEntities().size() > 0) {
						schemaNames = queryEntityObj.getListofSchemaNamesforEntities().get(associatedEntity);
					}
					if (schemaNames == null || schemaNames.trim().isEmpty()) {
						throw new DynamicsCRMRestActivityFaultException(activityContext,
								Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING.getErrorCode()),
								DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
								new Object[] { activityContext.getActivityName(),
										"It is mandatory to select at least one schema name "
												+ " for every selected associated entity. Associated entity in question is "
												+ " " + associatedEntity });
					}
					String[] schemaNamesArr = schemaNames.split(",");
					for (String schemaName : schemaNamesArr) {
						if (schemaName != null && !schemaName.trim().isEmpty()) {
							// The relationship metadata gives the navigation property name and
							// whether it is a collection. When the map is empty, attributeType,
							// attributeName and isCollection keep their values from the previous
							// schema name, or their initial null and false.
							if (associateEntitiesMetadataMap != null && associateEntitiesMetadataMap.size() > 0) {
								attributeType = associateEntitiesMetadataMap.get(schemaName).getAttributeType();
								attributeName = associateEntitiesMetadataMap.get(schemaName).getAttributeName();
								if (attributeType != null
										&& attributeType.equals("Collection")) {
									isCollection = true;
								} else {
									isCollection = false;
								}
							}
							// Attribute map keys are prefixed entity_schema_. For example, entity
							// contact and schema rel give contact_rel_, and only keys starting
							// with that prefix feed this expansion's $select.
							String attrKeyStarter = associatedEntity + "_" + schemaName + "_";
							StringBuilder expandSelectAttr = new StringBuilder("");
							// A collection relation may end with no selected attributes and then
							// contributes just the property name. A single-valued relation demands
							// at least one attribute unless it is expanded as a reference.
							if (isCollection) {
								expandBuilder.append(attributeName);
								for (String key1 : associatedAttributesMapKeys) {
									if (key1.startsWith(attrKeyStarter)) {
										CRMEntityAttributesMetadata crmEntityAttrMetadata = associatedAttributesMap
												.get(key1);
										expandSelectAttr.append(crmEntityAttrMetadata.getLogicName());
										expandSelectAttr.append(",");
									}
								}
								String associatedSelect = expandSelectAttr.toString();
								if (associatedSelect != null && !associatedSelect.trim().isEmpty()) {
									// Removes the trailing comma the loop leaves, so "name,city,"
									// becomes "name,city" before lookup names are rewritten.
									associatedSelect = associatedSelect.substring(0, associatedSelect.length() - 1);
									expandBuilder.append("(");
									expandBuilder.append("$select=");
									associatedSelect = recaliberateSelectString(associatedSelect, true, queryEntityObj,
											attributeName, associatedEntity, schemaName);
									expandBuilder.append(associatedSelect);
									expandBuilder.append(")");
								}
							} else {
								boolean useRef = false;
								// A relationship listed in the use-ref map under entity_schema is
								// expanded as a bare reference with /$ref instead of a $select of
								// attributes.
								if (queryEntityObj.getListofUseRefForSchema().containsKey(
										associatedEntity + "_" + schemaName)) {
									useRef = true;
								}
								if (!useRef) {
									expandBuilder.append(attributeName); // attributeSchemaName
									for (String key1 : associatedAttributesMapKeys) {
										if (key1.startsWith(attrKeyStarter)) {
											CRMEntityAttributesMetadata crmEntityAttrMetadata = associatedAttributesMap
													.get(key1);
											expandSelectAttr.append(crmEntityAttrMetadata.getLogicName());
											expandSelectAttr.append(",");
										}
									}
									String associatedSelect = expandSelectAttr.toString();
									// The string is empty when no attribute key matched the
									// prefix. For a single-valued expansion that is not a
									// reference, this raises an input-missing fault naming the
									// entity and the schema.
									if (associatedSelect == null || associatedSelect.trim().isEmpty()) {
										throw new DynamicsCRMRestActivityFaultException(activityContext,
												Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING
														.getErrorCode()),
												DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_ACTIVITY_INPUT_MISSING,
												new Object[] { activityContext.getActivityName(),
														"It is mandatory to select output attributes to be "
																+ "returned for associated entity " + associatedEntity
																+ ". Schema name of relationship is " + schemaName });
									}
									associatedSelect = associatedSelect.substring(0, associatedSelect.length() - 1);
									if (associatedSelect != null) {
										expandBuilder.append("(");
										expandBuilder.append("$select=");
										associatedSelect = recaliberateSelectString(associatedSelect, true,
												queryEntityObj, attributeName, associatedEntity, schemaName);
										expandBuilder.append(associatedSelect);
										expandBuilder.append(")");
									}
								} else {
									expandBuilder.append(attributeName).append("/$ref");
								}

							}
							// Every expansion entry is followed by a comma, and the trim after the
							// loops relies on that.
							expandBuilder.append(",");
						}
					}
				}
				expandStr = expandBuilder.toString();
				// Drops the final comma, so "a($select=x),b/$ref," becomes "a($select=x),b/$ref".
				// This assumes at least one entry was appended.
				expandStr = expandStr.substring(0, expandStr.length() - 1);

			}

		}

		// Keys are plain option names without the dollar sign. Null values are stored as they are,
		// including top when no positive limit was given and expand when no associated entity is
		// configured.
		Map<String, String> odataQueryStrings = new HashMap<String, String>();
		odataQueryStrings.put("top", top);
		odataQueryStrings.put("select", baseSelect);
		odataQueryStrings.put("filter", filterBy);
		odataQueryStrings.put("orderby", orderby);
		odataQueryStrings.put("expand", expandStr);

		Map<String, Object> odataQueryResultsMap = new HashMap<String, Object>();
		// With a next-page link, the service receives true and the link itself. The map still
		// carries filter, order-by and the configured select, which is not rewritten on this path.
		if (nextPageLinkInInput != null && nextPageLinkInInput.trim().length() != 0) {
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_NEXTPAGELINK,
					new String[] { nextPageLinkInInput });
			odataQueryResultsMap = service.queryUsingOdata(odataQueryStrings, true, extraPathWithEntitySetName, pageSize,
					nextPageLinkInInput);
		} else {
			// Each non-empty option is logged at debug level before the request is sent.
			if (null != top && 0 != top.length()) {
				logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_FIELDS,
						new String[] { "$top", top });
			}
			if (null != baseSelect && 0 != baseSelect.length()) {
				logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_FIELDS,
						new String[] { "$select", baseSelect });
			}
			if (null != filterBy && 0 != filterBy.length()) {
				logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_FIELDS,
						new String[] { "$filter", filterBy });
			}
			if (null != orderby && 0 != orderby.length()) {
				logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_FIELDS,
						new String[] { "$orderby", orderby });
			}
			if (null != expandStr && 0 != expandStr.length()) {
				logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_FIELDS,
						new String[] { "$expand", expandStr });
			}

			// A fresh query passes false and no link, with pageSize at -1 unless paging was
			// chosen.
			odataQueryResultsMap = service.queryUsingOdata(odataQueryStrings, false, extraPathWithEntitySetName,
					pageSize, null);
		}
		// The single result map is wrapped in a list for the builder, as in the FetchXML path.
		queryResultsList.add(odataQueryResultsMap);
		result = buildStructuredOutputForOData(processContext.getXMLProcessingContext(), queryResultsList,
				queryEntityObj);
		return result;
	}

	/**
	 * Rewrites a comma-separated attribute list for $select. Each name is looked up in the base
	 * entity metadata or, for an expansion, under entity_schema_name. Lookup, customer and owner
	 * attributes become _name_value; for example, "name,parentid" with parentid a lookup gives
	 * "name,_parentid_value". When expandAttributeName is given, the attribute whose logical name
	 * equals it is dropped. Every listed name needs a metadata entry, because its CRM type is read
	 * directly.
	 */
	private String recaliberateSelectString(String originalString, boolean isForExpand, QueryEntity queryEntityObj,
			String expandAttributeName, String associatedEntity, String associatedSchemaName) {
		if (originalString == null) {
			return null;
		}
		String[] allSelect = originalString.split(",");
		StringBuilder recaliberatedSelectSB = new StringBuilder();
		for (String oneSelect : allSelect) {
			String crmType = null;
			CRMEntityAttributesMetadata currentItem = null;
			if (!isForExpand) {
				currentItem = queryEntityObj.getEntitymetadatamap().get(oneSelect);
			} else {
				String attrMDKey = associatedEntity + "_" + associatedSchemaName + "_" + oneSelect;
				currentItem = queryEntityObj.getListofattributesforSchemanames().get(attrMDKey);
			}
			crmType = currentItem.getCRMType();
			if (expandAttributeName != null) {
				if (!expandAttributeName.equals(currentItem.getLogicName())) {
					if (crmType.equals(AttributeTypeCode.LOOKUP.value())
							|| crmType.equals(AttributeTypeCode.CUSTOMER.value())
							|| crmType.equals(AttributeTypeCode.OWNER.value())) {
						oneSelect = "_" + oneSelect
								+ "_value";
					}
					recaliberatedSelectSB.append(oneSelect);
					recaliberatedSelectSB.append(",");
				}
			} else {
				if (crmType.equals(AttributeTypeCode.LOOKUP.value())
						|| crmType.equals(AttributeTypeCode.CUSTOMER.value())
						|| crmType.equals(AttributeTypeCode.OWNER.value())) {
					oneSelect = "_" + oneSelect + "_value";
				}
				recaliberatedSelectSB.append(oneSelect);
				recaliberatedSelectSB.append(",");
			}
		}
		originalString = recaliberatedSelectSB.toString();
		// The loop appends a comma after each kept name. If every name was dropped, the result is
		// an empty string.
		if (originalString.endsWith(",")) {
			originalString = originalString.substring(0, originalString.length() - 1);
		}
		return originalString;
	}

	protected <N, A> N buildStructuredOutputForOData(final ProcessingContext<N> processingContext,
			List<Map<String, Object>> results, final QueryEntity queryEntityObj) throws Exception {
		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_BUILD_OUTPUT,
				new String[] { "query" });
		// Create new output type instance.
		final N outputType = getOutputSchema(processingContext);
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		final NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

		for (Map<String, Object> createEntry : results) {
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_SET_ATTRIBUTS,
					new String[] { "query", "output" });
			JSONArray dataArray = (JSONArray) createEntry.get("value");
			String odataNextLink = (String) createEntry.get("@odata.nextLink");
			int length = dataArray.length();
			for (int i = 0; i < length; i++) {

				JSONObject entityJson = (JSONObject) dataArray.getJSONObject(i);
				Map<String, Object> singleEntityObjEntry = new HashMap<String, Object>();
				// Copies the record's top-level properties into a map. Nested objects and arrays
				// stay org.json values for the sub-tree builders to inspect.
				for (String s : entityJson.keySet()) {
					singleEntityObjEntry.put(s, entityJson.get(s));
				}

				createEntityNodeSubTree(noteFactory, mutableModel, processingContext, outputType, singleEntityObjEntry,
						queryEntityObj);
			}
			String restrictionOption = queryEntityObj.getRestrictionOption();
			// The link is added after that result's records, so for a single result it is the last
			// child of the output root.
			if (restrictionOption != null
					&& restrictionOption.equals(DynamicsCRMRestConstant.QUERYENTITY_RESTRICTIONOPTION_VALUES[2])
					&& odataNextLink != null) {
				N nextRefLinkContainerNode = noteFactory.createElement("", "nextPageLink", "");
				N nextRefLinkValueNode = noteFactory.createText(odataNextLink);

				mutableModel.appendChild(nextRefLinkContainerNode, nextRefLinkValueNode);
				mutableModel.appendChild(outputType, nextRefLinkContainerNode);
			}
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUTS_SUCCESSFULLY, new String[] {
					"query", "output" });
		}
		OutputStream stream = new ByteArrayOutputStream();
		processingContext.newDocumentHandler().write(stream, outputType, "UTF-8");
		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_BUILT_OUTPUT_SUCCESSFULLY,
				new String[] { "query" });
		return outputType;
	}

	/**
	 * Builds the FetchXML output. For each result, a pagingCookieDetails element comes first. Then
	 * comes an element named after the configured base entity set, holding one sub-tree per record
	 * from the "value" array.
	 */
	protected <N, A> N buildStructuredOutputForFetchXML(final ProcessingContext<N> processingContext,
			List<Map<String, Object>> results, final QueryEntity queryEntityObj) throws Exception {
		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_BUILD_OUTPUT,
				new String[] { "query" });
		// Create new output type instance.
		final N outputType = getOutputSchema(processingContext);
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		final NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

		for (Map<String, Object> createEntry : results) {
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_START_TO_SET_ATTRIBUTS,
					new String[] { "query", "output" });

			// paging details for the next page
			N pagingCookieDetailsNode = noteFactory
					.createElement("", "pagingCookieDetails", "");

			// The paging element is appended even when the response has no cookie details, and it
			// then stays empty.
			mutableModel.appendChild(outputType, pagingCookieDetailsNode);
			N nextPageNumNode = noteFactory.createElement("", "nextPageNumber", "");
			N pageCookieNode = noteFactory.createElement("", "pagingcookie", "");

			int nextPageNum;
			// Paging information from the service as raw text; the page number and the cookie are
			// cut out of it by position below.
			String cookieDetails = (String) createEntry.get("cookieDetais");

			if (cookieDetails != null && !cookieDetails.trim().isEmpty()) {
				String pageNumberTxt = null;
				final int pageNumberIndex = cookieDetails.indexOf("pagenumber");
				if (pageNumberIndex >= 0) {
					// The run of digits is read as the page number. The offset 12 skips the ten
					// letters of "pagenumber" plus the two characters after them, so a fragment
					// pagenumber="13" yields "13".
					int pageNumberEnd = pageNumberIndex + 12;
					while (pageNumberEnd < cookieDetails.length()
							&& Character.isDigit(cookieDetails.charAt(pageNumberEnd))) {
						pageNumberEnd++;
					}
					pageNumberTxt = cookieDetails.substring(pageNumberIndex + 12, pageNumberEnd);
				}
				// The digits become the nextPageNumber text through the typed atom bridge, so they
				// are written in canonical integer form.
				if (pageNumberTxt != null) {
					nextPageNum = Integer.parseInt(pageNumberTxt);
					final TypedContext<N, A> tc = processingContext.getTypedContext(null);
					AtomBridge<A> atomBridge = tc.getAtomBridge();
					A atom = null;
					atom = atomBridge.createInteger(nextPageNum);
					N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
					mutableModel.appendChild(nextPageNumNode, contentValueNode);
				}

				String cookie = null;
				// The cookie starts 14 characters after "pagingcookie" (its 12 letters plus two
				// more) and ends two characters before "istracking". For example,
				// pagingcookie="abc" istracking gives abc. Both markers must be present, in that
				// order, for the substring bounds to be valid.
				cookie = cookieDetails.substring(cookieDetails.indexOf("pagingcookie")
						+ 14, cookieDetails.indexOf("istracking") - 2);
				if (cookie != null && !cookie.trim().isEmpty()) {
					N cookieNode = null;
					String cookieAfterSecondLayerDecoding = null;
					// A cookie that begins with %253 is percent-encoded twice (%25 encodes %), so
					// it is decoded twice. If decoding throws, the decoded text stays null and the
					// raw cookie is written instead.
					if (cookie.startsWith("%253")) {
						try {
							cookieAfterSecondLayerDecoding = URLDecoder.decode(URLDecoder.decode(cookie, "UTF-8"),
									"UTF-8");
						} catch (Exception e) {
							// do nothing
						}
					}
					if (cookieAfterSecondLayerDecoding != null) {
						cookieNode = noteFactory.createText(cookieAfterSecondLayerDecoding);
					} else {
						cookieNode = noteFactory.createText(cookie);
					}
					mutableModel.appendChild(pageCookieNode, cookieNode);
				}
				// These two children are added only when cookie details exist. nextPageNumber
				// stays empty when no page number was found.
				mutableModel.appendChild(pagingCookieDetailsNode, nextPageNumNode);
				mutableModel.appendChild(pagingCookieDetailsNode, pageCookieNode);
			}
			String baseEntitySetName = queryEntityObj.getFetchXmlBaseEntitySetName();

			// The base entity set name becomes an element name, so it must be a valid XML local
			// name.
			N outputbasenode = noteFactory.createElement("", baseEntitySetName, "");
			mutableModel.appendChild(outputType, outputbasenode);
			// As on the OData side, a JSONArray under "value" is required.
			JSONArray dataArray = (JSONArray) createEntry.get("value");

			int length = dataArray.length();
			for (int i = 0; i < length; i++) {

				JSONObject entityJson = (JSONObject) dataArray.getJSONObject(i);
				Map<String, Object> singleEntityObjEntry = new HashMap<String, Object>();
				for (String s : entityJson.keySet()) {
					singleEntityObjEntry.put(s, entityJson.get(s));
				}

				createEntityNodeSubTree(noteFactory, mutableModel, processingContext, outputbasenode,
						singleEntityObjEntry, queryEntityObj);
			}
			logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUTS_SUCCESSFULLY, new String[] {
					"query", "output" });
		}
		OutputStream stream = new ByteArrayOutputStream();
		processingContext.newDocumentHandler().write(stream, outputType, "UTF-8");
		logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_BUILT_OUTPUT_SUCCESSFULLY,
				new String[] { "query" });
		return outputType;
	}

	/**
	 * Appends one record to outputType. In OData mode it writes an element named by entityName
	 * (not declared in this class) with the selected base attributes, then one child per expanded
	 * relationship. Any other mode uses the FetchXML layout: an element named after the first base
	 * entity key, its attributes in sorted key order, and a LinkedEntities element with one child
	 * per linked entity.
	 */
	private <N, A> void createEntityNodeSubTree(final NodeFactory<N> noteFactory, MutableModel<N> mutableModel,
			final ProcessingContext<N> processingContext, final N outputType,
			Map<String, Object> singleEntityObjEntry, final QueryEntity queryEntityObj)
			throws DynamicsCRMRestActivityFaultException {
		// Navigation property names of the expanded relationships, used as a set.
		// createAttributeSubTree skips a lookup whose logical name is in it, because that value is
		// written under the relationship element instead. The set stays empty in FetchXML mode.
		Map<String, String> testMapForAttributeCrossing = new HashMap<String, String>();
		N output;
		String associatedEntities = null;
		AssociateEntitiesMetadata associationMetadataForAttr = null;
		EMap<String, AssociateEntitiesMetadata> associationMetadataMap = null;

		if (queryEntityObj != null && "OData".equals(queryEntityObj.getMode())) {
			output = noteFactory.createElement("", entityName, "");
			mutableModel.appendChild(outputType, output);

			associatedEntities = queryEntityObj.getAssociatedEntity();
			N associationNode;
			if (associatedEntities != null) {
				String associationPropertyName = null;
				String[] associatedEntitiesArr = associatedEntities.split(",");
				associationMetadataMap = queryEntityObj.getAssociateEntitiesMetadataMap();

				for (String associatedEntity : associatedEntitiesArr) {
					String schemaNames = queryEntityObj.getListofSchemaNamesforEntities().get(associatedEntity);
					if (schemaNames == null || schemaNames.trim().isEmpty()) {
						// no relationship selected for this entity, skip it
						continue;
					}
					String[] schemaNamesArr = schemaNames.split(",");
					for (String schemaName : schemaNamesArr) {
						if (schemaName != null && !schemaName.trim().isEmpty()) {

							if (schemaName != null && !schemaName.trim().isEmpty()) {
								// Each schema name is looked up in the relationship metadata to
								// get the navigation property name recorded in the set above.
								if (associationMetadataMap.size() > 0) {
									associationMetadataForAttr = associationMetadataMap.get(schemaName);
									associationPropertyName = associationMetadataForAttr.getAttributeName();
									testMapForAttributeCrossing.put(associationPropertyName, "");
								}
							}
						}
					}
				}
			}

			// Base attributes are emitted in the order entityMetaDatas yields its entries; only
			// those marked as output produce elements.
			Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> metadataIterator = entityMetaDatas.iterator();
			while (metadataIterator.hasNext()) {
				final CRMEntityAttributesMetadata currentItem = metadataIterator.next().getValue();
				this.createAttributeSubTree(noteFactory, mutableModel, processingContext, currentItem,
						singleEntityObjEntry, output, testMapForAttributeCrossing, null, null, false);
			}

			if (queryEntityObj != null) {
				if (associatedEntities != null && associatedEntities.trim().length() > 0) {
					EMap<String, CRMEntityAttributesMetadata> associatedAttributesMap = queryEntityObj
							.getListofattributesforSchemanames();
					Set<String> associatedAttributesMapKeys = associatedAttributesMap.keySet();

					// Treesort
					TreeSet<String> sortedAssociatedKeys = new TreeSet<String>();
					sortedAssociatedKeys.addAll(associatedAttributesMapKeys);

					String associatedEntityLogicalName = null;
					String[] associatedEntitiesArr = associatedEntities.split(",");
					for (String associatedEntity : associatedEntitiesArr) {
						// proceed only if schema names are available
						String schemaNames = queryEntityObj.getListofSchemaNamesforEntities().get(associatedEntity);
						if (schemaNames == null || schemaNames.trim().isEmpty()) {
							continue;
						}
						String[] schemaNamesArr = schemaNames.split(",");
						for (String schemaName : schemaNamesArr) {
							if (schemaName != null && !schemaName.trim().isEmpty()) {
								String associationPropertyName = null;
								String attrKeyStarter = associatedEntity + "_"
										+ schemaName + "_";
								if (schemaName != null && !schemaName.trim().isEmpty()) {
									if (associationMetadataMap.size() > 0) {

										associationMetadataForAttr = associationMetadataMap.get(schemaName);
										associationPropertyName = associationMetadataForAttr.getAttributeName();
									}
								}
								// One element per relationship, named after its navigation
								// property, is appended to the record element before its contents
								// are filled.
								associationNode = noteFactory.createElement("", associationPropertyName, "");
								mutableModel.appendChild(output, associationNode);

								// Collection relationships are not read from the record itself.
								// Their rows are fetched with a follow-up request to the link the
								// record carries under <property>@odata.nextLink, and then the
								// loop moves on to the next schema name.
								if (associationMetadataForAttr.getAttributeType()
										.equals("Collection")) {

									associatedEntityLogicalName = associatedEntity;
									// get the next layers
									String nextLinkKey = associationPropertyName + "@odata.nextLink";
									String nextLink = (String) singleEntityObjEntry.get(nextLinkKey);
									Map<String, Object> odataQueryCollectionNavResultsMap = new HashMap<String, Object>();
									WebAPIService service = sharedResource.getOrganizationService();

									logger.debug(
											DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_EXPAND_COLLECTION_SENDREQ,
											new String[] { associationPropertyName, nextLink });
									// The follow-up call passes no query options, true, no path,
									// -1 and the link, the same shape as the next-page call in
									// handleODataQuery. It runs once per record and collection
									// relationship.
									odataQueryCollectionNavResultsMap = service.queryUsingOdata(null, true, null, -1,
											nextLink);
									logger.debug(
											DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_EXPAND_COLLECTION_SENDRESULT,
											new String[] { associationPropertyName, nextLink });

									JSONArray dataArray = (JSONArray) odataQueryCollectionNavResultsMap
											.get("value");
									int associatedLength = dataArray.length();
									for (int associatedIndex = 0; associatedIndex < associatedLength; associatedIndex++) {
										JSONObject entityJson = (JSONObject) dataArray.getJSONObject(associatedIndex);
										Map<String, Object> singleAssociatedEntityObjEntry = new HashMap<String, Object>();
										for (String s : entityJson.keySet()) {
											singleAssociatedEntityObjEntry.put(s, entityJson.get(s));
										}

										// create the inner sub node for each record
										N refEntityNameContainerNode = noteFactory.createElement("",
												associatedEntityLogicalName, "");

										// Each related row gets its own container under the
										// relationship element, named after the associated entity.
										mutableModel.appendChild(associationNode, refEntityNameContainerNode);

										// The crossing set is passed on here, so a related lookup
										// named like an expanded navigation property is skipped as
										// well.
										for (String key1 : sortedAssociatedKeys) {
											if (key1.startsWith(attrKeyStarter)) {
												CRMEntityAttributesMetadata currentAssociatedItem = associatedAttributesMap
														.get(key1);
												if (currentAssociatedItem == null) {
													// should not reach here but fail gracefully if it does
													continue;
												}
												this.createAttributeSubTree(noteFactory, mutableModel, processingContext,
														currentAssociatedItem, singleAssociatedEntityObjEntry,
														refEntityNameContainerNode, testMapForAttributeCrossing, null,
														null, false);
											}
										}
									}
									logger.debug(
											DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_QUERYREST_ODATA_QUERY_EXPAND_COLLECTION_OUTPUTXML,
											new String[] { associationPropertyName, nextLink });

									continue;
								}

								// A single-valued relationship appears in the record as a nested
								// JSON object. Any other value, such as a JSON null for an empty
								// lookup, leaves the relationship element empty.
								Object associatedEntityObj = singleEntityObjEntry.get(associationPropertyName);
								if (associatedEntityObj != null && associatedEntityObj instanceof JSONObject) {
									JSONObject associatedEntityJsonObj = (JSONObject) associatedEntityObj;

									boolean useRef = false;
									if (queryEntityObj.getListofUseRefForSchema()
											.containsKey(associatedEntity + "_" + schemaName)) {
										useRef = true;
									}
									// Without the reference flag, the nested object's attributes
									// are written straight under the relationship element, with no
									// per-row container and no crossing set.
									if (!useRef) {
										Map<String, Object> associatedEntityAttrMap = new HashMap<String, Object>();
										for (String s : associatedEntityJsonObj.keySet()) {
											associatedEntityAttrMap.put(s, associatedEntityJsonObj.get(s));
										}
										for (String key1 : sortedAssociatedKeys) {
											if (key1.startsWith(attrKeyStarter)) {
												CRMEntityAttributesMetadata currentAssociatedItem = associatedAttributesMap
														.get(key1);
												if (currentAssociatedItem == null) {
													// should not reach here but fail gracefully if it does
													continue;
												}
												this.createAttributeSubTree(noteFactory, mutableModel, processingContext,
														currentAssociatedItem, associatedEntityAttrMap, associationNode,
														null, null, null, false);
											}
										}
									} else {
										// create ref structure based on this
										associatedEntityLogicalName = associatedEntity;
										// Reference expansion writes the associated entity name
										// and the nested object's @odata.id value, which must be
										// present.
										N refEntityNameContainerNode = noteFactory.createElement("", "entitylogicname",
												"");
										N refEntityNameValueNode = noteFactory.createText(associatedEntityLogicalName);
										mutableModel.appendChild(refEntityNameContainerNode, refEntityNameValueNode);
										mutableModel.appendChild(associationNode, refEntityNameContainerNode);

										String link = associatedEntityJsonObj
												.get("@odata.id").toString();
										N odatalinkContainerNode = noteFactory.createElement("", "odataid", "");
										N odatalinkContentValueNode = noteFactory.createText(link);
										mutableModel.appendChild(odatalinkContainerNode, odatalinkContentValueNode);
										mutableModel.appendChild(associationNode, odatalinkContainerNode);

									}
								}
							}
						}
					}
				}
			}
		} else {// fetchxml mode

			// base entity attributes of the fetchxml query
			EMap<String, EList<String>> objBaseMap = queryEntityObj.getFetchXmlInputBaseEntittyAttributes();
			// Metadata for base attributes. Its keys are also passed as aliases when the record is
			// read.
			EMap<String, CRMEntityAttributesMetadata> baseAttributes = queryEntityObj
					.getFetchXmlBaseAttributesListMetadata();
			Set<String> baseAttributesMapKeys = baseAttributes.keySet();

			// Treesort
			TreeSet<String> entityBaseattrset = new TreeSet<String>();
			entityBaseattrset.addAll(baseAttributesMapKeys);
			// Aggregate queries read each value by alias only, with no lookup-name rewriting.
			boolean isAggregate = false;
			if (queryEntityObj.isFetchXmlIsAggregate()) {
				isAggregate = true;
			}

			if (!objBaseMap.keySet().isEmpty()) {
				// EMap.get(int) returns the first entry, so the record element is named after the
				// first base entity key. When there are no base entity keys, nothing is written
				// for the record.
				N outputnode = noteFactory.createElement("", objBaseMap.get(0).getKey(), "");
				mutableModel.appendChild(outputType, outputnode);
				// process each base attr
				for (String entityattr : entityBaseattrset) {
					this.createAttributeSubTree(noteFactory, mutableModel, processingContext,
							baseAttributes.get(entityattr), singleEntityObjEntry, outputnode,
							testMapForAttributeCrossing, null, entityattr, isAggregate);

				}

				// if linked entities exist get the list of linked attrs
				EMap<String, CRMEntityAttributesMetadata> associatedAttributes = queryEntityObj
						.getFetchXmlLinkAttributesListMetadata();
				Set<String> associatedAttributesMapKeys = associatedAttributes.keySet();

				// Treesort
				TreeSet<String> sortedLinkAttributeKeys = new TreeSet<String>();
				sortedLinkAttributeKeys.addAll(associatedAttributesMapKeys);

				// Link entity keys have the form entity or entity,alias; sorting fixes the order
				// of the linked-entity elements.
				Set<String> linkEntityKeySet = queryEntityObj.getFetchXmlInputLinkEntittyAttributes().keySet();
				TreeSet<String> linkEntityKeys = new TreeSet<String>();
				linkEntityKeys.addAll(linkEntityKeySet);

				String linkkey = null;
				String linkentitynode = null;

				if (!linkEntityKeys.isEmpty()) {
					N refEntityNameContainerNode = noteFactory.createElement("", "LinkedEntities", "");
					mutableModel.appendChild(outputnode, refEntityNameContainerNode);

					for (String key2 : linkEntityKeys) {
						linkkey = null;
						// With an alias, for example key contact,c, the element is named contact
						// and the record key prefix is contactc. Without an alias, both are the
						// key itself.
						if (key2.contains(",")) {// alias
							linkentitynode = key2.split(",")[0];
							linkkey = linkentitynode + key2.split(",")[1];
						} else {
							linkentitynode = key2;
							linkkey = key2;
						}
						N linknode = noteFactory.createElement("", linkentitynode, "");
						mutableModel.appendChild(refEntityNameContainerNode, linknode);

						for (String key1 : sortedLinkAttributeKeys) {
							// An attribute key belongs to a link entity when it starts with that
							// entity's key; only keys containing a comma are processed.
							if (key1.startsWith(key2)) {
								CRMEntityAttributesMetadata linkedAttributeItem = associatedAttributes.get(key1);
								if (linkkey != null && key1.contains(",")) {
									String lnkatr = null;
									// The attribute name is the third comma-separated part when
									// the key has more than two parts, and the second otherwise;
									// for example, contact,c,fullname gives fullname.
									if (key1.split(",").length > 2) {
										lnkatr = key1.split(",")[2];
									} else {
										lnkatr = key1.split(",")[1];
									}
									// The value is looked up under linkkey_x002e_attribute first,
									// and under linkkey.attribute when the record has no such key;
									// for example, contactc_x002e_fullname, then
									// contactc.fullname.
									key1 = linkkey + "_x002e_" + lnkatr;
									if (!singleEntityObjEntry.containsKey(key1)) {
										key1 = linkkey + "." + lnkatr;
									}
									this.createAttributeSubTree(noteFactory, mutableModel, processingContext,
											linkedAttributeItem, singleEntityObjEntry, linknode,
											testMapForAttributeCrossing, key1, lnkatr, isAggregate);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Writes one attribute of one record as a child of output, only when the attribute is marked
	 * as output and the record holds a non-null value for it. The key used to read the record
	 * depends on the case: the alias for aggregates, _name_value for OData lookups, and link keys
	 * or aliases for FetchXML. The value is then formatted by its CRM type.
	 */
	private <N, A> void createAttributeSubTree(final NodeFactory<N> noteFactory, MutableModel<N> mutableModel,
			final ProcessingContext<N> processingContext, final CRMEntityAttributesMetadata currentItem,
			Map<String, Object> singleEntityObjEntry, N output, Map<String, String> testMapForAttributeCrossing,
			String linkkey, String atralias, boolean isAggregate) throws DynamicsCRMRestActivityFaultException {
		if (currentItem.isAsOutput()) {
			String currentItemLogicalName = currentItem.getLogicName();
			Object subResult = null;
			String currentItemLogicalNameLocal = currentItemLogicalName;
			String crmType = currentItem.getCRMType();
			// For aggregates the value is read under the alias only; a null alias or a missing key
			// leaves subResult null, and nothing is written.
			if (isAggregate) {
				if (atralias != null && singleEntityObjEntry.containsKey(atralias)) {
					subResult = singleEntityObjEntry.get(atralias);
				}

			} else {
				if (crmType.equals(AttributeTypeCode.LOOKUP.value())
						|| crmType.equals(AttributeTypeCode.OWNER.value())
						|| crmType.equals(AttributeTypeCode.CUSTOMER.value())) {

					// A non-empty crossing set means a base OData record. Lookups are read from
					// _name_value unless the logical name is an expanded navigation property, in
					// which case nothing is written here.
					if (testMapForAttributeCrossing != null && !testMapForAttributeCrossing.isEmpty()) {
						if (!testMapForAttributeCrossing.containsKey(currentItemLogicalName)) {
							currentItemLogicalNameLocal = "_" + currentItemLogicalName
									+ "_value";
							subResult = singleEntityObjEntry.get(currentItemLogicalNameLocal);
						}
					} else {

						// With no crossing set (FetchXML or a nested object), a linked lookup is
						// read from linkkey when the alias equals the logical name and that key
						// exists, and otherwise from the alias if present. A base lookup uses its
						// alias when present, and _name_value otherwise.
						if (linkkey != null) {
							if (atralias.equals(currentItemLogicalName) && singleEntityObjEntry.containsKey(linkkey)) {
								currentItemLogicalNameLocal = linkkey;
							} else if (singleEntityObjEntry.containsKey(atralias)) {
								currentItemLogicalNameLocal = atralias;
							}
						} else if (atralias != null && singleEntityObjEntry.containsKey(atralias)) {
							currentItemLogicalNameLocal = atralias;
						} else {
							currentItemLogicalNameLocal = "_" + currentItemLogicalName
									+ "_value";
						}
						subResult = singleEntityObjEntry.get(currentItemLogicalNameLocal);
					}
				} else {
					// Plain attributes are read by logical name when no alias is given. With an
					// alias, a linked attribute whose alias equals its logical name is read from
					// linkkey, others from the alias, and a missing key writes nothing.
					if (atralias != null) {
						if (linkkey != null && atralias.equals(currentItemLogicalName)) {
							if (singleEntityObjEntry.containsKey(linkkey)) {
								subResult = singleEntityObjEntry.get(linkkey);
							}
						} else if (singleEntityObjEntry.containsKey(atralias)) {
							subResult = singleEntityObjEntry.get(atralias);
						}
					} else {
						subResult = singleEntityObjEntry.get(currentItemLogicalName);
					}

				}
			}
			// org.json represents JSON null as JSONObject.NULL, whose equals(null) is true, so the
			// second test keeps null-valued properties from producing elements.
			if (null != subResult && !subResult.equals(null)) {
				// The element is named after the alias when one is given, so FetchXML aliases
				// appear as element names.
				if (atralias != null) {
					currentItemLogicalName = atralias;
				}
				N currentoutput = noteFactory.createElement("", currentItemLogicalName, "");

				// Aggregate lookups still produce entityid and entitylogicname children; other
				// aggregate values are written as text without type conversion.
				if (isAggregate) {
					if (crmType.equals(AttributeTypeCode.LOOKUP.value()) || crmType.equals(AttributeTypeCode.OWNER.value())
							|| crmType.equals(AttributeTypeCode.CUSTOMER.value())) {
						N currentEntityid = noteFactory.createElement("", "entityid", "");
						N contentValueNode = noteFactory.createText(singleEntityObjEntry.get(currentItemLogicalName).toString());
						mutableModel.appendChild(currentEntityid, contentValueNode);
						mutableModel.appendChild(currentoutput, currentEntityid);

						N currentEntityLogicalName = noteFactory.createElement("", "entitylogicname", "");
						// The lookup's entity name comes from the record's
						// @Microsoft.Dynamics.CRM.lookuplogicalname annotation on the key the
						// value was read from. Without that annotation, an empty entitylogicname
						// is written.
						if (singleEntityObjEntry.containsKey(currentItemLogicalNameLocal + "@Microsoft.Dynamics.CRM.lookuplogicalname")) {
							contentValueNode = noteFactory.createText(singleEntityObjEntry
									.get(currentItemLogicalNameLocal + "@Microsoft.Dynamics.CRM.lookuplogicalname")
									.toString());
						} else {
							contentValueNode = noteFactory.createText("");
						}
						mutableModel.appendChild(currentEntityLogicalName, contentValueNode);
						mutableModel.appendChild(currentoutput, currentEntityLogicalName);
					} else {
						// prefer the formatted value of the aggregate, except for date/time values
						if (!AttributeTypeCode.DATETIME.value().equals(crmType) && singleEntityObjEntry
								.get(atralias + "@OData.Community.Display.V1.FormattedValue") != null) {
							N contentValueNode = noteFactory.createText(singleEntityObjEntry
									.get(atralias + "@OData.Community.Display.V1.FormattedValue").toString());
							mutableModel.appendChild(currentoutput, contentValueNode);

						} else {
							N contentValueNode = noteFactory.createText((singleEntityObjEntry.get(atralias)).toString());
							mutableModel.appendChild(currentoutput, contentValueNode);
						}
					}
				} else {
					// Non-aggregate values are converted to XML atoms by CRM type through the
					// typed context's atom bridge and written in canonical form.
					TypedContext<N, A> tc = processingContext.getTypedContext(null);
					AtomBridge<A> atomBridge = tc.getAtomBridge();
					A atom = null;
					if (AttributeTypeCode.INTEGER.value().equals(crmType)
							|| AttributeTypeCode.PICKLIST.value().equals(crmType)
							|| AttributeTypeCode.STATE.value().equals(crmType)
							|| AttributeTypeCode.STATUS.value().equals(crmType)
							|| AttributeTypeCode.BIGINT.value().equals(crmType)) {
						// The value must be a Long or an Integer; a Long keeps its full range, and
						// anything else is cast to Integer.
						if (subResult instanceof Long) {
							atom = atomBridge.createLong(((Long) subResult).longValue());
							N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
							mutableModel.appendChild(currentoutput, contentValueNode);
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[] {
									"query", "output",
									currentItemLogicalName, ((Long) subResult).toString() });
						} else {
							atom = atomBridge.createInteger(((Integer) subResult).intValue());
							N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
							mutableModel.appendChild(currentoutput, contentValueNode);
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[] {
									"query", "output",
									currentItemLogicalName, ((Integer) subResult).toString() });
						}

					} else if (AttributeTypeCode.DECIMAL.value().equals(crmType)
							|| AttributeTypeCode.MONEY.value().equals(crmType)) {

						if (subResult instanceof BigDecimal) {
							atom = atomBridge.createDecimal((BigDecimal) subResult);
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[] {
									"query", "output",
									currentItemLogicalName, ((BigDecimal) subResult).toString() });
						} else {
							// Other numbers go through BigDecimal.valueOf(double), which uses the
							// double's shortest decimal string, so 0.1 stays 0.1 instead of its
							// exact binary expansion.
							Double dblValue = Double.valueOf(((Number) subResult).doubleValue());
							BigDecimal bdValue = BigDecimal.valueOf(dblValue.doubleValue());
							atom = atomBridge.createDecimal(bdValue);
							logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[] {
									"query", "output",
									currentItemLogicalName, subResult.toString() });
						}

						N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
						mutableModel.appendChild(currentoutput, contentValueNode);
					} else if (AttributeTypeCode.BOOLEAN.value().equals(crmType)) {

						// Boolean attributes must hold a Boolean value.
						atom = atomBridge.createBoolean(((Boolean) subResult).booleanValue());
						N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
						mutableModel.appendChild(currentoutput, contentValueNode);
						logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[] {
								"query", "output",
								currentItemLogicalName, ((Boolean) subResult).toString() });
					} else if (AttributeTypeCode.DATETIME.value().equals(crmType)) {

						String dateFormat = currentItem.getFormat();
						String outputValue = null;
						// Date-only attributes are parsed and re-formatted as yyyy-MM-dd.
						// SimpleDateFormat.parse reads only the leading part that matches, so
						// trailing text is ignored. A value that does not start with a date raises
						// an execution fault.
						if (dateFormat != null && dateFormat.trim().equalsIgnoreCase(AttributeTypeCode.DATEONLY.value())) {

							DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
							try {
								Date date = formatter.parse(subResult.toString());
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
								outputValue = sdf.format(date);
							} catch (ParseException e) {
								throw new DynamicsCRMRestActivityFaultException(activityContext,
										Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()),
										DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
										new Object[] { activityContext.getActivityName(), buildExceptionDetails(e) });
							}

						} else {
							// Other date-time values keep the date and time to the second. Both
							// formats use the default time zone, so the digits pass through
							// unchanged, while any fractional seconds or zone suffix after them
							// are dropped.
							DateFormat formatter = new SimpleDateFormat(
									"yyyy-MM-dd'T'HH:mm:ss");
							try {
								Date date = formatter.parse(subResult.toString());
								SimpleDateFormat sdf = new SimpleDateFormat(
										"yyyy-MM-dd'T'HH:mm:ss");
								outputValue = sdf.format(date);
							} catch (ParseException e) {
								throw new DynamicsCRMRestActivityFaultException(activityContext,
										Integer.valueOf(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION.getErrorCode()),
										DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EXECUTION_EXCEPTION,
										new Object[] { activityContext.getActivityName(), buildExceptionDetails(e) });
							}
						}

						N contentValueNode = noteFactory.createText(outputValue);
						mutableModel.appendChild(currentoutput, contentValueNode);
						logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
								new String[] { "query", "output",
										currentItemLogicalName, outputValue });
					} else if (AttributeTypeCode.LOOKUP.value().equals(crmType)
							|| AttributeTypeCode.OWNER.value().equals(crmType)
							|| AttributeTypeCode.CUSTOMER.value().equals(crmType)) {
						// Lookups write an entityid child with the value read above, and an
						// entitylogicname child from the lookuplogicalname annotation, which is
						// empty when the annotation is absent.
						if (subResult != null && !subResult.equals(null)) {

							N currentEntityid = noteFactory.createElement("", "entityid", "");

							N currentEntityidText = noteFactory.createText(
									singleEntityObjEntry.get(currentItemLogicalNameLocal).toString());

							mutableModel.appendChild(currentEntityid, currentEntityidText);
							mutableModel.appendChild(currentoutput, currentEntityid);

							N currentEntityLogicalName = noteFactory.createElement("", "entitylogicname", "");
							N currentEntityLogicalNameText;
							if (singleEntityObjEntry
									.containsKey(currentItemLogicalNameLocal + "@Microsoft.Dynamics.CRM.lookuplogicalname")) {
								currentEntityLogicalNameText = noteFactory.createText(
										singleEntityObjEntry.get(currentItemLogicalNameLocal
												+ "@Microsoft.Dynamics.CRM.lookuplogicalname").toString());
							} else {
								currentEntityLogicalNameText = noteFactory.createText("");
							}
							mutableModel.appendChild(currentEntityLogicalName, currentEntityLogicalNameText);
							mutableModel.appendChild(currentoutput, currentEntityLogicalName);
						}
					} else if (AttributeTypeCode.DOUBLE.value().equalsIgnoreCase(crmType)) {
						Double dblValue = ((Number) subResult).doubleValue();
						atom = atomBridge.createDouble(dblValue.doubleValue());
						N contentValueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
						mutableModel.appendChild(currentoutput, contentValueNode);
						logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT, new String[] {
								"query", "output",
								currentItemLogicalName, subResult.toString() });
					} else {

						// Any other type, such as strings, is written as the value's toString
						// text.
						N contentValueNode = noteFactory.createText(subResult.toString());
						mutableModel.appendChild(currentoutput, contentValueNode);
						logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
								new String[] { "query", "output",
										currentItemLogicalName, subResult.toString() });
					}

				}
				// The attribute element is attached to output only after its content is complete.
				mutableModel.appendChild(output, currentoutput);
			}
		}
	}
}
