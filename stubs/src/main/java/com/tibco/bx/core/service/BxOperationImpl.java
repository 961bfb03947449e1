// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.core.service;

import com.tibco.bx.api.services.BxOperation;
import java.util.Map;
import javax.wsdl.OperationType;
import javax.xml.namespace.QName;

/** An operation read from a WSDL port type: its style and messages. */
public class BxOperationImpl implements BxOperation {

	private final String name;

	private final OperationType style;

	private final QName inputMessageName;

	private final QName outputMessageName;

	private final Map<String, QName> faultMessageNames;

	public BxOperationImpl(String name, OperationType style, QName inputMessageName, QName outputMessageName, Map<String, QName> faultMessageNames) {
		this.name = name;
		this.style = style;
		this.inputMessageName = inputMessageName;
		this.outputMessageName = outputMessageName;
		this.faultMessageNames = faultMessageNames;
	}

	public String getName() {
		return name;
	}

	public OperationType getStyle() {
		return style;
	}

	public QName getInputMessageName() {
		return inputMessageName;
	}

	public QName getOutputMessageName() {
		return outputMessageName;
	}

	public QName getFaultMessageName(String faultName) {
		return faultMessageNames == null ? null : faultMessageNames.get(faultName);
	}
}
