package com.tibco.bw.palette.snowflake.model.snowflakepalette.util;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeQuery;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeUpdate;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The Adapter Factory for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * 
 */
public class SnowflakepaletteAdapterFactory extends AdapterFactoryImpl
{
    /**
     * Stores the model package.
     * 
     */
    protected static SnowflakepalettePackage modelPackage;

    /**
     * Initializes the receiver.
     * 
     */
    public SnowflakepaletteAdapterFactory()
    {
        // The package sits in a static field shared by every instance, so only the first
        // construction reads the singleton and later ones keep that value.
        if (modelPackage == null)
        {
            modelPackage = SnowflakepalettePackage.eINSTANCE;
        }
    }

    /**
     * Checks whether this factory is applicable for the type of the object.
     * 
     * This implementation returns true if the object is either the model's package or is an instance object of the model.
     * 
     */
    public boolean isFactoryForType(Object object)
    {
        // This is an identity check, so the package object itself counts as a supported type.
        if (object == modelPackage)
        {
            return true;
        }

        // Only instances whose class belongs to this package qualify. A SubstitutableObject from
        // another package returns false here even though the switch has a case for that type.
        if (object instanceof EObject)
        {
            if (((EObject)object).eClass().getEPackage() == modelPackage)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods.
     * 
     */
    protected SnowflakepaletteSwitch<Adapter> modelSwitch = new SnowflakepaletteSwitch<Adapter>()
    {
        // Each case ignores its argument, so the adapter depends only on which case the switch
        // reaches first.
        @Override
        public Adapter caseSnowflakePalette(SnowflakePalette object)
        {
            return createSnowflakePaletteAdapter();
        }

        @Override
        public Adapter caseSnowflakeQuery(SnowflakeQuery object)
        {
            return createSnowflakeQueryAdapter();
        }

        @Override
        public Adapter caseEntityColumn(EntityColumn object)
        {
            return createEntityColumnAdapter();
        }

        @Override
        public Adapter caseSnowflakeUpdate(SnowflakeUpdate object)
        {
            return createSnowflakeUpdateAdapter();
        }

        @Override
        public Adapter caseSnowflakeInsert(SnowflakeInsert object)
        {
            return createSnowflakeInsertAdapter();
        }

        @Override
        public Adapter caseSubstitutableObject(SubstitutableObject object)
        {
            return createSubstitutableObjectAdapter();
        }

        @Override
        public Adapter defaultCase(EObject object)
        {
            // This is reached only after every more specific case for the object returned null.
            return createEObjectAdapter();
        }
    };

    /**
     * Creates an adapter for the target.
     * 
     * @param target the object to adapt.
     * @return the adapter for the target.
     */
    public Adapter createAdapter(Notifier target)
    {
        // The target must be an EObject or the cast throws. A null result means no case produced
        // an adapter, which is what every default create method yields.
        return modelSwitch.doSwitch((EObject)target);
    }

    /**
     * Creates an adapter for an object of class '{@link SnowflakePalette <em>Snowflake Palette</em>}'.
     * 
     * Returns null by default; subclasses may override it.
     * 
     */
    public Adapter createSnowflakePaletteAdapter()
    {
        // Returning null lets the switch fall through to a supertype case and then to the default
        // case.
        return null;
    }

    /**
     * Creates an adapter for an object of class '{@link SnowflakeQuery <em>Snowflake Query</em>}'.
     * 
     * Returns null by default; subclasses may override it.
     * 
     */
    public Adapter createSnowflakeQueryAdapter()
    {
        return null;
    }

    /**
     * Creates an adapter for an object of class '{@link EntityColumn <em>Entity Column</em>}'.
     * 
     * Returns null by default; subclasses may override it.
     * 
     */
    public Adapter createEntityColumnAdapter()
    {
        return null;
    }

    /**
     * Creates an adapter for an object of class '{@link SnowflakeUpdate <em>Snowflake Update</em>}'.
     * 
     * Returns null by default; subclasses may override it.
     * 
     */
    public Adapter createSnowflakeUpdateAdapter()
    {
        return null;
    }

    /**
     * Creates an adapter for an object of class '{@link SnowflakeInsert <em>Snowflake Insert</em>}'.
     * 
     * Returns null by default; subclasses may override it.
     * 
     */
    public Adapter createSnowflakeInsertAdapter()
    {
        return null;
    }

    /**
     * Creates an adapter for an object of class '{@link SubstitutableObject <em>Substitutable Object</em>}'.
     * 
     * Returns null by default; subclasses may override it.
     * 
     */
    public Adapter createSubstitutableObjectAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for the default case.
     * 
     * Returns null by default; subclasses may override it.
     * 
     */
    public Adapter createEObjectAdapter()
    {
        return null;
    }

} //SnowflakepaletteAdapterFactory
