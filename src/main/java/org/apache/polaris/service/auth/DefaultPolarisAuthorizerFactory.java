package org.apache.polaris.service.auth;

import io.smallrye.common.annotation.Identifier;
import jakarta.enterprise.context.ApplicationScoped;
import org.apache.polaris.core.auth.PolarisAuthorizer;
import org.apache.polaris.core.auth.PolarisAuthorizerFactory;
import org.apache.polaris.core.config.RealmConfig;

/** Makes the authorizer that checks the grants kept in the realm's metastore. */
@ApplicationScoped
@Identifier("internal")
public class DefaultPolarisAuthorizerFactory implements PolarisAuthorizerFactory {
  @Override
  public PolarisAuthorizer create(RealmConfig realmConfig) {
    return new PolarisAuthorizerImpl(realmConfig);
  }
}
