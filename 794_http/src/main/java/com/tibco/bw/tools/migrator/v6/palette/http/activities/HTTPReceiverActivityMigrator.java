/*
 * Migrates a BW5 HTTP receiver activity to a BW6 HTTPReceiver model, reusing the base event-source
 * steps with ConfigProps keys 11 to 21. migrateActivity registers an XPath rewrite for the
 * activity, runs the base migration, copies the sequencing key and custom id, and then replaces
 * the stored connection with a process property name. The second migrateActivity overload reports
 * which config key maps to which model attribute, here only the default encoding.
 */
package com.tibco.bw.tools.migrator.v6.palette.http.activities;

import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.http.model.helper.HttpPaletteConstants;
import com.tibco.bw.palette.http.model.http.HTTPReceiver;
import com.tibco.bw.palette.http.model.http.HttpFactory;
import com.tibco.bw.palette.http.model.http.HttpPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.xdata.bind.OutputBindingRunner;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class HTTPReceiverActivityMigrator extends HTTPEventSourceActivityMigrator {

	/**
	 * Needs an IBw6MigrationContext, since the cast below throws ClassCastException for any other
	 * context type.
	 */
	public EObject migrateActivity(IMigrationContext migrationContext,
			ConfigProps configProps, ActivityReport activityReport)
			throws UnSupportedMigrationException {
		HTTPReceiver httpReceiver = createHTTPReceiverActivity(migrationContext
				.getLogger());
        
		// XPaths to the activity's Command output are redirected to RequestURI
		IBw6MigrationContext bw6context = (IBw6MigrationContext)migrationContext;
		// With M the mangled activity name, references to M/Command in XPath expressions are
		// mapped to M/RequestURI.
		String activityNcName = OutputBindingRunner.mangleActivityName(activityReport.getName());
		bw6context.getProcessMigrationContext().addToActivityXpathReplacement(activityNcName + "/Command", activityNcName + "/RequestURI");
		
		// Must run before linkResource, because the base step stores the raw connection string
		// that linkResource then overwrites.
		migrateHTTPEventSource(migrationContext, configProps, httpReceiver);

		// Keys 22 and 23 are receiver-only settings outside the base class's 11 to 21 range; null
		// values are passed through.
		httpReceiver.setSequencingKey(configProps
				.getPropertyValueAsString((byte) 22));

		httpReceiver.setCustomId(configProps.getPropertyValueAsString((byte) 23));
		
		// Same key as getHttpConnectionConfigProperty, read again to decide on process-property
		// linking; a null or empty value keeps whatever the base step stored.
		String httpConnectionRef = configProps.getPropertyValueAsString((byte) 11);
		
        // Set up a Process Property for the referenced HTTP connection
        if ( httpConnectionRef != null && ! httpConnectionRef.equals("") ) {
            linkResource(migrationContext,
                         configProps,
                         httpReceiver,
                         httpConnectionRef);
        }
		
		return httpReceiver;
	}

	//use process property inside the http connector
	private void linkResource(IMigrationContext migrationContext,
            ConfigProps configProps,
			HTTPReceiver httpReceiver,
            String     httpConnectionRef) {
		
        // The property name and value are both derived from the shared resource reference by
        // MigrationUtils.
        String propertyName = MigrationUtils.createProcPropNameFromSharResRef(httpConnectionRef);
        String propertyValue = MigrationUtils.createProcPropValueFromSharResRef( httpConnectionRef );

        // The property is typed with the HTTP connector QName, and the receiver then refers to it
        // by property name instead of by resource path.
        ProcessProperty processProperty =
        		MigrationUtils.createProcessProperty(migrationContext,
                        propertyName,
                        HttpPaletteConstants.HTTP_CONNECTOR_QNAME,
                        propertyValue );
		httpReceiver.setHttpConnection(processProperty.getName());
	}

	/**
	 * Logs at debug level, then creates an empty receiver through the EMF factory.
	 */
	private HTTPReceiver createHTTPReceiverActivity(ILogger logger) {
		logger.debug("Creating HTTPReceiver Activity");
		return HttpFactory.eINSTANCE.createHTTPReceiver();
	}

	/**
	 * Key 11 is also read directly in migrateActivity for linking, so the two must stay the same.
	 */
	@Override
	protected byte getHttpConnectionConfigProperty() {
		// Note, the HTTPReceiver migration requires special treatment to ensure the HTTP Connection
		// is added as a ProcessProperty.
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
	
    /**
     * Builds a new map on each call that pairs key 17, the default-encoding key, with the
     * HTTPEventSource DefaultEncoding attribute; both arguments are ignored.
     */
    public Map<Byte,EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport)  throws UnSupportedMigrationException {
		Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();
		activityGVMap.put((byte) 17, 
		        HttpPackage.eINSTANCE.getHTTPEventSource_DefaultEncoding());
		return activityGVMap;
    }
}
