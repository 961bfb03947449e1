/*
 * Builds the right-hand options panel of a query resource page. For the selected resource it shows
 * a radio list of target kinds, chosen by the resource type. A collection with neither entity nor
 * complex type, or a complex type, gets only a text label instead. Picking an option rewrites the
 * object part of the builder's query URL, resets the builder's URI and reloads the preview tree.
 * createGroup sets targetType and reverseRightSide consumes and clears it, so reverseRightSide
 * preselects an option once after each group is built.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder.v2;

import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.palette.odata.design.provider.v2.QueryContentProviderV2;
import com.tibco.bw.palette.odata.design.provider.v2.ResourceContentProviderV2;
import com.tibco.bw.palette.odata.design.util.ResourceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.eclipse.compare.internal.ListContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class QueryResourcePageV2 extends ResourcePageWithRightSideV2{

	/**
	 * Null until createGroup reaches the radio list; the early label-only returns in createGroup
	 * leave it unchanged.
	 */
	private RadioGroupViewer radioGroup;
	
	public QueryResourcePageV2(Composite parent, int style, URIBuilderV2 builder) {
		super(parent, style, builder);
	}
    
	@Override
	protected void createGroup(final Composite parent, final EdmWrapperObjectV2 object) {
		
		ResourceType objectType = object.getResourceType();

		groupContainer = new Group(parent, SWT.SHADOW_IN);
		groupContainer.setText(object.getResourceName());
		RowLayout rowLayout = new RowLayout(SWT.HORIZONTAL);
		rowLayout.marginHeight = 5;
		rowLayout.marginWidth = 5;
		groupContainer.setLayout(rowLayout);
		groupContainer.setLayoutData(new GridData(SWT.FILL, SWT.NONE, true, true));
		groupContainer.setBackground(parent.getBackground());
		
		// Label-only cases return before the radio group and targetType are touched.
		if(object.isCollection() && object.getEntityType() == null && object.getComplexType() == null){
			
			Label label = new Label(groupContainer, SWT.NONE);
			
			if(object.getEntityType() == null 
					&& object.getComplexType() == null)
				label.setText("No options for primitive type collection");
			else if(object.getComplexType() != null )
				label.setText("No options for complex type collection");
			
			return;
		}else if(object.isComplexType()){
			
			Label label = new Label(groupContainer, SWT.NONE);
			label.setText("No options for complex type");
			return;
		}
		
		radioGroup = new RadioGroupViewer(groupContainer);
		List<RadioElement> list = new ArrayList<RadioElement>();
		
		// An ENTITYSET offers entity set, single entity and count, plus Links via addRefIfNeeded.
		// A MEDIAENTITYSET offers VALUE instead of Links. A non-collection, non-complex PROPERTY
		// offers VALUEONLY. Any other type leaves the list empty.
		switch(objectType){
			case ENTITY:
				addRefIfNeeded(list, object);
				break;
			case ENTITYSET:
				list.add(new RadioElement(ResourceType.ENTITYSET));
				list.add(new RadioElement(ResourceType.ENTITY));
				list.add(new RadioElement(ResourceType.TOTALCOUNT));
				addRefIfNeeded(list, object);
				break;
			case MEDIAENTITY:
				list.add(new RadioElement(ResourceType.REFERENCE));
				list.add(new RadioElement(ResourceType.VALUE));
				break;
			case MEDIAENTITYSET:
				list.add(new RadioElement(ResourceType.ENTITYSET));
				list.add(new RadioElement(ResourceType.ENTITY));
				list.add(new RadioElement(ResourceType.TOTALCOUNT));
				list.add(new RadioElement(ResourceType.VALUE));
				break;
			case PROPERTY:
				if(!object.isCollection() && !object.isComplexType())
					list.add(new RadioElement(ResourceType.VALUEONLY));
				break;
			default:
				break;
		}
		
		// Kept so reverseRightSide can preselect the option matching this type.
		this.targetType = objectType;
		radioGroup.setContentProvider(new ListContentProvider());
		radioGroup.setLabelProvider(new LabelProvider(){
			
			@Override
			public String getText(Object element) {
				RadioElement el = (RadioElement) element;
				// REFERENCE options are shown as Links, and every other option uses its stored
				// text.
				if(el.type == ResourceType.REFERENCE)
					return ("Links");
				return el.text;
			}
			
		});
		
		radioGroup.setInput(list);
		radioGroup.addSelectionChangedListener(new ISelectionChangedListener(){
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Events with an empty selection are ignored, so only a chosen option updates the
				// URL and preview.
				if (!event.getSelection().isEmpty()) {
					final IStructuredSelection selection = (IStructuredSelection) event.getSelection();
					final RadioElement element = (RadioElement) selection.getFirstElement();
					updatePreview(object, element.type);
				}
			}
		});
		
	}
	
	/**
	 * Adds Links only when the object has a parent whose resource type is ENTITYSET, ENTITY or
	 * SINGLETON; an object with no parent gets none.
	 */
	private void addRefIfNeeded(List<RadioElement> list, EdmWrapperObjectV2 object){
		
		EdmWrapperObjectV2 parentObj = object.getParentObj();
		
		if(parentObj != null){
			
			switch(parentObj.getResourceType()){
			
				case ENTITYSET:
				case ENTITY:
				case SINGLETON:
					list.add(new RadioElement(ResourceType.REFERENCE));
					break;
				default:
					break;
			}
		}
		
	}
	
    /**
     * Starts from the builder's previous query URL and rewrites it for the chosen kind. ENTITY and
     * VALUE instead rebuild the path from the object through the content provider, using an empty
     * key map. Kinds without a case, such as ENTITYSET, keep the old URL unchanged.
     */
    @SuppressWarnings("rawtypes")
	private void updateQueryUrl(ResourceType type,EdmWrapperObjectV2 object){
    	
    	
    	String oldurl = builder.getOldQueryUrl();
    	switch (type) {
		case ENTITY:
			HashMap keyMap = new HashMap();
			oldurl =  contentProvider.buildQueryString(object, "", keyMap,true);
			break;
		case TOTALCOUNT:
			oldurl = oldurl +"/"+ "$count";
			break;
		case REFERENCE:
			// insert "$links" before the last path segment
			String[] segments = oldurl.split("/");
			String newUrl = "";
			// For example, "/People/Friends" splits to "", "People" and "Friends". The empty first
			// segment is skipped, which gives "/People/$links/Friends". With fewer than two
			// segments newUrl stays empty, so the URL becomes empty.
			if(segments != null && segments.length >= 2){
				
				for(int i=0;i<segments.length;i++){
				
					String segment = segments[i];
					if(!segment.isEmpty()){
						if(i == segments.length - 1)
							newUrl += "/$links/" + segment ;
						else
							newUrl += "/" + segment ;
					}
				}
				
					
			}
			oldurl = newUrl; 
			break;
		case VALUE:
			 keyMap = new HashMap();
			oldurl =  contentProvider.buildQueryString(object, "", keyMap,true);
			oldurl = oldurl + "/" + "$value";
			break;
		case VALUEONLY:
			oldurl = oldurl + "/" + "$value";
			break;
		default:
			break;
		}
    	// The builder gets the new object part before resetQueryURI runs, and updatePreview reads
    	// getQueryURI only after this method returns.
    	builder.updateTabs(object, type);
    	builder.setQueryObjectPart(oldurl);
    	builder.resetQueryURI();
    }
    
    protected void updatePreview(EdmWrapperObjectV2 object, ResourceType type){
    	
    	updateQueryUrl(type, object);	
        // Fetches the preview for the rebuilt URI with the current connection and activity model,
        // then shows it three levels deep.
        previewViewer.setInput(previewContentProvider.getInput(builder.getQueryURI(), connection, builder.getActivityModel()));
		previewViewer.refresh();
		previewViewer.expandToLevel(3);
    }
    
    @SuppressWarnings("unchecked")
    @Override
	protected void reverseRightSide(){
    	
    	// Does nothing unless createGroup has set targetType and built a radio group.
    	if(targetType == null || radioGroup == null)
    		return;
    	List<RadioElement> elList = (List<QueryResourcePageV2.RadioElement>) radioGroup.getInput();
    	for(RadioElement el : elList){
    		// A MEDIAENTITYSET target is matched as ENTITYSET. Otherwise an option matches when
    		// its type equals the target, or when the target's name is one of the space-separated
    		// words of its text.
    		if(targetType == ResourceType.MEDIAENTITYSET)
    			targetType = ResourceType.ENTITYSET;
    		if(el.type == targetType){
    			radioGroup.setSelection(new StructuredSelection(el));
    			break;
    		}else if(ArrayUtils.contains(StringUtils.split(el.text, " "), targetType.toString())){
    			
    			radioGroup.setSelection(new StructuredSelection(el));
    			break;
    		}  			
    	}  	
    	// Cleared so that a later call selects nothing until createGroup sets it again.
    	targetType = null;
    }
    
    @Override
    protected void onSelectionChanged(final SashForm parent, EdmWrapperObjectV2 object){
    	
    	// A null object disposes the right composite instead of building a group.
    	if(object == null){	
    		System.out.println("cross join");
    		rightComposite.dispose();
    	}
    	else
    		super.onSelectionChanged(parent, object);
    }
    
	@Override
	public ResourceContentProviderV2 getContentProvider(){
		// Creates a new provider on every call.
		return new QueryContentProviderV2();
	}
    
	
    /**
     * One radio option, holding a resource type and its display text, taken from the type's
     * toString.
     */
    class RadioElement {
    	
    	ResourceType type;
    	String text;
    	
    	RadioElement(ResourceType type){
    		this.type = type;
    		this.text = type.toString();
    	}
    }
    
}
