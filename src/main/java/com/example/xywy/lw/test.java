/*
 * Declares an empty public class with no fields or methods.
 */
package com.example.xywy.lw;

public class test {
}
