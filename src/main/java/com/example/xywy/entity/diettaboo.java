/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.example.xywy.entity;

public class diettaboo {

}
