package com.quaradex.parent.pojo.studentprofile;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

/**
 * Holds one student's bus assignment. Every field is a String that stays null until its setter
 * runs, and no setter checks, trims or copies its argument.
 */
public class BusInfo {
    @c_2("bus_driver")
    @a_2
    private String bus_driver;
    @c_2("bus_driver_address_1")
    @a_2
    private String bus_driver_address_1;
    @c_2("bus_driver_no")
    @a_2
    private String bus_driver_no;
    @c_2("bus_number")
    @a_2
    private String bus_number;
    @c_2("bus_title")
    @a_2
    private String bus_title;
    @c_2("bus_type")
    @a_2
    private String bus_type;
    @c_2("driver_email")
    @a_2
    private String driver_email;
    @c_2("name")
    @a_2
    private String name;
    @c_2("pickup_point")
    @a_2
    private String pickup_point;
    @c_2("route_name")
    @a_2
    private String route_name;

    public String getBus_driver() {
        return this.bus_driver;
    }

    public String getBus_driver_address_1() {
        return this.bus_driver_address_1;
    }

    public String getBus_driver_no() {
        return this.bus_driver_no;
    }

    public String getBus_number() {
        return this.bus_number;
    }

    public String getBus_title() {
        return this.bus_title;
    }

    public String getBus_type() {
        return this.bus_type;
    }

    public String getDriver_email() {
        return this.driver_email;
    }

    public String getName() {
        return this.name;
    }

    public String getPickup_point() {
        return this.pickup_point;
    }

    public String getRoute_name() {
        return this.route_name;
    }

    public void setBus_driver(String busDriver) {
        this.bus_driver = busDriver;
    }

    public void setBus_driver_address_1(String busDriverAddress1) {
        this.bus_driver_address_1 = busDriverAddress1;
    }

    public void setBus_driver_no(String busDriverNo) {
        this.bus_driver_no = busDriverNo;
    }

    public void setBus_number(String busNumber) {
        this.bus_number = busNumber;
    }

    public void setBus_title(String busTitle) {
        this.bus_title = busTitle;
    }

    public void setBus_type(String busType) {
        this.bus_type = busType;
    }

    public void setDriver_email(String driverEmail) {
        this.driver_email = driverEmail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPickup_point(String pickupPoint) {
        this.pickup_point = pickupPoint;
    }

    public void setRoute_name(String routeName) {
        this.route_name = routeName;
    }
}
