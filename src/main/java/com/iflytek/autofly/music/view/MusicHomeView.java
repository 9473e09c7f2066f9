/*
 * Declares an empty class with no fields or methods.
 */
package com.iflytek.autofly.music.view;

public class MusicHomeView {
}
