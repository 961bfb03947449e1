/*
 * Creates the delete activity's model and chooses its connection. After creation,
 * loadDefaultValues stores the name of the first connection shared resource found in the project.
 * postCreate then points the activity at a process property of the connection type: first one
 * whose default value matches that name, otherwise the first such property it saw, otherwise a
 * newly created one. When a property is renamed, the activity's reference follows it.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.delete;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbDelete;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPaletteFactory;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.helper.JdbcConstants;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public class DeleteModelHelper extends BWAbstractModelHelper {
	/**
	 * Written by loadDefaultValues and read by postCreate within the same call.
	 */
	private String defaultConnection = "";
	@Override
	public EObject createInstance() {
		return SapHanaDbJdbcPaletteFactory.eINSTANCE.createSapHanaDbDelete();
	}

	@Override
	public void notifyPropertyChanged(Object modelObject,
			String propertyOldName, String propertyNewName) 
	{
		// Only a reference equal to the old name is rewritten, so renames of unrelated properties
		// leave the model unchanged.
		SapHanaDbDelete model = (SapHanaDbDelete) modelObject;
		String connectionReference = model.getConnectionReference();
		if(connectionReference != null
				&& connectionReference.equals(propertyOldName))
		{
			model.setConnectionReference(propertyNewName);
		}

	}
	@Override
	protected void loadDefaultValues(EObject model, boolean isServer) {
		if(model == null) return;
		// Cleared on each call, so a value from an earlier model never carries over when the
		// project has no connection resource.
		defaultConnection = "";
		IProject project = BWResourceUtil.getProject(model);
		if(project != null){
			List<EObject> connections = ModelHelper.INSTANCE.getNamedResources(project, JdbcConstants.SAPHANADBJDBCCONNECTION_QNAME);
			Iterator iterator = connections.iterator();
			// Only the first connection resource the project returns is used.
			if(iterator.hasNext()){
				EObject resource = (EObject)iterator.next();
				NamedResource namedResource = (NamedResource)resource;
				defaultConnection = namedResource.getName();
				return;
			}
		}
		

	}
	@Override
	public void postCreate(EObject model, Object container) {
		if(model == null||container == null) return;
		if(!(model instanceof SapHanaDbDelete)) return;
		this.loadDefaultValues(model, false);
		boolean found = false;
		ProcessProperty propWithEmpty = null;
		for(ProcessProperty property:ModelHelper.INSTANCE.getProperties(container)){
			if(!ModelHelper.INSTANCE.isEqual(property.getType(), JdbcConstants.SAPHANADBJDBCCONNECTION_QNAME))
				continue;
			String propVal = property.getDefaultValue();
			// The property's default value is trimmed before the comparison. For example, with a
			// resource named A and properties P1 (default B) and P2 (default " A "), P2 matches,
			// while P1 is kept as the fallback.
			if(propVal != null && propVal.trim().equals(defaultConnection))
			{
				((SapHanaDbDelete)model).setConnectionReference(property.getName());
				found = true;
				break;
			}else if(propWithEmpty == null){
				propWithEmpty = property;
			}
			
		}
	
		if(!found){
			if(propWithEmpty != null)
			{
				((SapHanaDbDelete)model).setConnectionReference(propWithEmpty.getName());
			}else{
				// With no connection-typed property at all, a new one named SapHanaDbJdbcResource
				// is created with the stored default. The reference is set only if creation
				// returned a property.
				ProcessProperty prop = ModelHelper.INSTANCE.createProperty(container, "SapHanaDbJdbcResource", JdbcConstants.SAPHANADBJDBCCONNECTION_QNAME, defaultConnection);
				if(prop != null){
					((SapHanaDbDelete)model).setConnectionReference(prop.getName());
				}
				
			}
		}

	}

}
