/*
 * Finds the composite descriptor of a BW application or shared module, using the bundle manifest
 * header that matches the constituent's type. It parses the descriptor, resolves all references,
 * and for application modules checks that there is at least one component and that every promoted
 * service has a WSDL 1.1 interface with a port type. The parsed composite is then attached to the
 * constituent through adapt. Constituents of any other type are skipped. A BaseException from
 * validation passes through as is, and any other Throwable is wrapped in one.
 */
package com.tibco.bw.frwk.util;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface;
import com.tibco.bw.frwk.RuntimeMessageBundle;
import com.tibco.bw.thor.common.util.CompositeUtil;
import com.tibco.bw.thor.runtime.model.Constituent;
import com.tibco.neo.exception.BaseException;

import java.net.URL;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.osgi.framework.Bundle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CompositeParser {
	
	private static Logger Logger = LoggerFactory.getLogger(CompositeParser.class);

	public static void parseAndValidate(Bundle bundle, Constituent constituent) throws BaseException {
		
		if (Logger.isDebugEnabled()) Logger.debug("parsing module composite");
		
		try {

			// locate composite

			String header = null;
			
			// The application-module check comes first, so a constituent with both types is read
			// from the application-module header.
			if (constituent.getTypes().contains("bw-appmodule")) {
				
				header = bundle.getHeaders().get("TIBCO-BW-ApplicationModule");
				
			} else if (constituent.getTypes().contains("bw-sharedmodule")) {
				
				header = bundle.getHeaders().get("TIBCO-BW-SharedModule");
				
			} else {
				
				if (Logger.isDebugEnabled()) Logger.debug(constituent + " is not a BW module");
				
				return;
			}

			URL resource = bundle.getResource(header);

			// parse composite
			
			Composite composite = CompositeUtil.getComposite(resource, true);
			
			// References are resolved before validation so that the interface checks below look at
			// loaded objects.
			EcoreUtil.resolveAll(composite);
			
			if (Logger.isDebugEnabled()) Logger.debug("validating module composite");
			
			// check there are components

			if (constituent.getTypes().contains("bw-appmodule")) {
				if (composite.getComponents() == null || composite.getComponents().isEmpty())
					throw new BaseException(RuntimeMessageBundle.BW_EXCP_INVALID_COMPOSITE_NO_COMPONENT, new Object[]{constituent.getName(), constituent.getVersion()});			
			}

			// check promoted service have been resolved

			if (constituent.getTypes().contains("bw-appmodule")) {				
				if (composite.getServices() != null) {
					for (PromotedService promotedService : composite.getServices()) {
						// A service passes only if it has a WSDL 1.1 interface with a port type
						// name. A WSDL interface without a port type gets its own error, and a
						// missing or non-WSDL interface gets the general promoted-service error.
						if (promotedService.getInterface() != null && promotedService.getInterface() instanceof Wsdl11Interface) {
							if (((Wsdl11Interface)promotedService.getInterface()).getPortTypeName() != null)	
								continue;
							throw new BaseException(RuntimeMessageBundle.BW_EXCP_INVALID_COMPOSITE_PROMOTED_SERVICE_PT, new Object[]{promotedService.getName()});
						}
						throw new BaseException(RuntimeMessageBundle.BW_EXCP_INVALID_COMPOSITE_PROMOTED_SERVICE, new Object[]{promotedService.getName()});
					}
				}
			}

			// store it
			
			constituent.adapt(Composite.class, composite);
		
		} catch (BaseException be) {
			
			throw be;

		} catch (Throwable t) {
			
			// Wraps anything else, including Errors, so callers only have to handle BaseException.
			throw new BaseException(RuntimeMessageBundle.BW_FRWK_UNEXP_EXCP_FORMAT, new Object[]{"parsing composite"}, t);
			
		}
	}
}
