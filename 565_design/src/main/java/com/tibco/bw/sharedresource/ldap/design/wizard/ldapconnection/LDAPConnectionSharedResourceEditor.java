/*
 * Registers the LDAP connection form page as the editor's only page.
 */
package com.tibco.bw.sharedresource.ldap.design.wizard.ldapconnection;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.ldap.design.LDAPUIPlugin;

import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class LDAPConnectionSharedResourceEditor  extends AbstractSREditor
{
  protected void addPages()
  {
    try
    {
      IFormPage mainPage = new LDAPConnectionPage(this);
      addPage(mainPage);
    }
    catch (PartInitException e)
    {
    	LDAPUIPlugin.getDefault().getLog()
      .log(new Status(Status.ERROR, "com.tibco.bw.sharedresource.ldap.design", e.getMessage(), e));

      // The error is logged under the design plug-in ID before being rethrown unchecked, so editor
      // setup stops.
      throw new IllegalStateException(e);
    }
  }
}
