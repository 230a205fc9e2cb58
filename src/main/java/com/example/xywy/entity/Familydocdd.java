/*
 * Declares an empty class with no fields, methods or state beyond Object's.
 */
package com.example.xywy.entity;

public class Familydocdd {

}
