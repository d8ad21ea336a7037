package com.app.tobo.insurance.bean;

import java.util.ArrayList;

/**
 * One group of the reminder list: the header (the remind date) and the reminders of that date.
 */
public class GroupEntity {

    private String header;
    private ArrayList<ChildEntity> children;

    /**
     * children is kept as passed, so getChildren() returns that same list and edits to it show in
     * the group.
     */
    public GroupEntity(String header, ArrayList<ChildEntity> children) {
        this.header = header;
        this.children = children;
    }

    public String getHeader() {
        return header;
    }

    /**
     * The groups carry no footer text: null.
     */
    public String getFooter() {
        return null;
    }

    public ArrayList<ChildEntity> getChildren() {
        return children;
    }
}
