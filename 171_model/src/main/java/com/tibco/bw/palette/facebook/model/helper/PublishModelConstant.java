/*
 * Defines the publish targets, each a long label such as Feed (of a Page), together with the
 * ordered parameter names each target accepts and a mapping from each label to short display text.
 * A parameter name ending in REQUIRED_FIELD_TAG marks a required input; for example, PAGE_ID is
 * pageID_**_. The shared INSTANCE supplies getDisplayValue and the PUBLISHOBJECT choice list. The
 * static paramMap, filled once at class load, maps each label to its parameter list.
 */
package com.tibco.bw.palette.facebook.model.helper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PublishModelConstant {
	/**
	 * INSTANCE is created before feedSet and paramMap are initialised, because static fields
	 * initialise in textual order. The constructor path, including the PUBLISHOBJECT initialiser,
	 * may therefore use only compile-time constants and must not read those collections.
	 */
	public static final PublishModelConstant INSTANCE = new PublishModelConstant();
	/* ---------------------Publish start */
	public static final String PUBLISHRESULT = "publishResult"; //$NON-NLS-1$
	public static final String PARAMETERS = "parameters"; //$NON-NLS-1$
	public static final String FEED_OF_USER = "Feed (of a User)"; //$NON-NLS-1$
	public static final String FEED_OF_PAGE = "Feed (of a Page)"; //$NON-NLS-1$
	public static final String FEED_OF_EVENT = "Feed (of an Event)"; //$NON-NLS-1$
	public static final String COMMENTS_OF_OBJ = "Comments (of an Object)"; //$NON-NLS-1$
	public static final String LIKES_OF_OBJ = "Likes (of an Object)"; //$NON-NLS-1$

	public static final String ATTENDING_OF_EVENT = "Attending (of an Event)"; //$NON-NLS-1$
	public static final String MAYBE_OF_EVENT = "Maybe (of an Event)"; //$NON-NLS-1$
	public static final String DECLINED_OF_EVENT = "Declined (of an Event)"; //$NON-NLS-1$

	public static final String ALBUMS_OF_PAGE = "Albums (of a Page)"; //$NON-NLS-1$
	public static final String PROP_OF_PAGE = "Properties (of a Page)"; //$NON-NLS-1$
	public static final String PHOTO_OF_OBJECT = "Photos (of an Object)"; //$NON-NLS-1$
	public static final String PIC_OF_PAGE = "Picture (of a Page)"; //$NON-NLS-1$

	public static final String BLOCKED_OF_PAGE = "Blocked (of a Page)"; //$NON-NLS-1$
	public static final String TABS_OF_PAGE = "Tabs (of a Page)"; //$NON-NLS-1$
	public static final String SUBSCRIBEDAPP_OF_PAGE = "Subscribed_apps (of a Page)"; //$NON-NLS-1$

	public static final String URL = "url"; //$NON-NLS-1$

	/**
	 * Suffix appended to a parameter name to flag it as required; the untagged twin, such as NAME
	 * versus NAME_REQUIRED, is the optional form of the same field.
	 */
	public static final String REQUIRED_FIELD_TAG = "_**_"; //$NON-NLS-1$
	public static final String PROFILE_ID = "profileID" + REQUIRED_FIELD_TAG; //$NON-NLS-1$
	public static final String PAGE_ID = "pageID" + REQUIRED_FIELD_TAG; //$NON-NLS-1$
	public static final String OBJECT_ID = "objectID" + REQUIRED_FIELD_TAG; //$NON-NLS-1$
	public static final String EVENT_ID = "eventID" + REQUIRED_FIELD_TAG; //$NON-NLS-1$
	public static final String ALBUM_ID = "albumID" + REQUIRED_FIELD_TAG; //$NON-NLS-1$

	public static final String MESSAGE_REQUIRED = "message" + REQUIRED_FIELD_TAG; //$NON-NLS-1$
	public static final String NAME = "name";
	public static final String NAME_REQUIRED = NAME + REQUIRED_FIELD_TAG; //$NON-NLS-1$
	public static final String SOURCE = "source"; //$NON-NLS-1$
	public static final String SOURCE_REQUIRED = "source" + REQUIRED_FIELD_TAG; //$NON-NLS-1$
	public static final String START_TIME = "start_time"; //$NON-NLS-1$
	public static final String START_TIME_REQUIRED = START_TIME + REQUIRED_FIELD_TAG; //$NON-NLS-1$
	public static final String COORDINATES = "coordinates"; //$NON-NLS-1$
	public static final String COORDINATES_REQUIRED = COORDINATES + REQUIRED_FIELD_TAG; //$NON-NLS-1$
	public static final String SUBJECT = "subject"; //$NON-NLS-1$
	public static final String SUBJECT_REQUIRED = SUBJECT + REQUIRED_FIELD_TAG; //$NON-NLS-1$
	public static final String PLACE = "place"; //$NON-NLS-1$
	public static final String PLACE_REQUIRED = PLACE + REQUIRED_FIELD_TAG; //$NON-NLS-1$
	public static final String LINK = "link"; //$NON-NLS-1$
	public static final String LINK_REQUIRED = LINK + REQUIRED_FIELD_TAG; //$NON-NLS-1$
	public static final String SOURCE_FILENAME = "source_filename"; //$NON-NLS-1$
	public static final String SOURCE_FILENAME_REQUIRED = SOURCE_FILENAME + REQUIRED_FIELD_TAG; //$NON-NLS-1$
	public static final String GROUP_ID = "groupID" + REQUIRED_FIELD_TAG; //$NON-NLS-1$
	public static final String USER_REQUIRED = "user" + REQUIRED_FIELD_TAG; //$NON-NLS-1$
	public static final String APPID_REQUIRED = "app_id" + REQUIRED_FIELD_TAG; //$NON-NLS-1$
	public static final String SUBSCRIBED_FIELDS = "subscribed_fields" + REQUIRED_FIELD_TAG; //$NON-NLS-1$

	public static final String PICTURE = "picture"; //$NON-NLS-1$
	public static final String MESSAGE = "message"; //$NON-NLS-1$
	public static final String PRIVACY = "privacy"; //$NON-NLS-1$
	public static final String CAPTION = "caption"; //$NON-NLS-1$
	public static final String DESCRIPTION = "description"; //$NON-NLS-1$
	public static final String END_TIME = "end_time"; //$NON-NLS-1$
	public static final String USERS = "users"; //$NON-NLS-1$
	public static final String TAGS = "tags"; //$NON-NLS-1$
	public static final String LOCATION = "location"; //$NON-NLS-1$
	public static final String LOCATION_ID = "location_id"; //$NON-NLS-1$
	public static final String PRIVACY_TYPE = "privacy_type"; //$NON-NLS-1$
	public static final String ACTIONS = "actions"; //$NON-NLS-1$
	public static final String OBJ_ATTACHMENT = "object_attachment"; //$NON-NLS-1$
	public static final String TARGETING = "targeting"; //$NON-NLS-1$

	public static final String PAGE_ABOUT = "about"; //$NON-NLS-1$
	public static final String GENERAL_INFO = "general_info"; //$NON-NLS-1$
	public static final String WEBSITE = "website"; //$NON-NLS-1$
	public static final String PHONE = "phone"; //$NON-NLS-1$
	public static final String COVER = "cover"; //$NON-NLS-1$
	public static final String OFFSET_Y = "offset_y"; //$NON-NLS-1$
	public static final String NO_FEED_STORY = "no_feed_story"; //$NON-NLS-1$
	public static final String ADDITIONAL_PARAMETERS = "additional_parameters"; //$NON-NLS-1$

	public static final String FEED_DISPLAY = "Feed"; //$NON-NLS-1$
	public static final String COMMENTS_OF_OBJ_DISPLAY = "Comments"; //$NON-NLS-1$
	public static final String EVENTS_OF_USER_DISPLAY = "Events"; //$NON-NLS-1$
	public static final String LIKES_OF_OBJ_DISPLAY = "Likes"; //$NON-NLS-1$
	public static final String NOTES_OF_USER_DISPLAY = "Notes"; //$NON-NLS-1$
	public static final String LINKS_OF_USER_DISPLAY = "Links"; //$NON-NLS-1$
	public static final String ATTENDING_OF_EVENT_DISPLAY = "Attending"; //$NON-NLS-1$
	public static final String MAYBE_OF_EVENT_DISPLAY = "Maybe"; //$NON-NLS-1$
	public static final String DECLINED_OF_EVENT_DISPLAY = "Declined"; //$NON-NLS-1$
	public static final String INVITED_OF_EVENT_DISPLAY = "Invited"; //$NON-NLS-1$
	public static final String PROP_OF_PAGE_DISPLAY = "Properties"; //$NON-NLS-1$

	public static final String PIC_OF_PAGE_DISPLAY = "Picture"; //$NON-NLS-1$
	public static final String PHOTO_OF_OBJECT_DISPLAY = "Photos"; //$NON-NLS-1$
	public static final String BLOCKED_OF_PAGE_DISPLAY = "Blocked"; //$NON-NLS-1$
	public static final String TABS_OF_PAGE_DISPLAY = "Tabs"; //$NON-NLS-1$
	public static final String SUBSCRIBEDAPP_OF_PAGE_DISPLAY = "Subscribed_apps"; //$NON-NLS-1$

	/**
	 * Choice list of nine labels in alphabetical order, and each of them has a parameter list in
	 * paramMap. The user and event feeds, the three event replies and ALBUMS_OF_PAGE are not
	 * offered here. It is a per-instance field, read through INSTANCE.
	 */
	public final String[] PUBLISHOBJECT = { BLOCKED_OF_PAGE, COMMENTS_OF_OBJ, FEED_OF_PAGE,
			LIKES_OF_OBJ, PHOTO_OF_OBJECT, PIC_OF_PAGE, PROP_OF_PAGE, SUBSCRIBEDAPP_OF_PAGE,
			TABS_OF_PAGE };

	/**
	 * Tests the labels in turn and returns the short name for the first match. All three feed
	 * labels collapse to Feed, so a short name alone cannot be mapped back to one label.
	 * ALBUMS_OF_PAGE and any unknown text, null included, come back unchanged, because each test
	 * calls equals on the constant.
	 */
	public String getDisplayValue(String objectName) {
		if (FEED_OF_USER.equals(objectName)) {
			return FEED_DISPLAY;
		} else if (FEED_OF_PAGE.equals(objectName)) {
			return FEED_DISPLAY;
		} else if (FEED_OF_EVENT.equals(objectName)) {
			return FEED_DISPLAY;
		} else if (COMMENTS_OF_OBJ.equals(objectName)) {
			return COMMENTS_OF_OBJ_DISPLAY;
		} else if (LIKES_OF_OBJ.equals(objectName)) {
			return LIKES_OF_OBJ_DISPLAY;
		} else if (ATTENDING_OF_EVENT.equals(objectName)) {
			return ATTENDING_OF_EVENT_DISPLAY;
		} else if (MAYBE_OF_EVENT.equals(objectName)) {
			return MAYBE_OF_EVENT_DISPLAY;
		} else if (DECLINED_OF_EVENT.equals(objectName)) {
			return DECLINED_OF_EVENT_DISPLAY;
		} else if (PROP_OF_PAGE.equals(objectName)) {
			return PROP_OF_PAGE_DISPLAY;
		} else if (PHOTO_OF_OBJECT.equals(objectName)) {
			return PHOTO_OF_OBJECT_DISPLAY;
		} else if (PIC_OF_PAGE.equals(objectName)) {
			return PIC_OF_PAGE_DISPLAY;
		} else if (BLOCKED_OF_PAGE.equals(objectName)) {
			return BLOCKED_OF_PAGE_DISPLAY;
		} else if (TABS_OF_PAGE.equals(objectName)) {
			return TABS_OF_PAGE_DISPLAY;
		} else if (SUBSCRIBEDAPP_OF_PAGE.equals(objectName)) {
			return SUBSCRIBEDAPP_OF_PAGE_DISPLAY;
		}
		return objectName;
	}

	/**
	 * Parameter list for a user feed. It must stay declared and filled before paramMap, because
	 * static initialisers run in textual order and the paramMap block stores this list.
	 */
	static final ArrayList<String> feedSet = new ArrayList<String>();
	static {
		// PROFILE_ID is the only required-tagged entry in the user feed list; every other entry
		// here is optional.
		feedSet.add(PROFILE_ID);
		feedSet.add(MESSAGE);
		feedSet.add(LINK);
		feedSet.add(PICTURE);
		feedSet.add(NAME);
		feedSet.add(CAPTION);
		feedSet.add(DESCRIPTION);
		feedSet.add(ACTIONS);
		feedSet.add(PLACE);
		feedSet.add(TAGS);
		feedSet.add(PRIVACY);
		feedSet.add(OBJ_ATTACHMENT);
	}

	/**
	 * Maps 13 labels to their parameter lists. The TreeMap orders keys by string comparison, while
	 * each ArrayList keeps its parameters in the order they were added, which is the order a
	 * caller sees. FEED_OF_EVENT and ALBUMS_OF_PAGE have no entry, so get returns null for them.
	 */
	public static TreeMap<String, List<String>> paramMap = new TreeMap<String, List<String>>();
	static {
		// The list is stored by reference, so any later change to the static feedSet also shows
		// under FEED_OF_USER.
		paramMap.put(FEED_OF_USER, feedSet);
		ArrayList<String> feedPageSet = new ArrayList<String>();
		feedPageSet.add(PAGE_ID);
		feedPageSet.add(MESSAGE);
		feedPageSet.add(OBJ_ATTACHMENT);
		feedPageSet.add(LINK);
		feedPageSet.add(NAME);
		feedPageSet.add(DESCRIPTION);
		feedPageSet.add(TARGETING);
		paramMap.put(FEED_OF_PAGE, feedPageSet);
		// This local variable hides the static feedSet, so the adds that follow go into new lists
		// and never alter the user feed list already stored.
		ArrayList<String> feedSet = new ArrayList<String>();
		// Comments take the object ID and the message, both required-tagged.
		feedSet.add(OBJECT_ID);
		feedSet.add(MESSAGE_REQUIRED);
		paramMap.put(COMMENTS_OF_OBJ, feedSet);
		// Each label gets a new list; reusing the previous one would merge parameter sets across
		// labels.
		feedSet = new ArrayList<String>();
		feedSet.add(OBJECT_ID);
		paramMap.put(LIKES_OF_OBJ, feedSet);
		feedSet = new ArrayList<String>();
		// Each of the three event replies takes only the required event ID.
		feedSet.add(EVENT_ID);
		paramMap.put(ATTENDING_OF_EVENT, feedSet);
		feedSet = new ArrayList<String>();
		feedSet.add(EVENT_ID);
		paramMap.put(MAYBE_OF_EVENT, feedSet);
		feedSet = new ArrayList<String>();
		feedSet.add(EVENT_ID);
		paramMap.put(DECLINED_OF_EVENT, feedSet);
		// Page properties take the required page ID plus the optional about, description,
		// general_info, website, phone and cover.
		feedSet = new ArrayList<String>();
		feedSet.add(PAGE_ID);
		feedSet.add(PAGE_ABOUT);
		feedSet.add(DESCRIPTION);
		feedSet.add(GENERAL_INFO);
		feedSet.add(WEBSITE);
		feedSet.add(PHONE);
		feedSet.add(COVER);
		paramMap.put(PROP_OF_PAGE, feedSet);
		feedSet = new ArrayList<String>();
		feedSet.add(PAGE_ID);
		feedSet.add(PICTURE);
		feedSet.add(SOURCE_FILENAME);
		paramMap.put(PIC_OF_PAGE, feedSet);
		// Photos take the required object ID with optional url, source_filename and message.
		feedSet = new ArrayList<String>();
		feedSet.add(OBJECT_ID);
		feedSet.add(URL);
		feedSet.add(SOURCE_FILENAME);
		feedSet.add(MESSAGE);
		paramMap.put(PHOTO_OF_OBJECT, feedSet);
		// Blocked, Tabs and Subscribed_apps each pair the required page ID with one more required
		// field: user, app_id and subscribed_fields respectively.
		feedSet = new ArrayList<String>();
		feedSet.add(PAGE_ID);
		feedSet.add(USER_REQUIRED);
		paramMap.put(BLOCKED_OF_PAGE, feedSet);
		feedSet = new ArrayList<String>();
		feedSet.add(PAGE_ID);
		feedSet.add(APPID_REQUIRED);
		paramMap.put(TABS_OF_PAGE, feedSet);
		feedSet = new ArrayList<String>();
		feedSet.add(PAGE_ID);
		feedSet.add(SUBSCRIBED_FIELDS);
		paramMap.put(SUBSCRIBEDAPP_OF_PAGE, feedSet);
	}
}
