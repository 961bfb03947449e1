/*
 * Runs a Dynamics CRM retrieve-multiple request for a BusinessWorks activity and turns the
 * returned records into an XML output tree. doExecute takes the first child element of the input,
 * and convertQueryBase turns its children into either a FetchExpression (FetchXML mode) or a
 * QueryExpression with AND-joined conditions and paging data (Simple mode). The query is sent
 * through the organization service of the shared connection resource. buildStructuredOutput then
 * writes paging values and one element per returned entity under a "List" element. The inherited
 * entityName and entityMetaDatas fields shape both the query and the output, and the configured
 * retrieve type decides the query kind and whether hasMoreRecords is written.
 */
package com.tibco.bw.palette.dynamicscrm.runtime;

import com.microsoft.schemas._2003._10.serialization.Guid;
import com.microsoft.schemas._2003._10.serialization.arrays.ArrayOfanyType;
import com.microsoft.schemas.xrm._2011.contracts.ArrayOfConditionExpression;
import com.microsoft.schemas.xrm._2011.contracts.ArrayOfEntity;
import com.microsoft.schemas.xrm._2011.contracts.AttributeCollection;
import com.microsoft.schemas.xrm._2011.contracts.ColumnSet;
import com.microsoft.schemas.xrm._2011.contracts.ConditionExpression;
import com.microsoft.schemas.xrm._2011.contracts.ConditionOperator;
import com.microsoft.schemas.xrm._2011.contracts.Entity;
import com.microsoft.schemas.xrm._2011.contracts.EntityCollection;
import com.microsoft.schemas.xrm._2011.contracts.EntityReference;
import com.microsoft.schemas.xrm._2011.contracts.FetchExpression;
import com.microsoft.schemas.xrm._2011.contracts.FilterExpression;
import com.microsoft.schemas.xrm._2011.contracts.LogicalOperator;
import com.microsoft.schemas.xrm._2011.contracts.Money;
import com.microsoft.schemas.xrm._2011.contracts.OptionSetValue;
import com.microsoft.schemas.xrm._2011.contracts.PagingInfo;
import com.microsoft.schemas.xrm._2011.contracts.QueryBase;
import com.microsoft.schemas.xrm._2011.contracts.QueryExpression;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AbstractDynamicsCRMObject;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.RetrieveMultipleEntity;
import com.tibco.bw.palette.dynamicscrm.runtime.business.RuntimeHelper;
import com.tibco.bw.palette.dynamicscrm.runtime.message.DynamicsCRMPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.dynamicscrm.model.business.ConditionOperatorMap;
import com.tibco.bw.sharedresource.dynamicscrm.model.exception.DynamicsCRMException;
import com.tibco.bw.sharedresource.dynamicscrm.model.message.Messages;
import com.tibco.bw.sharedresource.dynamicscrm.runtime.DynamicscrmResource;
import com.tibco.bw.sharedresource.xrm.XRMOrganizationService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.parsers.ParserConfigurationException;

import org.datacontract.schemas._2004._07.system_collections.KeyValuePairOfstringanyType;
import org.eclipse.osgi.util.NLS;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.xml.sax.SAXException;

/**
 * Dynamics CRM Retrieve Multiple Activity
 */

public class RetrieveMultipleEntityActivity<N> extends AbstractEntityActivity<N> {

	/**
	 * Activity configuration injected by the runtime; its retrieve type ("FetchXML" or "Simple")
	 * and pagination flag are read on every execution, in both query building and output building.
	 */
	@Property
	public RetrieveMultipleEntity activityConfig;

	/**
	 * Connection injected under the property name "dynamicscrmConnection"; doExecute asks it for
	 * the organization service that runs the query.
	 */
	@Property(name="dynamicscrmConnection")
	public DynamicscrmResource sharedResource;

	@Override
	protected AbstractDynamicsCRMObject getAbstractDynamicsCRMObject() {
		return this.activityConfig;
	}

	@Override
	protected String getActionName() {
		// Returned as the action identifier and bound into the no-input error message in
		// doExecute.
		return "retrievemultiple";
	}

	@Override
	protected N doExecute(N input, ProcessContext<N> processContext)
			throws Exception {
		// Only the first child element of the input is used as the query source; doExecute reads
		// no sibling after it.
		Iterator<N> entityIterator = processContext.getXMLProcessingContext()
				.getMutableContext().getModel().getChildElements(input)
				.iterator();
		// An input with no child element stops execution here, before any request, with the action
		// name bound into the error message.
		if (!entityIterator.hasNext()) {
			throw new DynamicsCRMException(
					"10086",
					NLS.bind(
							Messages.DYNAMICSCRM_RUNTIME_ACTIVITY_NO_INPUT,
							new String[] { this.getActionName() }));
		}
		N currrentEntity = entityIterator.next();
		// The cast order must match the array built at the end of convertQueryBase: index 0 holds
		// the query and index 1 holds the page size as a string.
		Object[] paras = this.convertQueryBase(processContext, currrentEntity);
		QueryBase query = (QueryBase) paras[0];
		String pageSize = (String) paras[1];

		this.logger.info(
				DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_EXECUTING_REQUEST,
				new String[] { "retrieveMultipe" });
		XRMOrganizationService service = this.sharedResource
				.getOrganizationService();

		// The remote call's exceptions are not caught here and leave through doExecute's throws
		// clause.
		EntityCollection entityCollection = service.retrieveMultiple(query);
		this.logger
				.info(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_EXECUTED_REQUEST_SUCCESSFULLY,
						new String[] { "retrieveMultipe" });

		// The page size is passed on so that a "-1" sentinel can be replaced by the total record
		// count in the output.
		N result = this.buildStructuredOutput(
				processContext.getXMLProcessingContext(), entityCollection,
				pageSize);
		
		return result;
	}

	
	
	/**
	 * Builds the query from the input; returns the query and the page size
	 * ("-1" when none was given).
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Object[] convertQueryBase(
			ProcessContext<N> processContext, N entityNode)
					throws DynamicsCRMException,
					ParserConfigurationException, SAXException, IOException {
		this.logger
		.info(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_START_TO_PROCESS_SUBTASK,
				new String[] { "retrieveMultiple" });
		Iterator<N> attributeIterator = processContext
				.getXMLProcessingContext().getMutableContext().getModel()
				.getChildElements(entityNode).iterator();
		
		this.logger.debug(
				DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_START_TO_SET_ATTRIBUTS,
				new String[] { "retrieveMultiple", "input" });
		
		// Filled by the pagenumber, pagesize and pagingcookie input children; the only code that
		// attaches it to a query is in the Simple branch.
		PagingInfo pagingInfo = new PagingInfo();
		// Sentinel meaning no page size was given; buildStructuredOutput replaces it with the
		// total record count, e.g. 37 records with no page size gives pagesize "37".
		String pageSize = "-1";
		// Stays null when the retrieve type is neither "FetchXML" nor "Simple", and that null is
		// returned as the query.
		Object queryObject = null;
		
		if ("FetchXML".equals(this.activityConfig.getRetrieveType())) {
			String fetchxml = "";
			FetchExpression fetchExpression = new FetchExpression();
			// Each child's text overwrites fetchxml, so the last child wins: children with values
			// "x" then "y" give the query "y". A failure reading one child is printed and the loop
			// goes on to the next child.
			while (attributeIterator.hasNext()) {
				try {
					N currentAttribute = attributeIterator.next();

					String fieldName = "";
					List<String> fieldValues = new ArrayList();
					fieldName = processContext.getXMLProcessingContext()
							.getMutableContext().getModel()
							.getLocalName(currentAttribute);
					fieldValues.add(processContext.getXMLProcessingContext()
							.getMutableContext().getModel()
							.getStringValue(currentAttribute));
					this.logger
							.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { "retrieveMultiple", "input",
											fieldName,
											fieldValues.get(0) });
					fetchxml = fieldValues.get(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			 // The page size comes from RuntimeHelper, given the final fetch string and the
			 // activity's class loader.
			 pageSize = RuntimeHelper.getFetchXMLPageSize(fetchxml, activityContext.getClassLoader());
	        
			fetchExpression.setQuery(fetchxml);
			queryObject = fetchExpression;
		} else if ("Simple".equals(this.activityConfig.getRetrieveType())) {
			// Queries the inherited entity name with all columns, not distinct; the total record
			// count is requested so the output can report totalcount and fall back to it for
			// pagesize.
			QueryExpression queryExpression = new QueryExpression();
			queryExpression.setEntityName(this.entityName);
			queryExpression.setDistinct(false);
			pagingInfo.setReturnTotalRecordCount(true);
			queryExpression.setPageInfo(pagingInfo);
			ColumnSet columnSet = new ColumnSet();
			columnSet.setAllColumns(true);
			queryExpression.setColumnSet(columnSet);
			FilterExpression filterExpression = new FilterExpression();
			filterExpression.setFilterOperator(LogicalOperator.AND);
			// The empty condition list is attached to the filter, and the filter to the query,
			// before the loop, so conditions added later land in the query that is returned.
			ArrayOfConditionExpression arrayOfConditionExpression = new ArrayOfConditionExpression();
			filterExpression.setConditions(arrayOfConditionExpression);

			queryExpression.setCriteria(filterExpression);
			queryObject = queryExpression;
			while (attributeIterator.hasNext()) {
				N currentAttribute = attributeIterator.next();

				String fieldName = processContext.getXMLProcessingContext()
						.getMutableContext().getModel()
						.getLocalName(currentAttribute);
				Iterator<N> subFieldsattributeIterator = null;
				subFieldsattributeIterator = processContext
						.getXMLProcessingContext().getMutableContext()
						.getModel().getChildElements(currentAttribute)
						.iterator();

				// A child with element children becomes one condition; a child with only text is
				// read as a paging field.
				if (subFieldsattributeIterator.hasNext()) {
					ConditionExpression conditionExpression = new ConditionExpression();
					ArrayOfanyType arrayOfanyType = new ArrayOfanyType();
					conditionExpression.setValues(arrayOfanyType);
					conditionExpression.setAttributeName(fieldName);
					List<String> values = new ArrayList();
					// One condition can take several values, e.g.
					// <name><value>a</value><value>b</value><searchoperator>..</searchoperator></name>
					// gives one condition on "name" with two values. Each value is converted by
					// RuntimeHelper.setConditionValue using the field name and the entity metadata
					// before it is added.
					while (subFieldsattributeIterator.hasNext()) {
						String value = "";
						N currentsubAttribute = subFieldsattributeIterator
								.next();
						String subfieldName = processContext
								.getXMLProcessingContext().getMutableContext()
								.getModel().getLocalName(currentsubAttribute);
						if ("value".equals(subfieldName)) {
							value = processContext
									.getXMLProcessingContext()
									.getMutableContext().getModel()
									.getStringValue(currentsubAttribute);
							values.add(value);
							Object object =RuntimeHelper.setConditionValue(fieldName, value,
                                    this.entityMetaDatas);
							arrayOfanyType.getAnyType().add(object);
						} else if ("searchoperator".equals(subfieldName)) {
							// The operator text is lowercased before lookup, so "Equal" and
							// "equal" match the same entry.
							String operator = processContext
									.getXMLProcessingContext()
									.getMutableContext().getModel()
									.getStringValue(currentsubAttribute)
									.toLowerCase();
							// An unknown operator falls back to EQUAL with a debug message. If no
							// searchoperator child is given, the operator stays unset, which the
							// log call below allows for by checking for null.
							if (ConditionOperatorMap
									.getConditionOperator(operator) == null) {
								this.logger
										.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_INVALIDCONDITIONOPERATOR,
												new String[] { operator,
														fieldName });
								conditionExpression
										.setOperator(ConditionOperator.EQUAL);
							} else {
								conditionExpression
										.setOperator(ConditionOperatorMap
												.getConditionOperator(operator));
							}
						} else {
							// Any other sub-element name aborts building the whole query with an
							// exception.
							throw new DynamicsCRMException("KK",
									"Unexpected input" + subfieldName);
						}
					}

					// Used only for the debug message: the values joined with a trailing space
					// each, e.g. "a b ".
					String valueString = "";
					for (int i = 0; i < values.size(); i++) {
						valueString = valueString + values.get(i)
								+ " ";
					}

					this.logger
							.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_SIMPLE_QUERRY_CONDITION,
									new String[] {
											conditionExpression
													.getAttributeName(),
											conditionExpression.getOperator() == null ? null : conditionExpression.getOperator()
													.value(), valueString });
					arrayOfConditionExpression.getConditionExpression().add(
							conditionExpression);
				} else {
					// Non-numeric pagenumber or pagesize text makes Integer.parseInt throw
					// NumberFormatException out of this method. Leaf names other than the three
					// paging fields are only logged.
					String value = processContext
							.getXMLProcessingContext().getMutableContext()
							.getModel().getStringValue(currentAttribute);

					if ("pagenumber".equals(fieldName)) {
						pagingInfo.setPageNumber(Integer.parseInt(value));
					} else if ("pagesize".equals(fieldName)) {
						pagingInfo.setCount(Integer.parseInt(value));
						// The page size text is kept as given so the output repeats the requested
						// size instead of the sentinel.
						pageSize = value;
					} else if ("pagingcookie".equals(fieldName)) {
						pagingInfo.setPagingCookie(value);
					}

					this.logger
							.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { "retrieveMultiple", "input",
											fieldName, value });
				}
			}
		}
		// Fixed order [query, pageSize], which the casts in doExecute depend on.
		Object[] objects = new Object[2];
		objects[0] = queryObject;
		objects[1] = pageSize;
		return objects;
	}

	

	/**
	 * Builds under the node from getOutputSchema a "List" element holding pagenumber, pagesize,
	 * pagingcookie and totalcount, an optional hasMoreRecords, then one element per entity named
	 * after the inherited entityName. It returns the schema node, not the "List" element.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <N, A extends Object> N buildStructuredOutput(
			ProcessingContext<N> processingContext,
			EntityCollection resultEntityCollection,
			String pageSize) throws Exception {
		N outputType = getOutputSchema(processingContext);
		MutableModel<N> mutableModel = processingContext.getMutableContext()
				.getModel();
		// One factory, taken from the output schema node, creates every element and text node, all
		// with an empty namespace and prefix.
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

		N output = noteFactory.createElement("",
				"List", "");
		mutableModel.appendChild(outputType, output);

		N currentoutputpagenumber = noteFactory.createElement(
				"", "pagenumber", "");
		N currentoutputpagesize = noteFactory.createElement(
				"", "pagesize", "");
		N currentoutputpagecookie = noteFactory.createElement(
				"", "pagingcookie", "");
		N currentoutputpagecount = noteFactory.createElement(
				"", "totalcount", "");
		// The page number is derived by RuntimeHelper from the result's paging cookie, not from
		// the request.
		String pagenumber = RuntimeHelper.getPageNumber(
				resultEntityCollection.getPagingCookie(),activityContext.getClassLoader());
		N currentoutputpagenumberValue = noteFactory
				.createText(pagenumber);
		this.logger.debug(
				DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
				new String[] { "retrieveMultiple", "output", "pagenumber",
						pagenumber });

		// A "-1" page size is replaced by the server's total record count, so with no size given
		// and 37 total records the output shows "37".
		if("-1".equals(pageSize)){
			pageSize = String.valueOf(resultEntityCollection.getTotalRecordCount());
		}
		
		N currentoutputpagesizeValue = noteFactory.createText(pageSize);
		
		this.logger.debug(
				DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
				new String[] { "retrieveMultiple", "output", "pagesize",
						pageSize });

		String pagecookie = resultEntityCollection.getPagingCookie();
		N currentoutputpagecookieValue = noteFactory
				.createText(pagecookie);

		this.logger.debug(
				DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
				new String[] { "retrieveMultiple", "output", "pagingcookie",
						pagecookie });

		N currentoutputpagecountValue = noteFactory
				.createText(String.valueOf(resultEntityCollection
						.getTotalRecordCount()));

		this.logger.debug(
				DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
				new String[] {
						"retrieveMultiple",
						"output",
						"totalcount",
						String.valueOf(resultEntityCollection
								.getTotalRecordCount()) });
		this.logger.debug(
				DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
				new String[] {
						"retrieveMultiple",
						"output",
						"hasMoreRecords",
						String.valueOf(resultEntityCollection
								.isMoreRecords()) });
		// Each text node is attached to its element first. The order of the appends to output then
		// fixes the element order: pagenumber, pagesize, pagingcookie, totalcount.
		mutableModel.appendChild(currentoutputpagenumber,
				currentoutputpagenumberValue);
		mutableModel.appendChild(currentoutputpagesize,
				currentoutputpagesizeValue);
		mutableModel.appendChild(currentoutputpagecookie,
				currentoutputpagecookieValue);
		mutableModel.appendChild(currentoutputpagecount,
				currentoutputpagecountValue);
		mutableModel.appendChild(output, currentoutputpagenumber);
		mutableModel.appendChild(output, currentoutputpagesize);
		mutableModel.appendChild(output, currentoutputpagecookie);
		mutableModel.appendChild(output, currentoutputpagecount);
		// The moreRecords flag is logged in every case but is written only for Simple queries with
		// pagination enabled.
		if ("Simple".equals(this.activityConfig.getRetrieveType()) && this.activityConfig.isUsePagination()) {
			N currentoutputhasmorerecords = noteFactory.createElement(
					"", "hasMoreRecords", "");
			N currentoutputhasmorerecordsValue = noteFactory
					.createText(String.valueOf(resultEntityCollection
							.isMoreRecords()));
			mutableModel.appendChild(currentoutputhasmorerecords,
					currentoutputhasmorerecordsValue);
			mutableModel.appendChild(output, currentoutputhasmorerecords);
		}

		ArrayOfEntity entityArray = new ArrayOfEntity();
		entityArray = resultEntityCollection.getEntities();
		// When the entity list is null, the else branch at the end writes one empty entity element
		// instead of records.
		List<Entity> entitys = entityArray.getEntity();
		if (entitys != null) {

			for (Entity entity : entitys) {

				N currentoutputentity = noteFactory.createElement(
						"", this.entityName, "");

				mutableModel.appendChild(output, currentoutputentity);
				// Attribute pairs are copied into a map for lookup by name; when a key is
				// repeated, the later pair's value wins.
				Map<String, Object> keyValuePairsMap = new HashMap();

				// Output is driven by the metadata, not by what the server returned. Only
				// attributes flagged asOutput and holding a non-null value are written, in the
				// metadata's iteration order. Returned attributes without metadata are dropped.
				Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it = this.entityMetaDatas
						.iterator();

				AttributeCollection attributeCollection = entity
						.getAttributes();
				List<KeyValuePairOfstringanyType> keyValuePairs = attributeCollection
						.getKeyValuePairOfstringanyType();

				for (int i = 0; i < keyValuePairs.size(); i++) {
					String currentKey = keyValuePairs
							.get(i).getKey();
					Object currentValue = keyValuePairs
							.get(i).getValue();

					keyValuePairsMap.put(currentKey, currentValue);
				}
				while (it.hasNext()) {
					CRMEntityAttributesMetadata currentItem = (CRMEntityAttributesMetadata) ((Map.Entry) it
							.next()).getValue();
					if (currentItem.isAsOutput()) {
						String currentItemName = currentItem.getLogicName();
						Object currentValue = keyValuePairsMap
								.get(currentItemName);
						if (currentValue != null) {
							N currentoutput = noteFactory.createElement(
									"", currentItemName,"");
							N contentValueNode;
							// Option set values are written as their integer code only.
							if ((currentValue instanceof OptionSetValue)) {
								contentValueNode = noteFactory
										.createText(String
												.valueOf(((OptionSetValue) currentValue)
														.getValue()));
								mutableModel.appendChild(currentoutput,
										contentValueNode);
								this.logger
										.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
												new String[] {
														"retrieveMultiple",
														"output",
														currentItemName,
														String.valueOf(((OptionSetValue) currentValue)
																.getValue()) });
							} else if ((currentValue instanceof Guid)) {
								// Guids are written as their string value.
								contentValueNode = noteFactory
										.createText(((Guid) currentValue)
												.getValue());

								mutableModel.appendChild(currentoutput,
										contentValueNode);
								this.logger
										.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
												new String[] {
														"retrieveMultiple",
														"output",
														currentItemName,
														((Guid) currentValue)
																.getValue() });
							} else if ((currentValue instanceof EntityReference)) {
								N currentoutputEntitylogicname = noteFactory
										.createElement(
												"",
												"entitylogicname", "");

								N currentoutputEntitylogicnameText = noteFactory
										.createText(((EntityReference) currentValue)
												.getLogicalName().toString());
								this.logger
										.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_COMPLEXATTRIBUT,
												new String[] {
														"retrieveMultiple",
														"output",
														currentItemName,
														"entitylogicname",
														((EntityReference) currentValue)
																.getLogicalName()
																.toString() });
								mutableModel.appendChild(
										currentoutputEntitylogicname,
										currentoutputEntitylogicnameText);

								N currentEntityid = noteFactory
										.createElement(
												"",
												"entityid", "");
								N currentEntityidText = noteFactory
										.createText(((EntityReference) currentValue)
												.getId().getValue());

								this.logger
										.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_COMPLEXATTRIBUT,
												new String[] {
														"retrieveMultiple",
														"output",
														currentItemName,
														"entityid",
														((EntityReference) currentValue)
																.getId()
																.getValue() });
								mutableModel.appendChild(currentEntityid,
										currentEntityidText);

								mutableModel.appendChild(currentoutput,
										currentoutputEntitylogicname);
								mutableModel.appendChild(currentoutput,
										currentEntityid);
							} else if ((currentValue instanceof Money)) {
								// Any zero, including 0.00 (compareTo ignores scale), becomes
								// "0.0". Other amounts use BigDecimal.toString, which can give
								// exponent notation such as "1E+3".
								String contentValueNodeVal = null;
								BigDecimal currentValueMoney = ((Money) currentValue)
										.getValue();
								if (currentValueMoney
										.compareTo(BigDecimal.ZERO) == 0) {
									contentValueNodeVal = "0.0";
								} else {
									contentValueNodeVal = currentValueMoney
											.toString();
								}
								
								
								
								contentValueNode = noteFactory
										.createText(contentValueNodeVal);

								mutableModel.appendChild(currentoutput,
										contentValueNode);
								this.logger
										.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
												new String[] {
														"retrieveMultiple",
														"output",
														currentItemName,
														contentValueNodeVal });
							} else if ((currentValue instanceof BigDecimal)) {
								
								
								// Same zero rule as Money, but toPlainString writes non-zero
								// values without an exponent, e.g. 1E+3 becomes "1000".
								String contentValueNodeVal = null;
								if (((BigDecimal) currentValue)
										.compareTo(BigDecimal.ZERO) == 0) {
									contentValueNodeVal = "0.0";
								} else {
									contentValueNodeVal = ((BigDecimal) currentValue)
											.toPlainString();
								}
								
								
								
								contentValueNode = noteFactory
										.createText(contentValueNodeVal);

								mutableModel.appendChild(currentoutput,
										contentValueNode);
								this.logger
										.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
												new String[] {
														"retrieveMultiple",
														"output",
														currentItemName,
														contentValueNodeVal });
							} else if ((currentValue instanceof EntityCollection)) {
								// A null or empty collection skips the attribute completely
								// through continue, so no element is written for it.
								List<Entity> entities = ((EntityCollection) currentValue)
										.getEntities().getEntity();
								if ((entities == null) || (entities.size() <= 0)) {
									continue;
								}
								// The element for this attribute is replaced by a wrapper named
								// attribute+"List". For an attribute "to", this gives <toList>
								// holding one <to> element per party entity.
								currentoutput = noteFactory
										.createElement(
												"",
												currentItemName + "List", "");
								for (Entity e : entities) {
									N currentoutputSubnode = noteFactory
											.createElement(
													"",
													currentItemName, "");
									N currentoutputpartylogicname = noteFactory
											.createElement(
													"",
													"partylogicname",
													"");
									N currentoutputpartylogicnameText = noteFactory
											.createText(e.getLogicalName());
									mutableModel
											.appendChild(
													currentoutputpartylogicname,
													currentoutputpartylogicnameText);
									this.logger
											.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_COMPLEXATTRIBUT,
													new String[] {
															"retrieveMultiple",
															"output",
															currentItemName,
															"partylogicname",
															e.getLogicalName() });

									N currentoutputEntityLogicName = noteFactory
											.createElement(
													"",
													"entitylogicname", "");
									N currentoutputEntityId = noteFactory
											.createElement(
													"",
													"entityid", "");

									N currentoutputEntityLogicNameText = null;
									N currentoutputEntityIdText = null;

									List<KeyValuePairOfstringanyType> keyValuePairs2 = e
											.getAttributes()
											.getKeyValuePairOfstringanyType();

									EntityReference er = null;

									// The first "partyid" pair supplies the reference; its value
									// is cast to EntityReference without a type check.
									for (KeyValuePairOfstringanyType k : keyValuePairs2) {
										if ("partyid".equals(k.getKey())) {
											er = (EntityReference) k.getValue();
											currentoutputEntityLogicNameText = noteFactory
													.createText(er
															.getLogicalName());
											currentoutputEntityIdText = noteFactory
													.createText(er.getId()
															.getValue());
											break;
										}
									}

									// When no partyid pair exists, entitylogicname and entityid
									// are still appended below, but empty.
									if (er != null) {
										mutableModel.appendChild(
												currentoutputEntityLogicName,
												currentoutputEntityLogicNameText);
										this.logger
												.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_COMPLEXATTRIBUT,
														new String[] {
																"retrieveMultiple",
																"output",
																currentItemName,
																"entitylogicname",
																er.getLogicalName() });
										mutableModel.appendChild(
												currentoutputEntityId,
												currentoutputEntityIdText);

										this.logger
												.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_COMPLEXATTRIBUT,
														new String[] {
																"retrieveMultiple",
																"output",
																currentItemName,
																"entityid",
																er.getId()
																		.getValue() });
									}

									mutableModel.appendChild(currentoutput,
											currentoutputSubnode);
									mutableModel.appendChild(
											currentoutputSubnode,
											currentoutputpartylogicname);
									mutableModel.appendChild(
											currentoutputSubnode,
											currentoutputEntityLogicName);
									mutableModel.appendChild(
											currentoutputSubnode,
											currentoutputEntityId);
								}
							} else if ((currentValue instanceof Calendar)) {

								// Dates are written in GMT as yyyy-MM-dd'T'HH:mm:ss, with no
								// milliseconds or zone suffix. A new formatter is built for each
								// value, so no formatter state is shared between values.
								TimeZone gmt = TimeZone.getTimeZone("GMT");

								SimpleDateFormat sdf = new SimpleDateFormat(
										"yyyy-MM-dd'T'HH:mm:ss");
								sdf.setTimeZone(gmt);

								Date date = ((Calendar) currentValue).getTime();

								String outputValue = sdf.format(date);
								contentValueNode = noteFactory
										.createText(outputValue);

								mutableModel.appendChild(currentoutput,
										contentValueNode);
								this.logger
										.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
												new String[] {
														"retrieveMultiple",
														"output",
														currentItemName,
														outputValue });
							} else {
								// Any other type, such as strings, numbers or booleans, is written
								// with its toString form.
								contentValueNode = noteFactory
										.createText(currentValue.toString());
								mutableModel.appendChild(currentoutput,
										contentValueNode);
								this.logger
										.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
												new String[] {
														"retrieveMultiple",
														"output",
														currentItemName,
														currentValue
																.toString() });
							}
							// Attached after type handling; for entity collections this is the
							// "List" wrapper built above.
							mutableModel.appendChild(currentoutputentity,
									currentoutput);
						}
					}
				}
			}
			this.logger
					.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUTS_SUCCESSFULLY,
							new String[] { "retrieveMultiple", "output" });
		}else{
			// With no entity list, a single empty element named after the entity still appears
			// under "List".
			N currentoutputentity = noteFactory.createElement(
					"", this.entityName, "");
			
			mutableModel.appendChild(output, currentoutputentity);
		}

		
		OutputStream stream = new ByteArrayOutputStream();
		// The whole output tree is serialized as UTF-8 into an in-memory stream before the schema
		// node is returned.
		processingContext.newDocumentHandler().write(stream,outputType, "UTF-8");		
		this.logger
				.info(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_BUILT_OUTPUT_SUCCESSFULLY,
						new String[] { "retrieveMultiple" });
		return outputType;
	}

}
