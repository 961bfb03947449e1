package com.tibco.bw.odata.model.resource;

import com.tibco.bw.odata.model.PrimitiveType;
import com.tibco.bw.odata.model.util.ODataResolverHelper;

/**
 * The primitive types that OData defines in its "Edm" namespace. Each stands in the built-in EDMX
 * document as a primitive type of that name.
 */
public enum PrimitiveTypes {
	Binary, Boolean, Byte, Date, DateTimeOffset, Decimal, Double, Duration, Guid, Int16, Int32, Int64, SByte, Single,
	Stream, String, TimeOfDay, Geography, GeographyPoint, GeographyLineString, GeographyPolygon, GeographyMultiPoint,
	GeographyMultiLineString, GeographyMultiPolygon, GeographyCollection, Geometry, GeometryPoint, GeometryLineString,
	GeometryPolygon, GeometryMultiPoint, GeometryMultiLineString, GeometryMultiPolygon, GeometryCollection;

	/** The namespace of the built-in types. */
	public static final java.lang.String NAMESPACE = "Edm";

	public java.lang.String getLocalName() {
		return name();
	}

	public java.lang.String getQualifiedName() {
		return NAMESPACE + "." + name();
	}

	/** The type of this name in the built-in EDMX document. */
	public PrimitiveType getType() {
		return ODataResolverHelper.INSTANCE.resolvePrimitiveType(getQualifiedName());
	}
}
