/*
 * Declares an empty class with no fields or methods.
 */
package com.norvelin.newwestacar.utils;

public class Global {
}
