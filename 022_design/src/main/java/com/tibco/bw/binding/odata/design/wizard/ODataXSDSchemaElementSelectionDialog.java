/*
 * Gathers index entries for global XSD elements from the context process's inline schemas, from
 * schemas inside WSDL files and from standalone XSD files, and offers only those whose element has
 * a complex type in the selection dialog. Each source appends to one shared list, and a single
 * loop at the end filters that list and hands the survivors to the content provider. The WSDL and
 * XSD sources each branch on indexing mode 4 or 8. In mode 4 matching element entries are queried
 * directly. In mode 8 schema entries are queried and each schema's global elements are expanded
 * into newly created entries.
 */
package com.tibco.bw.binding.odata.design.wizard;

import com.tibco.bw.core.design.common.dialog.BWSimpleSchemaElementSelectionDialog;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.xpd.resources.indexer.IndexerItem;
import com.tibco.xpd.resources.indexer.IndexerService;
import com.tibco.zion.common.dialog.FilteredItemsSelectionDialog;
import com.tibco.zion.common.internal.IndexerItemHelper;
import com.tibco.zion.common.internal.WSDLIndexProvider;
import com.tibco.zion.common.internal.XSDIndexProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class ODataXSDSchemaElementSelectionDialog extends BWSimpleSchemaElementSelectionDialog {

    /**
     * The project and initial pattern go straight to the base dialog, with null as its fourth
     * argument.
     */
    public ODataXSDSchemaElementSelectionDialog(Shell shell, String intitialPattern, IProject project) {
        super(shell, intitialPattern, project, null);
    }
    
    /**
     * Fill the content provider with the global XSD elements of complex type.

     * @param contentProvider
     * @param itemsFilter
     * @param progressMonitor
     * @exception CoreException
     */
    protected void fillContentProvider( FilteredItemsSelectionDialog.AbstractContentProvider contentProvider,
                                        FilteredItemsSelectionDialog.ItemsFilter itemsFilter,
                                        IProgressMonitor progressMonitor )
        throws CoreException
    {
        // Results from every source collect here first, so the type filter in the final loop
        // applies to all of them the same way.
        Collection<IndexerItem> allIndexerItems = new ArrayList<IndexerItem>();
        IndexerItem criteria = getIndexerCriteria();
        IndexerService indexerService = getIndexerService();
        // With no indexer service nothing is collected, and the final loop adds nothing to the
        // content provider.
        if ( indexerService != null )
        {

            // Process process inlines first
            if ( contextProcess != null )
            {
                // The process indexer is queried with the same criteria, but a hit is kept only if
                // it belongs to the dialog's context process.
                Collection<IndexerItem> processInlineItems =
                    indexerService.query( PROCESS_INDEXER_ID, criteria );

                if ( processInlineItems != null && !processInlineItems.isEmpty() )
                {
                    for ( IndexerItem processInlineItem : processInlineItems )
                    {
                        // Get the EObject, which is the context for the index
                        // item...
                        EObject eObject =
                            IndexerItemHelper.INSTANCE.getEObject( processInlineItem, getEditingDomain() );

                        if ( eObject != null )
                        {
                            org.eclipse.bpel.model.Process containerProcess = ModelHelper.INSTANCE.getProcess( eObject );
                            // An exact match or a process that ModelHelper reports as equivalent
                            // both count, so an equivalent process object also qualifies.
                            if ( contextProcess.equals( containerProcess ) ||
                                 ModelHelper.INSTANCE.equivalent( contextProcess, containerProcess ) )
                            {
                                allIndexerItems.add( processInlineItem );
                            }
                        }
                    }
                }
            }

            // Then process attached WSDL schema inlines

            if ( WSDLIndexProvider.isIndexingMode( 4 ) )
            {
                // In mode 4 the WSDL indexer already returns element entries that match the
                // criteria, so they are added unchanged.
                Collection<IndexerItem> inlineXsdElementItems = indexerService.query( "com.tibco.zion.wsdl.indexer", criteria );
                if ( inlineXsdElementItems != null && !inlineXsdElementItems.isEmpty() )
                {
                    allIndexerItems.addAll( inlineXsdElementItems );
                }
            }
            else  if ( WSDLIndexProvider.isIndexingMode( 8 ) )
            {
                // Get all the indexed inline wsdl schema's
                Collection<IndexerItem> inlineXsdSchemaItems =
                    indexerService.query( "com.tibco.zion.wsdl.indexer",
                                          IndexerItemHelper.INSTANCE.getXSDSchemaIndexerCriteria() );

                // Mode 8 queries with the schema criteria rather than the dialog's own criteria,
                // so every global element of every inline schema is collected here.
                if ( inlineXsdSchemaItems != null )
                {
                    // Process each inline schema and get all the global elements
                    // and add those indexer items to the result collection
                    for ( IndexerItem inlineXsdSchemaItem : inlineXsdSchemaItems )
                    {
                        // A schema entry that does not resolve to an XSDSchema contributes
                        // nothing.
                        XSDSchema inlineXsdSchema =
                            IndexerItemHelper.INSTANCE.getEObject( getEditingDomain(), inlineXsdSchemaItem,
                                                                   XSDSchema.class, false );
                        if ( inlineXsdSchema != null )
                        {
                            // Each global element is wrapped in a new indexer item, so the final
                            // loop can treat it like an item returned by a query.
                            List<XSDElementDeclaration> globalXSDElements =
                                XSDIndexProvider.getGlobalXSDElements( inlineXsdSchema );
                            for ( XSDElementDeclaration globalXSDElement : globalXSDElements )
                            {
                                // Use the xsd element to create an indexerItem
                                IndexerItem xsdElementItem = XSDIndexProvider.createIndexerItem( globalXSDElement );
                                allIndexerItems.add( xsdElementItem );
                            }
                        }
                    }
                }
            }
            
            // This check is independent of the WSDL branch above, so WSDL and XSD sources can both
            // add entries in one call.
            if ( XSDIndexProvider.isIndexingMode( 4 ) )
            {
                // Get located XSD elements
                Collection<IndexerItem> xsdElementItems =
                    indexerService.query( "com.tibco.zion.xsd.indexer", criteria );
                if ( xsdElementItems != null && !xsdElementItems.isEmpty() )
                {
                    allIndexerItems.addAll( xsdElementItems );
                }
            }
            else if ( XSDIndexProvider.isIndexingMode( 8 ) )
            {
                // Get all the indexed XSD Schema's
                Collection<IndexerItem> xsdSchemaItems =
                    indexerService.query( "com.tibco.zion.xsd.indexer",
                                          IndexerItemHelper.INSTANCE.getXSDSchemaIndexerCriteria() );

                // As in the WSDL case, mode 8 collects all global elements of each indexed XSD
                // schema, and the pattern filter is applied only later through itemsFilter.
                if ( xsdSchemaItems != null )
                {
                    // Process each schema and get all the global elements
                    // and add those indexer items to the result collection
                    for ( IndexerItem xsdSchemaItem : xsdSchemaItems )
                    {

                        XSDSchema xsdSchema =
                            IndexerItemHelper.INSTANCE.getEObject( getEditingDomain(), xsdSchemaItem, XSDSchema.class,
                                                                   false );
                        if ( xsdSchema != null )
                        {
                            List<XSDElementDeclaration> globalXSDElements =
                                XSDIndexProvider.getGlobalXSDElements( xsdSchema );
                            for ( XSDElementDeclaration globalXSDElement : globalXSDElements )
                            {
                                // Use the xsd element to create an indexerItem
                                IndexerItem xsdElementItem =
                                    XSDIndexProvider.createIndexerItem( globalXSDElement );
                                allIndexerItems.add( xsdElementItem );
                            }
                        }
                    }
                }
            }

        }
        // Entries without a name are dropped, then entries whose element has no type or a simple
        // type are dropped.
        for ( IndexerItem item : allIndexerItems )
        {

          // Any indexer item without a name is not meaningful to the
          // user to select in this dialog, so ignore it
          if ( item.getName() == null )
          {
              continue;
          }

          // If the entry cannot be resolved to an element declaration, xsdElement is null, the
          // type check is skipped and the entry is still added.
          XSDElementDeclaration xsdElement =
              IndexerItemHelper.INSTANCE.getEObject( getEditingDomain(), item, XSDElementDeclaration.class, true );
          
          // Skip elements without a type or with a simple type
          if ( xsdElement != null )
          {
              XSDTypeDefinition xsdType = xsdElement.getTypeDefinition();                
              // For example, an element typed xs:string is skipped, while an element with a named
              // or anonymous complex type is kept.
              if ( xsdType == null ||  xsdType instanceof XSDSimpleTypeDefinition )
              {
                  continue;
              }
          }

          // Passing itemsFilter lets the base content provider apply the user's pattern when it
          // adds the entry.
          contentProvider.add( item, itemsFilter );
      }

    }
}
