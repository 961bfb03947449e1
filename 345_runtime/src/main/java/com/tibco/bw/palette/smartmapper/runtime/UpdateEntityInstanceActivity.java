/*
 * Updates one cross-reference entity instance. invokeOperation reads the oldObject and newObject
 * children of the input and turns each into an XRefObject for the configured entity's participant.
 * It then passes both to the XRef service's updateObject. evalOutput builds the activity result,
 * and is also called with isFault true to build the data attached to operation faults. Every step
 * resolves the participant from the inherited schema by the entity resource's name, so
 * entityResource must be set before invokeOperation runs.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.common.xref.XRefObject;
import com.tibco.bw.palette.smartmapper.common.xref.XRefService;
import com.tibco.bw.palette.smartmapper.common.xref.XRefUnsupportedOperationException;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;
import com.tibco.bw.palette.smartmapper.model.smartmapper.UpdateEntityInstance;
import com.tibco.bw.palette.smartmapper.runtime.fault.SMMessageBundle;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperException;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperOperationException;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.smartmapper.runtime.EntityResource;

import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * This Activity class is implement logic for UpdateInstance activity.
 */
public class UpdateEntityInstanceActivity<N> extends
		SMBWOperationBaseActivity<N> {

	@Property
	public UpdateEntityInstance activityConfig;

	/**
	 * Supplies the entity name used for every participant lookup; getERModelResource rejects it
	 * when it is null or has no name.
	 */
	@Property(name = "entity")
	public EntityResource entityResource;

	protected String getERModelResourceName() throws SmartMapperException {
		return entityResource.getERModelResource().getName();
	}

	@Override
	protected Object getERModelResource() throws SmartMapperException {
		// The name is not trimmed here, so a name made only of spaces passes, unlike the trimmed
		// check in WizardActivity.
		if (entityResource == null || entityResource.getName() == null || "".equals(entityResource.getName())) {
			throw new SmartMapperException(this.activityContext,
					SMMessageBundle.SMARTMAPPER_ENTITY_NOT_SPECIFIED, new String[0]);
		}
		return entityResource;
	}

	public N invokeOperation(N inputData, ProcessContext<N> processContext)
			throws SmartMapperException {
		SmartMapperOperationException e = null;
		try {
			// Update the entity instance and fill the output objects
			XRefService service = this.getXRefService();
			XRefObject oldObject, newObject;
			// Both objects are built before the service is called, so a missing entity or a null
			// input fails before any update is attempted.
			oldObject = getoldObject(inputData, processContext);
			newObject = getnewObject(inputData, processContext);
			service.updateObject(oldObject, newObject);
			// Passing false selects the activity's normal output node rather than a detached root
			// element.
			return evalOutput(inputData, processContext, false);
		} catch (SmartMapperException sme) {
			// This branch comes ahead of the generic one, so errors the helpers already raised are
			// rethrown unchanged instead of being wrapped a second time.
			logErrStackTrace(sme);
			throw sme;
		} catch (XRefUnsupportedOperationException fuse) {
			// The fault carries a detached output tree built by evalOutput with isFault true, and
			// takes the service message as its argument.
			e = new SmartMapperOperationException(this.activityContext,
					SMMessageBundle.SMARTMAPPER_UNSUPPORTED_OPERATION, fuse,
					evalOutput(inputData, processContext, true),
					new String[] { fuse.getMessage() });
			logErrStackTrace(e);
			throw e;
		} catch (Exception se) {
			e = new SmartMapperOperationException(this.activityContext,
					SMMessageBundle.SMARTMAPPER_OP_EXCEPTION, se,
					evalOutput(inputData, processContext, true),
					new String[] { se.getMessage() });
			// Only this generic branch builds the fault on the XML processing context before
			// logging and throwing.
			e.buildFault(processContext.getXMLProcessingContext());
			logErrStackTrace(e);
			throw e;
		}
	}

	public XRefObject getoldObject(N input, ProcessContext<N> processContext)
			throws SmartMapperException {
		MutableContext<N> context = processContext.getXMLProcessingContext()
				.getMutableContext();
		MutableModel<N> model = context.getModel();
		// Get the entity name
		Participant part = schema
				.getParticipantByName(entityResource.getName());
		// The participant check runs before the null-input check, so an unknown entity is reported
		// even when the input is also null.
		if (part == null) {
			throw new SmartMapperException(this.activityContext,
					SMMessageBundle.SMARTMAPPER_FAILED_FIND_ENTITY,
					new String[] { entityResource.getName() });
		}
		if (input == null) {
			throw new SmartMapperException(this.activityContext,
					SMMessageBundle.SMARTMAPPER_INVALID_INPUT, new String[0]);
		}
		XRefObject oldobject;
		// Takes the first child element named oldObject, and the XRefObject is built from it
		// against the participant.
		N oldObjectField = model.getFirstChildElementByName(input, null,
				"oldObject");
		oldobject = ERModelUtil.instance.createXRefObject(oldObjectField,
				processContext, part);
		return oldobject;
	}
	
	public XRefObject getnewObject(N input, ProcessContext<N> processContext)
			throws SmartMapperException {
		MutableContext<N> context = processContext.getXMLProcessingContext()
				.getMutableContext();
		MutableModel<N> model = context.getModel();
		// Get the entity name
		Participant part = schema
				.getParticipantByName(entityResource.getName());
		if (part == null) {
			throw new SmartMapperException(this.activityContext,
					SMMessageBundle.SMARTMAPPER_FAILED_FIND_ENTITY,
					new String[] { entityResource.getName() });
		}
		if (input == null) {
			throw new SmartMapperException(this.activityContext,
					SMMessageBundle.SMARTMAPPER_INVALID_INPUT, new String[0]);
		}
		// Mirrors getoldObject, but reads the newObject child instead.
		N newObjectField = model.getFirstChildElementByName(input, null,
				"newObject");
		XRefObject newobject = ERModelUtil.instance.createXRefObject(
				newObjectField, processContext, part);
		return newobject;
	}
	
	/*
	 * This method is to fill output objects
	 */
	public N evalOutput(N inputData,
			ProcessContext<N> processContext,boolean isFault)
			throws SmartMapperException {
		N outputType = null;
		MutableContext<N> mutablecontext = processContext
				.getXMLProcessingContext().getMutableContext();
		MutableModel<N> mutableModel = mutablecontext.getModel();
		NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);
		// With isFault true the root is a newly created detached element; otherwise the activity's
		// output node is used.
		if (isFault){
			outputType =  nodeFactory.createElement(null,"root", null);
		}else{
			outputType = getOutputNode(
					processContext.getXMLProcessingContext(), "root");
		}
		try {
			// Both wrapper elements are appended before the participant and input checks, so they
			// are already in the tree if those checks throw.
			N oldObjectField = nodeFactory.createElement("", "oldObject", "");
			mutableModel.appendChild(outputType, oldObjectField);

			N newObjectField = nodeFactory.createElement("", "newObject", "");
			mutableModel.appendChild(outputType, newObjectField);

			// First get the entity name
			Participant part = schema
					.getParticipantByName(entityResource.getName());
			if (part == null) {
				throw new SmartMapperException(this.activityContext,
						SMMessageBundle.SMARTMAPPER_FAILED_FIND_ENTITY,
						new String[] { entityResource.getName() });
			}
			if (inputData == null) {
				throw new SmartMapperException(this.activityContext,
						SMMessageBundle.SMARTMAPPER_INVALID_INPUT, new String[0]);
			}
			// Now fill the values from the input objects.
			N oldChild = mutableModel.getFirstChildElementByName(inputData,
					null, "oldObject");
			N newChild = mutableModel.getFirstChildElementByName(inputData,
					null, "newObject");
			N entityTypeold = null;
			N entityTypenew = null;
			// The last argument is false for the old object and true for the new one. Both results
			// are appended to the root after the two wrapper elements.
			entityTypeold = super.createOutputType(oldChild, processContext.getXMLProcessingContext(),
					oldObjectField, part,false);
			entityTypenew = super.createOutputType(newChild, processContext.getXMLProcessingContext(),
					newObjectField, part,true);
			mutableModel.appendChild(outputType, entityTypeold);
			mutableModel.appendChild(outputType, entityTypenew);
			return outputType;
		} catch (Exception e1) {
			// Any failure in this block, including the participant and input checks above,
			// surfaces as an unexpected-error operation exception that carries the input's first
			// child element.
			SmartMapperException se = new SmartMapperOperationException(
					this.activityContext,
					SMMessageBundle.SMARTMAPPER_UNEXPECTED_ERROR, e1,
					mutableModel.getFirstChildElement(inputData),
					new String[] { e1.getMessage() });
			logErrStackTrace(se);
			throw se;
		}
	}
}
