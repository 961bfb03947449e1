/*
 * Turns one stream-listener activity's configuration properties into a TwitterStreamListener model
 * object. migrateActivity logs the activity name, gets an instance from
 * createTwitterStreamListenerActivity and passes it to migrateConfig. migrateConfig sets the
 * fields every stream type shares. It then sets either the user-stream field or the filter fields,
 * depending on the stream type. Unlike the query and search migrators, it creates the OAuth
 * process property on every call and uses an empty value when there is no connection reference.
 */
package com.tibco.bw.tools.migrator.v6.palette.twitter.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.twitter.model.twitter.TwitterFactory;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPackage;
import com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.twitter.model.helper.TwitterConstants;
import com.tibco.bw.tools.migrator.v6.palette.twitter.Messages;
import com.tibco.bw.tools.migrator.v6.palette.twitter.configprops.TwitterStreamListenerActivityConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;

/**
 * The migrator for TwitterStreamListener Activity
 */
public class TwitterStreamListenerActivityMigrator implements IBw5xActivityTypeMigrator, TwitterStreamListenerActivityConfigProps {

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.migration.IBw5xActivityTypeMigrator#migrateActivity(com.tibco.bw.migration.IMigrationContext, com.tibco.bw.plugin.config.ConfigProps,
     * com.tibco.pe.model.ActivityReport)
     */
    @Override
    public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
        // The context's logger is shared with the creation step, so both messages go to one log.
        ILogger logger = context.getLogger();

        // Property 0 fills the {0} placeholder of the localized task message.
        String activityName = configProps.getPropertyValueAsString((byte) 0);
        String logMsg = MessageFormat.format(
                Messages.getString("TwitterStreamListenerActivityMigrator.TwitterStreamListenerActivity.migration.task.name.message"), activityName); //$NON-NLS-1$
        logger.info(logMsg);

        // create the activity
        logger.info(logMsg);
        // Creation has to come before migrateConfig, which only sets attributes on the instance it
        // receives.
        TwitterStreamListener twitterstreamlistener = createTwitterStreamListenerActivity(logger);

        // migrate the configuration
        migrateConfig(context, twitterstreamlistener, configProps);

        // The instance returned is the one configured above, given back as the EObject the
        // migrator contract expects.
        return twitterstreamlistener;
    }

    /**
     * Creates a new TwitterStreamListener Activity.
     * 
     * @param logger
     * @return An EObject representing a TwitterStreamListener Activity.
     */
    private TwitterStreamListener createTwitterStreamListenerActivity(ILogger logger) {
        // A key missing from the bundle logs "!key!" in place of the message.
        String logMsg = Messages
                .getString("TwitterStreamListenerActivityMigrator.TwitterStreamListenerActivity.migration.subtask.createTwitterStreamListenerActivity.message"); //$NON-NLS-1$
        logger.info(logMsg);

        // getModelHelper is called on the lookup result directly, so an extension must be
        // registered for the TwitterStreamListener EClass.
        BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(TwitterPackage.eINSTANCE.getTwitterStreamListener());
        BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
        TwitterStreamListener twitterstreamlistener = null;
        // The registered helper is preferred; without one, TwitterFactory creates a bare
        // TwitterStreamListener.
        if (activityModelHelper != null) {
            twitterstreamlistener = (TwitterStreamListener) activityModelHelper.createInstance();
        } else {
            twitterstreamlistener = TwitterFactory.eINSTANCE.createTwitterStreamListener();
        }
        return twitterstreamlistener;
    }

    /**
     * Setup the configuration of the Twitter activity in TwitterStreamListener.
     * 
     * @param context
     * @param listener
     * @param configProps
     */
    private void migrateConfig(IMigrationContext context, TwitterStreamListener listener, ConfigProps configProps) {
        // Stream type, track and closing limit are copied for every stream type, before the branch
        // below.
        listener.setStreamType(configProps.getPropertyValueAsString((byte) 11));
        listener.setTrack(configProps.getPropertyValueAsString((byte) 15));
        listener.setStreamClosingLimit(configProps.getPropertyValueAsString((byte) 14));
       // The literal is on the left, so a null property 11 does not throw and takes the else
       // branch. "UserStream" sets only replies from boolean property 18. Any other value, for
       // example "FilterStream", sets subtype, locations and follow from 12, 17 and 16.
       if ("UserStream".equals(configProps.getPropertyValueAsString((byte) 11))) {
           listener.setReplies(configProps.getPropertyValueAsBoolean((byte) 18));
        }
        else {
            listener.setStreamSubType(configProps.getPropertyValueAsString((byte) 12));
            listener.setLocations(configProps.getPropertyValueAsString((byte) 17));
            listener.setFollow(configProps.getPropertyValueAsString((byte) 16));
        }
        // The connection reference is read after the stream fields; for the cut, the reference is
        // first made into an NC name.
        String connRef = configProps.getPropertyValueAsString((byte) 13);
        String connPropertyValue = null;
        if (connRef != null) {
            connRef = NCNameUtils.makeNCName(connRef);
            int indexOfExtension = connRef.lastIndexOf("."); //$NON-NLS-1$
            // Keeps the text after the first '/' up to the last '.', its dots turned into '_' and then
            // its '/' into '.', the name that the resource's migration gives it. For example,
            // "a/b/c.d.ext" gives "b.c_d". Without a '/', indexOf returns -1, so the cut starts at 0.
            connPropertyValue = connRef.substring(connRef.indexOf("/") + 1, indexOfExtension).replace(".", "_").replace("/", "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }
        // With no connection reference, the value stays null here and becomes "", so a process
        // property is still created and OAuth still gets set, with an empty value.
        if (connPropertyValue == null) {
            connPropertyValue = ""; //$NON-NLS-1$
        }
        String propertyName = "OAuthProperty";
        // The activity stores the name the created property reports, not the "OAuthProperty"
        // literal passed in.
        ProcessProperty processProperty = MigrationUtils.createProcessProperty(context,propertyName, TwitterConstants.OAUTH_QNAME,connPropertyValue);
        listener.setOAuth(processProperty.getName());
    }
}
