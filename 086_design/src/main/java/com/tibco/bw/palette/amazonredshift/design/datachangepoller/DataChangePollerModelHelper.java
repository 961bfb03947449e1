/*
 * Supplies the design-time model for the Redshift data change poller. It creates an empty poller
 * object and, after creation, binds it to a Redshift connection process property. postCreate first
 * calls loadDefaultValues, which stores the name of a connection shared resource from the project.
 * It then matches that name against the container's connection-typed properties, reusing one or
 * creating a new one. notifyPropertyChanged keeps the stored reference current when such a
 * property is renamed.
 */
package com.tibco.bw.palette.amazonredshift.design.datachangepoller;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftDataPoller;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonredshiftpaletteFactory;
import com.tibco.bw.sharedresource.amazonredshift.model.helper.RedshiftJdbcConstants;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

public class DataChangePollerModelHelper extends BWAbstractModelHelper {

	/**
	 * Name of the connection shared resource chosen by loadDefaultValues, or empty when there is
	 * none; postCreate reads it right after that call on the same helper, so the two must run in
	 * that order.
	 */
	private String defaultConnection = ""; //$NON-NLS-1$

	public EObject createInstance() {
        AmazonRedshiftDataPoller amazonRedshiftPoller = AmazonredshiftpaletteFactory.eINSTANCE.createAmazonRedshiftDataPoller();
        return amazonRedshiftPoller;
	}

	public void notifyPropertyChanged(final Object modelObject, final String propertyOldName, final String propertyNewName) {
		final AmazonRedshiftDataPoller model = (AmazonRedshiftDataPoller) modelObject;
		/**
		 * To update the property name while renaming.
		 * This happens only when property name get updated and is used by this activity
		 */
		final String connectionReference = model.getConnectionReference();
		// Only a reference equal to the old name is changed; a null or different reference leaves
		// the model untouched.
		if ( connectionReference != null && connectionReference.equals(propertyOldName) ) {
			model.setConnectionReference(propertyNewName);
		}
	}
	
	protected void loadDefaultValues(final EObject model, final boolean isServer) {
		if ( model == null) {
			return;
		}
		
		// Reset first so a name found for an earlier model does not carry over when no project or
		// no connection resource is found.
		this.defaultConnection = "";
        final IProject project = BWResourceUtil.getProject(model);
        if ( project != null ) {
        	 final List < EObject > connections = ModelHelper.INSTANCE.getNamedResources(project,
                     RedshiftJdbcConstants.REDSHIFTCLIENTCONFIGURATION_QNAME);
        	 Iterator iterator = connections.iterator();

             // Only the first resource the lookup returns is used; with none, the field stays
             // empty.
             if (iterator.hasNext()){

                 final EObject resource = (EObject) iterator.next();
                 final NamedResource namedResource = (NamedResource) resource;
                 this.defaultConnection = namedResource.getName();
                 return;

             }
        }
	}
	@Override
	public void postCreate(final EObject model, final Object container) {

		if ( model == null || container == null ) {
			return;
		}
		if ( !(model instanceof AmazonRedshiftDataPoller) ) {
			return;
		}
		
        this.loadDefaultValues(model, false);

        ProcessProperty propWithEmpty = null;
		boolean found = false;
		final List<ProcessProperty> properties =  ModelHelper.INSTANCE.getProperties(container);
		// The first connection-typed property whose trimmed default equals the default connection
		// wins; failing that, the first connection-typed property seen is used. E.g. properties A
		// (default "X") and B (default "Conn1") give B for "Conn1" and A for "Conn9".
		for (final ProcessProperty property : properties){
			if ( !ModelHelper.INSTANCE.isEqual(property.getType(), RedshiftJdbcConstants.REDSHIFTCLIENTCONFIGURATION_QNAME) )
				continue;

			final String propVal = property.getDefaultValue();
			if ( propVal != null && propVal.trim().equals(this.defaultConnection) ) {

				((AmazonRedshiftDataPoller) model).setConnectionReference(property.getName());
				found = true;
				break;
			}
			if (propWithEmpty == null) {
				propWithEmpty = property;
			}
		}
		if (!found)
		{
			if (propWithEmpty != null)
			{
				((AmazonRedshiftDataPoller) model).setConnectionReference(propWithEmpty.getName());
			}

			else {
				// No connection-typed property exists, so one is created holding the default
				// connection, and the reference takes the returned property's name.
				final ProcessProperty prop = ModelHelper.INSTANCE.createProperty(container, "RedshiftConnectionResource", RedshiftJdbcConstants.REDSHIFTCLIENTCONFIGURATION_QNAME, this.defaultConnection); //$NON-NLS-1$ //$NON-NLS-2$

				if (prop != null)
				{
					((AmazonRedshiftDataPoller) model).setConnectionReference(prop.getName());
				}
			}
		}
		
	}

    /******** ModelHelper ****************/
	@Override
	public boolean isActivityVisible( final Object project ) throws NoSuchMethodError {
		return true;
	}
}
