/*
 * Common view of a token as its raw string value.
 */
package com.rallerex.app.auth.tokenmanager;

public interface Token {
    String getRaw();
}
