package com.misanex.shatably;

public class ClassListItems3 {
    public String name;
    public String number;
    public String bigdisc;
    public String logo;
    public String group;
    public String price;
    /**
     * Argument order is name, number, bigdiscription, logo, groupname, price, and bigdiscription is
     * stored in bigdisc. No argument is checked, so any field may be null.
     */
    public ClassListItems3(String name, String number,String bigdiscription,String logo,String groupname,String price) {
        this.name = name;
        this.number = number;
        this.bigdisc = bigdiscription;
        this.logo = logo;
        group=groupname;
        this.price=price;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getBigdisc() {
        return bigdisc;
    }

    public String getLogo() {
        return logo;
    }

    public String getGroup() {
        return group;
    }

    public String getPrice() {
        return price;
    }
}
