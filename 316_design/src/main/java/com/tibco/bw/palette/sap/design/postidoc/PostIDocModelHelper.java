/*
 * Supplies PostIDoc instances and keeps their connection references in step with process
 * properties. postCreate first loads defaults, then chooses an SAP connection property and then a
 * JMS one in two passes over the input's properties. notifyPropertyChanged follows renames of the
 * SAP connection property.
 */
package com.tibco.bw.palette.sap.design.postidoc;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sap.design.SAPBaseModelHelper;
import com.tibco.bw.palette.sap.model.sap.PostIDoc;
import com.tibco.bw.palette.sap.model.sap.SapFactory;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class PostIDocModelHelper extends SAPBaseModelHelper{

	@Override
	public EObject createInstance() {
		PostIDoc postIDoc = SapFactory.eINSTANCE.createPostIDoc();
		// New activities start with a max session of 1.
		postIDoc.setMaxSession(1);
		return postIDoc;
	}
	
	public void notifyPropertyChanged(Object object, String oldName, String newName) {
		PostIDoc pIDoc = (PostIDoc) object;		
		String sapConnection = pIDoc.getSapConnection();
		// Only the sapConnection reference is compared; for example, renaming property "sapConn"
		// to "sapConn2" repoints an activity whose sapConnection is "sapConn".
		if(sapConnection != null && sapConnection.equals(oldName)){
			pIDoc.setSapConnection(newName);
		}		
	}
	
	public void postCreate(EObject object, Object input) {
		if(object == null || input == null){
			return;
		}		
		loadDefaultValues(object, false);
		String defValue = null;
		boolean found = false;
		ProcessProperty backup = null;
		List<ProcessProperty> properties = (List<ProcessProperty>) (List) ModelHelper.INSTANCE.getProperties(input);
		// A connection-typed property whose trimmed default equals defClntConnSR is chosen at
		// once. Otherwise the first connection-typed property is kept as a backup. With neither, a
		// "sapClientConnection" property is created with defClntConnSR as its default.
		for (ProcessProperty pp : properties) {
			if(!ModelHelper.INSTANCE.isEqual(pp.getType(), PostIDocGeneralSection.SHAREDRESOURCE_QNAME_SAP)){
				continue;
			}
			defValue = pp.getDefaultValue();
			boolean isDefault = isNotEmpty(defValue) && defValue.trim().equals(defClntConnSR);
			if(isDefault){
				if(object instanceof PostIDoc){				
					((PostIDoc) object).setSapConnection(pp.getName());
					found = true;
					break;
				}
			} else {
				if(backup == null){
					backup = pp;
				}
			}
		}		
		
		if(!found){
			if(backup != null){
				((PostIDoc) object).setSapConnection(backup.getName());
			} else {
				ProcessProperty pp = ModelHelper.INSTANCE.createProperty(input, "sapClientConnection", PostIDocGeneralSection.SHAREDRESOURCE_QNAME_SAP, defClntConnSR);
				if(pp != null && object instanceof PostIDoc){
					((PostIDoc) object).setSapConnection(pp.getName());
				}
			}
			
		}
		
		found = false;
		backup = null;
		// The property list is read again because the first pass may have created a property.
		properties = (List<ProcessProperty>) (List) ModelHelper.INSTANCE.getProperties(input);
		for (ProcessProperty pp : properties) {
			if(!ModelHelper.INSTANCE.isEqual(pp.getType(), PostIDocAdvancedSection.SHAREDRESOURCE_QNAME_JMS)){
				continue;
			}
			defValue = pp.getDefaultValue();
			boolean isDefault = isNotEmpty(defValue) && defValue.trim().equals(defJMSSR);
			if(isDefault){
				if(object instanceof PostIDoc){				
					((PostIDoc) object).setJmsConnection(pp.getName());
					found = true;
					break;
				}
			} else {
				if(backup == null){
					backup = pp;
				}
			}
		}
		
		// Unlike the connection pass, no JMS property is created here; with no JMS-typed property,
		// jmsConnection stays unset.
		if(!found){
			if(backup != null && object instanceof PostIDoc){
				((PostIDoc) object).setJmsConnection(backup.getName());
			} 
		}
	}

}
