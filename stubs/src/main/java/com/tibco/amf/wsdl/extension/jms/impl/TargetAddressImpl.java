// Stand-in for the SCA platform's JMS WSDL extension (com.tibco.amf.wsdl.extension.jms): the jms:targetAddress element
// of a port, whose text is the destination.
package com.tibco.amf.wsdl.extension.jms.impl;

import org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl;

public class TargetAddressImpl extends ExtensibilityElementImpl {
}
