// Stand-in for a shrunken library name: a scan-list filter built from one value and the filter's number.
package com.ironsource.sdk.controller;

public class x {
    public final Object value;
    public final int kind;

    public x(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
