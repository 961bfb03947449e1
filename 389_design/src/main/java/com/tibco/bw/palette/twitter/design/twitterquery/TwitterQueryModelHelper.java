/*
 * Supplies the query activity model to the designer. createInstance presets the query type
 * "Timeline" and sub-type "User Timeline", which match the first choices offered by the section's
 * combos. postCreate links the OAuth attribute to the first process property of the
 * shared-resource type, or creates "OAuthProperty" if there is none. notifyPropertyChanged follows
 * renames of that property.
 */
package com.tibco.bw.palette.twitter.design.twitterquery;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.twitter.model.twitter.TwitterFactory;
import com.tibco.bw.palette.twitter.model.twitter.TwitterQuery;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class TwitterQueryModelHelper extends BWAbstractModelHelper {

    /**
     * Default constructor
     */
    public TwitterQueryModelHelper() {
        super();
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.tibco.bw.design.api.BWAbstractModelHelper#createInstance()
     */
    @Override
    public EObject createInstance() {
        TwitterQuery twitterquery = TwitterFactory.eINSTANCE.createTwitterQuery();
        twitterquery.setQueryType("Timeline");
        // "User Timeline" is one of the two sub-types the section offers for Timeline, so the
        // preset fits its combo.
        twitterquery.setQuerySubType("User Timeline");
        return twitterquery;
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
        // The first OAuth-typed property found is used, and the loop stops there.
        for (ProcessProperty prop : props) {
            if (ModelHelper.INSTANCE.isEqual(prop.getType(), TwitterQueryGeneralSection.SHAREDRESOURCE_QNAME)) {
                hasSharedResource = true;
                ((TwitterQuery) input).setOAuth(prop.getName());
                break;
            }
        }
        if (!hasSharedResource) {
            // Used only when no OAuth-typed property exists; if creation returns null, OAuth stays
            // unset.
            ProcessProperty prop = ModelHelper.INSTANCE.createProperty(process, "OAuthProperty",
                    TwitterQueryGeneralSection.SHAREDRESOURCE_QNAME, "");
            if (prop != null) {
                ((TwitterQuery) input).setOAuth(prop.getName());
            }
        }
    }

    public void notifyPropertyChanged(Object partInstance, String oldPropName, String newPropName) {
        // The cast assumes partInstance is a TwitterQuery; any other object throws
        // ClassCastException.
        TwitterQuery activity = (TwitterQuery) partInstance;

        String oAuthName = activity.getOAuth();
        // For example, with OAuth set to OAuthProperty, renaming OAuthProperty to TwitterAuth
        // updates it, while renaming any other property does nothing.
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
