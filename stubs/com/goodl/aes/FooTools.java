/*
 * Stand-in for com.goodl.aes.FooTools, a native library of the app that is on no registry. The app
 * keeps some of its strings (the stored backend domain, the published domain list) hidden behind it;
 * no decoder is written here, so the text is handed on as it is.
 */
package com.goodl.aes;

public final class FooTools {
    private FooTools() {
    }

    public static String method33(String text) {
        return text;
    }
}
