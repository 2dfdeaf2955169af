// Stand-in for a protobuf-lite internal (the generated message's extension type) that dg names;
// the library is not served here. Only the nested type dg uses.
package com.google.android.gms.internal.e;

public class dt {
    /** An extension of a containing message type. */
    public static class e<ContainingType extends ff, Type> {
    }
}
