package org.apache.polaris.core.persistence;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.apache.iceberg.exceptions.AlreadyExistsException;
import org.apache.polaris.core.entity.PolarisEntity;
import org.apache.polaris.core.entity.PolarisEntityType;
import org.apache.polaris.core.entity.PolarisEvent;
import org.apache.polaris.core.entity.PolarisGrantRecord;
import org.apache.polaris.core.entity.PolarisPolicyMappingRecord;
import org.apache.polaris.core.entity.PrincipalSecrets;

/**
 * The metastore of one realm, kept in memory: entities, grants, principal credentials and events.
 * Every change is made under the store's lock, so each call is atomic.
 */
public class PolarisMetaStoreManager {
  public static final long ROOT_ID = 0;

  private static final SecureRandom RANDOM = new SecureRandom();

  private final Clock clock;
  private final AtomicLong ids = new AtomicLong(ROOT_ID);
  private final Map<Long, PolarisEntity> entities = new ConcurrentHashMap<>();
  private final Set<PolarisGrantRecord> grants = new LinkedHashSet<>();
  /** clientId to [principalId, secretHash]. */
  private final Map<String, String[]> secrets = new ConcurrentHashMap<>();
  private final List<PolarisEvent> events = new ArrayList<>();
  private final List<PolarisPolicyMappingRecord> policyMappings = new ArrayList<>();

  public PolarisMetaStoreManager(Clock clock) {
    this.clock = clock;
  }

  public synchronized PolarisEntity createEntity(PolarisEntity entity) {
    Optional<PolarisEntity> existing =
        lookup(entity.catalogId(), entity.parentId(), entity.type(), entity.name());
    if (existing.isPresent()) {
      throw new EntityAlreadyExistsException(existing.get());
    }
    long now = clock.millis();
    PolarisEntity created =
        new PolarisEntity(ids.incrementAndGet(), entity.catalogId(), entity.parentId(),
            entity.type(), entity.name(), entity.properties(), entity.internalProperties(), 1, now,
            now);
    entities.put(created.id(), created);
    return created;
  }

  /** Finds an entity by name; table-like kinds are looked up among all table-like kinds. */
  public Optional<PolarisEntity> lookup(
      long catalogId, long parentId, PolarisEntityType type, String name) {
    return entities.values().stream()
        .filter(e -> e.catalogId() == catalogId && e.parentId() == parentId)
        .filter(e -> e.type() == type || (type.isTableLike() && e.type().isTableLike()))
        .filter(e -> e.name().equals(name))
        .findFirst();
  }

  public Optional<PolarisEntity> getById(long id) {
    return Optional.ofNullable(entities.get(id));
  }

  public List<PolarisEntity> list(long catalogId, long parentId, PolarisEntityType type) {
    return entities.values().stream()
        .filter(e -> e.catalogId() == catalogId && e.parentId() == parentId && e.type() == type)
        .sorted(Comparator.comparing(PolarisEntity::name))
        .toList();
  }

  /**
   * Stores a new state of an entity whose {@code entityVersion} must be the stored one; the stored
   * state gets the next version. A new parent and name (a rename) must not be taken.
   */
  public synchronized PolarisEntity updateEntity(PolarisEntity entity) {
    PolarisEntity current = entities.get(entity.id());
    if (current == null) {
      throw new EntityVersionMismatchException(entity.type() + " no longer exists: " + entity.name());
    }
    if (current.entityVersion() != entity.entityVersion()) {
      throw new EntityVersionMismatchException(
          "Entity version " + entity.entityVersion() + " of " + entity.name()
              + " is not the current version " + current.entityVersion());
    }
    if (current.parentId() != entity.parentId() || !current.name().equals(entity.name())) {
      Optional<PolarisEntity> taken =
          lookup(entity.catalogId(), entity.parentId(), entity.type(), entity.name());
      if (taken.isPresent()) {
        throw new EntityAlreadyExistsException(taken.get());
      }
    }
    PolarisEntity updated =
        new PolarisEntity(entity.id(), entity.catalogId(), entity.parentId(), entity.type(),
            entity.name(), entity.properties(), entity.internalProperties(),
            current.entityVersion() + 1, current.createTimestamp(), clock.millis());
    entities.put(updated.id(), updated);
    return updated;
  }

  /**
   * Creates the entities whose id is 0 and updates the others, all or none: each creation must
   * find its name free, each update its version current and no name may be changed twice, else
   * nothing is changed.
   */
  public synchronized List<PolarisEntity> commitEntities(List<PolarisEntity> changes) {
    Set<List<Object>> changed = new HashSet<>();
    for (PolarisEntity change : changes) {
      if (!changed.add(List.of(change.catalogId(), change.parentId(), change.name()))) {
        throw new EntityVersionMismatchException(change.name() + " is changed twice");
      }
      if (change.id() == 0) {
        lookup(change.catalogId(), change.parentId(), change.type(), change.name())
            .ifPresent(e -> {
              throw new EntityAlreadyExistsException(e);
            });
      } else {
        PolarisEntity current = entities.get(change.id());
        if (current == null || current.entityVersion() != change.entityVersion()) {
          throw new EntityVersionMismatchException(change.name() + " changed concurrently");
        }
      }
    }
    return changes.stream().map(c -> c.id() == 0 ? createEntity(c) : updateEntity(c)).toList();
  }

  /** Drops an entity with the grants on it and by it, and its credentials. */
  public synchronized boolean dropEntity(long id) {
    if (entities.remove(id) == null) {
      return false;
    }
    grants.removeIf(g -> g.securableId() == id || g.granteeId() == id);
    policyMappings.removeIf(m -> m.targetId() == id || m.policyId() == id);
    secrets.values().removeIf(s -> Long.parseLong(s[0]) == id);
    return true;
  }

  public synchronized boolean grant(long securableId, long granteeId, String privilege) {
    return grants.add(new PolarisGrantRecord(securableId, granteeId, privilege));
  }

  public synchronized boolean revoke(long securableId, long granteeId, String privilege) {
    return grants.remove(new PolarisGrantRecord(securableId, granteeId, privilege));
  }

  public synchronized List<PolarisGrantRecord> grantsOnSecurable(long securableId) {
    return grants.stream().filter(g -> g.securableId() == securableId).toList();
  }

  public synchronized List<PolarisGrantRecord> grantsToGrantee(long granteeId) {
    return grants.stream().filter(g -> g.granteeId() == granteeId).toList();
  }

  /** Attaches a policy to a target, replacing the parameters of an earlier attachment. */
  public synchronized void attachPolicy(long targetId, long policyId, Map<String, String> parameters) {
    PolarisPolicyMappingRecord mapping = new PolarisPolicyMappingRecord(targetId, policyId, parameters);
    detachPolicy(targetId, policyId);
    policyMappings.add(mapping);
  }

  public synchronized boolean detachPolicy(long targetId, long policyId) {
    return policyMappings.removeIf(m -> m.targetId() == targetId && m.policyId() == policyId);
  }

  public synchronized List<PolarisPolicyMappingRecord> policyMappingsOnTarget(long targetId) {
    return policyMappings.stream().filter(m -> m.targetId() == targetId).toList();
  }

  public synchronized List<PolarisPolicyMappingRecord> policyMappingsOfPolicy(long policyId) {
    return policyMappings.stream().filter(m -> m.policyId() == policyId).toList();
  }

  /** Makes new credentials for a principal; a null client id or secret is generated. */
  public synchronized PrincipalSecrets createSecrets(
      long principalId, String clientId, String clientSecret) {
    String id = clientId != null ? clientId : randomHex(8);
    String secret = clientSecret != null ? clientSecret : randomHex(16);
    secrets.put(id, new String[] {Long.toString(principalId), hash(id, secret)});
    return new PrincipalSecrets(principalId, id, secret);
  }

  /** Replaces the secret of the principal's credentials, keeping its client id. */
  public synchronized Optional<PrincipalSecrets> rotateSecrets(long principalId, String newSecret) {
    return clientIdOf(principalId).map(id -> createSecrets(principalId, id, newSecret));
  }

  /**
   * Replaces all credentials of the principal with new ones; a null client id or secret is
   * generated. Refuses a client id that another principal holds.
   */
  public synchronized PrincipalSecrets resetSecrets(
      long principalId, String clientId, String clientSecret) {
    String[] holder = clientId == null ? null : secrets.get(clientId);
    if (holder != null && Long.parseLong(holder[0]) != principalId) {
      throw new AlreadyExistsException("Client id is taken: %s", clientId);
    }
    secrets.values().removeIf(s -> Long.parseLong(s[0]) == principalId);
    return createSecrets(principalId, clientId, clientSecret);
  }

  public synchronized Optional<String> clientIdOf(long principalId) {
    return secrets.entrySet().stream()
        .filter(e -> Long.parseLong(e.getValue()[0]) == principalId)
        .map(Map.Entry::getKey)
        .findFirst();
  }

  /** The principal whose credentials these are, if the secret matches. */
  public Optional<PolarisEntity> authenticate(String clientId, String clientSecret) {
    String[] stored = clientId == null ? null : secrets.get(clientId);
    if (stored == null || clientSecret == null
        || !MessageDigest.isEqual(
            stored[1].getBytes(StandardCharsets.UTF_8),
            hash(clientId, clientSecret).getBytes(StandardCharsets.UTF_8))) {
      return Optional.empty();
    }
    return getById(Long.parseLong(stored[0]));
  }

  public synchronized void writeEvents(List<PolarisEvent> newEvents) {
    events.addAll(newEvents);
  }

  public synchronized List<PolarisEvent> listEvents() {
    return List.copyOf(events);
  }

  private static String randomHex(int bytes) {
    byte[] data = new byte[bytes];
    RANDOM.nextBytes(data);
    return HexFormat.of().formatHex(data);
  }

  private static String hash(String clientId, String secret) {
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      return HexFormat.of().formatHex(
          digest.digest((clientId + ":" + secret).getBytes(StandardCharsets.UTF_8)));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
