/*
 * Turns the policy names in CassandraConstants into DataStax driver load-balancing and retry
 * policy objects. Each public getter converts the name through a private lookup, then uses its
 * boolean flag to decide whether to wrap the result in a token-aware or logging policy.
 */
package com.tibco.bw.sharedresource.cassandra.model.helper;

import com.datastax.driver.core.policies.DCAwareRoundRobinPolicy;
import com.datastax.driver.core.policies.DefaultRetryPolicy;
import com.datastax.driver.core.policies.DowngradingConsistencyRetryPolicy;
import com.datastax.driver.core.policies.FallthroughRetryPolicy;
import com.datastax.driver.core.policies.LoadBalancingPolicy;
import com.datastax.driver.core.policies.LoggingRetryPolicy;
import com.datastax.driver.core.policies.RetryPolicy;
import com.datastax.driver.core.policies.RoundRobinPolicy;
import com.datastax.driver.core.policies.TokenAwarePolicy;

public class CassandraPolicyDataTypeConvertUtil {
    @SuppressWarnings("unused")
    public static LoadBalancingPolicy getLoadBalancingPolicy(String loadBalanceStr, boolean isTokenAware) {
          LoadBalancingPolicy loadBalance = null;

          // With isTokenAware true, the converted policy (for example, the one built for
          // "DCAwareRoundRobinPolicy") becomes the child of a new TokenAwarePolicy; otherwise it
          // is returned unwrapped.
          return isTokenAware ? new TokenAwarePolicy(loadBalanceDataConvert(loadBalanceStr)) : loadBalanceDataConvert(loadBalanceStr);
    }

    private static LoadBalancingPolicy loadBalanceDataConvert(String loadBalanceStr){
       // Names are matched by exact, case-sensitive equality, so any other name, including null,
       // falls through to null.
       if(CassandraConstants.CASSANDRACONNECTION_LOADBALANCEPOLICY_DC.equals(loadBalanceStr)){
           // The builder is used with its defaults and sets no local data center.
           return new DCAwareRoundRobinPolicy.Builder().build();
       }else if (CassandraConstants.CASSANDRACONNECTION_LOADBALANCEPOLICY_ROUND.equals(loadBalanceStr)){
           return new RoundRobinPolicy();
       }else
       return null;
    }

    @SuppressWarnings("unused")
    public static RetryPolicy getRetryPolicy(String retryPolicyStr, boolean isLogingPolicy) {
          RetryPolicy retryPolicy = null;
          // With isLogingPolicy true, the converted policy is wrapped in a LoggingRetryPolicy that
          // delegates to it.
          return isLogingPolicy ? new LoggingRetryPolicy(retryPolicyDataConvert(retryPolicyStr)) : retryPolicyDataConvert(retryPolicyStr);
    }

    /**
     * Returns the driver's shared INSTANCE singletons rather than new objects, and null for an
     * unmatched or null name.
     */
    private static RetryPolicy retryPolicyDataConvert(String retryPolicyStr){
       if(CassandraConstants.CASSANDRACONNECTION_RETRYPOLICY_DEFAULT.equals(retryPolicyStr)){
           return DefaultRetryPolicy.INSTANCE;
       }else if (CassandraConstants.CASSANDRACONNECTION_RETRYPOLICY_DOWNGRADING.equals(retryPolicyStr)){
           return DowngradingConsistencyRetryPolicy.INSTANCE;
       }else if (CassandraConstants.CASSANDRACONNECTION_RETRYPOLICY_FALLTHROUGH.equals(retryPolicyStr)){
           return FallthroughRetryPolicy.INSTANCE;
       }else
       return null;
    }
}
