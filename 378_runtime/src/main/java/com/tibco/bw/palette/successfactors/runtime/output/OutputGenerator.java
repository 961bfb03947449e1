/*
 * Copies OData response data into the activity's XML output in two passes. loadDataFromODataEntry
 * walks the output schema tree and an ODataEntry together, filling an SFData property map in
 * schema order. Inline navigation data goes into nested SFEntryFeed objects. generateOutputXML
 * then walks that SFData map and appends elements to a mutable genxdm tree, using the EDM entity
 * set to format date values and to follow navigation properties into their related entity sets.
 * Both methods recurse on nested entries, so the SFData shape mirrors the schema nesting.
 */
package com.tibco.bw.palette.successfactors.runtime.output;

import com.tibco.bw.palette.successfactors.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.successfactors.runtime.SFLoggingHelper;
import com.tibco.bw.palette.successfactors.runtime.fault.SFPluginException;
import com.tibco.bw.palette.successfactors.runtime.util.SFEdmHelper;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmNavigationProperty;
import org.apache.olingo.odata2.api.ep.entry.ODataEntry;
import org.apache.olingo.odata2.api.ep.feed.ODataDeltaFeed;
import org.apache.olingo.odata2.api.ep.feed.ODataFeed;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class OutputGenerator {

	/**
	 * The LinkedHashMap keeps properties in the order the schema lists them, which is the order
	 * generateOutputXML later writes them in.
	 */
	public static void loadDataFromODataEntry(SchemaNode outputSchemaNode, ODataEntry oDataEntry, SFData dataEntry, SFEntryFeed entryFeed) {
		Map<String, Object> properties = oDataEntry.getProperties();
		
		LinkedHashMap<String, Object> sortProperties = new LinkedHashMap<String, Object>();
		dataEntry.setProperties(sortProperties);
		// Schema children that are SchemaNode objects are structured elements; any other child is
		// taken as a plain property name through String.valueOf.
		for(Object obj : outputSchemaNode.getChildren()){
			if(obj instanceof SchemaNode){
				SchemaNode elementSchema = (SchemaNode) obj;
				String propName = elementSchema.getName();
				// A "results" or "items" schema level is a wrapper, not a property: it marks the
				// current feed as multi-record and recurses into the same entry with the wrapper's
				// children.
				if(propName.equals("results") || propName.equals("items")){
					if(entryFeed != null){
						entryFeed.setMultipleRecords(true);
					}
					loadDataFromODataEntry(elementSchema, oDataEntry, dataEntry, entryFeed);
				} else{
					// A feed is stored under every structured property name even when the response
					// has no value for it, so such a name maps to an empty feed.
					SFEntryFeed newFeed = new SFEntryFeed();
					sortProperties.put(propName, newFeed);
					
					Object propValue = properties.get(propName);
					if(propValue != null){
						// An inline feed contributes one SFData per entry; a single inline entry
						// contributes exactly one. Each is loaded recursively with its own schema
						// node and feed.
						if(propValue instanceof ODataFeed){
							ODataDeltaFeed feed = (ODataDeltaFeed) propValue;
							List<ODataEntry> inlineEntries = feed.getEntries();
							for(ODataEntry oldEntry : inlineEntries){
								SFData newEntry = new SFData();
								newFeed.getEntries().add(newEntry);
								loadDataFromODataEntry(elementSchema, oldEntry, newEntry, newFeed);
							}
						} else if(propValue instanceof ODataEntry){
							ODataEntry oldEntry = (ODataEntry) propValue;
							SFData newEntry = new SFData();
							newFeed.getEntries().add(newEntry);
							loadDataFromODataEntry(elementSchema, oldEntry, newEntry, newFeed);
						}
					}
				}
				
			} else{
				String propName = String.valueOf(obj);
				Object propValue = properties.get(propName);
				// Scalar properties that are absent or null in the response are left out of the
				// map.
				if(propValue != null){
					sortProperties.put(propName, propValue);
				}
			}
		}
	}
	
	/**
	 * parent's properties come from loadDataFromODataEntry, and entitySet must match parent's
	 * entity type because it drives date formatting and navigation lookups.
	 */
	public static <N> void generateOutputXML(SFData parent, NodeFactory<N> factory, MutableModel<N> mutableModel, N parentNode, String outputNamespace, EdmEntitySet entitySet) throws SFPluginException{
		try {
			for (Map.Entry<String, Object> entry : parent.getProperties().entrySet()) {
        		Object value = entry.getValue();
				if(value instanceof Map){ // Complex Property
        			System.out.println();
        		} else if(value instanceof Calendar){
        			// The EDM data type of the property decides the UTC string format of the date.
        			String dataType = SFEdmHelper.getDataType(entitySet, entry.getKey());
        			
        			String formattedData = SFEdmHelper.getDateTimeAsUTCString(dataType, (Calendar) value);
					N node = factory.createElement(outputNamespace, entry.getKey(), "");
					N nodeValue = factory.createText(formattedData);
					mutableModel.appendChild(node, nodeValue);
					mutableModel.appendChild(parentNode, node);
					
        		} else if(value instanceof SFEntryFeed){
					N inlinedNode = factory.createElement(outputNamespace, entry.getKey(), "");
							
					EdmNavigationProperty edmNavigationProperty = (EdmNavigationProperty) entitySet.getEntityType().getProperty(entry.getKey());
					// Feeds whose name has no navigation property or no related entity set are
					// skipped entirely.
					if(edmNavigationProperty == null){
						continue;
					}
					EdmEntitySet navigationalEntitySet;
					navigationalEntitySet = entitySet.getRelatedEntitySet(edmNavigationProperty);
					if(navigationalEntitySet == null){
						continue;
					}
					
					SFEntryFeed feed = (SFEntryFeed) value;
					List<SFData> inlineEntries = feed.getEntries();
					
					// The inline element is attached only when it has entries, so empty feeds
					// produce no element.
					if(inlineEntries.size() > 0){
						mutableModel.appendChild(parentNode, inlinedNode);
					}
					// Multi-record feeds get a results element with one items child per entry; two
					// entries give one results element holding two items elements. Otherwise entry
					// fields are written straight under the inline element.
					if(feed.isMultipleRecords()){
						N resultsNode = factory.createElement(outputNamespace, "results", "");
						mutableModel.appendChild(inlinedNode, resultsNode);
						
						for(SFData oDataEntry : inlineEntries){
							
							N itemsNode = factory.createElement(outputNamespace, "items", "");
							mutableModel.appendChild(resultsNode, itemsNode);
							
							generateOutputXML(oDataEntry, factory, mutableModel, itemsNode, outputNamespace, navigationalEntitySet);
						}
					} else{
						for(SFData oDataEntry : inlineEntries){
							generateOutputXML(oDataEntry, factory, mutableModel, inlinedNode, outputNamespace, navigationalEntitySet);
						}
					}
        		} else{
	        		String str = String.valueOf(value);
	        		// Values whose string form is empty or only whitespace produce no element.
	        		if(!str.trim().equals("")){
						N node = factory.createElement(outputNamespace, entry.getKey(), "");
						N nodeValue = factory.createText(str);
						mutableModel.appendChild(node, nodeValue);
						mutableModel.appendChild(parentNode, node);
	        		}
        		}
        	} 
		} catch (EdmException e) {
			// The EDM message is added only when it is non-null; the error is logged before being
			// rethrown as an SFPluginException with the EDM_ERROR code.
			String errorMessage = e.getMessage() == null ? "" : "\nError Message: "+e.getMessage();
			Object[] param = { errorMessage };
			SFLoggingHelper.activityLogger.error(RuntimeMessageBundle.EDM_ERROR, param);
			throw new SFPluginException(RuntimeMessageBundle.EDM_ERROR.getErrorCode(), RuntimeMessageBundle.EDM_ERROR.format(param), true);
		}
	}
}
