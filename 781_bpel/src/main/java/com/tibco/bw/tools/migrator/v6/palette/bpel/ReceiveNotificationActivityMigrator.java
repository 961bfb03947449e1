/*
 * Migrates a 5.x receive-notification activity into the BW6 ReceiveNotification extension and
 * reports which of its properties map to BW6 attributes. The first migrateActivity passes property
 * 11 through WaitNotifyActivitiesMigratorUtils into the shared resource name and copies property
 * 12 into the key, each only when present. The second overload maps property 12 to the
 * ReceiveNotification key attribute, so both methods treat that property as the key.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.IBw5xBxEventSourceTypeMigrator;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.bpel.utils.WaitNotifyActivitiesMigratorUtils;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;
import com.tibco.bx.bpelExtension.extensions.ReceiveNotification;
import com.tibco.pe.model.ActivityReport;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class ReceiveNotificationActivityMigrator implements IBw5xBxEventSourceTypeMigrator, IBw5xActivityTypeResourceReferenceMigrator {

	@Override
	public EObject migrateActivity(final IMigrationContext migrationContext, final ConfigProps configProps,
			final ActivityReport activityReport) throws UnSupportedMigrationException {
		migrationContext.getLogger().debug("Creating receive notification activity");
		final ReceiveNotification bw6RN = ExtensionsFactory.eINSTANCE.createReceiveNotification();
		
		String sharedConfigurationType = configProps.getPropertyValueAsString((byte) 11);
		// A null string leaves the shared resource name unset; no default is filled in.
		if(sharedConfigurationType != null) {
			bw6RN.setSharedResourceName(WaitNotifyActivitiesMigratorUtils.migrateNotifyConfigType(migrationContext, sharedConfigurationType));
		}
		
		String key = configProps.getPropertyValueAsString((byte) 12);
		if(key != null) {
			bw6RN.setKey(key);
		}
		
		return bw6RN;
	}

	/**
	 * Builds a new map on each call and ignores both arguments; the map always holds exactly one
	 * entry.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		
		// Maps the 5.x key property to the BW6 key attribute.
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		
		activityGVMap.put((byte) 12, ExtensionsPackage.eINSTANCE.getReceiveNotification_Key());
		
		return activityGVMap;
		
	}
}
