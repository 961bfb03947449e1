/*
 * Fetches records of one entity type from Dynamics CRM by id and turns them into XML. doExecute
 * reads one id from each child element of the input through readEntityId. It sends the whole id
 * list in a single bulk retrieve call through the connection's organization bulk service.
 * buildStructuredOutput then converts each returned Entity into an element named after the entity
 * type. Only attributes whose metadata is flagged as output and whose returned value is non-null
 * become child elements, each rendered according to its value type, using the entity name and
 * attribute metadata inherited from AbstractEntityActivity.
 */
package com.tibco.bw.palette.dynamicscrm.runtime;

import com.microsoft.schemas._2003._10.serialization.Guid;
import com.microsoft.schemas.xrm._2011.contracts.Entity;
import com.microsoft.schemas.xrm._2011.contracts.EntityCollection;
import com.microsoft.schemas.xrm._2011.contracts.EntityReference;
import com.microsoft.schemas.xrm._2011.contracts.Money;
import com.microsoft.schemas.xrm._2011.contracts.OptionSetValue;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AbstractDynamicsCRMObject;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrm.runtime.message.DynamicsCRMPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.dynamicscrm.model.exception.DynamicsCRMException;
import com.tibco.bw.sharedresource.dynamicscrm.model.message.Messages;
import com.tibco.bw.sharedresource.dynamicscrm.runtime.DynamicscrmResource;
import com.tibco.bw.sharedresource.xrm.XRMOrganizationBulkService;

import java.io.ByteArrayOutputStream;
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

import org.datacontract.schemas._2004._07.system_collections.KeyValuePairOfstringanyType;
import org.eclipse.osgi.util.NLS;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class RetrieveEntityActivity<N> extends AbstractEntityActivity<N> {

	/**
	 * Activity configuration injected by the runtime and handed to the base class as the generic
	 * CRM object.
	 */
	@Property

	public AbstractDynamicsCRMObject activityConfig;

	/**
	 * Connection resource bound from the "dynamicscrmConnection" property; it supplies the bulk
	 * service used for the retrieve call.
	 */
	@Property(name = "dynamicscrmConnection")
	public DynamicscrmResource sharedResource;

	@Override
	protected AbstractDynamicsCRMObject getAbstractDynamicsCRMObject() {
		return this.activityConfig;
	}

	@Override
	protected String getActionName() {
		// Action name that is also substituted into the no-input error message.
		return "retrieve";
	}

	@Override
	protected N doExecute(N input, ProcessContext<N> processContext) throws Exception {

		Iterator<N> entityIterator = processContext.getXMLProcessingContext().getMutableContext().getModel().getChildElements(input).iterator();

		List<String> entityIds = new ArrayList<String>();
		// An input with no child elements is rejected with error code 10086 instead of sending an
		// empty request.
		if (entityIterator.hasNext()) {
			while (entityIterator.hasNext()) {
				N currrentEntity = entityIterator.next();
				// Ids are collected in input order, and any child without an id aborts the whole
				// activity before the service is contacted.
				entityIds.add(readEntityId(processContext, currrentEntity));
			}

			logger.info(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_EXECUTING_REQUEST, new String[] { "retrieve" });
			XRMOrganizationBulkService service = sharedResource.getOrganizationBulkService();

			// One request carries all ids, and the output follows the order and count of the list
			// the service returns, not the input list.
			List<Entity> entities = service.retrieve(entityName, entityIds);

			logger.info(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_EXECUTED_REQUEST_SUCCESSFULLY, new String[] { "retrieve" });

			N result = buildStructuredOutput(processContext.getXMLProcessingContext(), entities);
			return result;
		} else {
			throw new DynamicsCRMException("10086",
					NLS.bind(Messages.DYNAMICSCRM_RUNTIME_ACTIVITY_NO_INPUT, new String[] { getActionName() }));
		}

	}

	/**
	 * Takes the text of the first child element of an entity node as its id; any later children
	 * are ignored.
	 */
	private String readEntityId(ProcessContext<N> processContext, N entityNode) throws DynamicsCRMException {

		Iterator<N> currentAttributeIterator = processContext.getXMLProcessingContext().getMutableContext().getModel()
				.getChildElements(entityNode).iterator();

		// Starts empty so that an entity node with no children fails the same way as a blank id.
		String fieldValue = "";
		if (currentAttributeIterator.hasNext()) {
			N currentAttribute = currentAttributeIterator.next();
			fieldValue = processContext.getXMLProcessingContext().getMutableContext().getModel()
					.getStringValue(currentAttribute);
		}

		// A null or empty id raises error code 10002.
		if (fieldValue == null || fieldValue.length() == 0) {
			throw new DynamicsCRMException("10002",
					Messages.DYNAMICSCRM_RUNTIME_DELETEENTITY_NULLENTITYID_ERRORMSG);
		}

		return fieldValue;
	}

	/**
	 * Builds the output under the node returned by getOutputSchema, with one child per Entity in
	 * results; an empty list leaves that node with no entity children.
	 */
	public <N, A> N buildStructuredOutput(ProcessingContext<N> processingContext, List<Entity> results) throws Exception {
		logger.info(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_START_TO_BUILD_OUTPUT, new String[] { "retrieve" });

		N outputType = getOutputSchema(processingContext);
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

		for (Entity subResult : results) {
			logger.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_START_TO_SET_ATTRIBUTS,
					new String[] { "retrieve", "output" });

			// The entity element is attached before its attributes are filled, and later appends
			// to it still show up in the tree.
			N output = noteFactory.createElement("", entityName, "");
			mutableModel.appendChild(outputType, output);

			// Flattens the attributes into a map so each metadata entry can be looked up by
			// logical name; if a key repeats, the last pair wins.
			Map<String, Object> keyValuePairsMap = new HashMap<String, Object>();

			List<KeyValuePairOfstringanyType> keyValuePairs = subResult.getAttributes()
					.getKeyValuePairOfstringanyType();

			for (int m = 0; m < keyValuePairs.size(); m++) {
				String currentKey = keyValuePairs.get(m).getKey();
				Object currentValue = keyValuePairs.get(m).getValue();
				keyValuePairsMap.put(currentKey, currentValue);
			}

			Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it = entityMetaDatas.iterator();
			while (it.hasNext()) {
				CRMEntityAttributesMetadata currentItem = it.next().getValue();
				// Metadata decides which attributes appear and in what order they are written (the
				// iteration order of entityMetaDatas), not the order the service returned them in.
				if (currentItem.isAsOutput()) {
					Object currentValue = keyValuePairsMap.get(currentItem.getLogicName());

					// An attribute absent from the response, or present with a null value,
					// produces no element at all.
					if (currentValue != null) {
						N currentoutput = noteFactory.createElement("", currentItem.getLogicName(), "");
						// An option set value is written as its integer code, so an OptionSetValue
						// of 2 gives the text "2".
						if (currentValue instanceof OptionSetValue) {
							N contentValueNode = noteFactory.createText(
									String.valueOf(((OptionSetValue) currentValue).getValue()));
							mutableModel.appendChild(currentoutput, contentValueNode);
							logger.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { "retrieve", "output", currentItem.getLogicName(),
											String.valueOf(((OptionSetValue) currentValue).getValue()) });

						} else if (currentValue instanceof Guid) {
							N contentValueNode = noteFactory.createText(((Guid) currentValue).getValue());
							mutableModel.appendChild(currentoutput, contentValueNode);
							logger.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { "retrieve", "output", currentItem.getLogicName(),
											((Guid) currentValue).getValue() });

						} else if (currentValue instanceof EntityReference) {

							// A lookup becomes two child elements, entitylogicname and entityid,
							// holding the referenced record's type name and id.
							N currentoutputEntitylogicname = noteFactory.createElement("", "entitylogicname", "");
							N currentoutputEntitylogicnameText = noteFactory
									.createText(((EntityReference) currentValue).getLogicalName().toString());
							logger.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_COMPLEXATTRIBUT,
									new String[] { "retrieve", "output", currentItem.getLogicName(), "entitylogicname",
											((EntityReference) currentValue).getLogicalName().toString() });

							mutableModel.appendChild(currentoutputEntitylogicname, currentoutputEntitylogicnameText);

							N currentEntityid = noteFactory.createElement("", "entityid", "");
							N currentEntityidText = noteFactory
									.createText(((EntityReference) currentValue).getId().getValue());
							logger.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_COMPLEXATTRIBUT,
									new String[] { "retrieve", "output", currentItem.getLogicName(), "entityid",
											((EntityReference) currentValue).getId().getValue() });

							mutableModel.appendChild(currentEntityid, currentEntityidText);

							mutableModel.appendChild(currentoutput, currentoutputEntitylogicname);
							mutableModel.appendChild(currentoutput, currentEntityid);

						} else if (currentValue instanceof Money) {
							String contentValueNodeVal = null;

							BigDecimal currentValueMoney = ((Money) currentValue).getValue();

							// compareTo ignores scale, so zero in any scale, such as 0.00, is
							// written as "0.0".
							if (currentValueMoney.compareTo(BigDecimal.ZERO) == 0) {
								contentValueNodeVal = "0.0";
							} else {
								// toString is used here, so a value with negative scale comes out
								// in exponent form, for example 1.5E+3, whereas the plain-decimal
								// branch below would write it as 1500.
								contentValueNodeVal = currentValueMoney.toString();
							}

							N contentValueNode = noteFactory.createText(contentValueNodeVal);

							mutableModel.appendChild(currentoutput, contentValueNode);
							logger.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { "retrieve", "output", currentItem.getLogicName(),
											contentValueNodeVal });
						} else if (currentValue instanceof BigDecimal) {
							String contentValueNodeVal = null;
							if (((BigDecimal) currentValue).compareTo(BigDecimal.ZERO) == 0) {
								contentValueNodeVal = "0.0";
							} else {
								// toPlainString avoids exponent notation, so 1.5E+3 is written as
								// 1500.
								contentValueNodeVal = ((BigDecimal) currentValue).toPlainString();
							}

							N contentValueNode = noteFactory.createText(contentValueNodeVal);

							mutableModel.appendChild(currentoutput, contentValueNode);
							logger.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { "retrieve", "output", currentItem.getLogicName(),
											contentValueNodeVal });
						} else if (currentValue instanceof EntityCollection) {
							// A collection value replaces the element built above with one named
							// logicName plus "List" (for example "to" becomes "toList"), holding
							// one child per entity in the collection.
							List<Entity> entities = ((EntityCollection) currentValue).getEntities().getEntity();
							if (entities != null && entities.size() > 0) {
								currentoutput = noteFactory.createElement("",
										currentItem.getLogicName() + "List", "");

								// Each collection child gets partylogicname, entitylogicname and
								// entityid elements, with the last two filled from that entity's
								// partyid reference.
								for (Entity e : entities) {
									N currentoutputSubnode = noteFactory.createElement("", currentItem.getLogicName(),
											"");

									N currentoutputpartylogicname = noteFactory.createElement("", "partylogicname",
											"");
									N currentoutputpartylogicnameText = noteFactory.createText(e.getLogicalName());

									mutableModel.appendChild(currentoutputpartylogicname,
											currentoutputpartylogicnameText);
									logger.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_COMPLEXATTRIBUT,
											new String[] { "retrieve", "output", currentItem.getLogicName(),
													"partylogicname", e.getLogicalName() });

									N currentoutputEntityLogicName = noteFactory.createElement("", "entitylogicname",
											"");
									N currentoutputEntityId = noteFactory.createElement("", "entityid", "");

									N currentoutputEntityLogicNameText = null;
									N currentoutputEntityIdText = null;

									List<KeyValuePairOfstringanyType> keyValuePairs2 = e.getAttributes()
											.getKeyValuePairOfstringanyType();
									EntityReference er = null;
									// Only the first attribute keyed "partyid" is used, and its
									// value is cast to EntityReference.
									for (KeyValuePairOfstringanyType k : keyValuePairs2) {

										if ("partyid".equals(k.getKey())) {
											er = (EntityReference) k.getValue();
											currentoutputEntityLogicNameText = noteFactory
													.createText(er.getLogicalName());
											currentoutputEntityIdText = noteFactory
													.createText(er.getId().getValue());
											break;
										}
									}

									// Without a partyid, the entitylogicname and entityid elements
									// are still appended, but left empty.
									if (er != null) {
										mutableModel.appendChild(currentoutputEntityLogicName,
												currentoutputEntityLogicNameText);
										logger.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_COMPLEXATTRIBUT,
												new String[] { "retrieve", "output", currentItem.getLogicName(),
														"entitylogicname", er.getLogicalName() });
										mutableModel.appendChild(currentoutputEntityId, currentoutputEntityIdText);
										logger.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_COMPLEXATTRIBUT,
												new String[] { "retrieve", "output", currentItem.getLogicName(),
														"entityid", er.getId().getValue() });
									}

									mutableModel.appendChild(currentoutput, currentoutputSubnode);

									mutableModel.appendChild(currentoutputSubnode, currentoutputpartylogicname);
									mutableModel.appendChild(currentoutputSubnode, currentoutputEntityLogicName);
									mutableModel.appendChild(currentoutputSubnode, currentoutputEntityId);

								}
							} else {
								// An empty or null collection skips the append at the end of the
								// branch chain, so no element is written for it.
								continue;
							}
						} else if (currentValue instanceof Calendar) {

							TimeZone gmt = TimeZone.getTimeZone("GMT");
							// Dates are written in GMT without milliseconds or a zone suffix, so a
							// calendar at 15:30:00 in a UTC+2 zone is written with time T13:30:00.
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
							sdf.setTimeZone(gmt);
							Date date = ((Calendar) currentValue).getTime();

							String outputValue = sdf.format(date);

							N contentValueNode = noteFactory.createText(outputValue);
							mutableModel.appendChild(currentoutput, contentValueNode);
							logger.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { "retrieve", "output", currentItem.getLogicName(), outputValue });

						} else {
							// Any other value type falls back to its toString form.
							N contentValueNode = noteFactory.createText(currentValue.toString());
							mutableModel.appendChild(currentoutput, contentValueNode);
							logger.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
									new String[] { "retrieve", "output", currentItem.getLogicName(),
											currentValue.toString() });

						}

						// Single append point for every branch except empty collections.
						mutableModel.appendChild(output, currentoutput);
					}
				}
			}

			logger.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUTS_SUCCESSFULLY,
					new String[] { "retrieve", "output" });

		}

		OutputStream stream = new ByteArrayOutputStream();

		// Serializes the finished tree as UTF-8 into an in-memory stream; the method returns the
		// node itself, not the stream.
		processingContext.newDocumentHandler().write(stream, outputType, "UTF-8");

		logger.info(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_BUILT_OUTPUT_SUCCESSFULLY, new String[] { "retrieve" });

		return outputType;

	}

}
