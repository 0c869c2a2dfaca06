package com.torlerio.ehuitongpos.app.exception;

import com.blankj.utilcode.util.Utils;
import com.umeng.analytics.MobclickAgent;

/**
 * Printing this exception's stack trace also sends it to the analytics service.
 */
public class BaseException extends RuntimeException {

    /**
     * Prints this throwable and its backtrace to the standard error stream. This
     * method prints a stack trace for this {@code Throwable} object on the
     * error output stream that is the value of the field {@code System.err},
     * then reports it to the analytics service.
     */
    @Override
    public void printStackTrace() {
        super.printStackTrace();
        // Runs after the local print, so the trace reaches System.err even if reporting throws.
        MobclickAgent.reportError(Utils.getApp(), this);
    }
}
