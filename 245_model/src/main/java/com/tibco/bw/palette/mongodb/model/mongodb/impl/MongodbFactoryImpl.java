/*
 * Builds the model objects of the MongoDB palette. The static init method returns the factory
 * registered for the package namespace or, if none can be had, a new instance. create maps an
 * EClass to its implementation class through the classifier ID, and each typed create method
 * returns a fresh object whose attributes hold their defaults.
 */
package com.tibco.bw.palette.mongodb.model.mongodb.impl;

import com.tibco.bw.palette.mongodb.model.mongodb.ConnectionBaseClass;
import com.tibco.bw.palette.mongodb.model.mongodb.DataBaseCommand;
import com.tibco.bw.palette.mongodb.model.mongodb.EventBaseClass;
import com.tibco.bw.palette.mongodb.model.mongodb.EventListener;
import com.tibco.bw.palette.mongodb.model.mongodb.GetMongoDBConnection;
import com.tibco.bw.palette.mongodb.model.mongodb.InsertDocument;
import com.tibco.bw.palette.mongodb.model.mongodb.MapReduce;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbFactory;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.mongodb.QueryDocument;
import com.tibco.bw.palette.mongodb.model.mongodb.ReadBaseClass;
import com.tibco.bw.palette.mongodb.model.mongodb.RemoveDocument;
import com.tibco.bw.palette.mongodb.model.mongodb.UpdateDocument;
import com.tibco.bw.palette.mongodb.model.mongodb.WaitForEvent;
import com.tibco.bw.palette.mongodb.model.mongodb.WriteBaseClass;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class MongodbFactoryImpl extends EFactoryImpl implements MongodbFactory
{
  /**
   * Creates the default factory implementation.
   */
  public static MongodbFactory init()
  {
    // Any exception from the registry lookup or the cast is caught below, for instance a factory
    // of another type registered under this URI. It is only logged, so init still returns a usable
    // factory.
    try
    {
      MongodbFactory theMongodbFactory = (MongodbFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/mongodb"); 
      // A null result means no factory is registered under the namespace, so control falls through
      // to building a new one.
      if (theMongodbFactory != null)
      {
        return theMongodbFactory;
      }
    }
    catch (Exception exception)
    {
      EcorePlugin.INSTANCE.log(exception);
    }
    // Reached when the lookup gave null or threw; the new instance is not put into the registry
    // here.
    return new MongodbFactoryImpl();
  }

  /**
   * Creates an instance of the factory.
   */
  public MongodbFactoryImpl()
  {
    super();
  }

  public EObject create(EClass eClass)
  {
    // The case numbers have to match the classifier IDs the package assigns to each EClass. For an
    // EClass whose ID is 6, the call returns a new QueryDocumentImpl, and renumbering the classes
    // without this switch would silently create the wrong type.
    switch (eClass.getClassifierID())
    {
      case 0: return createConnectionBaseClass();
      case 1: return createWriteBaseClass();
      case 2: return createReadBaseClass();
      case 3: return createInsertDocument();
      case 4: return createRemoveDocument();
      case 5: return createUpdateDocument();
      case 6: return createQueryDocument();
      case 7: return createGetMongoDBConnection();
      case 8: return createMapReduce();
      case 9: return createDataBaseCommand();
      case 10: return createEventBaseClass();
      case 11: return createEventListener();
      case 12: return createWaitForEvent();
      default:
        // Any ID outside 0 to 12 ends here, so asking for a class this factory does not know fails
        // at once, with the class name in the message.
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  public ConnectionBaseClass createConnectionBaseClass()
  {
    // The implementation constructors are protected, as in ReadBaseClassImpl and
    // UpdateDocumentImpl, so code outside this package builds instances through these methods.
    ConnectionBaseClassImpl connectionBaseClass = new ConnectionBaseClassImpl();
    return connectionBaseClass;
  }

  public WriteBaseClass createWriteBaseClass()
  {
    WriteBaseClassImpl writeBaseClass = new WriteBaseClassImpl();
    return writeBaseClass;
  }

  public ReadBaseClass createReadBaseClass()
  {
    ReadBaseClassImpl readBaseClass = new ReadBaseClassImpl();
    return readBaseClass;
  }

  public InsertDocument createInsertDocument()
  {
    InsertDocumentImpl insertDocument = new InsertDocumentImpl();
    return insertDocument;
  }

  public RemoveDocument createRemoveDocument()
  {
    RemoveDocumentImpl removeDocument = new RemoveDocumentImpl();
    return removeDocument;
  }

  public UpdateDocument createUpdateDocument()
  {
    UpdateDocumentImpl updateDocument = new UpdateDocumentImpl();
    return updateDocument;
  }

  public QueryDocument createQueryDocument()
  {
    QueryDocumentImpl queryDocument = new QueryDocumentImpl();
    return queryDocument;
  }

  public GetMongoDBConnection createGetMongoDBConnection()
  {
    GetMongoDBConnectionImpl getMongoDBConnection = new GetMongoDBConnectionImpl();
    return getMongoDBConnection;
  }

  public MapReduce createMapReduce()
  {
    MapReduceImpl mapReduce = new MapReduceImpl();
    return mapReduce;
  }

  public DataBaseCommand createDataBaseCommand()
  {
    DataBaseCommandImpl dataBaseCommand = new DataBaseCommandImpl();
    return dataBaseCommand;
  }

  public EventBaseClass createEventBaseClass()
  {
    EventBaseClassImpl eventBaseClass = new EventBaseClassImpl();
    return eventBaseClass;
  }

  public EventListener createEventListener()
  {
    EventListenerImpl eventListener = new EventListenerImpl();
    return eventListener;
  }

  public WaitForEvent createWaitForEvent()
  {
    WaitForEventImpl waitForEvent = new WaitForEventImpl();
    return waitForEvent;
  }

  public MongodbPackage getMongodbPackage()
  {
    return (MongodbPackage)getEPackage();
  }

  @Deprecated
  public static MongodbPackage getPackage()
  {
    // Reads the static package singleton rather than the package this instance is attached to, so
    // it needs no factory object; getMongodbPackage is the instance form.
    return MongodbPackage.eINSTANCE;
  }

} //MongodbFactoryImpl
