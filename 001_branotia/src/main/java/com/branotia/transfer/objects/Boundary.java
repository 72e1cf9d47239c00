/*
 * Empty class with no fields, no methods and no XStream alias.
 */
package com.branotia.transfer.objects;

public class Boundary {

}
