/*
 * Describes an activity's signature in two forms, as WSDL messages and as element declarations,
 * each covering input, output and a list of faults.
 */
package com.tibco.bw.migration;

import java.util.List;

import org.eclipse.wst.wsdl.Message;
import org.eclipse.xsd.XSDElementDeclaration;

public interface IBw6ActivityTypeSignature {
	
	Message getActivityInputAsMsg();
	Message getActivityOutputAsMsg();
	List<Message> getActivityFaultAsMsgs();

	XSDElementDeclaration getActivityInputElementDecl();
	XSDElementDeclaration getActivityOutputElementDecl();
	List<XSDElementDeclaration> getActivityFaultElementDecls();
}
