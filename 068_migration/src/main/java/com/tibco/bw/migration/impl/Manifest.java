/*
 * Mutable bundle class path list that always starts with "." and keeps added entries in insertion
 * order, duplicates included.
 */
package com.tibco.bw.migration.impl;

import com.tibco.bw.migration.IManifest;

import java.util.LinkedList;
import java.util.List;

public class Manifest implements IManifest {

	List<String> bundleClassPath = new LinkedList<String>();

	public Manifest() {
		bundleClassPath.add(".");
	}

	@Override
	public List<String> getBundleClassPaths() {
		// Returns the live list, so callers can change it directly.
		return bundleClassPath;
	}

	@Override
	public void addBundleClassPath(String classPath) {
		bundleClassPath.add(classPath);

	}
}
