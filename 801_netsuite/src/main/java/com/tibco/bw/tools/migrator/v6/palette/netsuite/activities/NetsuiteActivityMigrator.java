/*
 * Base for the NetSuite activity migrators. Subclasses name their model EClass and a factory-built
 * fallback object, and createEObjectActivity uses these to make the empty model.
 * setNetsuiteConnection then turns the activity's connection path, or a %%name%% global variable
 * holding one, into a process property whose name the model stores. Each subclass's
 * migrateActivity calls them in that order before copying its own fields.
 */
package com.tibco.bw.tools.migrator.v6.palette.netsuite.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject;
import com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.palette.netsuite.NetsuiteConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.netsuite.NetsuiteMigratorConstants;
import com.tibco.objectrepo.object.ObjectProvider;
import com.tibco.objectrepo.vfile.VFileFactory;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public abstract class NetsuiteActivityMigrator implements IBw5xActivityTypeMigrator {

	/**
	 * Prefers the instance from the model helper registered for the subclass's EClass and uses
	 * getActivityEObject only when no helper exists. The result must be an AbstractObject, or the
	 * cast throws ClassCastException.
	 */
	protected AbstractObject createEObjectActivity(ILogger logger)
    {
        logger.info("Creating EObject activity");
		AbstractObject activityModel = null;
		EClass activityEClass = getActivityEClass();
		
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(activityEClass); 
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		if(activityModelHelper !=null){
			activityModel = (AbstractObject)activityModelHelper.createInstance();
		}else{
			activityModel = (AbstractObject)getActivityEObject();
		}
        
        return activityModel;
    }
	/**
	 * Fallback model used when the registry has no helper; it should be an instance of the class
	 * from getActivityEClass.
	 */
	protected abstract EObject getActivityEObject();
    protected abstract EClass getActivityEClass();
    
    protected void setNetsuiteConnection(IMigrationContext context, ConfigProps configProps, EObject activityModel) {
        String connRef = configProps.getPropertyValueAsString(NetsuiteConfigProps.NETSUITE_CONNECTION);
        if (connRef != null) {
        	// A value wrapped in %% on both ends is a global variable reference and is replaced by
        	// that variable's deployed value before the path is reshaped.
        	boolean isGV = connRef.startsWith("%%") && connRef.endsWith("%%");
        	if(isGV){
        		connRef = getGvValue(context, connRef);
        	}
            connRef = NCNameUtils.makeNCName(connRef);
            // Example: a name returned as "Shared/Conn/NS.res" gives "Conn/NS" between the first
            // slash and the last dot, and then "Conn.NS". With no slash the start is 0; with no
            // dot, lastIndexOf is -1 and substring throws StringIndexOutOfBoundsException.
            int indexOfExtension = connRef.lastIndexOf(".");
            String connProperyValue = connRef.substring(connRef.indexOf("/") + 1, indexOfExtension)
            .replace("/", ".");
            String propertyName = "NetSuiteConnectionResource";
            
        	if(connProperyValue == null){
        		connProperyValue = NetsuiteMigratorConstants.EMPTY_VALUE;
        	}
            ProcessProperty processProperty = MigrationUtils.createProcessProperty(context, propertyName,
            		NetsuiteMigratorConstants.NETSUITE_CONN_QNAME, connProperyValue);
            // The model keeps the name the created property reports, not the path. Any other model
            // type keeps nothing, and only a message on standard error remains.
            if(activityModel instanceof AbstractObject){
            	((AbstractObject)activityModel).setSharedConnection(processProperty.getName());
            }else if(activityModel instanceof SearchAbstractObject){
            	((SearchAbstractObject)activityModel).setSharedConnection(processProperty.getName());
            }else{
            	System.err.println("activityModel not is a AbstractObject or SearchAbstractObject instance.");
            }
        }
    }
    // Strips the %% delimiters and reads the global variable from the project's deployed variables
    private String getGvValue(IMigrationContext context, String GVName){
    	// Drops two characters at each end, so %%NSConn%% looks up NSConn as a child element of
    	// the first child of the project's deployed variables.
    	String gvRealValue = GVName.substring(2, GVName.length()-2);
    	RepoAgent repoAgent = context.getRepoAgent();
    	VFileFactory fileFatory = repoAgent.getVFileFactory();
    	ObjectProvider objectProvider = repoAgent.getObjectProvider();
    	String ProjectId = objectProvider.getProjectId(fileFatory);
    	XiNode deployedVars = repoAgent.getDeployedVars(ProjectId).getFirstChild();
    	String connectionPath = XiChild.getString(deployedVars, ExpandedName.makeName(gvRealValue));
		return connectionPath;
    	
    }
}
