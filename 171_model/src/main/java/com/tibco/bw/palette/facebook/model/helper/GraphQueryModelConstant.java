/*
 * Builds, once at class load, a sorted map from each Graph object type to its connection names,
 * for example Post to Comments and Likes, with Event mapped to an empty set. Each instance copies
 * the sorted keys, Album through User, into objNames when constructed, so later edits to paramMap
 * do not reach instances that already exist.
 */
package com.tibco.bw.palette.facebook.model.helper;

import java.util.TreeMap;
import java.util.TreeSet;

public class GraphQueryModelConstant {
	public static TreeMap<String, TreeSet<String>> paramMap = new TreeMap<String, TreeSet<String>>();
	static {
		TreeSet<String> set = new TreeSet<String>();
		set.add("Comments");
		set.add("Likes");
		paramMap.put("Post", set);
		// Each type gets a fresh set, so no two keys share one mutable set.
		set = new TreeSet<String>();
		set.add("Likes");
		paramMap.put("Comment", set);
		set = new TreeSet<String>();
		paramMap.put("Event", set);
		set = new TreeSet<String>();
		set.add("Accounts");
		set.add("Albums");
		set.add("Events");
		set.add("Feed");
		set.add("Friends");
		set.add("Groups");
		set.add("Photos");
		set.add("Posts");

		paramMap.put("User", set);
		set = new TreeSet<String>();
		set.add("Albums");
		set.add("Blocked");
		set.add("Events");
		set.add("Feed");
		set.add("Photos");
		set.add("Posts");
		paramMap.put("Page", set);
		set = new TreeSet<String>();
		set.add("Comments");
		set.add("Likes");
		paramMap.put("Link", set);
		set = new TreeSet<String>();
		set.add("Comments");
		set.add("Photos");
		set.add("Likes");
		paramMap.put("Album", set);
		set = new TreeSet<String>();
		set.add("Comments");
		set.add("Likes");
		paramMap.put("Photo", set);
	}
	String[] objNames;
	{
		objNames = paramMap.keySet().toArray(new String[] {});
	}
}
