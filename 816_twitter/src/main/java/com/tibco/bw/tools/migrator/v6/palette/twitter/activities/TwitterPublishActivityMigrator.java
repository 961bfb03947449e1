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
import com.tibco.bw.palette.twitter.model.twitter.TwitterPublish;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.twitter.model.helper.TwitterConstants;
import com.tibco.bw.tools.migrator.v6.palette.twitter.Messages;
import com.tibco.bw.tools.migrator.v6.palette.twitter.configprops.TwitterPublishActivityConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;

/**
 * The migrator for TwitterPublish Activity
 */
public class TwitterPublishActivityMigrator implements IBw5xActivityTypeMigrator, TwitterPublishActivityConfigProps {

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.migration.IBw5xActivityTypeMigrator#migrateActivity(com.tibco.bw.migration.IMigrationContext, com.tibco.bw.plugin.config.ConfigProps,
     * com.tibco.pe.model.ActivityReport)
     */
    @Override
    public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
        ILogger logger = context.getLogger();

        // The value at index 0 is passed as argument {0} of the localized task message.
        String activityName = configProps.getPropertyValueAsString((byte) 0);
        String logMsg = MessageFormat.format(Messages.getString("TwitterPublishActivityMigrator.TwitterPublishActivity.migration.task.name.message"), activityName); //$NON-NLS-1$
        logger.info(logMsg);

        // create the activity
        logger.info(logMsg);
        TwitterPublish twitterpublish = createTwitterPublishActivity(logger);

        // migrate the configuration
        migrateConfig(context, twitterpublish, configProps);

        return twitterpublish;
    }

    /**
     * Creates a new TwitterPublish Activity.
     * 
     * @param logger
     * @return An EObject representing a TwitterPublish Activity.
     */
    private TwitterPublish createTwitterPublishActivity(ILogger logger) {
        String logMsg = Messages.getString("TwitterPublishActivityMigrator.TwitterPublishActivity.migration.subtask.createTwitterPublishActivity.message"); //$NON-NLS-1$
        logger.info(logMsg);

        // The model helper registered for the TwitterPublish EClass takes priority. The generated
        // EMF factory is used only when no helper is registered.
        BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(TwitterPackage.eINSTANCE.getTwitterPublish());
        BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
        TwitterPublish twitterpublish = null;
        if (activityModelHelper != null) {
            twitterpublish = (TwitterPublish) activityModelHelper.createInstance();
        } else {
            twitterpublish = TwitterFactory.eINSTANCE.createTwitterPublish();
        }
        return twitterpublish;
    }

    /**
     * Setup the configuration of the Twitter activity in TwitterPublish.
     * 
     * @param context
     * @param twitterpublish
     * @param configProps
     */
    private void migrateConfig(IMigrationContext context, TwitterPublish twitterpublish, ConfigProps configProps) {
        twitterpublish.setPublishType(configProps.getPropertyValueAsString((byte) 11));
        String connRef = configProps.getPropertyValueAsString((byte) 12);
        String connPropertyValue = null;
        if (connRef != null) {
            connRef = NCNameUtils.makeNCName(connRef);
            // The last '.' marks the end of the kept text. If there is no '.', lastIndexOf returns -1
            // and the substring below throws StringIndexOutOfBoundsException.
            int indexOfExtension = connRef.lastIndexOf("."); //$NON-NLS-1$
            // Keeps the text after the first '/' up to the last '.', its dots turned into '_' and then
            // its '/' into '.', the name that the resource's migration gives it. For example,
            // "a/b/c.d.ext" gives "b.c_d". Without a '/', indexOf returns -1, so the cut starts at 0.
            connPropertyValue = connRef.substring(connRef.indexOf("/") + 1, indexOfExtension).replace(".", "_").replace("/", "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }
        if (connPropertyValue == null) {
            connPropertyValue = ""; //$NON-NLS-1$
        }
        String propertyName = "OAuthProperty";
        // The activity refers to the OAuth connection through a process property whose value is
        // the derived name. It stores the property's own name, not the reference string.
        ProcessProperty processProperty = MigrationUtils.createProcessProperty(context,propertyName, TwitterConstants.OAUTH_QNAME,connPropertyValue);
        twitterpublish.setOAuth(processProperty.getName());
    }
}
