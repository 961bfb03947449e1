package com.tibco.bw.palette.mq.design;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

/**
 * Helper methods for the MQ palette.
 *
 */
public class MqPaletteHelper {
	/**
	 * Resolves the MQ connection shared resource named by a process property.
	 * 
	 * @param processContext object whose process property is looked up
	 * @param propertyName name of the process property
	 * @return the MQ connection, or null if it cannot be resolved
	 */
	public static MqConnection getMqConnectionResource(EObject processContext, String propertyName) {
		// A null property name or context gives null.
		if (propertyName == null || processContext == null) {
			return null;
		}
		ProcessProperty property = ModelHelper.INSTANCE.getProperty(processContext, propertyName);
		String resourcePath = null;
		if( property != null ) {
			// The property's default value holds the shared resource path. A missing or empty
			// value gives null.
			resourcePath = property.getDefaultValue();
		}
		if (resourcePath != null && resourcePath.length()>0 ) {
			// Any exception is printed and turned into null. This includes a failed cast when the
			// resource is not an MqConnection.
			try {
				// get resource model object
				IFile iFile = BWResourceUtil.getIFile(processContext.eResource());
				// A null IFile throws NullPointerException here, which the catch below turns into
				// null.
				IProject project = iFile.getProject();
				if ( project == null ) {
					return null;
				}
				EObject resource = getDataFormatSharedResource(project, resourcePath);
				if (resource == null) {
					return null;
				}
				return (MqConnection) resource;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}
	
	
	/**
	 * Returns the configuration of the named shared resource, or null when the name does not
	 * resolve to a NamedResource.
	 */
	public static EObject getDataFormatSharedResource(IProject project,
			final String sharedResourceName) {
		EObject resourceModel = null;
		EObject eobj = ModelHelper.INSTANCE.getNamedResource(project,
				sharedResourceName);

		if (eobj instanceof NamedResource) {
			NamedResource namedResource = (NamedResource) eobj;
			resourceModel = namedResource.getConfiguration();
		}

		return resourceModel;
	}
	
}
