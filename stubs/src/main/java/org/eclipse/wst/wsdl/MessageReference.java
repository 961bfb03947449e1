// Stand-in for the Eclipse WSDL model (not on Maven Central): an operation's input, output or fault: its name and the message it names.
package org.eclipse.wst.wsdl;

public interface MessageReference extends ExtensibleElement {

	String getName();

	/** The message of the definition that the element names, or null. */
	Message getEMessage();

	default Message getMessage() {
		return getEMessage();
	}
}
