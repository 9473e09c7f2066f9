/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.iflytek.autofly.ent.entity;

public class TextNewsCategory {
}
