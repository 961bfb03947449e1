/*
 * Describes the query activity's input, output and fault schemas to the designer, using two
 * strings from its TwitterQuery configuration: query type and sub type. hasInput and hasOutput
 * decide whether a pair has a schema at all. getInputType and getOutputType map the same pairs to
 * element names looked up through SchemaReadingUtil, after first pointing its static schemaPath at
 * the input or output file. affectSignature limits signature-affecting edits to those two
 * settings, and "Trends"/"AvailableLocations" is the one pair with an output but no input.
 */
package com.tibco.bw.palette.twitter.design.twitterquery;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.twitter.design.utils.SchemaReadingUtil;
import com.tibco.bw.palette.twitter.model.twitter.TwitterActivityConstants;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPackage;
import com.tibco.bw.palette.twitter.model.twitter.TwitterQuery;

import java.util.List;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * An implementation of the {@link BWActivitySignature} class.
 */
public class TwitterQuerySignature extends BWActivitySignature implements TwitterActivityConstants{



	/**
	 * Only a change to the query type or sub type reports true. equals is called on the package
	 * literals, so a null feature gives false rather than throwing.
	 */
	@Override
	public boolean affectSignature(final Configuration configuration,
			final EStructuralFeature feature) {
		if(TwitterPackage.eINSTANCE.getTwitterQuery_QueryType().equals(feature)
				|| TwitterPackage.eINSTANCE.getTwitterQuery_QuerySubType().equals(feature))
			return true;
		return false;
	}

	@Override
	public boolean hasInput(final Configuration configuration) {

		// The cast assumes the activity's configuration object is a TwitterQuery; any other type
		// throws ClassCastException here.
		TwitterQuery defaultEMFConfigObject = (TwitterQuery) getDefaultEMFConfigObject(configuration);

		final String queryType = defaultEMFConfigObject.getQueryType();
		final String querySubType = defaultEMFConfigObject.getQuerySubType();
		// This guard must come before the switch, since switching on a null String throws
		// NullPointerException; a missing type or sub type means no input.
		if (queryType == null || querySubType == null)
			return false;

		// each case only accepts the sub types listed under its own type
		switch (queryType) {
		// "Timeline" accepts its two timeline sub types, "Friends_Followers" "Friends" and
		// "Followers", and "Trends" only "Place" and "ClosestLocations".
		case "Timeline":
			if ("User Timeline".equals(querySubType) || "Home Timeline".equals(querySubType)) {
				return true;
			} 
			return false;
		case "Friends_Followers":
			if ("Friends".equals(querySubType) || "Followers".equals(querySubType)) {
				return true;
			} 
			return false;
		case "Trends":
			if ("Place".equals(querySubType) || "ClosestLocations".equals(querySubType)) {
				return true;
			} 
			return false;
		// Matching is exact and case-sensitive, so any other spelling of a query type lands here
		// and has no input.
		default:
			return false;
		}

	}

	/**
	 * Same case layout as hasInput, with "AvailableLocations" added, so every sub type
	 * that has an input also has an output.
	 */
	@Override
	public boolean hasOutput(final Configuration configuration) {

		TwitterQuery defaultEMFConfigObject = (TwitterQuery) getDefaultEMFConfigObject(configuration);

		final String queryType = defaultEMFConfigObject.getQueryType();
		final String querySubType = defaultEMFConfigObject.getQuerySubType();
		if (queryType == null || querySubType == null)
			return false;

		// each case only accepts the sub types listed under its own type
		switch (queryType) {
		case "Timeline":
			if ("User Timeline".equals(querySubType) || "Home Timeline".equals(querySubType))
				return true;
			return false;
		case "Friends_Followers":
			if ("Friends".equals(querySubType) || "Followers".equals(querySubType))
				return true;
			return false;
		case "Trends":
			// For "Trends" with "AvailableLocations" this returns true while hasInput returns
			// false, so that activity has an output schema but no input.
			if ("Place".equals(querySubType) || "ClosestLocations".equals(querySubType)
					|| "AvailableLocations".equals(querySubType))
				return true;
			return false;
		default:
			return false;
		}
	}

	/**
	 * Returns null for every pair hasInput rejects; otherwise the element named for the pair, e.g.
	 * "Timeline" with "Home Timeline" looks up "HomeTimeline".
	 */
	@Override
	public XSDElementDeclaration getInputType(final Configuration configuration) {
		XSDElementDeclaration xsdElementDeclaration = null;
		// schemaPath is a static field shared by every SchemaReadingUtil caller, so it is assigned
		// before any lookup here and holds the input file while the getElementsBySchema calls
		// below run.
		SchemaReadingUtil.schemaPath = "/QueryInput.xsd";
		// Passes "Input" where getOutputType passes "Output", with the same base namespace URI.
		final String targetNamespace = createNamespace("http://www.tibco.com/namespaces/tnt/plugins/twitter", configuration, "Input");

		TwitterQuery defaultEMFConfigObject = (TwitterQuery) getDefaultEMFConfigObject(configuration);

		final String queryType = defaultEMFConfigObject.getQueryType();
		final String querySubType = defaultEMFConfigObject.getQuerySubType();
		// Returns the still-null declaration before the switch, which would throw on a null
		// queryType.
		if (queryType == null || querySubType == null)
			return xsdElementDeclaration;

		// There is no default case, so an unknown query type leaves the result null.
		switch (queryType) {
		// There is no "AvailableLocations" branch, so that sub type leaves the result null,
		// matching hasInput.
		case "Trends":
			if ("Place".equals(querySubType)) {
				xsdElementDeclaration = SchemaReadingUtil.getElementsBySchema("TrendPlace", targetNamespace);
			} else if ("ClosestLocations".equals(querySubType)) {
				xsdElementDeclaration = SchemaReadingUtil.getElementsBySchema("TrendClosestLocations", targetNamespace);
			} 
		break;
		case "Friends_Followers":
			if ("Friends".equals(querySubType)) {
				xsdElementDeclaration = SchemaReadingUtil.getElementsBySchema("Friend",
						targetNamespace);
			} else if ("Followers".equals(querySubType)) {
				xsdElementDeclaration = SchemaReadingUtil.getElementsBySchema("Follower",
						targetNamespace);
			} 
		break;
		case "Timeline":
			if ("User Timeline".equals(querySubType)) {
				xsdElementDeclaration = SchemaReadingUtil.getElementsBySchema("UserTimeline",
						targetNamespace);
			} else if ("Home Timeline".equals(querySubType)) {
				xsdElementDeclaration = SchemaReadingUtil.getElementsBySchema("HomeTimeline",
						targetNamespace);
			} 
			break;
		}

		return xsdElementDeclaration;
	}

	@Override
	public XSDElementDeclaration getOutputType(final Configuration configuration) {
		XSDElementDeclaration xsdElementDeclaration = null;
		// getInputType sets the same static field to the input file, so each method assigns its
		// own path before its lookups instead of relying on the last value.
		SchemaReadingUtil.schemaPath = "/QueryOutput.xsd";

		TwitterQuery defaultEMFConfigObject = (TwitterQuery) getDefaultEMFConfigObject(configuration);
		final String targetNamespace = createNamespace("http://www.tibco.com/namespaces/tnt/plugins/twitter", configuration, "Output");
		final String queryType = defaultEMFConfigObject.getQueryType();
		final String querySubType = defaultEMFConfigObject.getQuerySubType();
		if (queryType == null || querySubType == null)
			return xsdElementDeclaration;

		switch (queryType) {
		case "Trends":
			if ("Place".equals(querySubType)) {
				xsdElementDeclaration = SchemaReadingUtil.getElementsBySchema("TrendPlace", targetNamespace);
			} else if ("ClosestLocations".equals(querySubType)) {
				xsdElementDeclaration = SchemaReadingUtil.getElementsBySchema("TrendClosestLocations", targetNamespace);
			} else if ("AvailableLocations".equals(querySubType)) {
				xsdElementDeclaration = SchemaReadingUtil.getElementsBySchema("TrendAvailableLocations",
						targetNamespace);
			}
			break;
		case "Friends_Followers":
			if ("Friends".equals(querySubType)) {
				xsdElementDeclaration = SchemaReadingUtil.getElementsBySchema("Friend",
						targetNamespace);
			} else if ("Followers".equals(querySubType)) {
				xsdElementDeclaration = SchemaReadingUtil.getElementsBySchema("Follower",
						targetNamespace);
			} 
			break;
		case "Timeline":
			if ("User Timeline".equals(querySubType)) {
				xsdElementDeclaration = SchemaReadingUtil.getElementsBySchema("UserTimeline",
						targetNamespace);
			} else if ("Home Timeline".equals(querySubType)) {
				xsdElementDeclaration = SchemaReadingUtil.getElementsBySchema("HomeTimeline",
						targetNamespace);
			} 
			break;
		}
		return xsdElementDeclaration;
	}


	/**
	 * The fault list does not depend on the configuration; it is whatever
	 * SchemaReadingUtil.getActivityFaultClass returns.
	 */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(final Configuration configuration) {
		return SchemaReadingUtil.getActivityFaultClass();
	}

}
