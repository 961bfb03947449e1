/*
 * Builds the model objects of the amazons3 package. init returns the factory registered under the
 * package's namespace URI, or a new one when none is registered or the lookup throws. create maps
 * an EClass to the matching implementation class by its classifier ID. The IDs 0 to 5 in create
 * must stay in step with the createEClass calls in Amazons3PackageImpl, which assign Base 0, Put
 * 1, Update 2, Delete 3, GetObject 4 and GeneratePresignedURL 5.
 */
package com.tibco.bw.palette.amazons3.model.amazons3.impl;

import com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Factory;
import com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Package;
import com.tibco.bw.palette.amazons3.model.amazons3.Base;
import com.tibco.bw.palette.amazons3.model.amazons3.Delete;
import com.tibco.bw.palette.amazons3.model.amazons3.GeneratePresignedURL;
import com.tibco.bw.palette.amazons3.model.amazons3.GetObject;
import com.tibco.bw.palette.amazons3.model.amazons3.Put;
import com.tibco.bw.palette.amazons3.model.amazons3.Update;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class Amazons3FactoryImpl extends EFactoryImpl implements Amazons3Factory {

	/**
	 *
	 * Creates an instance of the factory.
	 *
	 */
	public static Amazons3Factory init(){
		try{
			// The cast assumes that whatever is registered under this URI implements
			// Amazons3Factory; a ClassCastException or any other failure is logged below and the
			// method falls through to a new instance.
			Amazons3Factory theAmazons3Factory=(Amazons3Factory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/amazons3");
			if (theAmazons3Factory !=null){
				return theAmazons3Factory;
			}
		}
		catch (Exception exception){
			EcorePlugin.INSTANCE.log(exception);
		}
		return new Amazons3FactoryImpl();
	}

	/**
	 *
	 * Creates the default factory implementation.
	 *
	 */
	public Amazons3FactoryImpl(){
		super();
	}

	@Override
	public EObject create(EClass eClass){
		// For example, the GetObject EClass comes from createEClass(4), so its classifier ID is 4
		// and this switch returns a new GetObjectImpl; any ID outside 0 to 5 reaches default and
		// throws.
		switch (eClass.getClassifierID()){
		case 0:return createBase();
		case 1:return createPut();
		case 2:return createUpdate();
		case 3:return createDelete();
		case 4:return createGetObject();
		case 5:return createGeneratePresignedURL();
		default:
			throw new IllegalArgumentException("The class '"+eClass.getName()+"' is not a valid classifier");
		}
	}

	public Base createBase(){
		BaseImpl base=new BaseImpl();
		return base;
	}

	public Put createPut(){
		PutImpl put=new PutImpl();
		return put;
	}

	public Update createUpdate(){
		UpdateImpl update=new UpdateImpl();
		return update;
	}

	public Delete createDelete(){
		DeleteImpl delete=new DeleteImpl();
		return delete;
	}


	
	/**
	 * Creates a GetObject instance
	 * @return getObject instance
	 */
	public GetObject createGetObject(){
		GetObjectImpl getObject=new GetObjectImpl();
		return getObject;
	}
	
	
	/**
	 * Creates a GeneratePresignedURL instance
	 * @return GeneratePresignedURLImpl
	 */
	public GeneratePresignedURL createGeneratePresignedURL(){
		GeneratePresignedURLImpl getObject=new GeneratePresignedURLImpl();
		return getObject;
	}
	

	public Amazons3Package getAmazons3Package(){
		return (Amazons3Package)getEPackage();
	}

	/**
	 *
	 * Returns the package instance.
	 */
	@Deprecated
	public static Amazons3Package getPackage(){
		return Amazons3Package.eINSTANCE;
	}

} //Amazons3FactoryImpl
