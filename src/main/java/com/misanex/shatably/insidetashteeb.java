package com.misanex.shatably;

/**
 * The products of a finishing group, opened from tashteebat: the same screen as insideprdcts.
 */
public class insidetashteeb extends insideprdcts {
}
