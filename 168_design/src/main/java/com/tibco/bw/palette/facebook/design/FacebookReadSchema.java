/*
 * Picks one of several bundled Facebook XSD files from the activity's type, object or collection
 * selection, loads it through the single shared instance, and returns its "result" element, a
 * named element, or the whole schema. Every static getter first writes the chosen resource path
 * into the static field xsdFile and only then calls INSTANCE.loadSchema(). The overridden
 * getSchemaAsInputStream reads that field, so whichever getter ran last decides which file is
 * opened. The search and graph getters also set the loaded schema's target namespace to the
 * caller's namespace before resolving "result".
 */
package com.tibco.bw.palette.facebook.design;

import com.tibco.bw.design.api.BWExtensionActivitySchema;

import java.io.InputStream;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class FacebookReadSchema extends BWExtensionActivitySchema {

	/**
	 * The one instance that every static getter uses to call the inherited loadSchema().
	 */
	static FacebookReadSchema INSTANCE = new FacebookReadSchema();

	/**
	 * Classpath resource paths, opened through the class loader in getSchemaAsInputStream. Several
	 * getters map different selection names onto the same path.
	 */
	static final String post_xsd = "/schema/sch_post_corrected.xsd";

	static final String page_xsd = "/schema/sch_page_corrected.xsd";
	static final String user_xsd = "/schema/sch_user_corrected.xsd";
	static final String event_xsd = "/schema/sch_event_corrected.xsd";
	static final String group_xsd = "/schema/sch_group_corrected.xsd";
	static final String place_xsd = "/schema/sch_FB_Place_corrected.xsd";
	
	static final String comment_xsd = "/schema/sch_comment_corrected.xsd";
	static final String link_xsd = "/schema/sch_link_corrected.xsd";

	static final String album_xsd = "/schema/sch_album_corrected.xsd";
	static final String photo_xsd = "/schema/sch_photo_corrected.xsd";
	
	static final String account_xsd = "/schema/sch_account_corrected.xsd";
	static final String tab_xsd = "/schema/sch_tab_corrected.xsd";
	
	static final String notification_xsd = "/schema/sch_notification_corrected.xsd";
	static final String friend_xsd = "/schema/sch_friend_corrected.xsd";
	static final String fbLike_xsd = "/schema/sch_FB_Like_corrected.xsd";
	static final String listener_user = "/schema/listener_user_object.xsd"; 
    static final String listener_page = "/schema/listener_page_object.xsd";
	

	/**
	 * Shared selection state. It stays null until a getter runs, and each getter overwrites it
	 * immediately before loading.
	 */
	static String xsdFile = null;
	
	/**
	 * Opens whatever path xsdFile currently holds. ClassLoader.getResourceAsStream gives null when
	 * no resource matches that path.
	 */
	protected InputStream getSchemaAsInputStream() {
		return FacebookReadSchema.class.getClassLoader().getResourceAsStream(xsdFile);
	}

	/**
	 * Matching ignores case, so "event" and "EVENT" both pick event_xsd. Any unmatched name,
	 * including null (equalsIgnoreCase(null) is false), falls through to the page schema.
	 */
	public static XSDElementDeclaration getSearchOutputSchema(String typeSelectionName,String namespace){
		if("User".equalsIgnoreCase(typeSelectionName)){
			 xsdFile = user_xsd;
		}else if("Event".equalsIgnoreCase(typeSelectionName)){
			 xsdFile = event_xsd;
		}else if("Group".equalsIgnoreCase(typeSelectionName)){
			 xsdFile = group_xsd;
		}else if("Place".equalsIgnoreCase(typeSelectionName)){
			 xsdFile = place_xsd;
		}else{
			 xsdFile = page_xsd;
		}
		
		      // The namespace is set and updateElement() is called before the lookup, so "result"
		      // is resolved in the caller's namespace rather than the file's own.
		      XSDSchema schema =INSTANCE.loadSchema();
			  schema.setTargetNamespace(namespace);
			  schema.updateElement();
			  XSDElementDeclaration OutputClass = null;
			  OutputClass = schema.resolveElementDeclaration("result");
		   return OutputClass;
	}
	
	/**
	 * With isQueryConnection true, only the collection name is consulted; otherwise only the
	 * object name is. For example, (true, any, "Feed") loads post_xsd, and (false, "Album", any)
	 * loads album_xsd.
	 */
	public static XSDElementDeclaration getGraphOutputSchema(boolean isQueryConnection,String objectSelectionName, String collectionSelectionName,String namespace) {
		XSDSchema schema = null;
		if(isQueryConnection){		
			if("Posts".equalsIgnoreCase(collectionSelectionName) || "Feed".equalsIgnoreCase(collectionSelectionName)){
				xsdFile = post_xsd;
			}else if("Events".equalsIgnoreCase(collectionSelectionName)){
				xsdFile = event_xsd;
			}else if("Groups".equalsIgnoreCase(collectionSelectionName)){
				xsdFile = group_xsd;
			}else if("Places".equalsIgnoreCase(collectionSelectionName)){
				xsdFile = place_xsd;
			}else if("Friends".equalsIgnoreCase(collectionSelectionName)){
				xsdFile = friend_xsd;
			}else if("Declined".equalsIgnoreCase(collectionSelectionName) || "invited".equalsIgnoreCase(collectionSelectionName)|| "attending".equalsIgnoreCase(collectionSelectionName)|| "Noreply".equalsIgnoreCase(collectionSelectionName)|| "Blocked".equalsIgnoreCase(collectionSelectionName)){
				xsdFile = user_xsd;
			}else if("Likes".equalsIgnoreCase(collectionSelectionName) || "Tags".equalsIgnoreCase(collectionSelectionName)){
				xsdFile = user_xsd;
			}else if("Comments".equalsIgnoreCase(collectionSelectionName)){
				xsdFile = comment_xsd;
			}else if("Pages".equalsIgnoreCase(collectionSelectionName)){
				xsdFile = page_xsd;
			}else if("Links".equalsIgnoreCase(collectionSelectionName)){
				xsdFile = link_xsd;
			}else if("Photos".equalsIgnoreCase(collectionSelectionName)){
				xsdFile = photo_xsd;
			}else if("Albums".equalsIgnoreCase(collectionSelectionName)){
				xsdFile = album_xsd;
			}else if("Accounts".equalsIgnoreCase(collectionSelectionName)){
				xsdFile = account_xsd;
			}else if("Tabs".equalsIgnoreCase(collectionSelectionName)){
				xsdFile = tab_xsd;
			}else if("Notifications".equalsIgnoreCase(collectionSelectionName)){
				xsdFile = notification_xsd;
			}else{
				// A null or empty collection name returns null without loading any schema.
				if(collectionSelectionName != null && collectionSelectionName.length() != 0)
				xsdFile = user_xsd;
				else
				return null;
			}
			
		} else {
			if("Post".equalsIgnoreCase(objectSelectionName)){
				xsdFile = post_xsd;
			}else if("Event".equalsIgnoreCase(objectSelectionName)){
				xsdFile = event_xsd;
			}else if("Group".equalsIgnoreCase(objectSelectionName)){
				xsdFile = group_xsd;
			}else if("Place".equalsIgnoreCase(objectSelectionName)){
				xsdFile = place_xsd;
			}else if("Link".equalsIgnoreCase(objectSelectionName)){
				xsdFile = link_xsd;
			}else if("Comment".equalsIgnoreCase(objectSelectionName)){
				xsdFile = comment_xsd;
			}else if("Page".equalsIgnoreCase(objectSelectionName)){
				xsdFile = page_xsd;
			}else if("Photo".equalsIgnoreCase(objectSelectionName)){
				xsdFile = photo_xsd;
			}else if("Album".equalsIgnoreCase(objectSelectionName)){
				xsdFile = album_xsd;
			}else {
				// A non-empty object name that matches nothing gets the user schema. A null or
				// empty name returns null before any schema is loaded.
				if(objectSelectionName != null && objectSelectionName.length() != 0)
				xsdFile = user_xsd;
				else
				return null;
			}
		}
		if (xsdFile.equals(user_xsd)) {
			collectionSelectionName = objectSelectionName;
		}
		
		// Every branch above either assigned xsdFile or returned, so loadSchema() here always
		// opens the file just chosen.
		schema = INSTANCE.loadSchema();
		schema.setTargetNamespace(namespace);
		schema.updateElement();
		XSDElementDeclaration outPutType = null;
		outPutType = schema.resolveElementDeclaration("result");
		return outPutType;
	}

	/**
	 * Uses a fixed FQL schema and keeps its own namespace. typeSelectionName is used directly as
	 * the element name to resolve, not as a file selector.
	 */
	public static XSDElementDeclaration getFQLOutputElement(String typeSelectionName) {
		xsdFile = "/schema/FQL.xsd";
		XSDSchema schema =INSTANCE.loadSchema();
		XSDElementDeclaration xSDElement = null;
		xSDElement = schema.resolveElementDeclaration(typeSelectionName);
		return xSDElement;
	}

	/**
	 * Unlike the other getters, this comparison is case-sensitive. "user" or null therefore picks
	 * the page listener schema. The whole schema is returned, so callers take elements from it
	 * with getElementByName.
	 */
	public static XSDSchema getListenerSchema(String objectType) {
		if("User".equals(objectType)){
			xsdFile = listener_user;
		}else{
			xsdFile = listener_page;
		}
		XSDSchema schema = INSTANCE.loadSchema();
		return schema;
	}
	
	/**
	 * A plain lookup on a schema the caller already holds, such as one returned by
	 * getListenerSchema.
	 */
	public static XSDElementDeclaration getElementByName(XSDSchema schema,String name){
		return schema.resolveElementDeclaration(name);
	}

}
