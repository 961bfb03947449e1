/*
 * Base for SAP activity model helpers, offering blank-string checks and a lookup of default shared
 * resource names in the activity's project. loadDefaultValues fills four protected fields: server
 * or client connection, TID manager and JMS. Subclasses read those fields right after the call, so
 * the fields reflect only the latest call.
 */
package com.tibco.bw.palette.sap.design;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.sap.design.idoclistener.IDocListenerGeneralSection;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public class SAPBaseModelHelper extends BWAbstractModelHelper {
	
	protected String defSrvConnSR = "";
	protected String defClntConnSR = "";
	protected String defTIDMgrSR = "";
	protected String defJMSSR = "";
	
	public EObject createInstance() {
		// Subclasses override this to build their own model object.
		return null;
	}
	
	/**
	 * Whitespace-only input counts as empty, so "  " gives false here and true from isEmpty.
	 */
	protected boolean isNotEmpty(String str) {
		if (str == null || str.trim().equals("")) {
			return false;
		}
		return true;
	}
	
	protected boolean isEmpty(String str) {
		if (str == null || str.trim().equals("")) {
			return true;
		}
		return false;
	}
	
	protected void loadDefaultValues(EObject modelObj, boolean isServerConn) {
		if (modelObj == null) {
			return;
		}
		// Cleared first, so a name found by an earlier call never survives when the project lacks
		// that resource.
		defSrvConnSR = "";
		defClntConnSR = "";
		defTIDMgrSR = "";
		defJMSSR = "";
		
		IProject project = BWResourceUtil.getProject(modelObj);
		
		if (project != null) {
			Iterator iter = null;
			List sapConnSRList = ModelHelper.INSTANCE.getNamedResources(project, IDocListenerGeneralSection.SAPCONNECTION_QNAME);
			// Only one connection is taken. In client mode it is the first resource in the list.
			// In server mode it is the first resource whose configuration is non-null and has
			// isS_enabled set.
			for (Object obj : sapConnSRList) {
				NamedResource sr = (NamedResource)obj;
				SAPConnection serverConn = (SAPConnection)sr.getConfiguration();
				if (!isServerConn) {
					defClntConnSR = sr.getName();
					break;
				} else if (serverConn != null && serverConn.isS_enabled()) {
					defSrvConnSR = sr.getName();
					break;
				}
			}
			
			List tidSRList = ModelHelper.INSTANCE.getNamedResources(project, IDocListenerGeneralSection.TID_MANAGER_QNAME);
			iter = tidSRList.iterator();
			// Takes the first TID manager resource if there is one; the JMS lookup below works the
			// same way.
			if (iter.hasNext()) {
				defTIDMgrSR = ((NamedResource)iter.next()).getName();
			}
			
			List jmsSRList = ModelHelper.INSTANCE.getNamedResources(project, IDocListenerGeneralSection.JMS_QNAME);
			iter = jmsSRList.iterator();
			if (iter.hasNext()) {
				defJMSSR = ((NamedResource)iter.next()).getName();
			}
		}
	}
}
