/*
 * Declares an empty class with no fields or methods.
 */
package com.melravik.app;

public class Activity_OrderAdd2  {

}
