// Stand-in for the GMF notation model's factory: the interface of notation 1.0.100 (Maven Central's only version), every member kept, with the makers of the later model's note shape, decoration node, text and line type styles.
package org.eclipse.gmf.runtime.notation;

import org.eclipse.gmf.runtime.notation.impl.BasicDecorationNodeImpl;
import org.eclipse.gmf.runtime.notation.impl.LineTypeStyleImpl;
import org.eclipse.gmf.runtime.notation.impl.NotationFactoryImpl;
import org.eclipse.gmf.runtime.notation.impl.ShapeImpl;
import org.eclipse.gmf.runtime.notation.impl.TextStyleImpl;

/**
 * Made shapes and decoration nodes report the Node class, unlike the later GMF model, whose
 * factory gives them their own Shape and BasicDecorationNode classes.
 */
public interface NotationFactory extends org.eclipse.emf.ecore.EFactory {

	NotationFactory eINSTANCE = NotationFactoryImpl.init();

	Edge createEdge();
	Node createNode();
	FillStyle createFillStyle();
	LineStyle createLineStyle();
	FontStyle createFontStyle();
	TitleStyle createTitleStyle();
	SortingStyle createSortingStyle();
	DescriptionStyle createDescriptionStyle();
	Size createSize();
	Location createLocation();
	Bounds createBounds();
	Ratio createRatio();
	IdentityAnchor createIdentityAnchor();
	RoutingStyle createRoutingStyle();
	RelativeBendpoints createRelativeBendpoints();
	CanonicalStyle createCanonicalStyle();
	ShapeStyle createShapeStyle();
	ConnectorStyle createConnectorStyle();
	Diagram createDiagram();
	Image createImage();
	PageStyle createPageStyle();
	DrawerStyle createDrawerStyle();
	GuideStyle createGuideStyle();
	Guide createGuide();
	FilteringStyle createFilteringStyle();
	DiagramStyle createDiagramStyle();
	ImageStyle createImageStyle();
	ImageBufferStyle createImageBufferStyle();
	PropertiesSetStyle createPropertiesSetStyle();
	PropertyValue createPropertyValue();
	SingleValueStyle createSingleValueStyle();
	ListValueStyle createListValueStyle();
	NamedStyle createNamedStyle();
	DataTypeStyle createDataTypeStyle();
	IntValueStyle createIntValueStyle();
	IntListValueStyle createIntListValueStyle();
	BooleanValueStyle createBooleanValueStyle();
	DoubleValueStyle createDoubleValueStyle();
	DoubleListValueStyle createDoubleListValueStyle();
	StringValueStyle createStringValueStyle();
	StringListValueStyle createStringListValueStyle();
	EObjectValueStyle createEObjectValueStyle();
	EObjectListValueStyle createEObjectListValueStyle();
	ByteArrayValueStyle createByteArrayValueStyle();
	BooleanListValueStyle createBooleanListValueStyle();
	HintedDiagramLinkStyle createHintedDiagramLinkStyle();
	DiagramLinkStyle createDiagramLinkStyle();
	MultiDiagramLinkStyle createMultiDiagramLinkStyle();
	NotationPackage getNotationPackage();

	// The jar's NotationFactoryImpl predates these makers, so they are made here.

	default Shape createShape() {
		return new ShapeImpl();
	}

	default BasicDecorationNode createBasicDecorationNode() {
		return new BasicDecorationNodeImpl();
	}

	default TextStyle createTextStyle() {
		// Made text and line type styles report the plain Style class, not their own classes as in
		// the later model.
		return new TextStyleImpl();
	}

	default LineTypeStyle createLineTypeStyle() {
		return new LineTypeStyleImpl();
	}
}
