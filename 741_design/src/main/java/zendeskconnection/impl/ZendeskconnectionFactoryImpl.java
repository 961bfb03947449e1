/*
 * Turns a model class into a new connection object and accepts only the package's one classifier
 * id.
 */
package zendeskconnection.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

import zendeskconnection.ZendeskConnection;
import zendeskconnection.ZendeskconnectionFactory;
import zendeskconnection.ZendeskconnectionPackage;

/**
 * Creates the Zendesk connection's model objects.
 */
public class ZendeskconnectionFactoryImpl extends EFactoryImpl implements ZendeskconnectionFactory {

	/**
	 * Returns a new factory on every call and does not consult the package registry.
	 */
	public static ZendeskconnectionFactory init() {
		return new ZendeskconnectionFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		// The class is matched by its classifier id alone, 0 for the connection; any other id
		// reaches the exception below.
		if (eClass.getClassifierID() == ZendeskconnectionPackage.ZENDESK_CONNECTION) {
			return createZendeskConnection();
		}
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	public ZendeskConnection createZendeskConnection() {
		return new ZendeskConnectionImpl();
	}
}
