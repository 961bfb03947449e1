// Stand-in for the Eclipse WSDL model (not on Maven Central): the output of a port type's operation.
package org.eclipse.wst.wsdl;

public interface Output extends MessageReference, javax.wsdl.Output {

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
