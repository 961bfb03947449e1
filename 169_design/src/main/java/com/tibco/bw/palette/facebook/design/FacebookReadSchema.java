/*
 * Picks one of several bundled XSD files by Facebook object or collection name, loads it, and
 * returns either the whole schema or its "result" element for an activity's output. Each loading
 * method writes the chosen path into the static xsdFile and then calls INSTANCE.loadSchema().
 * getSchemaAsInputStream opens whatever xsdFile holds at that moment. All methods share that one
 * field, so the path must be set right before each load, and a load reads whichever path the
 * latest call chose.
 */
package com.tibco.bw.palette.facebook.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class FacebookReadSchema extends BWExtensionActivitySchema {

	static FacebookReadSchema INSTANCE = new FacebookReadSchema();
	final static String post_xsd = "/schema/sch_post_corrected.xsd";
	final static String page_xsd = "/schema/sch_page_corrected.xsd";
	final static String user_xsd = "/schema/sch_user_corrected.xsd";
	final static String event_xsd = "/schema/sch_event_corrected.xsd";
	final static String group_xsd = "/schema/sch_group_corrected.xsd";
	final static String place_xsd = "/schema/sch_FB_Place_corrected.xsd";
	final static String comment_xsd = "/schema/sch_comment_corrected.xsd";
	final static String link_xsd = "/schema/sch_link_corrected.xsd";
	final static String fbLike_xsd = "/schema/sch_FB_Like_corrected.xsd";
	final static String album_xsd = "/schema/sch_album_corrected.xsd";
	final static String photo_xsd = "/schema/sch_photo_corrected.xsd";
	final static String account_xsd = "/schema/sch_account_corrected.xsd";
	final static String tab_xsd = "/schema/sch_tab_corrected.xsd";
	final static String notification_xsd = "/schema/sch_notification_corrected.xsd";
	final static String friend_xsd = "/schema/sch_friend_corrected.xsd";
	
	final static String listener_user = "/schema/listener_user_object.xsd";
	final static String listener_page = "/schema/listener_page_object.xsd";
	
	/**
	 * Null until a static method sets it; each loading method assigns it before calling
	 * loadSchema.
	 */
	static String xsdFile = null;

	@Override
	protected InputStream getSchemaAsInputStream() {
		return FacebookReadSchema.class.getResourceAsStream(xsdFile);
	}

	public static XSDElementDeclaration getSearchOutputSchema(String type, String namespace) {

		// Matching ignores case, and anything unmatched, null included, falls through to the page
		// schema; for example "event" picks event_xsd and "Album" picks page_xsd.
		if ("User".equalsIgnoreCase(type)) {
			xsdFile = user_xsd;
		} else if ("Event".equalsIgnoreCase(type)) {
			xsdFile = event_xsd;
		} else if ("Group".equalsIgnoreCase(type)) {
			xsdFile = group_xsd;
		} else if ("Place".equalsIgnoreCase(type)) {
			xsdFile = place_xsd;
		} else {
			xsdFile = page_xsd;
		}

		XSDSchema schema = INSTANCE.loadSchema();
		// The caller's namespace replaces the file's target namespace, and updateElement brings
		// the schema's DOM in line before "result" is resolved.
		schema.setTargetNamespace(namespace);
		schema.updateElement();

		XSDElementDeclaration OutputClass = null;

		OutputClass = schema.resolveElementDeclaration("result");

		return OutputClass;
	}

	/**
	 * With isQueryConnection the collection name picks the schema; otherwise the selection name
	 * does. For example, "Friends" gives friend_xsd and "Likes" gives user_xsd. A null or empty
	 * name gives null.
	 */
	public static XSDElementDeclaration getGraphOutputSchema(boolean isQueryConnection, String selectionName, String collectionName, String namespace) {

		XSDSchema schema = null;

		if (isQueryConnection) {
			if ("Posts".equalsIgnoreCase(collectionName) || "Feed".equalsIgnoreCase(collectionName)) {
				xsdFile = post_xsd;
			} else if ("Events".equalsIgnoreCase(collectionName)) {
				xsdFile = event_xsd;
			} else if ("Groups".equalsIgnoreCase(collectionName)) {
				xsdFile = group_xsd;
			} else if ("Places".equalsIgnoreCase(collectionName)) {
				xsdFile = place_xsd;
			} else if ("Friends".equalsIgnoreCase(collectionName)) {
				xsdFile = friend_xsd;
			} else if ("Declined".equalsIgnoreCase(collectionName) || "invited".equalsIgnoreCase(collectionName) || "attending".equalsIgnoreCase(collectionName) || "Noreply".equalsIgnoreCase(collectionName)
					|| "Blocked".equalsIgnoreCase(collectionName)) {
				xsdFile = user_xsd;
			} else if ("Likes".equalsIgnoreCase(collectionName) || "Tags".equalsIgnoreCase(collectionName)) {
				xsdFile = user_xsd;
			} else if ("Comments".equalsIgnoreCase(collectionName)) {
				xsdFile = comment_xsd;
			} else if ("Pages".equalsIgnoreCase(collectionName)) {
				xsdFile = page_xsd;
			} else if ("Links".equalsIgnoreCase(collectionName)) {
				xsdFile = link_xsd;
			} else if ("Photos".equalsIgnoreCase(collectionName)) {
				xsdFile = photo_xsd;
			} else if ("Albums".equalsIgnoreCase(collectionName)) {
				xsdFile = album_xsd;
			} else if ("Accounts".equalsIgnoreCase(collectionName)) {
				xsdFile = account_xsd;
			} else if ("Tabs".equalsIgnoreCase(collectionName)) {
				xsdFile = tab_xsd;
			} else if ("Notifications".equalsIgnoreCase(collectionName)) {
				xsdFile = notification_xsd;
			} else if (collectionName != null && collectionName.length() != 0) {
				xsdFile = user_xsd;
			} else {
				return null;
			}
		} else if ("Post".equalsIgnoreCase(selectionName)) {
			xsdFile = post_xsd;
		} else if ("Event".equalsIgnoreCase(selectionName)) {
			xsdFile = event_xsd;
		} else if ("Group".equalsIgnoreCase(selectionName)) {
			xsdFile = group_xsd;
		} else if ("Place".equalsIgnoreCase(selectionName)) {
			xsdFile = place_xsd;
		} else if ("Link".equalsIgnoreCase(selectionName)) {
			xsdFile = link_xsd;
		} else if ("Comment".equalsIgnoreCase(selectionName)) {
			xsdFile = comment_xsd;
		} else if ("Page".equalsIgnoreCase(selectionName)) {
			xsdFile = page_xsd;
		} else if ("Photo".equalsIgnoreCase(selectionName)) {
			xsdFile = photo_xsd;
		} else if ("Album".equalsIgnoreCase(selectionName)) {
			xsdFile = album_xsd;
		} else if (selectionName != null && selectionName.length() != 0) {
			xsdFile = user_xsd;
		} else {
			return null;
		}

		if (xsdFile.equals(user_xsd)) {
			collectionName = selectionName;
		}

		// As in getSearchOutputSchema, the namespace is applied before "result" is resolved.
		schema = INSTANCE.loadSchema();
		schema.setTargetNamespace(namespace);
		schema.updateElement();

		XSDElementDeclaration outPutType = null;
		outPutType = schema.resolveElementDeclaration("result");
		return outPutType;
	}
	
	/**
	 * Loads FQL.xsd without changing its namespace and looks up the element named by selectionName
	 * rather than "result".
	 */
	public static XSDElementDeclaration getFQLOutputElement(String selectionName)
	{
		final String fqlResultPath = "/schema/FQL.xsd";
		xsdFile = fqlResultPath;
		
		XSDSchema schema = INSTANCE.loadSchema();
		
		XSDElementDeclaration xSDElement = null;
		xSDElement = schema.resolveElementDeclaration(selectionName);
		
		return xSDElement;
	}
	
	public static XSDSchema getListenerSchema(String selectionName){
		
		// Unlike the other methods, this test is case-sensitive: only exactly "User" picks the
		// user listener schema, while "user", null or anything else gives the page one.
		if("User".equals(selectionName)){
			xsdFile = listener_user;
		}else{
			xsdFile = listener_page;
		}
		
		// The whole schema is returned without a namespace change, so callers resolve the elements
		// they need themselves.
		XSDSchema schema = INSTANCE.loadSchema();
		
		return schema;
		
	}
	
	/**
	 * Resolves the name in a schema the caller already holds and does not touch xsdFile.
	 */
	public static XSDElementDeclaration getElementByName(final XSDSchema thisSchema, final String elementName) {
		return thisSchema.resolveElementDeclaration(elementName);
	}
}
