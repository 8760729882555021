/*
 * Single-method contract: implementers expose clear(), which takes no arguments and returns
 * nothing.
 */
package com.tornevan.lib.base.lang;

public interface Clearable {

    void clear();

}
