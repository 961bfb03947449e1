/*
 * Builds the BW6 WaitForHTTPRequest EMF object from a BW5 activity's ConfigProps. The
 * context-based migrateActivity creates the object and registers an XPath rewrite from the
 * activity's Command output to RequestURI. It then lets the inherited migrateHTTPEventSource copy
 * the shared event-source settings, reading the ConfigProps indices returned by the getter
 * overrides below. Finally it sets the candidate event key and timeout and links the HTTP
 * connection through a process property. The map-returning overload supplies nothing and returns
 * null.
 */
package com.tibco.bw.tools.migrator.v6.palette.http.activities;

import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.http.model.helper.HttpPaletteConstants;
import com.tibco.bw.palette.http.model.http.HttpFactory;
import com.tibco.bw.palette.http.model.http.WaitForHTTPRequest;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.xdata.bind.OutputBindingRunner;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class WaitForHTTPRequestActivityMigrator extends HTTPEventSourceActivityMigrator {

	/**
	 * {@inheritDoc}
	 * <p>Sets properties of a corresponding EMF model for WaitForHTTPRequest activity.</p>
	 * 
	 */
	@Override
	public EObject migrateActivity(IMigrationContext migrationContext, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
		
		// 1. Create activity
		WaitForHTTPRequest waitForHTTPRequest = createWaitForHTTPRequestActivity(migrationContext.getLogger());
		// The cast requires the context passed in to be an IBw6MigrationContext; any other
		// implementation throws ClassCastException here.
		IBw6MigrationContext bw6context = (IBw6MigrationContext)migrationContext;
		
		// 2. Migrate the HTTP Event source attributes
		String activityNcName = OutputBindingRunner.mangleActivityName(activityReport.getName());
		// The name is mangled to the NCName form used in XPath. This way, references to this
		// activity's Command output in other activities' mappings are rewritten to RequestURI.
		bw6context.getProcessMigrationContext().addToActivityXpathReplacement(activityNcName + "/Command", activityNcName + "/RequestURI");
		migrateHTTPEventSource(migrationContext, configProps, waitForHTTPRequest);
		
		// The value is passed as-is, so a missing property sets the key to null.
		waitForHTTPRequest.setCandidateEventKey(configProps.getPropertyValueAsString((byte) 22));
		
        final String eventTimeOut = configProps.getPropertyValueAsString((byte) 23);
		
        // A null or empty timeout leaves the activity's default untouched. A non-numeric value
        // makes Long.parseLong throw NumberFormatException.
        if ((eventTimeOut != null) && (eventTimeOut.length() > 0)) {  // timeout has a value
            waitForHTTPRequest.setEventTimeout(Long.parseLong(eventTimeOut));
        }
        
        // This is the same index that getHttpConnectionConfigProperty returns. An empty reference
        // links no connection.
        final String httpConnectionRef = configProps.getPropertyValueAsString((byte) 11);
        
        if ((httpConnectionRef != null) && !(httpConnectionRef.equals(""))) {
        	 linkResource(migrationContext, configProps, waitForHTTPRequest, httpConnectionRef);
        }

		return waitForHTTPRequest;
	}

	private void linkResource(IMigrationContext migrationContext, ConfigProps configProps, WaitForHTTPRequest waitForHttpRequest, String httpConnectionRef) {
        // The property name and value are both derived from the shared-resource reference. The
        // activity stores only the created process property's name, so the connection is resolved
        // through that property.
        final String propertyName = MigrationUtils.createProcPropNameFromSharResRef(httpConnectionRef);
        final String propertyValue = MigrationUtils.createProcPropValueFromSharResRef(httpConnectionRef);
		
		ProcessProperty processProperty = MigrationUtils.createProcessProperty(migrationContext,
																propertyName, HttpPaletteConstants.HTTP_CONNECTOR_QNAME, propertyValue);
		waitForHttpRequest.setHttpConnection(processProperty.getName());
		
	}

	/**
	 * Creates Wait for HTTP Request activity.
	 * 
	 * @param logger {@link ILogger} is migration logger
	 * @return new WaitForHTTPRequest object.
	 */
	private WaitForHTTPRequest createWaitForHTTPRequestActivity(ILogger logger) {
		logger.debug("Creating WaitForHTTPRequest Activity");
		return HttpFactory.eINSTANCE.createWaitForHTTPRequest();
	}

	/**
	 * Each override gives the ConfigProps index that the inherited event-source migration reads
	 * for one setting; this activity uses indices 11 through 21.
	 */
	@Override
	protected byte getHttpConnectionConfigProperty() {
		return 11;
	}

	@Override
	protected byte getOutputStyleConfigProps() {
		return 12;
	}

	@Override
	protected byte getParsePostMethodDataConfigProperty() {
		return 13;
	}

	@Override
	protected byte getParametersConfigProperty() {
		return 14;
	}

	@Override
	protected byte getHttpAuthConfigProperty() {
		return 15;
	}

	@Override
	protected byte getExposeSecurityConfigProperty() {
		return 16;
	}

	@Override
	protected byte getDefaultEncodingConfigProperty() {
		return 17;
	}

	@Override
	protected byte getWriteToFileConfigProperty() {
		return 18;
	}

	@Override
	protected byte getDirectoryConfigProperty() {
		return 19;
	}

	@Override
	protected byte getNonExistingDirectoriesConfigProperty() {
		return 20;
	}

	@Override
	protected byte getThresholdDataSizeConfigProperty() {
		return 21;
	}

	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
			ActivityReport activityReport)
			throws UnSupportedMigrationException {
		// This overload builds no attribute map; all the work is done by the context-based
		// migrateActivity above.
		return null;
	}
	
}
