/*
 * Builds EMF adapters for XML palette model objects by routing each target through an
 * XmlPaletteSwitch whose cases call one create method per model class, with createEObjectAdapter
 * as the fallback. The static package reference is filled by the first constructed factory and
 * shared by all later ones.
 */
package com.tibco.bw.palette.xml.model.xmlPalette.util;

import com.tibco.bw.palette.xml.model.xmlPalette.ParseXml;
import com.tibco.bw.palette.xml.model.xmlPalette.RenderXml;
import com.tibco.bw.palette.xml.model.xmlPalette.TransformXml;
import com.tibco.bw.palette.xml.model.xmlPalette.XmlPalettePackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class XmlPaletteAdapterFactory extends AdapterFactoryImpl {
	protected static XmlPalettePackage modelPackage;

	public XmlPaletteAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = XmlPalettePackage.eINSTANCE;
		}
	}

	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		// Any EObject whose EClass belongs to this package is claimed; every other object,
		// including null, is refused.
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	protected XmlPaletteSwitch<Adapter> modelSwitch = new XmlPaletteSwitch<Adapter>() {
		public Adapter caseParseXml(ParseXml object) {
			return createParseXmlAdapter();
		}

		public Adapter caseRenderXml(RenderXml object) {
			return createRenderXmlAdapter();
		}

		public Adapter caseTransformXml(TransformXml object) {
			return createTransformXmlAdapter();
		}

		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	public Adapter createAdapter(Notifier target) {
		// The cast throws for a Notifier that is not an EObject. When a case method returns null,
		// the switch falls back to defaultCase, so createEObjectAdapter decides the result.
		return modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Each create method returns null here, so createAdapter yields null unless a subclass
	 * overrides them.
	 */
	public Adapter createParseXmlAdapter() {
		return null;
	}

	public Adapter createRenderXmlAdapter() {
		return null;
	}

	public Adapter createTransformXmlAdapter() {
		return null;
	}

	public Adapter createEObjectAdapter() {
		return null;
	}
}
