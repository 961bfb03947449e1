/*
 * Resolves XSD and WSDL locations for one module bundle into cached schema and WSDL models. Each
 * request first makes the location absolute against the requesting resource's base location. It
 * then fetches the matching cache service from the bundle's OSGi context and asks it for the
 * cache, passing a list that collects errors. When the cache comes back null, the error count
 * decides between a not-found and a resolve exception, and other failures are wrapped with the
 * failing class name. Schema requests whose location does not end in xsd go through the WSDL path
 * and return the schema part of the WSDL module.
 */
package com.tibco.bw.core.runtime.schemaresolver;

import com.tibco.bw.cache.runtime.wsdl.loc.LocWsdlCacheService;
import com.tibco.bw.cache.runtime.xsd.loc.LocXsdCacheService;
import com.tibco.bw.core.runtime.BWUtil;
import com.tibco.bw.core.runtime.api.BWModuleSchemaWsdlResolver;
import com.tibco.bw.core.runtime.api.SchemaWsdlNotFoundException;
import com.tibco.bw.core.runtime.api.SchemaWsdlResolveException;
import com.tibco.neo.localized.LocalizedMessage;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.genxdm.wsdl.ModuleCache;
import org.genxdm.xs.SchemaComponentCache;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class BWModuleSchemaWsdlResolverImpl implements BWModuleSchemaWsdlResolver {

    // BWModule specific data
    private final String mBWModuleName;
    /**
     * Used only as an argument of localized error messages, together with the module name.
     */
    private final String mBWModuleVersion;
    /**
     * Source of the BundleContext for every cache-service lookup; the services are fetched again
     * on each request and are not kept in fields.
     */
    private Bundle mBwModuleBundle;

    /**
     * No argument is checked here; a null bundle later raises NullPointerException at
     * getBundleContext, which the service getters wrap as a bundle-context error.
     */
    public BWModuleSchemaWsdlResolverImpl(String bwModuleName, String bwModuleVersion, Bundle bwModuleBundle) {
        mBWModuleName = bwModuleName;
        mBWModuleVersion = bwModuleVersion;
        mBwModuleBundle = bwModuleBundle;
    }

    /**
     * Chooses a path from the location's ending. A null location, or one ending in xsd in any
     * letter case, goes to the XSD cache service; anything else is looked up as a WSDL, and the
     * WSDL's embedded schema component cache is returned.
     */
    @Override
    public SchemaComponentCache resolveSchema(String targetNameSpace, String location, String baseResourceLocation)
            throws SchemaWsdlNotFoundException, SchemaWsdlResolveException {

        SchemaComponentCache schemaComponentCache = null;
        // Example: types.XSD lowers to types.xsd and takes the XSD branch, while service.wsdl
        // takes the WSDL branch; the test has no dot, so a name such as typesxsd also counts as
        // XSD.
        if ((location != null) && (false == location.toLowerCase().endsWith("xsd"))) {
            // Delegate the XSD resolution request to getWsdlFromCache if its not xsd file as its actually handling wsdl files too.
            try {
                ModuleCache moduleCache = getWsdlFromCache(baseResourceLocation, targetNameSpace, location);
                if (moduleCache != null) {
                    schemaComponentCache = moduleCache.getSchemaComponentCache();
                } else {
                    return null;
                }
            } catch (WsdlNotFoundException exp) {
                throw exp;
            } catch (WsdlResolveException exp) {
                throw exp;
            } catch (Throwable exp) {
                // Any other failure from the WSDL lookup becomes a WsdlResolveException naming the
                // namespace, the location as given and the failing exception's class.
                Object[] largs = { targetNameSpace, location, exp.getClass().getName() };
                LocalizedMessage locMsg = new LocalizedMessage(SchemaresolverMessageBundle.BW_CACHE_WSDL_RESOLUTION_EXP, largs);
                throw new WsdlResolveException(locMsg.getLocalizedMessage(), exp);
            }
        } else {
            try {
                // A SchemaCacheServiceException from here is neither SchemaNotFoundException nor
                // SchemaResolveException, so the last catch rewraps it as a SchemaResolveException
                // carrying its class name.
                LocXsdCacheService xsdCacheService = getXsdComponentCacheService();
                String xsdAbsoluteLocation = makeAbsoluteLocation(baseResourceLocation, location);
                // The cache service reports problems by adding to this list; its size is read only
                // when no cache is returned.
                List<String> errorList = new ArrayList<String>();
                schemaComponentCache = xsdCacheService.getCache(xsdAbsoluteLocation, targetNameSpace,
                        errorList);
                if (schemaComponentCache == null) {
                    // No errors means nothing was found and gives SchemaNotFoundException. Exactly
                    // one error uses the ERROR2 message and two or more use ERROR3, both as
                    // SchemaResolveException; for example, a list holding three errors yields
                    // ERROR3 with all three formatted.
                    int listSize = errorList.size();
                    if (listSize == 0) {
                        Object[] largs = { targetNameSpace, location, baseResourceLocation, mBWModuleName, mBWModuleVersion,
                                "LocXsdCacheService.getCache" };
                        LocalizedMessage locMsg = new LocalizedMessage(
                                SchemaresolverMessageBundle.BW_CACHE_SCHEMA_RESOLUTION_ERROR1, largs);
                        throw new SchemaNotFoundException(locMsg.getLocalizedMessage());
                    }
                    if (1 == listSize) {
                        Object[] largs = { targetNameSpace, location, BWUtil.formatErrorList(errorList) };
                        LocalizedMessage locMsg = new LocalizedMessage(
                                SchemaresolverMessageBundle.BW_CACHE_SCHEMA_RESOLUTION_ERROR2, largs);
                        throw new SchemaResolveException(locMsg.getLocalizedMessage());
                    }
                    Object[] largs = { targetNameSpace, location, BWUtil.formatErrorList(errorList) };
                    LocalizedMessage locMsg = new LocalizedMessage(
                            SchemaresolverMessageBundle.BW_CACHE_SCHEMA_RESOLUTION_ERROR3, largs);
                    throw new SchemaResolveException(locMsg.getLocalizedMessage());
                }
            } catch (SchemaNotFoundException exp) {
                // Exceptions built above are rethrown unchanged so the generic catch does not wrap
                // them a second time.
                throw exp;
            } catch (SchemaResolveException exp) {
                throw exp;
            } catch (Throwable exp) {
                Object[] largs = { targetNameSpace, location, exp.getClass().getName() };
                // Unexpected failures in the XSD branch end up here with the location as given,
                // including a malformed base location rejected by makeAbsoluteLocation.
                LocalizedMessage locMsg = new LocalizedMessage(SchemaresolverMessageBundle.BW_CACHE_SCHEMA_RESOLUTION_EXP, largs);
                throw new SchemaResolveException(locMsg.getLocalizedMessage(), exp);
            }
        }
        return schemaComponentCache;
    }

    /**
     * Delegates directly; because getWsdlFromCache throws whenever the cache service returns null,
     * a normal return here is a non-null ModuleCache.
     */
    @Override
    public ModuleCache resolveWsdl(String targetNameSpace, String location, String baseResourceLocation)
            throws SchemaWsdlNotFoundException, SchemaWsdlResolveException {
        return getWsdlFromCache(baseResourceLocation, targetNameSpace, location);
    }

    /**
     * Resolves WSDL import and include requests
     * 
     * @param baseResourceLocation
     *            The base resource location against which the WSDL location is resolved.
     * @param wsdlTargetNameSpace
     *            The target namespace of the WSDL file.
     * @param wsdlLocation
     *            The location of the WSDL file.
     * 
     * @return The ModuleCache for the new WSDL file this method resolved the request for.
     * @throws SchemaWsdlNotFoundException
     * @throws WsdlResolveException
     */
    private ModuleCache getWsdlFromCache(String baseResourceLocation, String wsdlTargetNameSpace, String wsdlLocation)
            throws SchemaWsdlNotFoundException, WsdlResolveException {
        String wsdlAbsoluteLocation = null;

        ModuleCache wsdlModuleCache = null;
        try {
            LocWsdlCacheService wsdlCacheService = getWsdlComponentCacheService();
            wsdlAbsoluteLocation = makeAbsoluteLocation(baseResourceLocation, wsdlLocation);
            List<String> errorList = new ArrayList<String>();
            // Unlike the schema path, the error messages here report the absolute location rather
            // than the location as given.
            wsdlModuleCache = wsdlCacheService.getCache(wsdlAbsoluteLocation, wsdlTargetNameSpace, errorList);
            if (wsdlModuleCache == null) {
                int listSize = errorList.size();
                // Same mapping as for schemas: an empty list gives WsdlNotFoundException, one
                // error gives ERROR2 and more than one gives ERROR3, the last two as
                // WsdlResolveException.
                if (listSize == 0) {
                    Object[] largs = { wsdlTargetNameSpace, wsdlAbsoluteLocation, baseResourceLocation, mBWModuleName,
                            mBWModuleVersion, "LocWsdlCacheService.getCache" };
                    LocalizedMessage locMsg = new LocalizedMessage(SchemaresolverMessageBundle.BW_CACHE_WSDL_RESOLUTION_ERROR1,
                            largs);
                    throw new WsdlNotFoundException(locMsg.getLocalizedMessage());
                }
                if (1 == listSize) {
                    Object[] largs = { wsdlTargetNameSpace, wsdlAbsoluteLocation, BWUtil.formatErrorList(errorList) };
                    LocalizedMessage locMsg = new LocalizedMessage(SchemaresolverMessageBundle.BW_CACHE_WSDL_RESOLUTION_ERROR2,
                            largs);
                    throw new WsdlResolveException(locMsg.getLocalizedMessage());
                }
                Object[] largs = { wsdlTargetNameSpace, wsdlAbsoluteLocation, BWUtil.formatErrorList(errorList) };
                LocalizedMessage locMsg = new LocalizedMessage(SchemaresolverMessageBundle.BW_CACHE_WSDL_RESOLUTION_ERROR3,
                        largs);
                throw new WsdlResolveException(locMsg.getLocalizedMessage());
            }
        } catch (WsdlNotFoundException exp) {
            throw exp;
        } catch (WsdlResolveException exp) {
            // WsdlNotFoundException and WsdlResolveException pass through, and any other Throwable
            // becomes a WsdlResolveException carrying the cause's class name.
            throw exp;
        } catch (Throwable exp) {
            // If wsdlAbsoluteLocation is null, exception happened in makeAbsoluteLocation, wsdlLocation is used in the error
            // message.
            String location = wsdlAbsoluteLocation;
            if (wsdlAbsoluteLocation == null) {
                location = wsdlLocation;
            }
            Object[] largs = { wsdlTargetNameSpace, location, exp.getClass().getName() };
            LocalizedMessage locMsg = new LocalizedMessage(SchemaresolverMessageBundle.BW_CACHE_WSDL_RESOLUTION_EXP, largs);
            throw new WsdlResolveException(locMsg.getLocalizedMessage(), exp);
        }
        return wsdlModuleCache;
    }

    /**
     * getXsdComponentCacheService This method passes exceptions it receives through as
     * SchemaCacheServiceExceptions.
     * 
     * @return the XSD cache service associated with the bundle scope of this object.
     * @throws SchemaCacheServiceException
     *             if the bundle context or the cache service cannot be obtained.
     */
    public LocXsdCacheService getXsdComponentCacheService() throws SchemaCacheServiceException {
        // Runs three guarded steps in order: bundle context, then service reference, then service
        // object. Each step turns a null result or a thrown exception into a
        // SchemaCacheServiceException with its own message, and each later step needs the value
        // from the step before it.
        ServiceReference<LocXsdCacheService> xsdCacheServiceReference = null;
        BundleContext bwModuleBundleContext = null;

        try {
            // In OSGi, getBundleContext returns null when the bundle has no valid context, for
            // instance before it is started; that case gets its own message.
            bwModuleBundleContext = getBundle().getBundleContext();
            if (bwModuleBundleContext == null) {
                Object[] largs = { mBWModuleName, mBWModuleVersion, "Bundle.getBundleContext" };
                LocalizedMessage locMsg = new LocalizedMessage(
                        SchemaresolverMessageBundle.BW_CODINGERR_MODULE_GET_BUNDLE_CONTEXT_NULL, largs);
                throw new SchemaCacheServiceException(locMsg.getLocalizedMessage());
            }
        } catch (SchemaCacheServiceException exp) {
            throw exp;
        } catch (Throwable exp) {
            Object[] largs = { mBWModuleName, mBWModuleVersion, exp.getClass().getName() };
            LocalizedMessage locMsg = new LocalizedMessage(
                    SchemaresolverMessageBundle.BW_CODINGERR_MODULE_GET_BUNDLE_CONTEXT_ERROR, largs);
            throw new SchemaCacheServiceException(locMsg.getLocalizedMessage(), exp);
        }

        try {

            // Retrieve the cache service reference for the XSD artifacts
            xsdCacheServiceReference = bwModuleBundleContext.getServiceReference(LocXsdCacheService.class);

            // getServiceReference returns null when no LocXsdCacheService is registered, and this
            // is reported apart from a lookup that throws.
            if (xsdCacheServiceReference == null) {
                Object[] largs = { LocXsdCacheService.class.toString(), mBWModuleName, mBWModuleVersion };
                LocalizedMessage locMsg = new LocalizedMessage(
                        SchemaresolverMessageBundle.BW_CODINGERR_MODULE_GET_SCHEMA_CACHE_SERVICE_REFERENCE_NULL, largs);
                throw new SchemaCacheServiceException(locMsg.getLocalizedMessage());
            }

        } catch (SchemaCacheServiceException exp) {
            throw exp;
        } catch (Throwable exp) {
            Object[] largs = { LocXsdCacheService.class.toString(), mBWModuleName, mBWModuleVersion,
                    exp.getClass().getName() };
            LocalizedMessage locMsg = new LocalizedMessage(
                    SchemaresolverMessageBundle.BW_CODINGERR_MODULE_GET_SCHEMA_CACHE_SERVICE_REFERENCE_ERROR, largs);
            throw new SchemaCacheServiceException(locMsg.getLocalizedMessage(), exp);
        }

        LocXsdCacheService xsdCacheService = null;
        try {
            // getService counts a use of the service for this bundle, and the finally block gives
            // that use back.
            xsdCacheService = bwModuleBundleContext.getService(xsdCacheServiceReference);

            // getService can return null, for example when the service was unregistered after the
            // reference was obtained.
            if (xsdCacheService == null) {
                Object[] largs = { LocXsdCacheService.class.getName(), mBWModuleName, mBWModuleVersion,
                        "BundleContext.getService" };
                LocalizedMessage locMsg = new LocalizedMessage(
                        SchemaresolverMessageBundle.BW_CODINGERR_MODULE_GET_XSD_CACHE_SERVICE_NULL, largs);
                throw new SchemaCacheServiceException(locMsg.getLocalizedMessage());
            }
        } catch (SchemaCacheServiceException exp) {
            throw exp;
        } catch (Throwable exp) {
            Object[] largs = { LocXsdCacheService.class.getName(), mBWModuleName, mBWModuleVersion, exp.getClass().getName() };
            LocalizedMessage locMsg = new LocalizedMessage(
                    SchemaresolverMessageBundle.BW_CODINGERR_MODULE_GET_XSD_CACHE_SERVICE_ERROR, largs);
            throw new SchemaCacheServiceException(locMsg.getLocalizedMessage(), exp);
        } finally {
            // Runs once a reference exists, whether getService returned a service, returned null
            // or threw; the reference is released before the service object is handed back.
            if (xsdCacheServiceReference != null) {
                bwModuleBundleContext.ungetService(xsdCacheServiceReference);
            }

        }

        return xsdCacheService;
    }

    /**
     * This method passes exceptions it receives through as WsdlCacheServiceExceptions.
     * 
     * @return LocWsdlCacheService the cache service associated with the bundle scope of this object.
     * @throws WsdlCacheServiceException
     *             if the bundle context or the cache service cannot be obtained.
     */
    public LocWsdlCacheService getWsdlComponentCacheService() throws WsdlCacheServiceException {
        // Same three-step lookup as getXsdComponentCacheService, applied to the WSDL cache service
        // and raising WsdlCacheServiceException at each failing step.
        ServiceReference<LocWsdlCacheService> wsdlCacheServiceReference = null;
        BundleContext bwModuleBundleContext = null;

        try {
            // Any throwable here, such as a NullPointerException from a null bundle, is reported
            // with the module name, the version and the exception class.
            bwModuleBundleContext = getBundle().getBundleContext();
            if (bwModuleBundleContext == null) {
                Object[] largs = { mBWModuleName, mBWModuleVersion, "Bundle.getBundleContext" };
                LocalizedMessage locMsg = new LocalizedMessage(
                        SchemaresolverMessageBundle.BW_CODINGERR_MODULE_GET_BUNDLE_CONTEXT_NULL, largs);
                throw new WsdlCacheServiceException(locMsg.getLocalizedMessage());
            }
        } catch (WsdlCacheServiceException exp) {
            throw exp;
        } catch (Throwable exp) {
            Object[] largs = { mBWModuleName, mBWModuleVersion, exp.getClass().getName() };
            LocalizedMessage locMsg = new LocalizedMessage(
                    SchemaresolverMessageBundle.BW_CODINGERR_MODULE_GET_BUNDLE_CONTEXT_ERROR, largs);
            throw new WsdlCacheServiceException(locMsg.getLocalizedMessage(), exp);
        }

        try {

            // Retrieve the cache service reference for the WSDL artifacts
            wsdlCacheServiceReference = bwModuleBundleContext.getServiceReference(LocWsdlCacheService.class);

            if (wsdlCacheServiceReference == null) {
                Object[] largs = { LocWsdlCacheService.class.toString(), mBWModuleName, mBWModuleVersion };
                LocalizedMessage locMsg = new LocalizedMessage(
                        SchemaresolverMessageBundle.BW_CODINGERR_MODULE_GET_SCHEMA_CACHE_SERVICE_REFERENCE_NULL, largs);
                throw new WsdlCacheServiceException(locMsg.getLocalizedMessage());
            }

        } catch (WsdlCacheServiceException exp) {
            throw exp;
        } catch (Throwable exp) {
            Object[] largs = { LocWsdlCacheService.class.toString(), mBWModuleName, mBWModuleVersion,
                    exp.getClass().getName() };
            LocalizedMessage locMsg = new LocalizedMessage(
                    SchemaresolverMessageBundle.BW_CODINGERR_MODULE_GET_SCHEMA_CACHE_SERVICE_REFERENCE_ERROR, largs);
            throw new WsdlCacheServiceException(locMsg.getLocalizedMessage(), exp);
        }

        LocWsdlCacheService wsdlCacheService = null;
        try {
            wsdlCacheService = bwModuleBundleContext.getService(wsdlCacheServiceReference);

            if (wsdlCacheService == null) {
                Object[] largs = { LocWsdlCacheService.class.toString(), mBWModuleName, mBWModuleVersion,
                        "BundleContext.getService" };
                LocalizedMessage locMsg = new LocalizedMessage(
                        SchemaresolverMessageBundle.BW_CODINGERR_MODULE_GET_WSDL_CACHE_SERVICE_NULL, largs);
                throw new WsdlCacheServiceException(locMsg.getLocalizedMessage());
            }
        } catch (WsdlCacheServiceException exp) {
            throw exp;
        } catch (Throwable exp) {
            Object[] largs = { LocWsdlCacheService.class.toString(), mBWModuleName, mBWModuleVersion, "BundleContext.getService",
                    exp.getClass().getName() };
            LocalizedMessage locMsg = new LocalizedMessage(
                    SchemaresolverMessageBundle.BW_CODINGERR_MODULE_GET_WSDL_CACHE_SERVICE_ERROR, largs);
            throw new WsdlCacheServiceException(locMsg.getLocalizedMessage(), exp);
        } finally {
            // Balances the getService call above on every exit path once a reference was found.
            if (wsdlCacheServiceReference != null) {
                bwModuleBundleContext.ungetService(wsdlCacheServiceReference);
            }

        }

        return wsdlCacheService;
    }

    /**
     * Helper method to create an absolute resource location by resolving the import location against the base resource
     * location.
     * 
     * If the resourceImportLocation is URLEncoded, the decoded path is used to find the resource.
     * 
     * @param baseResourceLocation
     * @param resourceImportLocation
     * @return The location's absolute path - relative to the baseResourceLocation.
     * @throws java.net.URISyntaxException
     */
    public static String makeAbsoluteLocation(String baseResourceLocation, String resourceImportLocation)
            throws java.net.URISyntaxException {

        if (baseResourceLocation == null) {
            // without a base, the import location is returned unchanged
            return resourceImportLocation;
        }

        // A base that is not a valid URI throws URISyntaxException out of this method.
        URI baseURI = new URI(baseResourceLocation);
        String bundleAbsoluteLocation = null;

        // A null import gives a null result. Example: base /schemas/main/a.wsdl and import
        // ../common/b.xsd resolve to /schemas/common/b.xsd once the dot segments are removed.
        if (resourceImportLocation != null) {

            // Decode URL-encoded locations first
            if (isURLEncoded(resourceImportLocation)) {
                // Example: my%20file.xsd is decoded to my file.xsd, and the multi-argument URI
                // constructor below quotes the space again, so the resolved string holds
                // my%20file.xsd.
                resourceImportLocation = urlDecodePath(resourceImportLocation);
            }

            // resolve it
            URI importedURI = new URI(null, null, resourceImportLocation, null, null);

            // Resolves the import against the base location
            URI absoluteImportedURI = baseURI.resolve(importedURI).normalize();

            // String value of the resolved URI for our caching service
            bundleAbsoluteLocation = absoluteImportedURI.toString();
        }

        return bundleAbsoluteLocation;
    }

    /**
     * Treats a path as encoded when java.net.URI's decoded path differs from the raw string; for
     * example, a%20b.xsd gives a b.xsd. A location with a scheme or authority also differs,
     * because getPath keeps only the path part, so such a location is reduced to that path.
     */
    private static boolean isURLEncoded(String path) {
        try {
            URI pathURI = new URI(path);
            String urlDecodedPath = pathURI.getPath();
            return (!path.equals(urlDecodedPath));
        } catch (URISyntaxException e) {
            // An unparsable string, such as one holding a raw space, is treated as not encoded and
            // is passed on unchanged.
            return false;
        }
    }

    /**
     * Returns the decoded path component of the string; the caller has already checked that the
     * string parses.
     */
    private static String urlDecodePath(String path) throws URISyntaxException {
        URI pathURI = new URI(path);
        String urlDecodedPath = pathURI.getPath();
        return urlDecodedPath;
    }

    /**
     * Single accessor for the module bundle, used by both cache-service getters.
     */
    private Bundle getBundle() {
        return mBwModuleBundle;
    }

}
