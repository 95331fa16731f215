/*
 * Passes a boxed Long count, which unlike a long parameter could be null.
 */
package com.bravirex.facesignin.callback;

public interface SignInCallback {

    void countSignInQty(Long signInCount);

}
