package org.apache.polaris.service.events;

import io.quarkus.security.identity.SecurityIdentity;
import io.smallrye.common.annotation.Identifier;
import io.vertx.core.eventbus.EventBus;
import jakarta.enterprise.context.RequestScoped;
import jakarta.inject.Inject;
import java.time.Clock;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.apache.polaris.core.collection.MutableAttributeMap;
import org.apache.polaris.core.context.RealmContext;
import org.apache.polaris.core.entity.PolarisEvent;

/**
 * Publishes the events of the current request on the Vert.x event bus, at {@link #ADDRESS}, with
 * the request's event attributes and its realm (attribute {@link #REALM_ATTRIBUTE}).
 */
@RequestScoped
public class PolarisEventDispatcher {
  public static final String ADDRESS = "polaris-events";
  public static final String REALM_ATTRIBUTE = "realm";

  private final EventBus eventBus;
  private final MutableAttributeMap attributes;
  private final SecurityIdentity identity;
  private final Clock clock;
  private final RealmContext realmContext;

  @Inject
  public PolarisEventDispatcher(
      EventBus eventBus,
      @Identifier("event-attribute-map") MutableAttributeMap attributes,
      SecurityIdentity identity,
      Clock clock,
      RealmContext realmContext) {
    this.eventBus = eventBus;
    this.attributes = attributes;
    this.identity = identity;
    this.clock = clock;
    this.realmContext = realmContext;
  }

  /**
   * @param type what happened, such as {@code AFTER_CREATE_TABLE}
   * @param resourceType the kind of entity it happened to, such as {@code TABLE}
   * @param resourceIdentifier the entity's full name, such as {@code catalog.ns.table}
   */
  public void publish(String type, String resourceType, String resourceIdentifier) {
    Map<String, String> eventAttributes = new HashMap<>();
    attributes.asMap().forEach((k, v) -> eventAttributes.put(k, String.valueOf(v)));
    eventAttributes.put(REALM_ATTRIBUTE, realmContext.getRealmIdentifier());
    String principal = identity.isAnonymous() ? null : identity.getPrincipal().getName();
    eventBus.publish(ADDRESS, new PolarisEvent(UUID.randomUUID().toString(), type, clock.millis(),
        principal, resourceType, resourceIdentifier, Map.copyOf(eventAttributes)));
  }
}
