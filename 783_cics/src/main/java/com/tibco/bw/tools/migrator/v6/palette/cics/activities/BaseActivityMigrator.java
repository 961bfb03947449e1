/*
 * Shared base for the CICS activity migrators. It finds configuration nodes in a BW5 activity's
 * XML tree and turns each named parameter into the matching InteractionConfig setting. Where a
 * value is a global variable reference, it binds the setting to a module property instead of
 * storing the literal. A subclass such as ChannelActivityMigrator walks a config node and passes
 * each parameter name and string value to setCommonParmValue. That method relies on
 * mapActivityGVtoModuleProps for fields that may hold a variable and on linkResource for the
 * region connection. migrateActivity separately exposes a table pairing parameter names with
 * InteractionConfig attributes.
 */
package com.tibco.bw.tools.migrator.v6.palette.cics.activities;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.cics.cicsmodel.CicsmodelFactory;
import com.tibco.bw.palette.cics.cicsmodel.CicsmodelPackage;
import com.tibco.bw.palette.cics.cicsmodel.CommitPoint;
import com.tibco.bw.palette.cics.cicsmodel.DataCommunicationType;
import com.tibco.bw.palette.cics.cicsmodel.InteractionConfig;
import com.tibco.bw.palette.cics.cicsmodel.ResponsType;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnection;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;

public class BaseActivityMigrator {
	
	/**
	 * Parameter names as they appear in the BW5 configuration. setCommonParmValue matches them
	 * case-insensitively, except REGION_RESOURCE, which must match exactly. migrateActivity uses
	 * them as map keys.
	 */
	protected static final String INTERACTION_TIMEOUT_PROPERTY = "itimout";
	protected static final String PROGRAMID_PROPERTY="programid"; 
	protected static final String REGION_RESOURCE = "regionresource";
	protected static final String MRO_PROPERTY = "mro"; 
	protected static final String MROTRAN_PROPERTY = "mrotran";
	protected static final String MROSYS_PROPERTY = "mrosys";
	protected static final String MROSYNCONRETURN_PROPERTY = "mrosynconreturn";
	protected static final String DB2TRAN_PROPERTY = "db2tran";
	
	/**
	 * Returns the first node called name within the shared resource tree, and the root itself
	 * counts as a candidate; the search order is the one in getChildByName.
	 */
	protected XiNode getConfigNode(XiNode sharedResource,String name) {
		return getChildByName(sharedResource,name);
	}
	
	/**
	 * Depth-first search that returns node itself when its name matches. Otherwise it checks each
	 * child's name before descending into that child's subtree, so siblings come after a child's
	 * descendants. For example, with root A, children B and X, and B holding its own X, a search
	 * for X returns B's X. Nodes with a null name are never matched, and a null result means no
	 * node matched.
	 */
	protected XiNode getChildByName(XiNode node, String name){

		if (node.getName() != null) {
			if (name.equals(node.getName().toString())) {
				return node;
			}
		}

		if (node.hasChildNodes()) {
			Iterator<XiNode> children = node.getChildren();
			while (children.hasNext()) {				
					XiNode child = children.next();
					if (child.getName() != null) {
						if (name.equals(child.getName().toString())) {
							return child;
						}
					}
					if (child.hasChildNodes()){
						XiNode nextChild = getChildByName(child,name);
						if(nextChild!=null)	{
							return nextChild;
						}
					}
			}
			return null;
		}
		return null;
	}
	
	/**
	 * Takes the text after the last '/' and lowercases it, so "out/Projects/MyApp" gives "myapp".
	 * With no '/', lastIndexOf returns -1, so the whole string is lowercased; a trailing '/' gives
	 * an empty string.
	 */
	protected String getDefaultPackage(String destdir){
		String orgWizardName = destdir.substring(destdir.lastIndexOf('/')+1,  destdir.length());
		return orgWizardName.toLowerCase();
	}
	
	/**
	 * Only when property is a global variable reference does this bind resourceEAttribute on the
	 * shared resource to a module property and return true. Literal values return false, so the
	 * caller can set them directly. Any exception thrown during binding is printed and also yields
	 * false.
	 */
	protected boolean mapSrGVtoModuleProps(IMigrationContext context, CicsConnection cicsConnectionSharedResource, String bw6ResUri, String property, EAttribute resourceEAttribute) {
		if (MigrationUtils.isGlobalVariableReference(property)) {
			try {
				// Builds the project-relative path by cutting the target project directory prefix
				// off bw6ResUri. Example: project "P", target dir "/ws/P" and bw6ResUri
				// "/ws/P/Resources/c.res" give "/P/Resources/c.res". bw6ResUri must start with the
				// target directory for the result to be right.
				String ftpConnResourceRelPath = "/" + context.getRepoAgent().getProjectName()
						+ bw6ResUri.substring(context.getTargetProjectDir().length());
				NamedResource resource = (NamedResource) cicsConnectionSharedResource.eContainer();
				// The connection's container is cast to NamedResource; if it is some other type,
				// the cast throws and the catch makes the method return false.
				MigrationUtils.setModuleProperty(context, cicsConnectionSharedResource, resourceEAttribute,
						ftpConnResourceRelPath, (NamedResource) cicsConnectionSharedResource.eContainer(), property);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * A literal value returns false so the caller stores it as is. For a global variable
	 * reference, the method sets a module property on eAttr and fetches the process property for
	 * that variable. It then binds the attribute to that property's name with the moduleProperty
	 * binding type and returns true.
	 */
	protected boolean mapActivityGVtoModuleProps(IMigrationContext context, InteractionConfig interactionConfig, EAttribute eAttr, String propertyName,String propertyValue) {
			
			if (MigrationUtils.isGlobalVariableReference(propertyValue)) {
				MigrationUtils.setModuleProperty(context, interactionConfig,
						eAttr,
						propertyValue);
				ProcessProperty processProperty = MigrationUtils.getProcessPropertyForGlobalVariable(
						context, propertyValue, eAttr);
				MigrationUtils.createAttributeBinding(interactionConfig, eAttr.getName(), "moduleProperty", processProperty.getName());
				return true;
			} 
			return false;
	}
	
	/**
	 * Applies one BW5 parameter to interactionConfig. The first branch whose name matches and
	 * whose value passes its null or empty check runs. Unknown names, null values and unrecognised
	 * codes leave the config unchanged.
	 */
	protected void setCommonParmValue(InteractionConfig interactionConfig, String parmName,String parmValue, IMigrationContext migrationContext, String uri){
		
		if (parmName.equalsIgnoreCase("response") && parmValue != null) {
			// Response codes: "1" gives NOTHING, "2" DATA_AREA and "3" RETURN_CODE_ONLY; any other
			// value keeps the current response type.
			if ("2".equals(parmValue)) {
				interactionConfig.setRespType(ResponsType.DATA_AREA);
			} else if ("3".equals(parmValue)) {
				interactionConfig.setRespType(ResponsType.RETURN_CODE_ONLY);
			} else if ("1".equals(parmValue)) {
				interactionConfig.setRespType(ResponsType.NOTHING);
			}
		} else if (parmName.equalsIgnoreCase("iotype") && parmValue != null) {
			// I/O type letters are matched case-insensitively: "A" gives COMMAREA, "V"
			// VARIABLE_LENGTH_COMMAREA and "C" CONTAINER.
			if ("A".equalsIgnoreCase(parmValue)) {
				interactionConfig.setCommunicationType(DataCommunicationType.COMMAREA);
			} else if ("V".equalsIgnoreCase(parmValue)) {
				interactionConfig.setCommunicationType(DataCommunicationType.VARIABLE_LENGTH_COMMAREA);
			} else if ("C".equalsIgnoreCase(parmValue)) {
				interactionConfig.setCommunicationType(DataCommunicationType.CONTAINER);
			}
		} else if (parmName.equalsIgnoreCase("containerout") && parmValue != null && !parmValue.isEmpty()) {
			// Container names, the channel name and the timeout may be global variable references.
			// The literal is stored only when that mapping returns false.
			if (!mapActivityGVtoModuleProps(migrationContext, interactionConfig, CicsmodelFactory.eINSTANCE
					.getCicsmodelPackage().getInteractionConfig_ContainerOut(), parmName, parmValue)) {
				  interactionConfig.setContainerOut(parmValue);
				}
		} else if (parmName.equalsIgnoreCase("containerin") && parmValue != null && !parmValue.isEmpty()) {
			if (!mapActivityGVtoModuleProps(migrationContext, interactionConfig, CicsmodelFactory.eINSTANCE
					.getCicsmodelPackage().getInteractionConfig_ContainerIn(), parmName, parmValue)) {
				interactionConfig.setContainerIn(parmValue);
			}
		} else if (parmName.equalsIgnoreCase("channel") && parmValue != null && !parmValue.isEmpty()) {
			if (!mapActivityGVtoModuleProps(migrationContext, interactionConfig, CicsmodelFactory.eINSTANCE
					.getCicsmodelPackage().getInteractionConfig_ChannelName(), parmName, parmValue)) {
				interactionConfig.setChannelName(parmValue);
			}
		} else if (parmName.equalsIgnoreCase("returnareasize") && parmValue != null && !parmValue.isEmpty()) {
			// Sizes and offsets are parsed as decimal ints with no global variable check, so a
			// non-numeric value throws NumberFormatException out of this method.
			interactionConfig.setReturnAreaSize(Integer.parseInt(parmValue));
		} else if (parmName.equalsIgnoreCase("commareasize") && parmValue != null && !parmValue.isEmpty()) {
			interactionConfig.setComareaSize(Integer.parseInt(parmValue));
		} else if (parmName.equalsIgnoreCase("commareaoffset") && parmValue != null && !parmValue.isEmpty()) {
			interactionConfig.setComareaOffset(Integer.parseInt(parmValue));
		} else if (parmName.equalsIgnoreCase(INTERACTION_TIMEOUT_PROPERTY) && parmValue != null && !parmValue.isEmpty()) {
			if (!mapActivityGVtoModuleProps(migrationContext, interactionConfig, CicsmodelFactory.eINSTANCE
					.getCicsmodelPackage().getInteractionConfig_Timeout(), parmName, parmValue)) {
				// parseInt runs only after the global variable check has failed, so a variable
				// reference never reaches it.
				interactionConfig.setTimeout(Integer.parseInt(parmValue));
			}
		} else if (parmName.equalsIgnoreCase(PROGRAMID_PROPERTY) && parmValue != null) {
			// The program name is stored literally, and an empty string is accepted.
			interactionConfig.setProgramName(parmValue);
		} else if (parmName.equalsIgnoreCase("committype") && parmValue != null) {
			// The commit type is matched case-insensitively against Auto, User and Remote; other
			// values leave the commit point unchanged.
			if (parmValue.equalsIgnoreCase("Auto")) {
				interactionConfig.setCommitPoint(CommitPoint.AUTO);
			} else if (parmValue.equalsIgnoreCase("User")) {
				interactionConfig.setCommitPoint(CommitPoint.USER);
			} else if (parmValue.equalsIgnoreCase("Remote")) {
				interactionConfig.setCommitPoint(CommitPoint.REMOTE);
			}
		} else if (parmName.equals(REGION_RESOURCE) && parmValue != null) {
			// A region given as a global variable becomes a module property. Otherwise
			// linkResource points the region at a process property typed as a CICS connection
			// configuration.
			if (parmValue != null && !mapActivityGVtoModuleProps(migrationContext, interactionConfig, CicsmodelFactory.eINSTANCE
					.getCicsmodelPackage().getInteractionConfig_Region(), parmName, parmValue)) {
				linkResource(interactionConfig, parmValue, migrationContext,
						new QName("http://ns.tibco.com/bw/palette/cicsconfiguration", "CicsConnectionConfiguration"));
			}
		} else if (parmName.equalsIgnoreCase(MRO_PROPERTY) && parmValue != null) {
				// Only the text "true", in any case, enables MRO; any other value, such as "1" or
				// "yes", stores false.
				interactionConfig.setMroEnabled("true".equalsIgnoreCase(parmValue));			
		} else if (parmName.equalsIgnoreCase(DB2TRAN_PROPERTY) && parmValue != null) {
			interactionConfig.setDb2TranId(parmValue);
		} else if (parmName.equalsIgnoreCase(MROSYS_PROPERTY) && parmValue != null) {
			interactionConfig.setMroSysId(parmValue);
		} else if (parmName.equalsIgnoreCase(MROTRAN_PROPERTY) && parmValue != null) {
			interactionConfig.setMroTranId(parmValue);
		} else if (parmName.equalsIgnoreCase(MROSYNCONRETURN_PROPERTY) && parmValue != null) {
			// Same rule as the MRO flag: only "true", ignoring case, stores true.
			interactionConfig.setMroSyncOnReturn("true".equalsIgnoreCase(parmValue));
		}
	}
	
	/**
	 * Derives a process property name and value from the BW5 shared resource reference. It creates
	 * a process property of propertyType whose value is turned into an NCName. The region then
	 * stores that property's name, not the resource path.
	 */
	protected void linkResource(InteractionConfig interactionConfig, String resourceName, IMigrationContext migrationContext, QName propertyType) {		

		String propertyName = MigrationUtils.createProcPropNameFromSharResRef(resourceName);
		String propertyValue = MigrationUtils.createProcPropValueFromSharResRef(resourceName);
		ProcessProperty processProperty = MigrationUtils.createProcessProperty(
				migrationContext, propertyName, propertyType, NCNameUtils.makeNCName(propertyValue));
		interactionConfig.setRegion(processProperty.getName());
		
	}
	
	/**
	 * Builds a new map on each call from the eight BW5 parameter names to the InteractionConfig
	 * attributes they set, so callers may change it freely.
	 */
	public Map<String, EAttribute> migrateActivity(ActivityReport activityReport) {
		Map<String, EAttribute> activityGVMap = new HashMap<String, EAttribute>();
		activityGVMap.put(INTERACTION_TIMEOUT_PROPERTY, CicsmodelPackage.eINSTANCE.getInteractionConfig_Timeout());
		activityGVMap.put(PROGRAMID_PROPERTY, CicsmodelPackage.eINSTANCE.getInteractionConfig_ProgramName());
		activityGVMap.put(REGION_RESOURCE, CicsmodelPackage.eINSTANCE.getInteractionConfig_Region());
		activityGVMap.put(MRO_PROPERTY, CicsmodelPackage.eINSTANCE.getInteractionConfig_MroEnabled());
		activityGVMap.put(MROTRAN_PROPERTY, CicsmodelPackage.eINSTANCE.getInteractionConfig_MroTranId());
		activityGVMap.put(MROSYS_PROPERTY, CicsmodelPackage.eINSTANCE.getInteractionConfig_MroSysId());
		activityGVMap.put(MROSYNCONRETURN_PROPERTY, CicsmodelPackage.eINSTANCE.getInteractionConfig_MroSyncOnReturn());
		activityGVMap.put(DB2TRAN_PROPERTY, CicsmodelPackage.eINSTANCE.getInteractionConfig_Db2TranId());
		return activityGVMap;
	}
}
