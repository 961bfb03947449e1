/*
 * Converts the configuration of an older EJB Home activity into an EJBHome model object. The
 * three-argument migrateActivity logs, creates the instance through the activity model registry,
 * then has migrateConfig copy each numbered property slot onto it. Slots whose value is a global
 * variable reference are skipped. setEJBResource first turns the shared resource path in slot 11
 * into a process property and stores that property's name on the activity. The two-argument
 * migrateActivity tells the caller which slots, 11 and 12, correspond to which EJBHome attributes.
 */
package com.tibco.bw.tools.migrator.v6.palette.ejb.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.ejb.model.EJB.EJBFactory;
import com.tibco.bw.palette.ejb.model.EJB.EJBHome;
import com.tibco.bw.palette.ejb.model.EJB.EJBPackage;
import com.tibco.bw.palette.ejb.model.EJB.MethodParameter;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.ejb.model.helper.EJBConstants;
import com.tibco.bw.tools.migrator.v6.palette.ejb.Messages;
import com.tibco.bw.tools.migrator.v6.palette.ejb.activities.configprops.EJBHomeActivityConfigProps;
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

public class EJBHomeActivityMigrator implements IBw5xActivityTypeMigrator, IBw5xActivityTypeResourceReferenceMigrator,
		EJBHomeActivityConfigProps {

	@Override
	public EObject migrateActivity(final IMigrationContext context, final ConfigProps configProps,
			final ActivityReport activityReport) throws UnSupportedMigrationException {
		final ILogger logger = context.getLogger();

		// Slot 0 holds the activity name; it is used here only to fill the log message.
		final String activityName = configProps.getPropertyValueAsString((byte) 0);

		final String logMsg = MessageFormat.format(
				Messages.getString("EJBHomeActivityMigrator.EJBHomeActivity.migration.task.name.message"), activityName);
		logger.info(logMsg);

		// create the EJB Home Activity
		logger.info(logMsg);
		// The instance must exist before migrateConfig, which only sets values on it.
		final EJBHome ejbhome = createEJBHomeActivity(logger);

		migrateConfig(context, ejbhome, configProps);
		return ejbhome;
	}

	private EJBHome createEJBHomeActivity(final ILogger logger) {
		// create the EJB Home Activity
		final String logMsg = Messages
				.getString("EJBHomeActivityMigrator.EJBHomeActivity.migration.subtask.createEJBHomeActivity.message");
		logger.info(logMsg);

		// A registered extension for the EJBHome class is required here; only its model helper may
		// be absent.
		final BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(EJBPackage.eINSTANCE.getEJBHome());
		// get the model helper
		final BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();

		EJBHome ejbhome = null;
		// create the model instance
		if (activityModelHelper != null) {
			ejbhome = (EJBHome)activityModelHelper.createInstance();
		} else {
			ejbhome = EJBFactory.eINSTANCE.createEJBHome();
		}

		return ejbhome;
	}

	/**
	 * Matches by exact, case-sensitive string: "int", "String" and "string" match, but "STRING"
	 * and "java.lang.String" do not.
	 */
	public boolean isBuiltIntypes(final String types) {

		final String[] dataTypes = { boolean.class.getName(), byte.class.getName(), char.class.getName(),
				double.class.getName(), float.class.getName(), int.class.getName(), long.class.getName(),
				short.class.getName(), "string", "base64Binary", void.class.getName(), "date", "byte[]", "binary",
				"integer", "String", "character", "dateTime", "java.util.Date" };
		// The set is rebuilt on every call.
		final Set<String> VALUES = new HashSet<String>(Arrays.asList(dataTypes));
		if (VALUES.contains(types)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The shared resource is set first, then each slot is copied independently, so one skipped
	 * slot leaves the others unaffected.
	 */
	private void migrateConfig(final IMigrationContext context, final EJBHome ejbhome, final ConfigProps configProps) {
		setEJBResource(context, configProps, ejbhome);

		// Slot 16 is parsed with Boolean.parseBoolean, so null or any text other than "true" in
		// any case gives false.
		final String cacheHome = configProps.getPropertyValueAsString((byte) 16);
		if (!MigrationUtils.isGlobalVariableReference(cacheHome)) {
			// Cache Home setting
			ejbhome.setCacheHome(Boolean.parseBoolean(cacheHome));
		}

		final String methodPrameters = configProps
				.getPropertyValueAsString((byte) 26);
		// Entries are separated by '|', and the loop starts at index 1, so the first segment is
		// never a parameter: "x|int|java.lang.Long" yields two parameters.
		if (!MigrationUtils.isGlobalVariableReference(methodPrameters) && (methodPrameters != null)) {
			// Home method parameter
			for (int i = 1; i < methodPrameters.split("\\|").length; i++) {
				final MethodParameter parameter = EJBFactory.eINSTANCE.createMethodParameter();
				// Wrapping the entry as "L...;" forms a JDT type signature, so Signature can split
				// it into qualifier and simple name; "int" becomes "Lint;" with simple name "int".
				String param = "L" + methodPrameters.split("\\|")[i] + ";";
				final String paramaType = org.eclipse.jdt.core.Signature.getSignatureSimpleName(param).toLowerCase();
				// The test uses the simple name before lowercasing and stores the lowercased form,
				// so "String" is stored as "string".
				if (isBuiltIntypes(org.eclipse.jdt.core.Signature.getSignatureSimpleName(param))) {
					parameter.setParamType(org.eclipse.jdt.core.Signature.getSignatureSimpleName(param).toLowerCase());
				} else if (paramaType.indexOf('[') > 0 && isBuiltIntypes(paramaType.substring(0, paramaType.indexOf("[")))) {
					parameter.setParamType(paramaType);
				} else {
					// Non-built-in types, wrapper classes included, keep their qualified name, rebuilt as
					// qualifier plus simple name. For example, "java.lang.Long" stays "java.lang.Long".
					final String qualifier = org.eclipse.jdt.core.Signature.getSignatureQualifier(param);
					param = (qualifier.length() > 0 ? qualifier + "." : "")
							+ org.eclipse.jdt.core.Signature.getSignatureSimpleName(param);
					parameter.setParamType(param);
				}
				// Every parameter is added, so the list keeps the input order and count.
				ejbhome.getHomemethodParameter().add(parameter);
			}
		}
		// Home method return type
		final String homemethodReturn = configProps
				.getPropertyValueAsString((byte) 15);
		// The return type is stored as given, including null.
		if (!MigrationUtils.isGlobalVariableReference(homemethodReturn)) {
			ejbhome.setHomemethodReturn(homemethodReturn);
		}

		// JNDI Name
		final String jndiName = configProps.getPropertyValueAsString((byte) 12);
		if (!MigrationUtils.isGlobalVariableReference(jndiName)) {
			ejbhome.setJndiName(jndiName);
		}

		// EJBHome class
		final String homeClassName = configProps.getPropertyValueAsString((byte) 13);
		if (!MigrationUtils.isGlobalVariableReference(homeClassName)) {
			ejbhome.setHomeClassName(homeClassName);
		}

		// Release Stateless Remote Ref
		final String cacheStatelessRemote = configProps
				.getPropertyValueAsString((byte) 17);
		if (!MigrationUtils.isGlobalVariableReference(cacheStatelessRemote)) {
			ejbhome.setCacheStatelessRemote(Boolean.parseBoolean(cacheStatelessRemote));
		}

		// Home Method
		final String homeMethodName = configProps
				.getPropertyValueAsString((byte) 14);
		if (!MigrationUtils.isGlobalVariableReference(homeMethodName)) {
			ejbhome.setHomeMethodName(homeMethodName);
		}
	}

	/**
	 * Only slots 11, the shared resource, and 12, the JNDI name, are mapped to EJBHome attributes.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(final ConfigProps configProps, final ActivityReport activityReport)
			throws UnSupportedMigrationException {
		final Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();

		activityGVMap.put((byte) 11,
				EJBPackage.eINSTANCE.getEJBHome_EJBGlobalInstance());
		activityGVMap.put((byte) 12,
				EJBPackage.eINSTANCE.getEJBHome_JndiName());
		return activityGVMap;
	}

	/**
	 * A null slot 11 leaves the global instance unset and creates no process property.
	 */
	private void setEJBResource(final IMigrationContext context, final ConfigProps configProps,
			final EJBHome ejbhome) {
		String connRef = configProps.getPropertyValueAsString((byte) 11);
		if (connRef != null) {
			// Spaces are trimmed at the ends and turned into hyphens inside, so "/Resources/Module
			// 1/x.ejb" becomes "/Resources/Module-1/x.ejb".
			connRef = connRef.trim().replaceAll(" ", "-");
			// [/Resources/Module 1/EJBSharedResource.ejb]
			final int indexOfExtension = connRef.lastIndexOf(".") > connRef.indexOf("/") ? connRef.lastIndexOf(".")
					: connRef.length();
			// An extension after the first '/' is dropped when present. Its dots become underscores and its
			// slashes dots, the name that the resource's migration gives it: for example,
			// "/Resources/Module-1/EJB.Resource.ejb" gives "Resources.Module-1.EJB_Resource".
			String connPropertyValue = connRef.substring(connRef.indexOf("/") + 1, indexOfExtension).replace(".", "_").replace("/", ".");

			if (connPropertyValue == null) {
				connPropertyValue = "";
			}
			final String propertyName = "EJBProperty";
			// The activity records the name of the returned property rather than the "EJBProperty"
			// literal.
			final ProcessProperty processProperty = MigrationUtils.createProcessProperty(context, propertyName,
					EJBConstants.EJB_QNAME, connPropertyValue);

			// Setting the Process Property to the Activity
			ejbhome.setEJBGlobalInstance(processProperty.getName());
		}
	}
}
