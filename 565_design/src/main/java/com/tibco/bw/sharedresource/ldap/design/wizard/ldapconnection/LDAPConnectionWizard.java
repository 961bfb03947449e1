/*
 * Configures the shared-resource wizard for LDAP connections: it creates an empty LDAPConnection
 * model object and supplies its default file name, extension, titles, icon, plug-in ID and type
 * QName.
 */
package com.tibco.bw.sharedresource.ldap.design.wizard.ldapconnection;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.ldap.model.helper.LDAPConstants;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnection;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnectionFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class LDAPConnectionWizard extends SharedResourceWizard
{
  protected EObject createConfigurationModelInstance()
  {
    // A fresh model instance comes from the generated EMF factory singleton, with no attributes
    // set here.
    LDAPConnection ldapconnection = LDAPConnectionFactory.eINSTANCE.createLDAPConnection();
    
    return ldapconnection;
  }
  
  protected String getDefaultFilename()
  {
    return "LDAPConnectionResource";
  }

  
  protected String getFileExtension()
  {
    // Uses the same string as the default file name.
    return "LDAPConnectionResource";
  }

  
  protected String getFirstPageTitle()
  {
    return "LDAP Connection";
  }
  
  protected String getImagePath()
  {
    return "icons/obj48/ldap_48x48.png";
  }
  
  protected String getHostPluginID()
  {
    return "com.tibco.bw.sharedresource.ldap.design";
  }
  
  protected QName getType()
  {
    // The type QName identifies the resource as an LDAP connection.
    return LDAPConstants.LDAPCONNECTION_QNAME;
  }
  
  protected String getSRWizardTitle()
  {
    return "LDAP Connection";
  }
  
  protected String getFirstPageDescription()
  {
    return "Creates a new ldapconnection shared resource";
  }
}
