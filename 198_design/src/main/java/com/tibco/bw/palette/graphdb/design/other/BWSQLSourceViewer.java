package com.tibco.bw.palette.graphdb.design.other;

import com.tibco.bw.design.field.viewer.ICustomViewer;

import java.util.ArrayList;

import org.eclipse.core.databinding.property.value.IValueProperty;
import org.eclipse.datatools.modelbase.sql.query.QueryStatement;
import org.eclipse.datatools.sqltools.parsers.sql.SQLParserException;
import org.eclipse.datatools.sqltools.parsers.sql.SQLParserInternalException;
import org.eclipse.datatools.sqltools.sqlbuilder.model.SQLDomainModel;
import org.eclipse.datatools.sqltools.sqlbuilder.views.source.SQLSourceViewer;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;

/**
 *  Overridden viewer, used to instrument SQLSourceViewer
 */
@SuppressWarnings("restriction")
public class BWSQLSourceViewer extends SQLSourceViewer implements ICustomViewer
{
  /**
   * Set only by the three-argument constructor; while false, reparse() never parses and always
   * returns false.
   */
  private boolean parsing = false;
  
  /**
  * Constructor, passes argument values to super 
  * @param sqlDomainModel
  * @param parent
  */
  public BWSQLSourceViewer(SQLDomainModel sqlDomainModel, Composite parent)
  {
    super(sqlDomainModel, parent);
  }

  /**
  * Constructor, passes argument values to super
  * @param sqlDomainModel
  * @param parent
  * @param parsableText
  */
  public BWSQLSourceViewer(SQLDomainModel sqlDomainModel, Composite parent, boolean parsableText)
  {
    super(sqlDomainModel, parent, parsableText);
    this.parsing=parsableText;
  }


  /* Get text widget from source viewer
   */
  public StyledText getTextWidget()
  {
    return sourceViewer.getTextWidget();
  }

  /**
  * Get source viewer
  * @return <code>SourceViewer</code>
  */
  public SourceViewer getSourceViewer()
  {
    return sourceViewer;
  }
  
  /**
  * {@inheritDoc}
  */
  @Override
  public void propertyChange(PropertyChangeEvent event)
  {
    super.propertyChange(event);
    // Refreshes the viewer after the superclass has handled the property change.
    refresh();
  }

  /**
  * Make the viewer editable
  */
  public void setEditable()
  {
    setEditable(true);
  }
  
  public IValueProperty getValueProperty()
  {
    return new BWSQLSourceViewerValueProperty(true);
  }

  /**
  * {@inheritDoc}
  */
  public void instrumentControl(@SuppressWarnings("unused") String type)
  {

  }
  
  /**
  * Get the viewer 
  * @return <code>Viewer</code>
  */
  public Viewer getViewer()
  {
    return sourceViewer;
  }
  
  /**
  * Set the EFeature that should be associated with the viewer 
  * @param eFeature The eFeature associated with the viewer
  */
  public void setEFeature(@SuppressWarnings("unused") EStructuralFeature eFeature)
  {
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public boolean reparse()
  {
    boolean reparsedOK = false;
    ArrayList<Object> exceptions = new ArrayList<Object>();
    
    // Parsing needs both the parsable flag and a QueryStatement input; otherwise the
    // parse-required flag is left untouched and false is returned.
    if ( this.parsing && getInput() instanceof QueryStatement )
    {
      if (isTextChanged() && getParseRequired())
      {
        String editedText = getText();
        reparseRunning = true;
        QueryStatement oldStmt = sqlDomainModel.getSQLStatement();
        oldStmt.getName();
        try
        {
          sqlDomainModel.parse(editedText, exceptions);
        }
        catch (SQLParserException ignore){}
        catch (SQLParserInternalException re) {}
  
        // Parser exceptions are caught above, so success is judged only by whether the parse
        // recorded any exceptions in this list.
        if (exceptions.size() > 0)
        {
          // parse failed
          reparsedOK = false;
        }
        else
        {
          // parsed OK
          reparsedOK = super.reparse();
          // show the SQL as it was entered
          refreshSource(editedText);
        }
      }
      
      // Cleared whether or not parsing ran or succeeded, so the same text is not parsed again
      // until it is marked as required.
      setParseRequired(false);
    }
    return reparsedOK;
  }
}
