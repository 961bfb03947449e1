/*
 * Creates a new Search activity model with its number of entries set to Integer.MAX_VALUE and its
 * referral hop count set to 5, and returns it as the activity's EObject.
 */
package com.tibco.bw.palette.ldap.design.search;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.ldap.model.ldap.LdapFactory;
import com.tibco.bw.palette.ldap.model.ldap.Search;

import org.eclipse.emf.ecore.EObject;

public class SearchModelHelper extends BWAbstractModelHelper {

	public EObject createInstance() {
		Search activity = LdapFactory.eINSTANCE.createSearch();
		activity.setNumberOfEntries(Integer.MAX_VALUE);
		activity.setReferralHopCount(5);
		return activity;
	}

}
