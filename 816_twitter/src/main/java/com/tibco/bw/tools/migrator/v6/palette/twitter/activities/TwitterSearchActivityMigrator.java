/*
 * Turns one search activity's configuration properties into a TwitterSearch model object.
 * migrateActivity logs the activity name, gets a new instance from createTwitterSearchActivity and
 * passes it to migrateConfig. migrateConfig runs setOAuthSharedResource first and then copies the
 * search type and subtype. setOAuthSharedResource reads the connection reference. When the
 * reference is wrapped in "%%", it first swaps in the value that getGvValue finds among the
 * project's deployed variables. The resulting path is reduced to the name of its migrated resource
 * and stored as the OAuth process property. A null reference leaves OAuth untouched.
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
import com.tibco.bw.palette.twitter.model.twitter.TwitterSearch;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.twitter.model.helper.TwitterConstants;
import com.tibco.bw.store.RepoAgent;
import com.tibco.bw.tools.migrator.v6.palette.twitter.Messages;
import com.tibco.bw.tools.migrator.v6.palette.twitter.configprops.TwitterSearchActivityConfigProps;
import com.tibco.objectrepo.object.ObjectProvider;
import com.tibco.objectrepo.vfile.VFileFactory;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;

/**
 * The migrator for TwitterSearch Activity
 */
public class TwitterSearchActivityMigrator implements IBw5xActivityTypeMigrator, TwitterSearchActivityConfigProps {

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.migration.IBw5xActivityTypeMigrator#migrateActivity(com.tibco.bw.migration.IMigrationContext, com.tibco.bw.plugin.config.ConfigProps,
     * com.tibco.pe.model.ActivityReport)
     */
    @Override
    public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
        // The logger from the context is handed to the creation step, so the creation message
        // lands in the same log as the task message.
        ILogger logger = context.getLogger();

        // Property 0 fills the {0} placeholder; a key missing from the bundle yields "!key!" as
        // the pattern.
        String activityName = configProps.getPropertyValueAsString((byte) 0);
        String logMsg = MessageFormat.format(Messages.getString("TwitterSearchActivityMigrator.TwitterSearchActivity.migration.task.name.message"), activityName); //$NON-NLS-1$
        logger.info(logMsg);

        // create the activity
        TwitterSearch twittersearch = createTwitterSearchActivity(logger);

        // migrate the configuration
        migrateConfig(context, twittersearch, configProps);

        // The returned object is the one migrateConfig filled in; no copy is made between creation
        // and return.
        return twittersearch;
    }

    /**
     * Creates a new TwitterSearch Activity.
     * 
     * @param logger
     * @return An EObject representing a TwitterSearch Activity.
     */
    private TwitterSearch createTwitterSearchActivity(ILogger logger) {
        String logMsg = Messages.getString("TwitterSearchActivityMigrator.TwitterSearchActivity.migration.subtask.createTwitterSearchActivity.message"); //$NON-NLS-1$
        logger.info(logMsg);

        // The extension for the TwitterSearch EClass must be registered, since getModelHelper is
        // called on it without a check.
        BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(TwitterPackage.eINSTANCE.getTwitterSearch());
        BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
        TwitterSearch twittersearch = null;
        // The registered helper creates the instance when present; otherwise TwitterFactory makes
        // a bare TwitterSearch.
        if (activityModelHelper != null) {
            twittersearch = (TwitterSearch) activityModelHelper.createInstance();
        } else {
            twittersearch = TwitterFactory.eINSTANCE.createTwitterSearch();
        }
        return twittersearch;
    }

    /**
     * Setup the configuration of the Twitter activity in TwitterSearch.
     * 
     * @param context
     * @param twittersearch
     * @param configProps
     */
    private void migrateConfig(IMigrationContext context, TwitterSearch twittersearch, ConfigProps configProps) {
        // The OAuth property is read from property 13; search type and subtype come from
        // properties 11 and 12 and are set as given, null included.
        setOAuthSharedResource(context, configProps, twittersearch);
        twittersearch.setSearchType(configProps.getPropertyValueAsString((byte) 11));
        twittersearch.setSearchSubType(configProps.getPropertyValueAsString((byte) 12));
    }

    /**
     * Protected, so a subclass can replace how the connection reference is resolved while
     * migrateConfig still calls it before setting the search fields.
     */
    protected void setOAuthSharedResource(IMigrationContext context, ConfigProps configProps, TwitterSearch twittersearch) {
        String connRef = configProps.getPropertyValueAsString((byte) 13);
        if (connRef != null) {
            // Both ends are checked on the raw text: "%%Conn%%" counts as a variable reference,
            // but "Conn%%" or "%%Conn" is used as a literal path.
            boolean isGV = connRef.startsWith("%%") && connRef.endsWith("%%"); //$NON-NLS-1$ //$NON-NLS-2$
            if (isGV) {
                connRef = getGvValue(context, connRef);
            }
            // A resolved value goes through the same NC-name conversion and cut as a literal
            // reference, so both give the same form of name.
            connRef = NCNameUtils.makeNCName(connRef);
            int indexOfExtension = connRef.lastIndexOf("."); //$NON-NLS-1$
            // Keeps the text after the first '/' up to the last '.', with '.' turned into '_' and then
            // '/' into '.', the name that the resource's migration gives it. For example,
            // "a/b/c.d.ext" gives "b.c_d". Without a '/', the cut starts at 0.
            String connPropertyValue = connRef.substring(connRef.indexOf("/") + 1, indexOfExtension).replace(".", "_").replace("/", "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            if (connPropertyValue == null) {
                connPropertyValue = ""; //$NON-NLS-1$
            }
            // The activity stores the name the created process property reports, so it points at
            // whatever name createProcessProperty settles on for the OAuth QName.
            String propertyName = "OAuthProperty";
            ProcessProperty processProperty = MigrationUtils.createProcessProperty(context,propertyName, TwitterConstants.OAUTH_QNAME,connPropertyValue);
            twittersearch.setOAuth(processProperty.getName());
        }
    }
    /**
     * Drops the two leading and two trailing characters, so "%%Conn/Path%%" looks up "Conn/Path".
     * It then gets the project id through the repo agent's object provider and file factory, takes
     * the first child of that project's deployed variables, and returns the text of its child
     * element with that name.
     */
    private String getGvValue(IMigrationContext context, String GVName) {
        String gvRealValue = GVName.substring(2, GVName.length() - 2);
        RepoAgent repoAgent = context.getRepoAgent();
        VFileFactory fileFatory = repoAgent.getVFileFactory();
        ObjectProvider objectProvider = repoAgent.getObjectProvider();
        String ProjectId = objectProvider.getProjectId(fileFatory);
        XiNode deployedVars = repoAgent.getDeployedVars(ProjectId).getFirstChild();
        String connectionPath = XiChild.getString(deployedVars, ExpandedName.makeName(gvRealValue));
        return connectionPath;
    }
}
