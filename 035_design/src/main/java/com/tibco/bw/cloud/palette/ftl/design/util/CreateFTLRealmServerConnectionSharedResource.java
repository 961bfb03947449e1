/*
 * A workspace runnable that writes a new FTL realm server connection shared resource file at the
 * given path. run builds a named resource document holding one named resource with the given name
 * and type, attaches a connection configuration with default values and saves the file.
 * createConfigurationModelInstance and createReferences are protected hooks that subclasses can
 * override; here createReferences does nothing.
 */
package com.tibco.bw.cloud.palette.ftl.design.util;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.cloud.palette.ftl.design.Activator;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrFactory;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class CreateFTLRealmServerConnectionSharedResource implements
		IWorkspaceRunnable {

	protected IPath srFilePath = null;
	protected String name = null;
	protected QName type = null;

	public CreateFTLRealmServerConnectionSharedResource(String name, QName type, IPath srFilePath) {
		this.name = name;
		this.type = type;
		this.srFilePath = srFilePath;
	}

	public void run(IProgressMonitor monitor) throws CoreException {
		// The portable path is turned into a platform resource URI with encoding on, so characters
		// such as spaces in the path are escaped.
		URI append = URI.createPlatformResourceURI(srFilePath.toPortableString(), true);
		Resource resource = new JndiResourceFactoryImpl().createResource(append);
		NamedResourceDocument namedResourceDocument = JndiFactory.eINSTANCE
				.createNamedResourceDocument();
		resource.getContents().add(namedResourceDocument);
		NamedResource namedResource = JndiFactory.eINSTANCE
				.createNamedResource();
		namedResourceDocument.setNamedResource(namedResource);
		namedResource.setName(name);
		namedResource.setType(type);
		// The configuration is created first, the references hook then sees the named resource,
		// and only after that is the configuration attached.
		FTLRealmServerConnection configurationModel = createConfigurationModelInstance();
		createReferences(namedResource);
		namedResource.setConfiguration(configurationModel);
		try {
			// A save failure is reported to the caller as a CoreException.
			resource.save(null);
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, e.getMessage(), e));
		}
	}

	protected FTLRealmServerConnection createConfigurationModelInstance() {
		FTLRealmServerConnection configurationModel = FtlsrFactory.eINSTANCE
				.createFTLRealmServerConnection();
		// Defaults for a new resource: a realm server on localhost port 8085 and the application
		// name "default".
		configurationModel.setRealmServerURL("http://localhost:8085");
		configurationModel.setApplicationName("default");
		return configurationModel;
	}

	protected void createReferences(NamedResource namedResource) {
	}

}
