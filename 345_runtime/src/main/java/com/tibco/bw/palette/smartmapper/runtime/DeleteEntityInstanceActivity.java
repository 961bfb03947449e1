/*
 * Deletes cross-reference objects of one configured entity (a participant). invokeOperation turns
 * the input's child elements into XRefObjects through getMapEntry, hands them to the XRef
 * service's deleteObjects, and then echoes the input back through evalOutput as a "root" element
 * holding one participant-named element per input child. A SmartMapperException is logged and
 * rethrown as is. Unsupported operations and any other exception become an operation exception
 * whose output is built from the input with isFault true; only the general case also calls
 * buildFault.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.common.xref.XRefObject;
import com.tibco.bw.palette.smartmapper.common.xref.XRefUnsupportedOperationException;
import com.tibco.bw.palette.smartmapper.common.xref.schema.Participant;
import com.tibco.bw.palette.smartmapper.model.smartmapper.DeleteEntityInstance;
import com.tibco.bw.palette.smartmapper.runtime.fault.SMMessageBundle;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperException;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperOperationException;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.smartmapper.model.helper.CheckUtils;
import com.tibco.bw.sharedresource.smartmapper.runtime.EntityResource;

import java.util.ArrayList;

import org.genxdm.NodeKind;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class DeleteEntityInstanceActivity<N> extends SMBWOperationBaseActivity<N> {

	@Property
	public DeleteEntityInstance activityConfig;

	@Property(name = "entity")
	public EntityResource entityResource;
	
	@Override
	protected String getERModelResourceName() throws SmartMapperException {
		return entityResource.getERModelResource().getName();
	}

	@Override
	protected Object getERModelResource() throws SmartMapperException {
		// A null, missing or empty entity name all count as "entity not specified".
		if (this.entityResource == null || entityResource.getName() == null || "".equals(entityResource.getName())) {
			throw new SmartMapperException(this.activityContext,
					SMMessageBundle.SMARTMAPPER_ENTITY_NOT_SPECIFIED, new String[] { });
		}
		return this.entityResource;
	}


	@Override
	public N invokeOperation(N inputData, ProcessContext<N> processContext) throws SmartMapperException {
		try {
			getXRefService().deleteObjects(getMapEntry(inputData, processContext));
			return evalOutput(inputData, processContext, false);
		} catch (SmartMapperException e) {
			logErrStackTrace(e);
			throw e;
		} catch (XRefUnsupportedOperationException e) {
			SmartMapperOperationException ex = new SmartMapperOperationException(activityContext,
					SMMessageBundle.SMARTMAPPER_UNSUPPORTED_OPERATION, e, evalOutput(inputData, processContext, true),
					new String[] { e.getMessage() });
			logErrStackTrace(ex);
			throw ex;
		} catch (Exception e) {
			SmartMapperOperationException opEx = new SmartMapperOperationException(activityContext,
					SMMessageBundle.SMARTMAPPER_OP_EXCEPTION, e, evalOutput(inputData, processContext, true),
					new String[] { e.getMessage() });
			opEx.buildFault(processContext.getXMLProcessingContext());
			logErrStackTrace(opEx);
			throw opEx;

		}
	}

	/**
	 * Returns an empty array, not null, when there is nothing to delete (no root, or no
	 * participant-named child in the input). Otherwise it makes one XRefObject from each child
	 * element of the input's root element. For example, a root element with two children yields
	 * two objects.
	 */
	public XRefObject[] getMapEntry(N input, ProcessContext<N> processContext) throws SmartMapperException {
		ArrayList<XRefObject> xrefObjects = new ArrayList<XRefObject>();
		XRefObject[] xrefObjs = null;
		
		MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
		N firstChild = model.getRoot(input);

		if (firstChild != null) {
			// When the root is a document node, its first element is used, so the children walked
			// below are always those of an element.
			if (model.getNodeKind(firstChild) == NodeKind.DOCUMENT) {
				firstChild = model.getFirstChildElement(firstChild);
			}

			Participant part = schema.getParticipantByName(entityResource.getName());
			if (part == null) {
				throw new SmartMapperException(this.activityContext,
						SMMessageBundle.SMARTMAPPER_FAILED_FIND_ENTITY, new String[] { entityResource.getName() });
			}

			// The participant-named value must be non-empty whenever input is given; an empty
			// value is reported as an invalid input schema rather than as an empty delete.
			String value = ERModelUtil.instance.getInputParameterStringValueByName(input, processContext.getXMLProcessingContext(), part.getName());
			if (input != null && CheckUtils.isEmpty(value)) {
				throw new SmartMapperException(this.activityContext, SMMessageBundle.SMARTMAPPER_INVALID_INPUT_SCHEMA,
						new String[] {});
			}
			N key = model.getFirstChildElementByName(input, null, part.getName());
			if (key == null || input.equals("")) {
				xrefObjs = new XRefObject[xrefObjects.size()];
				xrefObjs = xrefObjects.toArray(xrefObjs);
				return xrefObjs;
			}

			// Every child element of the root element becomes an XRefObject, whatever its name.
			Iterable<N> iters = model.getChildElements(firstChild);
			for (N child : iters) {
				XRefObject object = ERModelUtil.instance.createXRefObject(child, processContext, part);
				xrefObjects.add(object);
				// The array is rebuilt on each pass, so after the loop it holds every object; it
				// stays null only when the root element has no child elements.
				xrefObjs = new XRefObject[xrefObjects.size()];
				xrefObjs = xrefObjects.toArray(xrefObjs);
			}
			return xrefObjs;
		}
		xrefObjs = new XRefObject[xrefObjects.size()];
		xrefObjs = xrefObjects.toArray(xrefObjs);
		return xrefObjs;
	}

	/**
	 * Builds a "root" element and, for each child element of inputData, appends a
	 * participant-named element filled by createOutputType with non-key fields hidden. With
	 * isFault true the root is a detached element; otherwise it comes from getOutputNode, and a
	 * null result there is returned as is.
	 */
	public N evalOutput(N inputData, ProcessContext<N> processContext, boolean isFault) throws SmartMapperException {
		N outputType = null;
		
		MutableModel<N> mutableModel = processContext.getXMLProcessingContext().getMutableContext().getModel();
		// outputType is still null at this point, so the factory is requested with a null node.
		NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);
		
		if (isFault) {
			outputType = nodeFactory.createElement(null, "root", null);//$NON-NLS-1$
		} else {
			outputType = getOutputNode(processContext.getXMLProcessingContext(), "root"); //$NON-NLS-1$
		}

		N entityType = null;
		Participant part = schema.getParticipantByName(entityResource.getName());
		if (part == null) {
			throw new SmartMapperException(this.activityContext,
					SMMessageBundle.SMARTMAPPER_FAILED_FIND_PART, new String[] { entityResource.getName() });
		}

		if (outputType == null) {

			return outputType;

		} else if (inputData != null && !inputData.equals("")) {
			Iterable<N> iters = mutableModel.getChildElements(inputData);
			for (N child : iters) {
				entityType = nodeFactory.createElement("", part.getName(), ""); //$NON-NLS-1$
				entityType = super.createOutputType(child, processContext.getXMLProcessingContext(), entityType, part,
						false);
				mutableModel.appendChild(outputType, entityType);
			}
			return outputType;
		}
		return outputType;
	}

}
