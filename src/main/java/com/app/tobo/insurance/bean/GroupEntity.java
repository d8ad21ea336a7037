package com.app.tobo.insurance.bean;

import java.util.ArrayList;

/**
 * One group of the reminder list: the header (the remind date), the reminders of that date and
 * an optional footer.
 */
public class GroupEntity {

    private String header;
    /**
     * Not set by the constructor, so it stays null.
     */
    private String footer;
    private ArrayList<ChildEntity> children;

    public GroupEntity(String header, ArrayList<ChildEntity> children) {
        this.header = header;
        this.children = children;
    }

    public String getHeader() {
        return header;
    }

    public String getFooter() {
        return footer;
    }

    public ArrayList<ChildEntity> getChildren() {
        return children;
    }
}
