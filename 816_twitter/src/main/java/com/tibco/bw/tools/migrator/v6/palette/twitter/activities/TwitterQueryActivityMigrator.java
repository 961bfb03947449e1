/*
 * Turns one query activity's configuration properties into a TwitterQuery model object.
 * migrateActivity logs the activity name, gets a fresh instance from createTwitterQueryActivity
 * and hands it to migrateConfig, which fills it in and returns nothing. migrateConfig first calls
 * setOAuthSharedResource and then copies the query type and subtype. setOAuthSharedResource turns
 * the connection reference into a process property and stores that property's name as the
 * activity's OAuth value. When the reference is null, no process property is made and OAuth keeps
 * whatever value the new instance had.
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
import com.tibco.bw.palette.twitter.model.twitter.TwitterQuery;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.twitter.model.helper.TwitterConstants;
import com.tibco.bw.tools.migrator.v6.palette.twitter.Messages;
import com.tibco.bw.tools.migrator.v6.palette.twitter.configprops.TwitterQueryActivityConfigProps;
import com.tibco.pe.model.ActivityReport;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;

/**
 * The migrator for TwitterQuery Activity
 */
public class TwitterQueryActivityMigrator implements IBw5xActivityTypeMigrator, TwitterQueryActivityConfigProps {

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.migration.IBw5xActivityTypeMigrator#migrateActivity(com.tibco.bw.migration.IMigrationContext, com.tibco.bw.plugin.config.ConfigProps,
     * com.tibco.pe.model.ActivityReport)
     */
    @Override
    public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
        // The logger comes from the migration context and is passed into the creation step, so all
        // messages for one activity go to the same log.
        ILogger logger = context.getLogger();

        // Property 0 fills the {0} placeholder of the localized message; if the key is missing
        // from the bundle, Messages returns "!key!" and MessageFormat formats that text instead.
        String activityName = configProps.getPropertyValueAsString((byte) 0);
        String logMsg = MessageFormat.format(Messages.getString("TwitterQueryActivityMigrator.TwitterQueryActivity.migration.task.name.message"), activityName); //$NON-NLS-1$
        logger.info(logMsg);

        // create the activity
        logger.info(logMsg);
        // The instance must exist before migrateConfig runs, because migrateConfig only sets
        // attributes on the object it is given.
        TwitterQuery twitterquery = createTwitterQueryActivity(logger);

        // migrate the configuration
        migrateConfig(context, twitterquery, configProps);

        // The filled-in TwitterQuery is returned as the EObject the IBw5xActivityTypeMigrator
        // contract asks for.
        return twitterquery;
    }

    /**
     * Creates a new TwitterQuery Activity.
     * 
     * @param logger
     * @return An EObject representing a TwitterQuery Activity.
     */
    private TwitterQuery createTwitterQueryActivity(ILogger logger) {
        String logMsg = Messages.getString("TwitterQueryActivityMigrator.TwitterQueryActivity.migration.subtask.createTwitterQueryActivity.message"); //$NON-NLS-1$
        logger.info(logMsg);

        // getModelHelper is called directly on the result, so an extension must be registered for
        // the TwitterQuery EClass.
        BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(TwitterPackage.eINSTANCE.getTwitterQuery());
        BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
        TwitterQuery twitterquery = null;
        // The registered helper builds the instance when there is one; otherwise the plain EMF
        // factory makes a bare TwitterQuery.
        if (activityModelHelper != null) {
            twitterquery = (TwitterQuery) activityModelHelper.createInstance();
        } else {
            twitterquery = TwitterFactory.eINSTANCE.createTwitterQuery();
        }
        return twitterquery;
    }

    /**
     * Setup the configuration of the Twitter activity in TwitterQuery.
     * 
     * @param context
     * @param twitterquery
     * @param configProps
     */
    private void migrateConfig(IMigrationContext context, TwitterQuery twitterquery, ConfigProps configProps) {
        // The OAuth step reads property 13; the two setters below read properties 11 and 12 and
        // pass the strings on as they are, null included.
        setOAuthSharedResource(context, configProps, twitterquery);
        twitterquery.setQueryType(configProps.getPropertyValueAsString((byte) 11));
        twitterquery.setQuerySubType(configProps.getPropertyValueAsString((byte) 12));
    }

    /**
     * Protected, so a subclass can change how the connection reference becomes the OAuth value
     * while migrateConfig keeps calling it first.
     */
    protected void setOAuthSharedResource(IMigrationContext context, ConfigProps configProps, TwitterQuery twitterquery) {
        String connRef = configProps.getPropertyValueAsString((byte) 13);
        if (connRef != null) {
            // The reference is made into an NC name before it is cut, so the last '.' and the
            // first '/' are found in that form.
            connRef = NCNameUtils.makeNCName(connRef);
            int indexOfExtension = connRef.lastIndexOf("."); //$NON-NLS-1$
            // Keeps the text between the first '/' and the last '.', then turns '.' into '_' and '/'
            // into '.', the name that the resource's migration gives it. For example, "a/b/c.d.ext"
            // gives "b.c_d". Without a '/', the cut starts at index 0.
            String connPropertyValue = connRef.substring(connRef.indexOf("/") + 1, indexOfExtension).replace(".", "_").replace("/", "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            if (connPropertyValue == null) {
                connPropertyValue = ""; //$NON-NLS-1$
            }
            // The property is created through MigrationUtils under a fixed base name with the
            // OAuth QName, and the activity stores the name the returned property reports, not the
            // literal.
            String propertyName = "OAuthProperty";
            ProcessProperty processProperty = MigrationUtils.createProcessProperty(context,propertyName, TwitterConstants.OAUTH_QNAME,connPropertyValue);
            twitterquery.setOAuth(processProperty.getName());
        }
    }
}
