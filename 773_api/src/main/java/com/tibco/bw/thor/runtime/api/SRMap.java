package com.tibco.bw.thor.runtime.api;

import java.util.HashMap;

import javax.xml.namespace.QName;

/** The shared resources that a module's policies depend on: their names, with their types where known. */
public class SRMap extends HashMap<String, QName> {

	private static final long serialVersionUID = 1L;
}
