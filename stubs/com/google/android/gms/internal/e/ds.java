// Stand-in for a protobuf-lite internal (the generated registry loader) that dg calls;
// the library is not served here. Only the member dg uses.
package com.google.android.gms.internal.e;

final class ds {
    /** Loads a registry of the given class: here a new, empty one. */
    static <T extends dg> T a(Class<T> type) {
        return type.cast(new dg());
    }
}
