/*
 * Builds a ConfigPropsMeta from the provider behind a ConfigProps. The provider's type and meta
 * seed the result. Each property id the provider lists is then mapped to its EMF attribute and
 * turned into one property entry by EMFOperationMetaProviderUtils.
 */
package com.tibco.bw.config.meta.factory;

import com.tibco.bw.config.ConfigProps;
import com.tibco.bw.config.impl.ConfigPropsImpl;
import com.tibco.bw.config.meta.ConfigPropsMeta;
import com.tibco.bw.config.meta.impl.ConfigPropsMetaImpl;
import com.tibco.bw.config.provider.impl.DefaultEntityConfigPropsProvider;

import java.util.Iterator;

import org.eclipse.emf.ecore.EAttribute;

public class ConfigPropsMetaFactoryImpl implements ConfigPropsMetaFactory {

    @Override
    public ConfigPropsMeta getConfigPropsMeta( ConfigProps cp ) {

        // Both casts require the concrete implementation and the default provider; any other type
        // fails with ClassCastException.
        ConfigPropsImpl configPropsImpl = (ConfigPropsImpl) cp;
        DefaultEntityConfigPropsProvider provider = (DefaultEntityConfigPropsProvider) configPropsImpl.getProvider();

        ConfigPropsMetaImpl meta = new ConfigPropsMetaImpl(
                provider.getProviderType( ),
                provider.getProviderMeta( ) );

        Iterator<Byte> itPropertyIds = provider.getPropertyIds( );

        while( itPropertyIds.hasNext( ) ) {

            byte propertyId = itPropertyIds.next( );
            EAttribute attribute = provider.getEAttributeFromPropertyId( propertyId );
            meta.addConfigPropertyMeta( EMFOperationMetaProviderUtils.getConfigPropertyMeta( propertyId, attribute ) );
        }

        return meta;
    }

}
