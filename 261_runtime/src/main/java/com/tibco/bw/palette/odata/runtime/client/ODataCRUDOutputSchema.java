/*
 * Turns one OData client entity into an XML element in a genxdm mutable model and appends it under
 * the given output node. handleEntity first resolves the EDM entity type, either from the entity's
 * own type name or, when that is absent, from rootName. It then adds odata.* metadata attributes,
 * media attributes for stream types, and an xsi:type attribute unless ignoreXsi is set. Last, it
 * walks the type list from getParents plus the type itself, writing each property and navigation
 * link at the level that declares it through the inherited handleProperty, handleMediaLink and
 * handleNavigationLink.
 */
package com.tibco.bw.palette.odata.runtime.client;

import com.tibco.bw.odata.common.uri.EDMUtils;
import com.tibco.bw.sharedresource.odata.runtime.ODataConnectionResource;

import java.net.URI;
import java.util.List;

import org.apache.olingo.client.api.domain.ClientEntity;
import org.apache.olingo.client.api.domain.ClientLink;
import org.apache.olingo.client.api.domain.ClientProperty;
import org.apache.olingo.client.core.domain.ClientEntityImpl;
import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.commons.api.edm.EdmElement;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.edm.FullQualifiedName;
import org.apache.olingo.commons.api.edm.constants.EdmTypeKind;
import org.apache.olingo.commons.api.ex.ODataException;
import org.apache.olingo.server.api.uri.UriInfo;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class ODataCRUDOutputSchema<N> extends ODataQueryOutputSchema<N> {
	
	public ODataCRUDOutputSchema(Edm edm,UriInfo uriInfo,ODataConnectionResource sharedResource){
		super(edm, uriInfo, sharedResource);
	}
	
	@Override
	public void handleEntity(ClientEntity entity,String rootName,MutableModel<N> outputModel,N output,NodeFactory<N> nodeFactory,boolean isSingleton,boolean ignoreXsi) throws ODataException {
		// A null entity adds nothing to the output model.
		if(entity == null) return;
		URI editLink = entity.getEditLink();
		FullQualifiedName typeName = entity.getTypeName();
		EdmEntityType edmEntityType = null;
		// Without a type name in the payload, the type is looked up by rootName, and typeName is
		// filled in so the xsi:type value below can still use it.
		if(typeName == null){
			edmEntityType = EDMUtils.getEntityByName(edm, rootName);
			typeName = edmEntityType.getFullQualifiedName();
		}else{
			edmEntityType = edm.getEntityType(typeName);
		}
		
		boolean hasStream = edmEntityType.hasStream();
		List<EdmEntityType> parents = getParents(edmEntityType);
			
		// The element is named rootName, or else the short name of the entity's type; for example,
		// rootName null and type NS.Employee give an element named Employee.
		N item = nodeFactory.createElement("", rootName == null?entity.getTypeName().getName():rootName, "");
		N xsiTypeAttr = null;
		if(entity instanceof ClientEntity){
			ClientEntity clientEntity = entity;
			URI id = clientEntity.getId();
			if(id != null){
				N idAttr = nodeFactory.createAttribute("", "odata.id", "",id.toString());
				outputModel.insertAttribute(item, idAttr);
			}	
		}else{
			N idAttr = nodeFactory.createAttribute("", "odata.id", "",entity.getLink().toString());
			outputModel.insertAttribute(item, idAttr);
		}		
		// The xsi:type attribute is created here but inserted only after the media attributes; for
		// example, a singleton with rootName Airports gets "ns0:AirportssingletonType".
		if(!ignoreXsi) {			
			if(isSingleton){
				String name = rootName == null?entity.getTypeName().getName():rootName;
				xsiTypeAttr = nodeFactory.createAttribute("http://www.w3.org/2001/XMLSchema-instance", "type","xsi", "ns0:"+name+"singletonType");
			}else{
				xsiTypeAttr = nodeFactory.createAttribute("http://www.w3.org/2001/XMLSchema-instance", "type","xsi", "ns0:"+typeName.getName()+"entityType");
			}	
		}
		
		
		// Media attributes are written only when the EDM entity type declares a stream.
		if(hasStream){
			String contentType =  entity.getMediaContentType();
			N mediaContentTypeAttr = nodeFactory.createAttribute("", "odata.mediaContentType","", contentType);
			outputModel.insertAttribute(item, mediaContentTypeAttr);
			
			String etag = entity.getMediaETag();
			if(etag != null){
				N mediaEtagAttr = nodeFactory.createAttribute("", "odata.mediaEtag", "",etag);
				outputModel.insertAttribute(item, mediaEtagAttr);
			}
			
			if(entity instanceof ClientEntityImpl){
				ClientEntityImpl entityImpl = (ClientEntityImpl)entity;
				// The odata.mediaEditLink attribute takes the entity's edit link value, and only
				// when the entity carries at least one media edit link.
				if(editLink != null && entityImpl.getMediaEditLinks() != null && entityImpl.getMediaEditLinks().size() > 0){
					N editLinkNode = nodeFactory.createAttribute("", "odata.mediaEditLink", "",editLink.toString());
					outputModel.insertAttribute(item, editLinkNode);
				}
			}
		}		
		//xsi:type="ns0:EmployeeentityType" 
		if (!ignoreXsi){
			outputModel.insertAttribute(item, xsiTypeAttr);
		}
		// The item is attached to output before the remaining attributes are inserted; those
		// insertions still target item.
		outputModel.appendChild(output, item);
		if(editLink != null){
			N editLinkAttr = nodeFactory.createAttribute("", "odata.editLink","", editLink.toString());
			outputModel.insertAttribute(item, editLinkAttr);
		}
		if(entity.getETag() != null){
			N eTag = nodeFactory.createAttribute("", "odata.etag", "",entity.getETag().toString());
			outputModel.insertAttribute(item, eTag);
		}
		if(entity.getTypeName() != null){
			N eType = nodeFactory.createAttribute("", "odata.type","",entity.getTypeName().toString());
			outputModel.insertAttribute(item, eType);
		}
		
		// The entity's own type is added after its ancestors so the loop also covers the members
		// it declares itself.
		parents.add(edmEntityType);
			
		List<String> propNames = edmEntityType.getPropertyNames();
		List<String> navPropNames = edmEntityType.getNavigationPropertyNames();
		
		// At each level, names that the level's base type already declares are skipped, so each
		// member is written once, at the level that declares it. For example, with Manager
		// extending Employee, Name is written on the Employee pass and skipped on the Manager
		// pass.
		for(EdmEntityType edmEntType : parents){
			EdmEntityType parentType = edmEntType.getBaseType();
			//1 handling property
			for(String propName : propNames){
				if(parentType != null && parentType.getProperty(propName) != null){
					continue;
				}
				if(edmEntType.getProperty(propName) == null){
					continue;
				}
				
				EdmElement prop = edmEntityType.getProperty(propName);	
				EdmTypeKind propTypeKind =  prop.getType().getKind();
				//1 handle property
				if((propTypeKind == EdmTypeKind.COMPLEX || propTypeKind == EdmTypeKind.PRIMITIVE || propTypeKind == EdmTypeKind.ENUM)){
					ClientProperty property = entity.getProperty(propName);
					if(property != null){
						handleProperty(property, outputModel, item, nodeFactory);
					}else{
						//2  media link entry
						ClientLink mediaLink = entity.getMediaEditLink(propName);
						if(mediaLink!= null){
							handleMediaLink(mediaLink, outputModel, item, nodeFactory);
						}					
					}
				}
			}
			
			//	2 navigation link
			for (String navPropName :navPropNames) {
				if(parentType != null && parentType.getNavigationProperty(navPropName) != null){
					continue;
				}
				if(edmEntType.getNavigationProperty(navPropName) == null){
					continue;
				}
				
				// A navigation property produces output only when the entity actually carries a
				// link for it.
				ClientLink nvLink = entity.getNavigationLink(navPropName);
				if(nvLink != null){
					handleNavigationLink(nvLink, entity, outputModel, item, nodeFactory,ignoreXsi);
				}					
			}
		}
	}
}
