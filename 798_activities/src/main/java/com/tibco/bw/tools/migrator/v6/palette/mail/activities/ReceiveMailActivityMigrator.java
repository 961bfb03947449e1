/*
 * Builds a ReceiveMail model object from the configuration properties of a BW5 Receive Mail
 * activity. migrateActivity creates the object first and returns it unconfigured when the report
 * holds configuration errors. Otherwise it applies host and port, user name, password, polling
 * interval, delete-mail, write-to-file and raw-message settings in turn, through private helpers
 * that each read byte-keyed properties. The two-argument overload instead returns a fixed map from
 * four of those keys to the ReceiveMail attributes they fill.
 */
package com.tibco.bw.tools.migrator.v6.palette.mail.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.mail.model.mail.MailFactory;
import com.tibco.bw.palette.mail.model.mail.MailPackage;
import com.tibco.bw.palette.mail.model.mail.ReceiveMail;
import com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.plugin.ConfigError;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * <p>
 * ReceiveMailActivity type in BW5 specific concrete Implementation of
 * IBw5xActivityTypeMigrator interface.
 * </p>
 * 
 */
public class ReceiveMailActivityMigrator implements IBw5xActivityTypeMigrator, IBw5xActivityTypeResourceReferenceMigrator {


	/**
	 * Returns the created ReceiveMail on every path that completes; on configuration errors none
	 * of the settings below are applied to it.
	 */
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		ILogger logger = context.getLogger();
		logger.debug("Migrating Receive Mail");

		/* Create the Design Element for the Activity type in BW5. */
		/* This will be represented in context of BW6 */
		ReceiveMail receiveMail = createReceiveMailActivity(logger);

		// Validate configuration problems
		if (activityReport.hasErrors()) {
			List<ConfigError> errors = new ArrayList<ConfigError>();
			activityReport.getConfigErrors(errors);
			// One line is logged per ConfigError, each being the same activity-name message
			// followed by that error's details. The early return happens only for a non-empty
			// list, so hasErrors with an empty list still lets migration continue.
			if (errors.size() > 0) {
				for (ConfigError error : errors) {
					String what = String.format("Receive Mail Activity <%s> has configuration errors. Will not be migrated.",	activityReport.getName());
					what = what + error.getDetails();
					logger.error(what);
				}
				return receiveMail;
			}
		}
		
		// Host
		migrateHost(logger, receiveMail, configProps);
		
		// User name
		migrateUserName(logger, receiveMail, configProps);

		// Password
		migratePassword(logger, receiveMail, configProps);

		// Polling Interval
		try {
			// Integer.parseInt throws NumberFormatException for a null or non-numeric interval.
			// Catching it here leaves the polling interval at the model's value and lets the
			// remaining settings still migrate.
			migratePollingInterval(logger, receiveMail, configProps);
		} catch (NumberFormatException e) {
			// ignore
		}

		// Delete Mail
		migrateDeleteMail(logger, receiveMail, configProps);

		// Write To File
		migrateWriteToFile(logger, receiveMail, configProps);
		
		// Provide Raw Message
		migrateProvideRawMessage(logger, receiveMail, configProps);
		return receiveMail;
	}

	
	/**
	 * Splits the host property on colons. "srv:143" sets host "srv" and port 143, "srv" sets only
	 * the host, and "srv:abc" sets the host and leaves the port unchanged. Parts after a second
	 * colon are ignored, and a null property leaves both host and port untouched.
	 */
	private void migrateHost(ILogger logger, ReceiveMail receiveMail, ConfigProps configProps) {
		logger.debug("Migrating host");
		String hostStr = configProps.getPropertyValueAsString((byte) 11);
		String[] hostNPort = null;
		if (hostStr == null)
			return;

		hostNPort = hostStr.split(":");

		if (hostNPort.length > 0) {
			receiveMail.setHost(hostNPort[0]);
			if (hostNPort.length > 1) {
				try {
					receiveMail.setPort(Integer.parseInt(hostNPort[1]));
				} catch (NumberFormatException e) {
					// ignore
				}
			}
		}
	}

	
	private void migrateUserName(ILogger logger, ReceiveMail receiveMail, ConfigProps configProps) {
		logger.info("Migrating User name");
		String userName = configProps.getPropertyValueAsString((byte) 12);
		// Unlike host and password there is no null check, so a missing property reaches
		// setUserName as null.
		receiveMail.setUserName(userName);
	}

	
	private void migratePassword(ILogger logger, ReceiveMail receiveMail, ConfigProps configProps) {
		logger.debug("Migrating Password");
		String password = configProps.getPropertyValueAsString((byte) 13);
		if (password != null) {
			char[] decryptedPwd = null;
			// Only a value carrying the encryption prefix is decrypted; any other value is stored
			// as given. If AXSecurityException is thrown, the stack trace is printed and no
			// password is set.
			try {
				boolean isEncrypted = ObfuscationEngine.hasEncryptionPrefix(password);
				if (isEncrypted) {
					decryptedPwd = ObfuscationEngine.decrypt(password);
					password = new String(decryptedPwd);
				}
				receiveMail.setPassword(password);
			} catch (AXSecurityException e) {
				e.printStackTrace();
			}
		}
	}

	
	private void migratePollingInterval(ILogger logger, ReceiveMail receiveMail, ConfigProps configProps) {
		logger.debug("Migrating Polling Interval");
		String pollingInterval = configProps.getPropertyValueAsString((byte) 14);
		receiveMail.setPollingInterval(Integer.parseInt(pollingInterval));

	}

	
	private void migrateDeleteMail(ILogger logger, ReceiveMail receiveMail, ConfigProps configProps) {
		logger.debug("Migrating Delete Mail");
		boolean deleteMail = configProps.getPropertyValueAsBoolean((byte) 15);
		receiveMail.setDeleteMail(deleteMail);
	}

	
	private void migrateProvideRawMessage(ILogger logger, ReceiveMail receiveMail, ConfigProps configProps) {
		logger.debug("Migrating Provide Raw Message");
		boolean provideRawMessage = configProps.getPropertyValueAsBoolean((byte) 16);
		receiveMail.setProvideRawMessage(provideRawMessage);
	}

	
	private void migrateWriteToFile(ILogger logger, ReceiveMail receiveMail, ConfigProps configProps) {
		logger.debug("Migrating Write To file");
				// The directory, the create-directories flag and the threshold are read, and a
				// WriteToFilePolicy is attached, only when the flag is true. Otherwise the
				// activity gets the flag alone.
				boolean writeToFile = configProps.getPropertyValueAsBoolean((byte) 17);
				receiveMail.setWriteToFile(writeToFile);
				if (writeToFile) {
					String directory = configProps.getPropertyValueAsString((byte) 18);
					boolean createNonExistingDirs = configProps.getPropertyValueAsBoolean((byte) 19);
					String thresholdDataSize = configProps.getPropertyValueAsString((byte) 20);
					
					WriteToFilePolicy writeToFilePolicy = MailFactory.eINSTANCE.createWriteToFilePolicy();
					writeToFilePolicy.setDirectory(directory);
					// A null or blank threshold is skipped and leaves the policy's own value. Any
					// other text must parse as a long, and a NumberFormatException from here is
					// not caught in migrateActivity.
					if (thresholdDataSize != null && thresholdDataSize.trim().length() > 0)
						writeToFilePolicy.setThresholdDataSize(Long.parseLong(thresholdDataSize));
					writeToFilePolicy.setCreateNonExistingDirectories(createNonExistingDirs);
					receiveMail.setWriteToFilePolicy(writeToFilePolicy);
				}
	}

	
	/**
	 * Prefers the instance from the model helper registered for the ReceiveMail class, and falls
	 * back to a plain factory instance when that extension has no helper.
	 */
	private ReceiveMail createReceiveMailActivity(ILogger logger){
		logger.debug("Creating Receive mail activity");
		 final BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(MailPackage.eINSTANCE.getReceiveMail());
	     final BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
	     ReceiveMail receiveMail = null;
	     if (activityModelHelper != null) 
	    	 receiveMail = (ReceiveMail) activityModelHelper.createInstance();
	     else
	    	 receiveMail = MailFactory.eINSTANCE.createReceiveMail(); 
	     return receiveMail;
	}
	
	/**
	 * Ignores both arguments and returns a new map keyed by the byte ids that migrateHost,
	 * migrateUserName, migratePassword and migratePollingInterval read, each id mapped to the
	 * attribute its reader fills. Delete-mail, write-to-file and raw-message ids are not included.
	 * Keep these keys in step with the reads above.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		activityGVMap.put((byte) 11, MailPackage.eINSTANCE.getReceiveMail_Host());
		activityGVMap.put((byte) 12, MailPackage.eINSTANCE.getReceiveMail_UserName());
		activityGVMap.put((byte) 13, MailPackage.eINSTANCE.getReceiveMail_Password());
		activityGVMap.put((byte) 14, MailPackage.eINSTANCE.getReceiveMail_PollingInterval());
		return activityGVMap;
	}
}
