/*
 * Keeps four configuration values of a dynamic EMF object: the names of a customer service object
 * and operation, a batch-processing flag and a connection name. The constructor gives the object
 * its EClass from PelraToPackage, and each getter and setter reads or writes the matching feature
 * of that class through eGet and eSet.
 */
package pelraTo.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import pelraTo.PelraToPackage;
import pelraTo.ZendeskCustomerServiceInvoke;

/**
 * The Zendesk activity's configuration; its values are kept as the package's features.
 */
public class ZendeskCustomerServiceInvokeImpl extends MinimalEObjectImpl.Container implements ZendeskCustomerServiceInvoke {

	protected ZendeskCustomerServiceInvokeImpl() {
		// Setting the class here is what lets every eGet and eSet below resolve its feature,
		// because eStaticClass names only the generic EObject class, which has none of these
		// features.
		eSetClass(PelraToPackage.eINSTANCE.getZendeskCustomerServiceInvoke());
	}

	@Override
	protected EClass eStaticClass() {
		return org.eclipse.emf.ecore.EcorePackage.Literals.EOBJECT;
	}

	public String getCustomerServiceObject() {
		return (String) eGet(PelraToPackage.eINSTANCE.getZendeskCustomerServiceInvoke_CustomerServiceObject());
	}

	public void setCustomerServiceObject(String value) {
		eSet(PelraToPackage.eINSTANCE.getZendeskCustomerServiceInvoke_CustomerServiceObject(), value);
	}

	public String getCustomerServiceOperation() {
		return (String) eGet(PelraToPackage.eINSTANCE.getZendeskCustomerServiceInvoke_CustomerServiceOperation());
	}

	public void setCustomerServiceOperation(String value) {
		eSet(PelraToPackage.eINSTANCE.getZendeskCustomerServiceInvoke_CustomerServiceOperation(), value);
	}

	public boolean isBatchProcessing() {
		// The feature's value is unboxed, so it must be a Boolean and not null when read.
		return (Boolean) eGet(PelraToPackage.eINSTANCE.getZendeskCustomerServiceInvoke_BatchProcessing());
	}

	public void setBatchProcessing(boolean value) {
		eSet(PelraToPackage.eINSTANCE.getZendeskCustomerServiceInvoke_BatchProcessing(), value);
	}

	public String getZendeskConnection() {
		return (String) eGet(PelraToPackage.eINSTANCE.getZendeskCustomerServiceInvoke_ZendeskConnection());
	}

	public void setZendeskConnection(String value) {
		eSet(PelraToPackage.eINSTANCE.getZendeskCustomerServiceInvoke_ZendeskConnection(), value);
	}
}
