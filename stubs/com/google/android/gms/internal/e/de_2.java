// Stand-in for a protobuf-lite internal (the extension registry factory) that dg calls;
// the library is not served here. Only the members dg uses.
package com.google.android.gms.internal.e;

final class de_2 {
    /** A new, empty registry that can take entries. */
    static dg a() {
        return new dg();
    }

    /** The shared empty registry, on which every lookup finds nothing. */
    static dg b() {
        return dg.a;
    }
}
