/*
 * Creates RequestResponseServer model objects and keeps their process-property references in step
 * with the process. When a process property is renamed, any connection or TID manager reference
 * that used the old name is moved to the new one. After creation, default values are loaded and a
 * connection property of the SAP connection type is chosen, or created if none fits, and its name
 * is stored as the activity's connection reference.
 */
package com.tibco.bw.palette.sap.design.requestresponseserver;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sap.design.SAPBaseModelHelper;
import com.tibco.bw.palette.sap.model.sap.RequestResponseServer;
import com.tibco.bw.palette.sap.model.sap.SapFactory;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class RequestResponseServerModelHelper extends SAPBaseModelHelper {

    @Override
    public EObject createInstance() {
        return SapFactory.eINSTANCE.createRequestResponseServer();
    }
    
    /**
     * Only references equal to oldPPDName are renamed, so a null reference or one naming a
     * different property is left unchanged.
     */
    public void notifyPropertyChanged(Object processModelObject, String oldPPDName, String newPPDName){
        RequestResponseServer sapActivity = (RequestResponseServer)processModelObject;
        String connectionReference = sapActivity.getConnectionReference();
        if(connectionReference != null && connectionReference.equals(oldPPDName)){
            sapActivity.setConnectionReference(newPPDName);
        }
        String tidManager = sapActivity.getTidManager();
        if(tidManager != null && tidManager.equals(oldPPDName)){
            sapActivity.setTidManager(newPPDName);
        }
    }
    
    /**
     * Returns without any change when either argument is null.
     */
    public void postCreate(EObject modelObject, Object processModelObject){
        if(modelObject==null){
            return;
        }
        if(processModelObject == null){
            return;
        }
        loadDefaultValues(modelObject, true);
        boolean propertyFound = false;
        ProcessProperty nonDefaultSAPConnProperty = null;
        // The double cast turns the raw property list from ModelHelper into a typed list; each
        // property is checked for the SAP connection type below.
        List<ProcessProperty> properties = (List<ProcessProperty>) (List) ModelHelper.INSTANCE.getProperties(processModelObject);
        for(ProcessProperty property:properties){
            if(ModelHelper.INSTANCE.isEqual(property.getType(), RequestResponseServerGeneralSection.SHAREDRESOURCE_QNAME)){
                String propertyDeflt=property.getDefaultValue();
            	if(property.getDefaultValue() != null && !property.getDefaultValue().isEmpty()){
            		// A property whose trimmed default equals defSrvConnSR is taken at once,
            		// unless its configuration is missing or disabled or it is named
            		// sapClientConnection.
            		if(isNotEmpty(propertyDeflt) && propertyDeflt.trim().equals(defSrvConnSR)){
                		NamedResource namedRes = (NamedResource)ModelHelper.INSTANCE.getNamedResource(modelObject, property.getDefaultValue());
                        SAPConnection srConfig = namedRes == null ? null : (SAPConnection)namedRes.getConfiguration();
                        if(srConfig==null || (!srConfig.isS_enabled())){
                        	continue;
                        }
                		if(property.getName().equals("sapClientConnection")){
                    		continue;
                    	}
                		((RequestResponseServer)modelObject).setConnectionReference(property.getName());
                        propertyFound = true;
                        break;
            		}
            		else{
            		// Properties with any other non-empty default are kept as a fallback, and only
            		// the first of them is kept.
            		if(nonDefaultSAPConnProperty ==null){
            			nonDefaultSAPConnProperty = property;
            		}
            		}
            	}
            	else{
            		// A property with a null or empty default is taken at once unless it is named
            		// sapClientConnection.
            		if(property.getName().equals("sapClientConnection")){
                		continue;
                	}
            		((RequestResponseServer)modelObject).setConnectionReference(property.getName());
                    propertyFound = true;
                    break;
            	}
            }
        }
        // When nothing was taken in the loop, the first fallback property is used; when there is
        // none either, a sapServerConnection property with default defSrvConnSR is created, and it
        // is used only if creation returns a property.
        if (!propertyFound){
        	if(nonDefaultSAPConnProperty != null){
        		((RequestResponseServer)modelObject).setConnectionReference(nonDefaultSAPConnProperty.getName());
        	}else{
        		ProcessProperty property = ModelHelper.INSTANCE.createProperty(processModelObject, "sapServerConnection", RequestResponseServerGeneralSection.SHAREDRESOURCE_QNAME, defSrvConnSR);
                if(property != null){
                    ((RequestResponseServer)modelObject).setConnectionReference(property.getName());
                }
        	}
        }
    }
    
}
