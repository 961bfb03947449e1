/*
 * Converts the configuration of an older EJB Remote activity into an EJBRemote model object. The
 * three-argument migrateActivity logs, creates the instance through the activity model registry,
 * then migrateConfig copies each numbered property slot onto it, skipping values that are global
 * variable references. Method parameters are classified with isBuiltIntypes the same way as in the
 * EJB Home migrator. The two-argument migrateActivity maps no slot to any attribute.
 */
package com.tibco.bw.tools.migrator.v6.palette.ejb.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.ejb.model.EJB.EJBFactory;
import com.tibco.bw.palette.ejb.model.EJB.EJBPackage;
import com.tibco.bw.palette.ejb.model.EJB.EJBRemote;
import com.tibco.bw.palette.ejb.model.EJB.MethodParameter;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.ejb.Messages;
import com.tibco.bw.tools.migrator.v6.palette.ejb.activities.configprops.EJBRemoteActivityConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.Signature;

public class EJBRemoteActivityMigrator implements IBw5xActivityTypeMigrator,
		IBw5xActivityTypeResourceReferenceMigrator, EJBRemoteActivityConfigProps {

	@Override
	public EObject migrateActivity(final IMigrationContext context, final ConfigProps configProps,
			final ActivityReport activityReport) throws UnSupportedMigrationException {
		final ILogger logger = context.getLogger();

		// Slot 0 holds the activity name, used only to fill the log message.
		final String activityName = configProps
				.getPropertyValueAsString((byte) 0);

		final String logMsg = MessageFormat.format(
				Messages.getString("EJBRemoteActivityMigrator.EJBRemoteActivity.migration.task.name.message"),
				activityName);
		logger.info(logMsg);

		logger.info(logMsg);

		final EJBRemote ejbremote = createEJBRemoteActivity(logger);

		migrateConfig(context, ejbremote, configProps);
		return ejbremote;
	}

	private EJBRemote createEJBRemoteActivity(final ILogger logger) {
		final String logMsg = Messages
				.getString("EJBRemoteActivityMigrator.EJBRemoteActivity.migration.subtask.createEJBRemoteActivity.message");
		logger.info(logMsg);

		// A registered extension for the EJBRemote class is required; only its model helper may be
		// absent, in which case the factory creates a bare model object.
		final BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(EJBPackage.eINSTANCE.getEJBRemote());
		// get the model helper
		final BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();

		EJBRemote ejbremote = null;
		// create the model instance
		if (activityModelHelper != null) {
			ejbremote = (EJBRemote)activityModelHelper.createInstance();
		} else {
			ejbremote = EJBFactory.eINSTANCE.createEJBRemote();
		}

		return ejbremote;
	}

	private void migrateConfig(final IMigrationContext context, final EJBRemote ejbremote,
			final ConfigProps configProps) {
		// Release EJB2 Remote Ref
		final String releaseEjb2Remote = configProps
				.getPropertyValueAsString((byte) 16);
		// Slot 16 is parsed with Boolean.parseBoolean, so null or any text other than "true" in
		// any case gives false.
		if (!MigrationUtils.isGlobalVariableReference(releaseEjb2Remote)) {
			ejbremote.setReleaseEjb2Remote(Boolean.parseBoolean(releaseEjb2Remote));
		}

		// Remote Class
		final String remoteClass = configProps
				.getPropertyValueAsString((byte) 12);
		if (!MigrationUtils.isGlobalVariableReference(remoteClass)) {
			ejbremote.setRemoteClass(remoteClass);

		}

		// Remote Method
		final String remoteMethod = configProps
				.getPropertyValueAsString((byte) 13);
		if (!MigrationUtils.isGlobalVariableReference(remoteMethod)) {
			ejbremote.setRemoteMethod(remoteMethod);
		}

		final String methodPrameters = configProps
				.getPropertyValueAsString((byte) 15);
		// Entries are split on '|', and the loop starts at index 1, so the first segment is
		// skipped: "m|long|java.util.Date" yields two parameters.
		if (!MigrationUtils.isGlobalVariableReference(methodPrameters) && (methodPrameters != null)) {
			// Remote method parameter
			for (int i = 1; i < methodPrameters.split("\\|").length; i++) {
				final MethodParameter parameter = EJBFactory.eINSTANCE.createMethodParameter();
				// Wrapping the entry as "L...;" lets Signature split it; "java.lang.Long" gives
				// qualifier "java.lang" and simple name "Long".
				String param = "L" + methodPrameters.split("\\|")[i] + ";";
				final String paramaType = org.eclipse.jdt.core.Signature.getSignatureSimpleName(param).toLowerCase();
				// A built-in simple name is stored lowercased, so "String" becomes "string"; an
				// array such as "Int[]" is kept as "int[]" when its base is built-in.
				if (isBuiltIntypes(org.eclipse.jdt.core.Signature.getSignatureSimpleName(param))) {
					parameter.setParamType(org.eclipse.jdt.core.Signature.getSignatureSimpleName(param).toLowerCase());
				} else if (paramaType.indexOf('[') > 0 && isBuiltIntypes(paramaType.substring(0, paramaType.indexOf("[")))) {
					parameter.setParamType(paramaType);
				} else {
					final String qualifier = org.eclipse.jdt.core.Signature.getSignatureQualifier(param);
					// Other types keep their qualified form, rebuilt as qualifier plus simple
					// name, so "java.lang.Long" stays "java.lang.Long".
					param = (qualifier.length() > 0 ? qualifier + "." : "")
							+ org.eclipse.jdt.core.Signature.getSignatureSimpleName(param);
					parameter.setParamType(param);
				}
				// Every parameter is added, so the positions match the input entries.
				ejbremote.getEjbRemotemethodParameter().add(parameter);
			}
		}

		// Remote method return type
		final String ejbRemotemethodReturn = configProps
				.getPropertyValueAsString((byte) 14);
		// The return type is stored as given, including null.
		if (!MigrationUtils.isGlobalVariableReference(ejbRemotemethodReturn)) {
			ejbremote.setEjbRemotemethodReturn(ejbRemotemethodReturn);
		}

		// EJB Home activity reference
		String ejbHomeActivity = configProps
				.getPropertyValueAsString((byte) 11);
		// Slot 11 must be present, since it is trimmed before any check; spaces inside the name
		// become hyphens, matching the treatment of resource paths in the home migrator.
		ejbHomeActivity = ejbHomeActivity.trim().replaceAll(" ", "-");
		if (!MigrationUtils.isGlobalVariableReference(ejbHomeActivity)) {
			ejbremote.setEjbHomeActivity(ejbHomeActivity);
		}
	}

	/**
	 * Exact, case-sensitive lookup, so "string" and "String" match but "java.lang.String" does
	 * not; the set is rebuilt on each call.
	 */
	public boolean isBuiltIntypes(final String types) {

		final String[] dataTypes = { boolean.class.getName(), byte.class.getName(), char.class.getName(),
				double.class.getName(), float.class.getName(), int.class.getName(), long.class.getName(),
				short.class.getName(), "string", "base64Binary", void.class.getName(), "date", "byte[]", "binary",
				"integer", "String", "character", "dateTime", "java.util.Date" };
		final Set<String> VALUES = new HashSet<String>(Arrays.asList(dataTypes));
		if (VALUES.contains(types)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public Map<Byte, EAttribute> migrateActivity(final ConfigProps configProps, final ActivityReport activityReport)
			throws UnSupportedMigrationException {
		// The map is returned empty, so no slot of this activity is tied to an EJBRemote
		// attribute.
		final Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();

		return activityGVMap;
	}

}
