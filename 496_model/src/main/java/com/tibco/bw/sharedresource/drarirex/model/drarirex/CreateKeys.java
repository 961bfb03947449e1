/*
 * Holds the PsFields that serve as create keys for a component interface.
 */
package com.tibco.bw.sharedresource.drarirex.model.drarirex;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

public interface CreateKeys extends SubstitutableObject{

	 public EList<PsFields> getPsFields();
}
