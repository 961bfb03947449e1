/*
 * Describes the model's one class and its four attributes to EMF. The name, namespace URI and
 * prefix identify the package, and the getters hand out the class and attribute descriptors.
 */
package pelraTo;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The Zendesk palette's model package: one class, the activity's configuration.
 */
public interface PelraToPackage extends EPackage {

	String eNAME = "pelraTo";

	String eNS_URI = "http://ns.tibco.com/bw/palette/zendesk";

	String eNS_PREFIX = "pelraTo";

	PelraToPackage eINSTANCE = pelraTo.impl.PelraToPackageImpl.init();

	/**
	 * Classifier id of the one class; the factory's create method compares against this number.
	 */
	int ZENDESK_CUSTOMER_SERVICE_INVOKE = 0;

	EClass getZendeskCustomerServiceInvoke();

	EAttribute getZendeskCustomerServiceInvoke_CustomerServiceObject();

	EAttribute getZendeskCustomerServiceInvoke_CustomerServiceOperation();

	EAttribute getZendeskCustomerServiceInvoke_BatchProcessing();

	EAttribute getZendeskCustomerServiceInvoke_ZendeskConnection();

	PelraToFactory getPelraToFactory();
}
