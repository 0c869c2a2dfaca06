/*
 * Checked exception holding only a message; the payment network flows catch it and report failure.
 */
package com.fenbetor.ylzpayment.sdk.exception;

public class YlzHttpException extends Exception {

    public YlzHttpException(String msg){
        super(msg);
    }

}
