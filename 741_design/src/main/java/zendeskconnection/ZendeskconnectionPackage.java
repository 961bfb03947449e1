package zendeskconnection;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The Zendesk connection's model package, under the namespace of the connection's resource type.
 */
public interface ZendeskconnectionPackage extends EPackage {

	String eNAME = "zendeskconnection";

	String eNS_URI = "http://ns.tibco.com/bw/palette/zendeskconnection";

	String eNS_PREFIX = "zendeskconnection";

	ZendeskconnectionPackage eINSTANCE = zendeskconnection.impl.ZendeskconnectionPackageImpl.init();

	int ZENDESK_CONNECTION = 0;

	EClass getZendeskConnection();

	/** The connection's attributes, in the order of their feature ids after the substitution bindings. */
	EAttribute getZendeskConnection_Attribute(int index);

	interface Literals {
		EClass ZENDESK_CONNECTION = eINSTANCE.getZendeskConnection();

		EAttribute ZENDESK_CONNECTION__COMPANY_URL = eINSTANCE.getZendeskConnection_Attribute(0);

		EAttribute ZENDESK_CONNECTION__USER_ID = eINSTANCE.getZendeskConnection_Attribute(1);

		EAttribute ZENDESK_CONNECTION__PASSWORD = eINSTANCE.getZendeskConnection_Attribute(2);

		EAttribute ZENDESK_CONNECTION__OAUTH_TOKEN = eINSTANCE.getZendeskConnection_Attribute(3);

		EAttribute ZENDESK_CONNECTION__AUTH_TYPE = eINSTANCE.getZendeskConnection_Attribute(4);
	}
}
