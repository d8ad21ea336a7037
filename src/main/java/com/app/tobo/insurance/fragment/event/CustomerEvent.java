/*
 * Carries one edited customer field: type is the editor flag, text holds string values, and amount
 * holds income.
 */
package com.app.tobo.insurance.fragment.event;

public class CustomerEvent {
    public int type;
    public String text;
    public double amount;

    public CustomerEvent(int type, String text, double amount) {
        this.type = type;
        this.text = text;
        this.amount = amount;
    }
}
