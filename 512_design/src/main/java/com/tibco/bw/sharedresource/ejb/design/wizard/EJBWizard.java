/*
 * Wizard that creates a new EJB shared-resource file, by default EJBConfiguration.ejbResource. It
 * gives the base wizard its titles, icon, plug-in id and type QName. Its model is a fresh EJB
 * connection resource, and createReferences attaches one reference that can point to a JNDI
 * connection configuration.
 */
package com.tibco.bw.sharedresource.ejb.design.wizard;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.ejb.model.EJB.EJBFactory;
import com.tibco.bw.sharedresource.ejb.model.EJB.EJBPackage;
import com.tibco.bw.sharedresource.ejb.model.helper.EJBConstants;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class EJBWizard extends SharedResourceWizard {
		@Override
		protected String getDefaultFilename() {
			return "EJBConfiguration";
		}

		@Override
		protected String getFileExtension() {
			return "ejbResource";
		}

		@Override
		protected EObject createConfigurationModelInstance() {
			// Each call returns a new EJBConnectionResource from the EMF factory singleton.
			return EJBFactory.eINSTANCE.createEJBConnectionResource();
		}

		@Override
		protected String getFirstPageTitle() {
			return "EJB Configuration";
		}

		@Override
		protected String getImagePath() {
			return "icons/obj48/ejb_48x48.png";
		}

		@Override
		protected String getHostPluginID() {
			// The editor uses this same plug-in id when it logs a failure to create its page.
			return "com.tibco.bw.sharedresource.ejb.design";
		}
		
		
		@Override
		protected QName getType() {
			return EJBConstants.EJB_QNAME;
		}
		
		@Override
		protected String getSRWizardTitle() {
			return "EJB Configuration";
		}
		
		@Override
		protected String getFirstPageDescription() {
			return  EJBConstants.FIRST_PAGE_DESCRIPTION;
		}

		@Override
		protected void createReferences(NamedResource namedResource) {
			// Adds exactly one reference, keyed "jndiConnectionJNDIName" and typed by the JNDI
			// connection configuration QName, with its value set to an empty string rather than
			// left null.
			NamedResourceReference ref = JndiFactory.eINSTANCE.createNamedResourceReference();
			ref.setKey("jndiConnectionJNDIName");
			ref.setType(EJBPackage.JNDI_CONNECTION_CONFIGURATION_TYPE_QNAME);
			ref.setValue("");
			namedResource.getReferences().add(ref);
		}

}
