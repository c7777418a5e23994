/*
 * A plain holder with public fields and matching getters. It keeps only the two constructor
 * values, and nothing in the class changes them afterwards.
 */
package com.misanex.shatably;

public class ClassListItems2 {
    public String name;
    public String logo;

    /**
     * A group: its name and the file name of its picture. No argument is checked, so either may be
     * null.
     */
    public ClassListItems2(String name, String logo) {
        this.name = name;
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
