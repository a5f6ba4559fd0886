/*
 * Implements b.a; method a's body comes from native code through JNI.
 */
package com.bun.miitmdid.b;

class c_2$1 implements b.a {
    /**
     * Calling a before its native library is linked throws UnsatisfiedLinkError.
     */
    @Override
    public native void a(Exception exception, int i, String str);
}
