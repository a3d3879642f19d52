/*
 * Declares a model type with no fields or methods.
 */
package com.pelbedex.flexyandroid.model;

public class Vat {
}
