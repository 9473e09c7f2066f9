/*
 * Declares an empty type with no fields or methods; TtsNewsContext holds one by reference.
 */
package com.iflytek.autofly.ent.entity;

public class TextNews {
    
}
