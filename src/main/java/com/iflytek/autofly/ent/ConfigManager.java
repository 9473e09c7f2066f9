/*
 * Declares an empty public class with no fields or methods.
 */
package com.iflytek.autofly.ent;

public class ConfigManager {
}
