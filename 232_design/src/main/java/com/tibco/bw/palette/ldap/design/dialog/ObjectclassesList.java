/*
 * Fetches every object class once through the given proxy, disconnects it, and hands out that same
 * list.
 */
package com.tibco.bw.palette.ldap.design.dialog;

import com.tibco.bw.palette.ldap.design.util.DTAProxy;

import java.util.List;

class ObjectclassesList {
	private List objectclasses;

	public ObjectclassesList(DTAProxy i_dta) {
		objectclasses = i_dta.getAllObjectClasses();
		i_dta.disconnect(false);
	}

	public List getList() {
		return objectclasses;
	}

}
