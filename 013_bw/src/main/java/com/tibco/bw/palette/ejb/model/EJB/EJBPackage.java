package com.tibco.bw.palette.ejb.model.EJB;

import com.tibco.bw.palette.ejb.model.EJB.impl.EJBPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model: ids and meta objects of each class, feature and enum.
 * @generated
 */
public interface EJBPackage extends EPackage {
	String eNAME = "EJB";

	String eNS_URI = "http://ns.tibco.com/bw/palette/ejb";

	String eNS_PREFIX = "EJB";

	EJBPackage eINSTANCE = EJBPackageImpl.init();

	int BASE_CLASS_NAME = 0;

	int BASE_CLASS_NAME__CLASS_NAME = 0;

	int BASE_CLASS_NAME__EXCEPTION_TYPES = 1;

	int BASE_CLASS_NAME_FEATURE_COUNT = 2;

	int BASE_JAVA_CLEANUP = 1;

	int BASE_JAVA_CLEANUP__INVOKE_CLEANUP_METHOD = 0;

	int BASE_JAVA_CLEANUP__CLEANUP_METHOD = 1;

	int BASE_JAVA_CLEANUP_FEATURE_COUNT = 2;

	int BASE_CONSTRUCT_AND_CACHE = 2;

	int BASE_CONSTRUCT_AND_CACHE__CLASS_NAME = 0;

	int BASE_CONSTRUCT_AND_CACHE__EXCEPTION_TYPES = 1;

	int BASE_CONSTRUCT_AND_CACHE__CACHE_DECLARED_CLASS = 2;

	int BASE_CONSTRUCT_AND_CACHE__CONSTRUCT_DECLARED_CLASS = 3;

	int BASE_CONSTRUCT_AND_CACHE_FEATURE_COUNT = 4;

	int BASE_METHOD_NAME = 3;

	int BASE_METHOD_NAME__METHOD_NAME = 0;

	int BASE_METHOD_NAME_FEATURE_COUNT = 1;

	int METHOD_PARAMETER = 4;

	int METHOD_PARAMETER__PARAM_NAME = 0;

	int METHOD_PARAMETER__PARAM_TYPE = 1;

	int METHOD_PARAMETER_FEATURE_COUNT = 2;

	int EJB_HOME = 5;

	int EJB_HOME__INVOKE_CLEANUP_METHOD = 0;

	int EJB_HOME__CLEANUP_METHOD = 1;

	int EJB_HOME__CLASS_NAME = 2;

	int EJB_HOME__EXCEPTION_TYPES = 3;

	int EJB_HOME__CACHE_DECLARED_CLASS = 4;

	int EJB_HOME__CONSTRUCT_DECLARED_CLASS = 5;

	int EJB_HOME__METHOD_NAME = 6;

	int EJB_HOME__EJB_GLOBAL_INSTANCE = 7;

	int EJB_HOME__JNDI_NAME = 8;

	int EJB_HOME__HOME_CLASS_NAME = 9;

	int EJB_HOME__HOME_METHOD_NAME = 10;

	int EJB_HOME__HOMEMETHOD_RETURN = 11;

	int EJB_HOME__HOMEMETHOD_PARAMETER = 12;

	int EJB_HOME__CACHE_HOME = 13;

	int EJB_HOME__CACHE_STATELESS_REMOTE = 14;

	int EJB_HOME_FEATURE_COUNT = 15;

	int EJB_REMOTE = 6;

	int EJB_REMOTE__INVOKE_CLEANUP_METHOD = 0;

	int EJB_REMOTE__CLEANUP_METHOD = 1;

	int EJB_REMOTE__CLASS_NAME = 2;

	int EJB_REMOTE__EXCEPTION_TYPES = 3;

	int EJB_REMOTE__CACHE_DECLARED_CLASS = 4;

	int EJB_REMOTE__CONSTRUCT_DECLARED_CLASS = 5;

	int EJB_REMOTE__METHOD_NAME = 6;

	int EJB_REMOTE__EJB_HOME_ACTIVITY = 7;

	int EJB_REMOTE__REMOTE_CLASS = 8;

	int EJB_REMOTE__REMOTE_METHOD = 9;

	int EJB_REMOTE__EJB_REMOTEMETHOD_RETURN = 10;

	int EJB_REMOTE__EJB_REMOTEMETHOD_PARAMETER = 11;

	int EJB_REMOTE__RELEASE_EJB2_REMOTE = 12;

	int EJB_REMOTE_FEATURE_COUNT = 13;

	int EJB3_REMOTE = 7;

	int EJB3_REMOTE__INVOKE_CLEANUP_METHOD = 0;

	int EJB3_REMOTE__CLEANUP_METHOD = 1;

	int EJB3_REMOTE__CLASS_NAME = 2;

	int EJB3_REMOTE__EXCEPTION_TYPES = 3;

	int EJB3_REMOTE__CACHE_DECLARED_CLASS = 4;

	int EJB3_REMOTE__CONSTRUCT_DECLARED_CLASS = 5;

	int EJB3_REMOTE__METHOD_NAME = 6;

	int EJB3_REMOTE__EJB3_GLOBAL_INSTANCE = 7;

	int EJB3_REMOTE__IS_CACHE_REMOTE_PROXY = 8;

	int EJB3_REMOTE__IS_RELEASE_REMOTE_PROXY = 9;

	int EJB3_REMOTE__EJB3CACHE_RESOURCE = 10;

	int EJB3_REMOTE__EJB3JNDI_NAME = 11;

	int EJB3_REMOTE__EJB3_REMOTE_CLASS = 12;

	int EJB3_REMOTE__EJB3_REMOTE_METHOD = 13;

	int EJB3_REMOTE__EJB3_REMOTEMETHOD_RETURN = 14;

	int EJB3_REMOTE__EJB3_REMOTEMETHOD_PARAMETER = 15;

	int EJB3_REMOTE_FEATURE_COUNT = 16;

	int EJB_HOME_METHOD_POOL = 8;

	int EJB_HOME_METHOD_POOL__CUP_MAP = 0;

	int EJB_HOME_METHOD_POOL_FEATURE_COUNT = 1;

	int HASH_MAP = 9;

	EClass getBaseClassName();

	EAttribute getBaseClassName_ClassName();

	EAttribute getBaseClassName_ExceptionTypes();

	EClass getBaseJavaCleanup();

	EAttribute getBaseJavaCleanup_InvokeCleanupMethod();

	EAttribute getBaseJavaCleanup_CleanupMethod();

	EClass getBaseConstructAndCache();

	EAttribute getBaseConstructAndCache_CacheDeclaredClass();

	EAttribute getBaseConstructAndCache_ConstructDeclaredClass();

	EClass getBaseMethodName();

	EAttribute getBaseMethodName_MethodName();

	EClass getMethodParameter();

	EAttribute getMethodParameter_ParamName();

	EAttribute getMethodParameter_ParamType();

	EClass getEJBHome();

	EAttribute getEJBHome_EJBGlobalInstance();

	EAttribute getEJBHome_JndiName();

	EAttribute getEJBHome_HomeClassName();

	EAttribute getEJBHome_HomeMethodName();

	EAttribute getEJBHome_HomemethodReturn();

	EReference getEJBHome_HomemethodParameter();

	EAttribute getEJBHome_CacheHome();

	EAttribute getEJBHome_CacheStatelessRemote();

	EClass getEJBRemote();

	EAttribute getEJBRemote_EjbHomeActivity();

	EAttribute getEJBRemote_RemoteClass();

	EAttribute getEJBRemote_RemoteMethod();

	EAttribute getEJBRemote_EjbRemotemethodReturn();

	EReference getEJBRemote_EjbRemotemethodParameter();

	EAttribute getEJBRemote_ReleaseEjb2Remote();

	EClass getEJB3Remote();

	EAttribute getEJB3Remote_EJB3GlobalInstance();

	EAttribute getEJB3Remote_IsCacheRemoteProxy();

	EAttribute getEJB3Remote_IsReleaseRemoteProxy();

	EAttribute getEJB3Remote_Ejb3cacheResource();

	EAttribute getEJB3Remote_Ejb3jndiName();

	EAttribute getEJB3Remote_Ejb3RemoteClass();

	EAttribute getEJB3Remote_Ejb3RemoteMethod();

	EAttribute getEJB3Remote_Ejb3RemotemethodReturn();

	EReference getEJB3Remote_Ejb3RemotemethodParameter();

	EClass getEJBHomeMethodPool();

	EAttribute getEJBHomeMethodPool_CupMap();

	EDataType getHashMap();

	EJBFactory getEJBFactory();

	interface Literals {
		EClass BASE_CLASS_NAME = eINSTANCE.getBaseClassName();

		EAttribute BASE_CLASS_NAME__CLASS_NAME = eINSTANCE.getBaseClassName_ClassName();

		EAttribute BASE_CLASS_NAME__EXCEPTION_TYPES = eINSTANCE.getBaseClassName_ExceptionTypes();

		EClass BASE_JAVA_CLEANUP = eINSTANCE.getBaseJavaCleanup();

		EAttribute BASE_JAVA_CLEANUP__INVOKE_CLEANUP_METHOD = eINSTANCE.getBaseJavaCleanup_InvokeCleanupMethod();

		EAttribute BASE_JAVA_CLEANUP__CLEANUP_METHOD = eINSTANCE.getBaseJavaCleanup_CleanupMethod();

		EClass BASE_CONSTRUCT_AND_CACHE = eINSTANCE.getBaseConstructAndCache();

		EAttribute BASE_CONSTRUCT_AND_CACHE__CACHE_DECLARED_CLASS = eINSTANCE.getBaseConstructAndCache_CacheDeclaredClass();

		EAttribute BASE_CONSTRUCT_AND_CACHE__CONSTRUCT_DECLARED_CLASS = eINSTANCE.getBaseConstructAndCache_ConstructDeclaredClass();

		EClass BASE_METHOD_NAME = eINSTANCE.getBaseMethodName();

		EAttribute BASE_METHOD_NAME__METHOD_NAME = eINSTANCE.getBaseMethodName_MethodName();

		EClass METHOD_PARAMETER = eINSTANCE.getMethodParameter();

		EAttribute METHOD_PARAMETER__PARAM_NAME = eINSTANCE.getMethodParameter_ParamName();

		EAttribute METHOD_PARAMETER__PARAM_TYPE = eINSTANCE.getMethodParameter_ParamType();

		EClass EJB_HOME = eINSTANCE.getEJBHome();

		EAttribute EJB_HOME__EJB_GLOBAL_INSTANCE = eINSTANCE.getEJBHome_EJBGlobalInstance();

		EAttribute EJB_HOME__JNDI_NAME = eINSTANCE.getEJBHome_JndiName();

		EAttribute EJB_HOME__HOME_CLASS_NAME = eINSTANCE.getEJBHome_HomeClassName();

		EAttribute EJB_HOME__HOME_METHOD_NAME = eINSTANCE.getEJBHome_HomeMethodName();

		EAttribute EJB_HOME__HOMEMETHOD_RETURN = eINSTANCE.getEJBHome_HomemethodReturn();

		EReference EJB_HOME__HOMEMETHOD_PARAMETER = eINSTANCE.getEJBHome_HomemethodParameter();

		EAttribute EJB_HOME__CACHE_HOME = eINSTANCE.getEJBHome_CacheHome();

		EAttribute EJB_HOME__CACHE_STATELESS_REMOTE = eINSTANCE.getEJBHome_CacheStatelessRemote();

		EClass EJB_REMOTE = eINSTANCE.getEJBRemote();

		EAttribute EJB_REMOTE__EJB_HOME_ACTIVITY = eINSTANCE.getEJBRemote_EjbHomeActivity();

		EAttribute EJB_REMOTE__REMOTE_CLASS = eINSTANCE.getEJBRemote_RemoteClass();

		EAttribute EJB_REMOTE__REMOTE_METHOD = eINSTANCE.getEJBRemote_RemoteMethod();

		EAttribute EJB_REMOTE__EJB_REMOTEMETHOD_RETURN = eINSTANCE.getEJBRemote_EjbRemotemethodReturn();

		EReference EJB_REMOTE__EJB_REMOTEMETHOD_PARAMETER = eINSTANCE.getEJBRemote_EjbRemotemethodParameter();

		EAttribute EJB_REMOTE__RELEASE_EJB2_REMOTE = eINSTANCE.getEJBRemote_ReleaseEjb2Remote();

		EClass EJB3_REMOTE = eINSTANCE.getEJB3Remote();

		EAttribute EJB3_REMOTE__EJB3_GLOBAL_INSTANCE = eINSTANCE.getEJB3Remote_EJB3GlobalInstance();

		EAttribute EJB3_REMOTE__IS_CACHE_REMOTE_PROXY = eINSTANCE.getEJB3Remote_IsCacheRemoteProxy();

		EAttribute EJB3_REMOTE__IS_RELEASE_REMOTE_PROXY = eINSTANCE.getEJB3Remote_IsReleaseRemoteProxy();

		EAttribute EJB3_REMOTE__EJB3CACHE_RESOURCE = eINSTANCE.getEJB3Remote_Ejb3cacheResource();

		EAttribute EJB3_REMOTE__EJB3JNDI_NAME = eINSTANCE.getEJB3Remote_Ejb3jndiName();

		EAttribute EJB3_REMOTE__EJB3_REMOTE_CLASS = eINSTANCE.getEJB3Remote_Ejb3RemoteClass();

		EAttribute EJB3_REMOTE__EJB3_REMOTE_METHOD = eINSTANCE.getEJB3Remote_Ejb3RemoteMethod();

		EAttribute EJB3_REMOTE__EJB3_REMOTEMETHOD_RETURN = eINSTANCE.getEJB3Remote_Ejb3RemotemethodReturn();

		EReference EJB3_REMOTE__EJB3_REMOTEMETHOD_PARAMETER = eINSTANCE.getEJB3Remote_Ejb3RemotemethodParameter();

		EClass EJB_HOME_METHOD_POOL = eINSTANCE.getEJBHomeMethodPool();

		EAttribute EJB_HOME_METHOD_POOL__CUP_MAP = eINSTANCE.getEJBHomeMethodPool_CupMap();

		EDataType HASH_MAP = eINSTANCE.getHashMap();

	}

} //EJBPackage
