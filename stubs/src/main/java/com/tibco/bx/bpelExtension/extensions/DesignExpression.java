// Stand-in for the process engine's BPEL extension model (not rebuilt): a named design-time expression of a group
// (such as the start or final counter value of a loop).
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.bpel.model.Expression;
import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface DesignExpression extends ExtensibilityElement {

	String getName();

	Expression getExpression();

	void setExpression(Expression expression);
}
