/*
 * Updates CRM records from XML input and echoes their ids back. doExecute turns each child element
 * of the input into an Entity through convertToEntity, sends all of them in one bulk update call,
 * then calls buildStructuredOutput. That method writes, per entity, an element holding the id
 * taken from the Entity that was sent. convertToEntity reads the id from the plain input field
 * whose metadata is flagged as output. It passes every field's name and values, together with the
 * inherited metadata, to RuntimeHelper.setRequestValue to build the attribute pairs.
 */
package com.tibco.bw.palette.dynamicscrm.runtime;

import com.microsoft.schemas._2003._10.serialization.Guid;
import com.microsoft.schemas.xrm._2011.contracts.AttributeCollection;
import com.microsoft.schemas.xrm._2011.contracts.Entity;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AbstractDynamicsCRMObject;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.UpdateEntity;
import com.tibco.bw.palette.dynamicscrm.runtime.business.RuntimeHelper;
import com.tibco.bw.palette.dynamicscrm.runtime.message.DynamicsCRMPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.dynamicscrm.model.exception.DynamicsCRMException;
import com.tibco.bw.sharedresource.dynamicscrm.model.message.Messages;
import com.tibco.bw.sharedresource.dynamicscrm.runtime.DynamicscrmResource;
import com.tibco.bw.sharedresource.xrm.XRMOrganizationBulkService;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.datacontract.schemas._2004._07.system_collections.KeyValuePairOfstringanyType;
import org.eclipse.osgi.util.NLS;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class UpdateEntityActivity<N> extends AbstractEntityActivity<N> {

	@Property

	public UpdateEntity activityConfig;

	@Property(name = "dynamicscrmConnection")
	public DynamicscrmResource sharedResource;

	@Override
	protected AbstractDynamicsCRMObject getAbstractDynamicsCRMObject() {

		return this.activityConfig;
	}

	@Override
	protected String getActionName() {
		return "update";
	}

	@Override
	protected N doExecute(N input, ProcessContext<N> processContext) throws Exception {

		Iterator<N> entityIterator = processContext.getXMLProcessingContext().getMutableContext().getModel().getChildElements(input).iterator();

		List<Entity> entities = new ArrayList<Entity>();
		// An input with no child elements raises error code 10086 before any request is made.
		if (entityIterator.hasNext()) {
			while (entityIterator.hasNext()) {
				N currrentEntity = entityIterator.next();
				Entity entity = convertToEntity(processContext.getXMLProcessingContext().getMutableContext()
						.getModel(), currrentEntity);
				entities.add(entity);
			}

			logger.info(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_EXECUTING_REQUEST, new String[] { "update" });
			XRMOrganizationBulkService service = sharedResource.getOrganizationBulkService();

			// All entities go in a single request, and the output is built from the local list, so
			// it reflects what was sent.
			service.update(entities);

			logger.info(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_EXECUTED_REQUEST_SUCCESSFULLY, new String[] { "update" });

			N result = buildStructuredOutput(processContext.getXMLProcessingContext(), entities);

			return result;

		} else {
			throw new DynamicsCRMException("10086",
					NLS.bind(Messages.DYNAMICSCRM_RUNTIME_ACTIVITY_NO_INPUT, new String[] { getActionName() }));
		}

	}

	/**
	 * Each child of the entity node becomes one attribute pair, and the shape of that child
	 * decides how its name and values are read.
	 */
	private Entity convertToEntity(MutableModel<N> model, N entityNode) throws DynamicsCRMException {
		Entity entity = new Entity();

		// Starts as a new Guid and only gets a value from a plain field flagged as output; with no
		// such field, the entity carries this fresh Guid.
		Guid guid = new Guid();

		logger.info(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_START_TO_PROCESS_SUBTASK, new String[] { "update" });

		AttributeCollection updateCollection = new AttributeCollection();

		Iterator<N> attributeIterator = model.getChildElements(entityNode).iterator();
		logger.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_START_TO_SET_ATTRIBUTS, new String[] { "update", "input" });

		while (attributeIterator.hasNext()) {

			N currentAttribute = attributeIterator.next();

			Iterator<N> subFieldsattributeIterator = model.getChildElements(currentAttribute).iterator();

			String fieldName = "";
			List<String> fieldValues = new ArrayList<String>();
			if (subFieldsattributeIterator.hasNext()) {
				while (subFieldsattributeIterator.hasNext()) {
					N currentsubAttribute = subFieldsattributeIterator.next();
					Iterator<N> currentAttributesSubFieldsIterator = model.getChildElements(currentsubAttribute)
							.iterator();

					// A leaf grandchild adds its text under the outer attribute's name, so
					// <statuscode><value>1</value></statuscode> gives statuscode with values
					// ["1"].
					if (!currentAttributesSubFieldsIterator.hasNext()) {
						fieldName = model.getLocalName(currentAttribute);
						logger.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_COMPLEXATTRIBUT, new String[] {
								"update", "input", fieldName, model.getLocalName(currentsubAttribute),
								model.getStringValue(currentsubAttribute) });
						fieldValues.add(model.getStringValue(currentsubAttribute));
					} else {
						// A grandchild with its own children becomes the field name and
						// contributes all of its children's texts; when several grandchildren
						// occur, the name set last is the one used.
						fieldName = model.getLocalName(currentsubAttribute);
						while ((currentAttributesSubFieldsIterator.hasNext())) {
							N attribute = currentAttributesSubFieldsIterator.next();
							logger.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_COMPLEXATTRIBUT,
									new String[] { "update", "input", fieldName, model.getLocalName(attribute),
											model.getStringValue(attribute) });
							fieldValues.add(model.getStringValue(attribute));
						}
					}

				}
			} else {
				// A childless attribute is a plain field with exactly one value, its own text.
				fieldName = model.getLocalName(currentAttribute);
				fieldValues.add(model.getStringValue(currentAttribute));

				// Expects a metadata entry for every plain field name; the field flagged as output
				// supplies the record id.
				if (entityMetaDatas.get(fieldName).isAsOutput()) {
					guid.setValue(fieldValues.get(0));
				}

				logger.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUT,
						new String[] { "update", "input", fieldName, fieldValues.get(0) });
			}

			KeyValuePairOfstringanyType keyValuePairs = RuntimeHelper.setRequestValue(fieldName, fieldValues,
					entityMetaDatas);

			// Pairs are added in input order, one per attribute element, even when two elements
			// share a name.
			updateCollection.getKeyValuePairOfstringanyType().add(keyValuePairs);
		}

		logger.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_SET_ATTRIBUTS_SUCCESSFULLY,
				new String[] { "update", "input" });

		entity.setAttributes(updateCollection);
		// The logical name comes from the inherited entityName, so every entity in one call has
		// the same type.
		entity.setLogicalName(entityName);

		entity.setId(guid);

		return entity;
	}

	/**
	 * Produces one element per entity, named after the entity type.
	 */
	public <N, A> N buildStructuredOutput(ProcessingContext<N> processingContext, List<Entity> results)
			throws Exception {
		logger.info(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_START_TO_BUILD_OUTPUT, new String[] { "update" });

		N outputType = getOutputSchema(processingContext);
		MutableModel<N> mutableModel = processingContext.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);

		for (Entity subResult : results) {

			N output = noteFactory.createElement("", entityName, "");
			mutableModel.appendChild(outputType, output);

			// Only the first output attribute receives the entity id
			Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it = entityMetaDatas.iterator();
			while (it.hasNext()) {
				CRMEntityAttributesMetadata currentItem = it.next().getValue();
				if (currentItem.isAsOutput()) {
					N currentoutput = noteFactory.createElement("", currentItem.getLogicName(), "");

					// The id is read from the Entity built in convertToEntity, so it equals the
					// input id value; if no metadata entry is flagged as output, the entity
					// element stays empty.
					String entityId = subResult.getId().getValue();
					N contentValueNode = noteFactory.createText(entityId);
					mutableModel.appendChild(currentoutput, contentValueNode);
					mutableModel.appendChild(output, currentoutput);
					break;
				}

			}

		}
		OutputStream stream = new ByteArrayOutputStream();

		// Serializes the tree as UTF-8 into an in-memory stream; the node, not the stream, is
		// returned.
		processingContext.newDocumentHandler().write(stream, outputType, "UTF-8");

		logger.info(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_BUILT_OUTPUT_SUCCESSFULLY, new String[] { "update" });

		return outputType;
	}

}
