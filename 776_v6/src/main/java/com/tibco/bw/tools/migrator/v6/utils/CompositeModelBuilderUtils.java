/*
 * Helpers for building the 6.x composite model from WSDL and composite data. They read SOAP
 * binding style, test whether a port's port type is shared, cut the path out of an HTTP endpoint,
 * and look up composite services and components by name. getPortType resolves a 5.x WSDL location
 * to a loaded WSDL Definition in two ways. It first uses the 5.x-to-6.x path map that
 * BW5ResourceLoaderDTLSM put in the context vault, and then falls back to rewriting a hardcoded
 * file: URI from the source project to the target project.
 */
package com.tibco.bw.tools.migrator.v6.utils;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.MigrationConstants;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationResources;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.ws.wsdl.WsPortType;
import com.tibco.xml.ws.wsdl.WsWsdl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Binding;
import javax.wsdl.PortType;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;

public class CompositeModelBuilderUtils {
	
	/**
	 * Returns the style of the first SOAPBinding among the binding's extensibility elements, or
	 * null when the binding has none.
	 */
	public static String getSOAPStyle(Binding binding) {
		List extensibilityElements = binding.getExtensibilityElements();
		for(int i =0; i < extensibilityElements.size(); i++) {
			Object obj = extensibilityElements.get(i);
			if(obj instanceof SOAPBinding) {
				SOAPBinding soapBinding = (SOAPBinding) obj;
				return soapBinding.getStyle();
			}
		}
		return null;
	}
		
	/**
	 * A port counts as unique unless another port of the same service has a binding with an equal
	 * port type; a port with no binding or no port type is always reported unique.
	 */
	public static boolean isUniquePort(Service service, Port port) {
        Binding binding = port.getBinding();
        if( binding != null) {
	        PortType portType = binding.getPortType();
	        if(portType!=null) {
	        	Map ports = service.getPorts();
	        	Set portNames = ports.keySet();
	        	Iterator iter = portNames.iterator();
	        	while(iter.hasNext()) {
	        		String portName = (String) iter.next();
	        		Port p = (Port) ports.get(portName);
	        		if(!p.equals(port)) {
		        		Binding b = p.getBinding();
		        		if( b != null) {
		        			PortType pt = b.getPortType();
				        	if(portType.equals(pt)) return false;
				        }
	        		}
	        	}
	        	return true;
	        }
        }
        return true;
	}
    
    public static String getEndpointURI(String locationURI) {
    	if(locationURI!=null) {
    		if(locationURI.startsWith("http://")) {
    			String hostAndPort = locationURI.substring("http://".length());
    			if(hostAndPort.indexOf("/") != -1) {
    				String endpointURI = hostAndPort.substring(hostAndPort.indexOf("/"));
    				return endpointURI;
    			}
    		}
    	}
    	return "";
    }
	
    public static PortType getPortType(IBw6MigrationContext context, WsPortType wsPortType) {
    	
    	// The wsdl location is either mapped to a 6.x path in the Migration Resources
    	// or is the absolute path of the wsdl file in the system.
    	
    	// map the URI so we can load it
    	
    	
        WsWsdl wsWsdl = wsPortType.getWsdl();
        String wsdlLoc = wsWsdl.getLocation();
        
        if(wsdlLoc != null) {
            // The location is normalised to forward slashes and decoded so it matches the keys
            // that the resource loader stored.
            wsdlLoc = FileUtils.stripPlatformFileUriSchemeFromPath(wsdlLoc);        
            wsdlLoc = wsdlLoc.replace("\\", "/");
            wsdlLoc = URI.decode(wsdlLoc);  
        	// fetch the bw5path - BW6path
        	//check the resource exists in Migration Resources 
        	
        	
        	MigrationResources resources = context.getResourceFromVault(EMigrationResourceType.MIGRATION_RESOURCES, EMigrationResourceType.MIGRATION_RESOURCES.toString(),
        	                MigrationResources.class);
        	        
        	// The lookup is exact and case-sensitive against the full 5.x URI keys.
        	String bw6Loc = resources.getBw5Pathbw6Resource().get(wsdlLoc);
        	ResourceSet resourceSet = context.getResourceSet();
        	Resource resource = null;
        	
        	  if (bw6Loc != null && !bw6Loc.isEmpty())
              {	        	  
                 // 1st case: the wsdl is mapped to a 6.x path
                  
                  resource = resourceSet.getResource(URI.createFileURI(bw6Loc), true);
                  // Only a WSDL resource is used here; anything else falls through to the file-URI
                  // case below.
                  if(resource!=null && resource instanceof WSDLResourceImpl) {
                       EList<EObject> contents = resource.getContents();
                       if(contents.size() > 0) {
                           Definition def = (Definition) resource.getContents().get(0);
                           ExpandedName expandedName = wsPortType.getName();
                           // The port type is found by the QName built from the 5.x port type's
                           // namespace and local name; the result may be null if the Definition
                           // has no such port type.
                           PortType portType = (PortType)def.getPortType(new QName(expandedName
                           .getNamespaceURI(), expandedName.getLocalName()));
                           
                           return portType;
                       } else if(contents.size() == 0) {
                           resource.unload();
                           try {
                               resource.load(new HashMap());
                               Definition def = (Definition) resource.getContents().get(0);
                               ExpandedName expandedName = wsPortType.getName();
                               PortType portType = (PortType)def.getPortType(new QName(expandedName
                                  .getNamespaceURI(), expandedName.getLocalName()));
  
                              return portType;
                           } catch (IOException e) {
                              e.printStackTrace();
                          }
                      }
                   }      
              }	        
        	
        	// 2nd case the hardcoded wsdl paths 
        
        	if((wsdlLoc != null) && (wsdlLoc.indexOf("file:///") != -1)) {
	            // strip the file URI scheme
	            	if(MigrationConstants.OS.contains("Windows")){
	            		wsdlLoc = wsdlLoc.substring("file:///".length());
	            	}else{
	            		wsdlLoc = wsdlLoc.substring("file://".length());
	            	}
	            
	            wsdlLoc = URI.decode(wsdlLoc.replace("\\", "/"));
	           
	            // Locations under the source project are re-rooted: source "/src/Proj", target
	            // "/out/Proj" and "/src/Proj/wsdl/a.wsdl" give "/out/Proj/wsdl/a.wsdl".
	            if(wsdlLoc.startsWith(context.getSourceProjectDir().replace("\\", "/"))) {
	                // map the source project path to the target project
	                wsdlLoc = context.getTargetProjectDir().replace("\\", "/") + wsdlLoc.substring(context.getSourceProjectDir().length());
	            }
	            wsdlLoc = URI.decode(wsdlLoc);

	            resource = resourceSet.getResource(URI.createFileURI(wsdlLoc), true);
	
	            if(resource!=null) {
		            EList<EObject> contents = resource.getContents();
					if(contents.size() > 0) {
						Definition def = (Definition) resource.getContents().get(0);
						ExpandedName expandedName = wsPortType.getName();
						PortType portType = (PortType)def.getPortType(new QName(expandedName
		                .getNamespaceURI(), expandedName.getLocalName()));
						
						return portType;
					}
            	} 
        	}
        }
        // Null is returned when the location is null, when neither case loads a non-empty
        // resource, or when a mapped resource is not a WSDL resource and there is no file URI.
        return null;
    }
    
    /**
     * The composite's result is accepted only if its name equals the requested name exactly, so a
     * null name always yields null.
     */
    public static PromotedService getPromotedService(Composite composite, String serviceName) {
    	PromotedService promotedService = composite.getService(serviceName);
	    if((promotedService!=null) && (serviceName!=null) && (serviceName.equals(promotedService.getName()))) {
	    	return promotedService;
	    }
	    return null;
    }
    
    /**
     * Uses the same exact-name check as getPromotedService, applied to components.
     */
    public static Component getComponent(Composite composite, String componentName) {
    	Component component = composite.getComponent(componentName);
	    if((component!=null) && (componentName!=null) && (componentName.equals(component.getName()))) {
	    	return component;
	    }
	    return null;
    }    
}
