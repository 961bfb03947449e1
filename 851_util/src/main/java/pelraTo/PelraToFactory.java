package pelraTo;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the Zendesk palette's model objects.
 */
public interface PelraToFactory extends EFactory {

	PelraToFactory eINSTANCE = pelraTo.impl.PelraToFactoryImpl.init();

	ZendeskCustomerServiceInvoke createZendeskCustomerServiceInvoke();
}
