package com.tibco.bw.core.runtime.cxf;

import com.tibco.bw.core.runtime.api.cxf.CXFManager;

import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleReference;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

/**
 * Finds the CXFManager instance registered as an OSGi service
 */
public class CXFManagerFactory {

	/**
	 * Set only after a successful lookup. A failed lookup leaves it null, so the next call tries
	 * again.
	 */
	private static CXFManager cxfManager = null;
	
	private CXFManagerFactory(){
		
	}
	public static CXFManager getCXfManager (){
		if(cxfManager != null){
			return cxfManager;
		}
		CXFManagerFactory cxfManagerFactory = new CXFManagerFactory();
		try{
			cxfManager = cxfManagerFactory.getCxfManagerFromService();
		}
		catch (Throwable e) {
			//Service not available; the lookup is retried on the next call
			cxfManager = null;
		}
		
		return cxfManager;
	}
	
	/**
	 * Looks up the main CXFManager service in the bundle context.
	 * @return the CXFManager service
	 * @throws CXFManagerNotFoundException if no bundle context or service is available
	 * @throws InvalidSyntaxException
	 */
	private CXFManager getCxfManagerFromService() throws CXFManagerNotFoundException, InvalidSyntaxException{
		// Requires this class to be loaded by an OSGi bundle class loader. Otherwise the cast
		// throws, and getCXfManager turns that into a null result.
		BundleContext context = ((BundleReference) getClass().getClassLoader()).getBundle().getBundleContext();
		if (context == null){
			throw new CXFManagerNotFoundException();
		}
		ServiceReference [] ref;
		{
			// Selects services whose cxf.manager.name property is cxf.manager.Main. When several
			// match, the first reference is used.
			ref = context.getServiceReferences(CXFManager.class.getName(), "(cxf.manager.name=cxf.manager.Main)");
			if (ref == null || ref.length == 0){
				throw new CXFManagerNotFoundException();
			}
			CXFManager service = (CXFManager)context.getService(ref[0]);
			return service;
		}
	}
}
