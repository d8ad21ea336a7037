/*
 * Wraps a single String that is set at construction and read back through getValue.
 */
package com.app.tobo.insurance.fragment.event;

public class StringHolder {
    private String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
