package com.tibco.bw.palette.cics.design;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

/**
 * Helper methods for looking up the CICS Connection shared resource
 * referenced by an activity.
 * 
 * 
 */
public class CicsPaletteHelper {	

	/**
	 * Get the CICS Connection resource based on property name.
	 * 
	 * @param eObjectRef
	 *            The EObject reference.
	 * @param connectionUrl
	 *            The name of the property referencing the connection.
	 * @return model The CicsConnection model.
	 */
	public static CicsConnection getCicsConnectionResource(
			final EObject eObjectRef, String connectionUrl) {
		// Null is the result for missing arguments, a missing or empty property, a missing project
		// or resource, and any failure.
		CicsConnection model = null;

		// On entry connectionUrl is a property name. It is then reused to hold that property's
		// default value, which is the shared resource name.
		if (null == connectionUrl || null == eObjectRef)
			return model;

		// Get property by name
		final ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(
				eObjectRef, connectionUrl);
		// Get default value if property exists
		connectionUrl = pProperty == null ? null : pProperty.getDefaultValue();
		// If default value exists
		if (null != connectionUrl && connectionUrl.length() > 0) {

			// Any exception raised during lookup is printed and swallowed, so callers only ever
			// see null.
			try {
				final IFile iFile = BWResourceUtil.getIFile(eObjectRef
						.eResource());
				final IProject iProject = iFile.getProject();

				if (iProject == null) {
					return model;
				}

				// If the configuration is not a CicsConnection, this cast throws
				// ClassCastException, which is caught below and null is returned.
				final CicsConnection dataFormatObjectRef = (CicsConnection) CicsPaletteHelper
						.getDataFormatSharedResource(iProject, connectionUrl);

				if (dataFormatObjectRef == null) {
					return model;
				}

				model = dataFormatObjectRef;

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return model;
	}

	/**
	 * Gets the CICS Connection Shared Resource's model.
	 * 
	 * @param project
	 *            The project.
	 * @param sharedResourceString
	 *            The shared resource name.
	 * @return eObjectResource The model. The resource could be a CICS
	 *         connection, or it could be something else.
	 */
	public static EObject getDataFormatSharedResource(final IProject project,
			final String sharedResourceString) {
		// Returns null when the named resource is missing or is not a NamedResource.
		EObject cicsConnectionObjectRef = null;
		final EObject eObject = ModelHelper.INSTANCE.getNamedResource(project,
				sharedResourceString);
		if (eObject instanceof NamedResource) {
			final NamedResource namedResource = (NamedResource) eObject;
			cicsConnectionObjectRef = namedResource.getConfiguration();
		}
		return cicsConnectionObjectRef;

	}
}
