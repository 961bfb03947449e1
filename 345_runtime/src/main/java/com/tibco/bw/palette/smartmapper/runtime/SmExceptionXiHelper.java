/*
 * Builds an XML error tree with one root element, named "SmartMapperException" by default, that
 * the add methods fill with entries. Each entry carries an error code, a message, sometimes a
 * path, and optionally the input row. Any add also sets a flag read by hasActiveExceptions. The
 * attribute-based adders and getExceptionMsgs reach the XML context through processContext, which
 * only the constructor taking a ProcessContext sets. The root can be taken bare or wrapped in a
 * new document.
 */
package com.tibco.bw.palette.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.runtime.util.XMLUtils;
import com.tibco.bw.runtime.ProcessContext;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class SmExceptionXiHelper<N> {

	private N exceptionNode = null;
	private boolean hasActiveException = false;
	private MutableModel<N> model = null;
	private NodeFactory<N> factory = null;
	private ProcessContext<N> processContext = null;

	public SmExceptionXiHelper() {
		this("SmartMapperException");
	}

	public SmExceptionXiHelper(String exceptionNodeName) {
		// Builds the root with the factory field as it stands when this constructor runs.
		this.exceptionNode = factory.createElement("", exceptionNodeName, "");
	}
	
	public SmExceptionXiHelper(String exceptionNodeName,
			ProcessContext<N> processContext, N outputType) {
		this.processContext = processContext;
		this.model = processContext.getXMLProcessingContext()
				.getMutableContext().getModel();
		// The factory comes from outputType, so new nodes belong to the same model as the output.
		this.factory = model.getFactory(outputType);
		this.exceptionNode = factory.createElement("", exceptionNodeName, "");
	}
	
	public SmExceptionXiHelper(String exceptionNodeName, MutableModel<N> model,
			NodeFactory<N> nodeFactory) {
		this.model = model;
		this.factory = nodeFactory;
		this.exceptionNode = factory.createElement("", exceptionNodeName, "");
	}

	
	/**
	 * Adds an entry named elementName with errorCode and msg attributes and an input child. The
	 * child holds a deep copy of inputRow, or stays empty when inputRow is null.
	 */
	public void addExceptionData(String elementName,
			String errorCode, String msg, N inputRow) {
		N excpData = factory.createElement("", elementName, "");
		ERModelUtil.instance.createAttrNode(excpData, "errorCode", errorCode,
				processContext.getXMLProcessingContext());
		ERModelUtil.instance.createAttrNode(excpData, "msg", msg,
				processContext.getXMLProcessingContext());
		N input = factory.createElement("", "input", "");
		if (inputRow != null) {
			model.appendChild(input, model.copyNode(inputRow, true));
		}
		model.appendChild(excpData, input);
		model.appendChild(exceptionNode, excpData);
		hasActiveException = true;
	}
	
	/**
	 * Puts errorCode and msg on the root itself instead of a new entry, and appends the input
	 * element straight under the root.
	 */
	public void addExceptionData_Ex(String elementName, String errorCode,
			String msg, N inputRow) {
		ERModelUtil.instance.createAttrNode(exceptionNode, "errorCode",
				errorCode, processContext.getXMLProcessingContext());
		ERModelUtil.instance.createAttrNode(exceptionNode, "msg", msg,
				processContext.getXMLProcessingContext());
		N input = factory.createElement("", "input", "");
		if (inputRow != null) {
			model.appendChild(input,
					model.copyNode(inputRow, true));
		}
		model.appendChild(exceptionNode, input);
		hasActiveException = true;
	}
	
	/**
	 * Writes code, message and path as child elements rather than attributes, and appends inputRow
	 * itself to the entry without copyNode.
	 */
	public void addWizardExceptionData(String elementName,
			String errorCode, String msg, String path, N inputRow) {
		N excpData = factory.createElement("", elementName, "");
		XMLUtils.appendChildElement(factory, model, excpData, "errorCode", errorCode);
		XMLUtils.appendChildElement(factory, model, excpData, "msg", msg);
		XMLUtils.appendChildElement(factory, model, excpData, "path", path);
		
		if (inputRow != null) {
			model.appendChild(excpData, inputRow);
		}
		model.appendChild(exceptionNode, excpData);
		hasActiveException = true;
	}
	
	/**
	 * Attribute form with an extra path. inputRow is appended to the entry directly, without an
	 * input wrapper or a copy.
	 */
	public void addExceptionData(String elementName,
			String errorCode, String msg, String path, N inputRow) {
		N excpData = factory.createElement("", elementName, "");
		ERModelUtil.instance.createAttrNode(excpData, "errorCode", errorCode,
				processContext.getXMLProcessingContext());
		ERModelUtil.instance.createAttrNode(excpData, "msg", msg,
				processContext.getXMLProcessingContext());
		ERModelUtil.instance.createAttrNode(excpData, "path", path,
				processContext.getXMLProcessingContext());
		factory.createElement("", "input", "");
		if (inputRow != null) {
			model.appendChild(excpData, inputRow);
		}
		model.appendChild(exceptionNode, excpData);
		hasActiveException = true;
	}
	
	public void addExceptionData(String errorCode,
			String msg, N inputRow) {
		addExceptionData("ExceptionData", errorCode, msg, inputRow);
	}

	public void addExceptionData_Ex(String errorCode,
			String msg, N inputRow) {
		addExceptionData_Ex("ExceptionData", errorCode,  msg, inputRow);
	}

	/**
	 * Each call creates a new document node and appends the root to it.
	 */
	public N getExceptionNode() {
		N errDoc = factory.createDocument(null, null);
		model.appendChild(errDoc, exceptionNode);
		return errDoc;
	}
	
	public N getExceptionNode_Ex() {
		return exceptionNode;
	}
	
	public boolean hasActiveExceptions() {
		return hasActiveException;
	}
	static final String LINE_SEPARATOR = System.getProperty("line.separator");
	/**
	 * Reads the value named "msg" from the root. The _Ex adders are the ones that put a msg
	 * attribute on the root, and the result ends with the platform line separator.
	 */
	public String getExceptionMsgs() {
		StringBuffer msgs = new StringBuffer();
		String msg = ERModelUtil.instance.getInputParameterStringValueByName(exceptionNode, processContext.getXMLProcessingContext(), "msg")+LINE_SEPARATOR ;
		msgs.append(msg);
		
		return msgs.toString();
	}

}
