/*
 * Holds, for one BW5 invoke activity, the WSDL service, binding, port and operation it calls, and
 * works out at construction whether that operation's SOAP input and output carry headers. The
 * constructor scans the binding's operations once and fills the header part lists and the in/out
 * XSD elements as it goes. Those header flags then gate the SetContext and GetContext extension
 * activity setters, so an activity is stored only for the direction that has headers. The context
 * parameter names, XSD elements and context variables are filled in later by callers through
 * setters, and the lists are handed out live.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import com.tibco.amf.wsdl.extension.soap12.SOAP12Header;
import com.tibco.bw.migration.IBw5xServiceContractInfo;
import com.tibco.bw.migration.PartWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.bpel.model.ExtensionActivity;
import org.eclipse.bpel.model.Variable;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.BindingOperation;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeader;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * The header flags are fixed once the constructor returns: no setter changes them, and
 * getInputHeaders/getOutputHeaders append to the part lists each time they run.
 */
public class ServiceContractInfo implements IBw5xServiceContractInfo {

	/**
	 * Final, and only read back through getInvokeActivityName and toString.
	 */
	private final String invokeActivityName;
	private Service service;
	private Binding binding;
	private Port port;
	private PortType portType;

	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		// Calls getQName or getName directly on service, binding, port and portType, so all four
		// must be non-null when this runs.
		buffer.append("ServiceContractInfo [invokeActivityName=").append(this.invokeActivityName).append(", service=")
				.append(this.service.getQName().toString()).append(", binding=").append(this.binding.getQName().toString()).append(", port=")
				.append(this.port.getName()).append(", portType=").append(this.portType.getQName()).append(", hasInputHeaders=").append(this.hasInputHeaders)
				.append(", hasOutputHeaders=").append(this.hasOutputHeaders).append(", operationToInvoke=").append(this.operationToInvoke)
				.append(", inputContextParamName=").append(this.inputContextParamName).append(", outputContextParamName=")
				.append(this.outputContextParamName).append(", inXsdElement=").append(this.inXsdElement).append(", outXsdElement=")
				.append(this.outXsdElement).append(", setContextExtActivity=").append(this.setContextExtActivity).append(", getContextExtActivity=")
				.append(this.getContextExtActivity).append("]");
		return buffer.toString();
	}

	/**
	 * True only when the constructor's scan found a SOAP or SOAP 1.2 header on the operation's
	 * binding input.
	 */
	private boolean hasInputHeaders = false;
	private boolean hasOutputHeaders = false;

	/**
	 * Filled by getInputHeaders with one wrapper per accepted header part, tagged "SOAPHeader" or
	 * "SOAP12Header" by the header's class.
	 */
	private List<PartWrapper> inputHeaderParts = new LinkedList<PartWrapper>();
	private List<PartWrapper> outputHeadersParts = new LinkedList<PartWrapper>();

	/**
	 * Matched by exact, case-sensitive name against the binding operations.
	 */
	private String operationToInvoke;

	public String getInputContextParamName() {
		return this.inputContextParamName;
	}

	public XSDElementDeclaration getInXsdElement() {
		return this.inXsdElement;
	}

	public void setInXsdElement(XSDElementDeclaration inXsdElement) {
		this.inXsdElement = inXsdElement;
	}

	public XSDElementDeclaration getOutXsdElement() {
		return this.outXsdElement;
	}

	public void setOutXsdElement(XSDElementDeclaration outXsdElement) {
		this.outXsdElement = outXsdElement;
	}

	public void setInputContextParamName(String inputContextParamName) {
		this.inputContextParamName = inputContextParamName;
	}

	public String getOutputContextParamName() {
		return this.outputContextParamName;
	}

	public void setOutputContextParamName(String outputContextParamName) {
		this.outputContextParamName = outputContextParamName;
	}

	private String inputContextParamName;
	private String outputContextParamName;

	/**
	 * Set by the header scan to the element of the last header part seen, and also settable
	 * directly, so a later setter call replaces what the scan found.
	 */
	private XSDElementDeclaration inXsdElement;
	private XSDElementDeclaration outXsdElement;
	/**
	 * The SetContext variable extension activity generated.
	 */
	private ExtensionActivity setContextExtActivity = null;
	/**
	 * The GetContext variable extension activity generated.
	 */
	private ExtensionActivity getContextExtActivity = null;

	/**
	 * The variables used by the context extension activities
	 */
	List<Variable> contextExtActivityVariables = new ArrayList<Variable>();

	/**
	 * The binding argument is the one scanned for headers, while portType is taken from the port's
	 * own binding.
	 */
	public ServiceContractInfo(String invokeActName, Service service, Binding binding, Port port, String operationName) {
		this.invokeActivityName = invokeActName;
		this.service = service;
		this.binding = binding;
		this.port = port;
		this.operationToInvoke = operationName;
		// The port type comes from the port's own binding, not from the binding argument. It stays
		// null when no port, or no port binding, is given.
		this.portType = port != null && port.getEBinding() != null ? port.getEBinding().getEPortType() : null;
		// Without an operation name, a port or a port binding, no scan runs and both flags stay
		// false.
		if (this.operationToInvoke != null && port != null && port.getBinding() != null) {
			// Input is scanned before output, and each scan adds to its own part list.
			hasInputHeaders = getInputHeaders();
			hasOutputHeaders = getOutputHeaders();
		}
	}

	public List<PartWrapper> getInputHeaderParts() {
		return this.inputHeaderParts;
	}

	/**
	 * @return the service
	 */
	public Service getService() {
		return this.service;
	}

	/**
	 * @return the binding
	 */
	public Binding getBinding() {
		return this.binding;
	}

	/**
	 * @return the port
	 */
	public Port getPort() {
		return this.port;
	}

	/**
	 * @return the portType
	 */
	public PortType getPortType() {
		return this.portType;
	}

	/**
	 * @return the hasInputHeaders
	 */
	@Override
	public boolean hasInputHeaders() {
		return this.hasInputHeaders;
	}

	/**
	 * Returns true if any SOAPHeader or SOAP12Header sits on the named operation's binding input.
	 * A header still counts when its part is null or has no element.
	 */
	protected boolean getInputHeaders() {
		boolean foundHeader = false;
		List<BindingOperation> ops = this.binding.getBindingOperations();
		BindingOperation operationInvoke = null;
		// The loop has no break, so if two operations share the name, the last one wins.
		for (BindingOperation operation : ops) {
			if (operation != null) {
				if (operation.getName().equals(this.operationToInvoke)) {
					operationInvoke = operation;
				}
			}
		}
		if (operationInvoke != null) {
			if (operationInvoke.getBindingInput() != null) {
				// Only the binding input's extensibility elements are read here. Body and other
				// elements are skipped by the instanceof tests below.
				List<ExtensibilityElement> extElements = operationInvoke.getBindingInput().getExtensibilityElements();
				Iterator<ExtensibilityElement> extendedParts = extElements.iterator();
				while (extendedParts.hasNext()) {
					ExtensibilityElement element = extendedParts.next();
					if (element instanceof SOAPHeader) {
						Part part = ((SOAPHeader) element).getEPart();
						if (part != null) {
							// A SOAP 1.1 header part is recorded only if it declares an element. A
							// type-based part is skipped, but it still sets foundHeader.
							if (part.getElementDeclaration() != null) {
								this.inputHeaderParts.add(new PartWrapper(part, SOAPHeader.class.getSimpleName()));
								this.inXsdElement = part.getElementDeclaration();
							}
						}
						// Set whether or not a part was recorded, so hasInputHeaders can be true
						// while inputHeaderParts stays empty.
						foundHeader = true;
					}
					// Unlike the SOAP 1.1 branch, a SOAP 1.2 part is added whenever it is
					// non-null, even with no element declaration.
					if (element instanceof SOAP12Header) {
						Part part = ((SOAP12Header) element).getEPart();
						if (part != null) {
							this.inputHeaderParts.add(new PartWrapper(part, SOAP12Header.class.getSimpleName()));
							// May store null when the part has no element declaration, which
							// overwrites an element found by an earlier header.
							this.inXsdElement = part.getElementDeclaration();
						}
						foundHeader = true;
					}
				}
				return foundHeader;
			} else {
				return foundHeader;
			}
		} else {
			return foundHeader;
		}
	}

	/**
	 * @return the hasOutputHeaders
	 */
	@Override
	public boolean hasOutputHeaders() {
		return this.hasOutputHeaders;
	}

	/**
	 * Mirrors getInputHeaders for the binding output, filling outputHeadersParts and
	 * outXsdElement.
	 */
	protected boolean getOutputHeaders() {
		boolean foundHeader = false;
		List<BindingOperation> ops = this.binding.getBindingOperations();
		BindingOperation operationInvoke = null;
		for (BindingOperation operation : ops) {
			if (operation != null) {
				if (operation.getName().equals(this.operationToInvoke)) {
					operationInvoke = operation;
					// Stops at the first operation with the name, so with duplicate names this
					// scan and the input scan can look at different operations.
					break;
				}
			}
		}
		if (operationInvoke != null) {
			if (operationInvoke.getBindingOutput() != null) {
				List<ExtensibilityElement> extElements = operationInvoke.getBindingOutput().getExtensibilityElements();
				Iterator<ExtensibilityElement> extendedParts = extElements.iterator();
				while (extendedParts.hasNext()) {
					ExtensibilityElement element = extendedParts.next();
					// A SOAP 1.1 part needs an element declaration to be recorded, but it still
					// counts as a found header.
					if (element instanceof SOAPHeader) {
						Part part = ((SOAPHeader) element).getEPart();
						if (part != null) {
							if (part.getElementDeclaration() != null) {
								this.outputHeadersParts.add(new PartWrapper(part, SOAPHeader.class.getSimpleName()));
								this.outXsdElement = part.getElementDeclaration();
							}
						}
						foundHeader = true;
					}
					if (element instanceof SOAP12Header) {
						Part part = ((SOAP12Header) element).getEPart();
						if (part != null) {
							this.outputHeadersParts.add(new PartWrapper(part, SOAP12Header.class.getSimpleName()));
							this.outXsdElement = part.getElementDeclaration();
						}
						foundHeader = true;
					}
				}
				return foundHeader;
			} else {
				return foundHeader;
			}
		} else {
			return foundHeader;
		}
	}

	/**
	 * Gets the BW6 SetContext extension activity
	 * 
	 * @return the setContextExtActivity
	 */
	@Override
	public ExtensionActivity getSetContextExtActivity() {
		return this.setContextExtActivity;
	}

	/**
	 * Set the SetContext variable extension activity that is generated
	 * 
	 * @param activity
	 */
	public void setSetContextExtActivity(ExtensionActivity activity) {
		// The activity is dropped silently when the operation has no input headers, and the field
		// keeps its previous value.
		if (this.hasInputHeaders) {
			this.setContextExtActivity = activity;
		}
	}

	/**
	 * Gets the BW6 GetContext extension activity
	 * 
	 * @return the getContextExtActivity
	 */
	@Override
	public ExtensionActivity getGetContextExtActivity() {
		return this.getContextExtActivity;
	}

	/**
	 * Set the GetContext variable extension activity that is generated
	 * 
	 * @param activity
	 */
	public void setGetContextExtActivity(ExtensionActivity activity) {
		// Dropped silently unless output headers were found, just as in setSetContextExtActivity.
		if (this.hasOutputHeaders) {
			this.getContextExtActivity = activity;
		}
	}

	/**
	 * Get the context extension activity variables
	 * 
	 * @return the context extension activity variables
	 */
	public List<Variable> getContextExtAcitivityVariables() {
		return this.contextExtActivityVariables;
	}

	/**
	 * Add a context extension activity variable
	 * 
	 * @param variable
	 */
	public void addContextExtActivityVariable(Variable variable) {
		// The field is package-visible, so it may have been nulled. The list is rebuilt lazily
		// before adding.
		if (this.contextExtActivityVariables == null) {
			this.contextExtActivityVariables = new ArrayList<Variable>();
		}
		// Null variables are ignored, so the list never holds null entries added here.
		if (variable != null) {
			this.contextExtActivityVariables.add(variable);
		}
	}

	/**
	 * @return the invokeActivityName
	 */
	public String getInvokeActivityName() {
		return this.invokeActivityName;
	}

	/**
	 * Returns the live list, so changes made by callers show up in this object.
	 */
	public List<PartWrapper> getOutputHeaderParts() {
		return this.outputHeadersParts;
	}

}
