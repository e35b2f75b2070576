/* Stand-in for Fast Android Networking's request error (see common/ANRequest.java). */
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(Throwable cause) {
        super(cause);
    }
}
