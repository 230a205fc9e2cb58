package com.example.xywy_xcc;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * Generated permission names that this app declares.
     */
    public final static class permission {
        public static final String SENDMAIL="oem.permission.SENDMAIL";
    }
}
