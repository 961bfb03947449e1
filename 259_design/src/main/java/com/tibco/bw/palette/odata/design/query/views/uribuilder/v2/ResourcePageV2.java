/*
 * Builds the left half of a URI-builder page: a one-column tree of EdmWrapperObjectV2 nodes fed by
 * a content provider that a subclass supplies. Selecting a node turns its path into a query string
 * on the shared URIBuilderV2. Rows for polymorphic objects get an inline combo, and choosing a
 * type in it swaps that row's children for the chosen type's properties. setResourceParts goes the
 * other way: it flattens a parsed UriInfo into segments that reverseLeftSide walks recursively to
 * expand and select matching nodes. expandLevel is set only by setResourceParts, and isChild is
 * shared between reverseLeftSide and handleParentChildRel, so the walk relies on that entry point.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder.v2;

import com.tibco.bw.odata.client.v2.MetaDataReaderV2;
import com.tibco.bw.palette.odata.design.provider.v2.ObjectLabelProviderV2;
import com.tibco.bw.palette.odata.design.provider.v2.ResourceContentProviderV2;
import com.tibco.bw.palette.odata.design.util.ResourceType;
import com.tibco.bw.palette.odata.design.views.ComboViewerInTreeViewer;
import com.tibco.bw.palette.odata.design.views.CustomTreeEditor;
import com.tibco.bw.sharedresource.odata.model.odata.ODataConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmFunctionImport;
import org.apache.olingo.odata2.api.edm.EdmMultiplicity;
import org.apache.olingo.odata2.api.edm.EdmProperty;
import org.apache.olingo.odata2.api.edm.EdmType;
import org.apache.olingo.odata2.api.uri.NavigationSegment;
import org.apache.olingo.odata2.api.uri.UriInfo;
import org.apache.olingo.odata2.core.edm.provider.EdmComplexPropertyImplProv;
import org.apache.olingo.odata2.core.edm.provider.EdmSimplePropertyImplProv;
import org.eclipse.compare.internal.ListContentProvider;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;

/**
 * The constructor only sets layout and reads the connection and reader from the builder; a
 * subclass must call createContent to build the tree.
 */
public abstract class ResourcePageV2 extends Composite{
	
	protected URIBuilderV2 builder;
	
	protected ODataConnection connection ;
	
	protected MetaDataReaderV2 reader ;
	
	protected TreeViewer treeViewer;
	
	protected TreeViewer previewViewer;
	
	protected ResourceContentProviderV2 contentProvider;
	
	/**
	 * Count of navigation segments plus property-path entries from the last setResourceParts call;
	 * reverseLeftSide expands nodes whose segment index is below it and selects the node whose
	 * index equals it.
	 */
	private int expandLevel;
	
	/**
	 * Set by reverseLeftSide to the node it selects while replaying a parsed URI.
	 */
	protected EdmWrapperObjectV2 currentSelected;
	
	protected ResourceType targetType;
	
	/**
	 * Toggled by handleParentChildRel across consecutive segments and cleared at the start of
	 * every reverseLeftSide call.
	 */
	protected boolean isChild;
	
	/**
	 * Key under which each TreeItem keeps its combo editor, so the next update of that row can
	 * find and dispose it.
	 */
	private static final String POLYMORPHIC_EDITOR_KEY = "polymorphicEditor";
	
	public ResourcePageV2(Composite parent, int style, URIBuilderV2 builder) {
		super(parent, style);
		this.builder = builder;
		this.connection = builder.getConnection();
		this.reader = builder.getReader();
		this.setLayout(new GridLayout(1, false));
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.widthHint = 780;
		this.setLayoutData(data);
		
		this.setBackground(parent.getBackground());
	}
	
	/**
	 * Creates a horizontal sash and fills only its left pane; subclasses add further panes to the
	 * returned form.
	 */
	protected SashForm createContent(ResourcePageV2 parent) {
		SashForm form;
		GridLayout layout = new GridLayout(2, false);
		
		form = new SashForm(parent,SWT.HORIZONTAL);
		form.setLayout(layout);
		GridData data = new GridData(GridData.FILL, GridData.FILL, true, true);
		data.widthHint = 760;
		form.setLayoutData(data);
		form.setBackground(parent.getBackground());
		createLeftSide(form);
		
		return form;
	}
	
	private void createLeftSide(final SashForm parent) {
		GridLayout layout = new GridLayout(1,false);
		layout.marginHeight =6;
		layout.marginWidth = 0;
		layout.marginLeft = 7;
		layout.marginRight = 8;

		Composite composite = new Composite(parent,SWT.NONE);
		composite.setLayout(layout);
		composite.setBackground(parent.getBackground());
		treeViewer = new TreeViewer(composite, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		
		GridData gd = new GridData(GridData.FILL, GridData.FILL, true, true);
		gd.heightHint = 330;
		treeViewer.getControl().setLayoutData(gd);
		
		contentProvider = this.getContentProvider();
		
		treeViewer.setContentProvider(contentProvider);
		// The tree's input is the provider's top-level object list, which reverseLeftSide later
		// reads back through getInput.
		treeViewer.setInput(contentProvider.getInputObjects(reader));
		
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener(){

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				// Only the first selected element is used; it is null when the selection is
				// cleared, and onSelectionChanged ignores null.
				EdmWrapperObjectV2 object = (EdmWrapperObjectV2) selection.getFirstElement();
				onSelectionChanged( parent,  object);
			}
			
		});
		
		final TreeViewerColumn column = new TreeViewerColumn(treeViewer, 0);
		column.getColumn().setMoveable(true);
	    column.getColumn().setText("Name");
	    column.setLabelProvider(new ObjectLabelProviderV2());
	    
		column.setLabelProvider(new ObjectLabelProviderV2() {
			
			@Override
			public void update(ViewerCell cell) {
				Object element = cell.getElement();
				final EdmWrapperObjectV2 original = (EdmWrapperObjectV2)element;
				TreeItem item = (TreeItem)cell.getViewerRow().getItem();
				// JFace updates a cell many times, so any combo left from an earlier update is
				// disposed first; otherwise each refresh would stack another editor on the row.
				Object previous = item.getData(POLYMORPHIC_EDITOR_KEY);
				if(previous instanceof CustomTreeEditor) {
					CustomTreeEditor previousEditor = (CustomTreeEditor)previous;
					if(previousEditor.getEditor() != null) {
						previousEditor.getEditor().dispose();
					}
					previousEditor.dispose();
					item.setData(POLYMORPHIC_EDITOR_KEY, null);
				}

				if(original.isPolymorphic()) {
					CustomTreeEditor editor = new CustomTreeEditor((Tree)cell.getControl());
					editor.grabHorizontal = false;
					editor.horizontalAlignment=SWT.LEFT;

					final ComboViewerInTreeViewer viewer = new ComboViewerInTreeViewer((Composite)cell.getControl(), 0);
					viewer.getControl().setEditable(false);
					viewer.setLabelProvider(new LabelProvider(){

						@Override
						public String getText(Object element) {
							EdmWrapperObjectV2 el = (EdmWrapperObjectV2)element;
							return el.getName();
						}
					});
					viewer.setContentProvider(new ListContentProvider());	
					viewer.setInput(original.getPolymorphicObjects());
					// Preselecting the row's own object makes the combo show the type the row
					// currently displays.
					viewer.setSelection(new StructuredSelection(original));
					viewer.refresh();



					viewer.addSelectionChangedListener(new ISelectionChangedListener(){

						@Override
						public void selectionChanged(SelectionChangedEvent event) {
							// Selects the row that owns the combo so the tree selection matches
							// the type being changed.
							treeViewer.setSelection(new StructuredSelection(original));
							IStructuredSelection selection = (IStructuredSelection) event.getSelection();
							EdmWrapperObjectV2 selected = (EdmWrapperObjectV2) selection.getFirstElement();
							
							// Removes the children shown now; getAllProps resolves them through
							// getStandFor when the row is already faked, so they match what was
							// added earlier.
							treeViewer.remove(element, getAllProps(original));
							// An earlier swap is recovered before faking the new type, so fakes
							// never stack.
							if(original.isInFakeMode()) {
								original.recover();
							}
							original.fake(selected);
							treeViewer.add(element, getAllProps(selected));
							treeViewer.update(original, null);
							// Rebuilds the query path and any dependent view for the row under its
							// new type.
							onSelectionChanged(parent,original);
						}

					});

					// Places the combo over column 0 of this item and remembers it for disposal on
					// the next update.
					editor.setEditor(viewer.getControl(), item, 0);
					item.setData(POLYMORPHIC_EDITOR_KEY, editor);
				}
				// Lets the parent provider draw the text from getText below.
				super.update(cell);
			}
			
			
			public String getText(Object element) {
				EdmWrapperObjectV2 p = (EdmWrapperObjectV2)element;
				return p.getName();
			}

		});
	    column.getColumn().setWidth(740);
	    treeViewer.refresh();
	    
	}
	
	/**
	 * Returns the children to show for a node. A faked node is first replaced by its getStandFor
	 * object; then its cached props list is used if present, otherwise the content provider
	 * computes the children.
	 */
	private Object [] getAllProps(EdmWrapperObjectV2 object) {
		if(object.isInFakeMode()) {
		   object =object.getStandFor();
		}
		
		if(object.getPropsObjects()!=null) {
			return object.getPropsObjects().toArray();
		}else {
			return contentProvider.getChildren(object);
		}
	}
	
	
	/**
	 * Builds the path with an empty prefix, an empty parameter map and false, writes it to the
	 * builder both as the current object part and as the recorded old URL, then rebuilds the query
	 * URI. Null selections change nothing.
	 */
	protected void onSelectionChanged(final SashForm parent, EdmWrapperObjectV2 object) {
		if (object != null) {
			//For left side, the path is just object's path. 
			String queryString = contentProvider.buildQueryString(object,"",new HashMap<String, String>(), false);
			builder.setQueryObjectPart(queryString);
			builder.setOldQueryUrl(queryString); //Just record the object path in URLS
			builder.resetQueryURI();
		}
	}
		
	/**
	 * Orders segments as start entity set, then navigation segments, then property path. For
	 * Customers(1)/Orders/ShipAddress the list holds 3 entries and expandLevel is 1 + 1 = 2, so
	 * entries 0 and 1 are expanded and entry 2 is selected.
	 */
	public void setResourceParts(final UriInfo uriInfo) {
		if (uriInfo != null) {
			List<Object> list = new ArrayList<Object>();
			expandLevel = 0;
			
			list.add(uriInfo.getStartEntitySet());
			List<NavigationSegment> navSegmentsList = uriInfo.getNavigationSegments();
			if(navSegmentsList != null &&navSegmentsList.size()>0) {
				expandLevel= navSegmentsList.size();
				list.addAll(navSegmentsList);
			}
			List<EdmProperty> propertyList = uriInfo.getPropertyPath();
			if(propertyList != null && propertyList.size()>0) {
				expandLevel+= propertyList.size();
				list.addAll(propertyList);

			}
			reverseLeftSide(list,null,0,uriInfo);
		}
	}
	
	
	/**
	 * Climbs from the item to the root through parent items, prepending each item's data, so the
	 * path is root-first; every item on the way must carry data or the assertion fails.
	 */
	protected TreePath getTreePathFromItem(Item item) {
		final LinkedList segments = new LinkedList();

		for (; item != null; item = ((TreeItem) item).getParentItem()) {
			final Object data = item.getData();

			Assert.isNotNull(data);
			segments.addFirst(data);
		}

		return new TreePath(segments.toArray());
	}
	
	// Walks the parsed URI segments and expands/selects the matching nodes in the tree.
	public void reverseLeftSide(List<Object> list,List<EdmWrapperObjectV2> elements,int counter,UriInfo uriInfo){
		// Each call handles the segment at counter, then recurses with counter + 1 over the
		// provider's temp list until counter reaches the list size.
		isChild = false;
		
		int size = list.size();
			try {
				
		if(size>0 && counter<size){
			Object resource = list.get(counter);
			
			String itemName = "";
			EdmType castType = null;
			
			// An entity set becomes ENTITY when the URI has key predicates, otherwise ENTITYSET;
			// its name and type always come from uriInfo's start entity set.
			if(resource instanceof EdmEntitySet){
				EdmEntitySet entitySet = uriInfo.getStartEntitySet();
				targetType  = ResourceType.ENTITYSET ;
				if(uriInfo.getKeyPredicates()!=null && uriInfo.getKeyPredicates().size()>0){
					
					targetType  = ResourceType.ENTITY ;
				}
				itemName = entitySet.getName();
				castType = entitySet.getEntityType();
				itemName = handleParentChildRel(itemName,castType);
			
				if(castType != null) {
					if(elements==null){
						elements = (List<EdmWrapperObjectV2>) treeViewer.getInput();
					}
					
					// Finds the first element with the segment's name; if one of its polymorphic
					// variants has the cast type's name, the row's children are swapped to that
					// variant. The loop stops at the first name match whether or not a variant
					// matched.
					LOOP: for(EdmWrapperObjectV2 object :elements){

						if(itemName.equals(object.getName())) {
							List<EdmWrapperObjectV2> polymorphic = object.getPolymorphicObjects();
							for(EdmWrapperObjectV2 replacer:polymorphic) {
								if(replacer.getEntityType().getName().equals(castType.getName())) {
									
									treeViewer.remove(object, getAllProps(object));
									if(object.isInFakeMode()) {
										object.recover();
									}
									object.fake(replacer);
									treeViewer.add(object, getAllProps(replacer));
									treeViewer.refresh(object);
									break LOOP;
								}
							}
							break LOOP;
						}
					}
					
				}
			}else if(resource instanceof NavigationSegment){
				NavigationSegment navSegment = (NavigationSegment)resource;
				itemName = navSegment.getNavigationProperty().getName();
				targetType  = ResourceType.ENTITYSET ;
				// A navigation target is a single ENTITY when it has key predicates or its
				// multiplicity is not MANY; otherwise it is an ENTITYSET.
				if(navSegment.getKeyPredicates()!=null && navSegment.getKeyPredicates().size()>0 || navSegment.getNavigationProperty().getMultiplicity()!=EdmMultiplicity.MANY){
					
					targetType  = ResourceType.ENTITY ;
				}
				castType = navSegment.getEntitySet().getEntityType();
				itemName = handleParentChildRel(itemName,castType);
				
				if(castType != null) {
					if(elements==null){
						elements = (List<EdmWrapperObjectV2>) treeViewer.getInput();
					}

					
					LOOP: for(EdmWrapperObjectV2 object :elements){
						if(itemName.equals(object.getName())) {
							List<EdmWrapperObjectV2> polymorphic = object.getPolymorphicObjects();
							for(EdmWrapperObjectV2 replacer:polymorphic) {
								if(replacer.getEntityType().getName().equals(castType.getName())) {
									
									treeViewer.remove(object, getAllProps(object));
									if(object.isInFakeMode()) {
										object.recover();
									}
									object.fake(replacer);
									treeViewer.add(object, getAllProps(replacer));
									treeViewer.refresh(object);
									break LOOP;
								}
							}
							break LOOP;
						}
					}
					
				}
			}else if(resource instanceof EdmComplexPropertyImplProv){
				// Complex and simple properties only set the name and PROPERTY type; no cast or
				// parent-child renaming applies to them.
				EdmComplexPropertyImplProv complexProp = (EdmComplexPropertyImplProv)resource;
				
				itemName = complexProp.getName();
				targetType  = ResourceType.PROPERTY ;

			}else if(resource instanceof EdmSimplePropertyImplProv){
				EdmSimplePropertyImplProv simpleProp = (EdmSimplePropertyImplProv)resource;
				itemName = simpleProp.getName();
				targetType  = ResourceType.PROPERTY ;
			}else if(resource instanceof EdmFunctionImport) {
				EdmFunctionImport edmFunction = (EdmFunctionImport) resource;
				itemName = edmFunction.getName();
				// For a function import, the cast type is the type of its return type.
				castType = edmFunction.getReturnType().getType();
				itemName = handleParentChildRel(itemName,castType);
				targetType  = ResourceType.FUNCTION_IMPORT ;
			}
			// When no list was found yet, such as a property or function import on the first call,
			// the provider's temp list is searched.
			if(elements==null){
				elements = contentProvider.getTemp();
			}
			for(EdmWrapperObjectV2 object :elements){

				// Nodes are matched on getResourceName here, not on getName as in the polymorphic
				// search above.
				if(itemName.equals(object.getResourceName())) {
					if(counter<expandLevel) {
						treeViewer.setExpandedState(object, true);
						this.packColumns(this.treeViewer);
					}else if(counter==expandLevel) {
						reverseLeftSide(list,contentProvider.getTemp(),++counter,uriInfo);
						currentSelected = object;
						StructuredSelection selection = new StructuredSelection(object);
						treeViewer.setSelection(selection);
					}
					
					break;
				}
			}
			reverseLeftSide(list,contentProvider.getTemp(),++counter,uriInfo);
		}else if(counter==size){
			counter=0;
			isChild = false;
		}
		} catch (EdmException e) {
			e.printStackTrace();
		}
		
		
	}
	
	
	
	/**
	 * Adjusts a segment name from its EDM type. With type null the name is returned as is. If the
	 * name differs from the type name while isChild is false, only isChild is set. On the next
	 * call with isChild true the name becomes namespace plus "." plus type name and isChild is
	 * cleared. For example, Orders with type Order sets the flag, and the following segment's name
	 * becomes its qualified type name.
	 */
	protected String handleParentChildRel(String itemName,EdmType type) {
		try {
			if(type!=null) {
				String realName = type.getName();
				if(!itemName.equals(realName)&&!isChild) {
					isChild = true;
				}else if(isChild) {
					itemName =	type.getNamespace() + "." +type.getName();
					isChild = false;
				}
			}
		} catch (EdmException e) {
			e.printStackTrace();
		}
		return itemName;
	}
	
	protected void packColumns(final TreeViewer treeViewer) {
		 

		// Runs later on the UI thread so packing sees the tree after the current expand or
		// collapse has been laid out.
		treeViewer.getControl().getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				for (TreeColumn treeColumn : treeViewer.getTree().getColumns()) {
					// Zero-width columns are left alone; the others are packed to their content
					// and given 10 extra pixels.
					if(treeColumn.getWidth() != 0)
					{
						treeColumn.pack();
						treeColumn.setWidth(treeColumn.getWidth() + 10);

					}
				}
			}
		});
	}
	
	
	/**
	 * Provides the provider behind the tree's children, its top-level input, its temp list and
	 * query-string building.
	 */
	public abstract ResourceContentProviderV2 getContentProvider();
}
