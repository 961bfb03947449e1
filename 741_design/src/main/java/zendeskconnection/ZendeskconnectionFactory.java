/*
 * Declares the factory's single instance, which is set once when this interface is first used,
 * from the implementation's init, together with the connection's creation method.
 */
package zendeskconnection;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the Zendesk connection's model objects.
 */
public interface ZendeskconnectionFactory extends EFactory {

	ZendeskconnectionFactory eINSTANCE = zendeskconnection.impl.ZendeskconnectionFactoryImpl.init();

	ZendeskConnection createZendeskConnection();
}
