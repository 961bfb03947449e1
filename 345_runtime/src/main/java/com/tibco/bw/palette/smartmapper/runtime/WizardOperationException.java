/*
 * Turns a failed smart mapper wizard operation into a fault whose XML body describes the call:
 * message code, message, a fixed general error code, operation type, path, and the key parts of
 * the operation's input. The constructor keeps the call info and the cause. buildFault later
 * clears the fault element and refills it through constructErrData, which uses partNodeToErrNode
 * for each input part. getFaultElementQName names the fault element per activity, using the
 * activity name kept by the superclass.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.runtime.fault.SMMessageBundle;
import com.tibco.bw.palette.smartmapper.runtime.fault.SmartMapperException;
import com.tibco.bw.palette.smartmapper.runtime.util.XMLUtils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import java.util.Iterator;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class WizardOperationException extends SmartMapperException {

	private WizardCallInfo opInfo;
	private Exception exception;
	
	/**
	 * The cause's message becomes the single argument of the SMARTMAPPER_WIZ_OP_EXCEPTION message,
	 * so exception must not be null.
	 */
	public <N> WizardOperationException(ActivityContext<N> activityContext,
			WizardCallInfo<N> opInfo, Exception exception) {
		super(activityContext, SMMessageBundle.SMARTMAPPER_WIZ_OP_EXCEPTION,
				new Object[] { exception.getMessage() });
		this.opInfo = opInfo;
		this.exception = exception;
	}

	/*
	 * Replaces the default fault content with the wizard operation details.
	 */
	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
		N fault = createFaultMessageElement(pcx);
		// Existing children are removed so the element carries only the data built below.
		Iterable<N> iters = mutableModel.getChildElements(fault);
		for (N it : iters) {
			mutableModel.delete(it);
		}

		constructErrData(fault, pcx);
		setData(fault);
	}

	private <N> void constructErrData(N fault, ProcessingContext<N> processContext) {
		MutableModel<N> model = processContext.getMutableContext().getModel();
		NodeFactory<N> nodeFactory = model.getFactory(fault);
		// Defaults to the bundle message's component ID and error code joined by a hyphen; an
		// ActivityFault cause supplies its own code instead.
		String msgCode = new StringBuilder(String.valueOf(
				SMMessageBundle.SMARTMAPPER_WIZ_OP_EXCEPTION.getComponentID())).append("-")
						.append(SMMessageBundle.SMARTMAPPER_WIZ_OP_EXCEPTION.getErrorCode())
						.toString();
		// get the error code if it is an instance of ActivityFault
		if (exception instanceof ActivityFault) {
			ActivityFault activityFault = (ActivityFault) exception;
			msgCode = activityFault.getCode();
		}

		model.appendChild(fault, XMLUtils.createElement(nodeFactory, model, "msgCode", msgCode));
		model.appendChild(fault, XMLUtils.createElement(nodeFactory, model, "msg", getMessage()));
		String errCode = "ERR_GENERAL_EXCEPTION";
		model.appendChild(fault, XMLUtils.createElement(nodeFactory, model, "errCode", errCode));
		// Only the LOOKUP type is renamed, to LOOKUP_RELATIONSHIP; any other type is copied as it
		// is.
		String operType = "LOOKUP".equals(opInfo.operation.getType())
				? new StringBuilder(String.valueOf(opInfo.operation.getType())).append("_RELATIONSHIP")
						.toString()
				: opInfo.operation.getType();
		model.appendChild(fault,
				XMLUtils.createElement(nodeFactory, model, "operationType", operType));
		model.appendChild(fault,
				XMLUtils.createElement(nodeFactory, model, "path", opInfo.operation.getPath()));

		// Without input no input element is written; with input but no child parts, an empty input
		// element is still appended.
		if (opInfo.input != null) {

			N inputData = nodeFactory.createElement("", "input", "");
			Iterator<N> iter = model.getChildElements((N) opInfo.input).iterator();
			N part = null;

			// An entity lookup reports only its first part, as entity. Other operations report the
			// first part as participant1 and every further part as participant2, so three parts
			// give participant1, participant2, participant2.
			if (opInfo.operation instanceof WizardLookupEntityOperation) {
				if (iter.hasNext()) {
					part = nodeFactory.createElement("", "entity", "");
					partNodeToErrNode(model, nodeFactory, part, iter.next());
					model.appendChild(inputData, part);
				}
			} else {
				if (iter.hasNext()) {
					part = nodeFactory.createElement("", "participant1", "");
					partNodeToErrNode(model, nodeFactory, part, iter.next());
					model.appendChild(inputData, part);
				}

				while (iter.hasNext()) {
					part = nodeFactory.createElement("", "participant2", "");
					partNodeToErrNode(model, nodeFactory, part, iter.next());
					model.appendChild(inputData, part);
				}
			}
			model.appendChild(fault, inputData);
		}

	}

	/**
	 * Copies each child element of partNode into a keyPart under parent, holding its local name
	 * and string value, so <id>42</id> becomes a keyPart with name id and value 42.
	 */
	private <N> void partNodeToErrNode(MutableModel<N> model, NodeFactory<N> nodeFactory,
			N parent, N partNode) {
		Iterator<N> iter;
		N key;
		String name, val;
		iter = model.getChildElements(partNode).iterator();
		while (iter.hasNext()) {
			key = iter.next();
			name = model.getLocalName(key);
			val = model.getStringValue(key);
			N keyPart = nodeFactory.createElement("", "keyPart", "");
			model.appendChild(keyPart, XMLUtils.createElement(nodeFactory, model, "name", name));
			model.appendChild(keyPart, XMLUtils.createElement(nodeFactory, model, "value", val));
			model.appendChild(parent, keyPart);
		}
	}

	@Override
	public QName getFaultElementQName() {
		// The namespace is the smartmapper prefix plus the activity name and +Fault, so activity
		// Map1 gives a namespace ending in Map1+Fault.
		return new QName( new StringBuilder("http://www.tibco.com/namespaces/tnt/plugins/smartmapper/").append(getCrrentActivityName()).append("+").append(
				"Fault").toString(), "WizardOperationException");
		
	}
}
