/*
 * Declares an empty class with no members or behavior.
 */
package com.pelvelor.app.beauty.request;

public class RetrofitApi {
}
