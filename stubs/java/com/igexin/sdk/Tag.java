/*
 * Stand-in for the Getui push SDK: a push tag, handed to PushManager.setTag.
 */
package com.igexin.sdk;

public class Tag {
}
