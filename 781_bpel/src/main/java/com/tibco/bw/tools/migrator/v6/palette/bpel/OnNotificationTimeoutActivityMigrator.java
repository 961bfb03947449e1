/*
 * Builds the BW6 OnNotificationTimeout extension object from a 5.x activity's configuration
 * properties. It creates an empty object through the extensions factory, sets the shared resource
 * name from string property 12 after passing it through
 * WaitNotifyActivitiesMigratorUtils.migrateNotifyConfigType, then sets the any-notify flag from
 * boolean property 11.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import com.tibco.bw.migration.IBw5xBxEventSourceTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.bpel.utils.WaitNotifyActivitiesMigratorUtils;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.OnNotificationTimeout;
import com.tibco.pe.model.ActivityReport;

import org.eclipse.emf.ecore.EObject;

public class OnNotificationTimeoutActivityMigrator implements IBw5xBxEventSourceTypeMigrator {

	public EObject migrateActivity(final IMigrationContext migrationContext, final ConfigProps configProps,
			final ActivityReport activityReport) throws UnSupportedMigrationException {
		migrationContext.getLogger().debug("Creating on notification timeout activity");
		final OnNotificationTimeout bw6ONT = ExtensionsFactory.eINSTANCE.createOnNotificationTimeout();
		
		String sharedConfigurationType = configProps.getPropertyValueAsString((byte) 12);
		// When property 12 is absent, the shared resource name is left unset instead of being set
		// to null.
		if(sharedConfigurationType != null) {
			bw6ONT.setSharedResourceName(WaitNotifyActivitiesMigratorUtils.migrateNotifyConfigType(migrationContext, sharedConfigurationType));
		}
		
		// Set on every call, whether or not property 12 was present; the value comes straight from
		// ConfigProps.
		bw6ONT.setAnyNotifyConfig(configProps.getPropertyValueAsBoolean((byte) 11));
		return bw6ONT;
	}
}
