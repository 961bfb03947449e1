package com.tibco.bw.validation.module.binding;

import com.tibco.bw.validation.ResourceValidationContext;
import com.tibco.bw.validation.policy.PolicyConfiguration;

import java.util.Collection;
import java.util.List;

/**
 * Binding, part and project arguments are typed Object, so the compiler cannot check that callers
 * pass the expected model kind.
 */
public interface BindingValidationContext extends ResourceValidationContext {

	/**
	 * Get all the binding configurations of a module
	 * @return All the binding configurations of a module
	 */
	public List getAllBindingConfigurations();
	
	public Object getPortType(Object theBinding);
	
	public String getProcessName(Object theBinding);
	
	public String getServiceName(Object theBinding);
	
	public String getReferenceName(Object theBinding);
	
	public String getAttributeBindingPropertyName(Object theBinding, String modelValue);
	
	public boolean hasExtensionAttribute(Object theBinding, String extensionName, String attributeName);
	
	/**
	 * Unlike hasExtensionAttribute, this takes no extension name, only the attribute name.
	 */
	public String getExtensionAttribute(Object theBinding, String attributeName);

	/**
	 * Returns the part's XSD element; getXSDTypeForPart below returns its type instead.
	 */
	public Object getXSDElementForPart(Object wsdlPart);
	
	public Object getXSDTypeForPart(Object wsdlPart);
	
	/**
	 * Resolves by id within the given project model; resolveXSDType is the type counterpart.
	 */
	public Object resolveXSDElement(Object raproject, String elementId);
	
	public Object resolveXSDType(Object raproject, String typeId);
	
	/**
	 * 
	 * @return SharedResource model if found else null
	 */
	public Object getSharedResourceModel(String resourcePath);
	
	/**
	 * Retrieves the policy configurations for the given binding configuration
	 * @param bindingConfiguration The binding configuration to obtain policies from
	 * @return a {@link Collection} of policies configurations, each for the respective policy configured in the binding configuration
	 */
	public Collection<PolicyConfiguration> getPolicyConfigurations(Object bindingConfiguration);
}
