/*
 * Appends removed-bean descriptors to a caller-supplied list through ten static methods, each
 * handling a fixed batch of entries. Every descriptor pairs a kind (SYNTHETIC, PRODUCER_METHOD or
 * null), an optional Class#method() declaration string, a set of bean types and an optional
 * qualifier set. Each bean type is looked up in the shared registrations map, keyed "CLASS:" plus
 * a class name or "PARAMETERIZED_TYPE:" plus a generic signature. A miss is filled by loading the
 * class through the thread context class loader without initializing it, or from a class literal
 * for JDK types, and the result is written back under the same key. Because the map outlives each
 * call, a type stored by one method is a hit for every later lookup with that key, in this method
 * or any other. A failed type is reported on its own and left out, but its descriptor is still
 * appended, possibly with an empty type set.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.RemovedBeanImpl;
import io.smallrye.health.api.Wellness_ArcAnnotationLiteral;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.constant.Constable;
import java.lang.constant.ConstantDesc;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.Set;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;
import org.eclipse.microprofile.jwt.Claim_ArcAnnotationLiteral;
import org.eclipse.microprofile.jwt.Claims;

/**
 * Describes beans removed at build time. Types are resolved lazily and cached in the given map;
 * types that cannot be loaded are reported and skipped.
 */
public final class Default_ComponentsProvider_addRemovedBeans1 {

    /**
     * Appends five descriptors in this order: three synthetic entries, each typed by one config
     * class; one producer-method entry typed by Optional<JsonArray> with a Claim qualifier; and a
     * final kind-less entry whose set can hold two types. Both parameters are raw types, so every
     * value read from the map is cast to Type inside the try. A value under one of these keys that
     * is not a Type would throw ClassCastException, which the catch then reports like a load
     * failure.
     */
    public static void addRemovedBeans10(List removed, Map reflectionRegistrations) {
        // Read once per call, so every Class.forName in this method resolves against the loader
        // the calling thread had on entry. A caller that needs a different loader must set it
        // before calling, not between entries.
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        Set<Type> removedBeanTypes;
        // Each descriptor gets its own set. HashSet drops a type that is added twice, and it does
        // not keep the order in which types were added.
        removedBeanTypes = new HashSet<>();
        try {
            // Cache hit path: if any earlier call already resolved this class with the same map,
            // it is found here and no class loading takes place.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkus.runtime.BuildAnalyticsConfig");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                // The false argument loads the class without running its static initializers. A
                // missing class raises ClassNotFoundException and a class that cannot be linked
                // raises a LinkageError; the Throwable catch below handles both.
                reflectionType = Class.forName("io.quarkus.runtime.BuildAnalyticsConfig", false, cl);
                // Written to the map only after forName succeeds, so a failed load leaves no entry
                // behind, and the next lookup of the same key tries to load the class again.
                reflectionRegistrations.put("CLASS:io.quarkus.runtime.BuildAnalyticsConfig", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            // The failure is reported for this one type and the method goes on. Because the catch
            // takes Throwable, even an Error thrown while loading does not stop the descriptors
            // that follow.
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.BuildAnalyticsConfig", t);
        }
        // Appended whether or not the type resolved, so on a failed load this synthetic entry
        // carries an empty set. The declaration and qualifiers are null, as for every synthetic
        // entry in this class.
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, removedBeanTypes, null));
        // A new set is needed because the previous one now belongs to the descriptor just added,
        // and nothing in this code copies it. Adding the next type to the old set would put that
        // type into the earlier descriptor's set as well.
        removedBeanTypes = new HashSet<>();
        try {
            // Same lookup-then-load shape as the entry above, for a different config class. The
            // CLASS: prefix keeps plain class keys apart from the PARAMETERIZED_TYPE: keys used
            // for generic types.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkus.runtime.logging.LogBuildTimeConfig");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkus.runtime.logging.LogBuildTimeConfig", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkus.runtime.logging.LogBuildTimeConfig", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.logging.LogBuildTimeConfig", t);
        }
        // Second synthetic entry, again with only one possible type and null declaration and
        // qualifiers.
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // A parameterized type is cached under its full signature. When this key hits, neither
            // the raw Optional nor its argument class is looked up at all.
            Type reflectionType = (Type) reflectionRegistrations.get("PARAMETERIZED_TYPE:java.util.Optional<jakarta.json.JsonArray>");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                // On a miss, the argument class is tried in the cache next. Optional itself comes
                // from a class literal and is never looked up in the map or loaded by name.
                reflectionType = (Type) reflectionRegistrations.get("CLASS:jakarta.json.JsonArray");
                if (reflectionType != null) {
                    // Builds Optional<JsonArray> with an owner of null. For example, the Type
                    // array has one element, the cached JsonArray class, and the result is cached
                    // so the next call stops at the first branch.
                    reflectionType = new ParameterizedTypeImpl(Optional.class, new Type[] { reflectionType }, null);
                    reflectionRegistrations.put("PARAMETERIZED_TYPE:java.util.Optional<jakarta.json.JsonArray>", reflectionType);
                    removedBeanTypes.add(reflectionType);
                } else {
                    // If this load fails, control jumps to the catch before either put runs, so
                    // neither the argument class nor the parameterized type is cached.
                    reflectionType = Class.forName("jakarta.json.JsonArray", false, cl);
                    // The argument class is cached before the composite is built, so a later
                    // CLASS:jakarta.json.JsonArray lookup skips loading even when it never needs
                    // the Optional form.
                    reflectionRegistrations.put("CLASS:jakarta.json.JsonArray", reflectionType);
                    reflectionType = new ParameterizedTypeImpl(Optional.class, new Type[] { reflectionType }, null);
                    // Both keys are now filled. A repeat call hits the signature key directly, and
                    // other methods that want only the array class hit the class key.
                    reflectionRegistrations.put("PARAMETERIZED_TYPE:java.util.Optional<jakarta.json.JsonArray>", reflectionType);
                    removedBeanTypes.add(reflectionType);
                }
            }
        } catch (Throwable t) {
            // The name reported is the generic signature, not the class that failed, so a missing
            // JsonArray shows up under the Optional<...> name. Only the Throwable identifies the
            // class that failed.
            ComponentsProvider.unableToLoadRemovedBeanType("java.util.Optional<jakarta.json.JsonArray>", t);
        }
        // Each producer entry gets a fresh qualifier set. The Claim literal is built from an empty
        // string and the UNKNOWN claim constant.
        Set<Annotation> qualifiers = new HashSet<>();
        qualifiers.add(new Claim_ArcAnnotationLiteral("", Claims.UNKNOWN));
        // A producer-method entry identifies its source as one declaring-class#method() string,
        // passed alongside the types and qualifiers.
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                "io.smallrye.jwt.auth.cdi.JsonValueProducer#getOptionalJsonArray()", removedBeanTypes, qualifiers));
        removedBeanTypes = new HashSet<>();
        try {
            // Third synthetic config entry of this method. Its lookup and failure handling match
            // the first two.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkus.runtime.BuilderConfig");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkus.runtime.BuilderConfig", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkus.runtime.BuilderConfig", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.BuilderConfig", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // First of two types gathered into one set. The set is not renewed between this lookup
            // and the next, so both end up in the same descriptor.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:org.apache.polaris.persistence.nosql.maintenance.impl.MaintenanceServiceImpl");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("org.apache.polaris.persistence.nosql.maintenance.impl.MaintenanceServiceImpl", false, cl);
                reflectionRegistrations.put("CLASS:org.apache.polaris.persistence.nosql.maintenance.impl.MaintenanceServiceImpl", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.apache.polaris.persistence.nosql.maintenance.impl.MaintenanceServiceImpl", t);
        }
        // Second type for the same descriptor. If only one of the two loads fails, the entry still
        // carries the other one.
        try {
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:org.apache.polaris.persistence.nosql.maintenance.api.MaintenanceService");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("org.apache.polaris.persistence.nosql.maintenance.api.MaintenanceService", false, cl);
                reflectionRegistrations.put("CLASS:org.apache.polaris.persistence.nosql.maintenance.api.MaintenanceService", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.apache.polaris.persistence.nosql.maintenance.api.MaintenanceService", t);
        }
        // Kind and declaration are both null here, unlike the synthetic and producer entries, so
        // this descriptor is given by its types alone.
        removed.add(new RemovedBeanImpl(null, null, removedBeanTypes, null));
    }

    /**
     * Appends five descriptors: a two-type kind-less entry, a synthetic config entry, a three-type
     * kind-less entry, a JSON-object producer with four types and a Claim qualifier, and a final
     * synthetic config entry. The JSON entry holds the only two-argument parameterized type in
     * this class, and its lookup depends on a class cached a few steps earlier in the same call.
     */
    public static void addRemovedBeans11(List removed, Map reflectionRegistrations) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        Set<Type> removedBeanTypes;
        removedBeanTypes = new HashSet<>();
        try {
            // Opens the first kind-less entry. This lookup and the next both add to the set
            // created just above.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:org.apache.polaris.extensions.lineage.PolarisLineageHandler");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("org.apache.polaris.extensions.lineage.PolarisLineageHandler", false, cl);
                reflectionRegistrations.put("CLASS:org.apache.polaris.extensions.lineage.PolarisLineageHandler", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.apache.polaris.extensions.lineage.PolarisLineageHandler", t);
        }
        try {
            // Second type of the same kind-less entry. Because the set is shared only between
            // these two lookups, a failure in one does not affect the other.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:org.apache.polaris.extensions.lineage.DefaultPolarisLineageHandler");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("org.apache.polaris.extensions.lineage.DefaultPolarisLineageHandler", false, cl);
                reflectionRegistrations.put("CLASS:org.apache.polaris.extensions.lineage.DefaultPolarisLineageHandler", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.apache.polaris.extensions.lineage.DefaultPolarisLineageHandler", t);
        }
        // Kind-less entry with up to two types and no declaration or qualifiers.
        removed.add(new RemovedBeanImpl(null, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Single-type synthetic config entry. Its key is written only if the load succeeds.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkiverse.amazon.common.runtime.MiniStackDevServicesBuildTimeConfig");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkiverse.amazon.common.runtime.MiniStackDevServicesBuildTimeConfig", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkiverse.amazon.common.runtime.MiniStackDevServicesBuildTimeConfig", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkiverse.amazon.common.runtime.MiniStackDevServicesBuildTimeConfig", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Opens a three-type kind-less entry; the next two lookups feed the same set before it
            // is handed over.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:org.apache.polaris.service.config.RealmOverridable");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("org.apache.polaris.service.config.RealmOverridable", false, cl);
                reflectionRegistrations.put("CLASS:org.apache.polaris.service.config.RealmOverridable", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.apache.polaris.service.config.RealmOverridable", t);
        }
        try {
            // Second of the three types for this entry. Each type has its own try, so one failure
            // cannot skip the others.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:org.apache.polaris.service.config.BehaviorChangesConfiguration");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("org.apache.polaris.service.config.BehaviorChangesConfiguration", false, cl);
                reflectionRegistrations.put("CLASS:org.apache.polaris.service.config.BehaviorChangesConfiguration", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.apache.polaris.service.config.BehaviorChangesConfiguration", t);
        }
        try {
            // Third type. After this the set can hold zero to three types, depending on which
            // loads succeeded.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:org.apache.polaris.service.config.ResolvedBehaviorChangesConfiguration");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("org.apache.polaris.service.config.ResolvedBehaviorChangesConfiguration", false, cl);
                reflectionRegistrations.put("CLASS:org.apache.polaris.service.config.ResolvedBehaviorChangesConfiguration", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.apache.polaris.service.config.ResolvedBehaviorChangesConfiguration", t);
        }
        // Appends the three-type entry with null kind, declaration and qualifiers.
        removed.add(new RemovedBeanImpl(null, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // First type of the JSON-object producer entry, which collects four types in total
            // before being appended.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:jakarta.json.JsonObject");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("jakarta.json.JsonObject", false, cl);
                reflectionRegistrations.put("CLASS:jakarta.json.JsonObject", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("jakarta.json.JsonObject", t);
        }
        try {
            // The value type loaded here goes into the cache, where the Map<String, JsonValue>
            // lookup further down in this same call finds it again.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:jakarta.json.JsonValue");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("jakarta.json.JsonValue", false, cl);
                reflectionRegistrations.put("CLASS:jakarta.json.JsonValue", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("jakarta.json.JsonValue", t);
        }
        try {
            // Third plain-class type for the JSON-object entry. Duplicates across entries don't
            // matter, since each entry has its own set.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:jakarta.json.JsonStructure");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("jakarta.json.JsonStructure", false, cl);
                reflectionRegistrations.put("CLASS:jakarta.json.JsonStructure", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("jakarta.json.JsonStructure", t);
        }
        try {
            // Resolves Map<String, JsonValue>. After a miss on the full signature, String and
            // JsonValue are each taken from the cache or produced, which gives four branches. They
            // differ only in which arguments must be created and cached first.
            Type reflectionType = (Type) reflectionRegistrations.get("PARAMETERIZED_TYPE:java.util.Map<java.lang.String, jakarta.json.JsonValue>");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                // String is taken from the cache when present. Otherwise the outer else branch
                // uses the String class literal, never the class loader.
                reflectionType = (Type) reflectionRegistrations.get("CLASS:java.lang.String");
                if (reflectionType != null) {
                    // Normally a hit, because the JsonValue lookup earlier in this method cached
                    // it. It misses only if that earlier load failed.
                    Type reflectionType2 = (Type) reflectionRegistrations.get("CLASS:jakarta.json.JsonValue");
                    if (reflectionType2 != null) {
                        // Argument order follows Map<K, V>: the key type first, the value type
                        // second. Swapping them would build Map<JsonValue, String> under this key.
                        reflectionType = new ParameterizedTypeImpl(Map.class, new Type[] { reflectionType, reflectionType2 }, null);
                        reflectionRegistrations.put("PARAMETERIZED_TYPE:java.util.Map<java.lang.String, jakarta.json.JsonValue>", reflectionType);
                        removedBeanTypes.add(reflectionType);
                    } else {
                        // Reached only if JsonValue is still uncached, meaning the earlier attempt
                        // in this call failed. This retry uses the same name and loader as that
                        // attempt, and any failure is reported under the Map signature.
                        reflectionType2 = Class.forName("jakarta.json.JsonValue", false, cl);
                        reflectionRegistrations.put("CLASS:jakarta.json.JsonValue", reflectionType2);
                        // The String from the cache and the freshly loaded value type are
                        // combined, and then both the argument and the composite are cached.
                        reflectionType = new ParameterizedTypeImpl(Map.class, new Type[] { reflectionType, reflectionType2 }, null);
                        reflectionRegistrations.put("PARAMETERIZED_TYPE:java.util.Map<java.lang.String, jakarta.json.JsonValue>", reflectionType);
                        removedBeanTypes.add(reflectionType);
                    }
                } else {
                    // String needs no loading, so this branch caches its class literal under the
                    // CLASS: key for later lookups before building the Map.
                    reflectionType = String.class;
                    reflectionRegistrations.put("CLASS:java.lang.String", reflectionType);
                    // Same check for the value type as in the branch above, now after String has
                    // been cached.
                    Type reflectionType2 = (Type) reflectionRegistrations.get("CLASS:jakarta.json.JsonValue");
                    if (reflectionType2 != null) {
                        reflectionType = new ParameterizedTypeImpl(Map.class, new Type[] { reflectionType, reflectionType2 }, null);
                        reflectionRegistrations.put("PARAMETERIZED_TYPE:java.util.Map<java.lang.String, jakarta.json.JsonValue>", reflectionType);
                        removedBeanTypes.add(reflectionType);
                    } else {
                        // Both arguments are missing from the cache here. String comes from the
                        // literal, and the value type is loaded by name with initialization off.
                        reflectionType2 = Class.forName("jakarta.json.JsonValue", false, cl);
                        reflectionRegistrations.put("CLASS:jakarta.json.JsonValue", reflectionType2);
                        reflectionType = new ParameterizedTypeImpl(Map.class, new Type[] { reflectionType, reflectionType2 }, null);
                        // After this put, every later call takes the first branch and skips all
                        // four argument paths.
                        reflectionRegistrations.put("PARAMETERIZED_TYPE:java.util.Map<java.lang.String, jakarta.json.JsonValue>", reflectionType);
                        removedBeanTypes.add(reflectionType);
                    }
                }
            }
        } catch (Throwable t) {
            // One report covers the whole Map type. Which argument failed is visible only in the
            // Throwable.
            ComponentsProvider.unableToLoadRemovedBeanType("java.util.Map<java.lang.String, jakarta.json.JsonValue>", t);
        }
        // Fresh qualifier set holding a new Claim literal with the same arguments as the other
        // JSON producer entries.
        Set<Annotation> qualifiers = new HashSet<>();
        qualifiers.add(new Claim_ArcAnnotationLiteral("", Claims.UNKNOWN));
        // Producer entry whose set holds up to four types: three plain JSON classes and the Map
        // form.
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                "io.smallrye.jwt.auth.cdi.JsonValueProducer#getJsonObject()", removedBeanTypes, qualifiers));
        removedBeanTypes = new HashSet<>();
        try {
            // Last entry of this method: a single-type synthetic config entry.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkus.runtime.LiveReloadConfig");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkus.runtime.LiveReloadConfig", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkus.runtime.LiveReloadConfig", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.LiveReloadConfig", t);
        }
        // Synthetic entry with null declaration and qualifiers, appended even if its type failed
        // to load.
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, removedBeanTypes, null));
    }

    /**
     * Appends five single-type descriptors: two producer-method entries without qualifiers for
     * Jakarta REST request types, then three synthetic config entries. No generic or JDK types
     * appear here, so every uncached type goes through Class.forName with the loader captured at
     * entry.
     */
    public static void addRemovedBeans12(List removed, Map reflectionRegistrations) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        Set<Type> removedBeanTypes;
        removedBeanTypes = new HashSet<>();
        try {
            // The first producer entry's only type. It is loaded by name because it is not a JDK
            // class.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:jakarta.ws.rs.container.ContainerRequestContext");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("jakarta.ws.rs.container.ContainerRequestContext", false, cl);
                reflectionRegistrations.put("CLASS:jakarta.ws.rs.container.ContainerRequestContext", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("jakarta.ws.rs.container.ContainerRequestContext", t);
        }
        // Qualifiers are passed as null, not as an empty set, for producer entries that have none.
        // The JSON and config producers pass a filled set instead.
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                "org.jboss.resteasy.reactive.server.injection.ContextProducers#containerRequestContext()", removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Same single-type shape for the next context producer.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:jakarta.ws.rs.core.Request");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("jakarta.ws.rs.core.Request", false, cl);
                reflectionRegistrations.put("CLASS:jakarta.ws.rs.core.Request", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("jakarta.ws.rs.core.Request", t);
        }
        // Second qualifier-free producer entry. Its declaration string names a different method of
        // the same producer class.
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                "org.jboss.resteasy.reactive.server.injection.ContextProducers#request()", removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Start of three consecutive synthetic config entries, each typed by one class and
            // each given a fresh set.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkus.runtime.console.ConsoleRuntimeConfig");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkus.runtime.console.ConsoleRuntimeConfig", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkus.runtime.console.ConsoleRuntimeConfig", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.console.ConsoleRuntimeConfig", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Second synthetic config entry. A failed load leaves its set empty but does not stop
            // the third.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkus.logging.json.runtime.JsonLogConfig");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkus.logging.json.runtime.JsonLogConfig", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkus.logging.json.runtime.JsonLogConfig", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.logging.json.runtime.JsonLogConfig", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Third synthetic config entry of this method.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkus.proxy.runtime.config.ProxyConfig");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkus.proxy.runtime.config.ProxyConfig", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkus.proxy.runtime.config.ProxyConfig", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.proxy.runtime.config.ProxyConfig", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, removedBeanTypes, null));
    }

    /**
     * Appends five descriptors. The last is a producer-method entry typed as an enum: the enum
     * class, Serializable, Enum<LaunchMode>, Constable and Comparable<LaunchMode>. The enum class
     * is cached early in that sequence, so both parameterized forms normally reuse it instead of
     * loading it again.
     */
    public static void addRemovedBeans13(List removed, Map reflectionRegistrations) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        Set<Type> removedBeanTypes;
        removedBeanTypes = new HashSet<>();
        try {
            // Single-type synthetic entry for the router type, loaded by name on a cache miss.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.vertx.ext.web.Router");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.vertx.ext.web.Router", false, cl);
                reflectionRegistrations.put("CLASS:io.vertx.ext.web.Router", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.vertx.ext.web.Router", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Kind-less single-type entry. Its type is a class, not an interface, but the lookup
            // shape is the same.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkus.arc.runtime.LaunchModeProducer");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkus.arc.runtime.LaunchModeProducer", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkus.arc.runtime.LaunchModeProducer", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.arc.runtime.LaunchModeProducer", t);
        }
        removed.add(new RemovedBeanImpl(null, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Synthetic config entry typed by one build-time config class.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkus.hibernate.validator.runtime.HibernateValidatorBuildTimeConfig");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkus.hibernate.validator.runtime.HibernateValidatorBuildTimeConfig", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkus.hibernate.validator.runtime.HibernateValidatorBuildTimeConfig", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.hibernate.validator.runtime.HibernateValidatorBuildTimeConfig", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Opens a two-type kind-less entry. The next lookup adds to the same set.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:org.apache.polaris.persistence.nosql.authz.store.nosql.PrivilegesRetainedIdentifier");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("org.apache.polaris.persistence.nosql.authz.store.nosql.PrivilegesRetainedIdentifier", false, cl);
                reflectionRegistrations.put("CLASS:org.apache.polaris.persistence.nosql.authz.store.nosql.PrivilegesRetainedIdentifier", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.apache.polaris.persistence.nosql.authz.store.nosql.PrivilegesRetainedIdentifier", t);
        }
        try {
            // Second type of the kind-less entry. Each lookup is caught separately, so one failure
            // does not drop the other.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:org.apache.polaris.persistence.nosql.maintenance.spi.PerRealmRetainedIdentifier");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("org.apache.polaris.persistence.nosql.maintenance.spi.PerRealmRetainedIdentifier", false, cl);
                reflectionRegistrations.put("CLASS:org.apache.polaris.persistence.nosql.maintenance.spi.PerRealmRetainedIdentifier", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.apache.polaris.persistence.nosql.maintenance.spi.PerRealmRetainedIdentifier", t);
        }
        removed.add(new RemovedBeanImpl(null, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Cached here so the Enum<...> and Comparable<...> lookups below find the class
            // without loading it again.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkus.runtime.LaunchMode");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkus.runtime.LaunchMode", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkus.runtime.LaunchMode", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.LaunchMode", t);
        }
        try {
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:java.io.Serializable");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                // JDK types are taken from a class literal instead of being loaded by name, but
                // they still follow the same lookup-then-cache pattern under a CLASS: key.
                reflectionType = Serializable.class;
                reflectionRegistrations.put("CLASS:java.io.Serializable", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.io.Serializable", t);
        }
        try {
            // Checks the full Enum<LaunchMode> signature first. On a repeat call with the same map
            // this hit skips both branches below.
            Type reflectionType = (Type) reflectionRegistrations.get("PARAMETERIZED_TYPE:java.lang.Enum<io.quarkus.runtime.LaunchMode>");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                // Hits when the enum class was cached earlier in this call. Only if that earlier
                // load failed does the else branch try to load it again.
                reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkus.runtime.LaunchMode");
                if (reflectionType != null) {
                    // For example, the raw type Enum with one argument, the cached enum class, and
                    // a null owner, stored under the PARAMETERIZED_TYPE key.
                    reflectionType = new ParameterizedTypeImpl(Enum.class, new Type[] { reflectionType }, null);
                    reflectionRegistrations.put("PARAMETERIZED_TYPE:java.lang.Enum<io.quarkus.runtime.LaunchMode>", reflectionType);
                    removedBeanTypes.add(reflectionType);
                } else {
                    reflectionType = Class.forName("io.quarkus.runtime.LaunchMode", false, cl);
                    reflectionRegistrations.put("CLASS:io.quarkus.runtime.LaunchMode", reflectionType);
                    reflectionType = new ParameterizedTypeImpl(Enum.class, new Type[] { reflectionType }, null);
                    reflectionRegistrations.put("PARAMETERIZED_TYPE:java.lang.Enum<io.quarkus.runtime.LaunchMode>", reflectionType);
                    removedBeanTypes.add(reflectionType);
                }
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Enum<io.quarkus.runtime.LaunchMode>", t);
        }
        try {
            // Constable is a JDK interface, taken from a class literal on a miss.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:java.lang.constant.Constable");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Constable.class;
                reflectionRegistrations.put("CLASS:java.lang.constant.Constable", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.constant.Constable", t);
        }
        try {
            // Same two-level lookup as the Enum form, producing Comparable<LaunchMode> from the
            // same cached argument class.
            Type reflectionType = (Type) reflectionRegistrations.get("PARAMETERIZED_TYPE:java.lang.Comparable<io.quarkus.runtime.LaunchMode>");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkus.runtime.LaunchMode");
                if (reflectionType != null) {
                    reflectionType = new ParameterizedTypeImpl(Comparable.class, new Type[] { reflectionType }, null);
                    reflectionRegistrations.put("PARAMETERIZED_TYPE:java.lang.Comparable<io.quarkus.runtime.LaunchMode>", reflectionType);
                    removedBeanTypes.add(reflectionType);
                } else {
                    // Fallback load, reached only if the enum class is still uncached. A failure
                    // here is reported under the Comparable signature.
                    reflectionType = Class.forName("io.quarkus.runtime.LaunchMode", false, cl);
                    reflectionRegistrations.put("CLASS:io.quarkus.runtime.LaunchMode", reflectionType);
                    reflectionType = new ParameterizedTypeImpl(Comparable.class, new Type[] { reflectionType }, null);
                    reflectionRegistrations.put("PARAMETERIZED_TYPE:java.lang.Comparable<io.quarkus.runtime.LaunchMode>", reflectionType);
                    removedBeanTypes.add(reflectionType);
                }
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Comparable<io.quarkus.runtime.LaunchMode>", t);
        }
        // Enum producer entry. Its set holds whichever of the five types resolved, and qualifiers
        // are null.
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                "io.quarkus.arc.runtime.LaunchModeProducer#mode()", removedBeanTypes, null));
    }

    /**
     * Appends five descriptors: an Integer config-property producer with six types and a
     * ConfigProperty qualifier, a health-registry producer with the Wellness qualifier, a Jakarta
     * REST application producer, a synthetic config entry, and an SSE producer. The Integer entry
     * mixes four plain JDK types with ConstantDesc and Comparable<Integer>, and none of them needs
     * the class loader.
     */
    public static void addRemovedBeans14(List removed, Map reflectionRegistrations) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        Set<Type> removedBeanTypes;
        removedBeanTypes = new HashSet<>();
        try {
            // Opens the Integer entry. Caching the class here lets the Comparable<Integer> lookup
            // below stop at its first else branch.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:java.lang.Integer");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Integer.class;
                reflectionRegistrations.put("CLASS:java.lang.Integer", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Integer", t);
        }
        try {
            // Number and Serializable come from class literals. Another method that looked them up
            // earlier with the same map will already have cached them.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:java.lang.Number");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Number.class;
                reflectionRegistrations.put("CLASS:java.lang.Number", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Number", t);
        }
        try {
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:java.io.Serializable");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Serializable.class;
                reflectionRegistrations.put("CLASS:java.io.Serializable", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.io.Serializable", t);
        }
        try {
            // On a miss, the Comparable<Integer> form is built from the cached Integer class, or
            // from the literal if that key was never filled.
            Type reflectionType = (Type) reflectionRegistrations.get("PARAMETERIZED_TYPE:java.lang.Comparable<java.lang.Integer>");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = (Type) reflectionRegistrations.get("CLASS:java.lang.Integer");
                if (reflectionType != null) {
                    reflectionType = new ParameterizedTypeImpl(Comparable.class, new Type[] { reflectionType }, null);
                    reflectionRegistrations.put("PARAMETERIZED_TYPE:java.lang.Comparable<java.lang.Integer>", reflectionType);
                    removedBeanTypes.add(reflectionType);
                } else {
                    // The literal fallback. It caches Integer so that later methods share the same
                    // key.
                    reflectionType = Integer.class;
                    reflectionRegistrations.put("CLASS:java.lang.Integer", reflectionType);
                    reflectionType = new ParameterizedTypeImpl(Comparable.class, new Type[] { reflectionType }, null);
                    reflectionRegistrations.put("PARAMETERIZED_TYPE:java.lang.Comparable<java.lang.Integer>", reflectionType);
                    removedBeanTypes.add(reflectionType);
                }
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Comparable<java.lang.Integer>", t);
        }
        try {
            // ConstantDesc is one of the six types; the Short entry elsewhere in this class leaves
            // it out.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:java.lang.constant.ConstantDesc");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = ConstantDesc.class;
                reflectionRegistrations.put("CLASS:java.lang.constant.ConstantDesc", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.constant.ConstantDesc", t);
        }
        try {
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:java.lang.constant.Constable");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Constable.class;
                reflectionRegistrations.put("CLASS:java.lang.constant.Constable", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.constant.Constable", t);
        }
        // The ConfigProperty literal is built from an empty string and the fixed second string
        // shown, and it is the only qualifier of this entry.
        Set<Annotation> qualifiers = new HashSet<>();
        qualifiers.add(new ConfigProperty_ArcAnnotationLiteral("", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
        // Producer entry with up to six types and the single ConfigProperty qualifier.
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                "io.smallrye.config.inject.ConfigProducer#getIntegerValue()", removedBeanTypes, qualifiers));
        removedBeanTypes = new HashSet<>();
        try {
            // Health-registry producer type, loaded by name on a miss.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.smallrye.health.api.HealthRegistry");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.smallrye.health.api.HealthRegistry", false, cl);
                reflectionRegistrations.put("CLASS:io.smallrye.health.api.HealthRegistry", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.smallrye.health.api.HealthRegistry", t);
        }
        // The qualifier set is replaced rather than cleared, because the previous set now belongs
        // to the Integer entry.
        qualifiers = new HashSet<>();
        // Uses the shared INSTANCE constant instead of building a literal, unlike the Claim and
        // ConfigProperty qualifiers.
        qualifiers.add(Wellness_ArcAnnotationLiteral.INSTANCE);
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                "io.smallrye.health.registry.HealthRegistries#getWellnessRegistry()", removedBeanTypes, qualifiers));
        removedBeanTypes = new HashSet<>();
        try {
            // Single-type context producer entry without qualifiers.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:jakarta.ws.rs.core.Application");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("jakarta.ws.rs.core.Application", false, cl);
                reflectionRegistrations.put("CLASS:jakarta.ws.rs.core.Application", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("jakarta.ws.rs.core.Application", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                "org.jboss.resteasy.reactive.server.injection.ContextProducers#application()", removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Synthetic config entry between the two context producers.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveConfig");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveConfig", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveConfig", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveConfig", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Last producer entry of this method; its declaration string ends in #sse().
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:jakarta.ws.rs.sse.Sse");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("jakarta.ws.rs.sse.Sse", false, cl);
                reflectionRegistrations.put("CLASS:jakarta.ws.rs.sse.Sse", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("jakarta.ws.rs.sse.Sse", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                "org.jboss.resteasy.reactive.server.injection.ContextProducers#sse()", removedBeanTypes, null));
    }

    /**
     * Appends five descriptors: an OptionalDouble config-property producer, three synthetic config
     * entries, and a JSON-number producer typed by JsonValue and JsonNumber with a Claim
     * qualifier. OptionalDouble is the only JDK type here, so all the other uncached types are
     * loaded by name.
     */
    public static void addRemovedBeans15(List removed, Map reflectionRegistrations) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        Set<Type> removedBeanTypes;
        removedBeanTypes = new HashSet<>();
        try {
            // OptionalDouble is a JDK class, taken from a class literal when it is not yet cached.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:java.util.OptionalDouble");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = OptionalDouble.class;
                reflectionRegistrations.put("CLASS:java.util.OptionalDouble", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.util.OptionalDouble", t);
        }
        // New literal for this entry. In addRemovedBeans17 a single literal instance is shared
        // across two entries instead.
        Set<Annotation> qualifiers = new HashSet<>();
        qualifiers.add(new ConfigProperty_ArcAnnotationLiteral("", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                "io.smallrye.config.inject.ConfigProducer#produceOptionalDoubleConfigProperty()", removedBeanTypes, qualifiers));
        removedBeanTypes = new HashSet<>();
        try {
            // First of three synthetic config entries, each with its own set.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkiverse.amazon.common.runtime.FlociDevServicesBuildTimeConfig");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkiverse.amazon.common.runtime.FlociDevServicesBuildTimeConfig", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkiverse.amazon.common.runtime.FlociDevServicesBuildTimeConfig", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkiverse.amazon.common.runtime.FlociDevServicesBuildTimeConfig", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Second synthetic config entry.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkiverse.amazon.rds.runtime.RdsConfig");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkiverse.amazon.rds.runtime.RdsConfig", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkiverse.amazon.rds.runtime.RdsConfig", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkiverse.amazon.rds.runtime.RdsConfig", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Third synthetic config entry; after it, the JSON-number entry opens a fresh set.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkiverse.amazon.rds.runtime.RdsBuildTimeConfig");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkiverse.amazon.rds.runtime.RdsBuildTimeConfig", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkiverse.amazon.rds.runtime.RdsBuildTimeConfig", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkiverse.amazon.rds.runtime.RdsBuildTimeConfig", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // If addRemovedBeans11 ran earlier with the same map, this class was cached there and
            // the lookup is a hit.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:jakarta.json.JsonValue");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("jakarta.json.JsonValue", false, cl);
                reflectionRegistrations.put("CLASS:jakarta.json.JsonValue", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("jakarta.json.JsonValue", t);
        }
        try {
            // Second type of the JSON-number entry, loaded by name on a miss.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:jakarta.json.JsonNumber");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("jakarta.json.JsonNumber", false, cl);
                reflectionRegistrations.put("CLASS:jakarta.json.JsonNumber", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("jakarta.json.JsonNumber", t);
        }
        // The qualifiers variable is reused, but with a new set, so the OptionalDouble entry keeps
        // only its ConfigProperty literal.
        qualifiers = new HashSet<>();
        qualifiers.add(new Claim_ArcAnnotationLiteral("", Claims.UNKNOWN));
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                "io.smallrye.jwt.auth.cdi.JsonValueProducer#getJsonNumber()", removedBeanTypes, qualifiers));
    }

    /**
     * Appends five descriptors: a Jakarta REST configuration producer, a kind-less single-type
     * entry, a synthetic config entry, a resource-info producer, and a transaction producer whose
     * set holds two terminator types. Apart from the last entry, every entry has at most one type,
     * and none of the five carries qualifiers.
     */
    public static void addRemovedBeans16(List removed, Map reflectionRegistrations) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        Set<Type> removedBeanTypes;
        removedBeanTypes = new HashSet<>();
        try {
            // Configuration type for the first context producer, loaded by name on a miss.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:jakarta.ws.rs.core.Configuration");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("jakarta.ws.rs.core.Configuration", false, cl);
                reflectionRegistrations.put("CLASS:jakarta.ws.rs.core.Configuration", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("jakarta.ws.rs.core.Configuration", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                "org.jboss.resteasy.reactive.server.injection.ContextProducers#config()", removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Kind-less entry with a single type and null declaration and qualifiers.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkus.arc.runtime.LoggerProducer");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkus.arc.runtime.LoggerProducer", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkus.arc.runtime.LoggerProducer", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.arc.runtime.LoggerProducer", t);
        }
        removed.add(new RemovedBeanImpl(null, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Synthetic config entry.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkus.runtime.LocalesBuildTimeConfig");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkus.runtime.LocalesBuildTimeConfig", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkus.runtime.LocalesBuildTimeConfig", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.LocalesBuildTimeConfig", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Resource-info type for the next context producer entry.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:jakarta.ws.rs.container.ResourceInfo");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("jakarta.ws.rs.container.ResourceInfo", false, cl);
                reflectionRegistrations.put("CLASS:jakarta.ws.rs.container.ResourceInfo", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("jakarta.ws.rs.container.ResourceInfo", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                "org.jboss.resteasy.reactive.server.injection.ContextProducers#resourceInfo()", removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Opens the two-type transaction producer entry; the next lookup adds to the same set.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:org.jboss.tm.JBossXATerminator");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("org.jboss.tm.JBossXATerminator", false, cl);
                reflectionRegistrations.put("CLASS:org.jboss.tm.JBossXATerminator", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.jboss.tm.JBossXATerminator", t);
        }
        try {
            // Second terminator type, added to the same set. Its failure is reported on its own
            // and leaves the first type in place.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:jakarta.resource.spi.XATerminator");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("jakarta.resource.spi.XATerminator", false, cl);
                reflectionRegistrations.put("CLASS:jakarta.resource.spi.XATerminator", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("jakarta.resource.spi.XATerminator", t);
        }
        // Producer entry with up to two types and null qualifiers.
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                "io.quarkus.narayana.jta.runtime.NarayanaJtaProducers#xaTerminator()", removedBeanTypes, null));
    }

    /**
     * Appends five descriptors: a Short config-property producer, a synthetic config entry, a
     * Double config-property producer, and two more synthetic config entries. The two producers
     * share one ConfigProperty literal object but get separate qualifier sets. Short's entry has
     * five types and Double's has six, because only the Double entry adds ConstantDesc.
     */
    public static void addRemovedBeans17(List removed, Map reflectionRegistrations) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        Set<Type> removedBeanTypes;
        removedBeanTypes = new HashSet<>();
        try {
            // Opens the Short entry. Number and Serializable are cached here and are hits again
            // for the Double entry further down.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:java.lang.Number");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Number.class;
                reflectionRegistrations.put("CLASS:java.lang.Number", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Number", t);
        }
        try {
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:java.io.Serializable");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Serializable.class;
                reflectionRegistrations.put("CLASS:java.io.Serializable", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.io.Serializable", t);
        }
        try {
            // Caching Short here lets the Comparable<Short> lookup below take its first else
            // branch.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:java.lang.Short");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Short.class;
                reflectionRegistrations.put("CLASS:java.lang.Short", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Short", t);
        }
        try {
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:java.lang.constant.Constable");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Constable.class;
                reflectionRegistrations.put("CLASS:java.lang.constant.Constable", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.constant.Constable", t);
        }
        try {
            // Two-level lookup: the full signature first, then the Short class, then the literal.
            Type reflectionType = (Type) reflectionRegistrations.get("PARAMETERIZED_TYPE:java.lang.Comparable<java.lang.Short>");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = (Type) reflectionRegistrations.get("CLASS:java.lang.Short");
                if (reflectionType != null) {
                    reflectionType = new ParameterizedTypeImpl(Comparable.class, new Type[] { reflectionType }, null);
                    reflectionRegistrations.put("PARAMETERIZED_TYPE:java.lang.Comparable<java.lang.Short>", reflectionType);
                    removedBeanTypes.add(reflectionType);
                } else {
                    // The literal fallback caches Short before building the parameterized form
                    // from it.
                    reflectionType = Short.class;
                    reflectionRegistrations.put("CLASS:java.lang.Short", reflectionType);
                    reflectionType = new ParameterizedTypeImpl(Comparable.class, new Type[] { reflectionType }, null);
                    reflectionRegistrations.put("PARAMETERIZED_TYPE:java.lang.Comparable<java.lang.Short>", reflectionType);
                    removedBeanTypes.add(reflectionType);
                }
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Comparable<java.lang.Short>", t);
        }
        Set<Annotation> qualifiers = new HashSet<>();
        // Kept in a local so the Double entry can reuse the same literal object.
        ConfigProperty_ArcAnnotationLiteral configProperty = new ConfigProperty_ArcAnnotationLiteral("",
                "org.eclipse.microprofile.config.configproperty.unconfigureddvalue");
        qualifiers.add(configProperty);
        // Short producer entry with up to five types.
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                "io.smallrye.config.inject.ConfigProducer#produceShortConfigProperty()", removedBeanTypes, qualifiers));
        removedBeanTypes = new HashSet<>();
        try {
            // Single-type synthetic config entry between the two producers.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkiverse.amazon.dynamodb.runtime.DynamoDbBuildTimeConfig");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkiverse.amazon.dynamodb.runtime.DynamoDbBuildTimeConfig", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkiverse.amazon.dynamodb.runtime.DynamoDbBuildTimeConfig", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkiverse.amazon.dynamodb.runtime.DynamoDbBuildTimeConfig", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Number and Serializable are looked up again for the Double entry. With the same map,
            // both are hits from the Short entry above.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:java.lang.Number");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Number.class;
                reflectionRegistrations.put("CLASS:java.lang.Number", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Number", t);
        }
        try {
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:java.io.Serializable");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Serializable.class;
                reflectionRegistrations.put("CLASS:java.io.Serializable", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.io.Serializable", t);
        }
        try {
            // Caching Double here lets the Comparable<Double> lookup below skip its literal
            // fallback.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:java.lang.Double");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Double.class;
                reflectionRegistrations.put("CLASS:java.lang.Double", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Double", t);
        }
        try {
            // Same two-level lookup as for Short, yielding Comparable<Double>.
            Type reflectionType = (Type) reflectionRegistrations.get("PARAMETERIZED_TYPE:java.lang.Comparable<java.lang.Double>");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = (Type) reflectionRegistrations.get("CLASS:java.lang.Double");
                if (reflectionType != null) {
                    reflectionType = new ParameterizedTypeImpl(Comparable.class, new Type[] { reflectionType }, null);
                    reflectionRegistrations.put("PARAMETERIZED_TYPE:java.lang.Comparable<java.lang.Double>", reflectionType);
                    removedBeanTypes.add(reflectionType);
                } else {
                    reflectionType = Double.class;
                    reflectionRegistrations.put("CLASS:java.lang.Double", reflectionType);
                    reflectionType = new ParameterizedTypeImpl(Comparable.class, new Type[] { reflectionType }, null);
                    reflectionRegistrations.put("PARAMETERIZED_TYPE:java.lang.Comparable<java.lang.Double>", reflectionType);
                    removedBeanTypes.add(reflectionType);
                }
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Comparable<java.lang.Double>", t);
        }
        try {
            // ConstantDesc belongs only to the Double entry's set in this method.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:java.lang.constant.ConstantDesc");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = ConstantDesc.class;
                reflectionRegistrations.put("CLASS:java.lang.constant.ConstantDesc", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.constant.ConstantDesc", t);
        }
        try {
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:java.lang.constant.Constable");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Constable.class;
                reflectionRegistrations.put("CLASS:java.lang.constant.Constable", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.constant.Constable", t);
        }
        // A new set holding the same literal object as the Short entry, so the two entries never
        // share one qualifier set.
        qualifiers = new HashSet<>();
        qualifiers.add(configProperty);
        // Double producer entry with up to six types.
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                "io.smallrye.config.inject.ConfigProducer#produceDoubleConfigProperty()", removedBeanTypes, qualifiers));
        removedBeanTypes = new HashSet<>();
        try {
            // First of two trailing synthetic config entries.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkus.runtime.ConfigConfig");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkus.runtime.ConfigConfig", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkus.runtime.ConfigConfig", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.ConfigConfig", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Last synthetic config entry of this method.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkiverse.amazon.common.runtime.LocalStackDevServicesBuildTimeConfig");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkiverse.amazon.common.runtime.LocalStackDevServicesBuildTimeConfig", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkiverse.amazon.common.runtime.LocalStackDevServicesBuildTimeConfig", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkiverse.amazon.common.runtime.LocalStackDevServicesBuildTimeConfig", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, removedBeanTypes, null));
    }

    /**
     * Appends five descriptors: a synthetic config entry, a closer producer typed by an
     * implementation class and its interface, a raw-claim producer typed by raw Optional with a
     * Claim qualifier, another synthetic config entry, and a kind-less JWT producer entry.
     */
    public static void addRemovedBeans18(List removed, Map reflectionRegistrations) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        Set<Type> removedBeanTypes;
        removedBeanTypes = new HashSet<>();
        try {
            // Synthetic config entry typed by one runtime config class.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkus.runtime.BannerRuntimeConfig");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkus.runtime.BannerRuntimeConfig", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkus.runtime.BannerRuntimeConfig", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.BannerRuntimeConfig", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Opens the two-type closer producer entry; the implementation class and then the
            // interface are added to one set.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkus.resteasy.reactive.server.runtime.CloserImpl");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkus.resteasy.reactive.server.runtime.CloserImpl", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkus.resteasy.reactive.server.runtime.CloserImpl", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.resteasy.reactive.server.runtime.CloserImpl", t);
        }
        try {
            // The interface type joins the implementation class in the same set.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkus.resteasy.reactive.server.Closer");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkus.resteasy.reactive.server.Closer", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkus.resteasy.reactive.server.Closer", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.resteasy.reactive.server.Closer", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                "io.quarkus.resteasy.reactive.server.runtime.QuarkusContextProducers#closer()", removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // The raw Optional class, not a parameterized form, so it goes under a CLASS: key.
            // That key is separate from the PARAMETERIZED_TYPE:java.util.Optional<...> key used
            // for the JSON array entry.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:java.util.Optional");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Optional.class;
                reflectionRegistrations.put("CLASS:java.util.Optional", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.util.Optional", t);
        }
        // Claim qualifier built with the same arguments as the JSON producer entries.
        Set<Annotation> qualifiers = new HashSet<>();
        qualifiers.add(new Claim_ArcAnnotationLiteral("", Claims.UNKNOWN));
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                "io.smallrye.jwt.auth.cdi.RawClaimTypeProducer#getOptionalValue()", removedBeanTypes, qualifiers));
        removedBeanTypes = new HashSet<>();
        try {
            // Synthetic config entry.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveServerRuntimeConfig");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveServerRuntimeConfig", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveServerRuntimeConfig", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveServerRuntimeConfig", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Kind-less single-type entry for a JWT producer class.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.smallrye.jwt.auth.cdi.CommonJwtProducer");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.smallrye.jwt.auth.cdi.CommonJwtProducer", false, cl);
                reflectionRegistrations.put("CLASS:io.smallrye.jwt.auth.cdi.CommonJwtProducer", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.smallrye.jwt.auth.cdi.CommonJwtProducer", t);
        }
        removed.add(new RemovedBeanImpl(null, null, removedBeanTypes, null));
    }

    /**
     * Appends five single-type descriptors: a synthetic management config entry, a URI-info
     * producer, two kind-less JWT producer entries and a synthetic fault-tolerance config entry.
     * Each entry gets a fresh set, so a failed load empties only that entry.
     */
    public static void addRemovedBeans19(List removed, Map reflectionRegistrations) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        Set<Type> removedBeanTypes;
        removedBeanTypes = new HashSet<>();
        try {
            // Synthetic config entry typed by the management config class.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkus.vertx.http.runtime.management.ManagementConfig");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkus.vertx.http.runtime.management.ManagementConfig", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkus.vertx.http.runtime.management.ManagementConfig", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.vertx.http.runtime.management.ManagementConfig", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // URI-info type for the context producer entry, which has no qualifiers.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:jakarta.ws.rs.core.UriInfo");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("jakarta.ws.rs.core.UriInfo", false, cl);
                reflectionRegistrations.put("CLASS:jakarta.ws.rs.core.UriInfo", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("jakarta.ws.rs.core.UriInfo", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD,
                "org.jboss.resteasy.reactive.server.injection.ContextProducers#uriInfo()", removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // First of two kind-less single-type entries; each gets its own set.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.smallrye.jwt.auth.cdi.ClaimValueProducer");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.smallrye.jwt.auth.cdi.ClaimValueProducer", false, cl);
                reflectionRegistrations.put("CLASS:io.smallrye.jwt.auth.cdi.ClaimValueProducer", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.smallrye.jwt.auth.cdi.ClaimValueProducer", t);
        }
        removed.add(new RemovedBeanImpl(null, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Second kind-less entry.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.smallrye.jwt.auth.cdi.RawClaimTypeProducer");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.smallrye.jwt.auth.cdi.RawClaimTypeProducer", false, cl);
                reflectionRegistrations.put("CLASS:io.smallrye.jwt.auth.cdi.RawClaimTypeProducer", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.smallrye.jwt.auth.cdi.RawClaimTypeProducer", t);
        }
        removed.add(new RemovedBeanImpl(null, null, removedBeanTypes, null));
        removedBeanTypes = new HashSet<>();
        try {
            // Last entry: a synthetic build-time config entry, loaded by name and cached on
            // success.
            Type reflectionType = (Type) reflectionRegistrations.get("CLASS:io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceBuildTimeConfig");
            if (reflectionType != null) {
                removedBeanTypes.add(reflectionType);
            } else {
                reflectionType = Class.forName("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceBuildTimeConfig", false, cl);
                reflectionRegistrations.put("CLASS:io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceBuildTimeConfig", reflectionType);
                removedBeanTypes.add(reflectionType);
            }
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.smallrye.faulttolerance.runtime.config.SmallRyeFaultToleranceBuildTimeConfig", t);
        }
        removed.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, removedBeanTypes, null));
    }

}
