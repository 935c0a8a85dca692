/*
 * Declares an empty class; it has no fields or methods.
 */
package com.rallerex.app.network.dns;

public class Dns {
}
