/*
 * Sets up a newly created IDoc reader activity model and keeps its connection references in step
 * with process properties. createInstance builds the model with one session and IDoc confirmation
 * off. postCreate then loads defaults and binds the SAP connection first and the JMS connection
 * second, each by the same pick-match, else-first, else-create search. notifyPropertyChanged
 * replaces either connection reference that equals oldValue with newValue.
 */
package com.tibco.bw.palette.sap.design.idocreader;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sap.design.SAPBaseModelHelper;
import com.tibco.bw.palette.sap.model.sap.IDocReader;
import com.tibco.bw.palette.sap.model.sap.SapFactory;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class IDocReaderModelHelper extends SAPBaseModelHelper {

    @Override
    public EObject createInstance()
    {
        IDocReader idocReader= SapFactory.eINSTANCE.createIDocReader();
        // Initial values are set on the bare model before postCreate runs its default loading and
        // property binding.
        idocReader.setMaxSession(1);
        idocReader.setIdocConfirmation(false);
        return idocReader;
    }
    
    /**
     * The SAP and JMS references are checked separately, so a name used by both is replaced in
     * both. A null reference is left untouched.
     */
    public void notifyPropertyChanged(Object target, String oldValue, String newValue) {
        IDocReader idocReader= (IDocReader) target;
        String sapConn = idocReader.getSapConnection();
        if (sapConn != null && sapConn.equals(oldValue)) {
            idocReader.setSapConnection(newValue);
        }
        String jmsConn = idocReader.getJmsConnection();
        if (jmsConn != null && jmsConn.equals(oldValue)) {
            idocReader.setJmsConnection(newValue);

        }
    }

    public void postCreate(EObject instance, Object processProperty){
        // Does nothing unless both the model and the process property container are given.
        if (instance != null && processProperty != null) {
            //Create the neccessary properties/shared resource in process for the new activity
            loadDefaultValues(instance, false);
            
            List<ProcessProperty> properties = (List<ProcessProperty>) (List) ModelHelper.INSTANCE.getProperties(processProperty);
            boolean found = false;
            ProcessProperty firstProperty = null;
            for (ProcessProperty property : properties) {
                // Only properties typed as SAP connection shared resources are considered. The
                // first one whose trimmed default value equals defClntConnSR wins and ends the
                // search. The earliest SAP-typed property seen before a match is kept as the
                // fallback. Example: A (other default) then B (matching default) selects B; A
                // alone makes A the fallback.
                if (ModelHelper.INSTANCE.isEqual(property.getType(), IDocReaderGeneralSection.SHAREDRESOURCE_QNAME_SAP)) {
                    String defaultValue = property.getDefaultValue();
                    if (isNotEmpty(defaultValue) && defaultValue.trim().equals(defClntConnSR)) {
                        ((IDocReader)instance).setSapConnection(property.getName());
                        found = true;
                        break;
                    }
                    
                    if (firstProperty == null) {
                        //save as first property
                        firstProperty = property;
                    }
                }
            }
            
            // With no match, the first SAP-typed property is used. If there are none, a property
            // named sapClientConnection defaulting to defClntConnSR is created, and the activity
            // takes the name of the returned property rather than the requested one.
            if (!found) {
                if (firstProperty != null) {
                    ((IDocReader)instance).setSapConnection(firstProperty.getName());
                } else {
                    //create property
                    ProcessProperty property = ModelHelper.INSTANCE.createProperty(processProperty,
                        "sapClientConnection", IDocReaderGeneralSection.SHAREDRESOURCE_QNAME_SAP,
                        defClntConnSR);
                    if (property != null) {
                        ((IDocReader)instance).setSapConnection(property.getName());
                    }
                }
            }

            //Set for JMS property
            ProcessProperty firstJMSProperty = null;
            // found is reset so that the SAP result cannot skip the JMS search.
            found = false;
            for (ProcessProperty property : (List<ProcessProperty>) (List) ModelHelper.INSTANCE.getProperties(processProperty)) {
                // This is the same search as for SAP, applied to JMS-typed properties and matched
                // against defJMSSR.
                if (ModelHelper.INSTANCE.isEqual(property.getType(), IDocReaderGeneralSection.SHAREDRESOURCE_QNAME_JMS)) {
                    String defaultValue = property.getDefaultValue();
                    if (isNotEmpty(defaultValue) && defaultValue.trim().equals(defJMSSR)) {
                        ((IDocReader)instance).setJmsConnection(property.getName());
                        found = true;
                        break;
                    }
                    
                    if (firstJMSProperty == null) {
                        firstJMSProperty = property;
                    }
                }
            }

            // The fallback mirrors the SAP case, creating a property named jmsConnection when no
            // JMS-typed property exists.
            if (!found) {
                if (firstJMSProperty != null) {
                    ((IDocReader)instance).setJmsConnection(firstJMSProperty.getName());
                } else {
                    //create property
                    ProcessProperty property = ModelHelper.INSTANCE.createProperty(processProperty,
                        "jmsConnection", IDocReaderGeneralSection.SHAREDRESOURCE_QNAME_JMS,
                        defJMSSR);
                    if (property != null) {
                        ((IDocReader)instance).setJmsConnection(property.getName());
                    }
                }
            }
        }
    }
}
