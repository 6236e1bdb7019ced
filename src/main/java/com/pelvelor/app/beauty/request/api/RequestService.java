/*
 * Declares an empty interface with no methods, so implementers take on no contract.
 */
package com.pelvelor.app.beauty.request.api;

public interface RequestService {
}
