/*
 * Adapts the SQL source viewer for use as a custom field viewer. It exposes the inner text widget
 * and source viewer and supplies a new value property for data binding. When it is built with
 * handleImproper, reparse first parses the current text into the domain model and collects errors.
 * Only when no errors are collected does it delegate to the superclass reparse and refresh the
 * source. Each property change is passed to the superclass and then followed by a refresh.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.query;

import com.tibco.bw.design.field.viewer.ICustomViewer;
import com.tibco.bw.palette.graphdb.design.other.BWSQLSourceViewerValueProperty;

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

public class BWSQLSourceViewer extends SQLSourceViewer implements ICustomViewer{

	/**
	 * This flag is also passed to the superclass, and here it gates the custom parsing in reparse.
	 * It stays false under the two-argument constructor, so reparse then always returns false.
	 */
	private boolean handleImproper = false;
	
	public BWSQLSourceViewer(SQLDomainModel sqlDomainModel, Composite parent) {
		super(sqlDomainModel, parent);
	}
	
	public BWSQLSourceViewer(SQLDomainModel sqlDomainModel, Composite parent, boolean handleImproper) {
		super(sqlDomainModel, parent, handleImproper);
		this.handleImproper = handleImproper;
	}
	
	/**
	 * Returns the styled text widget.
	 * @return the styled text widget
	 */
	public StyledText getTextWidget(){
        return sourceViewer.getTextWidget();
    }
	
	public SourceViewer getSourceViewer() {
		return sourceViewer;
	}
	
	/**
	* This notifies the view the property state change.
	*/
    public void propertyChange(PropertyChangeEvent event) {
    	super.propertyChange(event);
    	refresh();
    }

	public void setEditable() {
		setEditable(true);
    }

	/**
	 * get the binding property.
	 * @return the binding property
	 */
	public IValueProperty getValueProperty() {
		return new BWSQLSourceViewerValueProperty(true);
	}

	public void instrumentControl(String name) {
		
	}
	
	public Viewer getViewer() {
		return sourceViewer;
	}

	/**
	* Set the EStructuralFeature for this component
	* @param eFeature a EStructuralFeature
	*/
	
	public void setEFeature(EStructuralFeature eFeature) {
	}
	
	 /**
	  * Returns true only when handleImproper is set, the input is a QueryStatement, the text has
	  * changed, a parse is pending, the parse adds no errors and the superclass reparse succeeds.
	  * Every other path returns false.
	  */
	 public boolean reparse() {
		 boolean isParseSuccess = false;
		 ArrayList errorList = new ArrayList();

		 if (handleImproper && getInput() instanceof QueryStatement) {
			
		 // With no change or no pending parse, the flag is cleared so the same text is not checked
		 // again.
		 if(!isTextChanged() || !getParseRequired()) {
			 setParseRequired(false);
			 return isParseSuccess;
		 }

	        String sql = getText();
            reparseRunning = true;
            QueryStatement oldStmt = sqlDomainModel.getSQLStatement();
            oldStmt.getName();
            
             try{
                 // Parser exceptions are caught and dropped, and only entries added to errorList
                 // decide the outcome. An exception that leaves the list empty still proceeds to
                 // super.reparse.
                 sqlDomainModel.parse(sql, errorList);
             } catch(SQLParserException ex) {
            	
             } catch(SQLParserInternalException ex) {
            	 
             }
            
             if(errorList.size() > 0) {
            	 isParseSuccess = false;
             } else {
            	 isParseSuccess = super.reparse();
            	 refreshSource(sql);
             }
	         
	        // Cleared after both success and failure, so later calls skip parsing until the
	        // parse-required flag is set again.
	        setParseRequired(false);
		 }
        return isParseSuccess;
	
    }
}
