package com.tibco.bw.tools.migrator.v6.palette.drarirex.sharedresource;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.drarirex.model.helper.DrariRexConstants;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexFactory;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.sharedresource.AdpSharedResourceService;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.utils.MigrationHelper;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.utils.DrariRexSRMigrationHelper;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;

import java.util.Map;
import java.util.UUID;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Turns adapter connection properties into a DrariRex shared resource model. It writes the model
 * to a file beside the source uri.
 */
public class SharedResourceMigrator implements AdpSharedResourceService {

    /* (non-Javadoc)
     * @see com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.sharedresource.AdpSharedResourceService#migrateActivity(com.tibco.bw.plugin.config.ConfigProps, com.tibco.pe.model.ActivityReport)
     */
    @Override
    public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,ActivityReport activityReport) throws UnSupportedMigrationException {
        // No attribute map is produced here, so callers always receive null.
        Map<Byte, EAttribute> map  = null;
        return map;
    }

    @Override
    public void migrateAndWriteResource(IMigrationContext iMigContext, String uri, String displayName, String systemName, String qName,
            ConfigProps connConfProps, XiNode adpFile)
            throws UnSupportedMigrationException {
        
        ILogger logger=iMigContext.getLogger();
        
        //generating the output file for shared resource
        String sharedResourceName = systemName + "." + "drariRexResource";
        
        MigrationHelper.logMsg(logger, "INFO", "migration.subtask.createSharedResource.message", new Object[] {sharedResourceName});
        
        // The configuration is attached to the NamedResource before its properties are set. This
        // works because the same instance is later written, so every property must be set before
        // writeSharedResource runs.
        DrariRexConfiguration drariRexConfiguration= DrariRexFactory.eINSTANCE.createDrariRexConfiguration();
        // A fresh random UUID is used each run, so the uid differs between two migrations of the
        // same input.
        drariRexConfiguration.setUid(UUID.randomUUID().toString());
        
        // build the shared resource model
        NamedResource nmd = buildDrariRexSharedResource(drariRexConfiguration, qName,adpFile);
        // Keeps the directory of uri and appends the resource name: "/p/Res/conn.adr" with
        // systemName "sys" gives "/p/Res/sys.drariRexResource". A uri without "/" makes
        // substring(0, -1) throw.
        String bw6SharedResourceConfFilePath = uri.substring(0, uri.lastIndexOf("/")) +"/"+sharedResourceName;
        // set the shared resource attributes
        DrariRexSRMigrationHelper.setSharedResourceProperties(iMigContext, connConfProps, drariRexConfiguration, sharedResourceName, logger);
        // write the shared resource model to a bw6 file
        writeSharedResource(iMigContext,nmd,bw6SharedResourceConfFilePath,qName);
        
        MigrationHelper.logMsg(logger, "INFO", "migration.subtask.createSharedResourceComplete.message", new Object[] {sharedResourceName});
    }
    
    /**
     * Fills in the description from adpFile, the configuration and the type. The name is assigned
     * later in writeSharedResource.
     */
    private NamedResource buildDrariRexSharedResource(DrariRexConfiguration drariRexConfig, String qName,XiNode adpFile) {
        NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
        MigrationUtils.migrateSharedResourceDescription(namedResource, adpFile);
        namedResource.setConfiguration(drariRexConfig);
        namedResource.setType(DrariRexConstants.PEOPLESOFTCONFIGURATION_QNAME);
        NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
        document.setNamedResource(namedResource);
        return namedResource;
    }
    
    private void writeSharedResource(IMigrationContext iMigContext, NamedResource namedResource ,String bw6SharedResourceConfFilePath, String qName) {
        namedResource.setName(qName);
        NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
        document.setNamedResource(namedResource);
        
        ResourceSet resourceSet = iMigContext.getResourceSet();
        // Maps the "drariRexResource" extension to the JNDI resource factory, so the file
        // created below is serialized by it. This must match the suffix added to
        // sharedResourceName.
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("drariRexResource", new JndiResourceFactoryImpl());
        Resource res = resourceSet.createResource(URI.createFileURI(bw6SharedResourceConfFilePath));
        res.getContents().add(namedResource);
        MigrationUtils.write(res);
    }
}
