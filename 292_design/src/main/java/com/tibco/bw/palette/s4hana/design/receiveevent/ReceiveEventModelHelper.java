/*
 * Creates new ReceiveEvent models and, after creation, links them to a default S4 connection; the
 * other helper hooks return null or false, or do nothing. postCreate finds the first enabled
 * connection among the project's S4 connection resources. It then reuses a process property of the
 * same type whose trimmed default value names that connection, or else creates one. The property's
 * name is stored as the activity's connection reference.
 */
package com.tibco.bw.palette.s4hana.design.receiveevent;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent;
import com.tibco.bw.palette.s4hana.model.s4hana.S4hanaFactory;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

public class ReceiveEventModelHelper implements BWActivityModelHelper {

	public EObject createInstance() {
		return S4hanaFactory.eINSTANCE.createReceiveEvent();
	}

	public List<String> getGovernedObjectTypes() {
		return null;
	}

	public ILabelProvider getLabelProvider() {
		return null;
	}

	public boolean isPolicyEnabled() {
		return false;
	}

	public boolean isVisible(Object arg0) {
		return false;
	}

	public boolean notifyOnModification(EStructuralFeature arg0) {
		return false;
	}

	public void notifyOnPropertyValueChanged(Object arg0, String arg1, String arg2) {
		
	}

	public void postCreate(EObject model, Object container) {
		// Stays empty when no enabled connection exists; then no property is read or created and
		// the connection reference is left unset.
		String defaultSR = "";
		IProject project = BWResourceUtil.getProject(model);
        // pick the first enabled connection in the project as the default
        List<EObject> resources = ModelHelper.INSTANCE.getNamedResources(project, ReceiveEventGeneralSection.QNAME_SHAREDRESOURCE);
        // Stops at the first enabled connection, in the order getNamedResources returns them.
        for (EObject res: resources) {
        		NamedResource namedResource = (NamedResource) res;
        		S4Connection conn = (S4Connection)namedResource.getConfiguration();
        		if (conn.isEnabled()) {
        			defaultSR = namedResource.getName();
        			break;
        		}
        }
		
		if (!defaultSR.isEmpty()) {
			boolean done = false;
	    	for (ProcessProperty prop: ModelHelper.INSTANCE.getProperties(container)) {
	    		if (ModelHelper.INSTANCE.isEqual(prop.getType(), ReceiveEventGeneralSection.QNAME_SHAREDRESOURCE)) {
	    			String propVal = prop.getDefaultValue();
	    			// The default value is trimmed before the comparison, so a property value of '
	    			// Conn1 ' matches a connection named Conn1.
	    			if (propVal != null && propVal.trim().equals(defaultSR)) {
	    				ReceiveEvent receiveEvent = (ReceiveEvent)model;
	    				receiveEvent.setConnectionReference(prop.getName());
	    				done = true;
	    				break;
	    			}
	    		}
	    	}
	    	if (!done) {
	    		// The connection reference is taken from the returned property's name.
	    		ProcessProperty prop = ModelHelper.INSTANCE.createProperty(container, "s4hanaConnection", ReceiveEventGeneralSection.QNAME_SHAREDRESOURCE, defaultSR);
				ReceiveEvent receiveEvent = (ReceiveEvent)model;
				receiveEvent.setConnectionReference(prop.getName());
			}
			
		}
		
    }

}
