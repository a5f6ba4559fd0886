// Stand-in for the MSA device-id SDK's obfuscated callback type b.a, which the first-commit class
// c_2$1 implements (its body is native in the SDK).
package com.bun.miitmdid.b;

public interface b {

    interface a {
        void a(Exception exception, int i, String str);
    }
}
