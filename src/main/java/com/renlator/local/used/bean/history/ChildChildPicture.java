package com.renlator.local.used.bean.history;

/**
 * Has no fields, so deserialising into it keeps nothing per entry; only the count of a picture
 * list survives.
 */
public class ChildChildPicture {
}
