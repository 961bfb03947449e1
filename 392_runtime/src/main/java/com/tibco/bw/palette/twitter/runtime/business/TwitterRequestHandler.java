/*
 * Wraps a twitter4j client, built from four OAuth credentials, to run tweet search, user search,
 * timeline reads and follower or friend ID lookups. Tweet search and paged timelines first call
 * once with the per-call count capped. They then repeat the call, each time setting max id to one
 * below the oldest status collected and appending results, until the target count is met or a call
 * returns nothing. The caller's Query or Paging object is changed in place, both its count and its
 * max id.
 */
package com.tibco.bw.palette.twitter.runtime.business;

import java.util.ArrayList;
import java.util.List;

import twitter4j.IDs;
import twitter4j.Paging;
import twitter4j.Query;
import twitter4j.QueryResult;
import twitter4j.ResponseList;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterRequestHandler {

    /**
     * Assigned only in the constructor, and every request method goes through it.
     */
    protected Twitter myTwitter;

	public Twitter getMyTwitter() {
		return myTwitter;
	}

	public TwitterRequestHandler(String consumerKey, String consumerSecret,
			String accessToken, String accessTokenSecret) {
		

		ConfigurationBuilder cb = new ConfigurationBuilder();
		// The four credentials go straight into the builder, and debug output is switched on for
		// the client.
		cb.setDebugEnabled(true).setOAuthConsumerKey(consumerKey)
				.setOAuthConsumerSecret(consumerSecret)
				.setOAuthAccessToken(accessToken)
				.setOAuthAccessTokenSecret(accessTokenSecret);

		TwitterFactory factory = new TwitterFactory(cb.build());
		myTwitter = factory.getInstance();

	}

	/**
	 * doSearchTweets Search tweets with input search Query on twitter
	 */
	public List<Status> doSearchTweets(Query q) throws TwitterException {

		ArrayList<Status> tweets = null;
		int count = -1;

		if (q != null) {
			count = q.getCount();
			// A count of -2 or above 800 means a target of 800 tweets fetched 100 per call. A
			// count from 100 to 800 is capped at 100 per call but keeps its full target. For
			// example, 250 gives calls of 100, 100 and then 50.
			if (count == -2 || count > 800) {
				q.setCount(100);
				count = 800;
			} else if (count >= 100)
				q.setCount(100);

			QueryResult result = myTwitter.search(q);

			if (result != null)
				tweets = (ArrayList<Status>) result.getTweets();
		}

		// Stops once the target is reached or nothing was collected. With a null query, tweets
		// stays null and the method returns null.
		while ((tweets != null) && (tweets.size() != 0) && tweets.size() < count) {

			int index = tweets.size();

			// Shrinks only the final call, so the total doesn't pass the target.
			if (count - index < 100) {
				q.setCount(count - index);
			}
			Status lastStatus = tweets.get(index - 1);
			// Max id is inclusive, so subtracting one keeps the oldest tweet already held from
			// coming back again.
			q.setMaxId(lastStatus.getId() - 1L);

			QueryResult tempResult = myTwitter.search(q);

			if (tempResult == null || tempResult.getTweets().isEmpty())
				break;
			else {
				tweets.addAll(tempResult.getTweets());
			}
		}

		return tweets;
	}

	/**
	 * doSearchUser Search users with input search query on twitter
	 * 
	 * @param queryString
	 * @param page
	 * @return
	 * @throws TwitterException
	 */

	public ResponseList<User> doSearchUser(String queryString, int page)
			throws TwitterException {

		ResponseList<User> people = null;
		ResponseList<User> tempPeople = myTwitter.searchUsers(queryString, 1);

		// A first page of 1 to 19 users is returned alone. An empty page or one of 20 or more
		// users leads to fetching pages 1 through page, so page 1 is requested a second time.
		if (tempPeople.size() >= 1 && tempPeople.size() < 20) {
			people = tempPeople;
			return tempPeople;
		} else {
			for (int currentPage = 1; currentPage <= page; currentPage++) {
				tempPeople = myTwitter.searchUsers(queryString, currentPage);

				if (tempPeople == null || tempPeople.isEmpty())
					break;
				else {
					// The first non-empty page becomes the result list, and each later page is
					// appended to it.
					if (people == null || people.isEmpty())
						people = tempPeople;
					else
						people.addAll(tempPeople);
				}
			}
		}
		return people;
	}

	/** getUserTimeLineResponse Returns tweets of user's timeline on twitter
	 * 
	 * @param paging
	 * @param userId
	 * @param screenName
	 * @return
	 * @throws TwitterException
	 */

	public List<Status> getUserTimeLineResponse(Paging paging, Long userId, String screenName)
			throws TwitterException {
		List<Status> list = null;
		int count = -1;

		// A screen name takes precedence over userId. When both are null, the authenticated user's
		// own timeline is read.
		if (screenName != null) {
			if (paging != null) {
				count = paging.getCount();
				// A count of 1000 means no limit: calls of 200 continue until one comes back
				// empty. Any other count above 200 is capped at 200 per call.
				if (count == 1000) {
					paging.setCount(200);
					count = Integer.MAX_VALUE;
				} else if (count > 200)
					paging.setCount(200);

				list = myTwitter.getUserTimeline(screenName, paging);

				while (list != null && list.size() < count && !list.isEmpty()) {
					int index = list.size();
					if (count - index < 200) {
						paging.setCount(count - index);
					}
					Status lastStatus = list.get(index - 1);
					// Same inclusive max-id step as the search loop, so each call returns only
					// statuses older than the ones collected.
					paging.setMaxId(lastStatus.getId() - 1L);
					ResponseList<Status> tempStatus = myTwitter
							.getUserTimeline(screenName, paging);
					if (tempStatus == null || tempStatus.isEmpty()) {
						break;
					} else {
						list.addAll(tempStatus);
					}
				}

			} else {
				count = 20;
				list = myTwitter.getUserTimeline(screenName);
			}
		} else if (userId != null) {
			if (paging != null) {

				count = paging.getCount();

				// Same count rules as the screen-name branch: 1000 means no limit, and anything
				// above 200 is capped per call.
				if (count == 1000) {
					paging.setCount(200);
					count = Integer.MAX_VALUE;
				} else if (count > 200)
					paging.setCount(200);

				list = myTwitter.getUserTimeline(userId, paging);

				while (list != null && list.size() < count && !list.isEmpty()) {
					int index = list.size();
					if (count - index < 200) {
						paging.setCount(count - index);
					}
					Status lastStatus = list.get(index - 1);
					paging.setMaxId(lastStatus.getId() - 1L);

					ResponseList<Status> tempStatus = myTwitter
							.getUserTimeline(userId, paging);
					if (tempStatus == null || tempStatus.isEmpty()) {
						break;
					} else {
						list.addAll(tempStatus);
					}

				}
			} else {
				count = 20;

				list = myTwitter.getUserTimeline(userId);
			}
		} else
			list = myTwitter.getUserTimeline();

		return list;

	}

	/**
	 * getHomeTimeLine Returns tweets of your home timeline on twitter
	 * 
	 * @param paging
	 * @return
	 * @throws TwitterException
	 */

	public List<Status> getHomeTimeLine(Paging paging) throws TwitterException {

		List<Status> list = null;
		int count = -1;

		if (paging != null) {
			count = paging.getCount();

			// 1000 again means fetch until empty. For example, a count of 450 gives calls of 200,
			// 200 and then 50.
			if (count == 1000) {
				paging.setCount(200);
				count = Integer.MAX_VALUE;
			} else if (count > 200)
				paging.setCount(200);

			list = myTwitter.getHomeTimeline(paging);

			while (list != null && list.size() < count && !list.isEmpty()) {

				int index = list.size();
				if (count - index < 200) {
					paging.setCount(count - index);
				}
				Status lastStatus = list.get(index - 1);
				paging.setMaxId(lastStatus.getId() - 1L);
				ResponseList<Status> tempStatus = myTwitter
						.getHomeTimeline(paging);

				if (tempStatus == null || tempStatus.isEmpty())
					break;
				else {
					list.addAll(tempStatus);
					// Its statuses were already copied into list by addAll, so clearing this batch
					// doesn't affect the result.
					tempStatus.clear();
				}
			}

		} else {
			count = 20;
			list = myTwitter.getHomeTimeline();
		}

		return list;
	}

	/**
	 * getFollowersIDs Call to getFollowersIDs on twitter methods
	 * 
	 * @param userId
	 * @param screenName
	 * @param cursor
	 * @return
	 * @throws TwitterException
	 */
	public IDs getFollowersIDs(Long userId, String screenName, Long cursor)
			throws TwitterException {

		IDs ids = null;
		// A userId takes precedence over a screen name. With neither set, only the cursor is
		// passed, which targets the authenticated account.
		if (userId != null) {
			ids = myTwitter.getFollowersIDs(userId, cursor);
		} else if (screenName != null) {
			ids = myTwitter.getFollowersIDs(screenName, cursor);
		} else {
			ids = myTwitter.getFollowersIDs(cursor);
		}
		return ids;
	}

	/**
	 * getFriendsIDs Call to getFriendsIDs methods on twitter
	 * 
	 * @param userId
	 * @param screenName
	 * @param cursor
	 * @return
	 * @throws TwitterException
	 */
	public IDs getFriendsIDs(Long userId, String screenName, Long cursor)
			throws TwitterException {

		IDs ids = null;
		// Uses the same precedence and fallback as getFollowersIDs.
		if (userId != null) {
			ids = myTwitter.getFriendsIDs(userId, cursor);
		} else if (screenName != null) {
			ids = myTwitter.getFriendsIDs(screenName, cursor);
		} else {
			ids = myTwitter.getFriendsIDs(cursor);
		}
		return ids;
	}

}
