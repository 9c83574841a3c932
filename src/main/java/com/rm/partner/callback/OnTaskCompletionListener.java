/*
 * Single callback that reports a task's success flag, message and result data.
 */
package com.rm.partner.callback;

public interface OnTaskCompletionListener {

    void taskComplete(boolean success, String message, Object data);
}
