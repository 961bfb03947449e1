/*
 * Converts the settings of a BW5 Oracle API activity into a BW6 OracleAPI model object. The
 * three-argument migrateActivity logs the activity name, obtains an empty OracleAPI and hands it
 * to migrateConfig. migrateConfig fills the object from ConfigProps by numeric property key: the
 * shared connection reference, package and procedure names, and the wrapper flag and fields, the
 * timeout and serialized argument and prerequisite lists. Serialized values pass through
 * APIMigratorUtil, first into an XiNode tree and then into model objects. The two-argument
 * overload pairs key 16, the timeout, with its model attribute.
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
import com.tibco.bw.palette.oebs.model.oebs.APIArguments;
import com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure;
import com.tibco.bw.palette.oebs.model.oebs.OebsFactory;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.palette.oebs.model.oebs.OracleAPI;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.oebs.CreateReferencePropertyForActivity;
import com.tibco.bw.tools.migrator.v6.palette.oebs.Messages;
import com.tibco.bw.tools.migrator.v6.palette.oebs.utils.APIMigratorUtil;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.datamodel.XiNode;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * Implements both migrator interfaces: one overload builds the model object, the other returns the
 * property-key-to-attribute map.
 */
public class OracleAPIActivityMigrator implements IBw5xActivityTypeMigrator,IBw5xActivityTypeResourceReferenceMigrator {

	/**
	 * Creation must come before migrateConfig, because every setter there writes into the instance
	 * built here, and that same instance is returned.
	 */
	public EObject migrateActivity(IMigrationContext context,
			ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		final ILogger logger = context.getLogger();
		// Property key 0 is read only to fill in the localized log message.
		String activityName = configProps
				.getPropertyValueAsString((byte) 0);
		String logMsg = MessageFormat.format(
				Messages.getString("OracleAPIActivityMigrator.OracleAPIActivity.migration.task.name.message"),
				activityName);
		logger.info(logMsg);
		logger.info(logMsg);
		OracleAPI oracleapi = createOracleAPIActivity(logger);
		migrateConfig(context, oracleapi, configProps);
		return oracleapi;
	}

	/**
	 * Looks up the activity extension registered for the OracleAPI EClass and lets its model
	 * helper create the instance. When the helper is null, it falls back to the plain EMF factory.
	 */
	private OracleAPI createOracleAPIActivity(ILogger logger) {
		String logMsg = Messages.getString("OracleAPIActivityMigrator.OracleAPIActivity.migration.subtask.createOracleAPIActivity.message");
		logger.info(logMsg);
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(OebsPackage.eINSTANCE.getOracleAPI());
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		OracleAPI oracleapi = null;
		if(activityModelHelper!=null){
			oracleapi = (OracleAPI)activityModelHelper.createInstance();
		}else{
			oracleapi =  OebsFactory.eINSTANCE.createOracleAPI();
		}
		return oracleapi;
	}

	/**
	 * Reads each property by its byte key and writes it to the matching setter. A property that is
	 * absent is passed on as whatever getPropertyValueAsString returns.
	 */
	private void migrateConfig(IMigrationContext context,
			OracleAPI oracleapi, ConfigProps configProps) {
		// set Shared configuration
		String property = CreateReferencePropertyForActivity.createReferenceProperty(
				configProps, (byte) 11,
				context, "oebsProperty");
		oracleapi.setSharedConnection(property);

		// set Enterprise package name
		String apiPackageName = configProps
				.getPropertyValueAsString((byte) 12);
		oracleapi.setApiPackageName(apiPackageName);

		// set API procedure name
		String apiProcedureName = configProps
				.getPropertyValueAsString((byte) 13);
		oracleapi.setApiProcedureName(apiProcedureName);

		// migrate argument details for Enterprise procedure 
		String apiArgunmets_Str = configProps
				.getPropertyValueAsString((byte) 18);

		// The argument tree is built only from non-empty text; for null or "" the apiArgumentsRef
		// keeps the value from the new instance.
		if (null != apiArgunmets_Str && !"".equals(apiArgunmets_Str)) {
			// The property key itself is passed as argumentsType, so the util receives 18 here, 19
			// for wrapper arguments and 20 for prerequisites.
			addAPIArgumentsToModel(apiArgunmets_Str, oracleapi,
					(byte) 18);
		}

		String hasWapperValue = configProps
				.getPropertyValueAsString((byte) 17);
		// Boolean.parseBoolean yields true only for "true" in any letter case. Null, "" or any
		// other text, a global variable reference included, yields false.
		boolean hasWrapper = Boolean.parseBoolean(hasWapperValue);
		oracleapi.setHasWrapper(hasWrapper);
		// Keys 14, 15 and 19 are read only when the wrapper flag is true; otherwise the wrapper
		// fields stay as created.
		if (hasWrapper) {
			// set Wrapper Package Name
			String wrapperPackageName = configProps
			.getPropertyValueAsString((byte) 14);
			oracleapi.setWrapperPackageName(wrapperPackageName);

			// Add wrapperFunctionName
			String wrapperProcedureName = configProps
			.getPropertyValueAsString((byte) 15);
			oracleapi.setWrapperProcedureName(wrapperProcedureName);

			String wrapperApiArguments_Str = configProps
			.getPropertyValueAsString((byte) 19);

			if (null != wrapperApiArguments_Str && !"".equals(wrapperApiArguments_Str)) {
				addWrapperAPIArgumentsToModel(wrapperApiArguments_Str,
						oracleapi,
						(byte) 19);
			}
		} 
		
		String callProcedureTimeOut = configProps
		.getPropertyValueAsString((byte) 16);
		// A global variable reference, null or empty text is not parsed, and the timeout keeps its
		// default. Any other value must be a decimal integer, or parseInt throws
		// NumberFormatException out of migrateActivity.
		if(callProcedureTimeOut!=null&&!"".equals(callProcedureTimeOut)&&!MigrationUtils.isGlobalVariableReference(callProcedureTimeOut)){
			oracleapi.setCallProcedureTimeOut(Integer
				.parseInt(callProcedureTimeOut));
		}
		
		String preArgumentsStr = configProps.getPropertyValueAsString((byte) 20);
		if (null != preArgumentsStr && !"".equals(preArgumentsStr)) {
			addPreAPIArgumentsToModel(preArgumentsStr, oracleapi, (byte) 20);
		}
	}

	private void addPreAPIArgumentsToModel(String preArguments_Str,
			OracleAPI oracleapi, byte argumentsType) {
		XiNode preProcedureNode = APIMigratorUtil.covertSerilizabelValueToXiNode(preArguments_Str);
		List<BasePrerequisiteProcedure> preProcedureList = APIMigratorUtil.getPreProcedureListFromXiNode(preProcedureNode, argumentsType);
		// addAll appends the parsed procedures to the instance's existing list rather than
		// replacing it.
		oracleapi.getPrerequisiteRef().addAll(preProcedureList);
	}

	private void addWrapperAPIArgumentsToModel(String wrapperApiArguments_Str,
			OracleAPI oracleapi, byte argumentsType) {
		XiNode apiArgumentNode = APIMigratorUtil.covertSerilizabelValueToXiNode(wrapperApiArguments_Str);
		APIArguments apiArguments = APIMigratorUtil.getAPIArgumentsFromXiNode(apiArgumentNode,argumentsType);
		oracleapi.setWrapperAPIArgumentsRef(apiArguments);
	}

	private void addAPIArgumentsToModel(String apiArgunmets_Str,
			OracleAPI oracleapi, byte argumentsType) {
		XiNode apiArgumentNode = APIMigratorUtil.covertSerilizabelValueToXiNode(apiArgunmets_Str);
		APIArguments apiArguments = APIMigratorUtil.getAPIArgumentsFromXiNode(apiArgumentNode,argumentsType);
		oracleapi.setApiArgumentsRef(apiArguments);
	}

	/**
	 * The map holds one entry, key 16, which is the same timeout property migrateConfig leaves
	 * unparsed when it holds a global variable reference.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport activityReport) throws UnSupportedMigrationException {
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		activityGVMap.put((byte) 16,
						OebsPackage.eINSTANCE.getBaseAPI_CallProcedureTimeOut());
		return activityGVMap;
	}

}
