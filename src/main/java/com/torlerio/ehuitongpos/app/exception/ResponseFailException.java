/*
 * Unchecked exception that carries a detail message for a failed response.
 */
package com.torlerio.ehuitongpos.app.exception;

public class ResponseFailException extends RuntimeException {

    public ResponseFailException(String detailMessage) {
        super(detailMessage);
    }
}
