/*
 * Converts a BW5 Timer event source into a BW6 Timer model and reports which timer attributes come
 * from BW5 configuration properties. The model-returning migrateActivity creates the Timer and
 * fills it in a fixed order. That order is start time, run-once flag, time interval and interval
 * unit, all read from indexed configuration properties. A start time that fails to parse stops the
 * remaining steps; the partly filled Timer is still returned after the error is logged. The
 * map-returning migrateActivity pairs the property indexes for start time and interval with the
 * matching Timer attributes.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesFactory;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.generalactivities.model.IntervalUnit;
import com.tibco.bw.palette.generalactivities.model.Timer;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.pe.model.ActivityReport;
import com.tibco.plugin.timer.TimerEventSource;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * This class migrates the configurations of a BW5.x Timer Event Source instance
 * to the corresponding configuration of the BW6.x Timer instance.
 * 
 */
public class TimerEventSourceMigrator implements IBw5xActivityTypeMigrator,
				IBw5xActivityTypeResourceReferenceMigrator {
    
    /**
     * BW5 names for each interval unit, compared exactly and case-sensitively in
     * migrateIntervalUnit.
     */
    private final static String BW5_STRING_MILLISECOND = "Millisecond"; 

    private final static String BW5_STRING_SECOND = "Second";

    private final static String BW5_STRING_MINUTE = "Minute"; 

    private final static String BW5_STRING_HOUR = "Hour"; 

    private final static String BW5_STRING_DAY = "Day"; 

    private final static String BW5_STRING_WEEK = "Week"; 

    private final static String BW5_STRING_MONTH = "Month"; 

    private final static String BW5_STRING_YEAR = "Year";
    
    /**
     * Digit forms also accepted for the units; each one is paired with the name constant of the
     * same unit in migrateIntervalUnit, so "1" and Millisecond both give MILLISECOND.
     */
    private final static String BW5_STRING_MILLISECOND_ALT = "1";

    private final static String BW5_STRING_SECOND_ALT = "2";

    private final static String BW5_STRING_MINUTE_ALT = "3"; 

    private final static String BW5_STRING_HOUR_ALT = "4"; 

    private final static String BW5_STRING_DAY_ALT = "5"; 

    private final static String BW5_STRING_WEEK_ALT = "6"; 

    private final static String BW5_STRING_MONTH_ALT = "7"; 

    private final static String BW5_STRING_YEAR_ALT = "8"; 
    
    /**
     * This is the layout Date.toString produces. Day and month names are parsed as English
     * abbreviations, whatever the default locale.
     */
    private final static String DATE_FORMAT = "EEE MMM dd HH:mm:ss zzz yyyy";

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.migration.IBw5xActivityTypeMigrator#migrateActivity(com.tibco.bw.migration.IMigrationContext, com.tibco.bw.plugin.config.ConfigProps, com.tibco.pe.model.ActivityReport)
     */
    @Override
    public EObject migrateActivity(final IMigrationContext context, final ConfigProps configProps,
            final ActivityReport activityReport) throws UnSupportedMigrationException {
        /* ACTIVITY NAME */
        final String activityName = configProps
                .getPropertyValueAsString((byte) 0);

        /* LOGGER */
        final ILogger logger = context.getLogger();

        // Formats the message with the activity name from property index 0.
        final String logMsg = MessageFormat
                .format(Messages
                        .getString("TimerEventSourceMigrator.migration.task.name.message"), activityName); //$NON-NLS-1$
        logger.debug(logMsg);

        /* Create a new Timer object */
        final Timer timer = createTimerEventSource(logger);

        // All four steps share one try block, so a ParseException from migrateStartTime skips
        // run-once, interval and unit, and they keep whatever values the new Timer starts with.
        try {
            /* Migrate the shared timer configuration */

            /* Start time */
            migrateStartTime(logger, timer, configProps, activityReport);

            /* Migrate runOnce */
            migrateRunOnce(logger, timer, configProps);

            /* Migrate time interval */
            migrateTimeInterval(logger, timer, configProps);

            /* Migrate interval unit */
            migrateIntervalUnit(logger, timer, configProps);

        } catch (ParseException e) {
            // The parse error is logged but not rethrown, so the migration continues with the
            // Timer returned below.
            context.getLogger().error(e.getLocalizedMessage(),e);
        }

        return timer;
    }

    /**
     * Creates a new Timer object
     * 
     * @param logger : Logger
     * @return
     */
    private Timer createTimerEventSource(final ILogger logger) {

    	// Uses the same creation pattern as the other general activity migrators: a registered
    	// model helper builds the instance, and the EMF factory is the fallback.
    	final GeneralActivitiesFactory factory = GeneralActivitiesFactory.eINSTANCE;
		// getExtension must return an extension for TIMER; its model helper is read without a null
		// check on the extension.
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(GeneralActivitiesPackage.Literals.TIMER);
		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		Timer timer = null;
		if (activityModelHelper != null) {
			timer = (Timer) modelExtension.getModelHelper().createInstance();
		} else {
			timer = factory.createTimer();
		}
        final String logMsg = Messages
                .getString("TimerEventSourceMigrator.migration.subtask.createTimerActivity.message"); //$NON-NLS-1$
        logger.debug(logMsg);
        return timer;
    }

    /**
     * Migrates the startTime timer configuration
     * 
     * @param logger : Logger
     * @param timer : The timer object
     * @param configProps : Configuration properties from the BW5.x Activity
     * @param activityReport : The Activity report for the BW5.x Activity
     * @throws ParseException
     */
    private void migrateStartTime(final ILogger logger, final Timer timer,
            final ConfigProps configProps, final ActivityReport activityReport)
            throws ParseException {
        // The raw activity configuration is read here only to find out whether the start time is a
        // global variable reference.
        final XiNode configParams = activityReport.getActivity().getConfigParms();

        // With no configuration node, the start time is neither parsed nor cleared.
        if (configParams != null) {
            /* Check for GV */
            final String startTimeValue = XiChild.getString(configParams,
                    TimerEventSource.START_TIME);

            // A missing start time or a global variable reference clears the start time to null;
            // only a literal value is parsed.
            if (startTimeValue != null && !MigrationUtils
                        .isGlobalVariableReference(startTimeValue)) {
                    // The string that gets parsed comes from property index 11, not from the raw
                    // node value checked above.
                    final String startTimeStr = configProps
                            .getPropertyValueAsString((byte) 11);

                    final String logMsg = Messages
                            .getString(
                                    "TimerEventSourceMigrator.migration.subtask.migrateStartTime.message", //$NON-NLS-1$
                                    startTimeStr);
                    logger.debug(logMsg);
                    
                    // Locale.US makes the English day and month abbreviations in DATE_FORMAT parse
                    // under any default locale, and a new formatter is created on each call.
                    final SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT,Locale.US);
                    // Text that does not match DATE_FORMAT throws ParseException, which is passed
                    // up to migrateActivity.
                    final Date startTime = format.parse(startTimeStr);
                    timer.setStartTime(startTime);

            } else {
                timer.setStartTime(null);
            }
        }
    }

    /**
     * Migrates the runOnce configuration
     * 
     * @param logger : Logger
     * @param timer : : The Timer object
     * @param configProps : Configuration properties from the BW5.x Activity
     */
    private void migrateRunOnce(final ILogger logger, final Timer timer,
            final ConfigProps configProps) {
        // Property index 12 is read as a boolean and copied straight onto the Timer.
        final boolean runOnce = configProps
                .getPropertyValueAsBoolean((byte) 12);

        final String logMsg = Messages
                .getString(
                        "TimerEventSourceMigrator.migration.subtask.migrateRunOnce.message", //$NON-NLS-1$
                        runOnce);
        logger.debug(logMsg);

        timer.setRunOnce(runOnce);
    }

    /**
     * Migrates the timeInterval configuration
     * 
     * @param logger : Logger
     * @param timer : The Timer object
     * @param configProps : Configuration properties from the BW5.x Activity
     */
    private void migrateTimeInterval(final ILogger logger, final Timer timer,
            final ConfigProps configProps) {
        final int timeInterval;
        
        // NumberFormatException is caught here, so a bad interval does not stop
        // migrateIntervalUnit from running afterwards.
        try {
            // Property index 13 must be a decimal int; null, an empty string or non-numeric text
            // such as a global variable reference throws, and then setTimeInterval is skipped.
            timeInterval = Integer
                    .parseInt(configProps
                            .getPropertyValueAsString((byte) 13));

            final String logMsg = Messages
                    .getString(
                            "TimerEventSourceMigrator.migration.subtask.migrateTimeInterval.message", //$NON-NLS-1$
                            timeInterval);
            logger.debug(logMsg);

            timer.setTimeInterval(timeInterval);
        } catch (NumberFormatException e) {
            /* Do nothing */
        }
    }

    /**
     * Migrates the intervalUnit configuration
     * 
     * @param logger : Logger
     * @param timer : The Timer object
     * @param configProps : Configuration properties from the BW5.x Activity
     */
    private void migrateIntervalUnit(final ILogger logger, final Timer timer,
            final ConfigProps configProps) {
        // Property index 14 may hold either a unit name or its digit form.
        final String bw5IntervalUnit = configProps
                .getPropertyValueAsString((byte) 14);

        final String logMsg = Messages
                .getString(
                        "TimerEventSourceMigrator.migration.subtask.migrateIntervalUnit.message", //$NON-NLS-1$
                        bw5IntervalUnit);
        logger.debug(logMsg);

        // Stays null when the value matches neither form, so a null or unknown value ends up as a
        // null interval unit.
        IntervalUnit bw6IntervalUnit = null;
        // Calling equals on the constant means a null value from the properties matches nothing
        // instead of throwing.
        if (      BW5_STRING_MILLISECOND.equals(bw5IntervalUnit) ||
                  BW5_STRING_MILLISECOND_ALT.equals(bw5IntervalUnit) ) {
            bw6IntervalUnit = IntervalUnit.MILLISECOND;
        } else if (BW5_STRING_SECOND.equals(bw5IntervalUnit) ||
                  BW5_STRING_SECOND_ALT.equals(bw5IntervalUnit)) {
            bw6IntervalUnit = IntervalUnit.SECOND;
        } else if (BW5_STRING_MINUTE.equals(bw5IntervalUnit) ||
        		BW5_STRING_MINUTE_ALT.equals(bw5IntervalUnit)) {
            bw6IntervalUnit = IntervalUnit.MINUTE;
        } else if (BW5_STRING_HOUR.equals(bw5IntervalUnit) ||
        		BW5_STRING_HOUR_ALT.equals(bw5IntervalUnit)) {
            bw6IntervalUnit = IntervalUnit.HOUR;
        } else if (BW5_STRING_DAY.equals(bw5IntervalUnit) ||
        		 BW5_STRING_DAY_ALT.equals(bw5IntervalUnit)) {
            bw6IntervalUnit = IntervalUnit.DAY;
        } else if (BW5_STRING_WEEK.equals(bw5IntervalUnit) ||
        		BW5_STRING_WEEK_ALT.equals(bw5IntervalUnit)) {
            bw6IntervalUnit = IntervalUnit.WEEK;
        } else if (BW5_STRING_MONTH.equals(bw5IntervalUnit) ||
        		BW5_STRING_MONTH_ALT.equals(bw5IntervalUnit)) {
        	bw6IntervalUnit = IntervalUnit.MONTH;
        } else if (BW5_STRING_YEAR.equals(bw5IntervalUnit) ||
        		BW5_STRING_YEAR_ALT.equals(bw5IntervalUnit)) {
        	bw6IntervalUnit = IntervalUnit.YEAR;
        }
        
        // Called even when no unit matched, so it can set null on the Timer.
        timer.setIntervalUnit(bw6IntervalUnit);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator#migrateActivity(com.tibco.bw.plugin.config.ConfigProps, com.tibco.pe.model.ActivityReport)
     */
    @Override
    public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps,
            ActivityReport activityReport) throws UnSupportedMigrationException {
        // Index 11 maps to the start time and index 13 to the time interval, the same indexes the
        // other migrateActivity reads; the run-once flag and interval unit have no entry.
        final Map<Byte, EAttribute> activityGVMap = new HashMap<Byte, EAttribute>();

        activityGVMap
                .put((byte) 11, GeneralActivitiesPackage.Literals.TIMER__START_TIME);

        activityGVMap
        .put((byte) 13, GeneralActivitiesPackage.Literals.TIMER__TIME_INTERVAL);

        // A new map is built on each call, so callers may change it without affecting later calls.
        return activityGVMap;
    }
}
