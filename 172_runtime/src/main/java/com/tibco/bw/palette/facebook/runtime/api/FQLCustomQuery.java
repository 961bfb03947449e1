/*
 * Runs FQL queries by passing them to GraphApiCustomQuery as GET requests against the REST
 * endpoint's fql.query method. Callers set the access token. They then set either a raw query for
 * getXMLResult or an id, which isFriend and getPublicInfo place inside fixed query text that is
 * already percent-encoded. Each path returns the response body as text, or null when no connection
 * could be opened.
 */
package com.tibco.bw.palette.facebook.runtime.api;

import com.tibco.bw.palette.facebook.runtime.fault.FBPaletteException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

public class FQLCustomQuery implements FQLQuery {

	private String access_token;

	private String id;

	private String query;

	private ActivityLogger activityLogger;

	public FQLCustomQuery(ActivityLogger activityLogger) {
		this.activityLogger = activityLogger;
	}

	public void setAccessToken(String access_token) {
		this.access_token = access_token;
	}

	public String getAccessToken() {
		return access_token;
	}

	public void setID(String id) {
		this.id = id;
	}

	public String getID() {
		return id;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public String getQuery() {
		return query;
	}

	@Override
	public String getXMLResult(ActivityContext activityContext)
			throws FBPaletteException {
		return executeQuery(activityContext, query, access_token);
	}

	public String isFriend(ActivityContext activityContext)
			throws FBPaletteException {
		// The id must be set before this call; it is inserted as given between the encoded
		// fragments.
		String getIsFriend = "SELECT%20uid%2C%20name%20FROM%20user%20WHERE%20uid="
				+ id
				+ "" + "AND%20uid%20IN(select%20uid2%20FROM%20friend%20WHERE%20uid1=me())";
		return executeQuery(activityContext, getIsFriend, access_token);
	}

	public String getPublicInfo(ActivityContext activityContext)
			throws FBPaletteException {
		String getPublicInfo = "SELECT%20post_id%2C%20actor_id%2C%20target_id%2C%20message%20FROM%20stream%20WHERE%20source_id="
				+ id;
		return executeQuery(activityContext, getPublicInfo, access_token);
	}

	public String executeQuery(ActivityContext activityContext,
			String fqlQuery, String accessToken) throws FBPaletteException {
		// A new request object is built for each query, so calls share no connection state.
		GraphApiCustomQuery gcq = new GraphApiCustomQuery();
		gcq.setQuery("fql.query?query=" + fqlQuery);
		// The id "method" and the query "fql.query?query=<fql>" make the URL endpoint +
		// "method/fql.query?query=<fql>&access_token=<token>", so the token becomes a second query
		// parameter.
		gcq.setID("method");
		gcq.setAccessToken(accessToken);

		gcq.setMethod("GET");

		String resultString = null;
		resultString = gcq.executeMethod_UTF(activityContext,
				"https://api.facebook.com/v2.0/", activityLogger);
		return resultString;

	}
}
