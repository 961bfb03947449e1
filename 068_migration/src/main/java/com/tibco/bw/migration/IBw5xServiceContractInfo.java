/*
 * Gathers what a service contract migration needs: the WSDL service, binding, port and port type,
 * the input and output element declarations, header parts, and context parameter names. It also
 * holds two extension activities, one for setting and one for getting context, plus the variables
 * collected for them. Element declarations, parameter names and the extension activities all have
 * setters, while the WSDL parts and header lists are read-only here.
 */
package com.tibco.bw.migration;

import java.util.List;

import org.eclipse.bpel.model.ExtensionActivity;
import org.eclipse.bpel.model.Variable;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.xsd.XSDElementDeclaration;

public interface IBw5xServiceContractInfo {
	
	/**
	 * @return the invokeActivityName
	 */
	public String getInvokeActivityName();
	
	public String getInputContextParamName();
	
	/**
	 * Input and output elements each have a setter of their own, so either one can be set
	 * separately from the WSDL parts.
	 */
	public XSDElementDeclaration getInXsdElement();
	public void setInXsdElement(final XSDElementDeclaration inXsdElement);
	
	public XSDElementDeclaration  getOutXsdElement();
	public void setOutXsdElement(XSDElementDeclaration outXsdElement);
	
	public void setInputContextParamName(String inputContextParamName);

	public String getOutputContextParamName();

	public void setOutputContextParamName(String outputContextParamName);

	/**
	 * Header parts come as wrapped lists, one for each side; hasInputHeaders and hasOutputHeaders
	 * are separate flags for the two sides.
	 */
	public List<PartWrapper> getInputHeaderParts();

	public List<PartWrapper> getOutputHeaderParts();
	
	public Service getService();
	public Binding getBinding();
	public Port getPort();
	public PortType getPortType();
	public boolean hasInputHeaders();
	public boolean hasOutputHeaders();
	
	public ExtensionActivity getSetContextExtActivity();
	public void setSetContextExtActivity(final ExtensionActivity setContextExtActivity);
	
	public ExtensionActivity getGetContextExtActivity();
	public void setGetContextExtActivity(final ExtensionActivity getContextExtActivity);

	
	/**
	 * Variables are added one at a time and read back as a list.
	 */
	public List<Variable> getContextExtAcitivityVariables();
	public void addContextExtActivityVariable(Variable aVariable);
}
