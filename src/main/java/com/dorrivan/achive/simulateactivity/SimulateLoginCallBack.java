/*
 * Callers implement it to learn how a simulated login dialog ended.
 */
package com.dorrivan.achive.simulateactivity;

/**
 * 模拟对话框的结果：完成、取消、失败
 */
public interface SimulateLoginCallBack {

    void finished();

    void cancel();

    void finishFail();
}
