/*
 * Adapts the module's schema and WSDL resolver to the XSLT SchemaResolver interface. The resolver
 * is fetched once from the module context when the object is built, and every call delegates to
 * it. The cache-service getters only work when that resolver is a BWModuleSchemaWsdlResolverImpl.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.cache.runtime.wsdl.loc.LocWsdlCacheService;
import com.tibco.bw.cache.runtime.xsd.loc.LocXsdCacheService;
import com.tibco.bw.core.runtime.api.BWModuleContext;
import com.tibco.bw.core.runtime.api.BWModuleSchemaWsdlResolver;
import com.tibco.bw.core.runtime.schemaresolver.BWModuleSchemaWsdlResolverImpl;

import java.net.URISyntaxException;

import org.genxdm.wsdl.ModuleCache;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xslt.v20.SchemaResolver;

public class ModuleSchemaResolver implements SchemaResolver
{

    BWModuleSchemaWsdlResolver mBWModuleSchemaWsdlResolver;

    public ModuleSchemaResolver(BWModuleContext aBWModuleContext)
    {
        mBWModuleSchemaWsdlResolver = aBWModuleContext.getBwModuleSchemaWsdlResolver();
    }

	@Override
	public SchemaComponentCache resolveSchema(final String baseResourceLocation, final String location , final String targetNameSpace) {
		// The argument order is reversed for the delegate: target namespace first, then location,
		// then base location.
		return mBWModuleSchemaWsdlResolver.resolveSchema(targetNameSpace, location, baseResourceLocation);
	}

	@Override
	public ModuleCache resolveWsdl(final String importWsdlLoc,
			final String targetNamespace) {
		 // WSDL imports are resolved without a base location, so null is passed as the third
		 // argument.
		 return mBWModuleSchemaWsdlResolver.resolveWsdl(targetNamespace, importWsdlLoc, null);
	}
	
	public LocXsdCacheService getXsdComponentCacheService() {
		// Throws ClassCastException if the module context supplied a different resolver
		// implementation.
		BWModuleSchemaWsdlResolverImpl  bwModuleSchemaWsdlResolverImpl = (BWModuleSchemaWsdlResolverImpl)mBWModuleSchemaWsdlResolver;
		return bwModuleSchemaWsdlResolverImpl.getXsdComponentCacheService();
	}
	
	public LocWsdlCacheService getWsdlComponentCacheService() {
		BWModuleSchemaWsdlResolverImpl  bwModuleSchemaWsdlResolverImpl = (BWModuleSchemaWsdlResolverImpl)mBWModuleSchemaWsdlResolver;
		return bwModuleSchemaWsdlResolverImpl.getWsdlComponentCacheService();
	}
	
	public static String makeAbsoluteLocation(String wsdlLocation, String importWsdlLoc) throws URISyntaxException {
		// Static pass-through that needs no instance or module context.
		return BWModuleSchemaWsdlResolverImpl.makeAbsoluteLocation(wsdlLocation, importWsdlLoc);
	}
}
