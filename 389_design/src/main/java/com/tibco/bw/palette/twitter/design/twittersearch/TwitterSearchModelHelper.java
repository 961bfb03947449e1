package com.tibco.bw.palette.twitter.design.twittersearch;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.twitter.model.twitter.TwitterFactory;
import com.tibco.bw.palette.twitter.model.twitter.TwitterSearch;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Model helper of the Twitter search activity.
 */
public class TwitterSearchModelHelper extends BWAbstractModelHelper {

	/**
	 * Create the model instance
	 */
	public EObject createInstance() {
		// The sub type defaults to "Nearby Places" although only "Places" uses it, so switching to
		// that type later starts with a sub type the signature handles.
		TwitterSearch theTwitterSearch = TwitterFactory.eINSTANCE.createTwitterSearch();
		theTwitterSearch.setSearchType("Tweets");
		theTwitterSearch.setSearchSubType("Nearby Places");
		return theTwitterSearch;
	}
	

	/**
	 * Post {@link EObject} creation
	 * 
	 * @param object
	 * the object
	 * @param context
	 * the {@link Object} context
	 */
	@Override
	public void postCreate(EObject object, Object context) {
		// Without an object or a context nothing is linked, and OAuth stays unset.
		if (object == null) {
			return;
		}
		if (context == null) {
			return;
		}
		// Reuses the first process property of the OAuth shared-resource type; only when none
		// exists is "OAuthProperty" created with an empty default. If creation returns null, OAuth
		// stays unset.
		List<ProcessProperty> processPropertyList = (List<ProcessProperty>) (List) ModelHelper.INSTANCE.getProperties(context);
		boolean exist = false;
		for (int i = 0; i < processPropertyList.size(); i++) {
			ProcessProperty processProperty = processPropertyList.get(i);
			if (ModelHelper.INSTANCE.isEqual(processProperty.getType(), TwitterSearchGeneralSection.SHAREDRESOURCE_QNAME)) {
				((TwitterSearch) object).setOAuth(processProperty.getName());
				exist = true;
				break;
			}
		}
		if (!exist) {
			ProcessProperty property = ModelHelper.INSTANCE.createProperty(context,
					"OAuthProperty", TwitterSearchGeneralSection.SHAREDRESOURCE_QNAME, "");
			if (property != null) {
				((TwitterSearch) object).setOAuth(property.getName());
			}
		}

	}



	/**
	 * Notify property change.
	 * 
	 * @param target
	 * the target {@link Object}
	 * @param oldName
	 * the old name of the property
	 * @param newName
	 * the new name of the property
	 */
	@Override
	public void notifyPropertyChanged(Object target, String oldName,
			String newName) {
		TwitterSearch twitterSearch = (TwitterSearch) target;
		String preOAuth = twitterSearch.getOAuth();
		// Follows only a rename of the property this activity points at; a null reference or
		// another property's rename is ignored.
		if (preOAuth != null && preOAuth.equals(oldName)) {
			twitterSearch.setOAuth(newName);
		}
	}



	public boolean isActivityVisible(Object context) throws NoSuchMethodError {
		return true;
	}

}
