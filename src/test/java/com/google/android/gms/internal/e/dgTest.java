/*
 * Checks that dg.b() always returns one shared registry and that looking up any extension in it
 * gives null.
 */
package com.google.android.gms.internal.e;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class dgTest {
    @Test
    public void sharedEmptyRegistryFindsNothing() {
        dg registry = dg.b();
        assertSame(registry, dg.b());
        assertNull(registry.a(new ff() {
        }, 1));
    }
}
