/*
 * Converts a BW5 Oracle concurrent program activity into a BW6 OracleConcurrentProgram model
 * object. The three-argument migrateActivity logs the activity name, creates an empty instance and
 * passes it to migrateConfig. migrateConfig copies the connection reference, language, program,
 * responsibility and user names. It sets two boolean flags and two integer times unless they hold
 * global variable references. It then turns the serialized configuration and details into model
 * objects through CPMigratorUtil. The two-argument overload maps exactly those four keys (45, 47,
 * 49, 50) to their model attributes.
 */
package com.tibco.bw.tools.migrator.v6.palette.oebs.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramConfiguration;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails;
import com.tibco.bw.palette.oebs.model.oebs.OebsFactory;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.palette.oebs.model.oebs.OracleConcurrentProgram;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.oebs.CreateReferencePropertyForActivity;
import com.tibco.bw.tools.migrator.v6.palette.oebs.Messages;
import com.tibco.bw.tools.migrator.v6.palette.oebs.utils.CPMigratorUtil;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * Implements both migrator interfaces: one builds and fills the model, the other names the
 * properties that may hold global variable references.
 */
public class OracleConcurrentProgramActivityMigrator implements IBw5xActivityTypeMigrator,IBw5xActivityTypeResourceReferenceMigrator {

	/**
	 * The instance is created before configuration, and that same instance is returned once
	 * migrateConfig has filled it.
	 */
	public EObject migrateActivity(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		final ILogger logger = context.getLogger();
		String activityName = configProps
				.getPropertyValueAsString((byte) 0);
		String logMsg = MessageFormat.format(
				Messages.getString("OracleConcurrentProgramActivityMigrator.OracleConcurrentProgramActivity.migration.task.name.message"),
				activityName);
		logger.info(logMsg);
		logger.info(logMsg);
		OracleConcurrentProgram oracleconcurrentprogram = createOracleConcurrentProgramActivity(logger);
		migrateConfig(context, oracleconcurrentprogram, configProps);
		return oracleconcurrentprogram;
	}

	/**
	 * Looks up the extension for the OracleConcurrentProgram EClass and creates the instance
	 * through its model helper, or through the EMF factory when there is no helper.
	 */
	private OracleConcurrentProgram createOracleConcurrentProgramActivity(ILogger logger) {
		String logMsg = Messages.getString("OracleConcurrentProgramActivityMigrator.OracleConcurrentProgramActivity.migration.subtask.createOracleConcurrentProgramActivity.message");
		logger.info(logMsg);
		OracleConcurrentProgram cpa = null;
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(OebsPackage.eINSTANCE.getOracleConcurrentProgram());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		if(activityModelHelper!=null){
			cpa = (OracleConcurrentProgram)activityModelHelper.createInstance();
		}else{
			cpa = OebsFactory.eINSTANCE.createOracleConcurrentProgram();
		}
		return cpa;
	}

	private void migrateConfig(IMigrationContext context,
			OracleConcurrentProgram oracleconcurrentprogram, ConfigProps configProps) {
		// set Shared configuration
		String property = CreateReferencePropertyForActivity.createReferenceProperty(
				configProps, (byte) 40,
				context, "oebsProperty");
		oracleconcurrentprogram.setSharedConnection(property);

		String langueString = configProps
				.getPropertyValueAsString((byte) 41);
		oracleconcurrentprogram.setLanguage(langueString);
		String currentProgramString = configProps
		.getPropertyValueAsString((byte) 42);
		oracleconcurrentprogram.setConcurrentProgramName(currentProgramString);

		String responsibilityNameString = configProps
		.getPropertyValueAsString((byte) 43);
		oracleconcurrentprogram.setResponsibilityName(responsibilityNameString);

		String userNameString = configProps
		.getPropertyValueAsString((byte) 44);
		oracleconcurrentprogram.setUserName(userNameString);

		String currentReq = configProps
		.getPropertyValueAsString((byte) 45);
		// A global variable reference is not parsed, so the flag keeps the value of the new
		// instance. Any other text sets true only if it is "true" in any letter case.
		if(!MigrationUtils.isGlobalVariableReference(currentReq)){
			oracleconcurrentprogram.setConcurrentResponse(Boolean.parseBoolean(currentReq));
		}
		
		String wait4Response = configProps
		.getPropertyValueAsString((byte) 47);
		// Same rule as key 45: a reference leaves the synchronous flag untouched, and other text
		// goes through parseBoolean.
		if(!MigrationUtils.isGlobalVariableReference(wait4Response)){
			oracleconcurrentprogram.setSynchronousResponse(Boolean.parseBoolean(wait4Response));
		}

		String checkInterval = configProps
		.getPropertyValueAsString((byte) 49);
		if(checkInterval!=null&&!"".equals(checkInterval)&&!MigrationUtils.isGlobalVariableReference(checkInterval)){
			// A null or empty value is left unset. Any other non-reference interval or wait time
			// must be a decimal integer, or NumberFormatException propagates out of
			// migrateActivity.
			oracleconcurrentprogram.setIntervalTime(Integer.parseInt(checkInterval));
		}
		
		String waitTime = configProps
		.getPropertyValueAsString((byte) 50);
		if(waitTime!=null&&!"".equals(waitTime)&&!MigrationUtils.isGlobalVariableReference(waitTime)){
			oracleconcurrentprogram.setWaitForRequestTime(Integer.parseInt(waitTime));
		}
		// The configuration, key 52, is converted before the details, key 51. Each is skipped when
		// null or "", and each helper also receives the activity object.
		String ocpconfiguration = configProps
		.getPropertyValueAsString((byte) 52);
		if (null != ocpconfiguration && !"".equals(ocpconfiguration)) {
			addCPConfigurationTOModel(ocpconfiguration, oracleconcurrentprogram);
		}

		String ocpDetails = configProps
		.getPropertyValueAsString((byte) 51);
		if (null != ocpDetails && !"".equals(ocpDetails)) {
			addCPDetailsTOModel(ocpDetails, oracleconcurrentprogram);
		}
	}

	/**
	 * The text is parsed into an XiNode tree, converted into a ConcurrentProgramConfiguration with
	 * the activity passed along, and stored as the configuration reference.
	 */
	private void addCPConfigurationTOModel(String cpConfiguration_str, OracleConcurrentProgram oraclecp) {
		XiNode configurationXiNode = CPMigratorUtil.covertSerilizabelValueToXiNode(cpConfiguration_str);
		ConcurrentProgramConfiguration cpconfig = CPMigratorUtil.getCPConfigurationFromXiNode(configurationXiNode, oraclecp);
		oraclecp.setConcurrentProgramConfigurationRef(cpconfig);
	}

	/**
	 * Follows the same parse-then-convert path as the configuration, but yields
	 * ConcurrentProgramDetails stored as the details reference.
	 */
	private void addCPDetailsTOModel(String cpdetails, OracleConcurrentProgram oraclecp) {
		XiNode configurationXiNode = CPMigratorUtil.covertSerilizabelValueToXiNode(cpdetails);
		ConcurrentProgramDetails cpdetail = CPMigratorUtil.getCPDetailsFromXiNode(configurationXiNode, oraclecp);
		oraclecp.setConcurrentProgramDetailsRef(cpdetail);
	}

	/**
	 * Returns a new map on each call. The keys are the four properties that migrateConfig skips
	 * when they hold global variable references, each paired with its BaseConcurrentProgram
	 * attribute.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		activityGVMap.put((byte) 45,
				OebsPackage.eINSTANCE.getBaseConcurrentProgram_ConcurrentResponse());
		activityGVMap.put((byte) 47,
				OebsPackage.eINSTANCE.getBaseConcurrentProgram_SynchronousResponse());
		activityGVMap.put((byte) 49,
				OebsPackage.eINSTANCE.getBaseConcurrentProgram_IntervalTime());
		activityGVMap.put((byte) 50,
				OebsPackage.eINSTANCE.getBaseConcurrentProgram_WaitForRequestTime());
		return activityGVMap;
	}

}
