/*
 * Holds one reminder entry in a plain value object: id, name, matter, remind name, times, a
 * difTime string and an isFollow int. The only constructor takes all seven values, and every field
 * has a getter and setter, so any field can be changed after construction.
 */
package com.app.tobo.insurance.bean;

public class ChildEntity {

    private long id;
    private String name;
    private String matter;
    private String remindName;
    private String times;
    private String difTime;
    private int isFollow;


    /**
     * The arguments run id, name, matter, remindName, times, difTime, isFollow. Five of them are
     * adjacent strings, so swapping two of them compiles without error and stores the values in
     * the wrong fields.
     */
    public ChildEntity(long id, String name, String matter, String remindName, String times, String difTime,int isFollow) {
        this.id = id;
        this.name = name;
        this.matter = matter;
        this.remindName = remindName;
        this.times = times;
        this.difTime = difTime;
        this.isFollow = isFollow;
    }


    public String getDifTime() {
        return difTime;
    }

    public void setDifTime(String difTime) {
        this.difTime = difTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * isFollow is an int, so callers test it by value rather than as a boolean.
     */
    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getMatter() {
        return matter;
    }

    public void setMatter(String matter) {
        this.matter = matter;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemindName() {
        return remindName;
    }

    public void setRemindName(String remindName) {
        this.remindName = remindName;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
