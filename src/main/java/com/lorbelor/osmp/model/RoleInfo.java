/*
 * Serializable role of id and name; toString yields just the name.
 */
package com.lorbelor.osmp.model;

import java.io.Serializable;

/**
 * 人员能力角色信息
 */
public class RoleInfo implements Serializable
{
    public int id;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
