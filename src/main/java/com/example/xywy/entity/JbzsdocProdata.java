package com.example.xywy.entity;

/**
 * 列表中的一项，没有用到的字段。
 */
public class JbzsdocProdata {

}
