// Stand-in for the Eclipse WSDL model (not on Maven Central): an operation's input, output or fault: its name and the message it names.
package org.eclipse.wst.wsdl;

public interface MessageReference extends ExtensibleElement {

	String getName();

	/** The message of the definition that the element names, or null. */
	Message getEMessage();

	default Message getMessage() {
		return getEMessage();
	}

	default void setName(String value) {
		eSet(eClass().getEStructuralFeature("name"), value);
	}

	/** Names the message by its qualified name: it is found in the enclosing definition. */
	default void setMessage(Message message) {
		eSet(eClass().getEStructuralFeature("messageName"), message == null ? null : message.getQName());
	}
}
