/*
 * Declares an empty class named Time, with no fields or methods.
 */
package com.example.utils;

public class Time {

}
