package com.misanex.shatably;

public class ClassListItems {
    public String name;
    public String number;
    public String smalldisc;
    public String bigdisc;
    public String pfp;
    public String group;

    /**
     * Argument order matters: discription is stored in smalldisc and bigdiscription in bigdisc. No
     * argument is checked, so any field may be null.
     */
    public ClassListItems(String name, String number, String discription, String bigdiscription, String pfp, String groupname) {
        this.name = name;
        this.number = number;
        this.smalldisc = discription;
        this.bigdisc = bigdiscription;
        this.pfp = pfp;
        group=groupname;
    }

    public String getGroup() {
        return group;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getSmalldisc() {
        return smalldisc;
    }

    public String getBigdisc() {
        return bigdisc;
    }

    public String getPfp() {
        return pfp;
    }
}
