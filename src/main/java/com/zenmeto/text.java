/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenmeto;

public class text {}
