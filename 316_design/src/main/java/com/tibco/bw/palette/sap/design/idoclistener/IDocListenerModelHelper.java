/*
 * Creates IDoc listener model objects and keeps their three shared resource references in step
 * with the process properties of the enclosing container. postCreate picks or creates a process
 * property for the SAP connection, the JMS connection and the TID manager in turn, using the
 * QNames from IDocListenerGeneralSection. notifyPropertyChanged rewrites those references when a
 * property is renamed.
 */
package com.tibco.bw.palette.sap.design.idoclistener;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sap.design.SAPBaseModelHelper;
import com.tibco.bw.palette.sap.model.sap.IDocListener;
import com.tibco.bw.palette.sap.model.sap.SapFactory;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class IDocListenerModelHelper extends SAPBaseModelHelper {

	 
  
  @Override
  public EObject createInstance() {
	  // Returns a fresh listener; postCreate is where its references get filled in.
	  return SapFactory.eINSTANCE.createIDocListener();
  }
  
	/**
	 * Follows a process property rename. The connection, JMS and TID manager references are updated, and
	 * only on an exact match with oldKey.
	 */
	public void notifyPropertyChanged(Object model, String oldKey, String newKey) {
		com.tibco.bw.palette.sap.model.sap.IDocListener idocListener = (com.tibco.bw.palette.sap.model.sap.IDocListener)model;
		
		 String srRef = idocListener.getConnectionReference();
         if (srRef != null && srRef.equals(oldKey)) {
         	idocListener.setConnectionReference(newKey);
         }
         
          srRef = idocListener.getJmsConnection();
          if (srRef != null && srRef.equals(oldKey)) {
          	idocListener.setJmsConnection(newKey);
          }

          srRef = idocListener.getTidManager();
          if (srRef != null && srRef.equals(oldKey)) {
          	idocListener.setTidManager(newKey);
          }
	}

  	public void postCreate(EObject eobject, Object container) {

		if (eobject == null || container == null)
			return;
		
		loadDefaultValues(eobject, true);
		boolean propExists = false;
		ProcessProperty lastOf = null;
		// Picks the connection property. A property of the SAPConnection type whose trimmed
		// default value equals defSrvConnSR wins at once; otherwise the first property of that
		// type is kept in lastOf. For example, with A (default "x") and B (default equal to
		// defSrvConnSR), both of that type, B is chosen; with only A, A is chosen.
		for (ProcessProperty processProperty : (List<ProcessProperty>) (List) ModelHelper.INSTANCE.getProperties(container)) {
			if( !ModelHelper.INSTANCE.isEqual(processProperty.getType(), IDocListenerGeneralSection.SAPCONNECTION_QNAME))
				continue;
			
			String defaultVal = processProperty.getDefaultValue();
			if (isNotEmpty(defaultVal) && defaultVal.trim().equals(defSrvConnSR)) {
				propExists = true;
				((IDocListener)eobject).setConnectionReference(processProperty.getName());
				break;
			}
			
			if(lastOf == null)
				lastOf = processProperty;
		}
		
		if (!propExists){
			if (lastOf != null) {
				((IDocListener)eobject).setConnectionReference(lastOf.getName());
			} else {
				// No property of the type exists, so one named sapServerConnection is created with
				// defSrvConnSR as its default; if createProperty returns null, the reference is
				// left as it was.
				ProcessProperty prop = ModelHelper.INSTANCE.createProperty(container, "sapServerConnection", IDocListenerGeneralSection.SAPCONNECTION_QNAME, defSrvConnSR);
				if (prop != null) {
					((IDocListener)eobject).setConnectionReference(prop.getName());
				}
			}
		}
		
		 // Repeats the search for the JMS connection type, matching defJMSSR and creating a
		 // property named jmsConnection when none of that type exists.
		 propExists = false;
		lastOf = null;
		for (ProcessProperty processProperty : (List<ProcessProperty>) (List) ModelHelper.INSTANCE.getProperties(container)) {
			if( !ModelHelper.INSTANCE.isEqual(processProperty.getType(), IDocListenerGeneralSection.JMS_QNAME))
				continue;
			
			String defaultVal = processProperty.getDefaultValue();
			if (isNotEmpty(defaultVal) && defaultVal.trim().equals(defJMSSR)) {
				propExists = true;
				((IDocListener)eobject).setJmsConnection(processProperty.getName());
				break;
			}
			
			if(lastOf == null)
				lastOf = processProperty;
		}
		
		if (!propExists){
			if (lastOf != null) {
				((IDocListener)eobject).setJmsConnection(lastOf.getName());
			} else {
				ProcessProperty prop = ModelHelper.INSTANCE.createProperty(container, "jmsConnection", IDocListenerGeneralSection.JMS_QNAME, defJMSSR);
				if (prop != null) {
					((IDocListener)eobject).setJmsConnection(prop.getName());
				}
			}
		}
		
		 // Repeats the search for the TID manager type, matching defTIDMgrSR and creating a
		 // property named tidManager when none exists; the three searches are independent, so a
		 // miss in one does not affect the others.
		 propExists = false;
		lastOf = null;
		for (ProcessProperty processProperty : (List<ProcessProperty>) (List) ModelHelper.INSTANCE.getProperties(container)) {
			if( !ModelHelper.INSTANCE.isEqual(processProperty.getType(), IDocListenerGeneralSection.TID_MANAGER_QNAME))
				continue;
			
			String defaultVal = processProperty.getDefaultValue();
			if (isNotEmpty(defaultVal) && defaultVal.trim().equals(defTIDMgrSR)) {
				propExists = true;
				((IDocListener)eobject).setTidManager(processProperty.getName());
				break;
			}
			
			if(lastOf == null)
				lastOf = processProperty;
		}
		
		if (!propExists){
			if (lastOf != null) {
				((IDocListener)eobject).setTidManager(lastOf.getName());
			} else {
				ProcessProperty prop = ModelHelper.INSTANCE.createProperty(container, "tidManager", IDocListenerGeneralSection.TID_MANAGER_QNAME, defTIDMgrSR);
				if (prop != null) {
					((IDocListener)eobject).setTidManager(prop.getName());
				}
			}
		}
		
		
	}
}
