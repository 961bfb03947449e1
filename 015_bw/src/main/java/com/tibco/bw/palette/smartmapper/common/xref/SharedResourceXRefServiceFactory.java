/*
 * Turns an ERModel shared resource into a working XRefService by picking its active storage
 * service and building the matching store. createService reads the active service resource and
 * sends it by its runtime type to initJdbcService or initXmlService, turning every failure into an
 * XRefException. The JDBC path checks three connection settings and hands the JDBC, pool, cache
 * and AS_ settings to createXRefServiceJdbc. The XML-file path builds the schema from the ERModel,
 * then constructs, configures and loads an XRefStoreXmlFile under this class's class loader. Both
 * paths receive the ERModel's ID generator class name.
 */
package com.tibco.bw.palette.smartmapper.common.xref;

import com.tibco.bw.palette.smartmapper.common.cache.RelationshipASCache;
import com.tibco.bw.palette.smartmapper.common.xref.autoid.AutoIdGenerator;
import com.tibco.bw.palette.smartmapper.common.xref.schema.XRefSchema;
import com.tibco.bw.palette.smartmapper.common.xref.store.XRefStoreXmlFile;
import com.tibco.bw.palette.smartmapper.common.xref.util.ERModelResourceSchemaUtil;
import com.tibco.bw.sharedresource.smartmapper.runtime.ERModelResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.JdbcServiceResource;
import com.tibco.bw.sharedresource.smartmapper.runtime.XmlFileServiceResource;

import java.io.File;

/**
 * A simple XRef Service creator based on ERModel sharedresource.
 */
public class SharedResourceXRefServiceFactory extends XRefServiceFactory
{

    /**
     * Constructs an <code>XRefService</code> by a given <code>ERModelResource</code>.
     * If the <code>ERModelResource</code> sharedresource contains an active <code>JdbcServiceResource</code> or
     * <code>XmlFileServiceResource</code>, the corresponding XRefService could be created.
     *
     * @param ermodelResource the sharedresource of smartmapper data holder
     * @return <code>XRefService</code> object if there is an active and valid service found.
     */
    public static XRefService createService(ERModelResource ermodelResource) throws XRefException
    {
        try
        {
            Object service = ermodelResource.getActiveServiceResource();
            // A missing active service is reported with its own error code instead of reaching the
            // type check below.
            if(service == null)
            {
                throw new XRefException("ERR_NO_ACTIVE_SERVICE", "No active service found.");
            }
            XRefService xrefservice = null;
            if(service instanceof JdbcServiceResource)
            {
                xrefservice = initJdbcService((JdbcServiceResource)service, ermodelResource.getID_Generator_Class());
            }
            else
            if(service instanceof XmlFileServiceResource)
            {
                xrefservice = initXmlService((XmlFileServiceResource)service, ermodelResource.getID_Generator_Class());
            }
            else
            {
                // Any service object that is neither JDBC nor XML-file based is rejected with the
                // storage-type code, and its toString value goes into the message.
                throw new XRefException("ERR_INVALID_STORAGE_TYPE", "Invalid storage type " + service);
            }
            return xrefservice;
        }
        catch(Exception e)
        {
            // XRefExceptions raised above pass through unchanged so their error codes survive;
            // anything else, such as a runtime failure from a resource getter, is wrapped.
            if(e instanceof XRefException)
            {
                throw (XRefException)e;
            } else
            {
                throw new XRefException(e);
            }
        }
    }

    protected static XRefService initJdbcService(JdbcServiceResource jdbc, String autoIdClass)         throws Exception
    {
        String database = jdbc.getDatabase();
        String driver = jdbc.getJDBC_Driver_Class();
        String url = jdbc.getJDBC_URL_String();
        // Database, driver class and URL are checked for null or empty in that order, so only the
        // first missing setting is reported.
        if(database == null || "".equals(database))
        {
            throw new XRefException("ERR_INVALID_ARGS", "The Database setting in JDBC-Based SmartMapper Service does not exist");
        }
        if(driver == null || "".equals(driver))
        {
            throw new XRefException("ERR_INVALID_ARGS", "The JDBC Driver Class setting in JDBC-Based SmartMapper Service does not exist");
        }
        if(url == null || "".equals(url))
        {
            throw new XRefException("ERR_INVALID_ARGS", "The JDBC URL String setting in JDBC-Based SmartMapper Service does not exist");
        }
        else
        {
            // The AS_ settings are bundled into a RelationshipASCache and passed along with the
            // connection, pool and cache settings.
            RelationshipASCache asCacheProperties =                    new RelationshipASCache(jdbc.getAS_MetaName(), jdbc.getAS_Discovery_Url(),                     jdbc.getAS_ListenUrl(), jdbc.getAS_Rel_Capacity(), jdbc.getAS_ReplicationAll(), jdbc.getAS_DistributionRole());
            return createXRefServiceJdbc(jdbc.getDatabase(),jdbc.getJDBC_Driver_Class(),jdbc.getJDBC_URL_String(),jdbc.getUser(),jdbc.getPassword(),                            jdbc.getLogin_Timeout(), jdbc.getConnection_Pool_Size(), jdbc.getEnableCache(), jdbc.getCacheType(),                            jdbc.getMaxNumberOfEntries(), jdbc.getCacheInterval(), autoIdClass, asCacheProperties);
        }
    }

    protected static XRefService initXmlService(XmlFileServiceResource xml, String autoIdClass)      throws Exception
    {
        String path = xml.getDataFile();
        if(path == null || path.equals(""))
        {
            throw new XRefException("ERR_FILE_STORAGE_MISSING_FILENAME", "File name cannot be empty for File-Based Storage.");
        }
        // The schema is built from the whole ERModel before the class loader is switched, so it is
        // created under the caller's context loader.
        XRefSchema newSchema = ERModelResourceSchemaUtil.createSchema(xml);
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        try
        {
            // The context class loader is set to this class's loader while the store is built and
            // loaded, so context-loader lookups inside the store resolve through it. The finally
            // block restores the caller's loader even when any step throws.
            Thread.currentThread().setContextClassLoader(
                SharedResourceXRefServiceFactory.class.getClassLoader());
            XRefStoreXmlFile xmlStore = new XRefStoreXmlFile(new File(path));
            // A generator is installed only when a class name is configured. The class needs an
            // accessible no-argument constructor and must implement AutoIdGenerator, or the
            // reflection or cast throws and createService wraps the error.
            if(autoIdClass != null && !"".equals(autoIdClass))
            {
                AutoIdGenerator autoGen = (AutoIdGenerator)Class.forName(autoIdClass).
                    newInstance();
                xmlStore.setAutoIdGenerator(autoGen);
            }
            // The schema is set before loadMaps, and the loaded store itself is returned as the
            // XRefService.
            xmlStore.setSchema(newSchema);
            xmlStore.loadMaps();            return xmlStore;
        }
        finally
        {
            Thread.currentThread().setContextClassLoader(cl);            
        }
    }
}
