/*
 * Serves as the validation context for the SCA bindings of a module, answering the queries binding
 * validators make about the bindings it was built with. Questions about a binding are answered by
 * walking to its EMF container, which is a promoted service or a reference, and from there to its
 * interface, binding adjunct, promoting component or name. WSDL port types and shared resources
 * are loaded through the referenceResourceLoader field inherited from
 * BWResourceValidationContextImpl, and those lookups return null when it is not set.
 * setAdditionalAttributes uses the same name lookups to label problems with process, service or
 * reference, and binding names.
 */
package com.tibco.bw.core.validation.module;

import com.tibco.amf.sca.model.componenttype.BaseReference;
import com.tibco.amf.sca.model.componenttype.BindingAdjunct;
import com.tibco.amf.sca.model.componenttype.Reference;
import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.ComponentReference;
import com.tibco.amf.sca.model.composite.PromotedReference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.Property;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface;
import com.tibco.bw.core.validation.BWResourceValidationContextImpl;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.validation.Problem;
import com.tibco.bw.validation.module.binding.BindingValidationContext;
import com.tibco.bw.validation.policy.PolicyConfiguration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.PortType;
import javax.xml.namespace.QName;

import org.eclipse.bpel.model.util.WSDLUtil;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.WSDLElement;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public class BWBindingValidationContextImpl extends BWResourceValidationContextImpl implements BindingValidationContext{  


	 /**
	  * Kept as the list given to the constructor; getSharedResourceModel reads its first element,
	  * so the list must be non-empty when a loader is set.
	  */
	 private final List<Binding> bindings;
	 public BWBindingValidationContextImpl(List<Binding> bindigs){
		 this.bindings = bindigs;	 
	 }
 
	public List getAllBindingConfigurations() {
		return bindings;
	}

	@Override
	protected void setAdditionalAttributes(Problem problem) {
		Object model = problem.getAttribute("emf.model");
		if(model instanceof Binding || model instanceof Reference){
			problem.setAttribute("bw.process.name", getProcessName(model));
			String serviceName=getServiceName(model);
			if(serviceName != null){
				problem.setAttribute("bw.service.name", serviceName);
			}
			else{
				String referenceName=getReferenceName(model);
				if(referenceName != null){
					problem.setAttribute("bw.reference.name", getReferenceName(model));
				}
			}
			// The binding name label is copied from the problem's own "resourceName" attribute.
			problem.setAttribute("bw.binding.name", problem.getAttribute("resourceName"));
		}
	}
	
	

	@Override
	public String getAttributeBindingPropertyName(Object binding, String attributeName) {
		if(!(binding instanceof Binding)) return null;
		EObject bindingObject = (EObject)binding;
		BindingAdjunct adjunct = null;
		if(bindingObject.eContainer() instanceof PromotedService){
			PromotedService service  = (PromotedService)bindingObject.eContainer();
			if(service != null){
				adjunct = service.getBindingAdjunctFor((Binding)bindingObject);
			}
		}
		else if(bindingObject.eContainer() instanceof PromotedReference){
			PromotedReference reference  = (PromotedReference)bindingObject.eContainer();
			if(reference != null){
				adjunct = reference.getBindingAdjunctFor((Binding)bindingObject);
			}
		}
		
		if(adjunct != null && adjunct.getProperties() != null){
			for(Iterator iterator =  adjunct.getProperties().iterator();iterator.hasNext();){
				Property property = (Property)iterator.next();
				if(property.getName().equals(attributeName)) {
					return property.getSimpleValue();
				}
			}
		}							
		return null;
	}

	@Override
	public PortType getPortType(Object binding) {
		EObject bindingObject = (EObject)binding;
		Wsdl11Interface wsdlIntf = null;
		if(bindingObject.eContainer() instanceof PromotedService){
			PromotedService service  = (PromotedService)bindingObject.eContainer();
			if(service.getInterface() instanceof Wsdl11Interface){
				wsdlIntf = (Wsdl11Interface) service.getInterface();
			}
		}
		else if(bindingObject.eContainer() instanceof BaseReference){
			BaseReference reference  = (BaseReference)bindingObject.eContainer();
			if(reference.getInterface() instanceof Wsdl11Interface){
				wsdlIntf = (Wsdl11Interface) reference.getInterface();
			}
		}
		
		if(wsdlIntf != null && wsdlIntf.getPortTypeName() != null && referenceResourceLoader != null){
			// port type name has the form "namespace#...(localName)"
			String ptName = wsdlIntf.getPortTypeName();
			int index = ptName.indexOf("#");
			if(index != -1){
				// For example "ns1#portType(Ping)" gives namespace "ns1" and, after dropping the
				// last character and everything up to the last '(', the local name "Ping".
				String ns = ptName.substring(0, index);
				ptName = ptName.substring((ptName.lastIndexOf("(") + 1),(ptName.length() -1));
				try{
					Definition wsdl = (Definition) referenceResourceLoader.resolveWsdl(((EObject) wsdlIntf).eResource(), ns);
					if(wsdl == null){
						// The process is found by name through getProcessName, so this fallback
						// works only for containers that method recognises.
						org.eclipse.bpel.model.Process bwProcess = (org.eclipse.bpel.model.Process) referenceResourceLoader.resolveProcessModel(this.getProcessName(bindingObject));
						if(bwProcess != null){
							wsdl = BWCoreValidationHelper.getProcessInlineWSDL(bwProcess, ns);
						}
					}
					
					if(wsdl == null){
						return null;
					}
					return WSDLUtil.resolvePortType(wsdl, new QName(ns, ptName));
				}
				catch(Exception e){
					e.printStackTrace();
					return null;
				}
			}
		}
		return null;
	}
	/**
	 * Promoted services and promoted references name the process through their promoting
	 * component, and the reference uses only its first promotion. A binding inside a plain
	 * Reference is handed to the helper directly, and other containers give null.
	 */
	public String getProcessName(Object binding){
		EObject bindingObject = (EObject)binding;
		if(bindingObject.eContainer() instanceof PromotedService){
			PromotedService service  = (PromotedService)bindingObject.eContainer();
			Component component=service.getPromotion().getComponent();
            return BWCoreValidationHelper.getProcessNameFromComponent(component);			
		}
		else if(bindingObject.eContainer() instanceof PromotedReference){
			PromotedReference reference  = (PromotedReference)bindingObject.eContainer();
			Component component=reference.getPromotions().get(0).getComponent();
			return BWCoreValidationHelper.getProcessNameFromComponent(component);
		}else if(bindingObject.eContainer() instanceof Reference){
			return BWCoreValidationHelper.getProcessName(bindingObject);
		}
		
		return null;
	}
	
	/**
	 * Only a binding contained in a PromotedService has a service name.
	 */
	public String getServiceName(Object binding){
		EObject bindingObject = (EObject)binding;
		if(bindingObject.eContainer() instanceof PromotedService){
			PromotedService service  = (PromotedService)bindingObject.eContainer();
			return service.getName();
		}
		return null;
	}
	
	/**
	 * Any BaseReference container supplies a name, which lets setAdditionalAttributes label
	 * reference bindings.
	 */
	public String getReferenceName(Object binding){
		EObject bindingObject = (EObject)binding;
		if(bindingObject.eContainer() instanceof BaseReference){
			BaseReference reference  = (BaseReference)bindingObject.eContainer();
			return reference.getName();
		}
		return null;
	}
	public boolean hasExtensionAttribute(Object wsdlElement,
			String attributeName, String attributeValue) {
		if(wsdlElement instanceof WSDLElement) return BWCoreValidationHelper
				.hasExtensionAttribute((WSDLElement) wsdlElement, attributeName,
						attributeValue);
		return false;
	}

	public String getExtensionAttribute(Object wsdlElement, String attributeName) {
		if(wsdlElement instanceof WSDLElement) return BWCoreValidationHelper
		.getExtensionAttribute((WSDLElement) wsdlElement, attributeName);
		return null;
	}
	@Override
	public XSDElementDeclaration getXSDElementForPart(Object partElement) {
		if(partElement instanceof Part){
			Part part = (Part)partElement;
			return part.getElementDeclaration();
		}
		return null;
	}
	@Override
	public XSDTypeDefinition getXSDTypeForPart(Object partElement) {
		if(partElement instanceof Part){
			Part part = (Part)partElement;
			return part.getTypeDefinition();
		}
		return null;
	}
	@Override
	public XSDElementDeclaration resolveXSDElement(Object wsdlElement, String qname) {
		if(wsdlElement instanceof WSDLElement && qname!=null){
			WSDLElement elemet = (WSDLElement) wsdlElement;
			 String[] qnameArray = qname.split(":");
			 String prefix ="";
			 String localName=null;
			  if(qnameArray.length==2){
			    prefix = qnameArray[0];
			    localName = qnameArray[1];
			  }else{
				  localName = qnameArray[0];
			  }			  
			Definition wsdl = elemet.getEnclosingDefinition();
			if(wsdl != null){
				String namespace = wsdl.getNamespace(prefix);
				QName elemetQName = new QName(namespace, localName);				
				return WSDLUtil.resolveXSDElementDeclaration(wsdl, elemetQName);
			}
		}
		return null;
	}
	/**
	 * Uses the same prefix handling as resolveXSDElement but resolves a type definition instead of
	 * an element declaration.
	 */
	public Object resolveXSDType(Object wsdlElement, String qname) {
		if(wsdlElement instanceof WSDLElement && qname!=null){
			WSDLElement elemet = (WSDLElement) wsdlElement;
			 String[] qnameArray = qname.split(":");
			 String prefix ="";
			 String localName=null;
			  if(qnameArray.length==2){
			    prefix = qnameArray[0];
			    localName = qnameArray[1];
			  }else{
				  localName = qnameArray[0];
			  }		
			Definition wsdl = elemet.getEnclosingDefinition();
			if(wsdl != null){
				String namespace = wsdl.getNamespace(prefix);
				QName elemetQName = new QName(namespace, localName);				
				return WSDLUtil.resolveXSDTypeDefinition(wsdl, elemetQName);
			}
		}
		return null;
	}
	/**
	 * Shared resources are resolved relative to the first binding in the list.
	 */
	public Object getSharedResourceModel(String sharedResourceName) {
		if(referenceResourceLoader != null){
			return referenceResourceLoader.resolveSharedResourceModel(this.bindings.get(0), sharedResourceName);
		}
		return null;
	}

	/**
	 * Non-Binding arguments get an empty list; otherwise the helper's collection is returned in
	 * its place.
	 */
	public Collection<PolicyConfiguration> getPolicyConfigurations(
			Object binding) {
		Collection<PolicyConfiguration> policyConfigList = new ArrayList<PolicyConfiguration>();
		if( binding instanceof Binding){
			policyConfigList = BWCoreValidationHelper.getPolicyConfigurations((EObject)binding, referenceResourceLoader);
		}
		return policyConfigList;
	}

}
