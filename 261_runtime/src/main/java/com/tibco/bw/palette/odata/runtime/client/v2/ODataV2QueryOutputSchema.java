/*
 * Builds an XML result tree in a genxdm mutable model from OData V2 query results read with
 * Olingo. handlerOutputSchema is the entry point: it declares namespaces on the output node and
 * picks a branch from the kind of the request's target type, which becomes NAVIGATION when
 * navigation segments exist. Each branch hands the result to handleValue, handleProperty,
 * handleLinks or handleEntity. Entities become elements with odata.* attributes. Their properties
 * are written by a recursive handleProperty, and expanded navigation properties go into
 * "...Binding" elements that recurse back into handleEntity. The Edm, UriInfo, metadata reader,
 * processing context and target namespace come from the constructor and are shared by every
 * method.
 */
package com.tibco.bw.palette.odata.runtime.client.v2;

import com.tibco.bw.odata.client.v2.EdmPropertyWrapperV2;
import com.tibco.bw.odata.client.v2.MetaDataReaderV2;
import com.tibco.bw.odata.query.QueryResult;
import com.tibco.bw.sharedresource.odata.runtime.ODataConnectionResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.olingo.client.api.domain.ClientLink;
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
import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmMultiplicity;
import org.apache.olingo.odata2.api.edm.EdmProperty;
import org.apache.olingo.odata2.api.edm.EdmType;
import org.apache.olingo.odata2.api.edm.EdmTypeKind;
import org.apache.olingo.odata2.api.edm.EdmTyped;
import org.apache.olingo.odata2.api.edm.provider.Schema;
import org.apache.olingo.odata2.api.ep.entry.EntryMetadata;
import org.apache.olingo.odata2.api.ep.entry.ODataEntry;
import org.apache.olingo.odata2.api.ep.feed.ODataFeed;
import org.apache.olingo.odata2.api.uri.NavigationSegment;
import org.apache.olingo.odata2.api.uri.UriInfo;
import org.apache.olingo.odata2.core.edm.EdmBinary;
import org.apache.olingo.odata2.core.edm.EdmDateTime;
import org.apache.olingo.odata2.core.edm.provider.EdmImplProv;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * N is the node handle type of the mutable model. A is the atom type of the typed context, whose
 * AtomBridge turns binary values into Base64 text.
 */
public class ODataV2QueryOutputSchema<N,A> {
	
	protected boolean retrieveStreamValue = false;
	/**
	 * Maps each EDM schema namespace to its generated prefix ("tns0", "tns1", ...). It stays null
	 * until appendEDMNamespaces runs and is replaced on each call.
	 */
	protected Map<String, String> namespacePrefixMap;
	protected ODataConnectionResource sharedResource;
	protected Edm edm;
	/**
	 * Parsed request URI. Its target type, key predicates, navigation segments and
	 * $count/$value/$links flags decide which layout is written.
	 */
	protected UriInfo v2UriInfo;
	protected MetaDataReaderV2 reader;
	protected ProcessingContext<N> pcx;
	/**
	 * Namespace bound to the "ns1" prefix. Every element created with a prefix uses it.
	 */
	protected String targetnamespace;
	
	public ODataV2QueryOutputSchema(Edm edmV2,UriInfo uriInfo2,
			ODataConnectionResource sharedResource,ProcessingContext<N> processContext,String tns) {
		this.edm = edmV2;
		this.v2UriInfo =uriInfo2;
		this.sharedResource = sharedResource;
		// The reader is built over the same Edm, so complex-type and navigation-property lookups
		// match the model used for entity types.
		this.reader = new MetaDataReaderV2(edm);
		this.pcx = processContext;
		this.targetnamespace =tns;
	}
	
	/**
	 * Wraps the single result in a one-element list. The list overload only reads the first
	 * element anyway.
	 */
	public void handlerOutputSchema(QueryResult result,org.genxdm.mutable.MutableModel<N>  outputModel,
			N output,boolean ignoreXsi,boolean ignorePrefix) throws ODataException,IOException,org.apache.olingo.odata2.api.exception.ODataException
	{
		List<QueryResult> resultList = new ArrayList<QueryResult>();
		resultList.add(result);
		this.handlerOutputSchema(resultList, outputModel, output, ignoreXsi, ignorePrefix);
	}

	/**
	 * Declares "ns1" on output, bound to the targetnamespace field, before delegating. The
	 * namespace comes from that field, not from the tns argument.
	 */
	public void handleEntity(ODataEntry entity, String rootName, MutableModel<N> outputModel, N output,
			NodeFactory<N> nodeFactory,boolean ignoreXsi,EdmType edmType,String tns, boolean ignorePrefix) throws org.apache.olingo.odata2.api.exception.ODataException,ODataException {
		
		appendExternalSchemaNS(outputModel,output);// set the tns
		this.handleEntity(entity, rootName, outputModel, output, nodeFactory, ignoreXsi, edmType,ignorePrefix);
	}

	/**
	 * The entityType string picks the layout. "EntitySet" writes an optional count element, then a
	 * set element holding every feed entry plus paging data. "EntitySetWithKey" wraps the single
	 * entry in a set element. Any other value, including "Entity", writes the entry directly under
	 * output.
	 */
	public void handleEntity(QueryResult result, NodeFactory<N> nodeFactory,
			MutableModel<N> outputModel, N output, boolean ignoreXsi,String entityType, boolean ignorePrefix) throws ODataException,IOException,org.apache.olingo.odata2.api.exception.ODataException {

		
		if(entityType.equals("EntitySet")){
			ODataFeed feedresult = result.getv2InvokeResult();
			// The count is taken only from the feed's inline count. It stays null when the feed or
			// its metadata is absent.
			Integer count = null;
			if(feedresult!=null && feedresult.getFeedMetadata()!=null&&feedresult.getFeedMetadata().getInlineCount()!=null){
				count = feedresult.getFeedMetadata().getInlineCount();
			}
			
			// The count element is written only when the request asked for an inline count and the
			// feed returned one. A returned 42 gives a count element with text 42, placed before
			// the set element.
			if(v2UriInfo.getInlineCount()!=null && count!=null){
			N countNode = nodeFactory.createElement("", "count", "");
			N value = nodeFactory.createText(count.toString());
			outputModel.appendChild(countNode, value);
			outputModel.appendChild(output,countNode);
			}
			
			
			// The set element is named after the target entity set. It is attached before the
			// entries are added, so each entry becomes its child.
			N entitysetNode = nodeFactory.createElement("", v2UriInfo.getTargetEntitySet().getName(), "");
			outputModel.appendChild(output,entitysetNode);
			
			String nextLink = null;
			
			// A next link in the feed metadata means more pages remain on the server.
			if(feedresult!=null && feedresult.getFeedMetadata()!=null && feedresult.getFeedMetadata().getNextLink()!=null){
				nextLink = feedresult.getFeedMetadata().getNextLink();
			}

			if(nextLink!=null){
				N nextLinkAttr = nodeFactory.createAttribute("", "odata.nextLink", "",nextLink);
				outputModel.insertAttribute(entitysetNode, nextLinkAttr);
			}
			
			// odata.count is added only for a positive count. A count of 0 gives no attribute,
			// though the count element above may still be written.
			if(count!=null && count > 0)
			{
				N countAttr = nodeFactory.createAttribute("", "odata.count", "", count.toString());
				outputModel.insertAttribute(entitysetNode, countAttr);
			}
			
			// Each entry is written as a child element named after the target entity type.
			for(ODataEntry entry:feedresult.getEntries())
			{
			this.handleEntity(entry, v2UriInfo.getTargetType().getName(), outputModel, entitysetNode, nodeFactory, ignoreXsi, v2UriInfo.getTargetType(),ignorePrefix);
			}
			
		    // isLast is written only for direct entity-set queries, not for navigation queries.
		    // Its text is "false" when a next link exists and "true" otherwise.
		    if (!(v2UriInfo.getNavigationSegments()!=null && v2UriInfo.getNavigationSegments().size() > 0))
		    {
		    	N isLastNode = nodeFactory.createElement("", "isLast", "");
		    	if(nextLink!=null)
		    		outputModel.appendChild(isLastNode,nodeFactory.createText("false"));
		    	else
		    		outputModel.appendChild(isLastNode,nodeFactory.createText("true"));
		    	outputModel.appendChild(entitysetNode,isLastNode);
	    	}
		}
		else if (entityType.equals("EntitySetWithKey")) {
			// The entry is built inside a detached set element, which is then appended to output.
			N entitysetNode = nodeFactory.createElement("", v2UriInfo.getTargetEntitySet().getName(), "");
			this.handleEntity(result.getV2OdataEntryResult(), v2UriInfo.getTargetType().getName(), outputModel, entitysetNode, nodeFactory, ignoreXsi, v2UriInfo.getTargetType(),ignorePrefix);
			outputModel.appendChild(output,entitysetNode);
		} else 
		{
			this.handleEntity(result.getV2OdataEntryResult(), v2UriInfo.getTargetType().getName(), outputModel, output, nodeFactory, ignoreXsi, v2UriInfo.getTargetType(),ignorePrefix);
	 	} 
	}

	/**
	 * Namespaces are declared on output before any element is built, so later "ns1"-prefixed
	 * elements resolve against them. Only the first result in the list is rendered.
	 */
	public void handlerOutputSchema(List<QueryResult> resultList,org.genxdm.mutable.MutableModel<N>  outputModel,
			N output,boolean ignoreXsi,boolean ignorePrefix) throws ODataException,IOException,org.apache.olingo.odata2.api.exception.ODataException
	{
		
		//add namespace for odata generated schema
		appendEDMNamespaces(edm,sharedResource,outputModel,output);

		//add external schema's namespace
		appendExternalSchemaNS(outputModel,output);

		//get nodeFactory
		NodeFactory<N> nodeFactory = outputModel.getFactory(output);

		// An empty list makes get(0) throw IndexOutOfBoundsException.
		QueryResult result = resultList.get(0);
		
		EdmType type = v2UriInfo.getTargetType(); 
		EdmTypeKind typeKind = type.getKind();
		String entityType = null;
        // Any navigation segment switches the outer branch to NAVIGATION. The inner switch below
        // still reads the real kind of the target type.
        if (v2UriInfo.getNavigationSegments()!=null && v2UriInfo.getNavigationSegments().size() > 0){
        	typeKind = EdmTypeKind.NAVIGATION;
        }
        
        List<EdmProperty> pathProperties = null;
        EdmTyped targetProperty = null;
        Object propertyValue = null;
        
		switch (typeKind) {
        case SIMPLE: case COMPLEX:
        	
        	// A $count request writes a Count element, and a $value request writes a Value
        	// element. Otherwise the addressed property is written from the result map.
        	if(v2UriInfo.isCount())
	        	handleValue("Count", result.getV2Result(), outputModel, output, nodeFactory);
	        else if(v2UriInfo.isValue()){
	        	handleValue("Value", result.getV2Result(), outputModel, output, nodeFactory);		        		
	        }
	        else{    
	        	// The last element of the property path names the addressed property. Its name is
	        	// the key looked up in the result map, so for a two-step path the second
	        	// property's name is used.
	        	pathProperties = v2UriInfo.getPropertyPath();   
		        targetProperty = pathProperties.get(pathProperties.size() -1 );
		        propertyValue = ((Map<String,Object>)result.getV2Result()).get(targetProperty.getName());
		        handleProperty(targetProperty, propertyValue, outputModel, output,nodeFactory,ignorePrefix);		       
	        }
        	break;
        case ENTITY:
        	if(v2UriInfo.isCount())
        		handleValue("Count", result.getV2Result(), outputModel, output,nodeFactory);		          		       
        	else
        	{
            	// Without key predicates the target is a whole set. With keys the "Entity" value
            	// falls to the final branch of handleEntity, which writes the entry straight under
            	// output.
            	if(v2UriInfo.getTargetKeyPredicates() == null || v2UriInfo.getTargetKeyPredicates().isEmpty())
            		entityType = "EntitySet";
            	else
            		entityType = "Entity";
            	
            	handleEntity(result,nodeFactory, outputModel, output, ignoreXsi,entityType,ignorePrefix);
	         }
        	break;

        case NAVIGATION:
        
           	switch(type.getKind())
	     	{
	     	case SIMPLE: case COMPLEX:
	     		
	     		if(v2UriInfo.isCount())
	     			handleValue("Count", result.getV2Result(), outputModel, output, nodeFactory);
	     		else if(v2UriInfo.isValue()){
	     			handleValue("Value", result.getV2Result(),outputModel, output, nodeFactory);				     			
	     		}
	     		else{    
	     			pathProperties = v2UriInfo.getPropertyPath();   
	     			targetProperty = pathProperties.get(pathProperties.size() -1 );
	     			propertyValue = ((Map<String,Object>)result.getV2Result()).get(targetProperty.getName());			     		
	     			// Unlike the direct-property branch, ignorePrefix is forced to true here, so
	     			// the property element carries no "ns1" prefix.
	     			handleProperty(targetProperty, propertyValue, outputModel, output, nodeFactory,true);			     			
	     		}
	     		
	     		break;
	     	case ENTITY:

	     		EdmMultiplicity mul = null;
	     		// A $links request writes one Links element per returned URI.
	     		if(v2UriInfo.isLinks()){
	     			handleLinks("Links", result.getV2Result(), outputModel, output,nodeFactory);		     		
		     	}else{
		     		//get the multiplicity info of the navigation property
			     	List<NavigationSegment> navSegments = v2UriInfo.getNavigationSegments();
			     	// The multiplicity comes from the first segment whose entity set equals the
			     	// target entity set. MANY without keys gives "EntitySet", MANY with keys gives
			     	// "EntitySetWithKey", and any other multiplicity gives "Entity".
			     	for(NavigationSegment navSegment:navSegments){
			     		if(navSegment.getEntitySet().equals(v2UriInfo.getTargetEntitySet())){
			     			mul = navSegment.getNavigationProperty().getMultiplicity();
			     			if(mul.equals(EdmMultiplicity.MANY) && (v2UriInfo.getTargetKeyPredicates() == null ||v2UriInfo.getTargetKeyPredicates().size()==0 ))
			     				entityType = "EntitySet";
			     			else if(mul.equals(EdmMultiplicity.MANY))
			     				entityType = "EntitySetWithKey";
			     			else
			     				entityType = "Entity";		  				
			     			break;
			     		}
			     	}
			     	N navigationNode = null;
			     	// A single navigated entity is wrapped in an element named after the target
			     	// type. handleEntity then writes the entry, also named after that type, inside
			     	// it with the "ns1" prefix, because ignorePrefix is false.
			     	if(entityType.equals("Entity")){
			     		navigationNode = nodeFactory.createElement( "", v2UriInfo.getTargetType().getName() , "");
				     	handleEntity(result,nodeFactory, outputModel, navigationNode, ignoreXsi,entityType,false);
					    outputModel.appendChild(output,navigationNode);				     		
			     	}else
			     		handleEntity(result,nodeFactory, outputModel, output, ignoreXsi,entityType,false);
		     	}

	     		break;
	     	}
	        break; 
        // Other type kinds write nothing.
        default:
            break;  
		}
	}
	
	/**
	 * A null result writes nothing. The result is cast to a list of URI strings, and each becomes
	 * its own unprefixed element, in list order.
	 */
	private void handleLinks(String propertyName, Object v2Result,MutableModel<N> outputModel, N output,
			NodeFactory<N> nodeFactory) {
		if(v2Result==null)
			return;
		N item = null;
		List<String> links = (ArrayList<String>)v2Result;
		for(String link:links){
			item = nodeFactory.createElement("", propertyName, "");
			N value = nodeFactory.createText(link);
			outputModel.appendChild(item, value);
			outputModel.appendChild(output,item);
		}		
	}

	/**
	 * Declares the fixed xsi and EDM prefixes, then one "tns" prefix per schema, numbered from 0
	 * in provider order. Each schema is bound to the connection URL plus "/" plus the schema
	 * namespace, so with two schemas the first gets tns0 and the second tns1.
	 */
	protected void appendEDMNamespaces(Edm edmModel,
			ODataConnectionResource sharedResource, MutableModel<N> outputModel, N output) throws org.apache.olingo.odata2.api.exception.ODataException {
		outputModel.insertNamespace(output, "xsi", "http://www.w3.org/2001/XMLSchema-instance");
		outputModel.insertNamespace(output, "tibcoedm", "http://www.tibco.com/namespaces/tnt/plugins/odata/edm");
		
		// The cast requires the Edm to be provider-backed (EdmImplProv). Any other Edm
		// implementation throws ClassCastException here.
		List<Schema> schemas = ((EdmImplProv)edmModel).getEdmProvider().getSchemas();
		
		int i = 0;
		Map<String, String> namespacePrefixMap = new HashMap<String, String>();
		for (Schema edmSchema:schemas)
		{
			namespacePrefixMap.put(edmSchema.getNamespace(), "tns" + i);
			outputModel.insertNamespace(output, "tns" + i, sharedResource.getUrl() + "/" + edmSchema.getNamespace() );
			i++;
		}
		this.namespacePrefixMap = namespacePrefixMap;
	}
	// adjust the schema to add the external schema's namespace
	protected void appendExternalSchemaNS(MutableModel<N> outputModel, N output) throws org.apache.olingo.odata2.api.exception.ODataException {
	   // Without a target namespace, no "ns1" declaration is added.
	   if(targetnamespace== null)
			return;
		outputModel.insertNamespace(output,"ns1",this.targetnamespace);
	}
	
	/**
	 * Writes one property under entityNode and recurses for complex types. A null property writes
	 * nothing. Collections of simple values become repeated unprefixed elements through
	 * handleValue. Collections of complex values become one element per map. Single simple or
	 * complex values become one element, which is never appended when the value is null.
	 */
	public void handleProperty(EdmTyped property, Object propValue, MutableModel<N> outputModel, N entityNode, NodeFactory<N> nodeFactory ,boolean ignorePrefix) throws ODataException,EdmException {
		if(property== null) return;
		if(property.getMultiplicity().equals(EdmMultiplicity.MANY)){
			if(property.getType().getKind()==EdmTypeKind.SIMPLE){
				// A MANY simple property is expected to arrive as an ArrayList of raw values.
				List<Object> collectionValue = (ArrayList)propValue;
				for(Object value:collectionValue){
					handleValue(property.getName(), value, outputModel, entityNode, nodeFactory);
				}
			}else{ 
				// The member list of the complex type comes from the reader. Each map is read by
				// member name, and a missing key gives null, which the recursive call skips.
				List<EdmPropertyWrapperV2> propertiesOfComplexType = reader.getComplexTypeProperties(property.getType());
				List<Map<String,Object>> collectionValue = (ArrayList)propValue;
				for(Map<String,Object> complexValue:collectionValue){
					// add namespace to the element
					N propNode = null;
					// Top-level calls may drop the prefix, but nested members are always written
					// with ignorePrefix false, so they carry "ns1".
					if(ignorePrefix){
						propNode = nodeFactory.createElement("", property.getName(), "");
						
					}else{
						propNode = nodeFactory.createElement(this.targetnamespace, property.getName(), "ns1");
					}
					for(EdmPropertyWrapperV2 prop:propertiesOfComplexType){
						handleProperty(prop.getProperty(), complexValue.get(prop.getName()), outputModel, propNode, nodeFactory, false);
					}
					outputModel.appendChild(entityNode, propNode);
				}
				return;
			}
		}else if(property.getType().getKind()==EdmTypeKind.SIMPLE){
			// add namespace to the element 
			
			N propNode = null;
			if(ignorePrefix){
				propNode = nodeFactory.createElement("", property.getName(), "");		
			}else{
				propNode = nodeFactory.createElement(this.targetnamespace, property.getName(), "ns1");
			}
			
			// The element was created but not yet attached, so returning here leaves no empty
			// element in the tree.
			if(propValue == null)
				return;
			EdmType type = property.getType();
			String typeName = property.getType().getName();
			// Dates are written to the second, in the calendar's own time zone, with no zone
			// designator. Milliseconds and the offset are dropped, and the value must be a
			// GregorianCalendar for the cast below.
			if((type instanceof EdmDateTime) || ((property instanceof java.util.GregorianCalendar)) || ((propValue instanceof java.util.GregorianCalendar))){
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				GregorianCalendar cal = (GregorianCalendar)propValue;
				sdf.setTimeZone(cal.getTimeZone());				
				N value = nodeFactory.createText(sdf.format(cal.getTime()));
				outputModel.appendChild(propNode, value);
			}
             else if(type instanceof EdmBinary){
            	 	// Base64 text is produced through the typed context's atom bridge, as the
            	 	// canonical form of a base64Binary atom built from the byte array.
            	 	TypedContext<N, A> tc = pcx.getTypedContext(null);
            	 	AtomBridge<A> atomBridge = tc.getAtomBridge();
            	 	// The Base64 text is built from the value's raw bytes.
            	 	byte[] binary = (byte[])propValue;
            	 	A atom = atomBridge.createBase64Binary(binary);
            	 	String binaryText = atomBridge.getC14NForm(atom);
				    N binaryTextContent = nodeFactory.createText(binaryText);
				    outputModel.appendChild(propNode, binaryTextContent);
			 }else if(this.isGeoObject(typeName)){
				// geospatial values are left without text content
			 }
			 else{
				// All other simple values use their toString form as text.
				N value = nodeFactory.createText(propValue.toString());
				outputModel.appendChild(propNode, value);
			 }
			outputModel.appendChild(entityNode, propNode);		
		}else if(property.getType().getKind()==EdmTypeKind.COMPLEX){
			// add namespace to the element 
			N propNode = null;
			if(ignorePrefix){
				propNode = nodeFactory.createElement("", property.getName(), "");
			}else{
				propNode = nodeFactory.createElement(this.targetnamespace, property.getName(), "ns1");
			}
			
			if(propValue == null)
				return;
			List<EdmPropertyWrapperV2> propertiesOfComplexType = reader.getComplexTypeProperties(property.getType());
			// A single complex value is expected to be a HashMap of member name to value.
			Map<String,Object> complexValue = (HashMap)propValue;
			for(EdmPropertyWrapperV2 prop:propertiesOfComplexType){
				handleProperty(prop.getProperty(), complexValue.get(prop.getName()), outputModel, propNode, nodeFactory,false);
			}
			outputModel.appendChild(entityNode, propNode);
		}
	}

	/**
	 * The check is a case-sensitive prefix match on the EDM type name: "GeographyPoint" matches,
	 * while "geographyPoint" does not.
	 */
	protected boolean isGeoObject(String typeName) {
		if(typeName.startsWith("Geometry")||typeName.startsWith("Geography"))
			return true;
		else 
			return false;
	}

	 /**
	  * Dispatches on the geospatial type to the matching renderer. A type not listed here writes
	  * nothing. Multi-point values go through the shared composed-point renderer.
	  */
	 protected void handleGeospatial(Geospatial geoValue, MutableModel<N> outputModel,N propNode,NodeFactory<N> nodeFactory) {
			Geospatial.Type geoType = geoValue.getType();
			if(geoType ==Geospatial.Type.POINT){
				Point point = ((Point)geoValue);
				handleGeoPoint(point,outputModel,propNode,nodeFactory);
			}else if (geoType ==Geospatial.Type.LINESTRING ) {
				LineString lineString = ((LineString)geoValue);
				this.handleGeoLineString(lineString,outputModel,propNode,nodeFactory);
			}else if(geoType ==Geospatial.Type.MULTIPOINT ){
				MultiPoint mpoint = ((MultiPoint)geoValue);
				this.handleMultiPoint((ComposedGeospatial)mpoint,outputModel,propNode,nodeFactory);
			}else if(geoType ==Geospatial.Type.POLYGON ){
				Polygon polygon = ((Polygon)geoValue);
				this.handlePolygon(polygon,outputModel,propNode,nodeFactory);
			}else if(geoType ==Geospatial.Type.MULTILINESTRING){
				MultiLineString mlineString = ((MultiLineString)geoValue);
				this.handleMultiLineString(mlineString,outputModel,propNode,nodeFactory);
			}else if(geoType ==Geospatial.Type.MULTIPOLYGON ){
				MultiPolygon mpolygon = ((MultiPolygon)geoValue);
				this.handleMultiPolygon(mpolygon,outputModel,propNode,nodeFactory);
			}else if( geoType ==Geospatial.Type.GEOSPATIALCOLLECTION){
				GeospatialCollection collection = ((GeospatialCollection)geoValue);
				this.handleGeospatialCollection(collection,outputModel,propNode,nodeFactory);
			}
		}

		/**
		 * Writes the common Type/Srid/Dimension children, then a Collection element holding one
		 * GeoObject element per member. Each member is rendered recursively, so collections may
		 * nest.
		 */
		protected void handleGeospatialCollection(
				GeospatialCollection collection, MutableModel<N> outputModel,
				N propNode, NodeFactory<N> nodeFactory) {
			this.handleGeoCommon(collection, outputModel, propNode, nodeFactory);
			N collections = nodeFactory.createElement("", "Collection", "");
			for(Geospatial geospatial:collection){
				N geoObjectNode = nodeFactory.createElement("", "GeoObject", "");
				this.handleGeospatial(geospatial,outputModel,geoObjectNode,nodeFactory);
				outputModel.appendChild(collections, geoObjectNode);
				
			}
			outputModel.appendChild(propNode, collections);
			
		}

		/**
		 * After the common children, each polygon in the multi-polygon gets its own Polygon
		 * element under a single Polygons element.
		 */
		protected void handleMultiPolygon(MultiPolygon mpolygon,
				MutableModel<N> outputModel, N propNode,
				NodeFactory<N> nodeFactory) {
			this.handleGeoCommon(mpolygon, outputModel, propNode, nodeFactory);
			N polygons = nodeFactory.createElement("", "Polygons", "");
			for(Polygon polygon:mpolygon){
				N polygonNode = nodeFactory.createElement("", "Polygon", "");
				this.handlePolygon(polygon,outputModel,polygonNode,nodeFactory);
				outputModel.appendChild(polygons, polygonNode);
			}
			outputModel.appendChild(propNode, polygons);	
			
		}

		/**
		 * Appends Type, Srid and Dimension children to propNode. The type name comes from the
		 * mapping below, and the dimension is the enum name in lower case, so GEOGRAPHY becomes
		 * "geography".
		 */
		protected void handleGeoCommon(Geospatial geo,
				MutableModel<N> outputModel, N propNode,
				NodeFactory<N> nodeFactory) {
			Geospatial.Type geoType = geo.getType();
			String resovledGeoType = null;
			if(geoType ==Geospatial.Type.POINT){
				resovledGeoType = "Point";
			}else if (geoType ==Geospatial.Type.LINESTRING) {
				resovledGeoType = "LineString";
			}else if(geoType ==Geospatial.Type.MULTIPOINT) {
				resovledGeoType = "MultiPoint";
			}else if(geoType ==Geospatial.Type.POLYGON) {
				resovledGeoType = "Polygon";
			}else if(geoType ==Geospatial.Type.MULTILINESTRING) {
				resovledGeoType = "MultiLineString";
			}else if(geoType ==Geospatial.Type.MULTIPOLYGON) {
				resovledGeoType = "MultiPolygon";
			}else if(geoType ==Geospatial.Type.GEOSPATIALCOLLECTION) {
				resovledGeoType = "Collection";
			}
			this.appendSimpleTypeNode("Type", resovledGeoType, outputModel, propNode, nodeFactory);
			this.appendSimpleTypeNode("Srid", geo.getSrid(), outputModel, propNode, nodeFactory);
			this.appendSimpleTypeNode("Dimension", geo.getDimension().name().toLowerCase(), outputModel, propNode, nodeFactory);
		}

		/**
		 * Each line string is rendered into its own LineString element, and all of them are
		 * collected under one LineStrings element.
		 */
		protected void handleMultiLineString(MultiLineString mlineString,
				MutableModel<N> outputModel, N propNode,
				NodeFactory<N> nodeFactory) {
			this.handleGeoCommon(mlineString, outputModel, propNode, nodeFactory);
			N lineStrings = nodeFactory.createElement("", "LineStrings", "");
			for(LineString lineString:mlineString){
					N lineStringNode = nodeFactory.createElement("", "LineString", "");
					this.handleGeoLineString(lineString,outputModel,lineStringNode,nodeFactory);
					outputModel.appendChild(lineStrings, lineStringNode);
			}
			outputModel.appendChild(propNode, lineStrings);
			
		}

		/**
		 * The exterior and interior rings are each rendered as point sequences into Exterior and
		 * Interior elements. Each ring therefore also carries its own Type, Srid and Dimension
		 * children.
		 */
		protected void handlePolygon(Polygon polygon,
				MutableModel<N> outputModel, N propNode,
				NodeFactory<N> nodeFactory) {
			this.handleGeoCommon(polygon, outputModel, propNode, nodeFactory);
			ComposedGeospatial<Point> exterior = polygon.getExterior();
			N exteriorNode = nodeFactory.createElement("", "Exterior", "");
			this.handleMultiPoint(exterior,outputModel,exteriorNode,nodeFactory);
			outputModel.appendChild(propNode, exteriorNode);
			ComposedGeospatial<Point> interior = polygon.getInterior();
			N interiorNode = nodeFactory.createElement("", "Interior", "");
			this.handleMultiPoint(interior,outputModel,interiorNode,nodeFactory);
			outputModel.appendChild(propNode, interiorNode);
		}

		/**
		 * Despite the parameter name, this renders any composed geometry made of points, including
		 * line strings and polygon rings. It writes the common children, then a Points element
		 * with one Point element per point, in iteration order.
		 */
		protected void handleMultiPoint(
				ComposedGeospatial<Point> exterior,
				MutableModel<N> outputModel, N propNode,
				NodeFactory<N> nodeFactory) {
			this.handleGeoCommon(exterior, outputModel, propNode, nodeFactory);
			N pointsNode = nodeFactory.createElement("", "Points", "");
			for(Point point:exterior){
				N pointNode = nodeFactory.createElement("", "Point", "");
				this.handleGeoPoint(point, outputModel, pointNode, nodeFactory);
				outputModel.appendChild(pointsNode, pointNode);
			}
			outputModel.appendChild(propNode, pointsNode);
		}

		protected void handleGeoLineString(LineString lineString,
				MutableModel<N> outputModel, N propNode,
				NodeFactory<N> nodeFactory) {
			// The Type child written for a line string still reads "LineString", because
			// handleGeoCommon reads the type of the object itself.
			this.handleMultiPoint((ComposedGeospatial) lineString,outputModel,propNode,nodeFactory);
		}

		/**
		 * X and Y are always written. Z is written only when it is non-zero, so a point at Z=0 and
		 * a two-dimensional point look the same.
		 */
		protected void handleGeoPoint(Point point,MutableModel<N> outputModel, N propNode,
				NodeFactory<N> nodeFactory) {
			this.handleGeoCommon(point, outputModel, propNode, nodeFactory);
			this.appendSimpleTypeNode("X",point.getX(), outputModel, propNode, nodeFactory);
			this.appendSimpleTypeNode("Y", point.getY(), outputModel, propNode, nodeFactory);
			if(point.getZ()!=0){
				this.appendSimpleTypeNode("Z",point.getZ(), outputModel, propNode, nodeFactory);
			}
		}

		/**
		 * The text is value.toString(), so value must not be null.
		 */
		protected void appendSimpleTypeNode(String name, Object value,
				MutableModel<N> outputModel, N propNode, NodeFactory<N> nodeFactory) {
			N node = nodeFactory.createElement("", name, "");
			N valueNode = nodeFactory.createText(value.toString());
			outputModel.appendChild(node, valueNode);
			outputModel.appendChild(propNode, node);
		}

		/**
		 * A null value writes nothing. Only the "Value" name, matched case-insensitively, formats
		 * by the target type: dates to the second in their own zone, and binary as Base64. Every
		 * other name, such as "Count", uses toString.
		 */
		protected void handleValue(String propertyName, Object propertyValue,MutableModel<N>  outputModel, N propNode,NodeFactory<N> nodeFactory) throws ODataException{
			if(propertyValue == null)
				return;
			N item = nodeFactory.createElement("", propertyName, "");
			N value = null;
				if(propertyName.equalsIgnoreCase("Value"))
				{
					EdmType type = v2UriInfo.getTargetType();			            
					if((type instanceof EdmDateTime) || (propertyValue instanceof java.util.GregorianCalendar))
					{
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
						GregorianCalendar cal = (GregorianCalendar)propertyValue;
						sdf.setTimeZone(cal.getTimeZone());
						value = nodeFactory.createText(sdf.format(cal.getTime()));
					}
					else if(type instanceof EdmBinary){
							TypedContext<N, A> tc = pcx.getTypedContext(null);
							AtomBridge<A> atomBridge = tc.getAtomBridge();
							byte[] binary = (byte[])propertyValue;
							A atom = atomBridge.createBase64Binary(binary);
							String binaryText = atomBridge.getC14NForm(atom);
							value = nodeFactory.createText(binaryText);
					}else{
						value = nodeFactory.createText(propertyValue.toString());
					}			            
				}
				else
					value = nodeFactory.createText(propertyValue.toString());
			outputModel.appendChild(item, value);
			outputModel.appendChild(propNode, item);
		}

		/**
		 * Strips everything up to and including the last dot, so "Model.Product" gives "Product".
		 * A name without a dot, or a null, is returned unchanged.
		 */
		public String getTypeFromTypeName(String typeName) {
			if (typeName!= null)
			{
				// The index is used only when a dot exists, and the ternary below repeats that
				// test.
				int prefixIndex = typeName.lastIndexOf(".");

				if (prefixIndex >= 0) 
					typeName = (prefixIndex >= 0) ? typeName.substring(prefixIndex + 1) : typeName;
			}
			
			return typeName; 
		}
		/**
		 * Writes one entry as an element named rootName, or typeName when rootName is null, and
		 * appends it to output. The element gets odata.id, odata.type, odata.editLink and
		 * odata.etag attributes when their values exist. Simple and complex properties are written
		 * base type first, then expanded or linked navigation properties. A null entity writes
		 * nothing.
		 */
		public void handleEntity(ODataEntry entity, String rootName,
				MutableModel<N> outputModel, N output, NodeFactory<N> nodeFactory, boolean ignoreXsi,
				EdmType edmType, boolean ignorePrefix) throws ODataException,EdmException {
			if(entity == null)
				return;	
			String editLink = entity.getMetadata().getUri();
			String typeName = edmType.getName();
			EdmEntityType edmEntityType;
			// A type without a name is resolved by searching entity-set types for one named
			// rootName.
			if(typeName == null){
				edmEntityType = getEntityByName(edm,rootName);
				typeName = edmEntityType.getName();
			}
			else{
				edmEntityType = edm.getEntityType(edmType.getNamespace(), rootName);
				// if no entity type is named after rootName, look it up by the type's own name
				if(edmEntityType == null)
					edmEntityType = edm.getEntityType(edmType.getNamespace(), typeName);
			}
			
			N item = null;
			if(ignorePrefix){
				item = nodeFactory.createElement("", rootName==null?typeName:rootName, "");
			}else 
			{
				item = nodeFactory.createElement(this.targetnamespace, rootName==null?typeName:rootName, "ns1");
			}

			// odata.id is added only when the entry metadata carries a non-null id.
			if(entity instanceof ODataEntry){
				String id = entity.getMetadata().getId();
				if(id != null){
					N idAttr = nodeFactory.createAttribute("", "odata.id", "", id.toString());
					outputModel.insertAttribute(item, idAttr);
				}
			}else {
				N idAttr = nodeFactory.createAttribute("", "odata.id", "", entity.getMetadata().getUri());
				outputModel.insertAttribute(item, idAttr);
			}
			
			N xsiTypeAttr =null;
		
			if (!ignoreXsi){
				// The attribute value is the type name with "EntityType" appended, so "Product"
				// gives "ProductEntityType". It is skipped when ignoreXsi is set.
				xsiTypeAttr = nodeFactory.createAttribute("", "odata.type", "", (typeName) + "EntityType");
			}
			if (!ignoreXsi){
				outputModel.insertAttribute(item, xsiTypeAttr);
			}
			
			// The element is attached before the remaining attributes are inserted. Those
			// attributes go onto the same node, so they still appear on the attached element.
			outputModel.appendChild(output, item);
			
			if(editLink != null){
				N editLinkAttr = nodeFactory.createAttribute("", "odata.editLink", "", editLink.toString());
				outputModel.insertAttribute(item, editLinkAttr);
			}
			
			if(entity.getMetadata().getEtag() != null)
			{
				N eTag = nodeFactory.createAttribute("", "odata.etag", "",entity.getMetadata().getEtag());
				outputModel.insertAttribute(item, eTag);
			}

			// The list runs from the root base type down to the resolved type. For C extends B
			// extends A, the order is A, B, C.
			List<EdmEntityType> parents = getParents(edmEntityType);
			parents.add(edmEntityType);

			List<String> propNames = edmEntityType.getPropertyNames();

			List<String> navPropNames = edmEntityType.getNavigationPropertyNames();
			for(EdmEntityType edmEntType:parents){

					EdmEntityType parentType = edmEntType.getBaseType();
					for(String propName:propNames){

						// A property is skipped at any level whose immediate base type also
						// reports it, and at any level that does not report it. It is therefore
						// written once, at the highest level that reports it without its base.
						if(((parentType!=null) && parentType.getProperty(propName)!=null) || (edmEntType.getProperty(propName) == null))
						{
							continue;
						}
						// The property definition is taken from the concrete type, while the level
						// only decides when it is written.
						EdmTyped prop = edmEntityType.getProperty(propName);
						EdmTypeKind propTypeKind = prop.getType().getKind();

						// Only simple and complex properties are written, and only when the entry
						// holds a non-null value for that name.
						if(	propTypeKind == EdmTypeKind.COMPLEX || propTypeKind==EdmTypeKind.SIMPLE){
							Object property = entity.getProperties().get(propName);
							if(property!=null){
								this.handleProperty(prop,property,outputModel, item,nodeFactory,false);
							}
						}
					}
			}
					// get navigation properties
					for(String navPropName:navPropNames){
						// Association URIs come from the entry metadata. They are used either way:
						// as the navigation link of an expanded value, or alone when nothing was
						// expanded.
						EntryMetadata metadata = entity.getMetadata();
						Object navPropertyValue = entity.getProperties().get(navPropName);
						List<String> links = metadata.getAssociationUris(navPropName);
						if(navPropertyValue != null)
						{
							// get navigation property from the meta data reader after based on the property name
							List<EdmPropertyWrapperV2> navProperties =  reader.getNavigationProperty(edmEntityType.getNamespace()+"."+edmEntityType.getName());
							// Navigation properties are looked up by the type's qualified name
							// ("namespace.name"). Only the one whose name matches is rendered with
							// its inline value.
							for(EdmPropertyWrapperV2 navProperty:navProperties){
								if(navProperty.getName().equals(navPropName))
								{
									this.handleNavigation(navPropName,links,outputModel,item,nodeFactory,ignoreXsi,navProperty.getType(),navPropertyValue,false);
								}
							}
						}
						else if(!(links ==null ||links.size() ==0))
							{
								// Without an inline value, a non-empty link list still produces a
								// Binding element carrying only the navigation link.
								this.handleNavigation(navPropName,links,outputModel,item,nodeFactory,ignoreXsi,null,null,false);
							}
			}				
		}

		/**
		 * Returns the first entity type, among those reached through entity sets, whose name
		 * equals rootName. It returns null when none matches and throws when the model is null.
		 */
		private EdmEntityType getEntityByName(Edm edmModel,String rootName) throws EdmException,ODataException{
			if(edm == null)
				throw new ODataException("Entity Data Model cannot be null");
			
			for(EdmEntityType entityType:getAllEntityType(edm)){
				if(entityType.getName().equals(rootName))
					return entityType; 
				
			}
			return null;
		}

		/**
		 * Collects one type per entity set, in getEntitySets order, so a type shared by two sets
		 * appears twice.
		 */
		public static List<EdmEntityType> getAllEntityType(Edm edm) throws ODataException,EdmException {
			if(edm == null)
				throw new ODataException("Entity Data Model cannot be null");
			List<EdmEntityType> entityTypes = new ArrayList<EdmEntityType>();
			for(EdmEntitySet entitySet:edm.getEntitySets()){
				entityTypes.add(entitySet.getEntityType());
			}
			return entityTypes;
		}

		/**
		 * A null link writes nothing. The media ETag, the same URI as both the edit and read link,
		 * and the content type become attributes on item. An empty child element named after the
		 * link is then appended.
		 */
		protected void handleMediaLink(ClientLink mediaLink,
				MutableModel<N> outputModel, N item, NodeFactory<N> nodeFactory) {
			
			if(mediaLink == null)
				return;
			String name = mediaLink.getName();
			String mediaTag = mediaLink.getMediaETag();
			if(mediaTag!=null){
				N mediaTagAttr = nodeFactory.createAttribute("", "odata.mediaEtag", "", mediaTag);
				outputModel.insertAttribute(item, mediaTagAttr);
			}
			
			URI mediaUri = mediaLink.getLink();
			if(mediaUri!=null){
				N mediaEditAttr = nodeFactory.createAttribute("", "odata.mediaEditLink", "", mediaUri.toString());
				N mediaReadAttr = nodeFactory.createAttribute("", "odata.mediaReadLink", "", mediaUri.toString());
				
				outputModel.insertAttribute(item, mediaEditAttr);
				outputModel.insertAttribute(item, mediaReadAttr);
			}
			
			String mediaType = mediaLink.getType().toString();
			if(mediaType!=null){
				N mediaTypeAttr = nodeFactory.createAttribute("", "odata.mediaContentType", "", mediaType);
				outputModel.insertAttribute(item, mediaTypeAttr);
			}
			N mediaNode = nodeFactory.createElement("", name, "");
			outputModel.appendChild(item, mediaNode);
			
			
		}

		/**
		 * A null link list writes nothing, even when an expanded value is supplied. Otherwise a
		 * "<name>Binding" element is created under "ns1" whatever ignorePrefix says. The first
		 * link becomes its odata.navigationLink, and an expanded entry or each entry of an
		 * expanded feed is rendered inside it under the navigation property's name.
		 */
		protected void handleNavigation(String name, List<String> clientLink,
				MutableModel<N> outputModel, N item, NodeFactory<N> nodeFactory,boolean ignoreXsi,
				 EdmType navigationType, Object navigationValue, boolean ignorePrefix) throws ODataException,EdmException {
			
			if(clientLink == null)
				return;
			String externalTargetNamespace = this.targetnamespace;
			N linkNode =nodeFactory.createElement(externalTargetNamespace, name+"Binding", "ns1");
			if(!(clientLink == null || clientLink.size() ==0)){
				N navLinkAttr = nodeFactory.createAttribute("", "odata.navigationLink", "", clientLink.get(0));  
				outputModel.insertAttribute(linkNode, navLinkAttr);
			}
				
			// A null navigation type, as passed for link-only properties, leaves the Binding
			// element without children.
			if(navigationType!= null){
				if (navigationValue instanceof ODataEntry) 
		    	{
					this.handleEntity((ODataEntry)navigationValue, name, outputModel, linkNode, nodeFactory, ignoreXsi, navigationType,ignorePrefix);	
				}else if(navigationValue instanceof ODataFeed)
				{
					ODataFeed  feedresult = (ODataFeed)navigationValue;
					for(ODataEntry entry:feedresult.getEntries()){
						this.handleEntity(entry, name, outputModel, linkNode, nodeFactory, ignoreXsi, navigationType,ignorePrefix);
					}
				}
			}
			
			// The Binding element is attached only after its children are built.
			outputModel.appendChild(item, linkNode);
		}

		/**
		 * Wraps already-encoded Base64 text in an unprefixed element named name and appends it to
		 * outputType.
		 */
		protected void handleStream(String base64String, String name,
				MutableModel<N> outputModel, N outputType,NodeFactory<N> nodeFactory) {
			N item = nodeFactory.createElement("", name, "");
			N value = nodeFactory.createText(base64String);
			outputModel.appendChild(item, value);
			outputModel.appendChild(outputType,item);
		}
		
		/**
		 * Walks the base-type chain upward, inserting each base type at the front, so the root
		 * comes first and the given type is excluded. A type with no base gives an empty list. The
		 * list is mutable, and handleEntity appends the type itself to it.
		 */
		public static List<EdmEntityType> getParents(EdmEntityType edmEntityType) throws EdmException{
			LinkedList<EdmEntityType> list = new LinkedList<EdmEntityType>();
			EdmEntityType baseType = edmEntityType.getBaseType();
			while(baseType != null){
				list.add(0, baseType);
				baseType = baseType.getBaseType();
			}
		
			return list;
		}

		/**
		 * Reads the stream in fixed-size chunks until read returns -1 and returns all the bytes
		 * read. An IOException returns null. The stream is left open, so the caller keeps
		 * ownership and must close it.
		 */
		public static byte[] getBytesFromInputStream(InputStream is) {
			try {
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				byte[] buffer = new byte[0xFFFF];
				for (int len; (len = is.read(buffer)) != -1;)
					os.write(buffer, 0, len);
				os.flush();
				return os.toByteArray();
			} catch (IOException e) {
				return null;
			}
		}
}
