// Stand-in for the Eclipse WSDL model (not on Maven Central): the input of a port type's operation.
package org.eclipse.wst.wsdl;

public interface Input extends MessageReference, javax.wsdl.Input {

	@Override
	default Message getMessage() {
		return MessageReference.super.getMessage();
	}

	@Override
	default void setName(String value) {
		MessageReference.super.setName(value);
	}

	default void setMessage(javax.wsdl.Message message) {
		setMessage((Message) message);
	}
}
