/*
 * Creates entity instances in the cross-reference service. Each child element of the input becomes
 * an XRefObject. When there are no children and the participant is automatic, a single object with
 * a generated "id" key is created instead. The output, or the fault data attached to an exception,
 * is built by createFault from the same input, the mapped flag and the generated id. Errors are
 * logged and rethrown as SmartMapper exceptions.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.common.xref.XRefObject;
import com.tibco.bw.palette.smartmapper.common.xref.XRefUnsupportedOperationException;
import com.tibco.bw.palette.smartmapper.common.xref.autoid.AutoIdGenerator;
import com.tibco.bw.palette.smartmapper.common.xref.autoid.DefaultAutoIdGenerator;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;
import com.tibco.bw.palette.smartmapper.model.smartmapper.CreateEntityInstance;
import com.tibco.bw.palette.smartmapper.runtime.fault.SMMessageBundle;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperException;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperOperationException;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.smartmapper.model.helper.CheckUtils;
import com.tibco.bw.sharedresource.smartmapper.runtime.EntityResource;

import java.util.ArrayList;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class CreateEntityInstanceActivity<N> extends SMBWOperationBaseActivity<N> 
{
	@Property
	public CreateEntityInstance activityConfig;

	/**
	 * The resource name selects the participant in the schema.
	 */
	@Property(name="entity")
	public EntityResource entityResource;
	
	@Override
	protected String getERModelResourceName() throws SmartMapperException {
		return entityResource.getERModelResource().getName();
	}

	/**
	 * A null resource, a null name or an empty name fails with SMARTMAPPER_ENTITY_NOT_SPECIFIED.
	 */
	@Override
	protected Object getERModelResource() throws SmartMapperException {

		if (entityResource == null
				|| entityResource.getName() == null
				|| "".equals(entityResource.getName())) {
			throw new SmartMapperException(this.activityContext,
					SMMessageBundle.SMARTMAPPER_ENTITY_NOT_SPECIFIED, null);
		} else
			return entityResource;
	}

	@Override
	public N invokeOperation(N inputData, ProcessContext<N> processContext)
			throws SmartMapperException {
		
		ArrayList<XRefObject> xrefObjects = new ArrayList<XRefObject>();
		XRefObject xrefObjs[] = null;
		
		N outputType = null;
		MutableModel<N> model = processContext.getXMLProcessingContext()
				.getMutableContext().getModel();
		model.getFactory(outputType);
		
		//evaluate XRefObject from the input data
		Participant part = this.schema.getParticipantByName(entityResource
				.getName());

		// mapped becomes true once an input child is converted, and id is set only when one is
		// generated; the catch blocks pass both to createFault, so fault output reflects how far
		// processing got.
		boolean mapped = false;
		String id = null;
		try
		{
			// The check sits inside the try, so the SmartMapperException catch below logs it.
			if(part == null)
			{
				throw new SmartMapperException(this.activityContext, SMMessageBundle.SMARTMAPPER_FAILED_FIND_ENTITY, new String[]{entityResource.getName()});
			}
			
			if (inputData != null) 
			{

				Iterable<N> iters = model.getChildElements(inputData);
				// Each child becomes one object for the participant, so two children create two
				// instances.
				for (N child : iters) 
				{
					XRefObject object = ERModelUtil.instance.createXRefObject(child, processContext, part);
					xrefObjects.add(object);
					mapped = true;
				}
			}
			
			// An id is generated only when nothing was mapped and the participant is automatic; it
			// is added as the single "id" key with both flags true.
			if(!mapped && part.isAutomatic() == true)
			{	
				xrefObjs = new XRefObject[xrefObjects.size()];
				AutoIdGenerator guidGen = new DefaultAutoIdGenerator();
				id = guidGen.generateId(entityResource.getName());
				XRefObject obj = new XRefObject(part, null);
				obj.addKeyValue("id", id, true, true);
				xrefObjects.add(obj);
			} else
				xrefObjs = new XRefObject[xrefObjects.size()];
			
			// Once children are mapped, the value read under the participant's name must not be
			// empty, or SMARTMAPPER_INVALID_INPUT_SCHEMA is raised.
			if(mapped && xrefObjects.size() > 0)
			{
				String value = ERModelUtil.instance.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), part.getName());
				if((inputData != null) && (CheckUtils.isEmpty(value)))
					throw new SmartMapperException(this.activityContext, SMMessageBundle.SMARTMAPPER_INVALID_INPUT_SCHEMA, new String[]{});
			}
			// With null input and a non-automatic participant the list is empty, so no create call
			// is made.
			if(xrefObjects.size() > 0)
			{
				xrefObjs = xrefObjects.toArray(xrefObjs);
				getXRefService().createObjects(xrefObjs);
			} 
			
			outputType = createFault(inputData, processContext, part, mapped, id, false);
			
			return outputType;
		} 
		catch (SmartMapperException e) {
			logErrStackTrace(e);
			throw e;
		}
		catch (XRefUnsupportedOperationException e)
		{
			// The fault output uses a standalone root element and is attached to the exception as
			// its data.
			outputType = createFault(inputData, processContext, part, mapped, id, true);
			
			SmartMapperOperationException ex = new SmartMapperOperationException(this.activityContext, SMMessageBundle.SMARTMAPPER_UNSUPPORTED_OPERATION, e, outputType, new String[]{e.getMessage()});
			logErrStackTrace(ex);
			throw ex;
		}
		catch (Exception e)
		{
			outputType = createFault(inputData, processContext, part, mapped, id, true);
			
			SmartMapperOperationException opEx = new SmartMapperOperationException(this.activityContext, SMMessageBundle.SMARTMAPPER_OP_EXCEPTION, e, outputType, new String[]{e.getMessage()});
			logErrStackTrace(opEx);
			throw opEx;
		}
	}
	/**
	 * Builds a root element that holds an element carrying the generated id when one was made,
	 * plus one copy of each input child made through createOutputType with non-keys shown. It
	 * returns null when inputData is null, even after an id was generated.
	 */
	private N createFault(N inputData, ProcessContext<N> processContext,
			Participant part, boolean mapped, String id, boolean isFault) 
	{
		MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
		NodeFactory<N> noteFactory = model.getFactory(null);
		N outputType = null;
		N entityType = null;
		if (inputData != null) {
			
			// Fault output gets a fresh root element, while success output uses the root element
			// supplied by getOutputNode.
			if(isFault)
				outputType = noteFactory.createElement("", "root", ""); 
			else 
				outputType = getOutputNode(processContext.getXMLProcessingContext(), "root");
			
			if (!mapped && part.isAutomatic() == true) {
				entityType = noteFactory.createElement("", part.getName(), "");
				model.appendChild(outputType, entityType);

				N childNode = noteFactory.createElement("", "id", "");
				N valueNode = noteFactory.createText(id);
				model.appendChild(childNode, valueNode);
				model.appendChild(entityType, childNode);
			}

			Iterable<N> iters = model.getChildElements(inputData);
			for (N child : iters) {
				entityType = noteFactory.createElement("", part.getName(), "");
				entityType = super.createOutputType(child, processContext
						.getXMLProcessingContext(), entityType, part, true);
				model.appendChild(outputType, entityType);
			}
			
			return outputType;
		}
		return outputType;
	}
	
}
