/*
 * Serializable plan record of five text fields; without name annotations, JSON keys match the
 * field names.
 */
package com.lorbelor.osmp.model;

import java.io.Serializable;

public class ZuoyePlan implements Serializable
{
    public String id;
    public String tdsbmc;
    public String gzrw;
    public String gz_date;
    public String zj_date;
}
