package pelraTo;

import org.eclipse.emf.ecore.EObject;

/**
 * The Zendesk activity's configuration: the object (Ticket or User), the operation (Create, Update or
 * Delete), whether the records go in one batch, and the module property of its Zendesk connection.
 */
public interface ZendeskCustomerServiceInvoke extends EObject {

	String getCustomerServiceObject();

	void setCustomerServiceObject(String value);

	String getCustomerServiceOperation();

	void setCustomerServiceOperation(String value);

	boolean isBatchProcessing();

	void setBatchProcessing(boolean value);

	String getZendeskConnection();

	void setZendeskConnection(String value);
}
