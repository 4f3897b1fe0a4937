/*
 * Pairs a resource id with a display name for one function list entry.
 */
package com.lorbelor.osmp.model;

/**
 * 功能列表item实体
 */
public class FuncItem
{
    public int resId;
    public String name;
}
