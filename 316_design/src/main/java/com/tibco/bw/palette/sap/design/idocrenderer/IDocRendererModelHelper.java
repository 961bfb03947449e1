/*
 * Creates IDoc renderer models and ties each one to a SAP connection process property. postCreate
 * loads defaults and then reuses a matching property, falls back to the first SAP-typed property,
 * or creates one. notifyPropertyChanged replaces the connection reference when it equals oldValue.
 */
package com.tibco.bw.palette.sap.design.idocrenderer;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sap.design.SAPBaseModelHelper;
import com.tibco.bw.palette.sap.model.sap.IDocRenderer;
import com.tibco.bw.palette.sap.model.sap.SapFactory;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class IDocRendererModelHelper extends SAPBaseModelHelper {

    @Override
    public EObject createInstance()
    {
        IDocRenderer idocRendererInst = SapFactory.eINSTANCE.createIDocRenderer();
        
        return idocRendererInst;
    }

    public void notifyPropertyChanged(Object target, String oldValue, String newValue) {
        IDocRenderer idocRenderer= (IDocRenderer) target;
        String sapConn = idocRenderer.getSapConnection();
        if (sapConn != null && sapConn.equals(oldValue)) {
            idocRenderer.setSapConnection(newValue);
        }
    }
    
    public void postCreate(EObject instance, Object processProperty){
        if (instance != null && processProperty != null) {
            //Create the neccessary properties/shared resource in process for the new activity
            loadDefaultValues(instance, false);
            
            List<ProcessProperty> properties = (List<ProcessProperty>) (List) ModelHelper.INSTANCE.getProperties(processProperty);
            boolean found = false;
            ProcessProperty firstProperty = null;
            for (ProcessProperty property : properties) {
                // Because of the else-if, the fallback is the first SAP-typed property whose
                // default does not match defClntConnSR. A match ends the search only when the
                // instance is an IDocRenderer.
                if (ModelHelper.INSTANCE.isEqual(property.getType(), IDocRendererGeneralSection.SHAREDRESOURCE_QNAME_SAP)) {
                    String defaultValue = property.getDefaultValue();
                    if (isNotEmpty(defaultValue) && defaultValue.trim().equals(defClntConnSR)) {
                        if(instance instanceof IDocRenderer) {
                            ((IDocRenderer)instance).setSapConnection(property.getName());
                            found = true;
                            break;
                        }
                    } else if (firstProperty == null) {
                        //save as first property
                        firstProperty = property;
                    }
                }
            }
            
            // With no match, the connection name comes from the fallback property or from a newly
            // created sapClientConnection property. For a new property, the name of the returned
            // property is used.
            if (!found) {
                if (firstProperty != null) {
                    ((IDocRenderer)instance).setSapConnection(firstProperty.getName());
                } else {
                    //create property
                    ProcessProperty property = ModelHelper.INSTANCE.createProperty(processProperty,
                        "sapClientConnection", IDocRendererGeneralSection.SHAREDRESOURCE_QNAME_SAP,
                        defClntConnSR);
                    if (property != null && instance instanceof IDocRenderer) {
                        ((IDocRenderer)instance).setSapConnection(property.getName());
                    }
                }
            }
        }
    }
}
