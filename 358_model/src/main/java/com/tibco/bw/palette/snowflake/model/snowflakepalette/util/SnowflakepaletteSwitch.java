package com.tibco.bw.palette.snowflake.model.snowflakepalette.util;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy 
 * until a non-null result is returned,
 * which is the result of the switch.
 * 
 */
public class SnowflakepaletteSwitch<T> extends Switch<T>
{
    /**
     * Stores the model package.
     * 
     */
    protected static SnowflakepalettePackage modelPackage;
    
    /**
     * Creates an instance of the switch.
     * 
     */
    public SnowflakepaletteSwitch()
    {
        // This static field is separate from the factory's. It is set once from the package
        // singleton on first construction.
        if (modelPackage == null)
        {
            modelPackage = SnowflakepalettePackage.eINSTANCE;
        }
    }

    /**
     * Checks whether this is a switch for the given package.
     * 
     * Return true if the ePackage is same as the stored model package.
     * 
     */
    protected boolean isSwitchFor(EPackage ePackage)
    {
        // The EMF Switch calls the classifier-id dispatch below only when this returns true. For a
        // class from another package it retries with that class's first supertype, or calls
        // defaultCase if there is none.
        if (ePackage == modelPackage)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model
     * until one returns a non null result; 
     * It yields that result. 
     * 
     * Classifier ids: 0 palette, 1 query, 2 entity column, 3 update, 4 insert.
     * 
     */
    protected T doSwitch(int classifierID, EObject theEObject)
    {
        // These ids must match the ids the package assigns to its classes. If they stop matching,
        // the casts below throw ClassCastException.
        switch (classifierID)
        {
            case 0:
            {
                SnowflakePalette snowflakePalette = (SnowflakePalette)theEObject;
                T result = caseSnowflakePalette(snowflakePalette);
                if (result == null)
                {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            
            case 1:
            {
                SnowflakeQuery snowflakeQuery = (SnowflakeQuery)theEObject;
                // The order matters: the specific case runs first, then the supertype, then the
                // default. A query that no query case handles is treated as a palette.
                T result = caseSnowflakeQuery(snowflakeQuery);
                if (result == null)
                {
                    result = caseSnowflakePalette(snowflakeQuery);
                }
                if (result == null)
                {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            
            case 2:
            {
                EntityColumn entityColumn = (EntityColumn)theEObject;
                // An entity column falls back to the substitutable case, never to the palette
                // case.
                T result = caseEntityColumn(entityColumn);
                if (result == null)
                {
                    result = caseSubstitutableObject(entityColumn);
                }
                if (result == null)
                {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            
            case 3:
            {
                SnowflakeUpdate snowflakeUpdate = (SnowflakeUpdate)theEObject;
                // An update falls back to the palette case, the same as a query.
                T result = caseSnowflakeUpdate(snowflakeUpdate);
                if (result == null)
                {
                    result = caseSnowflakePalette(snowflakeUpdate);
                }
                if (result == null)
                {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            
            case 4:
            {
                SnowflakeInsert snowflakeInsert = (SnowflakeInsert)theEObject;
                // An insert also falls back to the palette case.
                T result = caseSnowflakeInsert(snowflakeInsert);
                if (result == null)
                {
                    result = caseSnowflakePalette(snowflakeInsert);
                }
                if (result == null)
                {
                    result = defaultCase(theEObject);
                }
                return result;
            }
            default:
            {
                // Any other id skips every specific case.
                return defaultCase(theEObject);
            }
        }
    }

    /**
     * A hook to return the corresponding output as required. In this default implementation this method returns null.
     * 
     */
    public T caseSnowflakePalette(SnowflakePalette object)
    {
        // Null means the case did not handle the object, so doSwitch moves to the next candidate.
        // An override that returns non-null ends the chain.
        return null;
    }

    /**
     * A hook to return the corresponding output as required. In this default implementation this method returns null.
     * 
     */
    public T caseSnowflakeQuery(SnowflakeQuery object)
    {
        return null;
    }

    /**
     * A hook to return the corresponding output as required. In this default implementation this method returns null.
     * 
     */
    public T caseEntityColumn(EntityColumn object)
    {
        return null;
    }

    /**
     * A hook to return the corresponding output as required. In this default implementation this method returns null.
     * 
     */
    public T caseSnowflakeUpdate(SnowflakeUpdate object)
    {
        return null;
    }

    /**
     * A hook to return the corresponding output as required. In this default implementation this method returns null.
     * 
     */
    public T caseSnowflakeInsert(SnowflakeInsert object)
    {
        return null;
    }

    /**
     * A hook to return the corresponding output as required. In this default implementation this method returns null.
     * 
     */
    public T caseSubstitutableObject(SubstitutableObject object)
    {
        return null;
    }

    /**
     * A hook to return the corresponding output as required. In this default implementation this method returns null.
     * 
     */
    public T defaultCase(EObject object)
    {
        return null;
    }

}
