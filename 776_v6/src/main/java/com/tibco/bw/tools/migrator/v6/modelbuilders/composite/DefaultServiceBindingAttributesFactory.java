/*
 * Maps a binding-type string to a new default binding attributes object for SOAP over HTTP, SOAP
 * over JMS or plain JMS.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.composite;

import com.tibco.bw.tools.migrator.v6.Messages;
import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.impl.JmsDefaultBindingAttributes;
import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.impl.SoapOverHttpDefaultBindingAttributes;
import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.impl.SoapOverJmsDefaultBindingAttributes;

public class DefaultServiceBindingAttributesFactory {

    
	/**
	 * Compares bindingType with localized message strings, so it must be non-null and match them
	 * exactly. A new object is returned on each call.
	 */
	public IDefaultServiceBindingAttributes createDefaultBindingAttributes(String bindingType) {		
		if (bindingType.equals(Messages.getString("extensionBindingsLoader.soapHTTP.bindingtype.message"))) {
			return new SoapOverHttpDefaultBindingAttributes();
		} else if (bindingType.equals(Messages.getString("extensionBindingsLoader.soapJMS.bindingtype.message"))) {
			return new SoapOverJmsDefaultBindingAttributes();
		} else if (bindingType.equals(Messages.getString("extensionBindingsLoader.jms.bindingtype.message"))) {
			return new JmsDefaultBindingAttributes();
		} else {
			// Any unrecognized type falls back to SOAP over HTTP defaults, the same result as an
			// explicit SOAP/HTTP match.
			return new SoapOverHttpDefaultBindingAttributes();
		}
		
	}
}
