/*
 * Carries an event as an int flag plus an optional payload. Flag constants are grouped by
 * thousands: head change, zuoye index, start and end time, department, and Rong connection steps.
 */
package com.lorbelor.osmp.model;

public class EventInfo
{
    public static final int EventHeadChangedFlag = 1001;

    public static final int EventZuoyeSpIndexChangedFlag = 2001;

    public static final int EventStartTimeChangedFlag = 3001;
    public static final int EventEndTimeChangedFlag = 3002;

    public static final int EventDepChangedFlag = 4001;

    public static final int EventRongConnected = 5000;
    public static final int EventRongGetUserList = 5001;
    public static final int EventRongBeforeConnect = 5002;

    public int flag;
    /**
     * Left null when the one-argument constructor is used.
     */
    public Object args;
    public EventInfo(int flag){
        this.flag = flag;
    }
    public EventInfo(int flag,Object args){
        this.flag = flag;
        this.args = args;
    }
}
