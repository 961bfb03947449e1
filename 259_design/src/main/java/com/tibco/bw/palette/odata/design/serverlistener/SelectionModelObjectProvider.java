package com.tibco.bw.palette.odata.design.serverlistener;

import com.tibco.bw.palette.odata.model.odata.ServerListener;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

/**
 * Hands the Server Listener's parameter table and its editors the model object that the section
 * shows, and the editing domain that changes it.
 */
public class SelectionModelObjectProvider {

	private ServerListener modelObject;

	/** The section shows another Server Listener. */
	public void updateModelObject(ServerListener modelObject) {
		this.modelObject = modelObject;
	}

	public ServerListener getModelObject() {
		return modelObject;
	}

	/** The domain that edits the model object's resource; the designer's one when it is in none. */
	public TransactionalEditingDomain getEditingDomain() {
		TransactionalEditingDomain domain = modelObject == null ? null : TransactionUtil.getEditingDomain(modelObject);
		return domain != null ? domain : XpdResourcesPlugin.getDefault().getEditingDomain();
	}
}
