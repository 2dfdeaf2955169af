// Stand-in for a protobuf-lite internal (the message interface) that dg names;
// the library is not served here.
package com.google.android.gms.internal.e;

public interface ff {
}
