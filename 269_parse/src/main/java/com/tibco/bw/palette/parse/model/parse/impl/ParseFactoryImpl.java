/*
 * Creates the three model object kinds of the parse package. init first asks the global EPackage
 * registry for a factory registered under the package namespace URI. It builds a new unregistered
 * instance only if that lookup returns null or fails. create picks the concrete class from the
 * classifier ID of the requested EClass.
 */
package com.tibco.bw.palette.parse.model.parse.impl;

import com.tibco.bw.palette.parse.model.parse.MimeParser;
import com.tibco.bw.palette.parse.model.parse.ParseData;
import com.tibco.bw.palette.parse.model.parse.ParseFactory;
import com.tibco.bw.palette.parse.model.parse.ParsePackage;
import com.tibco.bw.palette.parse.model.parse.RenderData;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class ParseFactoryImpl extends EFactoryImpl implements ParseFactory {
	/**
	 * Returns the registered factory, or creates the default factory implementation.
	 */
	public static ParseFactory init() {
		try {
			// If the registered factory is not a ParseFactory, the cast throws; the catch below
			// logs it and falls back.
			ParseFactory theParseFactory = (ParseFactory)EPackage.Registry.INSTANCE.getEFactory(ParsePackage.eNS_URI);
			if (theParseFactory != null) {
				return theParseFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when nothing is registered or the lookup failed; the new instance is not put in
		// the registry here.
		return new ParseFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public ParseFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case ParsePackage.PARSE_DATA: return createParseData();
			case ParsePackage.RENDER_DATA: return createRenderData();
			case ParsePackage.MIME_PARSER: return createMimeParser();
			default:
				// A classifier ID other than the three handled above means an unknown class and is
				// rejected by name.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public ParseData createParseData() {
		ParseDataImpl parseData = new ParseDataImpl();
		return parseData;
	}

	@Override
	public RenderData createRenderData() {
		RenderDataImpl renderData = new RenderDataImpl();
		return renderData;
	}

	@Override
	public MimeParser createMimeParser() {
		MimeParserImpl mimeParser = new MimeParserImpl();
		return mimeParser;
	}

	@Override
	public ParsePackage getParsePackage() {
		// The cast relies on this factory being attached to a ParsePackage.
		return (ParsePackage)getEPackage();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static ParsePackage getPackage() {
		// Returns the static package singleton rather than the package of any particular factory
		// instance.
		return ParsePackage.eINSTANCE;
	}

} //ParseFactoryImpl
