package com.app.tobo.insurance.fragment.event;

/**
 * Holds one string value that cannot be changed after construction.
 */
public class StringHolder {
    private String value;

    public StringHolder(String name) {
        this.value = name;
    }

    public String getValue() {
        return value;
    }
}
