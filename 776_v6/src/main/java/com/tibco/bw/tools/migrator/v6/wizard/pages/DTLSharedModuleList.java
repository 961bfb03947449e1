/*
 * Holds the table's rows and the array of shared-module choices, and relays a row change to every
 * registered viewer. The row list is kept by reference, so changes to the caller's list show
 * through getMaps, while the choices are copied into an array once.
 */
package com.tibco.bw.tools.migrator.v6.wizard.pages;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DTLSharedModuleList {

	/**
	 * Being a HashSet, it keeps one entry when the same viewer registers twice, and notification
	 * order is not fixed.
	 */
	private Set changeListeners = new HashSet();

	private ArrayList<DTLSharedModule> maps;

	private String[] sharedModules = { };

	public DTLSharedModuleList(ArrayList<DTLSharedModule> dtlSMs, ArrayList<String> sharedModules) {
		this.maps = dtlSMs;
		this.sharedModules = sharedModules.toArray(new String[sharedModules.size()]);
	}

	/**
	 * @return Returns the shared modules.
	 */
	public String[] getSharedModules() {
		return sharedModules;
	}


	/**
	 * @return Returns the maps.
	 */
	public ArrayList<DTLSharedModule> getMaps() {
		return maps;
	}

	public void dtlSMChanged(DTLSharedModule map) {

		for (Iterator iterator = changeListeners.iterator(); iterator.hasNext();) {
			IDTLSharedModuleListViewer viewer = (IDTLSharedModuleListViewer) iterator.next();
			viewer.updateMap(map);
		}
	}

	public void removeChangeListener(IDTLSharedModuleListViewer viewer) {
		changeListeners.remove(viewer);
	}

	public void addChangeListener(IDTLSharedModuleListViewer viewer) {
		changeListeners.add(viewer);
	}


}
