package com.tibco.bw.core.model.process.resource;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

public class BWProcessResource extends BWBaseProcessResource {

	public BWProcessResource(URI uri) {
		super(uri);
	}

	/*
	 * Normalizes fragments that address the process ("//@...", "/" or
	 * "/0/@process...") so that they point at the root object "/0".
	 */
	@Override
	public EObject getEObject(String uriFragment) {
		String fragment = uriFragment;
		// Fragments pass through unchanged until a process is loaded.
		if (getProcess() != null) {
			if (uriFragment != null) {
				// remove starting # if any
				if (uriFragment.startsWith("#/")) {
					fragment = uriFragment.substring(1);
				}
				// "#//@activity" becomes "//@activity", then "/0/@process/@activity", then
				// "/0/@activity". "/" becomes "/0".
				if (fragment.startsWith("//@") && fragment.length() > 3) {
					fragment = "/0/@process/@" + fragment.substring(3);
				} else if (fragment.equals("/")) {
					fragment = "/0/@process";
				}
				if (fragment.startsWith("/0/@process")) {
					// This replaces every occurrence, not just the prefix.
					fragment = fragment.replace("/0/@process", "/0");
				}
			}
		}
		return super.getEObject(fragment);
	}
}
