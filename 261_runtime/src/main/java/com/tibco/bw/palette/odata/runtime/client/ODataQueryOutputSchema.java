/*
 * Turns the results of an OData query into an XML tree built through a genxdm mutable model,
 * shaping the output after the last segment of the parsed request URI. The list form of
 * handlerOutputSchema is the entry point: it first binds the xsi, tibcoedm and one tnsN prefix per
 * EDM schema on the output node, then switches on the first result's resource kind. Entities flow
 * through handleEntity, which walks the type's inheritance chain and hands each declared property
 * to handleProperty, geospatial values to the handleGeo family, and navigation links to
 * handleNavigationLink, which recurses back into handleEntity for inline content. The edm, uriInfo
 * and sharedResource fields set in the constructor are shared by every step, and
 * namespacePrefixMap is rebuilt on each call.
 */
package com.tibco.bw.palette.odata.runtime.client;

import com.tibco.bw.odata.common.uri.EDMUtils;
import com.tibco.bw.odata.query.QueryResult;
import com.tibco.bw.sharedresource.odata.runtime.ODataConnectionResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;
import org.apache.commons.io.IOUtils;
import org.apache.olingo.client.api.domain.ClientCollectionValue;
import org.apache.olingo.client.api.domain.ClientComplexValue;
import org.apache.olingo.client.api.domain.ClientEntity;
import org.apache.olingo.client.api.domain.ClientEntitySet;
import org.apache.olingo.client.api.domain.ClientEnumValue;
import org.apache.olingo.client.api.domain.ClientInlineEntity;
import org.apache.olingo.client.api.domain.ClientInlineEntitySet;
import org.apache.olingo.client.api.domain.ClientLink;
import org.apache.olingo.client.api.domain.ClientProperty;
import org.apache.olingo.client.api.domain.ClientValue;
import org.apache.olingo.client.core.domain.ClientEntityImpl;
import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmElement;
import org.apache.olingo.commons.api.edm.EdmEntitySet;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.edm.EdmProperty;
import org.apache.olingo.commons.api.edm.EdmSchema;
import org.apache.olingo.commons.api.edm.EdmType;
import org.apache.olingo.commons.api.edm.FullQualifiedName;
import org.apache.olingo.commons.api.edm.constants.EdmTypeKind;
import org.apache.olingo.commons.api.edm.geo.ComposedGeospatial;
import org.apache.olingo.commons.api.edm.geo.Geospatial;
import org.apache.olingo.commons.api.edm.geo.GeospatialCollection;
import org.apache.olingo.commons.api.edm.geo.LineString;
import org.apache.olingo.commons.api.edm.geo.MultiLineString;
import org.apache.olingo.commons.api.edm.geo.MultiPoint;
import org.apache.olingo.commons.api.edm.geo.MultiPolygon;
import org.apache.olingo.commons.api.edm.geo.Point;
import org.apache.olingo.commons.api.edm.geo.Polygon;
import org.apache.olingo.commons.api.ex.ODataException;
import org.apache.olingo.server.api.uri.UriInfo;
import org.apache.olingo.server.api.uri.UriResource;
import org.apache.olingo.server.api.uri.UriResourceEntitySet;
import org.apache.olingo.server.api.uri.UriResourceKind;
import org.apache.olingo.server.api.uri.UriResourceNavigation;
import org.apache.olingo.server.api.uri.UriResourceSingleton;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * N is the node handle type of the genxdm model; every node here is created through a NodeFactory
 * and attached through the MutableModel passed in.
 */
public class ODataQueryOutputSchema<N >
{
	protected Edm edm;
	protected ODataConnectionResource sharedResource;
	protected UriInfo uriInfo;
	/**
	 * Maps each EDM schema namespace to its tnsN prefix; replaced with a new map by every
	 * appendEDMNamespaces call.
	 */
	protected Map<String, String> namespacePrefixMap;
	protected boolean retrieveStreamValue = false;

	public ODataQueryOutputSchema(final Edm edm, final UriInfo uriInfo, final ODataConnectionResource sharedResource)
	{
		this.edm = edm;
		this.uriInfo = uriInfo;
		this.sharedResource = sharedResource;
	}

	public UriResource getLastPathSegment()
	{
		// Assumes the URI has at least one resource part; an empty list gives index -1 and get
		// throws.
		final int lastPathSegmentIndex = uriInfo.getUriResourceParts().size() - 1;
		final UriResource lastPathSegment = uriInfo.getUriResourceParts().get(lastPathSegmentIndex);
		return lastPathSegment;
	}
	
	/**
	 * Uses the type-cast name from the request when EDMUtils.inEntity accepts it for this entity
	 * type, otherwise falls back to the root entity name EDMUtils derives from the type itself.
	 */
	public String getDeridedEntityName(final EdmEntityType edmEntityType)
	{
		String name = getRootEntityName(edmEntityType);
		if(EDMUtils.inEntity(edmEntityType, name))
			return name;
		else
			return EDMUtils.getRootEntityName(edmEntityType);
	}
	
	public String getRootEntityName(final EdmEntityType edmEntityType)
	{
		final int lastPathSegmentIndex = uriInfo.getUriResourceParts().size() - 1;
		// The cast requires the last URI segment to be an entity set segment; any other segment
		// kind throws ClassCastException.
		final UriResourceEntitySet entitySet = (UriResourceEntitySet) uriInfo.getUriResourceParts().get(lastPathSegmentIndex);
		final EdmType typeCollectionFilter = entitySet.getTypeFilterOnCollection();
		final EdmType typeEntryFilter = entitySet.getTypeFilterOnEntry();
		// A collection request reads the cast applied to the collection, a single-entry request
		// reads the cast applied to the entry; with no cast either way the entity set's declared
		// type name is returned.
		if(entitySet.isCollection()) {
			if(typeCollectionFilter != null)
				return typeCollectionFilter.getName();
			else
				return entitySet.getEntityType().getName();
		}
		else {
			if(typeEntryFilter != null)
				return typeEntryFilter.getName();
			else
				return entitySet.getEntityType().getName();
		}
	}

	/**
	 * Wraps a single result in a one-element list so both entry points share the same path, which
	 * means next-link and count attributes are written for it.
	 */
	public void handlerOutputSchema( final QueryResult result, final MutableModel<N> outputModel, final N output, final boolean ignoreXsi) throws ODataException, IOException
	{
		final List<QueryResult> resultList = new ArrayList<QueryResult>();
		resultList.add(result);
		handlerOutputSchema(resultList, outputModel, output, ignoreXsi);
	}

	public void handlerOutputSchema( final List<QueryResult> resultList, final MutableModel<N> outputModel, final N output, final boolean ignoreXsi) throws ODataException, IOException
	{
		// Namespaces must be bound on the output node before any child is added, since the
		// xsi:type attributes written later use the xsi prefix.
		appendEDMNamespaces(this.edm, this.sharedResource, outputModel,
				output);
		final NodeFactory<N> nodeFactory = outputModel.getFactory(output);
		// Only the first result picks the branch; only the entitySet branch goes on to read the
		// rest of the list.
		final QueryResult result = resultList.get(0);
		switch (result.getResourceKind()) {
		case complexProperty:
			handleProperty(result.asClientProperty(), outputModel, output, nodeFactory);
			break;
		case count:
		{
			// The count value is written as plain text of a Count element.
			handleStream( result.getOdataValue().toString(), "Count", outputModel, output, nodeFactory);
		}
		break;		
		case entitySet:
		{
			String nextLink = null;
			final UriResourceEntitySet set = (UriResourceEntitySet) getLastPathSegment();
			if (set.isCollection()) {
				// All entities of all pages go under one element named after the entity set.
				final N entitysetNode = nodeFactory.createElement("", set.getEntitySet().getName(), "");
				outputModel.appendChild(output, entitysetNode);
				for(final QueryResult entitySetResult : resultList) {
					final ClientEntitySet entitySet = entitySetResult.asClientEntitySet();
					// Paging attributes are only written when a single page is given; with several
					// pages nextLink stays null, so isLast below is always "true" for them.
					if(resultList.size() <= 1) {
						final URI nextUri = entitySet.getNext();
						if (nextUri != null) {
							final N nextLinkAttr = nodeFactory.createAttribute("", "odata.nextLink", "", nextLink = nextUri.toString());
							outputModel.insertAttribute(entitysetNode, nextLinkAttr);
						}
						final Integer count = entitySet.getCount();
						// A count of zero or absent produces no odata.count attribute.
						if (count != null && count > 0) {
							final N countAttr = nodeFactory.createAttribute("", "odata.count", "", count.toString());
							outputModel.insertAttribute(entitysetNode, countAttr);
						}
					}
					final List<? extends ClientEntity> entities = entitySet
							.getEntities();
					for (final ClientEntity entity : entities)
						handleEntity(entity, set.getEntityType().getName(), outputModel, entitysetNode, nodeFactory, ignoreXsi);
				}
				{
					// isLast is "false" only when the server returned a next link, telling the
					// caller more pages can be fetched.
					final N isLastNode = nodeFactory.createElement("", "isLast", "");
					if(nextLink != null)
						outputModel.appendChild(isLastNode, nodeFactory.createText("false"));
					else
						outputModel.appendChild(isLastNode, nodeFactory.createText("true"));
					outputModel.appendChild(entitysetNode, isLastNode);					
				}
			} else {
				final EdmEntityType type = (EdmEntityType)set.getTypeFilterOnEntry();
				if(type != null) {
					// Single-entry requests append the entity straight under the output node with
					// no entity set wrapper.
					handleEntity(result.asClientEntity(), set.getEntityType().getName(), outputModel, output, nodeFactory, ignoreXsi);
				} else {
					handleEntity(result.asClientEntity(), set.getEntityType().getName(), outputModel, output, nodeFactory, ignoreXsi);
				}

			}
		}
		break;
		case navigationProperty:
		{
			final UriResourceNavigation navigationSeg = (UriResourceNavigation) getLastPathSegment();
			if(navigationSeg.isCollection()) {
				// Collection-valued navigation gets a wrapper element named after the navigation
				// property, carrying the same nextLink and count attributes as an entity set.
				final N nvagationPropertyOutput = nodeFactory.createElement("", navigationSeg.getProperty().getName(), "");
				outputModel.appendChild(output, nvagationPropertyOutput);

				final ClientEntitySet body = result.asClientEntitySet();
				final URI nextUri = body.getNext();
				if (nextUri != null) {
					final N nextLinkAttr = nodeFactory.createAttribute("", "odata.nextLink", "", nextUri.toString());
					outputModel.insertAttribute(nvagationPropertyOutput, nextLinkAttr);
				}
				final Integer count = body.getCount();
				if (count != null && count > 0) {
					final N countAttr = nodeFactory.createAttribute("", "odata.count", "", count.toString());
					outputModel.insertAttribute(nvagationPropertyOutput, countAttr);
				}
				final List<? extends ClientEntity> entities = body.getEntities();
				for (final ClientEntity entity : entities)
					handleEntity(entity, navigationRootName(entity, navigationSeg), outputModel, nvagationPropertyOutput, nodeFactory, ignoreXsi);				

			} else {
				final ClientEntity navEntity = result.asClientEntity();
				handleEntity(navEntity, navigationRootName(navEntity, navigationSeg), outputModel, output, nodeFactory, ignoreXsi);
			}	
		}
		break;
		case ref:
			// For a reference request the segment before the last one is read, so at least two URI
			// segments are required.
			final int lastPathSegmentIndexRef = uriInfo.getUriResourceParts().size() - 2;
			final UriResource lastSecondPart = uriInfo.getUriResourceParts().get(lastPathSegmentIndexRef);
			if(lastSecondPart.getKind() == UriResourceKind.navigationProperty) {
				final UriResourceNavigation navSeg = (UriResourceNavigation) lastSecondPart;
				final EdmType type = navSeg.getType();
				if(type != null) {
					if(type instanceof EdmEntityType) {
						if(navSeg.isCollection()) {
							final ClientEntitySet entitySet = result.asClientEntitySet();
							for(final ClientEntity entity : entitySet.getEntities()) {
								if(entity instanceof ClientEntity) {
									final ClientEntity typedEntity = entity;
									// Each referenced entity is written as a Ref element holding
									// its id URI as text; a missing id throws.
									handleStream(typedEntity.getId().toString(), "Ref", outputModel, output, nodeFactory);
								}
							}
						} else {
							final ClientEntity entity = result.asClientEntity();
							if(entity instanceof ClientEntity) {
								final ClientEntity typedEntity = entity;
								handleStream(typedEntity.getId().toString(), "Ref", outputModel, output, nodeFactory);
							}							
						}
					} else if(type instanceof EdmEntitySet) {
						final ClientEntitySet entitySet = result.asClientEntitySet();
						for(final ClientEntity entity : entitySet.getEntities()) {
							if(entity instanceof ClientEntity) {
								final ClientEntity typedEntity = entity;
								handleStream(typedEntity.getId().toString(), "Ref", outputModel, output, nodeFactory);
							}
						}
					} else if(type instanceof EdmProperty) {
						final ClientProperty property = result.asClientProperty();
						if(property instanceof ClientProperty) {
							if(property != null) {
								handleStream( property.getValue().toString(), "Ref", outputModel, output, nodeFactory);
							}
						}
					}
				} else {
					final ClientEntity entity = result.asClientEntity();
					if(entity instanceof ClientEntity) {
						final ClientEntity typedEntity = entity;
						handleStream(typedEntity.getId().toString(), "Ref", outputModel, output, nodeFactory);
					}	 
				}
			}
			break;
		case primitiveProperty:
			if (result.isStream()) {
				// The whole stream is read into memory and Base64-encoded without line chunking,
				// then written under an element named after the primitive property.
				final String base64 = StringUtils.newStringUtf8(Base64
						.encodeBase64(IOUtils.toByteArray(result.getIn()), false));
			    handleStream(base64, result.getPrimitiveProperty().getName(), outputModel, output, nodeFactory);
			} else {
				final ClientProperty property = result.asClientProperty();
				handleProperty(property, outputModel, output,nodeFactory);
			}
			break;	

		case singleton:
			final UriResourceSingleton singleSeg = (UriResourceSingleton)getLastPathSegment();
			// Collection-shaped singleton results follow the same layout as entity sets; each
			// entity gets no root name, so the singleton path names it after its own type.
			if(singleSeg.isCollection()) {
				final N singleTonNode = nodeFactory.createElement("", singleSeg.getSingleton().getName(), "");
				outputModel.appendChild(output, singleTonNode);

				final ClientEntitySet body = result.asClientEntitySet();
				final URI nextUri = body.getNext();
				if (nextUri != null) {
					final N nextLinkAttr = nodeFactory.createAttribute("", "odata.nextLink", "", nextUri.toString());
					outputModel.insertAttribute(singleTonNode, nextLinkAttr);
				}
				final Integer count = body.getCount();
				if (count != null && count > 0) {
					final N countAttr = nodeFactory.createAttribute("", "odata.count", "", count.toString());
					outputModel.insertAttribute(singleTonNode, countAttr);
				}
				final List<? extends ClientEntity> entities = body.getEntities();
				for (final ClientEntity singleEntity : entities)
					handleSingleton(singleEntity, null, outputModel, singleTonNode, nodeFactory, ignoreXsi);

			} else {
				final ClientEntity body = result.asClientEntity();
				// A single singleton is named after the singleton itself, which also feeds its
				// xsi:type value.
				handleSingleton(body, singleSeg.getSingleton().getName(), outputModel, output, nodeFactory, ignoreXsi);
			}
			break;
		case value:
			final int lastPathSegmentIndex = uriInfo.getUriResourceParts()
			.size() - 1;
			// The segment just before the value segment decides the output: a primitive property
			// gives its value as text, an entity set or navigation gives the media bytes as
			// Base64; any other kind writes nothing.
			final UriResource targetPathSegment = uriInfo.getUriResourceParts()
			.get(lastPathSegmentIndex - 1);
			final UriResourceKind entityKind = targetPathSegment.getKind();
			if (entityKind == UriResourceKind.primitiveProperty) {
				handleValue(result.getOdataValue(), "Value", outputModel, output, nodeFactory);
			}
			else if(entityKind == UriResourceKind.navigationProperty || entityKind == UriResourceKind.entitySet) {
				final InputStream body = result.getIn();
				// As in the primitive stream branch above, a read failure throws IOException.
				final String base64String = StringUtils.newStringUtf8(Base64.encodeBase64(IOUtils.toByteArray(body), false));
				handleStream(base64String, "Value", outputModel, output, nodeFactory);
			}
			break;
		}
	}
	
    /**
     * Reads the stream to its end in 65535-byte chunks and returns all bytes; an IOException is
     * swallowed and null is returned, and closing the stream is left to the caller.
     */
    public static byte[] getBytesFromInputStream(InputStream is)
    {
        try
        {
            final ByteArrayOutputStream os = new ByteArrayOutputStream();

            final byte[] buffer = new byte[0xFFFF];

            for (int len; (len = is.read(buffer)) != -1;)
                os.write(buffer, 0, len);

            os.flush();

            return os.toByteArray();
        }
        catch (IOException e)
        {
            return null;
        }
    }	

	protected void appendEDMNamespaces(final Edm edm, final ODataConnectionResource sharedResource, final MutableModel<N> outputModel,
			final N output) {
		// These two prefixes are bound on the output node itself, so every descendant can use
		// them.
		outputModel.insertNamespace(output, "xsi", "http://www.w3.org/2001/XMLSchema-instance");
		outputModel.insertNamespace(output, "tibcoedm", "http://www.vendor.example/namespaces/tnt/plugins/odata/edm");
		List<EdmSchema> schemas = edm.getSchemas();
		int i = 0;
		Map<String, String> namespacePrefixMap = new HashMap<String, String>();
		// Prefixes are numbered in the order getSchemas returns the schemas: the first schema gets
		// tns0, the second tns1, and so on.
		for(EdmSchema edmSchema : schemas) {
		      namespacePrefixMap.put(edmSchema.getNamespace(), "tns" + i);
		      // append namespaces tns in schema
		      outputModel.insertNamespace(output, "tns" + i, sharedResource.getUrl() + "/" + edmSchema.getNamespace());
		      i++;
		}
		this.namespacePrefixMap = namespacePrefixMap;
	}

    
    /**
     * Its own N and A type parameters are independent of the class's N; the bytes go through the
     * typed context's atom bridge as a base64Binary atom.
     */
    public <N, A> void addBinaryOutputNode(final N parentNode, final ProcessingContext<N> processContext, final String propertyName, final byte[] binary)
    {
      final TypedContext<N, A> tc = processContext.getTypedContext(null);
      final AtomBridge<A> atomBridge = tc.getAtomBridge();

      final MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
      final NodeFactory<N> noteFactory = mutableModel.getFactory(parentNode);

      final N binaryContentElement = noteFactory.createElement("", propertyName, "");
      mutableModel.appendChild(parentNode, binaryContentElement);
      final A atom = atomBridge.createBase64Binary(binary);
      // The canonical lexical form of the atom becomes the element text, so the output is standard
      // Base64.
      final String binaryText = atomBridge.getC14NForm(atom);
      final N binaryTextContent = noteFactory.createText(binaryText);
      mutableModel.appendChild(binaryContentElement, binaryTextContent);
    }	

	protected void handleProperty(final ClientProperty prop,
			final MutableModel<N> outputModel, final N entityNode, final NodeFactory<N> nodeFactory) throws ODataException {
		// A null property adds nothing, so callers can pass optional properties straight through.
		if (prop == null) {
			return;
		}
		if (prop.hasPrimitiveValue()) {
			final N propNode = nodeFactory.createElement("", prop.getName(), "");
			// The element is built before the null check but only attached at the end, so a null
			// primitive value leaves no element at all.
			if(prop.hasNullValue())
				return;
			String typeName = prop.getPrimitiveValue().getType().getName();
			// Geometry and Geography typed values are expanded into a nested element structure
			// rather than written as text.
			if(isGeoObject(typeName)) {
				Geospatial geoValue = (Geospatial)prop.getPrimitiveValue().toValue();
				handleGeospatial(geoValue, outputModel, propNode, nodeFactory);
			} else {
				final N value = nodeFactory.createText(prop.getValue()
						.toString());
				outputModel.appendChild(propNode, value);
			}
			outputModel.appendChild(entityNode, propNode);
		} 
		else if(prop.hasComplexValue()){
			ClientComplexValue complexValue = (ClientComplexValue)prop.getValue();
			final N propNode = nodeFactory.createElement("", prop.getName(), "");
			// As with primitives, a null complex value produces no element.
			if(prop.hasNullValue())
				return;
			for (final ClientProperty clientProperty : complexValue) {
				handleProperty(clientProperty, outputModel, propNode, nodeFactory);
			}
			outputModel.appendChild(entityNode, propNode);
		}
		else if(prop.hasCollectionValue()) {
			ClientCollectionValue<ClientValue> collectionValue = (ClientCollectionValue<ClientValue>)prop.getValue();
			// A collection has no wrapper element: every item becomes its own element named after
			// the property and is appended straight to the entity node, so three items give three
			// sibling elements with the same name.
			for (final ClientValue clientValue : collectionValue) {
				if(clientValue.isPrimitive()) {
					handleValue(clientValue, prop.getName(), outputModel, entityNode, nodeFactory);
				}
				else {
					handleValue(clientValue, prop.getName(), outputModel, entityNode, nodeFactory);
				}
			}
		} else {
			final N propNode = nodeFactory.createElement("", prop.getName(), "");
			if(prop.hasNullValue())
				return;
			// Anything that is neither primitive, complex nor collection must be an enum, written
			// as its value text; other value kinds throw UnsupportedOperationException.
			if(prop.getValue() instanceof ClientEnumValue) {
				ClientEnumValue enumValue = (ClientEnumValue)prop.getValue();
				final N value = nodeFactory.createText(enumValue.getValue());
				outputModel.appendChild(propNode, value);
				outputModel.appendChild(entityNode, propNode);
			}
			else {
				throw new UnsupportedOperationException("Not implemented property handler for " + prop.getValue().getClass());
			}
		}
	}
	
	/**
	 * Matches by name prefix only, so GeographyPoint and GeometryPolygon both match and any other
	 * type name does not.
	 */
	protected boolean isGeoObject(String typeName) {
		 if (typeName.startsWith("Geometry") || typeName.startsWith("Geography"))
		    { return true; }

		    return false;
	}
	
	protected void handleGeospatial(final Geospatial geoValue,
			final MutableModel<N> outputModel, final N propNode, final NodeFactory<N> nodeFactory) {
		// Each geometry kind has its own writer; a kind not listed here writes nothing into
		// propNode.
		Geospatial.Type geoType = geoValue.getType();
		if(geoType == Geospatial.Type.POINT) {
			Point point = (Point)geoValue;
			handleGeoPoint(point, outputModel, propNode, nodeFactory);
		} else if(geoType == Geospatial.Type.LINESTRING) {
			LineString lineString = (LineString)geoValue;
			handleGeoLineString(lineString, outputModel, propNode, nodeFactory);
		} else if(geoType == Geospatial.Type.MULTIPOINT) {
			MultiPoint mpoint = (MultiPoint)geoValue;
			handleMultiPoint((ComposedGeospatial)mpoint, outputModel, propNode, nodeFactory);
		} else if(geoType == Geospatial.Type.POLYGON) {
			Polygon polygon = (Polygon)geoValue;
			handlePolygon(polygon, outputModel, propNode, nodeFactory);
		} else if(geoType == Geospatial.Type.MULTILINESTRING) {
			MultiLineString mlineString = (MultiLineString)geoValue;
			handleMultiLineString(mlineString, outputModel, propNode, nodeFactory);
		} else if(geoType == Geospatial.Type.MULTIPOLYGON) {
			MultiPolygon mpolygon = (MultiPolygon)geoValue;
			handleMultiPolygon(mpolygon, outputModel, propNode, nodeFactory);
		} else if(geoType == Geospatial.Type.GEOSPATIALCOLLECTION) {
			GeospatialCollection collection = (GeospatialCollection)geoValue;
			handleGeospatialCollection(collection, outputModel, propNode, nodeFactory);
		} 
	}

	protected void handleGeospatialCollection(GeospatialCollection collection, MutableModel<N> outputModel,
			N propNode, NodeFactory<N> nodeFactory) {
		// The collection's own Type, Srid and Dimension come first, then a Collection element with
		// one GeoObject child per member, each member written through handleGeospatial so nesting
		// is recursive.
		handleGeoCommon(collection, outputModel, propNode, nodeFactory);
		N collections = nodeFactory.createElement("", "Collection", "");
		for(Geospatial geospatial : collection) {
			N geoObjectNode = nodeFactory.createElement("", "GeoObject", "");
			handleGeospatial(geospatial, outputModel, geoObjectNode, nodeFactory);
			outputModel.appendChild(collections, geoObjectNode);
		}
		outputModel.appendChild(propNode, collections);
		
	}

	protected void handleMultiPolygon(MultiPolygon mpolygon,
			MutableModel<N> outputModel, N propNode, NodeFactory<N> nodeFactory) {
		// Writes the common fields, then a Polygons element holding one Polygon element per
		// member, each in full polygon form.
		handleGeoCommon(mpolygon, outputModel, propNode, nodeFactory);
		N polygons = nodeFactory.createElement("", "Polygons", "");
		for(Polygon polygon : mpolygon) {
			 N polygonNode = nodeFactory.createElement("", "Polygon", "");
			 handlePolygon(polygon, outputModel, polygonNode, nodeFactory);
			 outputModel.appendChild(polygons, polygonNode);
		}
		outputModel.appendChild(propNode, polygons);
	}

	/**
	 * Writes the Type, Srid and Dimension children shared by every geometry node; dimension enum
	 * names are lowercased, so GEOGRAPHY becomes "geography".
	 */
	protected void handleGeoCommon(Geospatial geo,
			MutableModel<N> outputModel, N propNode, NodeFactory<N> nodeFactory) {
		Geospatial.Type geoType = geo.getType();
		String resovledGeoType = null;
		if(geoType == Geospatial.Type.POINT) {
			resovledGeoType = "Point";
		} else if(geoType == Geospatial.Type.LINESTRING) {
			resovledGeoType = "LineString";
		} else if(geoType == Geospatial.Type.MULTIPOINT) {
			resovledGeoType = "MultiPoint";
		} else if(geoType == Geospatial.Type.POLYGON) {
			resovledGeoType = "Polygon";
		} else if(geoType == Geospatial.Type.MULTILINESTRING) {
			resovledGeoType = "MultiLineString";
		} else if(geoType == Geospatial.Type.MULTIPOLYGON) {
			resovledGeoType = "MultiPolygon";
		} else if(geoType == Geospatial.Type.GEOSPATIALCOLLECTION) {
			resovledGeoType = "Collection";
		} 
		appendSimpleTypeNode("Type", resovledGeoType, outputModel, propNode, nodeFactory);
		appendSimpleTypeNode("Srid", geo.getSrid(), outputModel, propNode, nodeFactory);
		appendSimpleTypeNode("Dimension", geo.getDimension().name().toLowerCase(), outputModel, propNode, nodeFactory);
	}

	protected void handleMultiLineString(MultiLineString mlineString,
			MutableModel<N> outputModel, N propNode, NodeFactory<N> nodeFactory) {
		handleGeoCommon(mlineString, outputModel, propNode, nodeFactory);
		N lineStrings = nodeFactory.createElement("", "LineStrings", "");
		for(LineString lineString : mlineString) {
			N lineStringNode = nodeFactory.createElement("", "LineString", "");
			handleGeoLineString(lineString, outputModel, lineStringNode, nodeFactory);
			outputModel.appendChild(lineStrings, lineStringNode);
		}
		outputModel.appendChild(propNode, lineStrings);
	}

	protected void handlePolygon(Polygon polygon, MutableModel<N> outputModel,
			N propNode, NodeFactory<N> nodeFactory) {
		// A polygon carries its own common fields plus Exterior and Interior elements, each
		// written as a point sequence with its own common fields.
		handleGeoCommon(polygon, outputModel, propNode, nodeFactory);

		ComposedGeospatial<Point> exterior = polygon.getExterior();
		N exteriorNode = nodeFactory.createElement("", "Exterior", "");
		handleMultiPoint(exterior, outputModel, exteriorNode, nodeFactory);
		outputModel.appendChild(propNode, exteriorNode);

		ComposedGeospatial<Point> interior = polygon.getInterior();
		N interiorNode = nodeFactory.createElement("", "Interior", "");
		handleMultiPoint(interior, outputModel, interiorNode, nodeFactory);
		outputModel.appendChild(propNode, interiorNode);
	}

	protected void handleMultiPoint(ComposedGeospatial<Point> exterior, MutableModel<N> outputModel,
			N propNode, NodeFactory<N> nodeFactory) {
		// The sequence node gets common fields, then a Points element with one Point element per
		// point, and each Point repeats Type, Srid and Dimension before its coordinates.
		handleGeoCommon(exterior, outputModel, propNode, nodeFactory);
		
		N pointsNode = nodeFactory.createElement("", "Points", "");
		for(Point point : exterior) {
			N pointNode = nodeFactory.createElement("", "Point", "");
			handleGeoPoint(point, outputModel, pointNode, nodeFactory);
			outputModel.appendChild(pointsNode, pointNode);
		}
		outputModel.appendChild(propNode, pointsNode);
	}

	protected void handleGeoLineString(LineString lineString, MutableModel<N> outputModel,
			N propNode, NodeFactory<N> nodeFactory) {
		// A line string is a point sequence, so it shares the multipoint layout and differs only
		// in the Type value LineString.
		handleMultiPoint(lineString, outputModel, propNode, nodeFactory);
	}

	protected void handleGeoPoint(Point point, MutableModel<N> outputModel,
			N propNode, NodeFactory<N> nodeFactory) {
		handleGeoCommon(point, outputModel, propNode, nodeFactory);
		
		appendSimpleTypeNode("X", point.getX(), outputModel, propNode, nodeFactory);
		appendSimpleTypeNode("Y", point.getY(), outputModel, propNode, nodeFactory);
		// Z is only written when non-zero, so a point at Z 0 and a two-dimensional point give the
		// same output.
		if(point.getZ() != 0)
			appendSimpleTypeNode("Z", point.getZ(), outputModel, propNode, nodeFactory); 
	}

	protected void appendSimpleTypeNode(final String name, final Object value,
			final MutableModel<N> outputModel, final N propNode, final NodeFactory<N> nodeFactory) {
		final N node = nodeFactory.createElement("", name, "");
		// Values are written with toString, so numbers take Java's default text form.
		final N valueNode = nodeFactory.createText(value.toString());
		outputModel.appendChild(node, valueNode);
		outputModel.appendChild(propNode, node);
	}
	
	protected void handleValue(ClientValue clientValue, String rootName,
			MutableModel<N> outputModel, N propNode, NodeFactory<N> nodeFactory) throws ODataException {
		if (clientValue == null) {
			return;
		}
		N item = null;
		// The item element is filled first and only attached to propNode after its content is
		// built.
		item = nodeFactory.createElement("", rootName, "");
		if(clientValue.isPrimitive()) {
			final N value = nodeFactory.createText(clientValue.asPrimitive()
					.toString());
			outputModel.appendChild(item, value);
		}
		else if(clientValue.isComplex()) {
			ClientComplexValue complexValue = clientValue.asComplex();
			for (final ClientProperty clientProperty : complexValue) {
				// Complex items recurse into handleProperty, so nested complex and collection
				// properties are expanded the same way as at entity level.
				handleProperty(clientProperty, outputModel, item, nodeFactory);
			}
		} else if(clientValue.isCollection()) {
			ClientCollectionValue<ClientValue> collection = clientValue.asCollection();
			for(final ClientValue clientItem : collection) {
				handleValue(clientItem, null, outputModel, item, nodeFactory);
			}
		}
		outputModel.appendChild(propNode, item);
	}

	public String getTypeFromTypeName(String typeName) {
		if (typeName != null) {
			// Strips a namespace qualifier: "NS.Sub.Product" becomes "Product"; a name without a
			// dot, or null, is returned unchanged.
			int prefixIndex = typeName.lastIndexOf(".");
			if (prefixIndex >= 0) {
				typeName = (prefixIndex >= 0 ? typeName.substring(prefixIndex + 1) : typeName);
			}
		}
		return typeName;
	}

	/**
	 * Plain entities get an xsi:type ending in entityType.
	 */
	public void handleEntity(ClientEntity entity, String rootName, MutableModel<N> outputModel, N output, NodeFactory<N> nodeFactory, boolean ignoreXsi) throws ODataException {
		handleEntity(entity, rootName, outputModel, output, nodeFactory, false, ignoreXsi);
	}
	
	/**
	 * Singletons get an xsi:type built from the singleton name and ending in singletonType.
	 */
	public void handleSingleton(ClientEntity entity, String rootName, MutableModel<N> outputModel, N output, NodeFactory<N> nodeFactory, boolean ignoreXsi) throws ODataException {
		handleEntity(entity, rootName, outputModel, output, nodeFactory, true, ignoreXsi);
	}	
	
	public void handleEntity(ClientEntity entity, String rootName, MutableModel<N> outputModel, N output, NodeFactory<N> nodeFactory, boolean isSingleton, boolean ignoreXsi) throws ODataException {
		if (entity == null)
			return;
		final URI editLink = entity.getEditLink();

		FullQualifiedName typeName = entity.getTypeName();
		EdmEntityType edmEntityType = null;
		// When the payload has no type name, the type is found in the EDM by the root name, and
		// its qualified name stands in for the xsi:type value.
		if(typeName == null) {
			edmEntityType = EDMUtils.getEntityByName(edm, rootName);
			typeName = edmEntityType.getFullQualifiedName();
		} else {
			edmEntityType = edm.getEntityType(typeName);
		}
		boolean hasStream = false;
		if(edmEntityType != null)
			hasStream = edmEntityType.hasStream();
		
		List<EdmEntityType> parents = getParents(edmEntityType);
		// The element is named after rootName, or after the entity's own type name when rootName
		// is null; a type with base types is renamed through getDeridedEntityName, which reads the
		// URI's entity set segment.
		N item = nodeFactory.createElement("", rootName == null ? entity.getTypeName().getName() : rootName, "");
		if(parents.size() > 0) { 
			item = nodeFactory.createElement("", getDeridedEntityName(edmEntityType), "");
		}
		if(entity instanceof ClientEntity) {
			ClientEntity entityWithId =entity;
			URI id = entityWithId.getId();
			if (id != null) {
				N idAttr = nodeFactory.createAttribute("", "odata.id", "", id.toString());
				outputModel.insertAttribute(item, idAttr);				
			}
		} else {
			N idAttr = nodeFactory.createAttribute("", "odata.id", "", entity.getLink().toString());
			outputModel.insertAttribute(item, idAttr);	
		}

		N xsiTypeAttr = null;
		// xsi:type values use the ns0 prefix, for example type Product gives
		// "ns0:ProductentityType" and singleton Me gives "ns0:MesingletonType".
		if(!ignoreXsi) {
			if(isSingleton) {
				String name = rootName == null ? entity.getTypeName().getName() : rootName;
				xsiTypeAttr = nodeFactory.createAttribute("http://www.w3.org/2001/XMLSchema-instance", "type", "xsi", "ns0:" +name+"singletonType");
			}
			else
				xsiTypeAttr = nodeFactory.createAttribute("http://www.w3.org/2001/XMLSchema-instance", "type", "xsi", "ns0:" +typeName.getName()+"entityType");
		}
		// Media entity attributes are only written when the EDM type declares a stream.
		if(hasStream) {
			String contentType = entity.getMediaContentType();
			N mediaContentTypeAttr = nodeFactory.createAttribute("", "odata.mediaContentType", "", contentType);
			outputModel.insertAttribute(item, mediaContentTypeAttr);				
			String etag = entity.getMediaETag();
			if(etag != null) {
				N mediaEtagAttr = nodeFactory.createAttribute("", "odata.mediaEtag", "", etag);
				outputModel.insertAttribute(item, mediaEtagAttr);
			}
			if(entity instanceof ClientEntityImpl) {
				ClientEntityImpl entityImpl = (ClientEntityImpl)entity;
				// odata.mediaEditLink reuses the entity's edit link, and only when the entity
				// implementation reports at least one media edit link.
				if(editLink != null && entityImpl.getMediaEditLinks() != null && entityImpl.getMediaEditLinks().size() > 0) {
					N editLinkNode = nodeFactory.createAttribute("", "odata.mediaEditLink", "", editLink.toString());
					outputModel.insertAttribute(item, editLinkNode);
				}
			}
		}
		if(!ignoreXsi)
			outputModel.insertAttribute(item, xsiTypeAttr);
		// The item is attached before its remaining attributes are inserted; they still land on
		// the same node.
		outputModel.appendChild(output, item);

		if (editLink != null) {
			N editLinkAttr = nodeFactory.createAttribute("", "odata.editLink", "", editLink.toString());
			outputModel.insertAttribute(item, editLinkAttr);				
		}
		if(entity.getETag() != null) {
			N eTag = nodeFactory.createAttribute("", "odata.etag", "", entity.getETag().toString());
			outputModel.insertAttribute(item, eTag);				
		}
		if(entity.getTypeName() != null) {
			N eType = nodeFactory.createAttribute("", "odata.type", "", entity.getTypeName().toString());
			outputModel.insertAttribute(item, eType);				
		}
		
		// The chain now runs from the root ancestor down to the entity's own type, so properties
		// come out grouped by the type that declares them, root type first.
		parents.add(edmEntityType);
		List<String> propNames = edmEntityType.getPropertyNames();
		List<String> navPropNames = edmEntityType.getNavigationPropertyNames();

		for(EdmEntityType edmEntType : parents) {
			EdmEntityType parentType = edmEntType.getBaseType();
			for(String propName : propNames){
				// A property is written only for the type that first declares it: with Base
				// declaring Id and Derived adding Name, the Base pass writes Id, and the Derived
				// pass skips Id because Base has it and writes Name.
				if(parentType == null || parentType.getProperty(propName) == null)
					if(edmEntType.getProperty(propName) != null) {
						EdmElement prop = edmEntityType.getProperty(propName);
						EdmTypeKind propTypeKind = prop.getType().getKind();
						// Only complex, primitive and enum properties are written here; other
						// kinds are skipped.
						if(propTypeKind == EdmTypeKind.COMPLEX || propTypeKind == EdmTypeKind.PRIMITIVE || propTypeKind == EdmTypeKind.ENUM) {
							ClientProperty property = entity.getProperty(propName);
							if (property != null) {
								handleProperty(property, outputModel, item, nodeFactory);
							}
							else {
								// A property absent from the payload may be a stream property,
								// which appears as a media edit link instead.
								ClientLink mediaLink = entity.getMediaEditLink(propName);
								if(mediaLink != null)
									handleMediaLink(mediaLink, outputModel, item, nodeFactory);
							}
						}
					}
			}

			for(String navPropName : navPropNames) {
				// Navigation links follow the same one-declaring-type rule as properties, and only
				// links present on the entity are written.
				if(parentType == null || parentType.getNavigationProperty(navPropName) == null)
					if(edmEntType.getNavigationProperty(navPropName) != null) {

						ClientLink nvLink = entity.getNavigationLink(navPropName);
						if (nvLink != null) {
							handleNavigationLink(nvLink, entity, outputModel, item, nodeFactory, ignoreXsi);
						}
					}
			}
		}

	}

	protected void handleMediaLink(final ClientLink mediaLink,
			final MutableModel<N> outputModel, final N item, final NodeFactory<N> nodeFactory) {
		if(mediaLink == null)
			return;
		
		String name = mediaLink.getName();
	    String mediaTag = mediaLink.getMediaETag();
	    if (mediaTag != null)
	    {
	    	// Media link attributes are set on the entity element, not on the element made for the
	    	// link.
	    	N mediaTagAttr = nodeFactory.createAttribute("", "odata.mediaEtag", "", mediaTag);
	    	outputModel.insertAttribute(item, mediaTagAttr);				
	    }

	    URI mediaUri = mediaLink.getLink();
	    if (mediaUri != null)
	    {
	    	final N mediaEditAttr = nodeFactory.createAttribute("", "odata.mediaEditLink", "", mediaUri.toString());
	    	// The same URI is written as both the edit and read link.
	    	final N mediaReadAttr = nodeFactory.createAttribute("", "odata.mediaReadLink", "", mediaUri.toString());
	    	outputModel.insertAttribute(item, mediaEditAttr);
	    	outputModel.insertAttribute(item, mediaReadAttr);
	    }
	    
	    String mediaType =  mediaLink.getType().toString();
	    if(mediaType != null) {
	    	N mediaTypeAttr = nodeFactory.createAttribute("", "odata.mediaContentType", "", mediaType);
	    	outputModel.insertAttribute(item, mediaTypeAttr);
	    }

	    // An empty element named after the stream property marks its place in the entity.
	    N mediaNode = nodeFactory.createElement("", name, "");
	    outputModel.appendChild(item, mediaNode);			
	}

	protected void handleNavigationLink(final ClientLink clientLink, ClientEntity entity, final MutableModel<N> outputModel,
			final N item, final NodeFactory<N> nodeFactory, boolean ignoreXsi) throws ODataException
			{
		if(clientLink == null)
			return;
		String name = clientLink.getName();
		ClientLink assLink = entity.getAssociationLink(name);
		// Each navigation link becomes an element named after the link plus "Binding", carrying
		// association and navigation link URIs as attributes.
		N associateLinkNode = nodeFactory.createElement("", name + "Binding", "");
		if(assLink != null && assLink.getLink() != null) {
			N associationLinkAttr = nodeFactory.createAttribute("", "odata.associationLink", "", assLink.getLink().toString());
			outputModel.insertAttribute(associateLinkNode, associationLinkAttr);				
		}

		if(clientLink.getLink() != null) {
			N navLinkAttr = nodeFactory.createAttribute("", "odata.navigationLink", "", clientLink.getLink().toString());
			outputModel.insertAttribute(associateLinkNode, navLinkAttr);				
		}

		ClientInlineEntitySet inlineEntitySet = clientLink.asInlineEntitySet();
		// An expanded collection puts each inline entity inside the Binding element; an expanded
		// single entity is tried only when there is no inline collection.
		if(inlineEntitySet != null) 
		{
			List<? extends ClientEntity> associationEntities = inlineEntitySet.getEntitySet().getEntities();
			for(ClientEntity typedEntity : associationEntities){
					// Inline entities get no root name, so each is named after its own type.
					handleEntity(typedEntity, null, outputModel, associateLinkNode, nodeFactory, ignoreXsi);
			}
		} 
		else 
		{
			ClientInlineEntity inlineEntity = clientLink.asInlineEntity();
			if(inlineEntity != null) 
			{
				entity = inlineEntity.getEntity();
				handleEntity(entity, null , outputModel, associateLinkNode, nodeFactory, ignoreXsi);
			}
		}
		// The Binding element is attached even when nothing was expanded, holding only its link
		// attributes.
		outputModel.appendChild(item, associateLinkNode);
	}
	
	/**
	 * Writes text as the only child of a new element named name; used for counts, references and
	 * Base64 data alike.
	 */
	protected void handleStream( final String base64String, final String name, final MutableModel<N> outputModel,
	final N outputType, final NodeFactory<N> nodeFactory) {
		final N item = nodeFactory.createElement("", name, "");
		final N value = nodeFactory.createText(base64String);
		outputModel.appendChild(item, value);			
		outputModel.appendChild(outputType, item);	
	}
	
	public static List<EdmEntityType> getParents(EdmEntityType edmEntityType) {
	    // Returns the base types root first, leaving out the given type: for C extending B
	    // extending A the result is [A, B]; the list is mutable because handleEntity appends to
	    // it.
	    LinkedList<EdmEntityType> list = new LinkedList<EdmEntityType>();
	    EdmEntityType baseType = edmEntityType.getBaseType();
	    // collect base types, root type first
	    while (baseType != null) {
	      list.add(0, baseType);
	      baseType = baseType.getBaseType();
	    }
	    return list;
	}

	private String navigationRootName(final ClientEntity entity, final UriResourceNavigation navigationSeg) {
		// Returns the navigation target type name only for a non-null entity without a type name;
		// otherwise null, so handleEntity uses the entity's own type name.
		return entity != null && entity.getTypeName() == null ? navigationSeg.getType().getName() : null;
	}
}
