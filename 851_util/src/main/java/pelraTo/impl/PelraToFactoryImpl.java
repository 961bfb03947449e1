/*
 * Creates instances of the model's one class, either directly or through EMF's generic create,
 * which picks the class by classifier id.
 */
package pelraTo.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

import pelraTo.PelraToFactory;
import pelraTo.PelraToPackage;
import pelraTo.ZendeskCustomerServiceInvoke;

/**
 * Creates the Zendesk palette's model objects.
 */
public class PelraToFactoryImpl extends EFactoryImpl implements PelraToFactory {

	/**
	 * Each call builds a new factory; nothing here caches it.
	 */
	public static PelraToFactory init() {
		return new PelraToFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		// Any classifier id other than the one class's id throws, and the message names the class.
		if (eClass.getClassifierID() == PelraToPackage.ZENDESK_CUSTOMER_SERVICE_INVOKE) {
			return createZendeskCustomerServiceInvoke();
		}
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	public ZendeskCustomerServiceInvoke createZendeskCustomerServiceInvoke() {
		return new ZendeskCustomerServiceInvokeImpl();
	}
}
