/*
 * Looks up dt.e entries by a pair of containing object and number, and hands out shared instances.
 * Two instances come lazily from de_2 and are cached in volatile fields; the fixed instance a
 * wraps an immutable empty map. A lookup matches only an entry stored under that same object
 * instance.
 */
package com.google.android.gms.internal.e;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class dg {
    private static volatile boolean b;
    private static volatile dg d;
    private static volatile dg e;
    /**
     * Resolved once at class load; null when com.google.protobuf.Extension is not on the
     * classpath, since the exception is swallowed.
     */
    private static final Class<?> c = d();
    /**
     * Backed by Collections.emptyMap, so every lookup through it returns null.
     */
    static final dg a = new dg(true);
    private final Map<a, dt.e<?, ?>> f;

    dg() {
        f = new HashMap<>();
    }

    private dg(boolean empty) {
        f = Collections.emptyMap();
    }

    // Lazily created, double-checked singleton.
    public static dg a() {
        // The volatile field is read once into a local. The second read inside the lock stops two
        // racing threads from both building an instance.
        dg registry = d;
        if (registry == null) {
            synchronized (dg.class) {
                registry = d;
                if (registry == null) {
                    registry = de_2.a();
                    d = registry;
                }
            }
        }
        return registry;
    }

    // Lazily created, double-checked singleton.
    public static dg b() {
        dg registry = e;
        if (registry == null) {
            synchronized (dg.class) {
                registry = e;
                if (registry == null) {
                    registry = de_2.b();
                    e = registry;
                }
            }
        }
        return registry;
    }

    static dg c() {
        return ds.a(dg.class);
    }

    private static Class<?> d() {
        try {
            return Class.forName("com.google.protobuf.Extension");
        } catch (ClassNotFoundException ex) {
            return null;
        }
    }

    public final <ContainingType extends ff> dt.e<ContainingType, ?> a(ContainingType containingType, int number) {
        // Builds a fresh key for each call; returns null when nothing matches.
        return (dt.e<ContainingType, ?>) f.get(new a(containingType, number));
    }

    // Lookup key compared by identity of the containing object and the number.
    static final class a {
        private final Object a;
        private final int b;

        a(Object object, int number) {
            a = object;
            b = number;
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof a)) {
                return false;
            }
            a other = (a) o;
            return a == other.a && b == other.b;
        }

        @Override
        public final int hashCode() {
            // Example: identityHashCode 7 and number 2 give 7 * 65535 + 2 = 458747; larger
            // products overflow and simply wrap.
            return System.identityHashCode(a) * 65535 + b;
        }
    }
}
