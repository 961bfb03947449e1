/*
 * Builds and maintains the design-time ConsumeOData model: it creates the instance, follows
 * process property renames, and on creation binds the activity to a connection property and
 * derives its folder ID. postCreate calls loadDefaultValues first, which leaves the name of the
 * first connection shared resource in defaultConnection; postCreate then matches process property
 * defaults against that name.
 */
package com.tibco.bw.palette.s4hana.design.consumeodata;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData;
import com.tibco.bw.palette.s4hana.model.s4hana.S4hanaFactory;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.SystemType;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public class ConsumeODataModelHelper extends BWAbstractModelHelper {

	private String defaultConnection = "";
	
	@Override
	public EObject createInstance() {
		return S4hanaFactory.eINSTANCE.createConsumeOData();
	}

	@Override
	public void notifyPropertyChanged(Object modelObject ,  String propertyOldName,
			String propertyNewName) {
		ConsumeOData model = (ConsumeOData) modelObject;
		String connectionReference = model.getConnectionReference();
		// Only a reference equal to the old name is rewritten, so renames of other properties
		// leave the activity untouched.
		if (connectionReference != null && connectionReference.equals(propertyOldName)) {
			model.setConnectionReference(propertyNewName);
		}
	}
	
	@Override
	protected void loadDefaultValues(EObject model, boolean isServer) {
		if (model == null) {
			return;
		}
		defaultConnection = "";
		IProject project = BWResourceUtil.getProject(model);
		if (project != null) {
			List<EObject> connections = ModelHelper.INSTANCE.getNamedResources(project, ConsumeODataGeneralSection.QNAME_SHAREDRESOURCE);
			// The loop stops after one entry, so with several connections the first one returned
			// becomes the default; with none, defaultConnection keeps the value it was reset to
			// above.
			for (Iterator iterator = connections.iterator(); iterator.hasNext();) {
				EObject object = (EObject) iterator.next();
				NamedResource namedResource = (NamedResource) object;
				defaultConnection = namedResource.getName();
				break;
			}
		}
	}

	@Override
	public void postCreate(EObject model, Object container) {
		if (model != null && container != null) {
			// If the newly created model instance is not a ConsumeOData one, return.
			if (!(model instanceof ConsumeOData)) {
				return; 
			}
			loadDefaultValues(model, false);
			boolean found = false;
			ProcessProperty propWithEmpty = null;
			// Only connection-typed properties count, and the first whose trimmed default equals
			// defaultConnection wins; e.g. with default Conn1, properties A (Other) and B (' Conn1
			// ') give B.
			for (ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)) {
				if (!ModelHelper.INSTANCE.isEqual(property.getType(), ConsumeODataGeneralSection.QNAME_SHAREDRESOURCE)) {
					continue;
				}
				String propVal = property.getDefaultValue();
				if (propVal != null && propVal.trim().equals(defaultConnection)) {
					((ConsumeOData) model).setConnectionReference(property.getName());
					found = true;
					break;
				}
				// Remembers the first connection-typed property that did not match, to be used
				// when nothing matches; without B in the example above, A is chosen.
				if (propWithEmpty == null) {
					propWithEmpty = property;
				}
			}
			
			if (!found) {
				if (propWithEmpty != null) {
					((ConsumeOData) model).setConnectionReference(propWithEmpty.getName());
				} else {
					// Reached only when no connection-typed property exists, so a new one is added
					// holding defaultConnection as its value.
					ProcessProperty prop = ModelHelper.INSTANCE.createProperty(container, "s4hanaConnection", ConsumeODataGeneralSection.QNAME_SHAREDRESOURCE, defaultConnection);
					if (prop != null) {
						((ConsumeOData) model).setConnectionReference(prop.getName());
					}
				}
			}
			
			// Based on specified value of the 'connectionReference' property, set the value
			// for the property 'folderID'.
			ConsumeOData consumeODataModel = (ConsumeOData) model;
			// If the reference does not resolve to an S4Connection, folderID stays unset, and
			// ConsumeODataSignature derives the folder itself when it reads the schema.
			EObject connectionObj = ModelHelper.INSTANCE.getSharedResourceConfiguration(model, consumeODataModel.getConnectionReference());
			if (connectionObj instanceof S4Connection) {
				S4Connection connectionModel = (S4Connection)connectionObj;
				String folderID = null;
				// If 'systemType' of the connection is 'PUBLIC', set folderID to "Repo"; otherwise, if 
				// 'connectionID' of the connection is null, set folderID to "Repo"; otherwise, set
				// folderID as connectionID.
				if (connectionModel.getSystemType().equals(SystemType.PUBLIC.getLiteral())) {
					folderID = "Repo";
				} else {
					String connectionId = connectionModel.getConnectionId();
					if (connectionId == null) {
						folderID = "Repo";
					} else {
						folderID = connectionId;
					}
				}
				consumeODataModel.setFolderID(folderID);
			}
		}
	}
}
