/*
 * Finds server settings that are risky in production and reports them when the server starts. Each
 * @Produces method builds one ProductionReadinessCheck bean from injected configuration. That bean
 * is either OK or holds errors that name the offending property. warnOnFailedChecks observes
 * Startup, gathers every such bean, logs each error, and throws when an error is severe and severe
 * issues are not ignored. The checks share only the FEATURES template and the enabledFeature and
 * authenticationProperty helpers, so a new check needs only a new producer.
 */
package org.apache.polaris.service.config;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.event.Observes;
import jakarta.enterprise.event.Startup;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Instance;
import jakarta.enterprise.inject.Produces;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.apache.polaris.core.config.ProductionReadinessCheck;
import org.apache.polaris.core.config.ProductionReadinessCheck.Error;
import org.apache.polaris.core.persistence.MetaStoreManagerFactory;
import org.apache.polaris.service.auth.AuthenticationConfiguration;
import org.apache.polaris.service.auth.AuthenticationRealmConfiguration;
import org.apache.polaris.service.auth.AuthenticationType;
import org.apache.polaris.service.auth.external.OidcConfiguration;
import org.apache.polaris.service.context.DefaultRealmContextResolver;
import org.apache.polaris.service.context.RealmContextResolver;
import org.apache.polaris.service.metrics.MetricsConfiguration;
import org.apache.polaris.service.storage.PolarisStorageIntegrationProviderImpl;
import org.apache.polaris.service.storage.S3CredentialVendingMechanisms;
import org.eclipse.microprofile.config.Config;
import org.jboss.logging.Logger;

/**
 * Checks of settings that are unsafe in production. Each check is a bean; at start-up every failed
 * check is logged, and a severe one stops the start unless polaris.readiness.ignore-severe-issues.
 */
@ApplicationScoped
public class ProductionReadinessChecks {
  private static final Logger LOGGER = Logger.getLogger(ProductionReadinessChecks.class);

  /**
   * String.format(FEATURES, "ALLOW_TABLE_LOCATION_OVERLAP") gives
   * polaris.features.defaults."ALLOW_TABLE_LOCATION_OVERLAP", the property name that error reports
   * show.
   */
  static final String FEATURES = "polaris.features.defaults.\"%s\"";

  public void warnOnFailedChecks(
      @Observes Startup startup,
      @Any Instance<ProductionReadinessCheck> checks,
      ReadinessConfiguration readinessConfiguration) {
    List<Error> errors = new ArrayList<>();
    checks.forEach(check -> errors.addAll(check.getErrors()));
    // With no error from any check, one info line is logged and start-up goes on.
    if (errors.isEmpty()) {
      LOGGER.info("The server is configured for production.");
      return;
    }
    // Severity is decided over the whole list before anything is logged, so the final throw does
    // not depend on the order of the errors.
    boolean severe = errors.stream().anyMatch(Error::severe);
    LOGGER.warn("The server is not configured for production:");
    for (Error error : errors) {
      String line = String.format(
          "- %s Offending setting: %s", error.message(), error.offendingProperty());
      // Severe errors are logged at error level only while they will stop the start. Once severe
      // issues are ignored, they drop to warn like the rest.
      if (error.severe() && !readinessConfiguration.ignoreSevereIssues()) {
        LOGGER.error(line);
      } else {
        LOGGER.warn(line);
      }
    }
    // The throw comes only after every error has been logged, so the operator sees the full list
    // and not just the first severe entry. The exception leaves the Startup observer and so ends
    // the start.
    if (severe && !readinessConfiguration.ignoreSevereIssues()) {
      LOGGER.error(
          "Severe issues were found; set polaris.readiness.ignore-severe-issues=true to run anyway.");
      throw new IllegalStateException("Severe production readiness issues were found");
    }
  }

  /**
   * Builds a check with one error for a boolean flag. It fires when the flag's default, or any
   * realm's override, parses as true with Boolean.parseBoolean, so only "true" in any case counts.
   * The error always names the default property, even when only an override set the flag. A
   * default of false with one realm override of true still fires.
   */
  private static ProductionReadinessCheck enabledFeature(
      FeaturesConfiguration features, String feature, String message) {
    return features.anyRealmEnabled(feature)
        ? ProductionReadinessCheck.of(Error.of(message, String.format(FEATURES, feature)))
        : ProductionReadinessCheck.OK;
  }

  @Produces
  public ProductionReadinessCheck checkAddTrailingSlashToLocation(
      FeaturesConfiguration featuresConfiguration) {
    // Only the default is read, and only the literal false in any case fails. A missing flag or
    // any other value passes, and realm overrides are not consulted.
    String value = featuresConfiguration.defaults().get("ADD_TRAILING_SLASH_TO_LOCATION");
    return "false".equalsIgnoreCase(value)
        ? ProductionReadinessCheck.of(Error.of(
            "Locations without a trailing slash can overlap with sibling locations.",
            String.format(FEATURES, "ADD_TRAILING_SLASH_TO_LOCATION")))
        : ProductionReadinessCheck.OK;
  }

  @Produces
  public ProductionReadinessCheck checkCatalogConfigAuthorization(
      FeaturesConfiguration featuresConfiguration,
      AuthorizationConfiguration authorizationConfiguration) {
    // Fires when SKIP_CATALOG_CONFIG_AUTHORIZATION is true by default or in any realm, giving a
    // non-severe error.
    return enabledFeature(featuresConfiguration, "SKIP_CATALOG_CONFIG_AUTHORIZATION",
        "Catalog configuration is returned to callers without checking their privileges.");
  }

  @Produces
  public ProductionReadinessCheck checkConnectionCredentialVendors(
      @Any Instance<Object> vendors, FeaturesConfiguration featuresConfiguration) {
    // Fires whenever ENABLE_CATALOG_FEDERATION is true by default or in any realm, giving a
    // non-severe error.
    return enabledFeature(featuresConfiguration, "ENABLE_CATALOG_FEDERATION",
        "Catalog federation is enabled, but this server has no connection credential vendors.");
  }

  @Produces
  public ProductionReadinessCheck checkExternalPrincipals(
      AuthenticationConfiguration authenticationConfiguration) {
    List<Error> errors = new ArrayList<>();
    // Adds one error per realm whose type is not INTERNAL and whose authenticator type is exactly
    // "default". Each error names that realm's own type property through authenticationProperty.
    authenticationConfiguration.realms().forEach((realm, configuration) -> {
      if (configuration.type() != AuthenticationType.INTERNAL
          && configuration.authenticator().type().equals("default")) {
        errors.add(Error.of(
            "External principals are trusted as the identity provider states them; "
                + "make sure that only a trusted provider can issue tokens.",
            authenticationProperty(realm, "type")));
      }
    });
    return ProductionReadinessCheck.of(errors.toArray(Error[]::new));
  }

  @Produces
  public ProductionReadinessCheck checkExternalPrincipalsAuthorizer(
      AuthenticationConfiguration authenticationConfiguration,
      AuthorizationConfiguration authorizationConfiguration) {
    List<Error> errors = new ArrayList<>();
    authenticationConfiguration.realms().forEach((realm, configuration) -> {
      // Every non-INTERNAL realm adds the same error while the authorizer type is not "internal".
      // N such realms therefore give N identical entries, all naming polaris.authorization.type.
      if (configuration.type() != AuthenticationType.INTERNAL
          && !authorizationConfiguration.type().equals("internal")) {
        errors.add(Error.of(
            "External principals are authorized by an external authorizer that this server "
                + "does not check.",
            "polaris.authorization.type"));
      }
    });
    return ProductionReadinessCheck.of(errors.toArray(Error[]::new));
  }

  @Produces
  public ProductionReadinessCheck checkGcsPrincipalAttribution(
      FeaturesConfiguration featuresConfiguration) {
    return enabledFeature(featuresConfiguration, "INCLUDE_PRINCIPAL_NAME_IN_SUBSCOPED_CREDENTIAL",
        "Principal names are sent to the storage provider inside vended credentials.");
  }

  @Produces
  public ProductionReadinessCheck checkInsecureStorageSettings(
      FeaturesConfiguration featuresConfiguration) {
    List<Error> errors = new ArrayList<>();
    // Error.ofSevere makes this the only finding in this method that can stop the start.
    if (featuresConfiguration.anyRealmEnabled("ALLOW_INSECURE_STORAGE_TYPES")) {
      errors.add(Error.ofSevere(
          "Insecure storage types are allowed.",
          String.format(FEATURES, "ALLOW_INSECURE_STORAGE_TYPES")));
    }
    // This is a plain substring test on the default list, with "" when the setting is unset.
    // "S3,FILE" and "S3, FILE" both match, and an absent setting never does.
    String types = featuresConfiguration.defaults().getOrDefault(
        "SUPPORTED_CATALOG_STORAGE_TYPES", "");
    if (types.contains("FILE")) {
      errors.add(Error.of(
          "The FILE storage type lets catalogs read and write this server's local files.",
          String.format(FEATURES, "SUPPORTED_CATALOG_STORAGE_TYPES")));
    }
    return ProductionReadinessCheck.of(errors.toArray(Error[]::new));
  }

  @Produces
  public ProductionReadinessCheck checkMetastore(MetaStoreManagerFactory metaStoreManagerFactory) {
    // The factory's type name must equal "in-memory" exactly for this to fire.
    return metaStoreManagerFactory.type().equals("in-memory")
        ? ProductionReadinessCheck.of(Error.of(
            "The in-memory metastore loses all data when the server stops.",
            "polaris.persistence.type"))
        : ProductionReadinessCheck.OK;
  }

  @Produces
  public ProductionReadinessCheck checkOidcPrincipalMapping(
      AuthenticationConfiguration authenticationConfiguration,
      OidcConfiguration oidcConfiguration) {
    // Returns OK at once unless at least one realm authenticates by a type other than INTERNAL.
    // Only then are the OIDC tenants inspected.
    boolean external = authenticationConfiguration.realms().values().stream()
        .map(AuthenticationRealmConfiguration::type)
        .anyMatch(type -> type != AuthenticationType.INTERNAL);
    if (!external) {
      return ProductionReadinessCheck.OK;
    }
    List<Error> errors = new ArrayList<>();
    oidcConfiguration.tenants().forEach((tenant, configuration) -> {
      var mapper = configuration.principalMapper();
      // A tenant fails only when both claim paths are empty, so setting either one is enough. The
      // error points at the name claim path, with no tenant segment for the default tenant; tenant
      // sales gives polaris.oidc.sales.principal-mapper.name-claim-path.
      if (mapper.idClaimPath().isEmpty() && mapper.nameClaimPath().isEmpty()) {
        errors.add(Error.of(
            "OIDC tenant " + tenant + " maps no claim to the principal's id or name.",
            tenant.equals(OidcConfiguration.DEFAULT_TENANT_KEY)
                ? "polaris.oidc.principal-mapper.name-claim-path"
                : "polaris.oidc." + tenant + ".principal-mapper.name-claim-path"));
      }
    });
    return ProductionReadinessCheck.of(errors.toArray(Error[]::new));
  }

  @Produces
  public ProductionReadinessCheck checkOverlappingSiblingCheckSettings(
      FeaturesConfiguration featuresConfiguration) {
    return enabledFeature(featuresConfiguration, "ALLOW_TABLE_LOCATION_OVERLAP",
        "Tables may share locations, so one table's credentials can reach another's data.");
  }

  @Produces
  public ProductionReadinessCheck checkRealmResolver(
      Config config, RealmContextResolver realmContextResolver) {
    // An absent setting reads as false, the same default that RealmContextConfiguration declares.
    // The check therefore fires unless the header is explicitly required.
    boolean requireHeader = config.getOptionalValue(
        "polaris.realm-context.require-header", Boolean.class).orElse(false);
    // Only DefaultRealmContextResolver is judged here; any other resolver bean passes whatever the
    // setting is.
    return realmContextResolver instanceof DefaultRealmContextResolver && !requireHeader
        ? ProductionReadinessCheck.of(Error.of(
            "Requests without a realm header are served by the default realm.",
            "polaris.realm-context.require-header"))
        : ProductionReadinessCheck.OK;
  }

  @Produces
  public ProductionReadinessCheck checkReflectionFreeSerializers(Config config) {
    // An absent setting counts as off, so only an explicit true fires.
    return config.getOptionalValue(
            "quarkus.rest.jackson.optimization.enable-reflection-free-serializers", Boolean.class)
        .orElse(false)
        ? ProductionReadinessCheck.of(Error.of(
            "Reflection-free serializers are experimental.",
            "quarkus.rest.jackson.optimization.enable-reflection-free-serializers"))
        : ProductionReadinessCheck.OK;
  }

  /** The S3 credential vending mechanism that each realm uses must exist and scope credentials. */
  @Produces
  public ProductionReadinessCheck checkS3CredentialVendingMechanisms(
      FeaturesConfiguration featuresConfiguration, S3CredentialVendingMechanisms mechanisms) {
    String feature = PolarisStorageIntegrationProviderImpl.S3_CREDENTIAL_VENDING_MECHANISM;
    // Maps each property path that chooses a mechanism to the id it chooses. The default comes
    // first, falling back to DEFAULT_S3_CREDENTIAL_VENDING_MECHANISM when unset, followed by every
    // realm that overrides it; the LinkedHashMap keeps that order in the report. A realm r1 with
    // an override adds the key polaris.features.realm-overrides."r1".overrides."<feature>".
    Map<String, String> chosen = new LinkedHashMap<>();
    chosen.put(String.format(FEATURES, feature), featuresConfiguration.defaults().getOrDefault(
        feature, PolarisStorageIntegrationProviderImpl.DEFAULT_S3_CREDENTIAL_VENDING_MECHANISM));
    featuresConfiguration.realmOverrides().forEach((realm, overrides) -> {
      if (overrides.overrides().containsKey(feature)) {
        chosen.put("polaris.features.realm-overrides.\"" + realm + "\".overrides.\"" + feature + "\"",
            overrides.overrides().get(feature));
      }
    });
    List<Error> errors = new ArrayList<>();
    // Each chosen id is tested on its own, so an unknown override fails even when the default is
    // fine. An unknown id is severe, and its message lists the ids that exist. A known id is asked
    // through require whether it is unscoped, which gives a non-severe error.
    chosen.forEach((property, id) -> {
      if (!mechanisms.isAvailable(id)) {
        errors.add(Error.ofSevere("There is no S3 credential vending mechanism " + id
            + "; available: " + mechanisms.availableIds(), property));
      } else if (mechanisms.require(id).unscoped()) {
        errors.add(Error.of("The S3 credential vending mechanism " + id
            + " hands out credentials that are not limited to a table's locations.", property));
      }
    });
    return ProductionReadinessCheck.of(errors.toArray(Error[]::new));
  }

  @Produces
  public ProductionReadinessCheck checkSkipCredentialSubscopingIndirection(
      FeaturesConfiguration featuresConfiguration) {
    return enabledFeature(featuresConfiguration, "SKIP_CREDENTIAL_SUBSCOPING_INDIRECTION",
        "Vended credentials are the server's own, not scoped down to the table.");
  }

  @Produces
  public ProductionReadinessCheck checkTokenBrokers(
      AuthenticationConfiguration authenticationConfiguration) {
    List<Error> errors = new ArrayList<>();
    authenticationConfiguration.realms().forEach((realm, configuration) -> {
      var broker = configuration.tokenBroker();
      // The return ends only this realm's lambda, so realms of type EXTERNAL are skipped and every
      // other type is checked.
      if (configuration.type() == AuthenticationType.EXTERNAL) {
        return;
      }
      // A key pair fails only when no private key file is set. A file that is set passes with no
      // further check.
      if (broker.type().equals("rsa-key-pair") && broker.rsaKeyPair().privateKeyFile().isEmpty()) {
        errors.add(Error.of(
            "The token key pair is generated at start, so tokens do not survive a restart "
                + "and servers of one realm do not accept each other's tokens.",
            authenticationProperty(realm, "token-broker.rsa-key-pair.private-key-file")));
      }
      // A symmetric key fails when its secret is present in the settings; only presence is tested,
      // not the value.
      if (broker.type().equals("symmetric-key") && broker.symmetricKey().secret().isPresent()) {
        errors.add(Error.of(
            "The token signing secret is written in the settings.",
            authenticationProperty(realm, "token-broker.symmetric-key.secret")));
      }
    });
    return ProductionReadinessCheck.of(errors.toArray(Error[]::new));
  }

  @Produces
  public ProductionReadinessCheck checkUserPrincipalAndRealmIdMetricTags(
      MetricsConfiguration metricsConfiguration) {
    // When both tags are on, checkUserPrincipalMetricTag also reports the principal tag, so that
    // setting gives two entries.
    return metricsConfiguration.realmIdTag().enableInApiMetrics()
            && metricsConfiguration.userPrincipalTag().enableInApiMetrics()
        ? ProductionReadinessCheck.of(Error.of(
            "API metrics tagged by both realm and principal can have very many series.",
            "polaris.metrics.realm-id-tag.enable-in-api-metrics"))
        : ProductionReadinessCheck.OK;
  }

  @Produces
  public ProductionReadinessCheck checkUserPrincipalMetricTag(
      MetricsConfiguration metricsConfiguration) {
    return metricsConfiguration.userPrincipalTag().enableInApiMetrics()
        ? ProductionReadinessCheck.of(Error.of(
            "API metrics tagged by principal name expose who calls the server.",
            "polaris.metrics.user-principal-tag.enable-in-api-metrics"))
        : ProductionReadinessCheck.OK;
  }

  /**
   * For the default realm key and property type this gives polaris.authentication.type; realm r1
   * gives polaris.authentication.r1.type.
   */
  private static String authenticationProperty(String realm, String property) {
    return realm.equals(AuthenticationConfiguration.DEFAULT_REALM_KEY)
        ? "polaris.authentication." + property
        : "polaris.authentication." + realm + "." + property;
  }
}
