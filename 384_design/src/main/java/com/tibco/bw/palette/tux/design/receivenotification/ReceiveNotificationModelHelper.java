/*
 * Creates a new receive-notification model object and, once it exists, points its connection at a
 * process property of the connection type. loadDefaultValues first picks the name of the first
 * connection resource found in the project. postCreate then prefers a property whose default
 * equals that name, falls back to the first property of the type, and creates a new property if
 * there is none.
 */
package com.tibco.bw.palette.tux.design.receivenotification;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.tux.model.tux.ReceiveNotification;
import com.tibco.bw.palette.tux.model.tux.TuxFactory;

import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public class ReceiveNotificationModelHelper extends BWAbstractModelHelper {
	/**
	 * Set by loadDefaultValues; stays empty when there is no project or no connection resource.
	 */
	private String defaultConnectionName = "";

	@Override
	public EObject createInstance() {
		return TuxFactory.eINSTANCE.createReceiveNotification();
	}

	@Override
	public void postCreate(EObject instance, Object newRevision) {
		loadDefaultValues(instance, false);

		boolean b = false;
		ProcessProperty defaultPrperty = null;
		List<ProcessProperty> par = (List<ProcessProperty>) (List) ModelHelper.INSTANCE.getProperties(newRevision);
		for (ProcessProperty p : par) {
			QName qName = p.getType();
			if (!ModelHelper.INSTANCE.isEqual(qName, ReceiveNotificationGeneralSection.TUXCONNECTION_QNAME))
				continue;

			String defaultValuee = p.getDefaultValue();
			// Example: with a resource named conn1, a property whose default is " conn1 " matches
			// after trimming and is chosen at once.
			if (defaultValuee != null && defaultValuee.trim().equals(defaultConnectionName)) {
				((ReceiveNotification) instance).setTuxConnection(p.getName());
				b = true;
				break;
			}

			// Remembers the first property of the matching type as the fallback in case none
			// matches the default name.
			if (defaultPrperty == null)
				defaultPrperty = p;

		}

		if (!b) {
			if (defaultPrperty != null) {
				((ReceiveNotification) instance).setTuxConnection(defaultPrperty.getName());
			} else {
				// property with TuxConnection type does not exist, create one
				ProcessProperty property = ModelHelper.INSTANCE.createProperty(newRevision,
						"tuxConnection",
						ReceiveNotificationGeneralSection.TUXCONNECTION_QNAME, defaultConnectionName);

				// If creation returns null, the connection is left unset.
				if (property != null) {
					((ReceiveNotification) instance).setTuxConnection(property.getName());
				}
			}
		}
	}

	protected void loadDefaultValues(EObject instance, boolean userActData) {

		if (instance == null) {
			return;
		}

		defaultConnectionName = "";

		// Get the named resources in the project
		IProject project = BWResourceUtil.getProject(instance);

		if (project != null) {
			List<?> namedResources = ModelHelper.INSTANCE.getNamedResources(project,
					ReceiveNotificationGeneralSection.TUXCONNECTION_QNAME);

			Iterator<?> it = namedResources.iterator();
			// The loop breaks after one pass, so only the first resource returned supplies the
			// name.
			while (it.hasNext()) {
				EObject ent = (EObject) it.next();

				defaultConnectionName = ((NamedResource) ent).getName();

				break;
			}

		}
	}
	
	public boolean isActivityVisible(Object process) throws NoSuchMethodError {
		return true;

	}

}
