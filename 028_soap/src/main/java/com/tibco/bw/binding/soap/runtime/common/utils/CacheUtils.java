package com.tibco.bw.binding.soap.runtime.common.utils;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.soap.BWSOAPBindingCoreException;
import com.tibco.bw.binding.soap.axis2.runtime.impl.ImplMessageBundle;
import com.tibco.bw.binding.soap.axis2.runtime.impl.SoapBindingFactory;
import com.tibco.bw.cache.runtime.CacheException;
import com.tibco.bw.cache.runtime.loc.LocCacheService;
import com.tibco.bw.core.runtime.api.BWModuleSchemaWsdlResolver;
import com.tibco.neo.localized.LocalizedMessage;

import java.net.URL;

import org.genxdm.wsdl.Module;
import org.genxdm.wsdl.ModuleCache;
import org.genxdm.wsdl.v11.Definitions;
import org.genxdm.xs.SchemaComponentCache;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class CacheUtils {

	/**
	 * Function to return the WSDL model object from WSDL Cache
	 * 
	 * @param bindingCtx Runtime Binding context
	 * @param namespaceURI TNS of the WSDL
	 * @param location URI of the WSDL
	 * @param baseResourceLocation Runtime base URI. If not null, it overrides the location string
	 * @return The WSDL model object
	 */
	public static Definitions getWsdlCache(final BindingContext bindingCtx,
			final String namespaceURI,
			final String location,
			String baseResourceLocation) {
		// The location parameter is never read here; only namespaceURI and baseResourceLocation
		// steer the lookup.
		final BundleContext bundleContext = SoapBindingFactory.getBundleContext();
		final BWModuleSchemaWsdlResolver schemaWSDLResolver = bindingCtx.getBwModuleSchemaWsdlResolver();
		final long bundleID = bindingCtx.getAppModuleBundleID();
		final String bundleName = bundleContext.getBundle(bundleID).getSymbolicName();

		Bundle appModuleBundle = bundleContext.getBundle(bundleID);

		if (baseResourceLocation != null) {
			String baseLocation;
			String wsdlBundle;
			//Find the Bundle name of the WSDL file
			baseLocation = baseResourceLocation.substring(19);
			wsdlBundle = baseLocation.split("/")[0];

			//If the baseResourceLocation is from a bundle that's different from the bundleName, get its OSGi object
			if (!wsdlBundle.equals(bundleName)) {
				Bundle[] bundles = bundleContext.getBundles();
				// No break, so if several bundles share the name, the last one wins; if none
				// matches, the module's own bundle is kept.
				for (final Bundle bundle : bundles) {
					if (bundle.getSymbolicName().equals(wsdlBundle)) {
						appModuleBundle = bundle;
					}
				}
			}
		}
		ModuleCache wsdlModuleCache = null;
		boolean found = false;
		//Resolve the assembly's deployed WSDL
		if (baseResourceLocation != null) {
			// The location must have a '/' after the first 19 characters, or substring(-1) throws;
			// what remains is the path inside the bundle.
			final int index = baseResourceLocation.indexOf("/", 19);
			baseResourceLocation = baseResourceLocation.substring(index);
			// Bundle.getEntry takes a plain path, so encoded spaces are decoded here and
			// re-encoded before the URL goes to the resolver. Only %20 is handled.
			baseResourceLocation = baseResourceLocation.replaceAll("%20", " ");

			final URL entry = appModuleBundle.getEntry(baseResourceLocation);
			wsdlModuleCache = entry != null ? schemaWSDLResolver.resolveWsdl(namespaceURI, entry.toString().replaceAll(" ", "%20"), null) : null;
			if (wsdlModuleCache != null) found = true;
		}

		//Resolve the Design Time WSDL on failure. (For example for the multi-bundle scenario)
		if (!found) wsdlModuleCache = schemaWSDLResolver.resolveWsdl(namespaceURI, null, null);

		// Neither lookup found a cache, so this throws a localized error naming the namespace.
		if (wsdlModuleCache == null) {
			final Object[] largs = { namespaceURI };
			final LocalizedMessage localizedMsg = new LocalizedMessage(
					ImplMessageBundle.BW_SOAP_BINDING_CACHE_NOT_AVAILABLE_FOR_NMSPC_ERROR,
					largs);
			throw new BWSOAPBindingCoreException(localizedMsg);
		}
		final Module wsdlModule = wsdlModuleCache.getModule(namespaceURI);
		// The module for the namespace is assumed to be a WSDL 1.1 Definitions; any other Module
		// type fails the cast.
		return (Definitions) wsdlModule;
	}

	/**
	 * Function to return the schema component cache for a particular namespace
	 * 
	 * @param wsdlCache
	 * @param wsdlNamespace
	 * @param wsdlLocation
	 * @param bindingCtx
	 * @return the schema component cache
	 */
	public static SchemaComponentCache getSchemaCache(final LocCacheService wsdlCache, final String wsdlNamespace,
			String wsdlLocation, final BindingContext bindingCtx) {
		final BundleContext bundleContext = SoapBindingFactory.getBundleContext();
		final long bundleID = bindingCtx.getAppModuleBundleID();
		final String bundleName = bundleContext.getBundle(bundleID).getSymbolicName();

		Bundle appModuleBundle = bundleContext.getBundle(bundleID);

		String resolvedWsdlLocation = null;

		// Without a location, resolvedWsdlLocation stays null and getCache is called with a null
		// location.
		if (wsdlLocation != null && bindingCtx != null) {
			String baseLocation;
			String wsdlBundle;
			//Find the Bundle name of the WSDL file
			baseLocation = wsdlLocation.substring(19);
			wsdlBundle = baseLocation.split("/")[0];

			//If the wsdlLocation is from a bundle that's different from the bundleName, get its OSGi object
			if (!wsdlBundle.equals(bundleName)) {
				Bundle[] bundles = bundleContext.getBundles();
				for (final Bundle bundle : bundles) {
					if (bundle.getSymbolicName().equals(wsdlBundle)) {
						appModuleBundle = bundle;
					}
				}
			}

			//Resolve the assembly's deployed WSDL
			final int index = wsdlLocation.indexOf("/", 19);
			wsdlLocation = wsdlLocation.substring(index);
			wsdlLocation = wsdlLocation.replaceAll("%20", " ");
			// Backslash separators are turned into '/' because bundle entry paths use forward
			// slashes.
			wsdlLocation = wsdlLocation.replace('\\', '/');

			final URL entry=appModuleBundle.getEntry(wsdlLocation);
			// A missing entry leaves the location null rather than failing here.
			if(entry != null){
				resolvedWsdlLocation = entry.toString().replaceAll(" ", "%20");
			}
		}
		ModuleCache wsdlModuleCache = null;
		try {
			wsdlModuleCache = (ModuleCache) wsdlCache.getCache(resolvedWsdlLocation, wsdlNamespace);
		} catch (final CacheException e) {
			// The checked CacheException is rethrown unchecked, keeping its cause.
			throw new RuntimeException("The XSD Cache is not available to the SOAP Binding", e);
		}
		return wsdlModuleCache.getSchemaComponentCache();
	}

}
