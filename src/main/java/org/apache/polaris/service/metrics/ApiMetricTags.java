/*
 * Supplies the values of the realm and principal tags on API metrics and can strip those tags
 * again. resolve maps a RealmContext to its realm identifier and a SecurityContext to its
 * principal's name. The produced MeterFilter removes realm_id, principal, both or neither from
 * meters, following the two enableInApiMetrics switches, which default to off.
 */
package org.apache.polaris.service.metrics;

import io.micrometer.common.annotation.ValueResolver;
import io.micrometer.core.instrument.config.MeterFilter;
import jakarta.enterprise.inject.Produces;
import jakarta.inject.Singleton;
import jakarta.ws.rs.core.SecurityContext;
import java.util.ArrayList;
import java.util.List;
import org.apache.polaris.core.context.RealmContext;

/**
 * The realm and principal tags of the API metrics: the values of the API's {@code @MeterTag}
 * parameters, dropped unless {@link MetricsConfiguration} enables them.
 */
@Singleton
public class ApiMetricTags implements ValueResolver {
  public static final String REALM_ID = "realm_id";
  public static final String PRINCIPAL = "principal";

  @Override
  public String resolve(Object parameter) {
    if (parameter instanceof RealmContext realmContext) {
      return realmContext.getRealmIdentifier();
    }
    if (parameter instanceof SecurityContext securityContext
        && securityContext.getUserPrincipal() != null) {
      return securityContext.getUserPrincipal().getName();
    }
    // Any other parameter, and a SecurityContext without a principal, yields null.
    return null;
  }

  @Produces
  @Singleton
  MeterFilter disabledApiMetricTags(MetricsConfiguration metricsConfiguration) {
    List<String> disabled = new ArrayList<>();
    if (!metricsConfiguration.realmIdTag().enableInApiMetrics()) {
      disabled.add(REALM_ID);
    }
    if (!metricsConfiguration.userPrincipalTag().enableInApiMetrics()) {
      disabled.add(PRINCIPAL);
    }
    return MeterFilter.ignoreTags(disabled.toArray(String[]::new));
  }
}
