package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.business;

/**
 * The primitive type names of the service's CSDL metadata (the part after "Edm."), as the schema tools
 * map them to XSD types.
 */
public enum CsdlPrimitiveTypes {
	Binary, Boolean, Byte, Date, DateTimeOffset, Decimal, Double, Duration, Guid, Int16, Int32, Int64, SByte, Single,
	Stream, String, TimeOfDay, Geography, GeographyPoint, GeographyLineString, GeographyPolygon, GeographyMultiPoint,
	GeographyMultiLineString, GeographyMultiPolygon, GeographyCollection, GeometryPoint, GeometryLineString,
	GeometryPolygon, GeometryMultiPoint, GeometryMultiLineString, GeometryMultiPolygon, GeometryCollection
}
