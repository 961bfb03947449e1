/*
 * Defines the EMF factory for the three parse model objects; eINSTANCE is set up by
 * ParseFactoryImpl.init when the interface is loaded.
 */
package com.tibco.bw.palette.parse.model.parse;

import com.tibco.bw.palette.parse.model.parse.impl.ParseFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ParseFactory extends EFactory {
	ParseFactory eINSTANCE = ParseFactoryImpl.init();
	ParseData createParseData();
	RenderData createRenderData();
	MimeParser createMimeParser();
	ParsePackage getParsePackage();
}
