/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.iflytek.autofly.ent.pm;

public class StreamNewsPlayManager { }
