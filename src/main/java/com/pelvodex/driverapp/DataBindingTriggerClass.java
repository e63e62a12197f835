/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.pelvodex.driverapp;

public class DataBindingTriggerClass{}
