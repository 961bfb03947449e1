// Stand-in for the designer's editing domain look-up: every model is edited in the resources plug-in's one domain.
package com.tibco.zion.common.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

import com.tibco.xpd.resources.XpdResourcesPlugin;

public class EditingDomainUtil {

	public static final EditingDomainUtil INSTANCE = new EditingDomainUtil();

	public TransactionalEditingDomain getEditingDomain(EObject object) {
		return XpdResourcesPlugin.getDefault().getEditingDomain();
	}
}
