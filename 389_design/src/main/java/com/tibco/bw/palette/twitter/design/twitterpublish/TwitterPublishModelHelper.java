/*
 * Supplies the publish activity model to the designer. createInstance makes a TwitterPublish
 * preset to "Tweet". postCreate then points its OAuth attribute at a process property of the OAuth
 * shared-resource type, reusing an existing one or creating one. notifyPropertyChanged keeps that
 * reference in step when the property is renamed.
 */
package com.tibco.bw.palette.twitter.design.twitterpublish;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.twitter.model.twitter.TwitterFactory;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPublish;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class TwitterPublishModelHelper extends BWAbstractModelHelper {

    /**
     * Default constructor
     */
    public TwitterPublishModelHelper() {
        super();
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.tibco.bw.design.api.BWAbstractModelHelper#createInstance()
     */
    @Override
    public EObject createInstance() {
        TwitterPublish twitterpublish = TwitterFactory.eINSTANCE.createTwitterPublish();
        twitterpublish.setPublishType("Tweet");
        return twitterpublish;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.tibco.bw.design.api.BWAbstractModelHelper#postCreate(org.eclipse.emf.ecore.EObject, java.lang.Object)
     */
    @Override
    public void postCreate(EObject input, Object process) {
        // Linking needs both the activity and its process; if either is null, OAuth stays unset.
        if (null == input) {
            return;
        }

        if (null == process) {
            return;
        }

        boolean hasSharedResource = false;
        List<ProcessProperty> props = (List<ProcessProperty>) (List) ModelHelper.INSTANCE.getProperties(process);
        // The first match wins: if the process has OAuth properties A then B, the activity gets A.
        for (ProcessProperty prop : props) {
            if (ModelHelper.INSTANCE.isEqual(prop.getType(), TwitterPublishGeneralSection.SHAREDRESOURCE_QNAME)) {
                hasSharedResource = true;
                ((TwitterPublish) input).setOAuth(prop.getName());
                break;
            }
        }
        if (!hasSharedResource) {
            // With no OAuth-typed property yet, one named OAuthProperty is added with an empty
            // value. A null result leaves OAuth unset.
            ProcessProperty prop = ModelHelper.INSTANCE.createProperty(process, "OAuthProperty",
                    TwitterPublishGeneralSection.SHAREDRESOURCE_QNAME, "");
            if (prop != null) {
                ((TwitterPublish) input).setOAuth(prop.getName());
            }
        }
    }

    public void notifyPropertyChanged(Object partInstance, String oldPropName, String newPropName) {
        TwitterPublish activity = (TwitterPublish) partInstance;

        String oAuthName = activity.getOAuth();
        // Only a rename of the property this activity references is applied; renames of other
        // properties are ignored.
        if (oAuthName != null && oAuthName.equals(oldPropName)) {
            activity.setOAuth(newPropName);
        }
    }

    @Override
    public boolean isActivityVisible(Object arg0) throws NoSuchMethodError {
        // Returns true for any argument, so visibility never depends on the activity's state.
        return true;
    }
}
