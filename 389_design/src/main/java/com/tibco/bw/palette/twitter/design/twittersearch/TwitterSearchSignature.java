/*
 * Gives the search activity's input, output and fault schemas from its TwitterSearch settings.
 * Each type method points SchemaReadingUtil's static schemaPath at the search input or output file
 * and builds a namespace. It then maps the search type, plus the sub type for "Places", to an
 * element name, returning null when nothing matches.
 */
package com.tibco.bw.palette.twitter.design.twittersearch;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.twitter.design.utils.SchemaReadingUtil;
import com.tibco.bw.palette.twitter.model.twitter.TwitterActivityConstants;
import com.tibco.bw.palette.twitter.model.twitter.TwitterSearch;

import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * An implementation of the {@link BWActivitySignature} class.
 */
public class TwitterSearchSignature extends BWActivitySignature implements TwitterActivityConstants{



	@Override
	public XSDElementDeclaration getInputType(final Configuration configuration) {
		XSDElementDeclaration xsdElementDeclaration = null;
		// The static path is set before the lookups below, since getOutputType assigns the same
		// field to the output file.
		SchemaReadingUtil.schemaPath = "/SearchInput.xsd";

		TwitterSearch theTwitterSearch = (TwitterSearch) getDefaultEMFConfigObject(configuration);
		final String targetNamespace = createNamespace("http://www.tibco.com/namespaces/tnt/plugins/twitter", configuration, "Input");
		final String searchType = theTwitterSearch.getSearchType();
		final String searchSubType = theTwitterSearch.getSearchSubType();
		
		// Only the search type is checked. A null sub type reaches the equals calls below, which
		// return false, so "Places" then yields null.
		if(searchType == null )
			return xsdElementDeclaration;
		
		
		// There is no default case, so an unknown search type returns null.
		switch (searchType) {
		case "Tweets":
			xsdElementDeclaration = SchemaReadingUtil.getElementsBySchema("SearchTweetInput", targetNamespace);
			break;
		case "User":
			xsdElementDeclaration = SchemaReadingUtil.getElementsBySchema("SearchPeopleInput", targetNamespace);
			break;
		case "Places":
			if("Nearby Places".equals(searchSubType)){
				xsdElementDeclaration = SchemaReadingUtil.getElementsBySchema("SearchNearbyPlaceInput", targetNamespace);
			}else if("Similar Places".equals(searchSubType)){
				xsdElementDeclaration = SchemaReadingUtil.getElementsBySchema("SearchSimilarPlaceInput", targetNamespace);
			}
			break;
		}
		
		return xsdElementDeclaration;
	}

	@Override
	public XSDElementDeclaration getOutputType(final Configuration configuration) {
		XSDElementDeclaration xsdElementDeclaration = null;
		SchemaReadingUtil.schemaPath = "/SearchOutput.xsd";

		TwitterSearch theTwitterSearch = (TwitterSearch) getDefaultEMFConfigObject(configuration);
		final String targetNamespace = createNamespace("http://www.tibco.com/namespaces/tnt/plugins/twitter", configuration, "Output");
		final String searchType = theTwitterSearch.getSearchType();
		final String searchSubType = theTwitterSearch.getSearchSubType();
		
		if(searchType == null )
			return xsdElementDeclaration;
		
		switch (searchType) {
		case "Tweets":
			xsdElementDeclaration = SchemaReadingUtil.getElementsBySchema("TweetSearchOutput", targetNamespace);
			break;
		case "User":
			xsdElementDeclaration = SchemaReadingUtil.getElementsBySchema("UserSearchOutput", targetNamespace);
			break;
		case "Places":
			// Both place sub types resolve to the same PlaceSearchOutput element; any other sub
			// type, including null, leaves the result null.
			if("Nearby Places".equals(searchSubType))
				xsdElementDeclaration = SchemaReadingUtil.getElementsBySchema("PlaceSearchOutput", targetNamespace);
			else if("Similar Places".equals(searchSubType))
				xsdElementDeclaration = SchemaReadingUtil.getElementsBySchema("PlaceSearchOutput", targetNamespace);
			break;
		}
		return xsdElementDeclaration;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(final Configuration configuration) {
		// This is the same fault list the query activity returns, and it does not depend on the
		// configuration.
		return SchemaReadingUtil.getActivityFaultClass();
	}
	
}
