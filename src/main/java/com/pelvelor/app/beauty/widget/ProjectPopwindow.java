/*
 * An empty class with no fields or methods.
 */
package com.pelvelor.app.beauty.widget;

public class ProjectPopwindow {
}
