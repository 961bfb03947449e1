/*
 * Writes a new shared resource file holding an HTTP connector configuration, run as a workspace
 * operation. The constructor captures name, type, target path, host and port. run builds a JNDI
 * NamedResourceDocument in an EMF resource at that platform path and attaches a NamedResource
 * carrying a configuration built from host and port. It then saves the resource. When the host is
 * null or "localhost", the configuration's host attribute is also bound to the BW.HOST.NAME
 * property.
 */
package com.tibco.bw.binding.odata.design.util;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorConfiguration;
import com.tibco.bw.sharedresource.httpconnector.model.httpconnector.HttpConnectorFactory;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;

import java.io.IOException;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class CreateHttpConnectorSharedResource implements IWorkspaceRunnable {

  protected IPath sharedResFilePath = null;
  protected String name = null;
  protected QName type = null;
  protected String host = null;
  /**
   * -1 means no port was given and leaves the configuration's port unset.
   */
  protected int port = -1;

  public CreateHttpConnectorSharedResource(String name, QName type, IPath sharedResFilePath, String host, int port) {

    this.sharedResFilePath = sharedResFilePath;
    this.name = name;
    this.type = type;
    this.host = host;
    this.port = port;
  }

  public void run(IProgressMonitor monitor) throws CoreException {

    // The portable string uses '/' separators, and true asks URI to percent-encode characters that
    // need it.
    URI uri = URI.createPlatformResourceURI(sharedResFilePath.toPortableString(), true);
    Resource res = new JndiResourceFactoryImpl().createResource(uri);
    JndiFactory jndif = JndiFactory.eINSTANCE;

    NamedResourceDocument doc = jndif.createNamedResourceDocument();
    // The document must be in the resource's contents, or save would not write it.
    res.getContents().add(doc);
    NamedResource sr = jndif.createNamedResource();
    doc.setNamedResource(sr);
    sr.setName(name);
    sr.setType(type);
    EObject config = createConfigurationModelInstance();
    // createReferences runs before the configuration is attached and receives the named resource
    // to add to.
    createReferences(sr);
    sr.setConfiguration(config);
    try {
      // Save failures are reported to the caller as a CoreException.
      res.save(null);
    } catch (IOException e) {
      throw new CoreException(new Status(IStatus.ERROR, getClass().getName(), e.getMessage(), e));
    }
  }

  protected HttpConnectorConfiguration createConfigurationModelInstance() {

    HttpConnectorConfiguration config = HttpConnectorFactory.eINSTANCE.createHttpConnectorConfiguration();

    // Host "myhost" is set but not bound; "localhost" is set and bound; null is left unset but
    // bound; an empty string is neither set nor bound.
    if (host != null && !host.equals("")) {
      config.setHost(host);

    }
    
    if (host == null || host.equals("localhost")){
      configureMPs(config);
    }

    // Port 0 is set, while any negative port, including the default -1, leaves it unset.
    if (port >= 0) {
      config.setPort(port);
    }

    return config;

  }

  // Binds the "host" attribute to the BW.HOST.NAME property, reusing an existing binding if present.
  protected void configureMPs(SubstitutableObject subObj) {

    try {
      if (subObj != null) {
        String attributeName = "host";
        String propertyName = "BW.HOST.NAME";
        SubstitutionBinding substitutionBinding = null;
        // An existing binding with template "host" is reused so the attribute keeps a single
        // binding; only its property name is overwritten.
        EList lst = subObj.getSubstitutionBindings();
        Iterator lstIt = lst.iterator();

        while (lstIt.hasNext()) {
          Object obj = lstIt.next();
          if (obj instanceof SubstitutionBinding) {
            if (((SubstitutionBinding) obj).getTemplate().equals(attributeName)) {
              substitutionBinding = (SubstitutionBinding) obj;
              break;
            }
          }

        }
        if (substitutionBinding == null) {
          substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
          substitutionBinding.setTemplate(attributeName);
          substitutionBinding.setPropName(propertyName);
          subObj.getSubstitutionBindings().add(substitutionBinding);
        } else {
          substitutionBinding.setPropName(propertyName);
        }
      }
    } catch (Exception e) {
      // Failures are printed and swallowed, so the resource is still created, just without the
      // binding.
      e.printStackTrace();
    }

  }

  /**
   * Protected no-op hook that a subclass can override to add references to the named resource
   * before the configuration is set.
   */
  protected void createReferences(NamedResource namedResource) {

  }

}
