/*
 * Holds one login row: two middle-time values, a device key, a bus value, the student list and an
 * update time. It is serializable, and LoginDAO_Impl reads and writes it field by field through
 * the underscore-named accessors, which match the column names.
 */
package com.quaradex.parent.roomDB.LoginData;

import com.quaradex.parent.pojo.login.Student;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*Login Object*/

public class LoginData implements Serializable {

    /**
     * Stays 0 until set; the login insert writes 0 as NULL rather than as id 0.
     */
    private int id;
    private int morningMiddleTime = 0;
    private int eveningMiddleTime = 0;
    /**
     * Defaults to an empty string, but a row read back with a NULL column sets it to null.
     */
    private String deviceKey = "";
    private int busSec = 0;

    /**
     * Starts as an empty mutable list; after a read of a NULL students column it becomes an
     * immutable empty list.
     */
    private List<Student> students = new ArrayList<>();
    private long updatedDate;


    public int getBus_sec() {
        return busSec;
    }

    public String getDevice_key() {
        return deviceKey;
    }

    public int getEvening_middle_time() {
        return eveningMiddleTime;
    }

    public int getId() {
        return id;
    }

    public int getMorning_middle_time() {
        return morningMiddleTime;
    }

    public List<Student> getStudents() {
        return students;
    }

    public long getUpdated_date() {
        return updatedDate;
    }

    public void setBus_sec(int busSec) {
        this.busSec = busSec;
    }

    public void setDevice_key(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setEvening_middle_time(int eveningMiddleTime) {
        this.eveningMiddleTime = eveningMiddleTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMorning_middle_time(int morningMiddleTime) {
        this.morningMiddleTime = morningMiddleTime;
    }

    public void setStudents(List<Student> students) {
        this.students = students;
    }

    public void setUpdated_date(long updatedDate) {
        this.updatedDate = updatedDate;
    }
}
