/*
 * Declares an empty placeholder class with no fields, methods or behaviour.
 */
package com.norvelin.newwestacar.customView;

public class MyLoadingButton {
}
