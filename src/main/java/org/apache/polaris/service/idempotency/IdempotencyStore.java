package org.apache.polaris.service.idempotency;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import java.time.Clock;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import org.apache.polaris.service.exception.PolarisExceptionMapper;

/**
 * Remembers the outcome of each idempotent mutation by key for the configured lifetime: a repeat
 * gets the first call's result or error, and waits while the first call runs. Server errors are not
 * kept, so that a retry runs again.
 */
@ApplicationScoped
public class IdempotencyStore {
  private record Entry(CompletableFuture<Object> outcome, long createdAt) {}

  private final Map<String, Entry> entries = new ConcurrentHashMap<>();
  private final IdempotencyConfiguration configuration;
  private final Clock clock;

  @Inject
  public IdempotencyStore(IdempotencyConfiguration configuration, Clock clock) {
    this.configuration = configuration;
    this.clock = clock;
  }

  @SuppressWarnings("unchecked")
  public <T> T run(String key, Supplier<T> action) {
    long now = clock.millis();
    long lifetime = configuration.keyLifetime().toMillis();
    entries.values().removeIf(e -> e.outcome().isDone() && now - e.createdAt() > lifetime);
    Entry mine = new Entry(new CompletableFuture<>(), now);
    Entry first = entries.putIfAbsent(key, mine);
    if (first != null) {
      try {
        return (T) first.outcome().join();
      } catch (CompletionException e) {
        throw (RuntimeException) e.getCause();
      }
    }
    try {
      T result = action.get();
      mine.outcome().complete(result);
      return result;
    } catch (RuntimeException e) {
      if (PolarisExceptionMapper.status(e) >= 500) {
        entries.remove(key, mine);
      }
      mine.outcome().completeExceptionally(e);
      throw e;
    }
  }
}
