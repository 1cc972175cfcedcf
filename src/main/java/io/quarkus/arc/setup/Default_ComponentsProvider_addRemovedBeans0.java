/*
 * Builds descriptions of beans that were removed from the container at build time and appends them
 * to a caller-supplied list, so each entry records a bean's kind, a description, its bean types
 * and its qualifiers. Every method follows the same path: take the thread's context class loader,
 * resolve each bean type through the shared typeCache map, collect the types in a fresh set, and
 * append one RemovedBeanImpl per bean. A cache miss resolves the type and stores it, so later
 * lookups in any method reuse that instance. A type that fails to resolve is reported through
 * ComponentsProvider and left out, but its bean is still appended. The methods share no state
 * besides the two arguments.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.RemovedBeanImpl;
import io.quarkus.arc.impl.TypeVariableImpl;
import io.quarkus.virtual.threads.VirtualThreads_ArcAnnotationLiteral;

import java.io.Serializable;
import java.lang.constant.Constable;
import java.lang.constant.ConstantDesc;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;
import org.eclipse.microprofile.health.Liveness_ArcAnnotationLiteral;
import org.eclipse.microprofile.health.Readiness_ArcAnnotationLiteral;
import org.eclipse.microprofile.health.Startup_ArcAnnotationLiteral;
import org.eclipse.microprofile.jwt.Claim_ArcAnnotationLiteral;
import org.eclipse.microprofile.jwt.Claims;

/**
 * Describes beans removed at build time. Resolved types are shared through {@code typeCache},
 * keyed by kind and name; types that fail to load are reported and skipped.
 */
public final class Default_ComponentsProvider_addRemovedBeans0 {

    /**
     * Appends six removed-bean entries: an entry with no kind and two retained-identifier types, a
     * JWT claim producer typed as a Double, and four synthetic configuration beans with one type
     * each. The caller's typeCache must accept writes, because every miss stores the resolved type
     * under its key.
     */
    public static void addRemovedBeans0(List removedBeans, Map typeCache) {
        // Named classes are loaded through the context class loader current at the time of the
        // call, so a different loader on a later call could resolve a different Class, yet it
        // would still get whatever the cache already holds.
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        // Each removed bean gets its own fresh set of types; a set is filled only inside its own
        // try blocks and is never reused after its bean is appended.
        HashSet retainedTypes = new HashSet<>();
        try {
            // Cache keys carry a kind prefix and then the type name: "CLASS:" for plain classes,
            // "PARAMETERIZED_TYPE:" for generic types written with their arguments and
            // "TYPE_VARIABLE:" for bare variables. A stored value that is not a Type throws
            // ClassCastException here and ends up in the catch below.
            Type cached = (Type) typeCache.get("CLASS:org.apache.polaris.persistence.nosql.maintenance.spi.PerRealmRetainedIdentifier");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                // Passing false to Class.forName loads the class without running its static
                // initializers, so describing a removed bean never triggers its class's start-up
                // code.
                resolved = Class.forName("org.apache.polaris.persistence.nosql.maintenance.spi.PerRealmRetainedIdentifier", false, cl);
                // The cache is written only after forName returns, so a class that cannot be found
                // leaves no entry and is looked up again by the next block that needs it.
                typeCache.put("CLASS:org.apache.polaris.persistence.nosql.maintenance.spi.PerRealmRetainedIdentifier", resolved);
            }
            // Only a resolved type reaches the set; any Throwable thrown before this point skips
            // the add and moves straight to the catch.
            retainedTypes.add(resolved);
        } catch (Throwable t) {
            // Any load failure, including linkage errors, is reported with the readable type name
            // rather than the cache key, then swallowed so that the remaining types and beans are
            // still processed.
            ComponentsProvider.unableToLoadRemovedBeanType("org.apache.polaris.persistence.nosql.maintenance.spi.PerRealmRetainedIdentifier", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:org.apache.polaris.persistence.nosql.metastore.maintenance.CatalogRetainedIdentifier");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("org.apache.polaris.persistence.nosql.metastore.maintenance.CatalogRetainedIdentifier", false, cl);
                typeCache.put("CLASS:org.apache.polaris.persistence.nosql.metastore.maintenance.CatalogRetainedIdentifier", resolved);
            }
            retainedTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.apache.polaris.persistence.nosql.metastore.maintenance.CatalogRetainedIdentifier", t);
        }
        // The bean is appended even when both lookups above failed, in which case its type set is
        // empty; kind, description and qualifiers are all passed as null for this entry.
        removedBeans.add(new RemovedBeanImpl(null, null, retainedTypes, null));
        // Six types make up this bean's set; each is resolved in its own try block so that one
        // failure removes just that type, e.g. a bad Double entry leaves five.
        HashSet claimTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:java.lang.Number");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                // Platform classes are taken from class literals instead of forName; the try block
                // still wraps them, since the cache read and cast can fail.
                resolved = Number.class;
                typeCache.put("CLASS:java.lang.Number", resolved);
            }
            claimTypes.add(resolved);
        } catch (Throwable t) {
            // For a class-literal type the catch can only be reached through the cache read, the
            // cast or the put, not through loading.
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Number", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:java.io.Serializable");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Serializable.class;
                typeCache.put("CLASS:java.io.Serializable", resolved);
            }
            claimTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.io.Serializable", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:java.lang.Double");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Double.class;
                // This stores the Double entry that the Comparable<Double> block below reads as
                // its type argument, so on a first call that block finds it already cached.
                typeCache.put("CLASS:java.lang.Double", resolved);
            }
            claimTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Double", t);
        }
        try {
            // A parameterized type is cached whole under its written form; only on a miss are its
            // argument and raw class resolved and a new instance built.
            Type cached = (Type) typeCache.get("PARAMETERIZED_TYPE:java.lang.Comparable<java.lang.Double>");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                // Type arguments are resolved through the same cache and key scheme as plain
                // classes, so the Double used here is the same instance held in this bean's set.
                Type argCached = (Type) typeCache.get("CLASS:java.lang.Double");
                Type argType;
                if (argCached != null) {
                    argType = argCached;
                } else {
                    argType = Double.class;
                    typeCache.put("CLASS:java.lang.Double", argType);
                }
                // The argument array follows the declared order of the raw type's type parameters;
                // Comparable takes one.
                Type[] typeArgs = {argType};
                Class rawType = Comparable.class;
                // The third argument, the owner type, is null because Comparable is a top-level
                // type.
                resolved = new ParameterizedTypeImpl(rawType, typeArgs, null);
                // The whole parameterized type is cached only after it is built, so later requests
                // for the same written form, in this call or another, get this instance.
                typeCache.put("PARAMETERIZED_TYPE:java.lang.Comparable<java.lang.Double>", resolved);
            }
            claimTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Comparable<java.lang.Double>", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:java.lang.constant.ConstantDesc");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = ConstantDesc.class;
                typeCache.put("CLASS:java.lang.constant.ConstantDesc", resolved);
            }
            claimTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.constant.ConstantDesc", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:java.lang.constant.Constable");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Constable.class;
                typeCache.put("CLASS:java.lang.constant.Constable", resolved);
            }
            claimTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.constant.Constable", t);
        }
        // Qualifiers get their own set, built after the types; here a single Claim literal whose
        // first argument is an empty string and whose second is Claims.UNKNOWN.
        HashSet claimQualifiers = new HashSet<>();
        claimQualifiers.add(new Claim_ArcAnnotationLiteral("", Claims.UNKNOWN));
        // Producer-method entries carry their declaring class and method in a "class#method()"
        // description; this one is the claim producer typed as a Double.
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD, "io.smallrye.jwt.auth.cdi.RawClaimTypeProducer#getClaimAsDouble()", claimTypes, claimQualifiers));
        // Synthetic configuration beans each carry one class type and are appended with SYNTHETIC
        // kind, null description and null qualifiers.
        HashSet devServicesTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:io.quarkiverse.amazon.common.runtime.GlobalDevServicesBuildTimeConfig");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.quarkiverse.amazon.common.runtime.GlobalDevServicesBuildTimeConfig", false, cl);
                typeCache.put("CLASS:io.quarkiverse.amazon.common.runtime.GlobalDevServicesBuildTimeConfig", resolved);
            }
            devServicesTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkiverse.amazon.common.runtime.GlobalDevServicesBuildTimeConfig", t);
        }
        // If the configuration class could not be loaded, this entry is still appended with an
        // empty type set.
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, devServicesTypes, null));
        // Same single-type synthetic pattern as the block above, for the init runtime
        // configuration.
        HashSet initConfigTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:io.quarkus.runtime.init.InitRuntimeConfig");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.quarkus.runtime.init.InitRuntimeConfig", false, cl);
                typeCache.put("CLASS:io.quarkus.runtime.init.InitRuntimeConfig", resolved);
            }
            initConfigTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.init.InitRuntimeConfig", t);
        }
        // Appended in the same shape as the other synthetic entries, kind set and nothing else but
        // the type.
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, initConfigTypes, null));
        // The last entry in this method is another single-type synthetic configuration bean.
        HashSet mongoConfigTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:org.apache.polaris.persistence.nosql.mongodb.MongoDbConfiguration");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("org.apache.polaris.persistence.nosql.mongodb.MongoDbConfiguration", false, cl);
                typeCache.put("CLASS:org.apache.polaris.persistence.nosql.mongodb.MongoDbConfiguration", resolved);
            }
            mongoConfigTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.apache.polaris.persistence.nosql.mongodb.MongoDbConfiguration", t);
        }
        // After this append the method has added exactly six entries to removedBeans, whatever
        // loaded.
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, mongoConfigTypes, null));
    }

    /**
     * Appends six removed-bean entries: config producers typed as Set<T> and as Long, JWT
     * producers typed as Optional<JsonNumber> and as Set<String>, an entry for a Vert.x
     * configuration, and another for the same shape of claim. It shares one ConfigProperty literal
     * and one Claim literal across the beans that need them.
     */
    public static void addRemovedBeans1(List removedBeans, Map typeCache) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        // These three generic types share one type variable T, built once and then found in the
        // cache by the later blocks.
        HashSet setTypes = new HashSet<>();
        try {
            // The key Iterable<T> names the variable only by letter, so every parameterized type
            // written with T in any method maps to an entry built from the shared TYPE_VARIABLE:T.
            Type cached = (Type) typeCache.get("PARAMETERIZED_TYPE:java.lang.Iterable<T>");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                // Type variables are cached by name alone, so the first T created, with an Object
                // bound, is the one every later T lookup returns, whatever the declaring context.
                Type varCached = (Type) typeCache.get("TYPE_VARIABLE:T");
                Type typeVar;
                if (varCached != null) {
                    typeVar = varCached;
                } else {
                    // The bound comes from the same cache as plain classes; on a first call it
                    // stores Object.class under CLASS:java.lang.Object for the other variables to
                    // reuse.
                    Type boundCached = (Type) typeCache.get("CLASS:java.lang.Object");
                    Type bound;
                    if (boundCached != null) {
                        bound = boundCached;
                    } else {
                        bound = Object.class;
                        typeCache.put("CLASS:java.lang.Object", bound);
                    }
                    // The variable gets a single bound in its array, Object, which is the bound of
                    // an undeclared-bounds variable.
                    typeVar = new TypeVariableImpl("T", new Type[]{bound});
                    // Caching the variable here is what lets the Collection<T> and Set<T> blocks
                    // below skip building a second TypeVariableImpl.
                    typeCache.put("TYPE_VARIABLE:T", typeVar);
                }
                Type[] typeArgs = {typeVar};
                Class rawType = Iterable.class;
                resolved = new ParameterizedTypeImpl(rawType, typeArgs, null);
                typeCache.put("PARAMETERIZED_TYPE:java.lang.Iterable<T>", resolved);
            }
            setTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Iterable<T>", t);
        }
        try {
            // On a first call the T lookup inside this block hits the entry stored by the
            // Iterable<T> block, so only the raw type and the wrapper are new.
            Type cached = (Type) typeCache.get("PARAMETERIZED_TYPE:java.util.Collection<T>");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                Type varCached = (Type) typeCache.get("TYPE_VARIABLE:T");
                Type typeVar;
                if (varCached != null) {
                    typeVar = varCached;
                } else {
                    Type boundCached = (Type) typeCache.get("CLASS:java.lang.Object");
                    Type bound;
                    if (boundCached != null) {
                        bound = boundCached;
                    } else {
                        bound = Object.class;
                        typeCache.put("CLASS:java.lang.Object", bound);
                    }
                    typeVar = new TypeVariableImpl("T", new Type[]{bound});
                    typeCache.put("TYPE_VARIABLE:T", typeVar);
                }
                Type[] typeArgs = {typeVar};
                Class rawType = Collection.class;
                resolved = new ParameterizedTypeImpl(rawType, typeArgs, null);
                typeCache.put("PARAMETERIZED_TYPE:java.util.Collection<T>", resolved);
            }
            setTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.util.Collection<T>", t);
        }
        try {
            // Third generic type in this bean's set; it shares the same cached T, so the set holds
            // three types built around one variable instance.
            Type cached = (Type) typeCache.get("PARAMETERIZED_TYPE:java.util.Set<T>");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                Type varCached = (Type) typeCache.get("TYPE_VARIABLE:T");
                Type typeVar;
                if (varCached != null) {
                    typeVar = varCached;
                } else {
                    Type boundCached = (Type) typeCache.get("CLASS:java.lang.Object");
                    Type bound;
                    if (boundCached != null) {
                        bound = boundCached;
                    } else {
                        bound = Object.class;
                        typeCache.put("CLASS:java.lang.Object", bound);
                    }
                    typeVar = new TypeVariableImpl("T", new Type[]{bound});
                    typeCache.put("TYPE_VARIABLE:T", typeVar);
                }
                Type[] typeArgs = {typeVar};
                Class rawType = Set.class;
                resolved = new ParameterizedTypeImpl(rawType, typeArgs, null);
                typeCache.put("PARAMETERIZED_TYPE:java.util.Set<T>", resolved);
            }
            setTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.util.Set<T>", t);
        }
        HashSet setQualifiers = new HashSet<>();
        // One ConfigProperty literal is built here and reused for the Long bean later in this
        // method; its first argument is an empty string and its second is the literal string
        // passed below.
        ConfigProperty_ArcAnnotationLiteral configProperty = new ConfigProperty_ArcAnnotationLiteral("", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue");
        setQualifiers.add(configProperty);
        // The set-valued config producer is recorded with the three generic types above and the
        // one ConfigProperty qualifier.
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD, "io.smallrye.config.inject.ConfigProducer#producesSetConfigProperty()", setTypes, setQualifiers));
        HashSet jsonNumberTypes = new HashSet<>();
        try {
            // The JSON argument class is loaded by name, not by literal, so a missing JSON API on
            // the class path fails this block and leaves the bean with an empty type set.
            Type cached = (Type) typeCache.get("PARAMETERIZED_TYPE:java.util.Optional<jakarta.json.JsonNumber>");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                Type argCached = (Type) typeCache.get("CLASS:jakarta.json.JsonNumber");
                Type argType;
                if (argCached != null) {
                    argType = argCached;
                } else {
                    // If forName succeeds but a later step throws, the argument stays cached while
                    // the parameterized entry does not, and the next request rebuilds only the
                    // wrapper.
                    argType = Class.forName("jakarta.json.JsonNumber", false, cl);
                    typeCache.put("CLASS:jakarta.json.JsonNumber", argType);
                }
                Type[] typeArgs = {argType};
                Class rawType = Optional.class;
                resolved = new ParameterizedTypeImpl(rawType, typeArgs, null);
                typeCache.put("PARAMETERIZED_TYPE:java.util.Optional<jakarta.json.JsonNumber>", resolved);
            }
            jsonNumberTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.util.Optional<jakarta.json.JsonNumber>", t);
        }
        HashSet jsonNumberQualifiers = new HashSet<>();
        // This Claim literal is reused for the Set<String> claim bean at the end of the method, so
        // both qualifier sets hold the same object.
        Claim_ArcAnnotationLiteral claim = new Claim_ArcAnnotationLiteral("", Claims.UNKNOWN);
        jsonNumberQualifiers.add(claim);
        // Appends the JSON number producer with a single Optional type and the Claim qualifier.
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD, "io.smallrye.jwt.auth.cdi.JsonValueProducer#getOptionalJsonNumber()", jsonNumberTypes, jsonNumberQualifiers));
        // Single-type synthetic entry for the Vert.x core configuration.
        HashSet vertxConfigTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:io.quarkus.vertx.core.runtime.config.VertxConfiguration");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.quarkus.vertx.core.runtime.config.VertxConfiguration", false, cl);
                typeCache.put("CLASS:io.quarkus.vertx.core.runtime.config.VertxConfiguration", resolved);
            }
            vertxConfigTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.vertx.core.runtime.config.VertxConfiguration", t);
        }
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, vertxConfigTypes, null));
        // Six types make up the Long config bean's set, in the same per-type try blocks as the
        // Double set in addRemovedBeans0.
        HashSet longTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:java.lang.Number");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Number.class;
                typeCache.put("CLASS:java.lang.Number", resolved);
            }
            longTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Number", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:java.io.Serializable");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Serializable.class;
                typeCache.put("CLASS:java.io.Serializable", resolved);
            }
            longTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.io.Serializable", t);
        }
        try {
            // Resolving Comparable<Long> stores CLASS:java.lang.Long as a side effect, so the
            // plain Long block further down finds it already cached on a first call.
            Type cached = (Type) typeCache.get("PARAMETERIZED_TYPE:java.lang.Comparable<java.lang.Long>");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                Type argCached = (Type) typeCache.get("CLASS:java.lang.Long");
                Type argType;
                if (argCached != null) {
                    argType = argCached;
                } else {
                    argType = Long.class;
                    typeCache.put("CLASS:java.lang.Long", argType);
                }
                Type[] typeArgs = {argType};
                Class rawType = Comparable.class;
                resolved = new ParameterizedTypeImpl(rawType, typeArgs, null);
                typeCache.put("PARAMETERIZED_TYPE:java.lang.Comparable<java.lang.Long>", resolved);
            }
            longTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Comparable<java.lang.Long>", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:java.lang.constant.ConstantDesc");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = ConstantDesc.class;
                typeCache.put("CLASS:java.lang.constant.ConstantDesc", resolved);
            }
            longTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.constant.ConstantDesc", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:java.lang.constant.Constable");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Constable.class;
                typeCache.put("CLASS:java.lang.constant.Constable", resolved);
            }
            longTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.constant.Constable", t);
        }
        try {
            // This lookup hits the entry stored while building Comparable<Long>, so both refer to
            // the same Long.class.
            Type cached = (Type) typeCache.get("CLASS:java.lang.Long");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Long.class;
                typeCache.put("CLASS:java.lang.Long", resolved);
            }
            longTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Long", t);
        }
        HashSet longQualifiers = new HashSet<>();
        // Reuses the ConfigProperty literal built for the Set<T> producer instead of creating a
        // second one.
        longQualifiers.add(configProperty);
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD, "io.smallrye.config.inject.ConfigProducer#getLongValue()", longTypes, longQualifiers));
        // Three String-parameterized collection types; String is resolved once in the first block
        // and read from the cache by the next two.
        HashSet claimSetTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("PARAMETERIZED_TYPE:java.util.Set<java.lang.String>");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                Type argCached = (Type) typeCache.get("CLASS:java.lang.String");
                Type argType;
                if (argCached != null) {
                    argType = argCached;
                } else {
                    // Stores CLASS:java.lang.String, which the Collection<String> and
                    // Iterable<String> blocks below then read.
                    argType = String.class;
                    typeCache.put("CLASS:java.lang.String", argType);
                }
                Type[] typeArgs = {argType};
                Class rawType = Set.class;
                resolved = new ParameterizedTypeImpl(rawType, typeArgs, null);
                typeCache.put("PARAMETERIZED_TYPE:java.util.Set<java.lang.String>", resolved);
            }
            claimSetTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.util.Set<java.lang.String>", t);
        }
        try {
            // The argument lookup here hits the String entry just stored, so only the raw
            // Collection and the wrapper are new.
            Type cached = (Type) typeCache.get("PARAMETERIZED_TYPE:java.util.Collection<java.lang.String>");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                Type argCached = (Type) typeCache.get("CLASS:java.lang.String");
                Type argType;
                if (argCached != null) {
                    argType = argCached;
                } else {
                    argType = String.class;
                    typeCache.put("CLASS:java.lang.String", argType);
                }
                Type[] typeArgs = {argType};
                Class rawType = Collection.class;
                resolved = new ParameterizedTypeImpl(rawType, typeArgs, null);
                typeCache.put("PARAMETERIZED_TYPE:java.util.Collection<java.lang.String>", resolved);
            }
            claimSetTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.util.Collection<java.lang.String>", t);
        }
        try {
            // Last of the three; each parameterized form has its own key, so Set<String>,
            // Collection<String> and Iterable<String> are three separate cache entries.
            Type cached = (Type) typeCache.get("PARAMETERIZED_TYPE:java.lang.Iterable<java.lang.String>");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                Type argCached = (Type) typeCache.get("CLASS:java.lang.String");
                Type argType;
                if (argCached != null) {
                    argType = argCached;
                } else {
                    argType = String.class;
                    typeCache.put("CLASS:java.lang.String", argType);
                }
                Type[] typeArgs = {argType};
                Class rawType = Iterable.class;
                resolved = new ParameterizedTypeImpl(rawType, typeArgs, null);
                typeCache.put("PARAMETERIZED_TYPE:java.lang.Iterable<java.lang.String>", resolved);
            }
            claimSetTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Iterable<java.lang.String>", t);
        }
        HashSet claimSetQualifiers = new HashSet<>();
        // Reuses the Claim literal built for the JSON number producer.
        claimSetQualifiers.add(claim);
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD, "io.smallrye.jwt.auth.cdi.RawClaimTypeProducer#getClaimAsSet()", claimSetTypes, claimSetQualifiers));
    }

    /**
     * Appends six removed-bean entries: five synthetic configuration beans with one type each and
     * a config producer typed as a Character with a ConfigProperty qualifier. Unlike the methods
     * above it builds its ConfigProperty literal inline.
     */
    public static void addRemovedBeans2(List removedBeans, Map typeCache) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        // Single-type synthetic entry for the launch configuration.
        HashSet launchConfigTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:io.quarkus.runtime.LaunchConfig");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.quarkus.runtime.LaunchConfig", false, cl);
                typeCache.put("CLASS:io.quarkus.runtime.LaunchConfig", resolved);
            }
            launchConfigTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.LaunchConfig", t);
        }
        // Appended even if the load failed, with an empty type set.
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, launchConfigTypes, null));
        // Another build-time configuration loaded by name into a single-type synthetic entry.
        HashSet motoConfigTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:io.quarkiverse.amazon.common.runtime.MotoDevServicesBuildTimeConfig");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.quarkiverse.amazon.common.runtime.MotoDevServicesBuildTimeConfig", false, cl);
                typeCache.put("CLASS:io.quarkiverse.amazon.common.runtime.MotoDevServicesBuildTimeConfig", resolved);
            }
            motoConfigTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkiverse.amazon.common.runtime.MotoDevServicesBuildTimeConfig", t);
        }
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, motoConfigTypes, null));
        // Four types make up the Character config bean's set; unlike the Long and Double sets,
        // ConstantDesc and Number are not among them.
        HashSet characterTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:java.io.Serializable");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Serializable.class;
                typeCache.put("CLASS:java.io.Serializable", resolved);
            }
            characterTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.io.Serializable", t);
        }
        try {
            // Building Comparable<Character> stores CLASS:java.lang.Character, which the next
            // block then reads.
            Type cached = (Type) typeCache.get("PARAMETERIZED_TYPE:java.lang.Comparable<java.lang.Character>");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                Type argCached = (Type) typeCache.get("CLASS:java.lang.Character");
                Type argType;
                if (argCached != null) {
                    argType = argCached;
                } else {
                    argType = Character.class;
                    typeCache.put("CLASS:java.lang.Character", argType);
                }
                Type[] typeArgs = {argType};
                Class rawType = Comparable.class;
                resolved = new ParameterizedTypeImpl(rawType, typeArgs, null);
                typeCache.put("PARAMETERIZED_TYPE:java.lang.Comparable<java.lang.Character>", resolved);
            }
            characterTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Comparable<java.lang.Character>", t);
        }
        try {
            // On a first call this is a cache hit from the argument resolved just above.
            Type cached = (Type) typeCache.get("CLASS:java.lang.Character");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Character.class;
                typeCache.put("CLASS:java.lang.Character", resolved);
            }
            characterTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Character", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:java.lang.constant.Constable");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Constable.class;
                typeCache.put("CLASS:java.lang.constant.Constable", resolved);
            }
            characterTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.constant.Constable", t);
        }
        HashSet characterQualifiers = new HashSet<>();
        // A new ConfigProperty literal is made inline here with the same two arguments as the
        // shared one in addRemovedBeans1; the two are separate objects.
        characterQualifiers.add(new ConfigProperty_ArcAnnotationLiteral("", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
        // The Character producer is appended with the four types and that one qualifier.
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD, "io.smallrye.config.inject.ConfigProducer#produceCharacterConfigProperty()", characterTypes, characterQualifiers));
        // Single-type synthetic entry for a lineage extension configuration.
        HashSet lineageConfigTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:org.apache.polaris.extensions.lineage.LineageConfiguration");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("org.apache.polaris.extensions.lineage.LineageConfiguration", false, cl);
                typeCache.put("CLASS:org.apache.polaris.extensions.lineage.LineageConfiguration", resolved);
            }
            lineageConfigTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.apache.polaris.extensions.lineage.LineageConfiguration", t);
        }
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, lineageConfigTypes, null));
        // Single-type synthetic entry for a database client configuration.
        HashSet dynamoDbConfigTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:io.quarkiverse.amazon.dynamodb.runtime.DynamoDbConfig");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.quarkiverse.amazon.dynamodb.runtime.DynamoDbConfig", false, cl);
                typeCache.put("CLASS:io.quarkiverse.amazon.dynamodb.runtime.DynamoDbConfig", resolved);
            }
            dynamoDbConfigTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkiverse.amazon.dynamodb.runtime.DynamoDbConfig", t);
        }
        // After this append the method has added exactly six entries.
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, dynamoDbConfigTypes, null));
    }

    /**
     * Appends six removed-bean entries: JWT producers typed as Optional<JsonObject> and as a
     * String, an entry with no kind for two retained-identifier types, and three synthetic
     * configuration beans. One Claim literal serves both JWT beans.
     */
    public static void addRemovedBeans3(List removedBeans, Map typeCache) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        HashSet jsonObjectTypes = new HashSet<>();
        try {
            // Same Optional-wrapper scheme as the JSON number bean, with the argument loaded by
            // name through the context loader.
            Type cached = (Type) typeCache.get("PARAMETERIZED_TYPE:java.util.Optional<jakarta.json.JsonObject>");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                Type argCached = (Type) typeCache.get("CLASS:jakarta.json.JsonObject");
                Type argType;
                if (argCached != null) {
                    argType = argCached;
                } else {
                    argType = Class.forName("jakarta.json.JsonObject", false, cl);
                    typeCache.put("CLASS:jakarta.json.JsonObject", argType);
                }
                Type[] typeArgs = {argType};
                Class rawType = Optional.class;
                resolved = new ParameterizedTypeImpl(rawType, typeArgs, null);
                typeCache.put("PARAMETERIZED_TYPE:java.util.Optional<jakarta.json.JsonObject>", resolved);
            }
            jsonObjectTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.util.Optional<jakarta.json.JsonObject>", t);
        }
        HashSet jsonObjectQualifiers = new HashSet<>();
        // Built once and added to both this bean's qualifiers and the String claim bean's
        // qualifiers below.
        Claim_ArcAnnotationLiteral claim = new Claim_ArcAnnotationLiteral("", Claims.UNKNOWN);
        jsonObjectQualifiers.add(claim);
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD, "io.smallrye.jwt.auth.cdi.JsonValueProducer#getOptionalJsonObject()", jsonObjectTypes, jsonObjectQualifiers));
        // Six types make up the String claim bean's set; the plain String block stores the entry
        // that Comparable<String> later reads.
        HashSet stringTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:java.io.Serializable");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Serializable.class;
                typeCache.put("CLASS:java.io.Serializable", resolved);
            }
            stringTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.io.Serializable", t);
        }
        try {
            // On a first call this stores CLASS:java.lang.String; if addRemovedBeans1 ran earlier
            // with the same map it is already a cache hit.
            Type cached = (Type) typeCache.get("CLASS:java.lang.String");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = String.class;
                typeCache.put("CLASS:java.lang.String", resolved);
            }
            stringTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.String", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:java.lang.CharSequence");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = CharSequence.class;
                typeCache.put("CLASS:java.lang.CharSequence", resolved);
            }
            stringTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.CharSequence", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:java.lang.constant.ConstantDesc");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = ConstantDesc.class;
                typeCache.put("CLASS:java.lang.constant.ConstantDesc", resolved);
            }
            stringTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.constant.ConstantDesc", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:java.lang.constant.Constable");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Constable.class;
                typeCache.put("CLASS:java.lang.constant.Constable", resolved);
            }
            stringTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.constant.Constable", t);
        }
        try {
            // The argument lookup inside this block hits the String entry resolved earlier in the
            // method, so the parameterized type wraps that same instance.
            Type cached = (Type) typeCache.get("PARAMETERIZED_TYPE:java.lang.Comparable<java.lang.String>");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                Type argCached = (Type) typeCache.get("CLASS:java.lang.String");
                Type argType;
                if (argCached != null) {
                    argType = argCached;
                } else {
                    argType = String.class;
                    typeCache.put("CLASS:java.lang.String", argType);
                }
                Type[] typeArgs = {argType};
                Class rawType = Comparable.class;
                resolved = new ParameterizedTypeImpl(rawType, typeArgs, null);
                typeCache.put("PARAMETERIZED_TYPE:java.lang.Comparable<java.lang.String>", resolved);
            }
            stringTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Comparable<java.lang.String>", t);
        }
        HashSet stringQualifiers = new HashSet<>();
        // Reuses the Claim literal created for the JSON object producer.
        stringQualifiers.add(claim);
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD, "io.smallrye.jwt.auth.cdi.RawClaimTypeProducer#getClaimAsString()", stringTypes, stringQualifiers));
        // The per-realm retained identifier type is also resolved in addRemovedBeans0 and
        // addRemovedBeans6; whichever call runs first with this map loads it and the others reuse
        // the entry.
        HashSet retainedTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:org.apache.polaris.persistence.nosql.maintenance.impl.MaintenanceServiceRealmRetainedIdentifier");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("org.apache.polaris.persistence.nosql.maintenance.impl.MaintenanceServiceRealmRetainedIdentifier", false, cl);
                typeCache.put("CLASS:org.apache.polaris.persistence.nosql.maintenance.impl.MaintenanceServiceRealmRetainedIdentifier", resolved);
            }
            retainedTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.apache.polaris.persistence.nosql.maintenance.impl.MaintenanceServiceRealmRetainedIdentifier", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:org.apache.polaris.persistence.nosql.maintenance.spi.PerRealmRetainedIdentifier");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("org.apache.polaris.persistence.nosql.maintenance.spi.PerRealmRetainedIdentifier", false, cl);
                typeCache.put("CLASS:org.apache.polaris.persistence.nosql.maintenance.spi.PerRealmRetainedIdentifier", resolved);
            }
            retainedTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.apache.polaris.persistence.nosql.maintenance.spi.PerRealmRetainedIdentifier", t);
        }
        // Recorded like the other retained-identifier entries: no kind, no description, no
        // qualifiers.
        removedBeans.add(new RemovedBeanImpl(null, null, retainedTypes, null));
        // Single-type synthetic entry for the management interface build-time configuration.
        HashSet managementConfigTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig", false, cl);
                typeCache.put("CLASS:io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig", resolved);
            }
            managementConfigTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig", t);
        }
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, managementConfigTypes, null));
        // Single-type synthetic entry for an in-memory persistence configuration.
        HashSet inMemoryConfigTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:org.apache.polaris.persistence.nosql.inmemory.InMemoryConfiguration");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("org.apache.polaris.persistence.nosql.inmemory.InMemoryConfiguration", false, cl);
                typeCache.put("CLASS:org.apache.polaris.persistence.nosql.inmemory.InMemoryConfiguration", resolved);
            }
            inMemoryConfigTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.apache.polaris.persistence.nosql.inmemory.InMemoryConfiguration", t);
        }
        // After this append the method has added exactly six entries.
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, inMemoryConfigTypes, null));
    }

    /**
     * Appends six removed-bean entries: a JWT claim producer typed as a Long, synthetic
     * configuration beans, a producer of the HTTP response with three types, a liveness health
     * registry producer and a synthetic bean with three configuration types.
     */
    public static void addRemovedBeans4(List removedBeans, Map typeCache) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        // Same six types as the Long config bean in addRemovedBeans1, so with a shared map every
        // type here is a cache hit and only the bean differs.
        HashSet claimTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:java.lang.Number");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Number.class;
                typeCache.put("CLASS:java.lang.Number", resolved);
            }
            claimTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Number", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:java.io.Serializable");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Serializable.class;
                typeCache.put("CLASS:java.io.Serializable", resolved);
            }
            claimTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.io.Serializable", t);
        }
        try {
            Type cached = (Type) typeCache.get("PARAMETERIZED_TYPE:java.lang.Comparable<java.lang.Long>");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                Type argCached = (Type) typeCache.get("CLASS:java.lang.Long");
                Type argType;
                if (argCached != null) {
                    argType = argCached;
                } else {
                    argType = Long.class;
                    typeCache.put("CLASS:java.lang.Long", argType);
                }
                Type[] typeArgs = {argType};
                Class rawType = Comparable.class;
                resolved = new ParameterizedTypeImpl(rawType, typeArgs, null);
                typeCache.put("PARAMETERIZED_TYPE:java.lang.Comparable<java.lang.Long>", resolved);
            }
            claimTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Comparable<java.lang.Long>", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:java.lang.constant.ConstantDesc");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = ConstantDesc.class;
                typeCache.put("CLASS:java.lang.constant.ConstantDesc", resolved);
            }
            claimTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.constant.ConstantDesc", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:java.lang.constant.Constable");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Constable.class;
                typeCache.put("CLASS:java.lang.constant.Constable", resolved);
            }
            claimTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.constant.Constable", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:java.lang.Long");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Long.class;
                typeCache.put("CLASS:java.lang.Long", resolved);
            }
            claimTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Long", t);
        }
        HashSet claimQualifiers = new HashSet<>();
        // A fresh Claim literal with the usual empty string and Claims.UNKNOWN; it is not shared
        // with the other claim beans.
        claimQualifiers.add(new Claim_ArcAnnotationLiteral("", Claims.UNKNOWN));
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD, "io.smallrye.jwt.auth.cdi.RawClaimTypeProducer#getClaimAsLong()", claimTypes, claimQualifiers));
        // Single-type synthetic entry for the virtual-threads configuration.
        HashSet virtualThreadsConfigTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:io.quarkus.virtual.threads.VirtualThreadsConfig");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.quarkus.virtual.threads.VirtualThreadsConfig", false, cl);
                typeCache.put("CLASS:io.quarkus.virtual.threads.VirtualThreadsConfig", resolved);
            }
            virtualThreadsConfigTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.virtual.threads.VirtualThreadsConfig", t);
        }
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, virtualThreadsConfigTypes, null));
        // Three Vert.x types are resolved by name for the HTTP response producer; each can fail on
        // its own.
        HashSet responseTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:io.vertx.core.streams.StreamBase");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.vertx.core.streams.StreamBase", false, cl);
                typeCache.put("CLASS:io.vertx.core.streams.StreamBase", resolved);
            }
            responseTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.vertx.core.streams.StreamBase", t);
        }
        try {
            // Both the argument and the raw interface are loaded by name, so either can fail this
            // block.
            Type cached = (Type) typeCache.get("PARAMETERIZED_TYPE:io.vertx.core.streams.WriteStream<io.vertx.core.buffer.Buffer>");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                Type argCached = (Type) typeCache.get("CLASS:io.vertx.core.buffer.Buffer");
                Type argType;
                if (argCached != null) {
                    argType = argCached;
                } else {
                    // Stores the Buffer entry before the raw type is tried, so a failure on the
                    // next forName keeps Buffer cached while the parameterized entry is not
                    // written.
                    argType = Class.forName("io.vertx.core.buffer.Buffer", false, cl);
                    typeCache.put("CLASS:io.vertx.core.buffer.Buffer", argType);
                }
                Type[] typeArgs = {argType};
                // The raw type comes from forName rather than a literal, unlike the platform
                // generics above, and is cast to the raw Class.
                Class rawType = Class.forName("io.vertx.core.streams.WriteStream", false, cl);
                resolved = new ParameterizedTypeImpl(rawType, typeArgs, null);
                typeCache.put("PARAMETERIZED_TYPE:io.vertx.core.streams.WriteStream<io.vertx.core.buffer.Buffer>", resolved);
            }
            responseTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.vertx.core.streams.WriteStream<io.vertx.core.buffer.Buffer>", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:io.vertx.core.http.HttpServerResponse");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.vertx.core.http.HttpServerResponse", false, cl);
                typeCache.put("CLASS:io.vertx.core.http.HttpServerResponse", resolved);
            }
            responseTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.vertx.core.http.HttpServerResponse", t);
        }
        // Producer entries from REST context producers pass null qualifiers instead of an empty
        // set.
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD, "io.quarkus.resteasy.reactive.server.runtime.QuarkusContextProducers#httpServerResponse()", responseTypes, null));
        // The health registry class is resolved for three producers, this one and those in
        // addRemovedBeans5 and addRemovedBeans6, which differ only by qualifier.
        HashSet registryTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:io.smallrye.health.api.HealthRegistry");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.smallrye.health.api.HealthRegistry", false, cl);
                typeCache.put("CLASS:io.smallrye.health.api.HealthRegistry", resolved);
            }
            registryTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.smallrye.health.api.HealthRegistry", t);
        }
        HashSet registryQualifiers = new HashSet<>();
        // The liveness qualifier is a shared INSTANCE constant rather than a new literal.
        registryQualifiers.add(Liveness_ArcAnnotationLiteral.INSTANCE);
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD, "io.smallrye.health.registry.HealthRegistries#getLivenessRegistry()", registryTypes, registryQualifiers));
        // Three configuration types share one synthetic entry, each resolved and reported on its
        // own.
        HashSet behaviorChangesTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:org.apache.polaris.service.config.RealmOverridable");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("org.apache.polaris.service.config.RealmOverridable", false, cl);
                typeCache.put("CLASS:org.apache.polaris.service.config.RealmOverridable", resolved);
            }
            behaviorChangesTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.apache.polaris.service.config.RealmOverridable", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:org.apache.polaris.service.config.BehaviorChangesConfiguration");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("org.apache.polaris.service.config.BehaviorChangesConfiguration", false, cl);
                typeCache.put("CLASS:org.apache.polaris.service.config.BehaviorChangesConfiguration", resolved);
            }
            behaviorChangesTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.apache.polaris.service.config.BehaviorChangesConfiguration", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:org.apache.polaris.service.config.RawBehaviorChangesConfiguration");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("org.apache.polaris.service.config.RawBehaviorChangesConfiguration", false, cl);
                typeCache.put("CLASS:org.apache.polaris.service.config.RawBehaviorChangesConfiguration", resolved);
            }
            behaviorChangesTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.apache.polaris.service.config.RawBehaviorChangesConfiguration", t);
        }
        // If all three loads failed this entry still goes in, with an empty type set.
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, behaviorChangesTypes, null));
    }

    /**
     * Appends five removed-bean entries: three single-type synthetic configuration beans, a config
     * producer typed as OptionalInt, and a readiness health registry producer.
     */
    public static void addRemovedBeans5(List removedBeans, Map typeCache) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        // Single-type synthetic entry for the debug runtime configuration.
        HashSet debugConfigTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:io.quarkus.runtime.DebugRuntimeConfig");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.quarkus.runtime.DebugRuntimeConfig", false, cl);
                typeCache.put("CLASS:io.quarkus.runtime.DebugRuntimeConfig", resolved);
            }
            debugConfigTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.DebugRuntimeConfig", t);
        }
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, debugConfigTypes, null));
        // OptionalInt is the only type of this producer; if its block failed the entry would have
        // none.
        HashSet optionalIntTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:java.util.OptionalInt");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = OptionalInt.class;
                typeCache.put("CLASS:java.util.OptionalInt", resolved);
            }
            optionalIntTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.util.OptionalInt", t);
        }
        HashSet optionalIntQualifiers = new HashSet<>();
        // Another inline ConfigProperty literal with the same two arguments as the others.
        optionalIntQualifiers.add(new ConfigProperty_ArcAnnotationLiteral("", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD, "io.smallrye.config.inject.ConfigProducer#produceOptionalIntConfigProperty()", optionalIntTypes, optionalIntQualifiers));
        // Single-type synthetic entry for the metrics Vert.x configuration.
        HashSet micrometerVertxConfigTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:io.quarkus.micrometer.runtime.config.runtime.VertxConfig");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.quarkus.micrometer.runtime.config.runtime.VertxConfig", false, cl);
                typeCache.put("CLASS:io.quarkus.micrometer.runtime.config.runtime.VertxConfig", resolved);
            }
            micrometerVertxConfigTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.micrometer.runtime.config.runtime.VertxConfig", t);
        }
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, micrometerVertxConfigTypes, null));
        // Single-type synthetic entry for the SDK telemetry configuration.
        HashSet telemetryConfigTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:io.quarkiverse.amazon.common.runtime.AwsSdkTelemetryConfig");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.quarkiverse.amazon.common.runtime.AwsSdkTelemetryConfig", false, cl);
                typeCache.put("CLASS:io.quarkiverse.amazon.common.runtime.AwsSdkTelemetryConfig", resolved);
            }
            telemetryConfigTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkiverse.amazon.common.runtime.AwsSdkTelemetryConfig", t);
        }
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, telemetryConfigTypes, null));
        HashSet registryTypes = new HashSet<>();
        try {
            // A cache hit whenever addRemovedBeans4 already resolved the registry class with the
            // same map.
            Type cached = (Type) typeCache.get("CLASS:io.smallrye.health.api.HealthRegistry");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.smallrye.health.api.HealthRegistry", false, cl);
                typeCache.put("CLASS:io.smallrye.health.api.HealthRegistry", resolved);
            }
            registryTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.smallrye.health.api.HealthRegistry", t);
        }
        HashSet registryQualifiers = new HashSet<>();
        // Readiness is the only difference from the liveness entry; both hold the same registry
        // type.
        registryQualifiers.add(Readiness_ArcAnnotationLiteral.INSTANCE);
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD, "io.smallrye.health.registry.HealthRegistries#getReadinessRegistry()", registryTypes, registryQualifiers));
    }

    /**
     * Appends six removed-bean entries: two synthetic configuration beans, a synthetic executor
     * bean qualified for virtual threads, an entry with no kind for two retained-identifier types,
     * and a startup health registry producer.
     */
    public static void addRemovedBeans6(List removedBeans, Map typeCache) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        // Single-type synthetic entry for the OTLP exporter build configuration.
        HashSet otlpBuildConfigTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:io.quarkus.opentelemetry.runtime.config.build.exporter.OtlpExporterBuildConfig");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.quarkus.opentelemetry.runtime.config.build.exporter.OtlpExporterBuildConfig", false, cl);
                typeCache.put("CLASS:io.quarkus.opentelemetry.runtime.config.build.exporter.OtlpExporterBuildConfig", resolved);
            }
            otlpBuildConfigTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.opentelemetry.runtime.config.build.exporter.OtlpExporterBuildConfig", t);
        }
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, otlpBuildConfigTypes, null));
        // Single-type synthetic entry for the default authentication configuration.
        HashSet authConfigTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:io.quarkus.vertx.http.runtime.DefaultAuthConfig");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.quarkus.vertx.http.runtime.DefaultAuthConfig", false, cl);
                typeCache.put("CLASS:io.quarkus.vertx.http.runtime.DefaultAuthConfig", resolved);
            }
            authConfigTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.vertx.http.runtime.DefaultAuthConfig", t);
        }
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, authConfigTypes, null));
        // Two executor interfaces make up this synthetic bean's set, both taken from class
        // literals.
        HashSet executorTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:java.util.concurrent.Executor");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Executor.class;
                typeCache.put("CLASS:java.util.concurrent.Executor", resolved);
            }
            executorTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.util.concurrent.Executor", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:java.util.concurrent.ExecutorService");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = ExecutorService.class;
                typeCache.put("CLASS:java.util.concurrent.ExecutorService", resolved);
            }
            executorTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.util.concurrent.ExecutorService", t);
        }
        HashSet executorQualifiers = new HashSet<>();
        // Of all the synthetic entries appended across these methods, this is the only one given a
        // qualifier set rather than null.
        executorQualifiers.add(VirtualThreads_ArcAnnotationLiteral.INSTANCE);
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, executorTypes, executorQualifiers));
        // Pairs the shared per-realm identifier with a realm-management one; the shared type may
        // already be cached by the other two retained-identifier blocks.
        HashSet retainedTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:org.apache.polaris.persistence.nosql.maintenance.spi.PerRealmRetainedIdentifier");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("org.apache.polaris.persistence.nosql.maintenance.spi.PerRealmRetainedIdentifier", false, cl);
                typeCache.put("CLASS:org.apache.polaris.persistence.nosql.maintenance.spi.PerRealmRetainedIdentifier", resolved);
            }
            retainedTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.apache.polaris.persistence.nosql.maintenance.spi.PerRealmRetainedIdentifier", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:org.apache.polaris.persistence.nosql.realms.store.RealmManagementRetainedIdentifier");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("org.apache.polaris.persistence.nosql.realms.store.RealmManagementRetainedIdentifier", false, cl);
                typeCache.put("CLASS:org.apache.polaris.persistence.nosql.realms.store.RealmManagementRetainedIdentifier", resolved);
            }
            retainedTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.apache.polaris.persistence.nosql.realms.store.RealmManagementRetainedIdentifier", t);
        }
        // Recorded with null kind, description and qualifiers, like the other retained-identifier
        // entries.
        removedBeans.add(new RemovedBeanImpl(null, null, retainedTypes, null));
        HashSet registryTypes = new HashSet<>();
        try {
            // Third lookup of the registry class across these methods; only the first of them run
            // against a given map loads it.
            Type cached = (Type) typeCache.get("CLASS:io.smallrye.health.api.HealthRegistry");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.smallrye.health.api.HealthRegistry", false, cl);
                typeCache.put("CLASS:io.smallrye.health.api.HealthRegistry", resolved);
            }
            registryTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.smallrye.health.api.HealthRegistry", t);
        }
        HashSet registryQualifiers = new HashSet<>();
        // Startup completes the set of three health registry producers, liveness, readiness and
        // startup, each with one registry type.
        registryQualifiers.add(Startup_ArcAnnotationLiteral.INSTANCE);
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD, "io.smallrye.health.registry.HealthRegistries#getStartupRegistry()", registryTypes, registryQualifiers));
    }

    /**
     * Appends five removed-bean entries: two synthetic configuration beans, a config producer
     * typed as a Float, and two REST context producers with null qualifiers.
     */
    public static void addRemovedBeans7(List removedBeans, Map typeCache) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        // Single-type synthetic entry for the OTLP exporter runtime configuration.
        HashSet otlpRuntimeConfigTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterRuntimeConfig");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterRuntimeConfig", false, cl);
                typeCache.put("CLASS:io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterRuntimeConfig", resolved);
            }
            otlpRuntimeConfigTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterRuntimeConfig", t);
        }
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, otlpRuntimeConfigTypes, null));
        // Single-type synthetic entry for the logging runtime configuration.
        HashSet logConfigTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:io.quarkus.runtime.logging.LogRuntimeConfig");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.quarkus.runtime.logging.LogRuntimeConfig", false, cl);
                typeCache.put("CLASS:io.quarkus.runtime.logging.LogRuntimeConfig", resolved);
            }
            logConfigTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.logging.LogRuntimeConfig", t);
        }
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, logConfigTypes, null));
        // Six types make up the Float config bean's set, matching the Double and Long sets in
        // shape.
        HashSet floatTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:java.lang.Number");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Number.class;
                typeCache.put("CLASS:java.lang.Number", resolved);
            }
            floatTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Number", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:java.io.Serializable");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Serializable.class;
                typeCache.put("CLASS:java.io.Serializable", resolved);
            }
            floatTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.io.Serializable", t);
        }
        try {
            Type cached = (Type) typeCache.get("PARAMETERIZED_TYPE:java.lang.Comparable<java.lang.Float>");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                // Building Comparable<Float> stores CLASS:java.lang.Float, so the plain Float
                // block that follows reads it from the cache.
                Type argCached = (Type) typeCache.get("CLASS:java.lang.Float");
                Type argType;
                if (argCached != null) {
                    argType = argCached;
                } else {
                    argType = Float.class;
                    typeCache.put("CLASS:java.lang.Float", argType);
                }
                Type[] typeArgs = {argType};
                Class rawType = Comparable.class;
                resolved = new ParameterizedTypeImpl(rawType, typeArgs, null);
                typeCache.put("PARAMETERIZED_TYPE:java.lang.Comparable<java.lang.Float>", resolved);
            }
            floatTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Comparable<java.lang.Float>", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:java.lang.Float");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Float.class;
                typeCache.put("CLASS:java.lang.Float", resolved);
            }
            floatTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Float", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:java.lang.constant.ConstantDesc");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = ConstantDesc.class;
                typeCache.put("CLASS:java.lang.constant.ConstantDesc", resolved);
            }
            floatTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.constant.ConstantDesc", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:java.lang.constant.Constable");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Constable.class;
                typeCache.put("CLASS:java.lang.constant.Constable", resolved);
            }
            floatTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.constant.Constable", t);
        }
        HashSet floatQualifiers = new HashSet<>();
        // Fresh inline ConfigProperty literal, as in addRemovedBeans2 and addRemovedBeans5.
        floatQualifiers.add(new ConfigProperty_ArcAnnotationLiteral("", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD, "io.smallrye.config.inject.ConfigProducer#produceFloatConfigProperty()", floatTypes, floatQualifiers));
        // Single type for the simplified resource info producer.
        HashSet resourceInfoTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:org.jboss.resteasy.reactive.server.SimpleResourceInfo");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("org.jboss.resteasy.reactive.server.SimpleResourceInfo", false, cl);
                typeCache.put("CLASS:org.jboss.resteasy.reactive.server.SimpleResourceInfo", resolved);
            }
            resourceInfoTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.jboss.resteasy.reactive.server.SimpleResourceInfo", t);
        }
        // Appended with null qualifiers, like the other REST context producer entries.
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD, "org.jboss.resteasy.reactive.server.injection.ContextProducers#simplifiedResourceInfo()", resourceInfoTypes, null));
        // Two request-context types, each loaded by name and reported on its own if it fails.
        HashSet restContextTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:org.jboss.resteasy.reactive.common.core.ResteasyReactiveCallbackContext");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("org.jboss.resteasy.reactive.common.core.ResteasyReactiveCallbackContext", false, cl);
                typeCache.put("CLASS:org.jboss.resteasy.reactive.common.core.ResteasyReactiveCallbackContext", resolved);
            }
            restContextTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.jboss.resteasy.reactive.common.core.ResteasyReactiveCallbackContext", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:org.jboss.resteasy.reactive.server.spi.ServerRequestContext");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("org.jboss.resteasy.reactive.server.spi.ServerRequestContext", false, cl);
                typeCache.put("CLASS:org.jboss.resteasy.reactive.server.spi.ServerRequestContext", resolved);
            }
            restContextTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.jboss.resteasy.reactive.server.spi.ServerRequestContext", t);
        }
        // After this append the method has added exactly five entries.
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD, "org.jboss.resteasy.reactive.server.injection.ContextProducers#quarkusRestContext()", restContextTypes, null));
    }

    /**
     * Appends five removed-bean entries: config producers typed as Map<K, V>, OptionalLong and a
     * Byte, a synthetic maintenance configuration bean, and an entry with no kind for a JSON
     * producer class. One ConfigProperty literal serves all three config producers.
     */
    public static void addRemovedBeans8(List removedBeans, Map typeCache) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        HashSet mapTypes = new HashSet<>();
        try {
            // The key names the variables by letter, so it only matches when K and V are the
            // cached TYPE_VARIABLE:K and TYPE_VARIABLE:V instances.
            Type cached = (Type) typeCache.get("PARAMETERIZED_TYPE:java.util.Map<K, V>");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                // K is resolved first; on a first call its bound lookup stores Object, which V's
                // bound lookup below then reads.
                Type keyVarCached = (Type) typeCache.get("TYPE_VARIABLE:K");
                Type keyVar;
                if (keyVarCached != null) {
                    keyVar = keyVarCached;
                } else {
                    Type boundCached = (Type) typeCache.get("CLASS:java.lang.Object");
                    Type bound;
                    if (boundCached != null) {
                        bound = boundCached;
                    } else {
                        bound = Object.class;
                        typeCache.put("CLASS:java.lang.Object", bound);
                    }
                    keyVar = new TypeVariableImpl("K", new Type[]{bound});
                    typeCache.put("TYPE_VARIABLE:K", keyVar);
                }
                // V is cached under its own name, so K and V are separate TypeVariableImpl
                // instances even though both are bound to Object.
                Type valueVarCached = (Type) typeCache.get("TYPE_VARIABLE:V");
                Type valueVar;
                if (valueVarCached != null) {
                    valueVar = valueVarCached;
                } else {
                    // On a first call this is a hit from the Object entry stored while building K,
                    // or from T in addRemovedBeans1.
                    Type boundCached = (Type) typeCache.get("CLASS:java.lang.Object");
                    Type bound;
                    if (boundCached != null) {
                        bound = boundCached;
                    } else {
                        bound = Object.class;
                        typeCache.put("CLASS:java.lang.Object", bound);
                    }
                    valueVar = new TypeVariableImpl("V", new Type[]{bound});
                    typeCache.put("TYPE_VARIABLE:V", valueVar);
                }
                // Key before value, matching Map's declared type-parameter order; swapping them
                // would describe Map<V, K>.
                Type[] typeArgs = {keyVar, valueVar};
                Class rawType = Map.class;
                resolved = new ParameterizedTypeImpl(rawType, typeArgs, null);
                typeCache.put("PARAMETERIZED_TYPE:java.util.Map<K, V>", resolved);
            }
            mapTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.util.Map<K, V>", t);
        }
        HashSet mapQualifiers = new HashSet<>();
        // Shared by the Map, OptionalLong and Byte producers in this method, so all three
        // qualifier sets hold the same object.
        ConfigProperty_ArcAnnotationLiteral configProperty = new ConfigProperty_ArcAnnotationLiteral("", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue");
        mapQualifiers.add(configProperty);
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD, "io.smallrye.config.inject.ConfigProducer#producesMapConfigProperty()", mapTypes, mapQualifiers));
        // Single-type synthetic entry for the catalogs maintenance configuration.
        HashSet catalogsConfigTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:org.apache.polaris.persistence.nosql.metastore.maintenance.CatalogsMaintenanceConfig");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("org.apache.polaris.persistence.nosql.metastore.maintenance.CatalogsMaintenanceConfig", false, cl);
                typeCache.put("CLASS:org.apache.polaris.persistence.nosql.metastore.maintenance.CatalogsMaintenanceConfig", resolved);
            }
            catalogsConfigTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.apache.polaris.persistence.nosql.metastore.maintenance.CatalogsMaintenanceConfig", t);
        }
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, catalogsConfigTypes, null));
        // A producer class itself is recorded as a type here, with no kind, description or
        // qualifiers.
        HashSet jsonProducerTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:io.smallrye.jwt.auth.cdi.JsonValueProducer");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.smallrye.jwt.auth.cdi.JsonValueProducer", false, cl);
                typeCache.put("CLASS:io.smallrye.jwt.auth.cdi.JsonValueProducer", resolved);
            }
            jsonProducerTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.smallrye.jwt.auth.cdi.JsonValueProducer", t);
        }
        removedBeans.add(new RemovedBeanImpl(null, null, jsonProducerTypes, null));
        HashSet optionalLongTypes = new HashSet<>();
        try {
            // OptionalLong is this producer's only type.
            Type cached = (Type) typeCache.get("CLASS:java.util.OptionalLong");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = OptionalLong.class;
                typeCache.put("CLASS:java.util.OptionalLong", resolved);
            }
            optionalLongTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.util.OptionalLong", t);
        }
        HashSet optionalLongQualifiers = new HashSet<>();
        optionalLongQualifiers.add(configProperty);
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD, "io.smallrye.config.inject.ConfigProducer#produceOptionalLongConfigProperty()", optionalLongTypes, optionalLongQualifiers));
        // Five types make up the Byte config bean's set; ConstantDesc is not among them, unlike
        // the Long and Float sets.
        HashSet byteTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("PARAMETERIZED_TYPE:java.lang.Comparable<java.lang.Byte>");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                // Building Comparable<Byte> stores CLASS:java.lang.Byte, which the plain Byte
                // block below then reads as a hit.
                Type argCached = (Type) typeCache.get("CLASS:java.lang.Byte");
                Type argType;
                if (argCached != null) {
                    argType = argCached;
                } else {
                    argType = Byte.class;
                    typeCache.put("CLASS:java.lang.Byte", argType);
                }
                Type[] typeArgs = {argType};
                Class rawType = Comparable.class;
                resolved = new ParameterizedTypeImpl(rawType, typeArgs, null);
                typeCache.put("PARAMETERIZED_TYPE:java.lang.Comparable<java.lang.Byte>", resolved);
            }
            byteTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Comparable<java.lang.Byte>", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:java.lang.Number");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Number.class;
                typeCache.put("CLASS:java.lang.Number", resolved);
            }
            byteTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Number", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:java.io.Serializable");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Serializable.class;
                typeCache.put("CLASS:java.io.Serializable", resolved);
            }
            byteTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.io.Serializable", t);
        }
        try {
            // On a first call this is a cache hit from the argument resolved for Comparable<Byte>.
            Type cached = (Type) typeCache.get("CLASS:java.lang.Byte");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Byte.class;
                typeCache.put("CLASS:java.lang.Byte", resolved);
            }
            byteTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.Byte", t);
        }
        try {
            Type cached = (Type) typeCache.get("CLASS:java.lang.constant.Constable");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Constable.class;
                typeCache.put("CLASS:java.lang.constant.Constable", resolved);
            }
            byteTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("java.lang.constant.Constable", t);
        }
        HashSet byteQualifiers = new HashSet<>();
        // Third use of the shared ConfigProperty literal in this method.
        byteQualifiers.add(configProperty);
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD, "io.smallrye.config.inject.ConfigProducer#produceByteConfigProperty()", byteTypes, byteQualifiers));
    }

    /**
     * Appends five removed-bean entries: four single-type synthetic configuration beans and a JTA
     * producer typed as a user-transaction registry.
     */
    public static void addRemovedBeans9(List removedBeans, Map typeCache) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        // Single-type synthetic entry for the command-line runtime configuration.
        HashSet commandLineConfigTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:io.quarkus.runtime.CommandLineRuntimeConfig");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.quarkus.runtime.CommandLineRuntimeConfig", false, cl);
                typeCache.put("CLASS:io.quarkus.runtime.CommandLineRuntimeConfig", resolved);
            }
            commandLineConfigTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.CommandLineRuntimeConfig", t);
        }
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, commandLineConfigTypes, null));
        // Single type for the transaction registry producer, loaded by name.
        HashSet transactionRegistryTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:org.jboss.tm.usertx.UserTransactionRegistry");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("org.jboss.tm.usertx.UserTransactionRegistry", false, cl);
                typeCache.put("CLASS:org.jboss.tm.usertx.UserTransactionRegistry", resolved);
            }
            transactionRegistryTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("org.jboss.tm.usertx.UserTransactionRegistry", t);
        }
        // Appended with null qualifiers; the description names the producing class and method.
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.PRODUCER_METHOD, "io.quarkus.narayana.jta.runtime.NarayanaJtaProducers#userTransactionRegistry()", transactionRegistryTypes, null));
        // A Mutiny router type recorded as a synthetic bean with no qualifiers.
        HashSet routerTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:io.vertx.mutiny.ext.web.Router");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.vertx.mutiny.ext.web.Router", false, cl);
                typeCache.put("CLASS:io.vertx.mutiny.ext.web.Router", resolved);
            }
            routerTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.vertx.mutiny.ext.web.Router", t);
        }
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, routerTypes, null));
        // Single-type synthetic entry for the fixed build health configuration.
        HashSet healthConfigTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:io.quarkus.smallrye.health.runtime.SmallRyeHealthBuildFixedConfig");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.quarkus.smallrye.health.runtime.SmallRyeHealthBuildFixedConfig", false, cl);
                typeCache.put("CLASS:io.quarkus.smallrye.health.runtime.SmallRyeHealthBuildFixedConfig", resolved);
            }
            healthConfigTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.smallrye.health.runtime.SmallRyeHealthBuildFixedConfig", t);
        }
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, healthConfigTypes, null));
        // Single-type synthetic entry for the thread-pool configuration.
        HashSet threadPoolConfigTypes = new HashSet<>();
        try {
            Type cached = (Type) typeCache.get("CLASS:io.quarkus.runtime.ThreadPoolConfig");
            Type resolved;
            if (cached != null) {
                resolved = cached;
            } else {
                resolved = Class.forName("io.quarkus.runtime.ThreadPoolConfig", false, cl);
                typeCache.put("CLASS:io.quarkus.runtime.ThreadPoolConfig", resolved);
            }
            threadPoolConfigTypes.add(resolved);
        } catch (Throwable t) {
            ComponentsProvider.unableToLoadRemovedBeanType("io.quarkus.runtime.ThreadPoolConfig", t);
        }
        // After this append the method has added exactly five entries; failed loads shrink type
        // sets but never the count.
        removedBeans.add(new RemovedBeanImpl(InjectableBean.Kind.SYNTHETIC, null, threadPoolConfigTypes, null));
    }
}
